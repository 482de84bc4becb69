/*
 * Records microphone audio as a series of AAC segment files in the question's directory, then
 * joins them into one file. Each initializeMediaRecord call adds a new segment path to audioFiles,
 * and startAudioRecording creates a recorder only when none exists. stopAudioRecording releases
 * the recorder and adds the segment's time to timeSwapBuff, so the next start records a fresh
 * segment. A Handler runnable polls every 100 ms to report the total elapsed time to the view.
 * When the duration limit is hit, mergeMediaFiles appends all non-empty segments on a background
 * task and reports the result to the view.
 */
package com.jalvenex.videorecruit.activity.audiorecorder

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AppendTrack
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.utils.AppUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.LinkedList
import java.util.Locale

class AudioRecorderPresenterImpl(
    private val mContext: Context,
    private val audioRecorderView: AudioRecorderView,
    private val questionModel: ListQuestion?
) : AudioRecorderPresenter {
    lateinit var seekHandler: Handler

    private val DELAY = 100
    private var mediaRecorder: MediaRecorder? = null
    private var startHTime = 0L
    private var timeSwapBuff = 0L
    private var updatedTime = 0L
    private var timeInMilliseconds = 0L
    private var isRecordingPaused = false
    private var elapsedsecs = 0
    private var maxDuration = 0
    private var audioFileCount = 0
    private var mAudioFileName: String? = null
    private val audioFiles = ArrayList<String>()
    private val fileManager = FileManager(questionModel)


    /**
     * Adds the earlier segments' total to the current segment's time. For example, with
     * timeSwapBuff 12500 and timeInMilliseconds 3700, updatedTime is 16200, so secs is 16, mins is
     * 0 and the view gets 16 and "00:16".
     */
    private val updateSeekBar = object : Runnable {
        override fun run() {
            timeInMilliseconds = SystemClock.uptimeMillis() - startHTime
            updatedTime = timeSwapBuff + timeInMilliseconds

            if (!isRecordingPaused) {
                val secs = (updatedTime / 1000)
                val mins = secs / 60

                elapsedsecs = secs.toInt()

                this@AudioRecorderPresenterImpl.audioRecorderView.setProgress(secs.toInt(), String.format("%02d", mins) + ":" + String.format("%02d", secs % 60))
            }
            // Reschedules itself even while paused, so the loop runs until stopAudioRecording
            // removes it.
            seekHandler.let { seekHandler.postDelayed(this, DELAY.toLong()) }
        }
    }

    init {
        init()
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be built on a thread that has one, such as the main thread.
        seekHandler = Handler()

    }

    override fun init() {

    }

    override fun setMaxDuration(maxDuration: Int) {
        this.maxDuration = maxDuration
    }

    override fun initializeMediaRecord() {
        mediaRecorder = MediaRecorder()

        mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)

        //* Define Encoded output of audio ******//
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        // Registers the new path in audioFiles before any audio is written, so every created
        // recorder leaves one entry for the merge.
        val audioFileName = createNewAudiofile()
        Uri.parse(audioFileName)

        //* Mono audio (1)*//
        mediaRecorder?.setAudioChannels(1)

        //* 44.1 kHz sampling rate *//
        mediaRecorder?.setAudioSamplingRate(44100)
        mediaRecorder?.setAudioEncodingBitRate(96000)
        mediaRecorder?.setOutputFile(audioFileName)

        //* Limit the recording to the remaining duration *//
        val remainingDuration = maxDuration - (elapsedsecs * 1000)
        // maxDuration is in milliseconds and elapsedsecs is in whole seconds. For example, with
        // 60000 and 25 this gives 35000. MediaRecorder treats zero or negative values as no limit,
        // so the limit is off if setMaxDuration was never called.
        mediaRecorder?.setMaxDuration(remainingDuration)
        // At the limit, the segment is stopped and all segments are merged.
        mediaRecorder?.setOnInfoListener { mr, what, extra ->
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                // Freezes the displayed time before the recorder is stopped and the merge starts.
                isRecordingPaused = true

                stopAudioRecording()

                mergeMediaFiles(true)
            }
        }
    }

    override fun startAudioRecording() {
        try {
            // The recorder is null after every stop or failed start, so this path also opens a new
            // segment file.
            if (mediaRecorder == null) {
                initializeMediaRecord()
            }
            mediaRecorder?.prepare()
            mediaRecorder?.start()
            // Set after start() so the runnable measures only this segment; earlier segments are
            // already in timeSwapBuff. The segment's own time starts at 0 and is shown again.
            startHTime = SystemClock.uptimeMillis()
            timeInMilliseconds = 0L
            isRecordingPaused = false
            seekHandler.postDelayed(updateSeekBar, DELAY.toLong())
        } catch (e: IOException) {
            e.printStackTrace()
            mediaRecorder?.release()
            mediaRecorder = null
        }
    }

    override fun stopAudioRecording() {
        mediaRecorder?.let {
            // stop() throws when no valid data was recorded. The exception is swallowed so the
            // recorder is still released and cleared and the time still added.
            try {
                mediaRecorder?.apply {
                    stop()
                    release()
                }
            } catch (e: Exception) {
                mediaRecorder?.release()
            }

            mediaRecorder = null

            // Uses the segment time last computed by the runnable, which is what the view last
            // showed.
            timeSwapBuff += timeInMilliseconds

            seekHandler.removeCallbacks(updateSeekBar)
        }
    }

    /**
     * Only stops view updates. The recorder keeps capturing audio until stopAudioRecording is
     * called.
     */
    override fun onRecordingPaused() {
        isRecordingPaused = true
    }

    /**
     * Names segments file0.m4a, file1.m4a and so on in creation order. mkdir creates only the last
     * directory level.
     */
    private fun createNewAudiofile(): String {
        val dir = File(fileManager.getQuetionDir)

        if (!dir.exists()) {
            dir.mkdir()
        }
        val audioFileName = dir.absolutePath + "/file" + audioFileCount + ".m4a"
        audioFiles.add(audioFileName)
        audioFileCount++
        return audioFileName
    }

    /**
     * The lock covers only starting the task, not the background merge itself.
     */
    @Synchronized
    override fun mergeMediaFiles(isAudio: Boolean) {
        @SuppressLint("StaticFieldLeak") object : AsyncTask<Void?, Void?, Boolean>() {
            private var pd: ProgressDialog? = null
            private var targetFile = ""
            override fun onPreExecute() {
                super.onPreExecute()
                // The context must be an Activity, or this cast throws.
                if (!(mContext as Activity).isFinishing) {
                    pd = ProgressDialog(mContext)
                    pd?.setMessage(String.format(Locale.getDefault(), mContext.resources.getString(R.string.please_wait_progress_msg)))
                    pd?.setCancelable(false)
                    pd?.show()
                }
            }

            override fun doInBackground(vararg voids: Void?): Boolean {
                return try {
                    // These are the MP4 handler types for audio and video tracks, so only tracks
                    // of the requested kind are appended.
                    val mediaType: String = if (isAudio) "soun" else "vide"
                    val inputMovies: MutableList<Movie?> = ArrayList<Movie?>()

                    for (i in audioFiles.indices) {
                        try {
                            val audioFileName = audioFiles[i]
                            val audioFile = File(audioFileName)
                            // Zero-length or missing segments are skipped. A segment that fails to
                            // parse is logged, and the merge goes on without it.
                            if (audioFile.length() > 0) {
                                Log.e("---", "---fname---" + audioFiles[i])

                                val movie = MovieCreator.build(audioFiles[i])
                                inputMovies.add(movie)
                            }
                        } catch (e: java.lang.Exception) {
                            AppUtils.showLogError("Audio", e)
                        }
                    }

                    val videoTracks: MutableList<Track> = LinkedList<Track>()

                    for (m in inputMovies) {
                        // The list holds only successfully built movies, so the non-null assertion
                        // cannot fail here.
                        for (t in m!!.tracks) {
                            if (t.handler == mediaType) {
                                videoTracks.add(t)
                            }
                        }
                    }

                    val result = Movie()

                    // If no track matched, nothing is written and the view receives false with an
                    // empty path.
                    if (videoTracks.isNotEmpty()) {
                        // Tracks are appended in audioFiles order, which is the recording order.
                        result.addTrack(AppendTrack(*videoTracks.toTypedArray()))
                        val out = DefaultMp4Builder().build(result)
                        targetFile = fileManager.getQuetionFilePath
                        val fc = RandomAccessFile(String.format(this.targetFile), "rw").channel
                        out.writeContainer(fc)
                        fc.close()
                        // Source tracks are closed only after the output has been written.
                        for (m in inputMovies) for (t in m!!.tracks) t.close()
                        true
                    } else {
                        false
                    }
                } catch (e: IOException) {
                    Log.e("-------------", "Error merging media files. exception: " + e.message)
                    false
                }
            }

            /**
             * The view is notified even if dismissing the dialog throws, so the caller always gets
             * an outcome.
             */
            override fun onPostExecute(status: Boolean) {
                super.onPostExecute(status)

                try {
                    if (!(mContext as Activity).isFinishing) {
                        //Dismiss progress bar
                        if (pd != null && pd!!.isShowing) {
                            pd!!.dismiss()
                        }
                    }
                    audioRecorderView.isRecordingComplete(status, targetFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                    audioRecorderView.isRecordingComplete(status, targetFile)
                }
            }
        }.execute()
    }

    override fun deleteTempFiles() {
        val dir = fileManager.getQuetionDir
        val dirFile = File(dir)

        if (dirFile.exists()) {
            // matches() must match the whole name, so this selects every file whose name starts
            // with "file", which includes the recorded segments.
            val files = dirFile.listFiles { dir, name -> name.matches("file(.*)".toRegex()) }

            for (file in files) {
                if (!file.delete()) {
                    System.err.println("Can't remove " + file.absolutePath)
                }
            }
        } else {
            // A missing directory is created rather than treated as an error.
            dirFile.mkdir()
        }
    }

}
