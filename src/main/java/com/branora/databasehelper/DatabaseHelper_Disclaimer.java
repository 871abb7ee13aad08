/*
 * Returns the DisclaimerText of MST_Disclaimer from the bundled database CSAB_NIT52.s3db as one
 * string.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper_Disclaimer extends SQLiteAssetHelper{
	
	@SuppressLint("SdCardPath")
	public DatabaseHelper_Disclaimer(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);
		
	}

	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public String Select_Detail() {
		String dd="";



		String query = "select * from MST_Disclaimer";

		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// Each row overwrites the string, so with several rows only the last one read is returned;
		// with no rows the result is "".
		if (cursor.moveToFirst()) {
			do {


				// A NULL text comes back as "null" because of the empty-string prefix.
				dd="" + cursor.getString(cursor.getColumnIndex("DisclaimerText"));

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return dd;
	}
}
