/*
 * Gives the app its SQLite database: SQLiteOpenHelper calls onCreate when the file has no schema
 * yet, and onUpgrade when the stored version is below DATABASE_VERSION.
 */
package fenvarel.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the songs database; an upgrade drops the table and creates it again.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes installed copies run onUpgrade, which loses every stored row.
	 */
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "Ringtones.db";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBStructure.SQL_CREATE_SONG_INFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DBStructure.SQL_DELETE_SONG_INFO);
		onCreate(db);
	}
}
