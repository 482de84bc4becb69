/*
 * Saves, changes, deletes and reads interview question rows in the SQLite table QuestionsList
 * through Room. The constructor builds one insert adapter and three reusable statements over the
 * given RoomDatabase. Each write method acquires its statement, binds its arguments, runs it
 * inside a transaction and then releases it. Each read method binds a pooled RoomSQLiteQuery, runs
 * it through DBUtil.query, copies the cursor row by row into ListQuestion objects, and closes the
 * cursor and releases the query in a finally block. Every method first asserts that it is not
 * running inside a suspending transaction.
 */
package com.jalvenex.videorecruit.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvenex.videorecruit.model.ListQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionsDao_Impl implements QuestionsDao {
  // Database that owns every statement and transaction here; all methods run their SQL against it.
  private final RoomDatabase __db;

  // Writes whole ListQuestion rows with INSERT OR REPLACE, so a row that clashes with an existing
  // key replaces the old row instead of failing; both insertQuestions and updateQuestion go
  // through it.
  private final EntityInsertionAdapter<ListQuestion> __insertionAdapterOfListQuestion;

  // Shared statements compile their SQL once and hand the same statement out through acquire;
  // every acquire below is paired with a release in a finally block so the next caller can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVacancy;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQuestionUrl;

  public QuestionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfListQuestion = new EntityInsertionAdapter<ListQuestion>(__db) {
      @Override
      protected String createQuery() {
        // The thirteen column names are listed in the same order as the bind indexes 1 to 13 in
        // bind below; adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `QuestionsList` (`InterviewQuestionId`,`QuestionNo`,`QuestionText`,`AnswerType`,`QuestionTime`,`MaxRetakes`,`QuestionUrl`,`ApplicantId`,`VacancyId`,`MaxDurationinMin`,`MaxRetakesTaken`,`QuestionUrlLocal`,`StorageType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ListQuestion value) {
        // Each nullable boxed value binds SQL NULL in place of a number or text, so a null field
        // is stored as NULL rather than as 0 or an empty string.
        if (value.getInterviewQuestionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getInterviewQuestionId());
        }
        if (value.getQuestionNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQuestionNo());
        }
        if (value.getQuestionText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestionText());
        }
        if (value.getAnswerType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerType());
        }
        if (value.getQuestionTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getQuestionTime());
        }
        if (value.getMaxRetakes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMaxRetakes());
        }
        if (value.getQuestionUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestionUrl());
        }
        if (value.getApplicantId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getApplicantId());
        }
        if (value.getVacancyId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVacancyId());
        }
        if (value.getMaxDurationinMin() == null) {
          stmt.bindNull(10);
        } else {
          // MaxDurationinMin is bound as text, not as a number, and it is read back with
          // getString.
          stmt.bindString(10, value.getMaxDurationinMin());
        }
        // MaxRetakesTaken is bound with no null check, unlike the boxed fields around it; the same
        // applies to StorageType at index 13.
        stmt.bindLong(11, value.getMaxRetakesTaken());
        if (value.getQuestionUrlLocal() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getQuestionUrlLocal());
        }
        stmt.bindLong(13, value.getStorageType());
      }
    };
    // Deletes every question row of one vacancy, whatever its applicant.
    this.__preparedStmtOfDeleteVacancy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuestionsList WHERE VacancyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuestionsList";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuestionUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only QuestionUrl and StorageType; QuestionUrlLocal and the other columns are
        // left as they are.
        final String _query = "UPDATE QuestionsList SET QuestionUrl=?, StorageType=? WHERE  InterviewQuestionId = ?";
        return _query;
      }
    };
  }

  // Writes all the given questions in one transaction, so if one insert throws, endTransaction
  // runs without setTransactionSuccessful and none of the rows are kept. An empty array inserts
  // nothing and commits an empty transaction.
  @Override
  public void insertQuestions(final ListQuestion... questions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfListQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Goes through the same INSERT OR REPLACE adapter as insertQuestions, so this "update" replaces
  // the whole row; a question whose key matches no row is added as a new row rather than being
  // skipped.
  @Override
  public void updateQuestion(final ListQuestion question) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfListQuestion.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVacancy(final String vacancyId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; the outer finally then
    // releases it even if beginning the transaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVacancy.acquire();
    int _argIndex = 1;
    // A null vacancyId binds NULL, and "VacancyId = NULL" is never true in SQL, so the call
    // deletes no rows.
    if (vacancyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vacancyId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteVacancy.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Arguments are bound in the order of the placeholders in the SQL, not the order of the
  // parameters: questionUrl to 1, storageType to 2, interviewQuestionId to 3. A null
  // interviewQuestionId binds NULL, which matches no row, so nothing is changed.
  @Override
  public void updateQuestionUrl(final String questionUrl, final Integer interviewQuestionId,
      final int storageType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuestionUrl.acquire();
    int _argIndex = 1;
    if (questionUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, storageType);
    _argIndex = 3;
    if (interviewQuestionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, interviewQuestionId);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows that executeUpdateDelete returns is discarded, so the caller
        // cannot tell whether any row matched the id.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateQuestionUrl.release(_stmt);
    }
  }

  @Override
  public List<ListQuestion> getAllQuestionList(final int applicantId, final int vacancyId) {
    final String _sql = "SELECT * FROM QuestionsList WHERE ApplicantId = ? AND VacancyId =? Order By QuestionNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applicantId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, vacancyId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied first, and no cancellation signal is passed, so the
    // query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and each lookup throws if
      // the column is missing from the result; the row loop then reads by position.
      final int _cursorIndexOfInterviewQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "InterviewQuestionId");
      final int _cursorIndexOfQuestionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionNo");
      final int _cursorIndexOfQuestionText = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionText");
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "AnswerType");
      final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionTime");
      final int _cursorIndexOfMaxRetakes = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxRetakes");
      final int _cursorIndexOfQuestionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionUrl");
      final int _cursorIndexOfApplicantId = CursorUtil.getColumnIndexOrThrow(_cursor, "ApplicantId");
      final int _cursorIndexOfVacancyId = CursorUtil.getColumnIndexOrThrow(_cursor, "VacancyId");
      final int _cursorIndexOfMaxDurationinMin = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxDurationinMin");
      final int _cursorIndexOfMaxRetakesTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxRetakesTaken");
      final int _cursorIndexOfQuestionUrlLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionUrlLocal");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "StorageType");
      // The list's starting capacity is the cursor's row count, so filling it needs no resizing.
      final List<ListQuestion> _result = new ArrayList<ListQuestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListQuestion _item;
        _item = new ListQuestion();
        final Integer _tmpInterviewQuestionId;
        // Each nullable column is checked with isNull before it is read, so a stored NULL reaches
        // the ListQuestion as null instead of a default number.
        if (_cursor.isNull(_cursorIndexOfInterviewQuestionId)) {
          _tmpInterviewQuestionId = null;
        } else {
          _tmpInterviewQuestionId = _cursor.getInt(_cursorIndexOfInterviewQuestionId);
        }
        _item.setInterviewQuestionId(_tmpInterviewQuestionId);
        final Integer _tmpQuestionNo;
        if (_cursor.isNull(_cursorIndexOfQuestionNo)) {
          _tmpQuestionNo = null;
        } else {
          _tmpQuestionNo = _cursor.getInt(_cursorIndexOfQuestionNo);
        }
        _item.setQuestionNo(_tmpQuestionNo);
        final String _tmpQuestionText;
        if (_cursor.isNull(_cursorIndexOfQuestionText)) {
          _tmpQuestionText = null;
        } else {
          _tmpQuestionText = _cursor.getString(_cursorIndexOfQuestionText);
        }
        _item.setQuestionText(_tmpQuestionText);
        final String _tmpAnswerType;
        if (_cursor.isNull(_cursorIndexOfAnswerType)) {
          _tmpAnswerType = null;
        } else {
          _tmpAnswerType = _cursor.getString(_cursorIndexOfAnswerType);
        }
        _item.setAnswerType(_tmpAnswerType);
        final Integer _tmpQuestionTime;
        if (_cursor.isNull(_cursorIndexOfQuestionTime)) {
          _tmpQuestionTime = null;
        } else {
          _tmpQuestionTime = _cursor.getInt(_cursorIndexOfQuestionTime);
        }
        _item.setQuestionTime(_tmpQuestionTime);
        final Integer _tmpMaxRetakes;
        if (_cursor.isNull(_cursorIndexOfMaxRetakes)) {
          _tmpMaxRetakes = null;
        } else {
          _tmpMaxRetakes = _cursor.getInt(_cursorIndexOfMaxRetakes);
        }
        _item.setMaxRetakes(_tmpMaxRetakes);
        final String _tmpQuestionUrl;
        if (_cursor.isNull(_cursorIndexOfQuestionUrl)) {
          _tmpQuestionUrl = null;
        } else {
          _tmpQuestionUrl = _cursor.getString(_cursorIndexOfQuestionUrl);
        }
        _item.setQuestionUrl(_tmpQuestionUrl);
        final Integer _tmpApplicantId;
        if (_cursor.isNull(_cursorIndexOfApplicantId)) {
          _tmpApplicantId = null;
        } else {
          _tmpApplicantId = _cursor.getInt(_cursorIndexOfApplicantId);
        }
        _item.setApplicantId(_tmpApplicantId);
        final Integer _tmpVacancyId;
        if (_cursor.isNull(_cursorIndexOfVacancyId)) {
          _tmpVacancyId = null;
        } else {
          _tmpVacancyId = _cursor.getInt(_cursorIndexOfVacancyId);
        }
        _item.setVacancyId(_tmpVacancyId);
        final String _tmpMaxDurationinMin;
        if (_cursor.isNull(_cursorIndexOfMaxDurationinMin)) {
          _tmpMaxDurationinMin = null;
        } else {
          _tmpMaxDurationinMin = _cursor.getString(_cursorIndexOfMaxDurationinMin);
        }
        _item.setMaxDurationinMin(_tmpMaxDurationinMin);
        // MaxRetakesTaken and StorageType are read with getInt and no isNull check, so this
        // mapping relies on those columns never holding NULL.
        final int _tmpMaxRetakesTaken;
        _tmpMaxRetakesTaken = _cursor.getInt(_cursorIndexOfMaxRetakesTaken);
        _item.setMaxRetakesTaken(_tmpMaxRetakesTaken);
        final String _tmpQuestionUrlLocal;
        if (_cursor.isNull(_cursorIndexOfQuestionUrlLocal)) {
          _tmpQuestionUrlLocal = null;
        } else {
          _tmpQuestionUrlLocal = _cursor.getString(_cursorIndexOfQuestionUrlLocal);
        }
        _item.setQuestionUrlLocal(_tmpQuestionUrlLocal);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _item.setStorageType(_tmpStorageType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ListQuestion getQuestionById(final int interviewQuestionId) {
    final String _sql = "SELECT * FROM QuestionsList WHERE InterviewQuestionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, interviewQuestionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInterviewQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "InterviewQuestionId");
      final int _cursorIndexOfQuestionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionNo");
      final int _cursorIndexOfQuestionText = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionText");
      final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "AnswerType");
      final int _cursorIndexOfQuestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionTime");
      final int _cursorIndexOfMaxRetakes = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxRetakes");
      final int _cursorIndexOfQuestionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionUrl");
      final int _cursorIndexOfApplicantId = CursorUtil.getColumnIndexOrThrow(_cursor, "ApplicantId");
      final int _cursorIndexOfVacancyId = CursorUtil.getColumnIndexOrThrow(_cursor, "VacancyId");
      final int _cursorIndexOfMaxDurationinMin = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxDurationinMin");
      final int _cursorIndexOfMaxRetakesTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxRetakesTaken");
      final int _cursorIndexOfQuestionUrlLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionUrlLocal");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "StorageType");
      final ListQuestion _result;
      // Only the first row is mapped; if several rows share the id, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ListQuestion();
        final Integer _tmpInterviewQuestionId;
        if (_cursor.isNull(_cursorIndexOfInterviewQuestionId)) {
          _tmpInterviewQuestionId = null;
        } else {
          _tmpInterviewQuestionId = _cursor.getInt(_cursorIndexOfInterviewQuestionId);
        }
        _result.setInterviewQuestionId(_tmpInterviewQuestionId);
        final Integer _tmpQuestionNo;
        if (_cursor.isNull(_cursorIndexOfQuestionNo)) {
          _tmpQuestionNo = null;
        } else {
          _tmpQuestionNo = _cursor.getInt(_cursorIndexOfQuestionNo);
        }
        _result.setQuestionNo(_tmpQuestionNo);
        final String _tmpQuestionText;
        if (_cursor.isNull(_cursorIndexOfQuestionText)) {
          _tmpQuestionText = null;
        } else {
          _tmpQuestionText = _cursor.getString(_cursorIndexOfQuestionText);
        }
        _result.setQuestionText(_tmpQuestionText);
        final String _tmpAnswerType;
        if (_cursor.isNull(_cursorIndexOfAnswerType)) {
          _tmpAnswerType = null;
        } else {
          _tmpAnswerType = _cursor.getString(_cursorIndexOfAnswerType);
        }
        _result.setAnswerType(_tmpAnswerType);
        final Integer _tmpQuestionTime;
        if (_cursor.isNull(_cursorIndexOfQuestionTime)) {
          _tmpQuestionTime = null;
        } else {
          _tmpQuestionTime = _cursor.getInt(_cursorIndexOfQuestionTime);
        }
        _result.setQuestionTime(_tmpQuestionTime);
        final Integer _tmpMaxRetakes;
        if (_cursor.isNull(_cursorIndexOfMaxRetakes)) {
          _tmpMaxRetakes = null;
        } else {
          _tmpMaxRetakes = _cursor.getInt(_cursorIndexOfMaxRetakes);
        }
        _result.setMaxRetakes(_tmpMaxRetakes);
        final String _tmpQuestionUrl;
        if (_cursor.isNull(_cursorIndexOfQuestionUrl)) {
          _tmpQuestionUrl = null;
        } else {
          _tmpQuestionUrl = _cursor.getString(_cursorIndexOfQuestionUrl);
        }
        _result.setQuestionUrl(_tmpQuestionUrl);
        final Integer _tmpApplicantId;
        if (_cursor.isNull(_cursorIndexOfApplicantId)) {
          _tmpApplicantId = null;
        } else {
          _tmpApplicantId = _cursor.getInt(_cursorIndexOfApplicantId);
        }
        _result.setApplicantId(_tmpApplicantId);
        final Integer _tmpVacancyId;
        if (_cursor.isNull(_cursorIndexOfVacancyId)) {
          _tmpVacancyId = null;
        } else {
          _tmpVacancyId = _cursor.getInt(_cursorIndexOfVacancyId);
        }
        _result.setVacancyId(_tmpVacancyId);
        final String _tmpMaxDurationinMin;
        if (_cursor.isNull(_cursorIndexOfMaxDurationinMin)) {
          _tmpMaxDurationinMin = null;
        } else {
          _tmpMaxDurationinMin = _cursor.getString(_cursorIndexOfMaxDurationinMin);
        }
        _result.setMaxDurationinMin(_tmpMaxDurationinMin);
        final int _tmpMaxRetakesTaken;
        _tmpMaxRetakesTaken = _cursor.getInt(_cursorIndexOfMaxRetakesTaken);
        _result.setMaxRetakesTaken(_tmpMaxRetakesTaken);
        final String _tmpQuestionUrlLocal;
        if (_cursor.isNull(_cursorIndexOfQuestionUrlLocal)) {
          _tmpQuestionUrlLocal = null;
        } else {
          _tmpQuestionUrlLocal = _cursor.getString(_cursorIndexOfQuestionUrlLocal);
        }
        _result.setQuestionUrlLocal(_tmpQuestionUrlLocal);
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        _result.setStorageType(_tmpStorageType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getAllAnsweredQuestionCount(final int applicantId, final int vacancyId) {
    final String _sql = "SELECT COUNT(InterviewQuestionId) FROM QuestionsList WHERE ApplicantId = ? AND VacancyId =? AND QuestionUrlLocal IS NOT NULL AND TRIM(questionUrlLocal,\" \") != \"\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applicantId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, vacancyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // An aggregate with no GROUP BY always returns exactly one row, so when nothing matches the
      // result is 0, not null; the null branches only guard against an empty cursor.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // COUNT(InterviewQuestionId) skips rows whose InterviewQuestionId is NULL, so such rows
          // are never counted even when their URL is set.
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getAllQuestionSubmittedCount(final int applicantId, final int vacancyId) {
    final String _sql = "SELECT COUNT(InterviewQuestionId) FROM QuestionsList WHERE ApplicantId = ? AND VacancyId =? AND QuestionUrl IS NOT NULL AND TRIM(QuestionUrl,\" \") != \"\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applicantId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, vacancyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps straight to an SQLite integer or text type
    // and needs no type converter.
    return Collections.emptyList();
  }
}
