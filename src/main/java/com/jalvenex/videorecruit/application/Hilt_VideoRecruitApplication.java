/*
 * The supplier given to the manager builds the singleton component with an
 * ApplicationContextModule that holds this application, and the manager calls it when the
 * component is first needed. onCreate injects before calling super, so a subclass that calls
 * super.onCreate first finds its fields already set once that call returns.
 */
package com.jalvenex.videorecruit.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds SingletonC, the root of the component tree, on first use and injects the application
 * before its onCreate runs.
 */
public abstract class Hilt_VideoRecruitApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerVideoRecruitApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_VideoRecruitApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * An override that skips super.onCreate also skips injection.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Guard so that repeated calls, whether from onCreate or elsewhere, inject only once.
    if (!injected) {
      injected = true;
      ((VideoRecruitApplication_GeneratedInjector) generatedComponent()).injectVideoRecruitApplication(UnsafeCasts.<VideoRecruitApplication>unsafeCast(this));
    }
  }
}
