/*
 * Drives a question-by-question interview screen: a position index walks the question list and
 * hands each question's id to the view, while one MediaPlayer plays the current question's local
 * audio file. Play and pause toggle on that player, and pausePosition records where playback
 * stopped so the next start seeks back there. While audio plays, a Runnable on seekHandler
 * re-posts itself to push elapsed and total time to the view. Dragging the seekbar cancels those
 * updates, then seeks and restarts them. bindList must run before any navigation call.
 */
package com.jalvenex.videorecruit.activity.interview

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.util.Log

import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.utils.Utils
import com.jalvenex.videorecruit.utils.video.Utilities

/**
 * Keeps the index of the shown question and one MediaPlayer reused for every question's audio. The
 * view is cleared and the player released in onDestroy.
 */
class QuestionPresenterImpl (private var questionView: QuestionView?) : QuestionPresenter {
    /**
     * Index into listQuestions shared by bindList, jumpToQuesationNumber, onNext and onPrev.
     */
    private var position = 0
    var listQuestions: ArrayList<ListQuestion>? = null
    var isPaused = false
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    private var pausePosition = 0
    lateinit var seekHandler: Handler

    override fun bindList(context: Context?, listQuestions: ArrayList<ListQuestion>?) {
        this.listQuestions = listQuestions
        // Shows the question at the current position, so an empty or null list throws here.
        questionView!!.setData(this.listQuestions!![position].interviewQuestionId)
    }

    override fun jumpToQuesationNumber(queNumber: Int) {
        try {
            position = queNumber
            // position is stored before the range check, so an out-of-range number is kept while
            // the view still shows the earlier question.
            if (listQuestions != null && listQuestions!!.size > queNumber)
                questionView!!.setData(this.listQuestions!![position].interviewQuestionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNext() {
        // With 3 questions, positions 0 and 1 advance; at position 2 the view is told the test is
        // completed instead.
        if (position < listQuestions!!.size - 1) {
            position++
            questionView!!.setData(this.listQuestions!![position].interviewQuestionId)
        }else if(position == listQuestions!!.size-1){
            questionView!!.proceedToTestCompleted()
        }
    }

    override fun onPrev() {
        if (position != 0) {
            position--
            questionView!!.setData(this.listQuestions!![position].interviewQuestionId)
        }
    }

    override fun onRecordButtonClick() {
        questionView!!.proceedToNextActivity()
    }

    override fun setAudioFile(questionModel: ListQuestion?) {
        val audioFileName = questionModel?.questionUrlLocal

        // reset returns the player to idle so a new data source can be set; setDataSource and
        // prepare failures are only printed.
        mediaPlayer!!.reset()
        try {
            mediaPlayer!!.setDataSource(audioFileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            mediaPlayer!!.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A new file starts at zero, and one updateProgress call shows 0 elapsed and the new total
        // before any play.
        pausePosition = 0
        updateProgress()

        // On completion, StopTrackingTouch(0) seeks to the start, resets pausePosition and
        // restarts the progress loop.
        mediaPlayer!!.setOnCompletionListener {
            StopTrackingTouch(0)
            questionView!!.audioPlayerPaused()
        }
    }

    override fun playLastStoredAudioMusic(applicantId: Int, audioFileName: String?) {
        // Toggles: a playing player is paused with its position saved; otherwise it resumes from
        // pausePosition.
        if (mediaPlayer!!.isPlaying) {
            Log.e("-----------", "--paused--")
            seekHandler.removeCallbacks(mUpdateTimeTask)
            pausePosition = mediaPlayer!!.currentPosition
            mediaPlayer!!.pause()
            questionView!!.audioPlayerPaused()
        } else {
            Log.e("-----------", "--playing--")
            // The first progress tick comes after 15 ms, then every 100 ms.
            seekHandler.postDelayed(mUpdateTimeTask, 15)
            mediaPlayer!!.seekTo(pausePosition)
            mediaPlayer!!.start()
            questionView!!.audioPlayerPlayed()
        }
    }

    override fun pauseStoredAudioMusic(applicantId: Int, audioFileName: String?) {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                // isPaused is true only when this call actually paused running audio.
                isPaused = true
                Log.e("-----------", "--paused--")
                seekHandler.removeCallbacks(mUpdateTimeTask)
                pausePosition = mediaPlayer!!.currentPosition
                mediaPlayer!!.pause()
                questionView!!.audioPlayerPaused()
            } else {
                isPaused = false
            }
        }
    }

    init {
        seekHandler = Handler()
    }

    override fun stopAudioPlay() {
        if (mediaPlayer != null) {
            seekHandler.removeCallbacks(mUpdateTimeTask)
            // stop then reset leaves the player idle, so setAudioFile must run again before it can
            // play.
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
        }
    }

    override fun mediaPlayerPlaying() {
        if (!mediaPlayer!!.isPlaying) {
            stopAudioPlay()
        }
    }

    /*Seekbar Slider*/
    override fun StartTrackingTouch() {
        seekHandler.removeCallbacks(mUpdateTimeTask)
    }

    override fun StopTrackingTouch(progress: Int) {
        seekHandler.removeCallbacks(mUpdateTimeTask)
        val totalDuration = mediaPlayer!!.duration
        val currentPosition: Int = Utilities.progressToTimer(progress, totalDuration)

        mediaPlayer!!.seekTo(currentPosition)
        // The next play starts from here, not from an earlier pause.
        pausePosition = currentPosition

        // update timer progress again
        updateProgressBar()
    }

    fun updateProgressBar() {
        seekHandler.postDelayed(mUpdateTimeTask, 100)
    }

    /**
     * Re-posts itself every 100 ms and keeps running until removeCallbacks is called.
     */
    private val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            updateProgress()
            seekHandler.postDelayed(this, 100)
        }
    }

    private fun updateProgress() {
        val totalDuration = mediaPlayer!!.duration.toLong()
        val currentDuration = mediaPlayer!!.currentPosition.toLong()

        // Displaying Total Duration time
        val totalTime = "" + Utilities.milliSecondsToTimer(totalDuration)
        // Displaying time completed playing
        val currentTime = "" + Utilities.milliSecondsToTimer(currentDuration)
        if (questionView != null) {
            // Updating progress bar
            questionView!!.setSeekbarProgress(Utilities.getProgressPercentage(currentDuration, totalDuration), currentTime, totalTime,100)
        }
    }
    /**
     * For 3,725,000 ms: 3725 s, minutes 62 % 60 = 2, seconds 5; the string drops the hours, so
     * minutes wrap at 60.
     */
    private fun milliSecondsToTimer(startTimeInMillis: Long): String {
        // Convert total duration into seconds, then split into minutes and seconds
        val totalSeconds = startTimeInMillis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60 % 60).toInt()
        val seconds = (totalSeconds % 60).toInt()

        return Utils.pad(minutes) + ":" + Utils.pad(seconds)
    }

    override fun deleteMediaFile(questionModel: ListQuestion?) {
        // Deletes the question's downloaded audio file at its local path.
        FileManager(questionModel).deleteFile(questionModel?.questionUrlLocal)
    }




    /**
     * Callbacks are removed before release so no pending tick reaches the released player.
     */
    override fun onDestroy() {
        this.questionView = null
        seekHandler.removeCallbacks(mUpdateTimeTask)
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
