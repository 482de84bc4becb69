/*
 * Actions the interview-completed screen hands its presenter: review the answers or submit them.
 */
package com.jalvenex.videorecruit.activity.interviewcompleted

interface InterviewCompletedPresenter {
    fun proceedToReviewAnswer()
    fun proceedToSubmitInterviewQuestions()
}
