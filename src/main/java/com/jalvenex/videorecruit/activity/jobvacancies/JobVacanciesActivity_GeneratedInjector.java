/*
 * Declares the Dagger members-injection method that ActivityC implements for JobVacanciesActivity.
 */
package com.jalvenex.videorecruit.activity.jobvacancies;

public interface JobVacanciesActivity_GeneratedInjector {
  void injectJobVacanciesActivity(JobVacanciesActivity jobVacanciesActivity);
}
