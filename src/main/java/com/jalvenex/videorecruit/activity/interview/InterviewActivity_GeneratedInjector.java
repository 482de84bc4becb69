/*
 * Declares the Dagger members-injection method that ActivityC implements for InterviewActivity.
 */
package com.jalvenex.videorecruit.activity.interview;

public interface InterviewActivity_GeneratedInjector {
  void injectInterviewActivity(InterviewActivity interviewActivity);
}
