/*
 * Places VacancyViewModel_AssistedFactory into Dagger's map of view model factories, installed in
 * the activity-retained component.
 */
package com.jalvenex.videorecruit.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface VacancyViewModel_HiltModule {
  /**
   * The key is VacancyViewModel's full class name, so lookups made by that name resolve to this
   * factory.
   */
  @Binds
  @IntoMap
  @StringKey("com.jalvenex.videorecruit.viewmodel.VacancyViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(VacancyViewModel_AssistedFactory factory);
}
