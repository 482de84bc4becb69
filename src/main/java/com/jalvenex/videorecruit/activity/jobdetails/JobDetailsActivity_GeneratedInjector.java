/*
 * Declares the Dagger members-injection method that ActivityC implements for JobDetailsActivity.
 */
package com.jalvenex.videorecruit.activity.jobdetails;

public interface JobDetailsActivity_GeneratedInjector {
  void injectJobDetailsActivity(JobDetailsActivity jobDetailsActivity);
}
