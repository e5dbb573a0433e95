package com.zenbemex.loancalculator.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import app.loan.SavedLoanDao;
import app.loan.SavedLoanDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SavedLoansDatabase_Impl extends SavedLoansDatabase {
  /** Stored in room_master_table; a file made for another schema fails to open. */
  private static final String IDENTITY_HASH = "basetable-15-columns";

  /**
   * Volatile, so the unlocked read in loanDao sees a DAO built by another thread.
   */
  public volatile SavedLoanDaoImpl loanDaoImpl;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version; it must agree with the migrations registered in
    // SavedLoansDatabase, whose last step ends at 3.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and types here must match the columns built in onValidateSchema, or a
        // database this method created would fail its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basetable` (`_id` INTEGER PRIMARY KEY, `amount` TEXT, `period` TEXT, "
            + "`spinner` INTEGER, `date` TEXT, `interest` TEXT, `radio` INTEGER, `amount2` TEXT, `date2` TEXT, "
            + "`checkbox` TEXT, `spinner2` TEXT, `radio2` TEXT, `name` TEXT, `spinnerq` INTEGER, `payment` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Has to remove every table that createAllTables makes, which here is only basetable.
        _db.execSQL("DROP TABLE IF EXISTS `basetable`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database in RoomDatabase's field and starts the invalidation tracker
        // on it, so change tracking for basetable begins once the file is open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBasetable = new HashMap<String, TableInfo.Column>(15);
        _columnsBasetable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsBasetable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("spinner", new TableInfo.Column("spinner", "INTEGER", false, 0, null, 1));
        _columnsBasetable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("interest", new TableInfo.Column("interest", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("radio", new TableInfo.Column("radio", "INTEGER", false, 0, null, 1));
        _columnsBasetable.put("amount2", new TableInfo.Column("amount2", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("date2", new TableInfo.Column("date2", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("checkbox", new TableInfo.Column("checkbox", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("spinner2", new TableInfo.Column("spinner2", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("radio2", new TableInfo.Column("radio2", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBasetable.put("spinnerq", new TableInfo.Column("spinnerq", "INTEGER", false, 0, null, 1));
        _columnsBasetable.put("payment", new TableInfo.Column("payment", "TEXT", false, 0, null, 1));
        // No foreign keys are expected, so any foreign key found on the file makes the tables
        // differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasetable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasetable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasetable = new TableInfo("basetable", _columnsBasetable, _foreignKeysBasetable, _indicesBasetable);
        final FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;

        // columns of the existing table
        final Cursor _columnsCursor = _frameworkDb.query("PRAGMA table_info(`basetable`)");
        final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<String, TableInfo.Column>();
        try {
          // With no result columns the map stays empty and cannot match the 15 expected columns.
          if (_columnsCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnsCursor.getColumnIndex("name");
            final int _typeIndex = _columnsCursor.getColumnIndex("type");
            final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnsCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
            while (_columnsCursor.moveToNext()) {
              final String _name = _columnsCursor.getString(_nameIndex);
              final String _type = _columnsCursor.getString(_typeIndex);
              // SQLite reports notnull as 0 or 1, and pk as 0 for non-key columns or as the
              // column's 1-based place in the key; dflt_value is null when no default is set.
              final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
              final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
              _existingColumns.put(_name,
                  new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnsCursor.close();
        }

        // foreign keys of the existing table
        final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<TableInfo.ForeignKey>();
        final Cursor _foreignKeysCursor = _frameworkDb.query("PRAGMA foreign_key_list(`basetable`)");
        try {
          final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
          // Reads every row first and leaves the cursor past the end. The loop below then revisits
          // rows by absolute position, so it doesn't depend on where this call left the cursor.
          final List<ForeignKeyMapping> _mappings =
              readForeignKeyMappings(_foreignKeysCursor);
          final int _count = _foreignKeysCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeysCursor.moveToPosition(_position);
            // Each foreign key spans rows that share one id, with seq counting its columns from 0;
            // taking only seq 0 builds each key once. For example, a two-column key with id 0 has
            // rows seq 0 and seq 1 and yields one ForeignKey with both from/to pairs.
            if (_foreignKeysCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeysCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (ForeignKeyMapping _mapping : _mappings) {
                if (_mapping.id == _id) {
                  _fromColumns.add(_mapping.from);
                  _toColumns.add(_mapping.to);
                }
              }
              _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeysCursor.getString(_tableIndex),
                  _foreignKeysCursor.getString(_onDeleteIndex), _foreignKeysCursor.getString(_onUpdateIndex),
                  _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeysCursor.close();
        }

        // indices of the existing table; left null when they cannot all be read
        final Cursor _indicesCursor = _frameworkDb.query("PRAGMA index_list(`basetable`)");
        HashSet<TableInfo.Index> _existingIndices = null;
        try {
          final int _nameIndex = _indicesCursor.getColumnIndex("name");
          final int _originIndex = _indicesCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
          // If index_list lacks any of these columns, _existingIndices stays null.
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            final HashSet<TableInfo.Index> _readIndices = new HashSet<TableInfo.Index>();
            boolean _allRead = true;
            while (_indicesCursor.moveToNext()) {
              // Only origin c, indexes made by CREATE INDEX, are compared; the ones SQLite makes
              // for UNIQUE or PRIMARY KEY constraints (origin u or pk) are skipped.
              if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                continue;
              }
              final TableInfo.Index _index = readIndex(_frameworkDb,
                  _indicesCursor.getString(_nameIndex), _indicesCursor.getInt(_uniqueIndex) == 1);
              // One unreadable index discards all of them, so the set is either complete or null,
              // never partial.
              if (_index == null) {
                _allRead = false;
                break;
              }
              _readIndices.add(_index);
            }
            if (_allRead) {
              _existingIndices = _readIndices;
            }
          }
        } finally {
          _indicesCursor.close();
        }

        final TableInfo _existingBasetable = new TableInfo("basetable", _existingColumns, _existingForeignKeys, _existingIndices);
        // On a mismatch, the message gives both the expected and the found table descriptions, so
        // a failed open shows which part differs.
        if (! _infoBasetable.equals(_existingBasetable)) {
          return new RoomOpenHelper.ValidationResult(false, "basetable(com.zenbemex.loancalculator.database.SavedLoan).\n"
                  + " Expected:\n" + _infoBasetable + "\n"
                  + " Found:\n" + _existingBasetable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // configuration.name is the file name; SQLiteOpenHelper treats a null name as an in-memory
    // database.
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false);
  }

  @Override
  public void clearAllTables() {
    // The whole delete runs in one transaction. endTransaction in finally rolls it back if execSQL
    // throws, since setTransactionSuccessful is then never reached.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // DELETE empties basetable but keeps its schema, and room_master_table is untouched, so the
      // file still validates afterwards.
      _db.execSQL("DELETE FROM `basetable`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // basetable is the only observed table, with no shadow tables or views; changes to a table
    // left out of this list are not tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "basetable");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist; schema changes come only from the migrations added to the builder.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // SavedLoanDao is listed with an empty list, meaning it needs no type converters.
    _typeConverters.put(SavedLoanDao.class, Collections.<Class<?>>emptyList());
    return _typeConverters;
  }

  @Override
  public final SavedLoanDao loanDao() {
    // Double-checked: the fast path skips the lock once the DAO is built, and the re-check under
    // the lock keeps two threads from each making a DAO.
    if (loanDaoImpl != null) {
      return loanDaoImpl;
    } else {
      synchronized(this) {
        if(loanDaoImpl == null) {
          loanDaoImpl = new SavedLoanDaoImpl(this);
        }
        return loanDaoImpl;
      }
    }
  }

  /** One from/to pair of a foreign key, as PRAGMA foreign_key_list gives it. */
  private static final class ForeignKeyMapping {
    final int id;
    final String from;
    final String to;

    ForeignKeyMapping(int id, String from, String to) {
      this.id = id;
      this.from = from;
      this.to = to;
    }
  }

  // Room keeps its own readers of these PRAGMA results private.
  private static List<ForeignKeyMapping> readForeignKeyMappings(Cursor cursor) {
    // Reads from wherever the cursor is to its end, so a caller must pass the cursor before its
    // first row, as a fresh query cursor is.
    final int idIndex = cursor.getColumnIndex("id");
    final int fromIndex = cursor.getColumnIndex("from");
    final int toIndex = cursor.getColumnIndex("to");
    final List<ForeignKeyMapping> result = new ArrayList<ForeignKeyMapping>();
    while (cursor.moveToNext()) {
      result.add(new ForeignKeyMapping(cursor.getInt(idIndex), cursor.getString(fromIndex), cursor.getString(toIndex)));
    }
    return result;
  }

  /** Reads one index's columns in order, or gives null when index_xinfo lacks a column it needs. */
  private static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
    final Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
    try {
      final int seqnoIndex = cursor.getColumnIndex("seqno");
      final int cidIndex = cursor.getColumnIndex("cid");
      final int nameIndex = cursor.getColumnIndex("name");
      final int descIndex = cursor.getColumnIndex("desc");
      // A null result makes the caller drop all index data for the table.
      if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
        return null;
      }
      // Keyed by seqno, so values() yields columns in index order whatever order the rows arrive
      // in; for example, seqno 1 then seqno 0 still gives the seqno 0 column first.
      final TreeMap<Integer, String> columns = new TreeMap<Integer, String>();
      final TreeMap<Integer, String> orders = new TreeMap<Integer, String>();
      while (cursor.moveToNext()) {
        // index_xinfo also lists the rowid with cid -1 and expression columns with -2; skipping
        // negative cid keeps only named table columns.
        if (cursor.getInt(cidIndex) < 0) {
          continue;
        }
        columns.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
        orders.put(cursor.getInt(seqnoIndex), cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
      }
      return new TableInfo.Index(name, unique, new ArrayList<String>(columns.values()),
          new ArrayList<String>(orders.values()));
    } finally {
      cursor.close();
    }
  }
}
