/*
 * Receives elapsed recording time and the merge outcome from the presenter.
 */
package com.jalvenex.videorecruit.activity.audiorecorder

interface AudioRecorderView {

    fun setProgress(progress: Int, currentTime: String?)

    fun isRecordingComplete(status: Boolean, audioSavedPath: String?)
}
