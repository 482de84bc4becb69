/*
 * Declares the Dagger members-injection method that SingletonC implements for
 * VideoRecruitApplication.
 */
package com.jalvenex.videorecruit.application;

public interface VideoRecruitApplication_GeneratedInjector {
  void injectVideoRecruitApplication(VideoRecruitApplication videoRecruitApplication);
}
