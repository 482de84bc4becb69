/*
 * Lays player controls over an anchor ViewGroup and forwards every user action to a
 * MediaPlayerControlListener, which owns playback. A Builder collects options and icons, and
 * build(anchorView) creates the view hidden. toggleControllerView adds the view to the anchor or
 * removes it, and starts or stops mUpdateProgress. While shown, mUpdateProgress reposts itself
 * once a second and copies duration, position, buffering and play and full-screen state from the
 * listener into the seek bar, time labels and icons. A seek-bar drag pauses that loop and maps the
 * thumb back to milliseconds. Touches go through a GestureDetector, and vertical scrolls adjust
 * window brightness or music volume while a centre panel shows the level.
 */
package com.jalvenex.videorecruit.utils.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.databinding.MediaControllerBinding;

/**
 * Player controls laid over an anchor view (media_controller): title and exit on top,
 * play/pause, seek bar, current and total time and full screen below. While shown, vertical
 * drags change the screen brightness (left half) or the music volume (right half), and a tap
 * hides the controls.
 */
public class VideoControllerView extends FrameLayout {

    /**
     * Seek-bar resolution: progress runs from 0 to 1000, so the thumb marks a per-mille of the
     * duration for any video length. Both updateViews and onProgressChanged scale through this
     * value.
     */
    private static final int SEEK_MAX = 1000;

    private final Activity mActivity;
    private final MediaPlayerControlListener mListener;
    private final MediaControllerBinding mBinding;
    private final ViewGroup mAnchorView;
    private final boolean mCanControlBrightness;
    private final boolean mCanControlVolume;
    private final int mPauseIcon, mPlayIcon, mShrinkIcon, mStretchIcon;
    private final AudioManager mAudioManager;
    private final GestureDetector mGestureDetector;
    /**
     * Set only by toggleControllerView and true exactly while this view is a child of mAnchorView;
     * the refresh loop stops rescheduling once it is false.
     */
    private boolean mIsShowing;
    /**
     * True between the start and end of a seek-bar touch. While set, updateViews leaves the thumb
     * alone and the refresh loop does not reschedule.
     */
    private boolean mIsDragging;
    /**
     * Music volume as a fraction from 0 to 1. It is read again from AudioManager on each touch
     * down, so a drag starts from the current system level, and kept as a float so scroll steps
     * smaller than one volume step still add up.
     */
    private float mVolume;

    private VideoControllerView(Builder builder) {
        super(builder.context);
        mActivity = builder.context;
        mListener = builder.mediaPlayerControlListener;
        mAnchorView = builder.anchorView;
        mCanControlBrightness = builder.canControlBrightness;
        mCanControlVolume = builder.canControlVolume;
        mPauseIcon = builder.pauseIcon;
        mPlayIcon = builder.playIcon;
        mShrinkIcon = builder.shrinkIcon;
        mStretchIcon = builder.stretchIcon;
        mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout. The controller itself joins the anchor only when shown.
        mBinding = MediaControllerBinding.inflate(LayoutInflater.from(mActivity), this, true);
        mBinding.topTitle.setText(builder.videoTitle);
        mBinding.topBack.setImageResource(builder.exitIcon);
        mBinding.topBack.setOnClickListener(v -> mListener.exit());
        // The centre level panel starts hidden; showCenter reveals it during a drag and
        // onTouchEvent hides it again when the finger lifts.
        mBinding.layoutCenter.setVisibility(GONE);
        mBinding.bottomPause.setOnClickListener(v -> {
            if (mListener.isPlaying()) mListener.pause();
            else mListener.start();
            // Refreshes at once so the play/pause icon shows the new state without waiting up to a
            // second for the next tick.
            updateViews();
        });
        mBinding.bottomFullscreen.setOnClickListener(v -> {
            mListener.toggleFullScreen();
            updateViews();
        });
        mBinding.bottomSeekbar.setMax(SEEK_MAX);
        // A disabled bar ignores the user but still shows the progress that updateViews sets.
        mBinding.bottomSeekbar.setEnabled(builder.canSeekVideo);
        mBinding.bottomSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateViews' own setProgress also lands here with fromUser false; returning
                // early keeps it from seeking the player to a rounded position.
                if (!fromUser)
                    return;
                // Example: a duration of 90,000 ms and progress 250 give 90000 * 250 / 1000 =
                // 22,500 ms. Widening to long first keeps duration * progress from overflowing int
                // for videos longer than about 35 minutes.
                int position = (int) ((long) mListener.getDuration() * progress / SEEK_MAX);
                mListener.seekTo(position);
                // The refresh loop is paused during the drag, so the time label is updated here to
                // follow the thumb.
                mBinding.bottomTimeCurrent.setText(Utilities.milliSecondsToTimer(position));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragging = true;
                // Stops the once-a-second refresh so it cannot move the thumb under the finger.
                removeCallbacks(mUpdateProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsDragging = false;
                // Posted after mIsDragging is cleared, so the run's check passes and the loop
                // keeps rescheduling itself.
                post(mUpdateProgress);
            }
        });

        mGestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Reads the volume as a fraction, for example 7 of 15 steps gives about 0.467.
                // Returning true from onDown lets the detector go on to report the scroll or tap.
                mVolume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                toggleControllerView();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only mostly vertical scrolls adjust a level, and e1 can be null. Returning false
                // lets horizontal scrolls fall through to super.onTouchEvent.
                if (e1 == null || Math.abs(distanceY) <= Math.abs(distanceX))
                    return false;
                // distanceY is the previous Y minus the current Y, so dragging upward is positive
                // and raises the level, and one full view height spans the whole range. Example:
                // in a 1000 px tall view, a 50 px upward step gives +0.05.
                float delta = distanceY / getHeight();
                // The side is chosen from where the gesture started (e1), so a drag that crosses
                // the middle keeps controlling the same setting.
                if (e1.getX() < getWidth() / 2f) {
                    if (mCanControlBrightness) changeBrightness(delta);
                } else if (mCanControlVolume) {
                    changeVolume(delta);
                }
                return true;
            }
        });

        // The listener returns false, so the surface's own touch handling still receives the
        // event.
        if (builder.surfaceView != null)
            builder.surfaceView.setOnTouchListener((v, event) -> {
                toggleControllerView();
                return false;
            });
    }

    /**
     * The player the controls drive; VideoViewActivity implements it.
     */
    public interface MediaPlayerControlListener {
        void start();

        void pause();

        /**
         * Milliseconds, the unit the time labels format. A value of 0 or less leaves the seek
         * bar's progress unchanged.
         */
        int getDuration();

        int getCurrentPosition();

        void seekTo(int position);

        boolean isPlaying();

        /**
         * When true, updateViews shows the position as the full duration, so the bar ends full and
         * both time labels match.
         */
        boolean isComplete();

        /**
         * Percent from 0 to 100, drawn as the seek bar's secondary progress.
         */
        int getBufferPercentage();

        boolean isFullScreen();

        void toggleFullScreen();

        void exit();
    }

    public static class Builder {
        private final Activity context;
        private final MediaPlayerControlListener mediaPlayerControlListener;
        /**
         * Title, flags and icons hold these defaults unless a with- or icon setter replaces them
         * before build.
         */
        private String videoTitle = "";
        private SurfaceView surfaceView;
        private ViewGroup anchorView;
        private boolean canControlBrightness = true;
        private boolean canControlVolume = true;
        private boolean canSeekVideo = true;
        @DrawableRes
        private int exitIcon = R.drawable.video_top_back;
        @DrawableRes
        private int pauseIcon = R.drawable.ic_media_pause;
        @DrawableRes
        private int playIcon = R.drawable.ic_media_play;
        @DrawableRes
        private int shrinkIcon = R.drawable.ic_media_fullscreen_shrink;
        @DrawableRes
        private int stretchIcon = R.drawable.ic_media_fullscreen_stretch;

        public Builder(Activity context, MediaPlayerControlListener mediaPlayerControlListener) {
            this.context = context;
            this.mediaPlayerControlListener = mediaPlayerControlListener;
        }

        public Builder withVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        /**
         * Touches on the video surface show or hide the controls.
         */
        public Builder withVideoSurfaceView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        public Builder canControlBrightness(boolean canControlBrightness) {
            this.canControlBrightness = canControlBrightness;
            return this;
        }

        public Builder canControlVolume(boolean canControlVolume) {
            this.canControlVolume = canControlVolume;
            return this;
        }

        public Builder canSeekVideo(boolean canSeekVideo) {
            this.canSeekVideo = canSeekVideo;
            return this;
        }

        public Builder exitIcon(@DrawableRes int exitIcon) {
            this.exitIcon = exitIcon;
            return this;
        }

        public Builder pauseIcon(@DrawableRes int pauseIcon) {
            this.pauseIcon = pauseIcon;
            return this;
        }

        public Builder playIcon(@DrawableRes int playIcon) {
            this.playIcon = playIcon;
            return this;
        }

        public Builder shrinkIcon(@DrawableRes int shrinkIcon) {
            this.shrinkIcon = shrinkIcon;
            return this;
        }

        public Builder stretchIcon(@DrawableRes int stretchIcon) {
            this.stretchIcon = stretchIcon;
            return this;
        }

        /**
         * The controls are laid over anchorView when shown; they start hidden.
         */
        public VideoControllerView build(ViewGroup anchorView) {
            // The anchor is set only here, so build must be the last call, and the constructor
            // reads every builder field at once.
            this.anchorView = anchorView;
            return new VideoControllerView(this);
        }
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * Hiding removes the pending refresh before detaching, so no tick runs while off screen.
     */
    public void toggleControllerView() {
        if (mIsShowing) {
            removeCallbacks(mUpdateProgress);
            mAnchorView.removeView(this);
            mIsShowing = false;
        } else {
            // MATCH_PARENT makes the controls cover the whole anchor, so the gesture detector sees
            // touches anywhere on it.
            mAnchorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Set before the post so the first run sees mIsShowing and schedules the next tick.
            mIsShowing = true;
            post(mUpdateProgress);
        }
    }

    /**
     * Refreshes the controls every second while shown and not dragged.
     */
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateViews();
            // The loop ends once the controls are hidden or a drag starts; toggleControllerView
            // and onStopTrackingTouch start it again.
            if (mIsShowing && !mIsDragging)
                postDelayed(this, 1000);
        }
    };

    /**
     * Reads every value from the listener each call. It is called by the refresh loop and by the
     * pause and full-screen buttons.
     */
    private void updateViews() {
        int duration = mListener.getDuration();
        // Once playback is complete, the listener's current position is replaced by the duration.
        int position = mListener.isComplete() ? duration : mListener.getCurrentPosition();
        // duration > 0 avoids dividing by zero before the media reports a length. Example: a
        // position of 45,000 of 90,000 ms gives 1000 * 45000 / 90000 = 500. Using long keeps 1000
        // * position within range past about 35 minutes.
        if (!mIsDragging && duration > 0)
            mBinding.bottomSeekbar.setProgress((int) ((long) SEEK_MAX * position / duration));
        // Example: 40% buffered gives 40 * 1000 / 100 = 400 on the 0 to 1000 scale.
        mBinding.bottomSeekbar.setSecondaryProgress(mListener.getBufferPercentage() * SEEK_MAX / 100);
        mBinding.bottomTimeCurrent.setText(Utilities.milliSecondsToTimer(position));
        mBinding.bottomTime.setText(Utilities.milliSecondsToTimer(duration));
        // Shows the pause icon while playing and the play icon otherwise, so the button always
        // offers the opposite action.
        mBinding.bottomPause.setImageResource(mListener.isPlaying() ? mPauseIcon : mPlayIcon);
        mBinding.bottomFullscreen.setImageResource(mListener.isFullScreen() ? mShrinkIcon : mStretchIcon);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At the end of any gesture the centre level panel is hidden, whatever the detector does
        // with the event.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
            mBinding.layoutCenter.setVisibility(GONE);
        // When the detector does not consume the event, as with horizontal scrolls, the
        // FrameLayout's default handling gets it.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Raises (delta > 0) or lowers this window's brightness by delta of the full range.
     */
    private void changeBrightness(float delta) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // A negative screenBrightness means the window follows the system setting, so the first
        // drag starts from 0.5.
        float brightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        // Clamped to the range 0.01 to 1. Example: 0.98 + 0.05 gives 1, and 0.5 + 0.05 gives 0.55.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness + delta));
        // Only this activity's window changes; the system brightness setting is left as it was.
        mActivity.getWindow().setAttributes(params);
        showCenter(R.drawable.video_bright_bg, params.screenBrightness);
    }

    /**
     * Raises (delta > 0) or lowers the music volume by delta of the full range.
     */
    private void changeVolume(float delta) {
        // Example: 0.467 + 0.05 = 0.517, and with 15 steps Math.round(0.517 * 15) = 8. Flags 0
        // means no system volume UI is shown.
        mVolume = Math.max(0f, Math.min(1f, mVolume + delta));
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(mVolume * max), 0);
        showCenter(R.drawable.video_volume_bg, mVolume);
    }

    /**
     * Level is a fraction from 0 to 1, shown on a 0 to 100 bar, so 0.55 shows as 55.
     */
    private void showCenter(@DrawableRes int icon, float level) {
        mBinding.layoutCenter.setVisibility(VISIBLE);
        mBinding.imageCenterBg.setImageResource(icon);
        mBinding.progressCenter.setMax(100);
        mBinding.progressCenter.setProgress(Math.round(level * 100));
    }
}
