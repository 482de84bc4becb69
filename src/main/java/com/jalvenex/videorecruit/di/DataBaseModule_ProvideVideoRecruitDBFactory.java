/*
 * Builds the AppDatabase for Dagger: get() takes the Application from its provider and passes it
 * to DataBaseModule.provideVideoRecruitDB, which obtains the database through
 * AppDatabase.Companion.getDatabase. A null result throws instead of entering the graph.
 */
package com.jalvenex.videorecruit.di;

import android.app.Application;

import com.jalvenex.videorecruit.local.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataBaseModule_ProvideVideoRecruitDBFactory implements Factory<AppDatabase> {
  private final Provider<Application> applicationProvider;

  public DataBaseModule_ProvideVideoRecruitDBFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is stored here, so each get() calls getDatabase again with the current Application.
    return provideVideoRecruitDB(applicationProvider.get());
  }

  public static DataBaseModule_ProvideVideoRecruitDBFactory create(
      Provider<Application> applicationProvider) {
    return new DataBaseModule_ProvideVideoRecruitDBFactory(applicationProvider);
  }

  public static AppDatabase provideVideoRecruitDB(Application app) {
    return Preconditions.checkNotNullFromProvides(DataBaseModule.provideVideoRecruitDB(app));
  }
}
