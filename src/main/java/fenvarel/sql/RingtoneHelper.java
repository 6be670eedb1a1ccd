/*
 * Reads and writes the songs table through a DBHelper. Most public methods open the database from
 * mDbHelper, run one insert, query or update, and close it again, so calls share no open
 * connection. Queries select the columns listed in projection, which lets the helpers read name at
 * index 1, favourite at 3 and showName at 4. The favourite flag is kept as the text "1" or "0":
 * addFavourites and removeFavourites set it, and the favourite queries match it. insertSongs seeds
 * the table with the bundled ringtones.
 */
package fenvarel.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fenvarel.sql.DBStructure.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class RingtoneHelper{

	DBHelper mDbHelper;
	/**
	 * This order fixes the cursor indices used below: 0 id, 1 name, 2 category, 3 favourite, 4
	 * showName. Reordering it breaks cursorToName, cursorToshowName and the getString(3) reads.
	 */
	String[] projection = {
			SongInfo.COLUMN_SONG_ID,
			SongInfo.COLUMN_SONG_NAME,
			SongInfo.COLUMN_SONG_CATEGORY,
			SongInfo.COLUMN_IS_FAV,
			SongInfo.COLUMN_SONG_SHOW_NAME
		    };
	Context context;
	/**
	 * Creates one DBHelper per instance; the database itself is only opened inside the method
	 * calls.
	 */
	public RingtoneHelper(Context context){
		this.context = context;
		mDbHelper = new DBHelper(context);
	}
	
	/**
	 * Insert the bundled ringtones into the DB
	 */
	public void insertSongs(){
			// Every seeded row gets category "1" and favourite "0", so all of them come back from
			// getNameByCat("1") and none from getNameByFavourites("1") until addFavourites marks
			// one. Calling insertSongs again adds duplicate rows, since nothing checks for an
			// existing name and only id is unique.
			insertData(new Ringtones("ringtone0", "1" , "0","Ringtone 1"));
			insertData(new Ringtones("ringtone1", "1" , "0","Ringtone 2"));
			insertData(new Ringtones("ringtone2", "1" , "0","Ringtone 3"));
			insertData(new Ringtones("ringtone3", "1" , "0","Ringtone 4"));
			insertData(new Ringtones("ringtone4", "1" , "0","Ringtone 5"));
			insertData(new Ringtones("ringtone5", "1" , "0","Ringtone 6"));
			insertData(new Ringtones("ringtone6", "1" , "0","Ringtone 7"));
			insertData(new Ringtones("ringtone7", "1" , "0","Ringtone 8"));
			insertData(new Ringtones("ringtone8", "1" , "0","Ringtone 9"));
			insertData(new Ringtones("ringtone9", "1" , "0","Ringtone 10"));
			insertData(new Ringtones("ringtone10", "1" , "0","Ringtone 11"));
			insertData(new Ringtones("ringtone11", "1" , "0","Ringtone 12"));
			insertData(new Ringtones("ringtone12", "1" , "0","Ringtone 13"));
			insertData(new Ringtones("ringtone13", "1" , "0","Ringtone 14"));
			insertData(new Ringtones("ringtone14", "1" , "0","Ringtone 15"));
			insertData(new Ringtones("ringtone15", "1" , "0","Ringtone 16"));
			insertData(new Ringtones("ringtone16", "1" , "0","Ringtone 17"));
			insertData(new Ringtones("ringtone17", "1" , "0","Ringtone 18"));
			insertData(new Ringtones("ringtone18", "1" , "0","Ringtone 19"));
			insertData(new Ringtones("ringtone19", "1" , "0","Ringtone 20"));
			insertData(new Ringtones("ringtone20", "1" , "0","Ringtone 21"));
			insertData(new Ringtones("ringtone21", "1" , "0","Ringtone 22"));
			insertData(new Ringtones("ringtone22", "1" , "0","Ringtone 23"));
			insertData(new Ringtones("ringtone23", "1" , "0","Ringtone 24"));
			insertData(new Ringtones("ringtone24", "1" , "0","Ringtone 25"));
			insertData(new Ringtones("ringtone25", "1" , "0","Ringtone 26"));
			insertData(new Ringtones("ringtone26", "1" , "0","Ringtone 27"));
			insertData(new Ringtones("ringtone27", "1" , "0","Ringtone 28"));
			insertData(new Ringtones("ringtone28", "1" , "0","Ringtone 29"));
			insertData(new Ringtones("ringtone29", "1" , "0","Ringtone 30"));
			insertData(new Ringtones("ringtone30", "1" , "0","Ringtone 31"));
			insertData(new Ringtones("ringtone31", "1" , "0","Ringtone 32"));
			insertData(new Ringtones("ringtone32", "1" , "0","Ringtone 33"));
			insertData(new Ringtones("ringtone33", "1" , "0","Ringtone 34"));
			insertData(new Ringtones("ringtone34", "1" , "0","Ringtone 35"));
			insertData(new Ringtones("ringtone35", "1" , "0","Ringtone 36"));
			insertData(new Ringtones("ringtone36", "1" , "0","Ringtone 37"));
			insertData(new Ringtones("ringtone37", "1" , "0","Ringtone 38"));
			insertData(new Ringtones("ringtone38", "1" , "0","Ringtone 39"));
			insertData(new Ringtones("ringtone39", "1" , "0","Ringtone 40"));
			insertData(new Ringtones("ringtone40", "1" , "0","Ringtone 41"));
			insertData(new Ringtones("ringtone41", "1" , "0","Ringtone 42"));
			insertData(new Ringtones("ringtone42", "1" , "0","Ringtone 43"));
			insertData(new Ringtones("ringtone44", "1" , "0","Ringtone 44"));
			insertData(new Ringtones("ringtone45", "1" , "0","Ringtone 45"));
	}
	/**
	 * Insert a song to sql DB
	 * */
	public long insertData(Ringtones songs) {
		      // gets the data repository in write mode
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		// Create a new map of values, where column names are the keys
		ContentValues values = new ContentValues();
		// No id is put, so SQLite assigns the next INTEGER PRIMARY KEY value; the returned row id
		// is -1 if the insert fails.
		values.put(SongInfo.COLUMN_SONG_NAME,songs.getName());// song Name
		values.put(SongInfo.COLUMN_SONG_CATEGORY,songs.getCategory());//Category Name
		values.put(SongInfo.COLUMN_IS_FAV, songs.getFavourite());
		values.put(SongInfo.COLUMN_SONG_SHOW_NAME, songs.getshowName());
		long inserted = db.insert(SongInfo.TABLE_SONGS, null,values);
		db.close();
		return inserted;
	}
	/**
	 * Get all the Category songs
	 * @param category the category whose songs has to be retrieved
	 * @return the list of songs in that category
	 */
	public ArrayList<String> getNameByCat(String category) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Define 'where' part of query.
		String selection = SongInfo.COLUMN_SONG_CATEGORY+ "= ?";
		// Specify arguments in placeholder order.
		String[] selectionArgs ={category};
		// The category is bound through the ? placeholder, so it is compared as a value rather
		// than spliced into the SQL; an unmatched category yields an empty list, not null.
		Cursor cursor = db.query( SongInfo.TABLE_SONGS, projection, selection, selectionArgs, null, null, null);
		ArrayList<String> nameList = new ArrayList<String>();
		// moveToFirst returns false on an empty result, which skips the do-while that would
		// otherwise read a row that isn't there.
		if (cursor!=null && cursor.moveToFirst()) {
			do{
			nameList.add(cursorToName(cursor));
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return nameList;
	}
	/**
	 * Returns the names (column 1) of rows whose favourite text equals favcat; for example "1"
	 * lists the favourites and "0" the rest, since the column stores those strings.
	 */
	public ArrayList<String> getNameByFavourites(String favcat) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Define 'where' part of query.
		String selection = SongInfo.COLUMN_IS_FAV+ "= ?";
		// Specify arguments in placeholder order.
		String[] selectionArgs ={favcat};
		Cursor cursor = db.query( SongInfo.TABLE_SONGS, projection, selection, selectionArgs, null, null, null);
		ArrayList<String> songList = new ArrayList<String>();
		if (cursor!=null && cursor.moveToFirst()) {
			do{
			songList.add(cursorToName(cursor));
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return songList;
	}
	/**
	 * Same favourite filter as getNameByFavourites, but returns showName (column 4) in the same
	 * row order.
	 */
	public ArrayList<String> getShowNameByFavourites(String favcat) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Define 'where' part of query.
		String selection = SongInfo.COLUMN_IS_FAV+ "= ?";
		// Specify arguments in placeholder order.
		String[] selectionArgs ={favcat};
		Cursor cursor = db.query( SongInfo.TABLE_SONGS, projection, selection, selectionArgs, null, null, null);
		ArrayList<String> songList = new ArrayList<String>();
		if (cursor!=null && cursor.moveToFirst()) {
			do{
			songList.add(cursorToshowName(cursor));
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return songList;
	}
	/**
	 * Looks up the favourite flag by raw name; returns null when no row matches and the first
	 * row's flag when several do, since only the row at moveToFirst is read.
	 */
	public String getFavByName(String name) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Define 'where' part of query.
		String selection = SongInfo.COLUMN_SONG_NAME+ "= ?";
		// Specify arguments in placeholder order.
		String[] selectionArgs ={name};
		Cursor cursor = db.query( SongInfo.TABLE_SONGS, projection, selection, selectionArgs, null, null, null);
		String favourite = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			favourite = cursor.getString(3);
		}
		cursor.close();
		db.close();
		return favourite;
	}
	
	
	/**
	 * Maps a show name back to the raw name (column 1), with the same rules: null on no match,
	 * first row on several.
	 */
	public String getNameByShowName(String showName) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Define 'where' part of query.
		String selection = SongInfo.COLUMN_SONG_SHOW_NAME+ "= ?";
		// Specify arguments in placeholder order.
		String[] selectionArgs ={showName};
		Cursor cursor = db.query( SongInfo.TABLE_SONGS, projection, selection, selectionArgs, null, null, null);
		String name = null;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			name = cursor.getString(1);
		}
		cursor.close();
		db.close();
		return name;
	}
	/**
	 * Category filter like getNameByCat, returning showName values instead of raw names.
	 */
	public ArrayList<String> getShowNameByCat(String category) {
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Define 'where' part of query.
		String selection = SongInfo.COLUMN_SONG_CATEGORY+ "= ?";
		// Specify arguments in placeholder order.
		String[] selectionArgs ={category};
		Cursor cursor = db.query( SongInfo.TABLE_SONGS, projection, selection, selectionArgs, null, null, null);
		ArrayList<String> nameList = new ArrayList<String>();
		if (cursor!=null && cursor.moveToFirst()) {
			do{
			nameList.add(cursorToshowName(cursor));
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return nameList;
	}
	/**
	 * Sets favourite to "1" on every row whose showName equals fav; an unknown show name updates
	 * nothing and raises no error, because the count returned by update is dropped.
	 */
	public void addFavourites(String fav) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		// New value for one column
		ContentValues values = new ContentValues();
		values.put(SongInfo.COLUMN_IS_FAV, "1");
		// Which row to update, based on the show name
		String selection = SongInfo.COLUMN_SONG_SHOW_NAME+ " = ?";
		String[] selectionArgs = { fav };
		db.update(SongInfo.TABLE_SONGS,values,selection,selectionArgs);
		db.close();
	}
	/**
	 * Reads the favourite flag by show name instead of raw name; null when no row matches, first
	 * match otherwise.
	 */
	public String getFavByShowName(String showName) {
			SQLiteDatabase db = mDbHelper.getReadableDatabase();
			// Define 'where' part of query.
			String selection = SongInfo.COLUMN_SONG_SHOW_NAME+ "= ?";
			// Specify arguments in placeholder order.
			String[] selectionArgs ={showName};
			Cursor cursor = db.query( SongInfo.TABLE_SONGS, projection, selection, selectionArgs, null, null, null);
			String favourite = null;
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				favourite = cursor.getString(3);
			}
			cursor.close();
			db.close();
			return favourite;
	}
	/**
	 * Mirror of addFavourites that writes "0", so the row drops out of getNameByFavourites("1").
	 */
	public void removeFavourites(String fav) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		// New value for one column
		ContentValues values = new ContentValues();
		values.put(SongInfo.COLUMN_IS_FAV, "0");
		// Which row to update, based on the show name
		String selection = SongInfo.COLUMN_SONG_SHOW_NAME + " = ?";
		String[] selectionArgs = { fav };
		db.update(SongInfo.TABLE_SONGS,values,selection,selectionArgs);
		db.close();
	}
	
	/**
	 * SELECT * returns columns in the table order from DBStructure, which matches the indices
	 * cursorToGetterSetter reads; an empty table gives an empty list.
	 */
	public List<Ringtones> getAllSongs() {
		List<Ringtones> songList = new ArrayList<Ringtones>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + SongInfo.TABLE_SONGS;
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Ringtones songs = cursorToGetterSetter(cursor);
				// Adding song to list
				songList.add(songs);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return songList;
	}
	
	/**
	 * Copies the columns by index 0 to 4, showName last.
	 */
	Ringtones cursorToGetterSetter(Cursor cursor) {
		Ringtones _song = new Ringtones();
		// These indices only hold for cursors whose columns come in the projection or SELECT *
		// order.
		_song.setID(cursor.getString(0));
		_song.setName(cursor.getString(1));
		_song.setCategory(cursor.getString(2));
		_song.setFavourite(cursor.getString(3));
		_song.setshowName(cursor.getString(4));
		return _song;
	}
	
	/**
	 * Index 1 is name under the projection order, so this is only valid for cursors built from
	 * projection.
	 */
	String cursorToName(Cursor cursor){	
		return cursor.getString(1);
	}
	String cursorToshowName(Cursor cursor){	
		return cursor.getString(4);
	}
	/**
	 * A null where clause deletes every row in songs; the int result of delete is autoboxed to
	 * Integer.
	 */
	public Integer deleteAllSongs(){
		return mDbHelper.getWritableDatabase()
		        .delete(SongInfo.TABLE_SONGS,null,null);
	}
}
