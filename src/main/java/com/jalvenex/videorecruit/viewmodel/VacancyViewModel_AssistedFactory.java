/*
 * Creates a VacancyViewModel on request from the Hilt view model factory, giving it a Repository
 * taken from an injected provider.
 */
package com.jalvenex.videorecruit.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.jalvenex.videorecruit.repository.Repository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class VacancyViewModel_AssistedFactory implements ViewModelAssistedFactory<VacancyViewModel> {
  private final Provider<Repository> repository;

  @Inject
  VacancyViewModel_AssistedFactory(Provider<Repository> repository) {
    this.repository = repository;
  }

  @Override
  public VacancyViewModel create(SavedStateHandle handle) {
    // The handle goes unused, and the repository is fetched from the provider here on each call.
    return new VacancyViewModel(repository.get());
  }
}
