/*
 * Navigation callbacks the presenter invokes, implemented by InterviewSubmittedActivity finishing
 * with a result.
 */
package com.jalvenex.videorecruit.activity.interviewsubmitted

interface InterviewSubmittedView {
    fun navigateToJobVacancies()
    fun navigateToReviewAnswers()
}
