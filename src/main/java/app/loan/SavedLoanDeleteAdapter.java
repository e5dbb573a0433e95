/*
 * Binds a SavedLoan's _id as the sole parameter of a DELETE on basetable, so only the key selects
 * the row. A null _id binds NULL and deletes nothing.
 */
package app.loan;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavedLoanDeleteAdapter extends EntityDeletionOrUpdateAdapter<SavedLoan> {
  public SavedLoanDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `basetable` WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, SavedLoan entity) {
    if (entity._id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity._id);
    }
  }
}
