/*
 * Operations the presenter calls on the screen; navigateToTestSubmitted also receives a
 * BasicAPICallBackListener supplied by its caller.
 */
package com.jalvenex.videorecruit.activity.interviewcompleted

import com.jalvenex.videorecruit.utils.BasicAPICallBackListener

interface InterviewCompletedView {

    fun navigateToReviewAnswers()
    fun submitInterviewQuestions()
    fun navigateToTestSubmitted(basicAPICallBackListener: BasicAPICallBackListener)
}
