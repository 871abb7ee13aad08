/*
 * Keeps a single-row MST_AppVersion table in the CSAB_NIT52.s3db asset database, holding an app
 * version number and a dashboard message. Insert_Detail replaces the row and the two Select
 * methods read it back. update_DashBoardMessage changes only the message, so Insert_Detail must
 * first have created the row with AppVersionID 1. Every method opens its own database handle and
 * closes it before returning.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class AppVersion extends SQLiteAssetHelper 
{
	@SuppressLint("SdCardPath")
	public AppVersion(Context context) 
	{
		// Opens the asset database at schema version 52; the other helpers open the same file name
		// at the same version.
		super(context, "CSAB_NIT52.s3db", null, 52);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{

	}
	
	@SuppressLint("NewApi")
	public void Insert_Detail(int m,String dashmsg)
	{
		SQLiteDatabase sb = this.getWritableDatabase();
		// Deleting every row first keeps the table at one row, so repeated calls never stack
		// entries.
		sb.delete("MST_AppVersion", null, null);
		ContentValues values = new ContentValues();
		values.put("AppVersionID", 1);
		values.put("AppVersion", m);
		values.put("DashBoardMessage",dashmsg );
		sb.insert("MST_AppVersion", null, values);

		sb.close();
	}
	
	public int Select_Detail()
	{
		// Stays 0 when the table is empty.
		int versioncode =0;
		SQLiteDatabase sb = this.getReadableDatabase();
		Cursor cr = sb.rawQuery("select * from MST_AppVersion", null);
		if(cr.getCount()>0)
		{
			cr.moveToFirst();
			versioncode=cr.getInt(cr.getColumnIndex("AppVersion"));
		}
		cr.close();
		sb.close();
		return versioncode;
	}
	
	public String Select_DashBoardMessage()
	{
		String dashboardmessage="";
		SQLiteDatabase sb = this.getReadableDatabase();
		Cursor cr = sb.rawQuery("select * from MST_AppVersion", null);
		if(cr.getCount()>0)
		{
			cr.moveToFirst();
			// Appending to the empty string turns a null message into the text "null".
			dashboardmessage+=cr.getString(cr.getColumnIndex("DashBoardMessage"));
		}
		cr.close();
		sb.close();
		return dashboardmessage;
	}
	
	public void update_DashBoardMessage(String dashmsg)
	{
		SQLiteDatabase sb = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("DashBoardMessage",dashmsg );
		sb.update("MST_AppVersion", values, "AppVersionID=1", null);
		sb.close();

	}


}
