/*
 * Builds a QuestionViewModel whenever the Hilt view model factory asks for one, taking a
 * QuestionRespository from an injected provider at that moment.
 */
package com.jalvenex.videorecruit.viewmodel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.jalvenex.videorecruit.repository.QuestionRespository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class QuestionViewModel_AssistedFactory implements ViewModelAssistedFactory<QuestionViewModel> {
  private final Provider<QuestionRespository> repository;

  @Inject
  QuestionViewModel_AssistedFactory(Provider<QuestionRespository> repository) {
    this.repository = repository;
  }

  @Override
  public QuestionViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle goes unused, and the repository is requested from the provider on each
    // call, not held from construction.
    return new QuestionViewModel(repository.get());
  }
}
