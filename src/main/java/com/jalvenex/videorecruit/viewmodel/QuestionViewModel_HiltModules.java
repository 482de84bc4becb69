package com.jalvenex.videorecruit.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * BindsModule (in ViewModelC) binds QuestionViewModel into Hilt's view model map; KeyModule (in
 * ActivityRetainedC) lists its name among the view models the factory may create.
 */
public final class QuestionViewModel_HiltModules {
  private QuestionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvenex.videorecruit.viewmodel.QuestionViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(QuestionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.jalvenex.videorecruit.viewmodel.QuestionViewModel";
    }
  }
}
