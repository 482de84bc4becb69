/*
 * Records video through the older android.hardware.Camera API. openCamera finds the camera facing
 * the requested way, falling back to camera 0. It then sets the chosen preview size and display
 * orientation, attaches the texture view's surface and starts the preview. startRecording unlocks
 * the camera and hands it to a MediaRecorder with the CAMERA source, and restartPreview locks it
 * again. Any failure goes to onCameraError.
 */
package com.jalvenex.videorecruit.materialcamera.internal;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Video capture through android.hardware.Camera, for devices without full Camera2 support.
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends BaseCameraFragment {

    /**
     * Null before openCamera and after closeCamera; startRecording checks for null before using
     * it.
     */
    private Camera mCamera;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    void openCamera() {
        try {
            int facing = mFrontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraId = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameraId = i;
                    break;
                }
            }
            // Read again because, when no camera matched, info still holds the last camera
            // checked, not camera 0.
            Camera.getCameraInfo(cameraId, info);
            mSensorOrientation = info.orientation;
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            // Without video sizes of its own the camera records at preview sizes.
            List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
            Size preview = chooseSizes(cameraId,
                    sizes(videoSizes != null ? videoSizes : parameters.getSupportedPreviewSizes()),
                    sizes(parameters.getSupportedPreviewSizes()));
            parameters.setPreviewSize(preview.getWidth(), preview.getHeight());
            mCamera.setParameters(parameters);
            // The front image is mirrored, so its rotation is inverted: an orientation of 90 gives
            // (360 - 90) % 360 = 270, while 0 stays 0.
            mCamera.setDisplayOrientation(mFrontFacing ? (360 - orientation()) % 360 : orientation());
            mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            onCameraError();
        }
    }

    /**
     * Converts the sizes to android.util.Size, the type that chooseSizes also receives from the
     * camera2 fragment.
     */
    private static List<Size> sizes(List<Camera.Size> cameraSizes) {
        List<Size> sizes = new ArrayList<>();
        for (Camera.Size size : cameraSizes)
            sizes.add(new Size(size.width, size.height));
        return sizes;
    }

    @Override
    void closeCamera() {
        if (mCamera != null) {
            // After release the object is unusable, so the field is cleared.
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    void startRecording() {
        if (mCamera == null)
            return;
        try {
            MediaRecorder recorder = new MediaRecorder();
            // The camera must be unlocked before setCamera so the recorder can use it;
            // restartPreview locks it again.
            mCamera.unlock();
            recorder.setCamera(mCamera);
            prepareRecorder(recorder, MediaRecorder.VideoSource.CAMERA).start();
            onRecordingStarted(recorder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            onCameraError();
        }
    }

    @Override
    void restartPreview() {
        // Takes the camera back from the recorder; the preview started in openCamera is not
        // restarted here.
        mCamera.lock();
    }
}
