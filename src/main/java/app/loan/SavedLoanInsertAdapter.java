/*
 * Supplies the INSERT statement for basetable and fills its fifteen placeholders from a SavedLoan,
 * one field per column, in the order the column list names them. SavedLoanDaoImpl.insert runs it
 * inside a transaction and returns the new row's key.
 */
package app.loan;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedLoanInsertAdapter extends EntityInsertionAdapter<SavedLoan> {
  public SavedLoanInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation fail the statement with an exception, which in turn
    // makes the DAO's transaction roll back.
    return "INSERT OR ABORT INTO `basetable` (`_id`,`amount`,`period`,`spinner`,`date`,`interest`,`radio`,`amount2`,`date2`,`checkbox`,`spinner2`,`radio2`,`name`,`spinnerq`,`payment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, SavedLoan entity) {
    // Placeholder indexes are 1-based and follow the column list above. Index n must stay matched
    // to the nth column; for example, index 4 is spinner and index 15 is payment. A null field
    // binds SQL NULL through the explicit branch rather than being passed to bindString or
    // bindLong.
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

    // Integer fields are unboxed into bindLong. The null check before each one avoids a
    // NullPointerException from unboxing null.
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
  }
}
