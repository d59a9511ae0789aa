package quavalin.android.voicecalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's store of income and expense records. Amounts are kept in cents, negative for an
 * expense; dates are "yyyy-MM-dd", so a text range selects whole days.
 */
public class DataHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "voicecalculator.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "expense";

	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, value INTEGER, detail TEXT, ondate TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public long insert(int cents, String detail, String ondate) {
		ContentValues values = new ContentValues();
		values.put("value", cents);
		values.put("detail", detail);
		values.put("ondate", ondate);
		return getWritableDatabase().insert(TABLE_NAME, null, values);
	}

	/** Records from start to end, both inclusive; both null means every record. */
	public ArrayList<ExpenseInfo> selectAll(String start, String end) {
		ArrayList<ExpenseInfo> list = new ArrayList<ExpenseInfo>();
		boolean all = start == null && end == null;
		Cursor cursor = getReadableDatabase().query(TABLE_NAME,
				new String[] { "id", "value", "detail", "ondate" },
				all ? null : "ondate BETWEEN ? AND ?",
				all ? null : new String[] { start, end }, null, null, "ondate, id");
		while (cursor.moveToNext()) {
			list.add(new ExpenseInfo(cursor.getInt(0), cursor.getInt(1),
					cursor.getString(2), cursor.getString(3)));
		}
		cursor.close();
		return list;
	}

	/** Sum in cents of the income (pos) or expense records from start to end; 0 when none. */
	public int SumExpenseAll(String start, String end, boolean pos) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT SUM(value) FROM " + TABLE_NAME
				+ " WHERE value " + (pos ? "> 0" : "< 0") + " AND ondate BETWEEN ? AND ?",
				new String[] { start, end });
		int sum = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return sum;
	}

	public void deleteSelected(int id) {
		getWritableDatabase().delete(TABLE_NAME, "id = ?",
				new String[] { Integer.toString(id) });
	}

	public void deleteAll() {
		getWritableDatabase().delete(TABLE_NAME, null, null);
	}
}
