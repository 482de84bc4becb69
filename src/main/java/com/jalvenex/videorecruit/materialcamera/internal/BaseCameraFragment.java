package com.jalvenex.videorecruit.materialcamera.internal;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.databinding.McamFragmentVideocaptureBinding;
import com.jalvenex.videorecruit.databinding.McamIncludeCameraPreviewBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What both camera fragments share: the controls of mcam_fragment_videocapture, the preview
 * texture, the MediaRecorder set-up, and the countdown that stops recording.
 */
abstract class BaseCameraFragment extends Fragment {

    McamFragmentVideocaptureBinding mBinding;
    AutoFitTextureView mTextureView;
    boolean mFrontFacing;
    CamcorderProfile mProfile;
    Size mVideoSize;
    int mSensorOrientation;

    private MediaRecorder mMediaRecorder;
    private File mOutputFile;
    private long mRecordStart;
    private int mCountdownMillis;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens the camera facing mFrontFacing and shows its preview on mTextureView.
     */
    abstract void openCamera();

    abstract void closeCamera();

    /**
     * Starts a recorder set up by prepareRecorder and calls onRecordingStarted once it records.
     */
    abstract void startRecording();

    /**
     * Takes the camera back from a released recorder for the preview.
     */
    abstract void restartPreview();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = McamFragmentVideocaptureBinding.inflate(inflater, container, false);
        // The preview goes in behind the controls, centred at its aspect ratio.
        mTextureView = McamIncludeCameraPreviewBinding.inflate(inflater, mBinding.rootFrame, false).texture;
        ((RelativeLayout.LayoutParams) mTextureView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        mBinding.rootFrame.addView(mTextureView, 0);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        mFrontFacing = intent.getBooleanExtra(BaseCaptureActivity.EXTRA_DEFAULT_TO_FRONT_FACING, false);
        mCountdownMillis = intent.getIntExtra(BaseCaptureActivity.EXTRA_COUNTDOWN_MILLIS, -1);
        if (intent.hasExtra(BaseCaptureActivity.EXTRA_PRIMARY_COLOR))
            mBinding.controlsFrame.setBackgroundColor(intent.getIntExtra(BaseCaptureActivity.EXTRA_PRIMARY_COLOR, 0));
        mBinding.flash.setVisibility(View.GONE);
        mBinding.video.setOnClickListener(v -> {
            if (isRecording()) stopRecording(true);
            else startRecording();
        });
        mBinding.facing.setOnClickListener(v -> {
            mFrontFacing = !mFrontFacing;
            closeCamera();
            openCamera();
            updateControls();
        });
        updateControls();

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Otherwise the texture listener opens the camera once the surface exists.
        if (mTextureView.isAvailable())
            openCamera();
    }

    @Override
    public void onPause() {
        if (isRecording())
            stopRecording(false);
        closeCamera();
        super.onPause();
    }

    boolean isRecording() {
        return mMediaRecorder != null;
    }

    /**
     * Picks the profile of the requested quality (QUALITY_HIGH where the camera lacks it), the
     * video size nearest the preferred aspect within the profile's width, and a preview size of
     * the video's aspect, which the texture takes on. Returns the preview size.
     */
    Size chooseSizes(int cameraId, List<Size> videoChoices, List<Size> previewChoices) {
        Intent intent = getActivity().getIntent();
        int quality = intent.getIntExtra(BaseCaptureActivity.EXTRA_QUALITY_PROFILE, CamcorderProfile.QUALITY_HIGH);
        mProfile = CamcorderProfile.get(cameraId,
                CamcorderProfile.hasProfile(cameraId, quality) ? quality : CamcorderProfile.QUALITY_HIGH);
        mVideoSize = chooseSize(videoChoices,
                intent.getFloatExtra(BaseCaptureActivity.EXTRA_VIDEO_PREFERRED_ASPECT, 4f / 3f), mProfile.videoFrameWidth);
        Size preview = chooseSize(previewChoices, (float) mVideoSize.getWidth() / mVideoSize.getHeight(), 1920);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            mTextureView.setAspectRatio(preview.getHeight(), preview.getWidth());
        else
            mTextureView.setAspectRatio(preview.getWidth(), preview.getHeight());
        return preview;
    }

    /**
     * The largest size no wider than maxWidth whose width/height is nearest aspect; the first
     * choice when none is narrow enough.
     */
    private static Size chooseSize(List<Size> choices, float aspect, int maxWidth) {
        Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Size size : choices) {
            if (size.getWidth() > maxWidth)
                continue;
            float diff = Math.abs((float) size.getWidth() / size.getHeight() - aspect);
            if (diff < bestDiff - 0.01f || (diff <= bestDiff + 0.01f
                    && size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
                bestDiff = diff;
            }
        }
        return best != null ? best : choices.get(0);
    }

    /**
     * Degrees that turn the sensor's image upright for the display's current rotation.
     */
    int orientation() {
        int degrees = getActivity().getWindowManager().getDefaultDisplay().getRotation() * 90;
        return mFrontFacing ? (mSensorOrientation + degrees) % 360 : (mSensorOrientation - degrees + 360) % 360;
    }

    /**
     * Sets the recorder (its camera, if any, already given) to record the profile at the chosen
     * size and frame rate into a new file in saveDir, and prepares it.
     */
    MediaRecorder prepareRecorder(MediaRecorder recorder, int videoSource) throws IOException {
        Intent intent = getActivity().getIntent();
        mOutputFile = new File(intent.getStringExtra(BaseCaptureActivity.EXTRA_SAVE_DIR),
                "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(videoSource);
        recorder.setProfile(mProfile);
        recorder.setVideoSize(mVideoSize.getWidth(), mVideoSize.getHeight());
        recorder.setVideoFrameRate(intent.getIntExtra(BaseCaptureActivity.EXTRA_VIDEO_FRAME_RATE, mProfile.videoFrameRate));
        recorder.setOutputFile(mOutputFile.getAbsolutePath());
        recorder.setOrientationHint(orientation());
        recorder.prepare();
        return recorder;
    }

    void onRecordingStarted(MediaRecorder recorder) {
        mMediaRecorder = recorder;
        mRecordStart = SystemClock.uptimeMillis();
        updateControls();
        mHandler.post(mTicker);
    }

    /**
     * Stops the take; a kept take is returned by the activity, otherwise its file is deleted.
     */
    void stopRecording(boolean keep) {
        mHandler.removeCallbacks(mTicker);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no valid data was recorded yet.
            keep = false;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (keep) {
            ((BaseCaptureActivity) getActivity()).useVideo(mOutputFile);
        } else {
            mOutputFile.delete();
            restartPreview();
            updateControls();
        }
    }

    /**
     * Shows the time left (or, without a countdown, the time recorded) each second, and stops and
     * keeps the take when the countdown runs out.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - mRecordStart;
            if (mCountdownMillis > 0 && elapsed >= mCountdownMillis) {
                stopRecording(true);
                return;
            }
            showSeconds(mCountdownMillis > 0 ? (mCountdownMillis - elapsed + 999) / 1000 : elapsed / 1000);
            long delay = 1000 - elapsed % 1000;
            mHandler.postDelayed(this, mCountdownMillis > 0 ? Math.min(delay, mCountdownMillis - elapsed) : delay);
        }
    };

    private void showSeconds(long seconds) {
        mBinding.recordDuration.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void updateControls() {
        boolean recording = isRecording();
        mBinding.video.setImageResource(recording ? R.drawable.mcam_action_stop : R.drawable.mcam_action_capture);
        mBinding.facing.setImageResource(mFrontFacing ? R.drawable.mcam_camera_rear : R.drawable.mcam_camera_front);
        mBinding.facing.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        if (!recording)
            showSeconds((Math.max(mCountdownMillis, 0) + 999) / 1000);
    }

    void onCameraError() {
        Toast.makeText(getActivity(), R.string.mcam_error, Toast.LENGTH_LONG).show();
        getActivity().finish();
    }
}
