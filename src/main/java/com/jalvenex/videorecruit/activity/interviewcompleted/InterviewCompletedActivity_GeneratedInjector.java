/*
 * Declares the Dagger members-injection method that ActivityC implements for
 * InterviewCompletedActivity.
 */
package com.jalvenex.videorecruit.activity.interviewcompleted;

public interface InterviewCompletedActivity_GeneratedInjector {
  void injectInterviewCompletedActivity(
      InterviewCompletedActivity interviewCompletedActivity);
}
