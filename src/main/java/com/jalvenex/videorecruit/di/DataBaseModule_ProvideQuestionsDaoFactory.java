/*
 * Builds a QuestionsDao for Dagger by taking the AppDatabase from its provider on each get() and
 * passing it to the module's static method, which also rejects a null result.
 */
package com.jalvenex.videorecruit.di;

import com.jalvenex.videorecruit.local.AppDatabase;
import com.jalvenex.videorecruit.local.QuestionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataBaseModule_ProvideQuestionsDaoFactory implements Factory<QuestionsDao> {
  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_ProvideQuestionsDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public QuestionsDao get() {
    return provideQuestionsDao(dbProvider.get());
  }

  public static DataBaseModule_ProvideQuestionsDaoFactory create(Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_ProvideQuestionsDaoFactory(dbProvider);
  }

  public static QuestionsDao provideQuestionsDao(AppDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so a null DAO never enters the
    // graph as a non-nullable binding.
    return Preconditions.checkNotNullFromProvides(DataBaseModule.provideQuestionsDao(db));
  }
}
