/*
 * Lists the intake of each branch for one college and one quota from the bundled database
 * CSAB_NIT52.s3db, ordered by branch admission code. Each row becomes a
 * GetterSetter_CollegewiseBranchIntake in a list built fresh on every call.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_CollegewiseBranchIntake;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperCollegewiseIntake extends SQLiteAssetHelper {
	@SuppressLint("SdCardPath")
	public DatabaseHelperCollegewiseIntake(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);

	}

	@SuppressLint("NewApi")
	public ArrayList<GetterSetter_CollegewiseBranchIntake> select_Branch(long id, int quotaid)
	{
		ArrayList<GetterSetter_CollegewiseBranchIntake> arrayall=new ArrayList<GetterSetter_CollegewiseBranchIntake>();

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor;
		
		// Branch joins admission code, system code and name with " - ". For example, 101, CE and
		// Civil Engineering give "101 - CE - Civil Engineering". Under SQLite's || rule, a NULL in
		// any part makes the whole Branch NULL.
		String query="select INS_Intake.CollegeID,INS_Branch.BranchAdmissionCode||' - '||INS_SystemBranch.SystemBranchCode||' - '||INS_Branch.BranchName as Branch,INS_Intake.Intake,INS_Intake.QuotaID from INS_Intake Inner join INS_Branch on INS_Intake.BranchID=INS_Branch.BranchID inner join INS_SystemBranch on INS_Branch.SystemBranchID=INS_SystemBranch.SystemBranchID Where INS_Intake.CollegeID="+id+" and INS_Intake.QuotaID="+quotaid+" order by INS_Branch.BranchAdmissionCode";
		cursor=db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {

				GetterSetter_CollegewiseBranchIntake obj = new GetterSetter_CollegewiseBranchIntake();

				// Dotted names such as INS_Intake.CollegeID resolve because getColumnIndex matches
				// on the part after the last dot. A NULL in any of these columns makes toString
				// throw.
				obj.setCollegeid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("INS_Intake.CollegeID")).toString()));
				obj.setBranchname(cursor.getString(cursor.getColumnIndex("Branch")).toString());
				obj.setIntake(cursor.getString(cursor.getColumnIndex("INS_Intake.Intake")).toString());
				obj.setQuota(cursor.getString(cursor.getColumnIndex("INS_Intake.QuotaID")).toString());
				arrayall.add(obj);
				
			

			}
			while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return arrayall;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
