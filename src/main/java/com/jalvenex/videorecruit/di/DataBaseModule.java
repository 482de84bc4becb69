/*
 * Supplies the Room database and its two DAOs to the Dagger graph. The DAO methods take the
 * database as a parameter, so Dagger builds the database first, and the singleton scope creates
 * each object once per component.
 */
package com.jalvenex.videorecruit.di;

import android.app.Application;

import com.jalvenex.videorecruit.local.AppDatabase;
import com.jalvenex.videorecruit.local.QuestionsDao;
import com.jalvenex.videorecruit.local.VacancyDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataBaseModule {

    @Provides
    @Singleton
    public static AppDatabase provideVideoRecruitDB(Application app) {
        return AppDatabase.Companion.getDatabase(app);
    }

    @Provides
    @Singleton
    public static VacancyDao provideVacancyDao(AppDatabase db){
        return db.vacancyDao();
    }

    @Provides
    @Singleton
    public static QuestionsDao provideQuestionsDao(AppDatabase db){
        return db.questionDao();
    }

}
