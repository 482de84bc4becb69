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
 * BindsModule (in ViewModelC) binds VacancyViewModel into Hilt's view model map; KeyModule (in
 * ActivityRetainedC) lists its name among the view models the factory may create.
 */
public final class VacancyViewModel_HiltModules {
  private VacancyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvenex.videorecruit.viewmodel.VacancyViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(VacancyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.jalvenex.videorecruit.viewmodel.VacancyViewModel";
    }
  }
}
