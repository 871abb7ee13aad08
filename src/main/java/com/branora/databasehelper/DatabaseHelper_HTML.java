/*
 * Looks up one HTML snippet by name in MST_HTML of the bundled database CSAB_NIT52.s3db.
 */
package com.branora.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper_HTML extends SQLiteAssetHelper{

	public DatabaseHelper_HTML(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);	}
		
	
	public String select_HTML(String message) 
	{
		
		String html="";

		SQLiteDatabase db=this.getReadableDatabase();
		
		// A null message becomes the literal key "null", which is then bound as the query
		// parameter.
		String message1= ""+message;
		String query="select HTMLValue from MST_HTML where HTMLName=?";
		Cursor cursor=db.rawQuery(query, new String[]{message1});
	
		if(cursor.moveToFirst()){
			do{

		// Later matches overwrite earlier ones. No match returns "", and a NULL HTMLValue returns
		// null.
		html=cursor.getString(cursor.getColumnIndex("HTMLValue"));
			}
			 while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return html;
	}

}
