/*
 * Room database holding two tables, VacanciesList and QuestionsList, at schema version 3.
 * createOpenHelper installs a RoomOpenHelper whose delegate creates, drops and validates those
 * tables. On open, the delegate stores the connection and starts the invalidation tracker, which
 * watches both tables. DAOs are created lazily and cached in volatile fields. clearAllTables
 * empties both tables in one transaction, then checkpoints the WAL and vacuums.
 */
package com.jalvenex.videorecruit.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the cached DAO. It is volatile so the unlocked null check in vacancyDao() sees an
  // instance fully published by another thread.
  private volatile VacancyDao _vacancyDao;

  // Serves as the lazy cache for questionDao(), written only inside synchronized(this).
  private volatile QuestionsDao _questionsDao;

  // The RoomOpenHelper callback chooses between create, migrate and validate when the file is
  // opened, using the version and hashes passed here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(3) declares schema version 3. The two strings after the delegate are the identity
    // hash and legacy hash that Room checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Creates VacanciesList keyed by ApplicantId, and IF NOT EXISTS makes a repeat run
        // harmless. The columns and types must match the TableInfo in onValidateSchema, or opening
        // fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VacanciesList` (`ApplicantId` INTEGER, `VacancyId` INTEGER, `VacancyName` TEXT, `JobDescription` TEXT, `CompanyName` TEXT, `IsRedeemed` INTEGER, `ClosingDate` TEXT, `Closedflag` INTEGER, `QuestionCount` INTEGER, `InterviewSubmitDate` TEXT, `Salaryrange` TEXT, `Experience` TEXT, `City` TEXT, `Country` TEXT, `ApplicantCreatedDtm` TEXT, PRIMARY KEY(`ApplicantId`))");
        // QuestionsList is keyed by InterviewQuestionId. MaxRetakesTaken and StorageType are NOT
        // NULL with no default, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionsList` (`InterviewQuestionId` INTEGER, `QuestionNo` INTEGER, `QuestionText` TEXT, `AnswerType` TEXT, `QuestionTime` INTEGER, `MaxRetakes` INTEGER, `QuestionUrl` TEXT, `ApplicantId` INTEGER, `VacancyId` INTEGER, `MaxDurationinMin` TEXT, `MaxRetakesTaken` INTEGER NOT NULL, `QuestionUrlLocal` TEXT, `StorageType` INTEGER NOT NULL, PRIMARY KEY(`InterviewQuestionId`))");
        // The hash written next must equal the first hash passed to RoomOpenHelper, or Room
        // rejects the file on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so reruns overwrite the row
        // instead of duplicating it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c87af8011b842248861b4442cf4343e5')");
      }

      // Runs on destructive migration: drops both data tables, then notifies each registered
      // callback that the data is gone.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `VacanciesList`");
        db.execSQL("DROP TABLE IF EXISTS `QuestionsList`");
        // mCallbacks may be null, so each loop over it is guarded, and the size is read once
        // before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase is set and the tracker initialised before the user callbacks run, so a callback
      // that queries already has a working connection and change tracking.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Drops full-text-search sync triggers before the migrations alter tables. This schema
      // declares no FTS tables.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table's expected layout with what TableInfo.read finds in the file. The
      // first mismatch returns a failed result listing both layouts, and Room then refuses to open
      // the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 15 equals the column count. In each Column, the boolean means NOT NULL and the
        // integer is the position in the primary key, where 0 means the column is not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsVacanciesList = new HashMap<String, TableInfo.Column>(15);
        // ApplicantId is the only key column, at position 1, and it stays nullable because the DDL
        // gives it no NOT NULL.
        _columnsVacanciesList.put("ApplicantId", new TableInfo.Column("ApplicantId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("VacancyId", new TableInfo.Column("VacancyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("VacancyName", new TableInfo.Column("VacancyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("JobDescription", new TableInfo.Column("JobDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("IsRedeemed", new TableInfo.Column("IsRedeemed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("ClosingDate", new TableInfo.Column("ClosingDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("Closedflag", new TableInfo.Column("Closedflag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("QuestionCount", new TableInfo.Column("QuestionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("InterviewSubmitDate", new TableInfo.Column("InterviewSubmitDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("Salaryrange", new TableInfo.Column("Salaryrange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("Experience", new TableInfo.Column("Experience", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("Country", new TableInfo.Column("Country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVacanciesList.put("ApplicantCreatedDtm", new TableInfo.Column("ApplicantCreatedDtm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table declares foreign keys or indices, so these sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVacanciesList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVacanciesList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVacanciesList = new TableInfo("VacanciesList", _columnsVacanciesList, _foreignKeysVacanciesList, _indicesVacanciesList);
        final TableInfo _existingVacanciesList = TableInfo.read(db, "VacanciesList");
        if (!_infoVacanciesList.equals(_existingVacanciesList)) {
          return new RoomOpenHelper.ValidationResult(false, "VacanciesList(com.jalvenex.videorecruit.model.Vacancy).\n"
                  + " Expected:\n" + _infoVacanciesList + "\n"
                  + " Found:\n" + _existingVacanciesList);
        }
        // Runs the same check for QuestionsList: 13 columns, keyed by InterviewQuestionId.
        final HashMap<String, TableInfo.Column> _columnsQuestionsList = new HashMap<String, TableInfo.Column>(13);
        _columnsQuestionsList.put("InterviewQuestionId", new TableInfo.Column("InterviewQuestionId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("QuestionNo", new TableInfo.Column("QuestionNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("QuestionText", new TableInfo.Column("QuestionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("AnswerType", new TableInfo.Column("AnswerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("QuestionTime", new TableInfo.Column("QuestionTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("MaxRetakes", new TableInfo.Column("MaxRetakes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("QuestionUrl", new TableInfo.Column("QuestionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("ApplicantId", new TableInfo.Column("ApplicantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("VacancyId", new TableInfo.Column("VacancyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("MaxDurationinMin", new TableInfo.Column("MaxDurationinMin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true marks the column NOT NULL, matching the DDL. Changing nullability in only one of
        // the two places makes validation fail.
        _columnsQuestionsList.put("MaxRetakesTaken", new TableInfo.Column("MaxRetakesTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("QuestionUrlLocal", new TableInfo.Column("QuestionUrlLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionsList.put("StorageType", new TableInfo.Column("StorageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionsList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionsList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionsList = new TableInfo("QuestionsList", _columnsQuestionsList, _foreignKeysQuestionsList, _indicesQuestionsList);
        final TableInfo _existingQuestionsList = TableInfo.read(db, "QuestionsList");
        if (!_infoQuestionsList.equals(_existingQuestionsList)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionsList(com.jalvenex.videorecruit.model.ListQuestion).\n"
                  + " Expected:\n" + _infoQuestionsList + "\n"
                  + " Found:\n" + _existingQuestionsList);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c87af8011b842248861b4442cf4343e5", "8d9b5edb65a31cc555c0f6d8eef0c0c3");
    // Uses the database name from config and installs the RoomOpenHelper as the open callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from config chooses the concrete SQLite implementation, and the helper
    // opens the file on first access.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Watches both tables so observers are told when writes touch them. There are no views or FTS
  // shadow tables, so both maps are empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VacanciesList","QuestionsList");
  }

  // Deletes every row from both tables, and assertNotMainThread refuses calls made on the main
  // thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both DELETEs run in one transaction, so a failure leaves both tables untouched.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VacanciesList`");
      _db.execSQL("DELETE FROM `QuestionsList`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws, and without setTransactionSuccessful it
      // rolls the work back.
      super.endTransaction();
      // Forces a full WAL checkpoint before VACUUM. The cursor is closed right away because no
      // rows are needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converter classes it requires, so Room can check that they were
  // supplied when the database was built.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VacancyDao.class, VacancyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionsDao.class, QuestionsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so this set and the list below stay empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Uses double-checked locking: the fast path reads the volatile field without locking, and the
  // re-check under the lock ensures one VacancyDao_Impl per database.
  @Override
  public VacancyDao vacancyDao() {
    if (_vacancyDao != null) {
      return _vacancyDao;
    } else {
      synchronized(this) {
        if(_vacancyDao == null) {
          _vacancyDao = new VacancyDao_Impl(this);
        }
        return _vacancyDao;
      }
    }
  }

  // Uses the same pattern on the same monitor as vacancyDao(), so the first creation of either DAO
  // briefly blocks the other.
  @Override
  public QuestionsDao questionDao() {
    if (_questionsDao != null) {
      return _questionsDao;
    } else {
      synchronized(this) {
        if(_questionsDao == null) {
          _questionsDao = new QuestionsDao_Impl(this);
        }
        return _questionsDao;
      }
    }
  }
}
