/*
 * Returns the ID and short name of colleges from the bundled database CSAB_NIT52.s3db, sorted by
 * short name. An id of 0 returns all colleges; any other id returns only colleges of that type.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperSelectCollege extends SQLiteAssetHelper{
    ArrayList<GetterSetter_College> arraycollege=new ArrayList<GetterSetter_College>();
	@SuppressLint("SdCardPath") 
	public DatabaseHelperSelectCollege(Context context){
		super(context, "CSAB_NIT52.s3db", null, 52);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	@SuppressLint("NewApi")
	public ArrayList<GetterSetter_College> select_colleges(int selected_category_id) {
		arraycollege = new ArrayList<GetterSetter_College>();

		SQLiteDatabase db=this.getReadableDatabase();
		int cid=selected_category_id;

		String select_branch="";
		// 0 means all college types
		if(cid == 0)
		{
			// Grouping by CollegeName gives one row per distinct name. SQLite takes the bare
			// CollegeID and CollegeShortName from one row of each group, so colleges with the same
			// name collapse into one entry.
			select_branch="select CollegeID,CollegeShortName from INS_College group by CollegeName order by CollegeShortName";
		}
		else
		{
			
			// Any non-zero id filters on CollegeTypeID; an id with no colleges gives an empty
			// list.
			select_branch="select CollegeID,CollegeShortName from INS_College where CollegeTypeID="+cid+ " group by CollegeName	order by CollegeShortName";
		}
		Cursor cursor=db.rawQuery(select_branch,null);
		if(cursor.moveToFirst()){
			do{
				GetterSetter_College obj=new GetterSetter_College();

				obj.setCollegecommanname(cursor.getString(cursor.getColumnIndex("CollegeShortName")).toString());
				// CollegeID is read as text and parsed, so a NULL ID throws at toString.
				obj.setCollegeid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CollegeID")).toString()));

				arraycollege.add(obj);
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return arraycollege;
	}
	
}
