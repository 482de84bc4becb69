/*
 * Callbacks the presenter uses to show a question, reflect audio state and progress, and move on.
 */
package com.jalvenex.videorecruit.activity.interview

interface QuestionView {
    fun setData(interviewQuestionId: Int?)
    fun audioPlayerPlayed()
    fun audioPlayerPaused()
    fun setSeekbarProgress(progress: Int, currentTime: String?, totalTime: String, seekbarMax:Int)
    fun proceedToNextActivity()
    fun proceedToTestCompleted()
}
