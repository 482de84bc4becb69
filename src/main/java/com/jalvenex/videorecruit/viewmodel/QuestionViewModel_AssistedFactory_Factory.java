/*
 * Supplies QuestionViewModel_AssistedFactory instances to Dagger. The static create stores a
 * repository provider, and each get hands that same provider to newInstance, which calls the
 * package-private injected constructor.
 */
package com.jalvenex.videorecruit.viewmodel;

import com.jalvenex.videorecruit.repository.QuestionRespository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionViewModel_AssistedFactory_Factory implements Factory<QuestionViewModel_AssistedFactory> {
  private final Provider<QuestionRespository> repositoryProvider;

  public QuestionViewModel_AssistedFactory_Factory(
      Provider<QuestionRespository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionViewModel_AssistedFactory get() {
    // Passes the provider itself rather than a resolved repository, so no repository is fetched
    // until a view model is actually created.
    return newInstance(repositoryProvider);
  }

  public static QuestionViewModel_AssistedFactory_Factory create(
      Provider<QuestionRespository> repositoryProvider) {
    return new QuestionViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Lets other code in the dependency graph build the factory directly from a provider without
   * holding a Factory object.
   */
  public static QuestionViewModel_AssistedFactory newInstance(
      Provider<QuestionRespository> repository) {
    return new QuestionViewModel_AssistedFactory(repository);
  }
}
