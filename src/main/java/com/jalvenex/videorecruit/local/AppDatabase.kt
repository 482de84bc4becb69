/*
 * Defines the Room database for vacancy and question rows at schema version 3, and hands out one
 * shared instance that is built on first request. getDatabase checks a volatile field, then locks
 * and checks again, so callers on different threads get the same object. buildDatabase turns on
 * write-ahead logging and registers two migrations that both run one routine. That routine builds
 * the new tables, copies the old rows into them with a few value conversions, then drops the old
 * tables. An upgrade with no registered path falls back to destructive recreation.
 */
package com.jalvenex.videorecruit.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.model.Vacancy
import com.jalvenex.videorecruit.utils.AppUtils

/**
 * Version 3 is the end point of both migrations below, so raising it without adding a migration
 * from 3 lets the destructive fallback wipe stored rows.
 */
@Database(entities = [Vacancy::class, ListQuestion::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun vacancyDao(): VacancyDao
    abstract fun questionDao(): QuestionsDao

    companion object {

        /**
         * Volatile makes an instance assigned inside the lock visible to threads that read it on
         * the lock-free fast path.
         */
        @Volatile
        private var instance: AppDatabase? = null
        private const val DB_NAME = "videoRecruit.db"

        fun getDatabase(context: Context): AppDatabase {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database, because the later one finds the instance the earlier one
            // stored.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(appContext: Context): AppDatabase {
            // Write-ahead logging lets reads go on while a write is in progress.
            return Room.databaseBuilder(appContext, AppDatabase::class.java, DB_NAME).setJournalMode(
                RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            ).fallbackToDestructiveMigration().addMigrations(MIGRATION_2_3, MIGRATION_1_3)
                .build()
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                dbUpgradeCreateUpdateTablesForMigration3(database)
            }
        }
        /**
         * Lets a version-1 file go straight to 3, and it runs the same routine, which reads
         * JobVacanciesList and ListQuestions, so both older versions are expected to hold those
         * tables in the same shape.
         */
        private val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                dbUpgradeCreateUpdateTablesForMigration3(database)
            }
        }

        /**
         * Steps run in a set order: create both tables, copy the rows, then drop the old tables,
         * so each copy reads its source before the source is removed. The vacancy copy moves
         * VacancyDescription into JobDescription and leaves ApplicantCreatedDtm NULL. The CREATE
         * statements have no IF NOT EXISTS, so the routine throws if VacanciesList or
         * QuestionsList already exists.
         */
        fun dbUpgradeCreateUpdateTablesForMigration3(database: SupportSQLiteDatabase) {
            // A failing statement is logged and rethrown, so the migration fails and its
            // transaction rolls back instead of opening with the old rows left behind.
            try {
                // Create the new VacanciesList table
                database.execSQL(
                    "CREATE TABLE `VacanciesList` (" + "`ApplicantId` INTEGER, " + "`VacancyId` INTEGER, " + "`VacancyName` TEXT, " + "`JobDescription` TEXT, " + "`CompanyName` TEXT, " + "`IsRedeemed` INTEGER, " + "`ClosingDate` TEXT, " + "`Closedflag` INTEGER, " + "`QuestionCount` INTEGER, " + "`InterviewSubmitDate` TEXT, " + "`Salaryrange` TEXT, " + "`Experience` TEXT, " + "`City` TEXT, " + "`Country` TEXT, " + "`ApplicantCreatedDtm` TEXT, " + "PRIMARY KEY(`ApplicantId`))"
                )

                // Create the new QuestionsList table
                database.execSQL(
                    "CREATE TABLE `QuestionsList` (" + "`InterviewQuestionId` INTEGER, " + "`QuestionNo` INTEGER, " + "`QuestionText` TEXT, " + "`AnswerType` TEXT, " + "`QuestionTime` INTEGER, " + "`MaxRetakes` INTEGER, " + "`QuestionUrl` TEXT, " + "`ApplicantId` INTEGER, " + "`VacancyId` INTEGER, " + "`MaxDurationinMin` TEXT, " + "`MaxRetakesTaken` INTEGER NOT NULL, " + "`QuestionUrlLocal` TEXT, " + "`StorageType` INTEGER NOT NULL, " + "PRIMARY KEY(`InterviewQuestionId`))"
                )

                // Copy data from old table to new table
                database.execSQL("INSERT INTO VacanciesList (ApplicantId, VacancyId, VacancyName, JobDescription, CompanyName, IsRedeemed, ClosingDate, Closedflag, QuestionCount, InterviewSubmitDate, Salaryrange, Experience, City, Country) " + "SELECT ApplicantId, VacancyId, VacancyName, VacancyDescription, CompanyName, IsRedeemed, ClosingDate, Closedflag, QuestionCount, InterviewSubmitDate, Salaryrange, Experience, City, Country " + "From JobVacanciesList")

                // MaxRetakes of 0 becomes 1; StorageType is 1 when a QuestionUrl exists
                database.execSQL(
                    "INSERT INTO QuestionsList (InterviewQuestionId, QuestionNo, " + "QuestionText, AnswerType, QuestionTime, MaxRetakes, QuestionUrl, ApplicantId, " + "VacancyId, MaxDurationinMin, MaxRetakesTaken, QuestionUrlLocal,StorageType) " + "SELECT InterviewQuestionId, QuestionNo, QuestionText, AnswerType, QuestionTime," + " CASE WHEN MaxRetakes IS 0 THEN 1 ELSE MaxRetakes END, QuestionUrl, ApplicantId, " + "VacancyId, MaxDurationinMin, MaxRetakesTaken, QuestionUrlLocal, CASE WHEN QuestionUrl IS NULL THEN 0 ELSE 1 END " + "From ListQuestions"
                )

                // Drop the old tables
                database.execSQL("DROP TABLE JobVacanciesList")
                database.execSQL("DROP TABLE ListQuestions")

            } catch (e: Exception) {
                AppUtils.showLog("db", e.message)
                throw e
            }

        }


    }

}
