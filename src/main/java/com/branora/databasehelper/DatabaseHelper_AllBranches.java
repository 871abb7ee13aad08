/*
 * Summarises intake per system branch from the bundled database CSAB_NIT52.s3db: total seats and
 * the number of distinct colleges, returned as AllBranchBean rows. select_Allbranches covers every
 * branch, and filter_Branch runs the same aggregate limited to branch names that contain a search
 * text. Both build a fresh list and close the database before returning.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.AllBranchBean;
import com.branora.gettersetter.GetterSetter_CollegewiseBranchIntake;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.util.ArrayList;

public class DatabaseHelper_AllBranches extends SQLiteAssetHelper {

	ArrayList<GetterSetter_CollegewiseBranchIntake> arraycollege=new ArrayList<GetterSetter_CollegewiseBranchIntake>();
	@SuppressLint("SdCardPath")
	File dbfile;
	public DatabaseHelper_AllBranches(Context context){
		super(context, "CSAB_NIT52.s3db", null, 52);
	}


	@SuppressLint("NewApi")
	public ArrayList<AllBranchBean> select_Allbranches() {

		ArrayList<AllBranchBean> arraylist_allbranch=new ArrayList<AllBranchBean>();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor;
		
		
		  // Rows are grouped by SystemBranchID and sorted by Sequence, then by proper name.
		  // Sum_Intake and Total_College come back as HTML fragments: intakes of 60 and 60 across
		  // two colleges give "<b>120</b> Intake " and "in <b>2</b> Colleges".
		  String query="select INS_Intake.IntakeID as _id,INS_SystemBranch.SystemBranchID as SYSBranchID,'<b>'||sum(INS_Intake.Intake)||'</b> Intake ' as Sum_Intake,'in <b>'||count(distinct INS_Intake.CollegeID)||'</b> Colleges' as Total_College, INS_SystemBranch.SystemBranchProperName as Branch from INS_Intake,INS_Branch,INS_SystemBranch where INS_Intake.BranchID=INS_Branch.BranchID and INS_Branch.SystemBranchID=INS_SystemBranch.SystemBranchID group by INS_Branch.SystemBranchID order by INS_SystemBranch.Sequence,INS_SystemBranch.SystemBranchProperName";
		 
		cursor=db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {

				AllBranchBean obj = new AllBranchBean();


				// The bean's branch ID comes from SYSBranchID, not from the _id column.
				obj.setBranchID(cursor.getString(cursor.getColumnIndex("SYSBranchID")));
				obj.setBranch(cursor.getString(cursor.getColumnIndex("Branch")));
				obj.setSum_Intake(cursor.getString(cursor.getColumnIndex("Sum_Intake")));
				obj.setTotal_College(cursor.getString(cursor.getColumnIndex("Total_College")));
				

				arraylist_allbranch.add(obj);



			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return arraylist_allbranch;
	}
	
	public ArrayList<AllBranchBean> filter_Branch(String text) {

		ArrayList<AllBranchBean> arraylist_allbranch=new ArrayList<AllBranchBean>();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cursor;

		
		  // The LIKE test filters rows before GROUP BY. Because it tests the branch name, each
		  // matching branch still keeps its full totals.
		  String query="select INS_Intake.IntakeID as _id,INS_SystemBranch.SystemBranchID as SYSBranchID,'<b>'||sum(INS_Intake.Intake)||'</b> Intake ' as Sum_Intake,'in <b>'||count(distinct INS_Intake.CollegeID)||'</b> Colleges' as Total_College, INS_SystemBranch.SystemBranchProperName as Branch from INS_Intake,INS_Branch,INS_SystemBranch where INS_Intake.BranchID=INS_Branch.BranchID and INS_Branch.SystemBranchID=INS_SystemBranch.SystemBranchID and INS_SystemBranch.SystemBranchProperName like ?" +
		  		" group by INS_Branch.SystemBranchID order by INS_SystemBranch.Sequence,INS_SystemBranch.SystemBranchProperName";
		 

		// The text is bound as a parameter and wrapped in %, so "mech" matches any name containing
		// it. SQLite's LIKE ignores ASCII case, an empty text matches every non-NULL name, and a %
		// or _ in the text acts as a wildcard.
		cursor=db.rawQuery(query, new String[]{"%"+text+"%"});
		if (cursor.moveToFirst()) {
			do {
				AllBranchBean obj = new AllBranchBean();
				obj.setBranchID(cursor.getString(cursor.getColumnIndex("SYSBranchID")));
				obj.setBranch(cursor.getString(cursor.getColumnIndex("Branch")));
				obj.setSum_Intake(cursor.getString(cursor.getColumnIndex("Sum_Intake")));
				obj.setTotal_College(cursor.getString(cursor.getColumnIndex("Total_College")));
				arraylist_allbranch.add(obj);

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return arraylist_allbranch;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
}
