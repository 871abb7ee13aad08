/*
 * Lists every state from LOC_State in the bundled database CSAB_NIT52.s3db (version 52, opened
 * through SQLiteAssetHelper), sorted by StateName, with each name stored in a GetterSetter_City
 * through setCityname.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_City;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperCity extends SQLiteAssetHelper{
	ArrayList<GetterSetter_City> arraylist_city=new ArrayList<GetterSetter_City>();

	@SuppressLint("SdCardPath") 
	public DatabaseHelperCity(Context context){
		super(context, "CSAB_NIT52.s3db", null, 52); 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	@SuppressLint("NewApi")
	public ArrayList<GetterSetter_City> select_City() {
		// The list field is replaced on every call, so a list returned earlier is not changed by
		// later calls.
		arraylist_city = new ArrayList<GetterSetter_City>();

		String  select_branch="SELECT * FROM LOC_State order by StateName";
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor=db.rawQuery( select_branch, null);

		// An empty table makes moveToFirst return false and the method returns an empty list.
		if(cursor.moveToFirst()){
			do{
				GetterSetter_City obj=new GetterSetter_City();
				
				
				// A NULL StateName makes toString throw NullPointerException.
				obj.setCityname(cursor.getString(cursor.getColumnIndex("StateName")).toString());
				

				arraylist_city.add(obj);
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		return arraylist_city;
	}

}
