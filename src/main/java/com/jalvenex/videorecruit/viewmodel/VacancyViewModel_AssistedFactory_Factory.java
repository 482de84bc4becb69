/*
 * Supplies VacancyViewModel_AssistedFactory instances to Dagger. The static create wraps a
 * Repository provider, and every get passes that provider to newInstance, which invokes the
 * package-private injected constructor.
 */
package com.jalvenex.videorecruit.viewmodel;

import com.jalvenex.videorecruit.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VacancyViewModel_AssistedFactory_Factory implements Factory<VacancyViewModel_AssistedFactory> {
  private final Provider<Repository> repositoryProvider;

  public VacancyViewModel_AssistedFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VacancyViewModel_AssistedFactory get() {
    // The provider is forwarded unresolved, so a Repository is requested only once a
    // VacancyViewModel is built.
    return newInstance(repositoryProvider);
  }

  public static VacancyViewModel_AssistedFactory_Factory create(
      Provider<Repository> repositoryProvider) {
    return new VacancyViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Builds the factory straight from a provider, with no Factory wrapper needed.
   */
  public static VacancyViewModel_AssistedFactory newInstance(Provider<Repository> repository) {
    return new VacancyViewModel_AssistedFactory(repository);
  }
}
