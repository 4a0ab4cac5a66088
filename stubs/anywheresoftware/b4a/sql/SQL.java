// Stand-in for the B4A SQL library over android.database.sqlite; written from this project's callers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	/** Opens dir/file; with create the file is made when missing. */
	public void Initialize(String dir, String file, boolean create) {
		int flags = create ? SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READWRITE;
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null, flags);
	}
	public boolean IsInitialized() { return db != null; }
	public void ExecNonQuery(String sql) { db.execSQL(sql); }
	/** Binds the list's items (String, numbers, Boolean, byte[], null) to the ? placeholders. */
	public void ExecNonQuery2(String sql, List args) { db.execSQL(sql, args.getObject().toArray()); }
	public Cursor ExecQuery(String sql) { return db.rawQuery(sql, null); }
	public Cursor ExecQuery2(String sql, String[] args) { return db.rawQuery(sql, args); }
	public String ExecQuerySingleResult(String sql) { return ExecQuerySingleResult2(sql, null); }
	/** The first column of the first row, or null when there is no row. */
	public String ExecQuerySingleResult2(String sql, String[] args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
	public void BeginTransaction() { db.beginTransaction(); }
	public void TransactionSuccessful() { db.setTransactionSuccessful(); }
	public void EndTransaction() { db.endTransaction(); }
	public void Close() {
		if (db != null) db.close();
		db = null;
	}

	/** A query's result, read by column name at the current position. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		private int col(String name) { return getObject().getColumnIndexOrThrow(name); }
		/** NULL gives null. */
		public String GetString(String column) { return getObject().getString(col(column)); }
		/** NULL gives 0. */
		public int GetInt(String column) {
			int i = col(column);
			return getObject().isNull(i) ? 0 : getObject().getInt(i);
		}
		/** NULL gives null. */
		public byte[] GetBlob(String column) {
			int i = col(column);
			return getObject().isNull(i) ? null : getObject().getBlob(i);
		}
		public int getRowCount() { return getObject().getCount(); }
		public void setPosition(int row) { getObject().moveToPosition(row); }
		public int getColumnCount() { return getObject().getColumnCount(); }
		public String GetColumnName(int index) { return getObject().getColumnName(index); }
		public void Close() { getObject().close(); }
	}
}
