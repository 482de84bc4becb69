/*
 * Declares the Dagger members-injection method that FragmentC implements for OTPFragment.
 */
package com.jalvenex.videorecruit.activity.login.fragments;

public interface OTPFragment_GeneratedInjector {
  void injectOTPFragment(OTPFragment oTPFragment);
}
