/*
 * Maps SelectedCountry objects to and from rows of the SelectedCountry table through Room. Writes
 * use insertion or update adapters, or shared statements that are built once in the constructor
 * and reused. Each write runs inside a begin, mark-successful, end transaction, so a thrown
 * exception rolls the change back. Reads filter by signalType: getCountries and isEmpty query once
 * on the calling thread, while getHistoryCountries and getSelectedCountries return Flows that
 * rerun their query whenever the SelectedCountry table changes. The stations list is stored as one
 * text column through Converters, and booleans are stored as 0/1 integers.
 */
package group.radio.point.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.radio.point.data.database.Converters;
import group.radio.point.data.models.SelectedCountry;
import group.radio.point.data.models.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedCountryDao_Impl implements SelectedCountryDao {
  // Database that every statement, transaction and query here runs against; it is also handed to
  // each adapter and shared statement so they compile against the same connection.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a row that clashes with an existing one on a unique key replaces it
  // instead of failing the insert.
  private final EntityInsertionAdapter<SelectedCountry> __insertionAdapterOfSelectedCountry;

  // Only the update half of this adapter is used, by updateCountries.
  private final EntityDeletionOrUpdateAdapter<SelectedCountry> __updateAdapterOfSelectedCountry;

  // A shared statement is compiled once and lent out by acquire; every caller releases it in a
  // finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCountry;

  private final SharedSQLiteStatement __preparedStmtOfUncheckAllCountries;

  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public SelectedCountryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedCountry = new EntityInsertionAdapter<SelectedCountry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SelectedCountry` (`id`,`countryCode`,`countryName`,`stations`,`isActive`,`isInHistory`,`signalType`) VALUES (?,?,?,?,?,?,?)";
      }

      // Bind indexes 1 to 7 must follow the column order in the INSERT text above; a null id, code
      // or name is written as SQL NULL.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SelectedCountry entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCountryCode());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCountryName());
        }
        // The station list is flattened to a single string for the stations column, and a null
        // result from the converter is stored as NULL.
        final String _tmp = Converters.INSTANCE.fromArrayList(entity.getStations());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Booleans become integers, so isActive true binds 1 and false binds 0, matching the 1 and
        // 0 used in the WHERE clauses of the queries below.
        statement.bindLong(5, entity.isActive() ? 1L : 0L);
        statement.bindLong(6, entity.isInHistory() ? 1L : 0L);
        statement.bindLong(7, entity.getSignalType());
      }
    };
    this.__updateAdapterOfSelectedCountry = new EntityDeletionOrUpdateAdapter<SelectedCountry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `SelectedCountry` SET `id` = ?,`countryCode` = ?,`countryName` = ?,`stations` = ?,`isActive` = ?,`isInHistory` = ?,`signalType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SelectedCountry entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCountryCode());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCountryName());
        }
        final String _tmp = Converters.INSTANCE.fromArrayList(entity.getStations());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.isActive() ? 1L : 0L);
        statement.bindLong(6, entity.isInHistory() ? 1L : 0L);
        statement.bindLong(7, entity.getSignalType());
        // Index 8 feeds the WHERE clause with the same id written into the SET part, so each
        // entity updates the row that already carries its id.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateCountry = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SelectedCountry SET isActive = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUncheckAllCountries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows that are currently active are touched, so already inactive rows are not
        // rewritten.
        final String _query = "UPDATE SelectedCountry SET isActive = 0 WHERE isActive = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row but keeps the table and its schema.
        final String _query = "DELETE FROM SelectedCountry";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SelectedCountry country) {
    // Guards against running this blocking call inside a suspending Room transaction on the same
    // thread.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfSelectedCountry.insert(country);
      // Without this mark, endTransaction rolls the insert back; an exception from the adapter
      // skips it and therefore undoes the write.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<SelectedCountry> country) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Row ids come back in the same order as the input list, one per entity.
      List<Long> _result = this.__insertionAdapterOfSelectedCountry.insertAndReturnIdsList(country);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int updateCountries(final List<SelectedCountry> selectedCountries) {
    this.__db.assertNotSuspendingTransaction();
    int _result = 0;
    this.__db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows changed, so an entity whose id matches no
      // stored row adds 0 to the result.
      _result += this.__updateAdapterOfSelectedCountry.handleMultiple(selectedCountries);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int updateCountry(final Long id, final boolean isActive) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateCountry.acquire();
    int _argIndex = 1;
    // Parameters are bound before the transaction opens; index 1 is the new flag and index 2 the
    // id in the WHERE clause.
    _stmt.bindLong(_argIndex, isActive ? 1L : 0L);
    _argIndex = 2;
    // A null id binds NULL, and in SQL `id = NULL` matches no row, so the call then returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      // The statement is released only after the transaction has ended, so it is returned to the
      // shared slot whether the update succeeded or threw.
      this.__preparedStmtOfUpdateCountry.release(_stmt);
    }
  }

  @Override
  public void uncheckAllCountries() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUncheckAllCountries.acquire();
    this.__db.beginTransaction();
    try {
      // The count of changed rows is discarded here because the method returns nothing.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUncheckAllCountries.release(_stmt);
    }
  }

  @Override
  public void dropTable() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDropTable.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDropTable.release(_stmt);
    }
  }

  @Override
  public List<SelectedCountry> getCountries(final int signalType) {
    final String _sql = "SELECT * FROM SelectedCountry WHERE signalType = ?";
    // Room pools query objects; this one has a single argument slot for signalType and is released
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signalType);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Looking columns up by name and throwing when one is missing surfaces a mismatch between
      // the table and this mapping instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfStations = CursorUtil.getColumnIndexOrThrow(_cursor, "stations");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isInHistory");
      final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
      // The list is presized to the row count, so an empty result gives an empty list, not null.
      final List<SelectedCountry> _result = new ArrayList<SelectedCountry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedCountry _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStations)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStations);
        }
        final List<Station> _tmpStations;
        // The converter also receives a null string when the stations column is NULL.
        _tmpStations = Converters.INSTANCE.fromString(_tmp);
        final boolean _tmpIsActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        // Any non-zero value reads as true, for example 2 becomes true and only 0 becomes false.
        _tmpIsActive = _tmp_1 != 0;
        final boolean _tmpIsInHistory;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInHistory);
        _tmpIsInHistory = _tmp_2 != 0;
        final int _tmpSignalType;
        _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
        // Constructor arguments follow the same seven-field order used when binding inserts.
        _item = new SelectedCountry(_tmpId,_tmpCountryCode,_tmpCountryName,_tmpStations,_tmpIsActive,_tmpIsInHistory,_tmpSignalType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are given back even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<SelectedCountry>> getHistoryCountries(final int signalType) {
    final String _sql = "SELECT * FROM SelectedCountry WHERE signalType = ? AND isInHistory = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signalType);
    // createFlow observes the named table and reruns this Callable on every change, emitting a
    // fresh list each time; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.__db, false, new String[] {"SelectedCountry"}, new Callable<List<SelectedCountry>>() {
      @Override
      @Nullable
      public List<SelectedCountry> call() throws Exception {
        // The captured statement, with signalType already bound, is reused for every rerun, so its
        // arguments never change for the life of the Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfStations = CursorUtil.getColumnIndexOrThrow(_cursor, "stations");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isInHistory");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final List<SelectedCountry> _result = new ArrayList<SelectedCountry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SelectedCountry _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStations);
            }
            final List<Station> _tmpStations;
            _tmpStations = Converters.INSTANCE.fromString(_tmp);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            final boolean _tmpIsInHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsInHistory);
            _tmpIsInHistory = _tmp_2 != 0;
            final int _tmpSignalType;
            _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
            _item = new SelectedCountry(_tmpId,_tmpCountryCode,_tmpCountryName,_tmpStations,_tmpIsActive,_tmpIsInHistory,_tmpSignalType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay alive because later table
          // changes rerun the query.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is garbage collected, since no
      // single run knows it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SelectedCountry>> getSelectedCountries(final int signalType) {
    // Same mapping as the history query, but it keeps rows whose isActive is 1 instead of
    // isInHistory, still filtered by signalType.
    final String _sql = "SELECT * FROM SelectedCountry WHERE isActive = 1 AND signalType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signalType);
    return CoroutinesRoom.createFlow(this.__db, false, new String[] {"SelectedCountry"}, new Callable<List<SelectedCountry>>() {
      @Override
      @Nullable
      public List<SelectedCountry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfStations = CursorUtil.getColumnIndexOrThrow(_cursor, "stations");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isInHistory");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final List<SelectedCountry> _result = new ArrayList<SelectedCountry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SelectedCountry _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStations);
            }
            final List<Station> _tmpStations;
            _tmpStations = Converters.INSTANCE.fromString(_tmp);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            final boolean _tmpIsInHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsInHistory);
            _tmpIsInHistory = _tmp_2 != 0;
            final int _tmpSignalType;
            _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
            _item = new SelectedCountry(_tmpId,_tmpCountryCode,_tmpCountryName,_tmpStations,_tmpIsActive,_tmpIsInHistory,_tmpSignalType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public boolean isEmpty() {
    // The comparison yields one row holding 1 or 0; with 3 stored rows, COUNT gives 3, 3 == 0
    // gives 0, and the method returns false.
    final String _sql = "SELECT (SELECT COUNT(*) FROM SelectedCountry) == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final boolean _result;
      // If the cursor has no row at all, the method falls back to false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
