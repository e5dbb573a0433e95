/*
 * Declares the Room database of saved loans and keeps one shared instance of it.
 * Companion.getDatabase locks the companion, builds the database from the application context on
 * the first call with both migrations, and returns that same object afterwards.
 */
package com.zenbemex.loancalculator.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.loan.SavedLoanDao;

public abstract class SavedLoansDatabase extends RoomDatabase {

  public abstract SavedLoanDao loanDao();


  public static volatile SavedLoansDatabase instance;
  public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
      FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) database;

      // Rows from version 1 get null in both new columns, since neither column has a default or
      // NOT NULL.
      db.execSQL("alter table basetable add column spinnerq integer;");
      db.execSQL("alter table basetable add column payment text;");
    }
  };

/**
 * Registered so a version 2 file reaches version 3 with its data, rather than Room finding no
 * migration path.
 */
public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
      // no schema changes
    }
  };

  public static final Companion companion = new Companion();

  public static final class Companion {

    public final SavedLoansDatabase getDatabase(Context context) {
      synchronized (this) {
        SavedLoansDatabase db = instance;
        if (db == null) {
          // Holding the application context keeps the shared database from pinning the context
          // passed in.
          Context appContext = context.getApplicationContext();
          RoomDatabase.Builder<SavedLoansDatabase> m =
              Room.databaseBuilder(appContext, SavedLoansDatabase.class, "saved_loans.db");
          m.addMigrations(SavedLoansDatabase.MIGRATION_1_2
              , SavedLoansDatabase.MIGRATION_2_3);
          SavedLoansDatabase newDb = (SavedLoansDatabase) m.build();
          instance = newDb;
          db = newDb;
        }

        return db;
      }
    }
  }
}
