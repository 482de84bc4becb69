/*
 * Forwards each presenter call straight to the matching view navigation method, with no logic or
 * state of its own.
 */
package com.jalvenex.videorecruit.activity.interviewsubmitted

class InterviewSubmittedPreseneterImpl(var mInterviewSubmittedView: InterviewSubmittedView) : InterviewSubmittedPresenter{
    override fun proceedToJobVacancies() {
       mInterviewSubmittedView.navigateToJobVacancies()
    }

    override fun proceedToReviewAnswer() {
        mInterviewSubmittedView.navigateToReviewAnswers()
    }
}
