/*
 * Declares the Dagger members-injection method that FragmentC implements for IntroFragment.
 */
package com.jalvenex.videorecruit.activity.login.fragments;

public interface IntroFragment_GeneratedInjector {
  void injectIntroFragment(IntroFragment introFragment);
}
