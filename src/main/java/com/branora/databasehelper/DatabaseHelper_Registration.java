/*
 * Keeps a local registration record in its own database file, acpc_registration.db, separate from
 * the bundled college database. onCreate builds the table the first time the file is opened;
 * Insert_Detail writes a row and Select_Detail reads all rows back as GetterSetter_Registration
 * objects. Each method opens the database and closes it before returning.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.branora.gettersetter.GetterSetter_Registration;

import java.util.ArrayList;

public class DatabaseHelper_Registration extends SQLiteOpenHelper {

	/**
	 * These column names are shared by the create statement and the insert. Select_Detail repeats
	 * the same names as literals, so renaming a constant means changing those literals too.
	 */
	public static final String TABLE = "Registration";
	public static final String COLUMN_ID = "Serial";
	public static final String COLUMN_IMEI = "IMEI";
	public static final String COLUMN_Name = "Name";
	public static final String COLUMN_Mobile = "Mobile";
	public static final String COLUMN_Email = "Email";
	public static final String COLUMN_City = "City";
	public static final String COLUMN_StoreDate = "StoreDate";
	public static final String COLUMN_Remarks = "Remarks";

	
	 private static final String DATABASE_NAME = "acpc_registration.db";
	private static final int DATABASE_VERSION = 1;

	ArrayList<GetterSetter_Registration> arraycollege;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table " + TABLE +"(" 
			+ COLUMN_ID + " integer primary key autoincrement, " 
	+ COLUMN_IMEI + " text, " 
			+ COLUMN_Name + " text, " 
	+ COLUMN_Mobile + " text, " 
	+ COLUMN_Email + " text, "
	+ COLUMN_City + " text, " 
	+ COLUMN_StoreDate + " text, " 
	+ COLUMN_Remarks+ " text);";

	@SuppressLint("SdCardPath")
	public DatabaseHelper_Registration(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// SQLiteOpenHelper calls this only when the database file is first created, so a change to
		// DATABASE_CREATE does not reach a file that already exists.
		database.execSQL(DATABASE_CREATE);
	}

	@SuppressLint("NewApi")
	public void Insert_Detail(String imei,String name, String Mobile,String email, String city, String storeDate
	) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Serial is always written as 1, so the table holds at most one row. A later insert breaks
		// the primary key, and db.insert returns -1 instead of throwing, leaving the first row in
		// place.
		values.put(COLUMN_ID, "1");
		values.put(COLUMN_IMEI, imei);
		values.put(COLUMN_Name, name);
		values.put(COLUMN_Mobile,Mobile);
		values.put(COLUMN_Email,email);
		values.put(COLUMN_City, city);
		values.put(COLUMN_StoreDate, storeDate);
		values.put(COLUMN_Remarks, "nothing");

		
		db.insert(TABLE, null, values);
		db.close();
	}

	public ArrayList<GetterSetter_Registration> Select_Detail() {
		ArrayList<GetterSetter_Registration> arrayregistation = new ArrayList<GetterSetter_Registration>();

		String selectQuery = "SELECT * FROM " + TABLE ;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.d("Rajkot", cursor.getCount()+"");
		if (cursor.moveToFirst()) {
			do {
				GetterSetter_Registration obj = new GetterSetter_Registration();
				// Every column is read with toString, so a NULL in any column throws
				// NullPointerException here. For example, a null email passed to Insert_Detail
				// causes this.
				obj.setSerial(cursor.getString(cursor.getColumnIndex("Serial")).toString());
				obj.setIMEI(cursor.getString(cursor.getColumnIndex("IMEI")).toString());
				obj.setName((cursor.getString(cursor.getColumnIndex("Name")).toString()));
				obj.setMobile((cursor.getString(cursor.getColumnIndex("Mobile")).toString()));
				obj.setEmail((cursor.getString(cursor.getColumnIndex("Email")).toString()));
				obj.setCity((cursor.getString(cursor.getColumnIndex("City")).toString()));
				obj.setStore_Date((cursor.getString(cursor.getColumnIndex("StoreDate")).toString()));
				obj.setRemarks((cursor.getString(cursor.getColumnIndex("Remarks")).toString()));
				arrayregistation.add(obj);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return arrayregistation;
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
