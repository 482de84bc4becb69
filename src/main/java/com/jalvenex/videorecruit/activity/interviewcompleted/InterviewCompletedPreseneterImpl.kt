/*
 * Presenter for the interview-completed screen that forwards each action directly to the view it
 * holds, adding no logic or state of its own.
 */
package com.jalvenex.videorecruit.activity.interviewcompleted

class InterviewCompletedPreseneterImpl(var mInterviewCompletedView: InterviewCompletedView) : InterviewCompletedPresenter {
    override fun proceedToReviewAnswer() {
        mInterviewCompletedView.navigateToReviewAnswers()
    }

    override fun proceedToSubmitInterviewQuestions() {
        mInterviewCompletedView.submitInterviewQuestions()
    }

}
