package com.jalvenex.videorecruit.materialcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalvenex.videorecruit.materialcamera.internal.BaseCaptureActivity;

import java.io.File;

/**
 * Builder for the video capture screen. Each option is kept as an extra of the Intent that
 * start() sends to CaptureActivity2 (Camera2) or CaptureActivity (android.hardware.Camera).
 */
public class MaterialCamera {

    private final Activity mActivity;
    private final Intent mIntent = new Intent();

    public MaterialCamera(@NonNull Activity activity) {
        mActivity = activity;
    }

    public MaterialCamera allowRetry(boolean allowRetry) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_ALLOW_RETRY, allowRetry);
        return this;
    }

    public MaterialCamera autoSubmit(boolean autoSubmit) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_AUTO_SUBMIT, autoSubmit);
        return this;
    }

    public MaterialCamera saveDir(@NonNull File dir) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_SAVE_DIR, dir.getAbsolutePath());
        return this;
    }

    public MaterialCamera primaryColorRes(@ColorRes int colorRes) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_PRIMARY_COLOR, ContextCompat.getColor(mActivity, colorRes));
        return this;
    }

    public MaterialCamera showPortraitWarning(boolean show) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_SHOW_PORTRAIT_WARNING, show);
        return this;
    }

    public MaterialCamera defaultToFrontFacing(boolean frontFacing) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_DEFAULT_TO_FRONT_FACING, frontFacing);
        return this;
    }

    public MaterialCamera retryExits(boolean exits) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_RETRY_EXITS, exits);
        return this;
    }

    public MaterialCamera restartTimerOnRetry(boolean restart) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_RESTART_TIMER_ON_RETRY, restart);
        return this;
    }

    public MaterialCamera continueTimerInPlayback(boolean continueTimer) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_CONTINUE_TIMER_IN_PLAYBACK, continueTimer);
        return this;
    }

    public MaterialCamera videoFrameRate(int rate) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_VIDEO_FRAME_RATE, rate);
        return this;
    }

    /**
     * A CamcorderProfile quality (CamcorderProfile.QUALITY_*).
     */
    public MaterialCamera qualityProfile(int profile) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_QUALITY_PROFILE, profile);
        return this;
    }

    /**
     * Width over height of the video size looked for; a later call replaces an earlier one.
     */
    public MaterialCamera videoPreferredAspect(float ratio) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_VIDEO_PREFERRED_ASPECT, ratio);
        return this;
    }

    public MaterialCamera iconPlay(@DrawableRes int iconRes) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_ICON_PLAY, iconRes);
        return this;
    }

    public MaterialCamera iconPause(@DrawableRes int iconRes) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_ICON_PAUSE, iconRes);
        return this;
    }

    /**
     * True when this take is the question's last one: leaving while recording then asks for
     * confirmation instead of discarding the take.
     */
    public MaterialCamera isLastAnswerRetakeLeft(boolean lastRetake) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_LAST_ANSWER_RETAKE_LEFT, lastRetake);
        return this;
    }

    /**
     * Longest recording; the remaining time is shown and recording stops when it runs out.
     */
    public MaterialCamera countdownMillis(int millis) {
        mIntent.putExtra(BaseCaptureActivity.EXTRA_COUNTDOWN_MILLIS, millis);
        return this;
    }

    public void start(int requestCode) {
        mIntent.setClass(mActivity, hasCamera2(mActivity) ? CaptureActivity2.class : CaptureActivity.class);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    /**
     * True when the device has cameras and none of them is a LEGACY Camera2 device (one that
     * Camera2 only wraps around the old Camera API).
     */
    private static boolean hasCamera2(Context context) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] ids = manager.getCameraIdList();
            for (String id : ids) {
                Integer level = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                    return false;
            }
            return ids.length > 0;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        }
    }
}
