/*
 * Runs SavedLoan persistence on a RoomDatabase. Writes go through three statement adapters, and
 * each write runs in its own transaction that commits only if the adapter call returns normally.
 * Reads issue SELECTs on basetable, look up all fifteen column indexes by name, and map each
 * cursor row into a SavedLoan, turning SQL NULL into null fields. getAll hands back LiveData wired
 * to Room's invalidation tracker, so it re-queries after basetable changes. getById queries once
 * on the calling thread and returns a single object or null.
 */
package app.loan;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SavedLoanDaoImpl implements SavedLoanDao {
  /**
   * All methods and all three adapters work through this one database, so the adapter statements
   * run inside the transactions begun here.
   */
  public final RoomDatabase __db;

  public final SavedLoanInsertAdapter __insertAdapterOfSavedLoan;

  public final SavedLoanDeleteAdapter __deleteAdapterOfSavedLoan;

  public final SavedLoanUpdateAdapter __updateAdapterOfSavedLoan;

  /**
   * The adapters are built once per DAO and reused by every write call.
   */
  public SavedLoanDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSavedLoan = new SavedLoanInsertAdapter(__db);
    this.__deleteAdapterOfSavedLoan = new SavedLoanDeleteAdapter(__db);
    this.__updateAdapterOfSavedLoan = new SavedLoanUpdateAdapter(__db);
  }

  @Override
  public long insert(final SavedLoan savedLoan) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the insert back. Without the finally block, the transaction would stay
    // open after an exception.
    __db.beginTransaction();
    try {
      // The adapter's INSERT uses OR ABORT, so a constraint conflict throws here and nothing is
      // committed.
      final long _result = __insertAdapterOfSavedLoan.insertAndReturnId(savedLoan);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SavedLoan>> getAll() {
    // The query takes no arguments and is owned by the Callable below, not released after one run.
    // The LiveData may re-run it every time basetable changes.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM basetable", 0);
    // Listing "basetable" makes any write to that table invalidate the LiveData and run call()
    // again while it has active observers. Room runs the Callable on its query executor rather
    // than the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"basetable"}, false, new Callable<List<SavedLoan>>() {
      @Override
      public List<SavedLoan> call() throws Exception {
        final Cursor _cursor = __db.query(_sql);
        try {
          // Each lookup throws if the column is missing from the result. A schema that drops or
          // renames a column fails here instead of silently reading the wrong column.
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _amount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _period = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final int _spinner = CursorUtil.getColumnIndexOrThrow(_cursor, "spinner");
          final int _date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _interest = CursorUtil.getColumnIndexOrThrow(_cursor, "interest");
          final int _radio = CursorUtil.getColumnIndexOrThrow(_cursor, "radio");
          final int _amount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount2");
          final int _date2 = CursorUtil.getColumnIndexOrThrow(_cursor, "date2");
          final int _checkbox = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox");
          final int _spinner2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spinner2");
          final int _radio2 = CursorUtil.getColumnIndexOrThrow(_cursor, "radio2");
          final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _spinnerq = CursorUtil.getColumnIndexOrThrow(_cursor, "spinnerq");
          final int _payment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          // Sized from the row count to avoid regrowth. An empty table yields an empty list, never
          // null.
          final List<SavedLoan> _result = new ArrayList<SavedLoan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedLoan _item;
            final Integer _tmp;
            // Checking isNull first keeps a SQL NULL as a null field rather than whatever getInt
            // or getString returns for it. The same pattern repeats for every column.
            if (_cursor.isNull(_id)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_id);
            }
            final String _tmp_1;
            if (_cursor.isNull(_amount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_amount);
            }
            final String _tmp_2;
            if (_cursor.isNull(_period)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_period);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_spinner)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_spinner);
            }
            final String _tmp_4;
            if (_cursor.isNull(_date)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_date);
            }
            final String _tmp_5;
            if (_cursor.isNull(_interest)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_interest);
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_radio)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_radio);
            }
            final String _tmp_7;
            if (_cursor.isNull(_amount2)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_amount2);
            }
            final String _tmp_8;
            if (_cursor.isNull(_date2)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_date2);
            }
            final String _tmp_9;
            if (_cursor.isNull(_checkbox)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_checkbox);
            }
            final String _tmp_10;
            if (_cursor.isNull(_spinner2)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_spinner2);
            }
            final String _tmp_11;
            if (_cursor.isNull(_radio2)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_radio2);
            }
            final String _tmp_12;
            if (_cursor.isNull(_name)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_name);
            }
            final Integer _tmp_13;
            if (_cursor.isNull(_spinnerq)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_spinnerq);
            }
            final String _tmp_14;
            if (_cursor.isNull(_payment)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_payment);
            }
            // The arguments follow SavedLoan's constructor order, which matches the order of the
            // column lookups above.
            _item = new SavedLoan(_tmp, _tmp_1, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmp_7, _tmp_8, _tmp_9, _tmp_10, _tmp_11, _tmp_12, _tmp_13, _tmp_14);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so no cursor leaks on a bad row.
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable itself is finalized, because each
      // invalidation reuses the same query object.
      @Override
      public void finalize() {
        _sql.release();
      }
    });
  }

  @Override
  public void delete(final SavedLoan savedLoan) {
    // The delete adapter matches on _id only. A loan whose _id is null or matches no row deletes
    // nothing and raises no error, and the transaction still commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfSavedLoan.handle(savedLoan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SavedLoan savedLoan) {
    // Rewrites every column of the row whose _id equals the object's _id. If no row matches,
    // nothing changes and no error is raised.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSavedLoan.handle(savedLoan);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SavedLoan getById(final Integer id) {
    // SQL parameters are 1-based, so the single placeholder is index 1. A null id binds NULL, and
    // because "_id = NULL" is never true in SQL, the query then finds no row and the method
    // returns null.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * from basetable WHERE _id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindLong(_argIndex, id);
    }
    // Unlike getAll, this query runs synchronously on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_sql);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _amount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _period = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _spinner = CursorUtil.getColumnIndexOrThrow(_cursor, "spinner");
      final int _date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _interest = CursorUtil.getColumnIndexOrThrow(_cursor, "interest");
      final int _radio = CursorUtil.getColumnIndexOrThrow(_cursor, "radio");
      final int _amount2 = CursorUtil.getColumnIndexOrThrow(_cursor, "amount2");
      final int _date2 = CursorUtil.getColumnIndexOrThrow(_cursor, "date2");
      final int _checkbox = CursorUtil.getColumnIndexOrThrow(_cursor, "checkbox");
      final int _spinner2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spinner2");
      final int _radio2 = CursorUtil.getColumnIndexOrThrow(_cursor, "radio2");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _spinnerq = CursorUtil.getColumnIndexOrThrow(_cursor, "spinnerq");
      final int _payment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final SavedLoan _result;
      // Only the first row is mapped. When moveToFirst returns false, the result set is empty and
      // the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(_id)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_id);
        }
        final String _tmp_1;
        if (_cursor.isNull(_amount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_amount);
        }
        final String _tmp_2;
        if (_cursor.isNull(_period)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_period);
        }
        final Integer _tmp_3;
        if (_cursor.isNull(_spinner)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_spinner);
        }
        final String _tmp_4;
        if (_cursor.isNull(_date)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_date);
        }
        final String _tmp_5;
        if (_cursor.isNull(_interest)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_interest);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_radio)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_radio);
        }
        final String _tmp_7;
        if (_cursor.isNull(_amount2)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_amount2);
        }
        final String _tmp_8;
        if (_cursor.isNull(_date2)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_date2);
        }
        final String _tmp_9;
        if (_cursor.isNull(_checkbox)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_checkbox);
        }
        final String _tmp_10;
        if (_cursor.isNull(_spinner2)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_spinner2);
        }
        final String _tmp_11;
        if (_cursor.isNull(_radio2)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_radio2);
        }
        final String _tmp_12;
        if (_cursor.isNull(_name)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_name);
        }
        final Integer _tmp_13;
        if (_cursor.isNull(_spinnerq)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_spinnerq);
        }
        final String _tmp_14;
        if (_cursor.isNull(_payment)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_payment);
        }
        _result = new SavedLoan(_tmp, _tmp_1, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmp_7, _tmp_8, _tmp_9, _tmp_10, _tmp_11, _tmp_12, _tmp_13, _tmp_14);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The query is released right after its single run here, unlike getAll where it lives as
      // long as the LiveData's Callable.
      _cursor.close();
      _sql.release();
    }
  }
}
