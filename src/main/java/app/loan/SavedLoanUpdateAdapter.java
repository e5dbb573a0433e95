/*
 * Supplies an UPDATE for basetable that rewrites all fifteen columns of the row whose _id matches,
 * with values taken from a SavedLoan. Placeholders 1 to 15 take the new values in column order,
 * and placeholder 16 takes _id again for the WHERE clause. The row is therefore found by the
 * object's current _id, and that same value is written back into the _id column.
 * SavedLoanDaoImpl.update runs this inside a transaction.
 */
package app.loan;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedLoanUpdateAdapter extends EntityDeletionOrUpdateAdapter<SavedLoan> {
  public SavedLoanUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint failure throw, so the DAO's transaction rolls back and no
    // partial update is kept.
    return "UPDATE OR ABORT `basetable` SET `_id` = ?,`amount` = ?,`period` = ?,`spinner` = ?,`date` = ?,`interest` = ?,`radio` = ?,`amount2` = ?,`date2` = ?,`checkbox` = ?,`spinner2` = ?,`radio2` = ?,`name` = ?,`spinnerq` = ?,`payment` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, SavedLoan entity) {
    // Indexes 1 to 15 follow the SET list order; for example, index 7 is radio and index 13 is
    // name. Each null field binds SQL NULL, which clears that column in the stored row.
    if (entity._id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity._id);
    }

    if (entity.amount == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.amount);
    }

    if (entity.period == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.period);
    }

    if (entity.spinner == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, entity.spinner);
    }

    if (entity.date == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.date);
    }

    if (entity.interest == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.interest);
    }

    if (entity.radio == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.radio);
    }

    if (entity.amount2 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.amount2);
    }

    if (entity.date2 == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.date2);
    }

    if (entity.checkbox == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.checkbox);
    }

    if (entity.spinner2 == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.spinner2);
    }

    if (entity.radio2 == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.radio2);
    }

    if (entity.name == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.name);
    }

    if (entity.spinnerq == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, entity.spinnerq);
    }

    if (entity.payment == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.payment);
    }

    // Index 16 is the WHERE placeholder. A null _id binds NULL here, and since "_id = NULL" is
    // never true, the update then changes no rows.
    if (entity._id == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, entity._id);
    }
  }
}
