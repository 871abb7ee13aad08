/*
 * Reads every row of MST_AppTitle from the bundled database CSAB_NIT52.s3db into
 * GetterSetter_AppTitle objects. The query has no ORDER BY, so rows come back in whatever order
 * SQLite returns them.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_AppTitle;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelper_AppTitle extends SQLiteAssetHelper {

	@SuppressLint("SdCardPath")
	public DatabaseHelper_AppTitle(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public ArrayList<GetterSetter_AppTitle> Select_Detail() {
		ArrayList<GetterSetter_AppTitle> getlist=new ArrayList<GetterSetter_AppTitle>();

		String query = "select * from MST_AppTitle";

		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// An empty table skips the loop and returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				GetterSetter_AppTitle setclassvalue = new GetterSetter_AppTitle();

				setclassvalue.setApptitleid(cursor.getInt(cursor.getColumnIndex("AppTitleID")));
				// AppName, ScreenName, Title and SubTitle must not be NULL, or toString throws
				// NullPointerException.
				setclassvalue.setAppname(cursor.getString(cursor.getColumnIndex("AppName")).toString());
				setclassvalue.setScreenname(cursor.getString(cursor.getColumnIndex("ScreenName")).toString());
				setclassvalue.setTitle(cursor.getString(cursor.getColumnIndex("Title")).toString());
				setclassvalue.setSubtitle(cursor.getString(cursor.getColumnIndex("SubTitle")).toString());
				// Remarks alone may be NULL: the empty-string prefix turns it into the text "null"
				// instead of failing.
				setclassvalue.setRemarks(""+cursor.getString(cursor.getColumnIndex("Remarks")));
				getlist.add(setclassvalue);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return getlist;
	}
	
}
