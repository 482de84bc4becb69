/*
 * Stand-in for the device's camera, microphone and media player under Robolectric: shadows,
 * registered for the start and the tests in src/test/resources/robolectric.properties.
 * - MediaRecorder writes a real recording to its output file: stubs/device/audio.m4a (1 s AAC) or,
 *   when it records video, stubs/device/video.mp4 (1 s H.264 + AAC), looped and cut with
 *   isoparser to the time recorded (the looper's clock), and stops itself at setMaxDuration
 *   (onInfo MEDIA_RECORDER_INFO_MAX_DURATION_REACHED). Stopping before anything was recorded throws.
 *   The samples were made once with Debian's ffmpeg (sine tone, testsrc).
 * - MediaPlayer plays a real file with its duration read by isoparser; a missing file throws IOException.
 * - Two cameras, back "0" and front "1": Camera2 (hardware level FULL) and the old Camera API, with
 *   camcorder profiles; a test may add its own camera first.
 * - TextureView gets a SurfaceTexture and SurfaceView its surface callbacks once attached, as on a
 *   device at the first draw.
 */
package com.jalvenex.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeviceStandIn {

    static final String AUDIO_SAMPLE = "stubs/device/audio.m4a";
    static final String VIDEO_SAMPLE = "stubs/device/video.mp4";

    /** Writes [millis] of the sample, looped and cut at a sample boundary, to [out]. */
    static void writeRecording(String sample, String out, long millis) throws IOException {
        Movie movie = new Movie();
        for (Track track : MovieCreator.build(sample).getTracks()) {
            long wanted = Math.max(1, millis * track.getTrackMetaData().getTimescale() / 1000);
            List<Track> loops = new ArrayList<>();
            for (long have = 0; have < wanted; have += track.getDuration())
                loops.add(track);
            Track looped = new AppendTrack(loops.toArray(new Track[0]));
            long[] durations = looped.getSampleDurations();
            int count = 0;
            for (long time = 0; count < durations.length && time < wanted; count++)
                time += durations[count];
            movie.addTrack(new CroppedTrack(looped, 0, count));
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            new DefaultMp4Builder().build(movie).writeContainer(stream.getChannel());
        }
    }

    /** The file's duration in ms from its movie header, as a player reads it. */
    static int durationMillis(String path) throws IOException {
        if (path == null || !new File(path).isFile())
            throw new FileNotFoundException(path);
        try (IsoFile file = new IsoFile(path)) {
            if (file.getMovieBox() == null)
                throw new IOException("not an mp4 file: " + path);
            MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
            return (int) (header.getDuration() * 1000 / header.getTimescale());
        }
    }

    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @RealObject private MediaRecorder recorder;
        private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        private long startedAt = -1;

        private final Runnable maxDurationReached = () -> {
            finish(getMaxDuration());
            if (getInfoListener() != null)
                getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        };

        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                // The output file is created or emptied at start() and stays empty while
                // recording; its content appears only when stop() or the maximum duration ends the
                // recording, whereas Android's recorder writes to the file as it records.
                new FileOutputStream(getOutputPath()).close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            startedAt = SystemClock.uptimeMillis();
            if (getMaxDuration() > 0)
                handler.postDelayed(maxDurationReached, getMaxDuration());
        }

        @Implementation
        @Override
        protected void stop() {
            long recorded = SystemClock.uptimeMillis() - startedAt;
            super.stop();
            if (startedAt < 0)
                return;
            if (recorded <= 0) {
                startedAt = -1;
                // Android throws a RuntimeException from stop() when no valid audio or video data
                // was received; this stub decides by the looper clock instead, so stop() throws
                // whenever the clock has not moved since start().
                throw new RuntimeException("stop failed.");
            }
            finish(recorded);
        }

        @Implementation
        @Override
        protected void release() {
            handler.removeCallbacks(maxDurationReached);
            super.release();
        }

        private void finish(long millis) {
            handler.removeCallbacks(maxDurationReached);
            startedAt = -1;
            try {
                // The content is a looped cut of a fixed sample, chosen only by whether a video
                // source was set; the output format and encoders set on the recorder are ignored
                // and the file is always MP4, where Android honours settings such as THREE_GPP or
                // AAC_ADTS.
                writeRecording(getVideoSource() != 0 ? VIDEO_SAMPLE : AUDIO_SAMPLE, getOutputPath(), millis);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {

        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            // Only MP4-family files with a movie header pass here; formats that Android's
            // MediaPlayer also plays, such as MP3 or WAV, are rejected with an IOException before
            // the data source is set.
            addMediaInfo(DataSource.toDataSource(path), new MediaInfo(durationMillis(path), 0));
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri) throws IOException {
            addMediaInfo(DataSource.toDataSource(context, uri), new MediaInfo(durationMillis(uri.getPath()), 0));
            super.setDataSource(context, uri);
        }
    }

    @Implements(CameraManager.class)
    public static class Camera2Manager extends ShadowCameraManager {

        @Implementation
        @Override
        protected String[] getCameraIdList() throws CameraAccessException {
            if (super.getCameraIdList().length == 0) {
                addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK, 90));
                addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT, 270));
            }
            return super.getCameraIdList();
        }

        private static CameraCharacteristics characteristics(int facing, int orientation) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, facing);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(new Size(1280, 720)).addOutputSize(new Size(640, 480))
                    .addOutputSize(new Size(320, 240)).build());
            return characteristics;
        }
    }

    /** A session's callbacks without a handler go to the calling thread's looper, as on a device. */
    @Implements(CameraDeviceImpl.class)
    public static class Camera2Device extends ShadowCameraDeviceImpl {

        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback,
                Handler handler) throws CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    @Implements(Camera.class)
    public static class OldCamera extends ShadowCamera {

        @Implementation
        protected static int getNumberOfCameras() {
            if (ShadowCamera.getNumberOfCameras() == 0) {
                addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
                addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
            }
            return ShadowCamera.getNumberOfCameras();
        }

        @Implementation
        protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
            getNumberOfCameras();
            ShadowCamera.getCameraInfo(cameraId, cameraInfo);
        }

        private static Camera.CameraInfo info(int facing, int orientation) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = orientation;
            return info;
        }
    }

    @Implements(CamcorderProfile.class)
    public static class Profiles extends ShadowCamcorderProfile {

        @Implementation
        protected static boolean hasProfile(int cameraId, int quality) {
            if (!ShadowCamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_HIGH) && (cameraId == 0 || cameraId == 1)) {
                addProfile(cameraId, CamcorderProfile.QUALITY_LOW, profile(CamcorderProfile.QUALITY_LOW, 320, 240));
                addProfile(cameraId, CamcorderProfile.QUALITY_QVGA, profile(CamcorderProfile.QUALITY_QVGA, 320, 240));
                addProfile(cameraId, CamcorderProfile.QUALITY_HIGH, profile(CamcorderProfile.QUALITY_HIGH, 1280, 720));
                addProfile(cameraId, CamcorderProfile.QUALITY_720P, profile(CamcorderProfile.QUALITY_720P, 1280, 720));
            }
            return ShadowCamcorderProfile.hasProfile(cameraId, quality);
        }

        @Implementation
        protected static CamcorderProfile get(int cameraId, int quality) {
            hasProfile(cameraId, quality);
            return ShadowCamcorderProfile.get(cameraId, quality);
        }

        private static CamcorderProfile profile(int quality, int width, int height) {
            return createProfile(60, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                    width * height * 4, 30, width, height, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1);
        }
    }

    @Implements(TextureView.class)
    public static class TextureViews extends ShadowTextureView {
        @RealObject private TextureView view;

        @Implementation
        protected void onAttachedToWindow() {
            reflector(TextureViewReflector.class, view).onAttachedToWindow();
            view.post(() -> {
                TextureViewReflector fields = reflector(TextureViewReflector.class, view);
                if (fields.getSurface() != null || !view.isAttachedToWindow())
                    return;
                SurfaceTexture texture = new SurfaceTexture(false);
                fields.setSurface(texture);
                if (fields.getListener() != null)
                    fields.getListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
            });
        }
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Accessor("mSurface")
        SurfaceTexture getSurface();

        @Accessor("mSurface")
        void setSurface(SurfaceTexture surface);

        @Accessor("mListener")
        TextureView.SurfaceTextureListener getListener();
    }

    @Implements(SurfaceView.class)
    public static class SurfaceViews extends ShadowSurfaceView {
        @RealObject private SurfaceView view;

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            view.post(() -> {
                for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(getFakeSurfaceHolder());
                    // RGBX_8888 is reported whatever format the holder was asked for with
                    // setFormat, unlike Android, whose surfaceChanged passes the requested format.
                    callback.surfaceChanged(getFakeSurfaceHolder(), PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
                }
            });
        }

        @Implementation
        protected void onDetachedFromWindow() {
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks()))
                callback.surfaceDestroyed(getFakeSurfaceHolder());
            reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void onDetachedFromWindow();
    }
}
