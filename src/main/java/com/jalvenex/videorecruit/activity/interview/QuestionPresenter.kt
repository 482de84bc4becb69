/*
 * Declares the operations of a question screen presenter. They cover binding a question list and
 * moving by number, next or previous. They also cover audio recording and playback, touch tracking
 * with a progress value, and cleanup in onDestroy.
 */
package com.jalvenex.videorecruit.activity.interview

import android.content.Context

import com.jalvenex.videorecruit.model.ListQuestion

interface QuestionPresenter {
    fun bindList(context: Context?, listQuestions: ArrayList<ListQuestion>?)
    fun deleteMediaFile(questionModel: ListQuestion?)
    fun jumpToQuesationNumber(queNumber: Int)
    fun onNext()
    fun onPrev()
    fun setAudioFile(questionModel: ListQuestion?)
    fun onRecordButtonClick()
    fun stopAudioPlay()
    fun mediaPlayerPlaying()
    fun StartTrackingTouch()
    fun StopTrackingTouch(progress: Int)
    fun onDestroy()
    fun playLastStoredAudioMusic(applicantId: Int, audioFileName: String?)
    fun pauseStoredAudioMusic(applicantId: Int, audioFileName: String?)
}
