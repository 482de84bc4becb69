/*
 * Button actions of the submitted screen, forwarded to the view by
 * InterviewSubmittedPreseneterImpl.
 */
package com.jalvenex.videorecruit.activity.interviewsubmitted

interface InterviewSubmittedPresenter {
    fun proceedToJobVacancies()
    fun proceedToReviewAnswer()
}
