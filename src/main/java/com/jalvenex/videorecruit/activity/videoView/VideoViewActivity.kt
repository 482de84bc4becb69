/*
 * Plays one video, named by the "intent_file_id" extra, on a resizable surface, and exposes the
 * player to a VideoControllerView through the control-listener methods this activity implements.
 * onCreate builds the MediaPlayer and initVideo gives it its source, but preparation waits for the
 * surface. surfaceCreated attaches the display and calls prepareAsync, and onPrepared starts
 * playback and seeks to mSavedPosition. When the surface is destroyed, the position is kept and
 * the player is released. A new surface then builds a new player. A null mMediaPlayer is the
 * shared signal that no player exists, and every control method checks it first.
 */
package com.jalvenex.videorecruit.activity.videoView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.databinding.ActivityVideoPlayerBinding
import com.jalvenex.videorecruit.utils.video.ResizeSurfaceView
import com.jalvenex.videorecruit.utils.video.VideoControllerView
import java.io.IOException

class VideoViewActivity : Activity(), SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
    VideoControllerView.MediaPlayerControlListener, MediaPlayer.OnVideoSizeChangedListener,
    MediaPlayer.OnCompletionListener {
    private var mMediaPlayer: MediaPlayer? = null //播放器
    private var mVideoSurface: ResizeSurfaceView? = null //视图
    private var mLoadingView: View? = null //加载中
    private var mBtnPlay: ImageView? = null //播放
    /**
     * Both sizes stay 0 until onVideoSizeChanged reports a real size, and onConfigurationChanged
     * does no resizing while either is still 0.
     */
    private var mVideoHeight = 0 //视频高
    private var mVideoWidth = 0 //视频宽
    private var mVideoFileURL: String? = null //文件路径
    private lateinit var binding: ActivityVideoPlayerBinding

    //控制器
    private var controller: VideoControllerView? = null

    //是否播放完
    private var isComplete = false

    //保存播放进度
    private var mSavedPosition = 0
    /**
     * 是否暂停
     */
    private var isVideoPaused = false
    private var pausePosition = 0
    /**
     * The container whose current pixel size onVideoSizeChanged fits the video into.
     */
    private var mContentView: View? = null

    /**
     * Becomes true only in onCompletion; playVideo, start and onPrepared set it back to false.
     */
    override fun isComplete(): Boolean {
        return isComplete
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This string is parsed as a Uri in initVideo; a failure there is printed and drops the player.
        mVideoFileURL = intent.getStringExtra("intent_file_id") //视频路径
        mVideoSurface = findViewById<View>(R.id.videoSurface) as ResizeSurfaceView //视频视图
        mContentView = findViewById(R.id.video_container)
        mLoadingView = findViewById(R.id.loading) //加载中

        mBtnPlay = findViewById<View>(R.id.btn_play) as ImageView
        // Registering here makes the surface callbacks drive the player's lifecycle, including the
        // first prepare.
        mVideoSurface?.holder?.addCallback(this)
        // The player is only created here; it is not prepared until surfaceCreated gives it a
        // display.
        mMediaPlayer = MediaPlayer().apply {
            setOnVideoSizeChangedListener(this@VideoViewActivity) //大小改变
        }

        val player = findViewById<View>(R.id.videoSurfaceContainer) as FrameLayout //播放器
        //初始化controller
        controller = VideoControllerView.Builder(this, this)
            .withVideoTitle(resources.getString(R.string.app_name))
            .withVideoSurfaceView(mVideoSurface)
            .canControlBrightness(true)
            .canControlVolume(true)
            .canSeekVideo(true)
            .exitIcon(R.drawable.video_top_back)
            .pauseIcon(R.drawable.ic_media_pause)
            .playIcon(R.drawable.ic_media_play)
            .shrinkIcon(R.drawable.ic_media_fullscreen_shrink)
            .stretchIcon(R.drawable.ic_media_fullscreen_stretch).build(player)

        //加载动画可视化
        mLoadingView?.visibility = View.VISIBLE
        //播放按钮隐藏
        mBtnPlay?.visibility = View.GONE
        mBtnPlay?.setOnClickListener { playVideo() }
        initVideo()
        // Any touch on the surface shows or hides the controller, and returning false leaves the
        // event unconsumed.
        mVideoSurface?.setOnTouchListener { _: View?, _: MotionEvent? ->
            controller?.toggleControllerView()
            false
        }
        mVideoSurface?.keepScreenOn = true
        // After recreation the restored value is the position onPrepared seeks to.
        if (savedInstanceState != null) {
            mSavedPosition =
                savedInstanceState.getInt(KEY_SAVE_CURRENT_POSITION) //恢复播放进度
        }

        binding.iconVideoClose.setOnClickListener { finish() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Once the player has been released, the position kept when its surface went away is stored.
        outState.putInt(KEY_SAVE_CURRENT_POSITION, if (mMediaPlayer != null) currentPosition else mSavedPosition)
    }

    //播放
    private fun playVideo() {
        // Shared by the play button and onPrepared, so each start also clears the loading view and
        // the completion flag.
        mBtnPlay?.visibility = View.GONE
        mLoadingView?.visibility = View.GONE
        mVideoSurface?.visibility = View.VISIBLE
        mMediaPlayer?.start()
        isComplete = false
    }

    //暂停
    override fun onPause() {
        super.onPause()
        // Only a video that is actually playing is paused and has its position recorded; a
        // prepared-but-idle or released player is left alone.
        if (mMediaPlayer?.isPlaying == true) {
            pausePosition = currentPosition
            mMediaPlayer?.pause()
            isVideoPaused = true
        }
    }

    //初始化视频
    private fun initVideo() {
        // A file that cannot be set leaves no player, so surfaceCreated prepares nothing.
        try {
            val duri = Uri.parse(mVideoFileURL)
            mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer?.setDataSource(this, duri)
            // The listeners are attached only after setDataSource succeeds, so a player that
            // failed to take its source never reports prepared or completed.
            mMediaPlayer?.setOnPreparedListener(this)
            mMediaPlayer?.setOnCompletionListener(this)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            resetPlayer()
        } catch (e: SecurityException) {
            e.printStackTrace()
            resetPlayer()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            resetPlayer()
        } catch (e: IOException) {
            e.printStackTrace()
            resetPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
            resetPlayer()
        }
    }

    /**
     * 视频大小改变
     */
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        // The sizes are read back from the player rather than from the callback arguments. A 0 in
        // either one means the size is not known yet, so no resizing happens.
        mVideoHeight = mp.videoHeight
        mVideoWidth = mp.videoWidth
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            if (mVideoSurface != null) {
                // Fits the video's own dimensions against the container's current width and
                // height.
                mVideoSurface!!.adjustSize(
                    mContentView!!.width,
                    mContentView!!.height,
                    mMediaPlayer!!.videoWidth,
                    mMediaPlayer!!.videoHeight
                )
            }
        }
    }

    /**
     * 配置改变（全屏和充满屏处理）
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (mVideoSurface != null) {
                // For fullscreen changes the target is the whole display, and the second pair
                // passed is the surface's current size, not the video's.
                mVideoSurface!!.adjustSize(
                    getDeviceWidth(this),
                    getDeviceHeight(
                        this
                    ), mVideoSurface!!.width, mVideoSurface!!.height
                )
            }
        }
    }

    /**
     * Reset, release and null must happen together, because surfaceCreated treats a null player as
     * the cue to build a fresh one.
     */
    private fun resetPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.reset()
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        // A surface that comes back after surfaceDestroyed gets a new player for the same file,
        // which onPrepared seeks to the kept position.
        if (mMediaPlayer == null && !isFinishing) {
            // This point is reached only when no player exists and the activity is not finishing.
            // The new player gets the same source and listeners as the first one.
            mMediaPlayer = MediaPlayer().apply { setOnVideoSizeChangedListener(this@VideoViewActivity) }
            initVideo()
        }
        mMediaPlayer?.setDisplay(surfaceHolder)
        // Both calls are skipped if initVideo just failed and cleared the player.
        mMediaPlayer?.prepareAsync()
    }

    /**
     * Size changes are handled in onVideoSizeChanged and onConfigurationChanged, not here.
     */
    override fun surfaceChanged(surfaceHolder: SurfaceHolder, formatId: Int, x: Int, y: Int) {}
    /**
     * Releases the player whenever the surface goes away, keeping its position.
     */
    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // The position must be read before resetPlayer, because getCurrentPosition returns 0 once
        // the player is null.
        if (mMediaPlayer != null) mSavedPosition = currentPosition
        resetPlayer()
    }

    override fun onPrepared(player: MediaPlayer) {
        mLoadingView?.visibility = View.GONE
        mVideoSurface?.visibility = View.VISIBLE
        isComplete = false
        playVideo()
        // The seek follows the start. On a first launch mSavedPosition is 0, so playback begins at
        // the start. If 42000 ms were kept when the surface went away, playback resumes at 42 s.
        seekTo(mSavedPosition)
        // The controller is hidden if it was open when preparation finished.
        if (controller!!.isShowing) {
            controller!!.toggleControllerView()
        }
    }

    /**
     * Returns 0 when no player exists, which is also what gets saved if this is read after a
     * release.
     */
    override fun getCurrentPosition(): Int {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.currentPosition
        } else {
            0
        }
    }

    override fun getDuration(): Int {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.duration
        } else {
            0
        }
    }

    override fun isPlaying(): Boolean {
        return if (mMediaPlayer != null) {
            mMediaPlayer!!.isPlaying
        } else false
    }

    override fun pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.pause()
        }
    }

    /**
     * No buffering progress is ever reported, whatever the source.
     */
    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun seekTo(i: Int) {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.seekTo(i)
        }
    }

    override fun start() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.start()
            isComplete = false
        }
    }

    /**
     * Judged from the requested orientation, not the actual one. If the device is in landscape but
     * no orientation was requested, this still returns false.
     */
    override fun isFullScreen(): Boolean {
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * From an unrequested orientation, the first toggle goes to landscape.
     */
    override fun toggleFullScreen() {
        requestedOrientation =
            if (isFullScreen()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun exit() {
        // Releasing here means a later surfaceDestroyed finds no player and leaves mSavedPosition
        // unchanged.
        resetPlayer()
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // The player is not released here; that happens in surfaceDestroyed when the surface goes
        // away.
        isComplete = true
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onBackPressed() {
        // Back behaves like the controller's exit: release, result RESULT_OK, finish.
        resetPlayer()
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches reaching the activity are never consumed; the surface's own listener toggles the
        // controller.
        return false
    }

    companion object {
        private const val TAG = "VideoViewActivity"
        private const val KEY_SAVE_CURRENT_POSITION = "key_save_current_position"
        /**
         * Returns the display's width in pixels from the default display's metrics, used as the
         * fullscreen target in onConfigurationChanged.
         */
        fun getDeviceWidth(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.widthPixels
        }

        /**
         * Returns the height counterpart of getDeviceWidth, in pixels, from the same metrics.
         */
        fun getDeviceHeight(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.heightPixels
        }
    }
}
