/*
 * Holds the SQL text and the names for the single songs table; the column order in the CREATE
 * statement (id, name, category, favourite, showName) is what index-based reads of SELECT * rows
 * depend on.
 */
package fenvarel.sql;

import android.provider.BaseColumns;

public class DBStructure {

	 private static final String COMMA_SEP = ",";
	    private static final String TEXT_TYPE = " TEXT";

	    /**
	     * id is INTEGER PRIMARY KEY, so SQLite fills it when an insert omits it; every other
	     * column is TEXT, so the favourite flag is stored as a string such as "0" or "1".
	     */
	    public static final String SQL_CREATE_SONG_INFO =
	            "CREATE TABLE " + SongInfo.TABLE_SONGS +
	            "("+SongInfo.COLUMN_SONG_ID+" INTEGER PRIMARY KEY,"+ SongInfo.COLUMN_SONG_NAME + TEXT_TYPE + COMMA_SEP +
	                    SongInfo.COLUMN_SONG_CATEGORY + TEXT_TYPE + COMMA_SEP + SongInfo.COLUMN_IS_FAV + TEXT_TYPE + COMMA_SEP +
	            		SongInfo.COLUMN_SONG_SHOW_NAME + TEXT_TYPE +
	                    ")";

	    /**
	     * IF EXISTS makes the drop do nothing when the table is absent.
	     */
	    public static final String SQL_DELETE_SONG_INFO =
	            "DROP TABLE IF EXISTS " + SongInfo.TABLE_SONGS;

	    /* Inner class that defines the table contents */
	    public static abstract class SongInfo implements BaseColumns {
	        public static final String TABLE_SONGS = "songs";
	        public static final String COLUMN_SONG_ID = "id";
	        public static final String COLUMN_SONG_NAME = "name";
	        public static final String COLUMN_SONG_CATEGORY = "category";
	        public static final String COLUMN_IS_FAV = "favourite";
	        public static final String COLUMN_SONG_SHOW_NAME = "showName";
	    }

}
