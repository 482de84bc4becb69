/*
 * Wires JobDetailsActivity into its activity component. Injection is deferred from the constructor
 * to a context-available listener, and the injected flag ensures it happens once. The component
 * manager is created lazily with double-checked locking and is shared by injection and
 * generatedComponent. A saved-state holder is prepared in onCreate and cleared in onDestroy.
 */
package com.jalvenex.videorecruit.activity.jobdetails;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalvenex.videorecruit.activity.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects JobDetailsActivity from ActivityC once its context is available, and hands its view models Hilt's
 * factory.
 */
public abstract class Hilt_JobDetailsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Null unless the application is a GeneratedComponentManager, so onDestroy guards the clear.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile makes the lock-free first read in componentManager see a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_JobDetailsActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Supplies the default view-model creation extras when the holder reports invalid, so
      // SavedStateHandles can be built.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock so only one of two racing threads creates the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set first, so a call that re-enters during injection cannot inject twice.
      injected = true;
      ((JobDetailsActivity_GeneratedInjector) this.generatedComponent()).injectJobDetailsActivity(UnsafeCasts.<JobDetailsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
