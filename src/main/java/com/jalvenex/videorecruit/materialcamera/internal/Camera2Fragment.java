/*
 * Records video with the camera2 API into a MediaRecorder while showing a live preview on the
 * texture view. openCamera picks the camera whose lens faces the requested way, reads its sensor
 * orientation and output sizes, and opens it; onOpened then starts a preview-only session.
 * startRecording and restartPreview swap that session for a record or preview session through
 * startSession. startSession needs both mCameraDevice and mPreviewSize, and openCamera sets
 * mPreviewSize before it asks for the device. Every failure along the way ends in onCameraError.
 */
package com.jalvenex.videorecruit.materialcamera.internal;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.util.Size;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Video capture through camera2: a preview session, and a record session that feeds both the
 * preview and the MediaRecorder's surface.
 */
public class Camera2Fragment extends BaseCameraFragment {

    /**
     * Set in onOpened and cleared on disconnect, error or closeCamera; onConfigured checks it, so
     * a session configured after the camera has closed does nothing.
     */
    private CameraDevice mCameraDevice;
    /**
     * Holds at most one session, because startSession closes the previous one before it creates
     * the next.
     */
    private CameraCaptureSession mSession;
    /**
     * Set before the device is opened, so it is ready when onOpened calls startSession; every
     * session sizes the texture buffer from it.
     */
    private Size mPreviewSize;

    public static Camera2Fragment newInstance() {
        return new Camera2Fragment();
    }

    @Override
    void openCamera() {
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            int facing = mFrontFacing ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            String[] ids = manager.getCameraIdList();
            // When no lens faces the requested way, the first listed camera is used.
            String cameraId = ids[0];
            for (String id : ids) {
                Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // LENS_FACING can be null; the check avoids unboxing null in the comparison.
                if (lensFacing != null && lensFacing == facing) {
                    cameraId = id;
                    break;
                }
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            mSensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // chooseSizes receives the recorder's sizes and the preview texture's sizes; only its
            // result, the preview size, is kept here.
            mPreviewSize = chooseSizes(Integer.parseInt(cameraId),
                    Arrays.asList(map.getOutputSizes(MediaRecorder.class)),
                    Arrays.asList(map.getOutputSizes(SurfaceTexture.class)));
            // With a null handler, the callbacks run on the looper of the calling thread.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    mCameraDevice = camera;
                    startSession(CameraDevice.TEMPLATE_PREVIEW, null);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    mCameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    mCameraDevice = null;
                    onCameraError();
                }
            }, null);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
            onCameraError();
        }
    }

    /**
     * Replaces the current session with one that repeats the template's request to the preview
     * and, when recording, to the recorder, which starts once the session is ready.
     */
    private void startSession(final int template, final MediaRecorder recorder) {
        closeSession();
        SurfaceTexture texture = mTextureView.getSurfaceTexture();
        // Without this, the texture's buffer would keep its own default size instead of the chosen
        // preview size.
        texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
        final List<Surface> surfaces = new ArrayList<>();
        surfaces.add(new Surface(texture));
        if (recorder != null)
            surfaces.add(recorder.getSurface());
        try {
            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // The camera can close between createCaptureSession and this callback.
                    if (mCameraDevice == null)
                        return;
                    mSession = session;
                    try {
                        // One request targets every surface, so under TEMPLATE_RECORD each frame
                        // reaches both the preview and the recorder.
                        CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(template);
                        for (Surface surface : surfaces)
                            builder.addTarget(surface);
                        session.setRepeatingRequest(builder.build(), null, null);
                        if (recorder != null) {
                            // The recorder starts only after the repeating request is set, so
                            // frames already flow to its surface.
                            recorder.start();
                            onRecordingStarted(recorder);
                        }
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        onCameraError();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    onCameraError();
                }
            }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            onCameraError();
        }
    }

    private void closeSession() {
        if (mSession != null) {
            mSession.close();
            mSession = null;
        }
    }

    @Override
    void closeCamera() {
        // The session is closed before the device it belongs to.
        closeSession();
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
    }

    @Override
    void startRecording() {
        // Does nothing before onOpened or after the camera has closed.
        if (mCameraDevice == null)
            return;
        try {
            // With the SURFACE source, the prepared recorder supplies the second surface for
            // startSession; an IOException from preparing it is reported as a camera error.
            startSession(CameraDevice.TEMPLATE_RECORD, prepareRecorder(new MediaRecorder(), MediaRecorder.VideoSource.SURFACE));
        } catch (IOException e) {
            e.printStackTrace();
            onCameraError();
        }
    }

    @Override
    void restartPreview() {
        // Swaps in a preview-only session, so the recorder's surface stops receiving frames.
        startSession(CameraDevice.TEMPLATE_PREVIEW, null);
    }
}
