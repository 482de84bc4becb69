/*
 * Stores and reads Vacancy records in the SQLite table VacanciesList through Room. The constructor
 * builds one insertion adapter and two reusable delete statements on the shared RoomDatabase. The
 * write methods borrow these inside a transaction, while getAllVacancy returns LiveData whose
 * query reruns whenever Room's invalidation tracker sees VacanciesList change, so inserts and
 * deletes made here refresh its observers. Each of the fifteen columns is bound from, and read
 * back into, one Vacancy property. Nullable Booleans are kept as 1, 0 or NULL, and every null
 * property is written and read as SQL NULL.
 */
package com.jalvenex.videorecruit.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvenex.videorecruit.model.Vacancy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VacancyDao_Impl implements VacancyDao {
  // Shared by the adapter, both delete statements and the LiveData query; every transaction and
  // cursor here runs against it.
  private final RoomDatabase __db;

  // Writes each Vacancy with the INSERT OR REPLACE statement below, binding its fifteen properties
  // to placeholders 1 to 15 in column order.
  private final EntityInsertionAdapter<Vacancy> __insertionAdapterOfVacancy;

  // Reusable delete-by-id statement: callers acquire it, bind and run it, then release it so the
  // same compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVacancy;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VacancyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVacancy = new EntityInsertionAdapter<Vacancy>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means an insert that clashes with an existing row on a unique or primary key
        // removes that row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `VacanciesList` (`ApplicantId`,`VacancyId`,`VacancyName`,`JobDescription`,`CompanyName`,`IsRedeemed`,`ClosingDate`,`Closedflag`,`QuestionCount`,`InterviewSubmitDate`,`Salaryrange`,`Experience`,`City`,`Country`,`ApplicantCreatedDtm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must match the column order in createQuery; moving a column there
      // without renumbering here would store values under the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Vacancy value) {
        if (value.getApplicantId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getApplicantId());
        }
        if (value.getVacancyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVacancyId());
        }
        if (value.getVacancyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVacancyName());
        }
        if (value.getJobDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJobDescription());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyName());
        }
        // Nullable Booleans become 1 or 0, and null stays NULL. For example, isRedeemed true and
        // getClosedflag null give 1 in slot 6 and NULL in slot 8, which getAllVacancy reads back
        // as true and null.
        final Integer _tmp;
        if (value.isRedeemed() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRedeemed() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getClosingDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClosingDate());
        }
        final Integer _tmp_1;
        if (value.getClosedflag() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getClosedflag() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // QuestionCount is widened to a long for binding; the reader narrows it back with getInt.
        if (value.getQuestionCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getQuestionCount());
        }
        if (value.getInterviewSubmitDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInterviewSubmitDate());
        }
        if (value.getSalaryrange() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSalaryrange());
        }
        if (value.getExperience() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExperience());
        }
        if (value.getCity() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCity());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountry());
        }
        if (value.getApplicantCreatedDtm() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getApplicantCreatedDtm());
        }
      }
    };
    this.__preparedStmtOfDeleteVacancy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VacanciesList WHERE VacancyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VacanciesList";
        return _query;
      }
    };
  }

  // Writes all given vacancies in one transaction. If any insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back, so none of them are kept. An empty call commits an
  // empty transaction.
  @Override
  public void insertVacancy(final Vacancy... vacancyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVacancy.insert(vacancyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows whose VacancyId equals the argument. A null argument binds NULL, and because
  // VacancyId = NULL is never true in SQL, nothing is deleted.
  @Override
  public void deleteVacancy(final String vacancyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVacancy.acquire();
    int _argIndex = 1;
    if (vacancyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vacancyId);
    }
    // The outer finally returns the statement to its shared holder even when the delete throws, so
    // later calls can still acquire it.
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

  @Override
  public LiveData<List<Vacancy>> getAllVacancy() {
    final String _sql = "SELECT * FROM VacanciesList ORDER BY ApplicantCreatedDtm DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each reload outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VacanciesList"}, false, new Callable<List<Vacancy>>() {
      @Override
      public List<Vacancy> call() throws Exception {
        // The cursor is closed in finally, so each reload frees it even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per reload, not once per row. A missing
          // column throws before any row is read.
          final int _cursorIndexOfApplicantId = CursorUtil.getColumnIndexOrThrow(_cursor, "ApplicantId");
          final int _cursorIndexOfVacancyId = CursorUtil.getColumnIndexOrThrow(_cursor, "VacancyId");
          final int _cursorIndexOfVacancyName = CursorUtil.getColumnIndexOrThrow(_cursor, "VacancyName");
          final int _cursorIndexOfJobDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "JobDescription");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
          final int _cursorIndexOfIsRedeemed = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRedeemed");
          final int _cursorIndexOfClosingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ClosingDate");
          final int _cursorIndexOfClosedflag = CursorUtil.getColumnIndexOrThrow(_cursor, "Closedflag");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionCount");
          final int _cursorIndexOfInterviewSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "InterviewSubmitDate");
          final int _cursorIndexOfSalaryrange = CursorUtil.getColumnIndexOrThrow(_cursor, "Salaryrange");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "Experience");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "Country");
          final int _cursorIndexOfApplicantCreatedDtm = CursorUtil.getColumnIndexOrThrow(_cursor, "ApplicantCreatedDtm");
          // Sized to the row count so adding every row needs no resize. With no rows the result is
          // an empty list, never null.
          final List<Vacancy> _result = new ArrayList<Vacancy>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Vacancy _item;
            _item = new Vacancy();
            // Each column is checked for NULL before it is read, because getInt on a NULL yields 0
            // and would lose the difference between zero and absent.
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
            final String _tmpVacancyName;
            if (_cursor.isNull(_cursorIndexOfVacancyName)) {
              _tmpVacancyName = null;
            } else {
              _tmpVacancyName = _cursor.getString(_cursorIndexOfVacancyName);
            }
            _item.setVacancyName(_tmpVacancyName);
            final String _tmpJobDescription;
            if (_cursor.isNull(_cursorIndexOfJobDescription)) {
              _tmpJobDescription = null;
            } else {
              _tmpJobDescription = _cursor.getString(_cursorIndexOfJobDescription);
            }
            _item.setJobDescription(_tmpJobDescription);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _item.setCompanyName(_tmpCompanyName);
            // Any nonzero stored value reads as true and 0 as false, mirroring bind; for example,
            // 1 in IsRedeemed gives true.
            final Boolean _tmpIsRedeemed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRedeemed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRedeemed);
            }
            if (_tmp == null) {
              _tmpIsRedeemed = null;
            } else {
              _tmpIsRedeemed = _tmp != 0;
            }
            _item.setRedeemed(_tmpIsRedeemed);
            final String _tmpClosingDate;
            if (_cursor.isNull(_cursorIndexOfClosingDate)) {
              _tmpClosingDate = null;
            } else {
              _tmpClosingDate = _cursor.getString(_cursorIndexOfClosingDate);
            }
            _item.setClosingDate(_tmpClosingDate);
            final Boolean _tmpClosedflag;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfClosedflag)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfClosedflag);
            }
            if (_tmp_1 == null) {
              _tmpClosedflag = null;
            } else {
              _tmpClosedflag = _tmp_1 != 0;
            }
            _item.setClosedflag(_tmpClosedflag);
            final Integer _tmpQuestionCount;
            if (_cursor.isNull(_cursorIndexOfQuestionCount)) {
              _tmpQuestionCount = null;
            } else {
              _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
            }
            _item.setQuestionCount(_tmpQuestionCount);
            final String _tmpInterviewSubmitDate;
            if (_cursor.isNull(_cursorIndexOfInterviewSubmitDate)) {
              _tmpInterviewSubmitDate = null;
            } else {
              _tmpInterviewSubmitDate = _cursor.getString(_cursorIndexOfInterviewSubmitDate);
            }
            _item.setInterviewSubmitDate(_tmpInterviewSubmitDate);
            final String _tmpSalaryrange;
            if (_cursor.isNull(_cursorIndexOfSalaryrange)) {
              _tmpSalaryrange = null;
            } else {
              _tmpSalaryrange = _cursor.getString(_cursorIndexOfSalaryrange);
            }
            _item.setSalaryrange(_tmpSalaryrange);
            final String _tmpExperience;
            if (_cursor.isNull(_cursorIndexOfExperience)) {
              _tmpExperience = null;
            } else {
              _tmpExperience = _cursor.getString(_cursorIndexOfExperience);
            }
            _item.setExperience(_tmpExperience);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final String _tmpApplicantCreatedDtm;
            if (_cursor.isNull(_cursorIndexOfApplicantCreatedDtm)) {
              _tmpApplicantCreatedDtm = null;
            } else {
              _tmpApplicantCreatedDtm = _cursor.getString(_cursorIndexOfApplicantCreatedDtm);
            }
            _item.setApplicantCreatedDtm(_tmpApplicantCreatedDtm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every reload reuses the one query object, so it is released only when this Callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Vacancy needs no Room type converters, since every column maps to an Integer, Boolean or
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
