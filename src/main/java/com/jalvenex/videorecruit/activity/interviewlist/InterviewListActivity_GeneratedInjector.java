/*
 * Declares the Dagger members-injection method that ActivityC implements for
 * InterviewListActivity.
 */
package com.jalvenex.videorecruit.activity.interviewlist;

public interface InterviewListActivity_GeneratedInjector {
  void injectInterviewListActivity(InterviewListActivity interviewListActivity);
}
