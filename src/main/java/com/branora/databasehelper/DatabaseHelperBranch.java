/*
 * Lists the system branch names in INS_SystemBranch, ordered by the Sequence column and then by
 * name. select_Branch rebuilds the arraylist_branch field on each call and fills only the branch
 * name of each GetterSetter_Branch. It closes the cursor and the database before returning the
 * list.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_Branch;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperBranch extends SQLiteAssetHelper 
{
	ArrayList<GetterSetter_Branch> arraylist_branch  =new  ArrayList<GetterSetter_Branch>();

	@SuppressLint("SdCardPath")
	public DatabaseHelperBranch(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	@SuppressLint("NewApi")
	public ArrayList<GetterSetter_Branch> select_Branch() 
	{
		arraylist_branch = new ArrayList<GetterSetter_Branch>();
		SQLiteDatabase sb = this.getReadableDatabase();
		Cursor cr = sb.rawQuery("select * from INS_SystemBranch order by INS_SystemBranch.Sequence,INS_SystemBranch.SystemBranchProperName", null);
		if (cr.moveToFirst()) 
		{
			do 
			{
				GetterSetter_Branch gsb = new GetterSetter_Branch();
				// SystemBranchProperName must be non-null, because toString on a null value
				// throws.
				gsb.setBranchname(cr.getString(cr.getColumnIndex("SystemBranchProperName")).toString());
				arraylist_branch.add(gsb);
			} while (cr.moveToNext());
		}
		cr.close();
		sb.close();
		return arraylist_branch;
	}

}
