/*
 * Declares the Dagger members-injection method that FragmentC implements for EmailFragment.
 */
package com.jalvenex.videorecruit.activity.login.fragments;

public interface EmailFragment_GeneratedInjector {
  void injectEmailFragment(EmailFragment emailFragment);
}
