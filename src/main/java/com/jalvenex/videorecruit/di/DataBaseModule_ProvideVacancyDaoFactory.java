/*
 * Builds a VacancyDao for Dagger: get() asks the database provider for the AppDatabase, hands it
 * to DataBaseModule.provideVacancyDao and null-checks the returned DAO.
 */
package com.jalvenex.videorecruit.di;

import com.jalvenex.videorecruit.local.AppDatabase;
import com.jalvenex.videorecruit.local.VacancyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataBaseModule_ProvideVacancyDaoFactory implements Factory<VacancyDao> {
  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ProvideVacancyDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VacancyDao get() {
    // Nothing is stored here, so each get() asks the provider for the database again and calls the
    // module method again.
    return provideVacancyDao(dbProvider.get());
  }

  public static DataBaseModule_ProvideVacancyDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ProvideVacancyDaoFactory(dbProvider);
  }

  public static VacancyDao provideVacancyDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DataBaseModule.provideVacancyDao(db));
  }
}
