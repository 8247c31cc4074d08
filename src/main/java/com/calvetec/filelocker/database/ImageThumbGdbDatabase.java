/*
 * Keeps a second store of image thumbnails in its own SQLite file, imagesGdb, with the same
 * imagesthumb table as ImageThumbDatabase; because the files differ, the two stores hold separate
 * rows. insertThumb writes a location and bytes, deleteThumb removes a row by id, and getAllThumbs
 * reads all rows back. A version change drops and recreates the table.
 */
package com.calvetec.filelocker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ImageThumbGdbDatabase extends SQLiteOpenHelper {

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "imagesGdb";
	public static final String TABLE_NAME = "imagesthumb";

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_BITMAP = "thumbimage_bitmap";
	public static final String COLUMN_LOCATION = "imagelocation";

	public ImageThumbGdbDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the rowid alias, so SQLite assigns it when insertThumb leaves it out.
		String createTableQuery = "CREATE TABLE " + TABLE_NAME + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_LOCATION
				+ " TEXT," + COLUMN_BITMAP + " TEXT" + ")";
		db.execSQL(createTableQuery);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);

	}

	public void insertThumb(ThumbRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_LOCATION, record.getLocation());
		values.put(COLUMN_BITMAP, record.getBitmap());

		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	/**
	 * Opens the writable database, creating the file and table first if they do not exist, and
	 * then closes it.
	 */
	public void closeDatabase() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.close();
	}

	public void deleteThumb(ThumbRecord record) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, COLUMN_ID + " = ? ",
				new String[] { String.valueOf(record.getThumbId()) });
	}

	public ArrayList getAllThumbs() {
		ArrayList list = new ArrayList();
		String selectQuery = "SELECT * FROM " + TABLE_NAME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				ThumbRecord record = new ThumbRecord();
				// Columns are read by position in creation order, and the id text is parsed back
				// to an int.
				record.setThumbId(Integer.parseInt(cursor.getString(0)));
				record.setLocation(cursor.getString(1));
				record.setBitmap(cursor.getBlob(2));
				list.add(record);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return list;
	}
}
