/*
 * Declares the Dagger members-injection method that ActivityC implements for LoginActivity.
 */
package com.jalvenex.videorecruit.activity.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
