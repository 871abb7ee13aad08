/*
 * Supplies Cursors that list the colleges offering a given system branch, with one row per college
 * sorted by short name. Both queries alias IntakeID as _id and sum the intake of every college
 * branch mapped to that system branch. They also build a fees label and attach the CLOSING_RANK
 * subquery. filter_college adds a name search and a college-type filter to the same row shape.
 * Each method leaves the cursor on its first row and closes its database handle before returning
 * the cursor, which the caller must close.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelperBranchwise_Colleges extends SQLiteAssetHelper
{
	/**
	 * The college's last year cutoff in the branch of the row: the highest OPEN closing rank
	 * outside the home-state quota, null when it has none.
	 */
	private static final String CLOSING_RANK = "(select max(INS_Cutoff.ClosingRank) from INS_Cutoff,INS_Branch as CutoffBranch where INS_Cutoff.BranchID=CutoffBranch.BranchID and CutoffBranch.SystemBranchID=INS_Branch.SystemBranchID and INS_Cutoff.CollegeID=INS_Intake.CollegeID and INS_Cutoff.QuotaID>1 and INS_Cutoff.ReservationID=1) as ClosingRank";

	@SuppressLint("SdCardPath")
	public DatabaseHelperBranchwise_Colleges(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);
	}

	@SuppressLint("NewApi")
	public Cursor select_Branch(int branchid)
	{
		SQLiteDatabase sb = this.getReadableDatabase();
		// Fees is built in SQL, so a fee of 125000 reads "₹ 125000/- Year"; in SQLite, a null fee
		// makes the whole label null. branchid is concatenated into the SQL as an integer.
		Cursor cr = sb.rawQuery("select INS_Intake.IntakeID as _id,INS_Intake.CollegeID,sum(INS_Intake.Intake) as Intake,'₹ '||INS_College.Fees||'/- Year' as Fees,"+CLOSING_RANK+",INS_College.CollegeShortName,INS_Branch.BranchAdmissionCode from INS_Intake,INS_College,INS_Branch where INS_Intake.CollegeID=INS_College.CollegeID and INS_Intake.BranchID=INS_Branch.BranchID and INS_Intake.BranchID in (select BranchID from INS_Branch where SystemBranchID="+branchid+") group by INS_Intake.CollegeID,INS_College.CollegeShortName order by INS_College.CollegeShortName", null);
		if (cr != null)
		{
			cr.moveToFirst();
		}
		sb.close();
		return cr;
	}

	public Cursor filter_college(int branchid,String likevalue,int collegetype) 
	{
		SQLiteDatabase sb = this.getReadableDatabase();
		String query="";
		// the search text is bound as a parameter, once per "like ?"
		String likearg="%"+likevalue+"%";
		// Type 0 means any college type above 0, with the text matched against four name columns.
		// Any other type must match exactly, and all four placeholders then test only the short
		// name.
		if(collegetype==0)
		{
			query="select INS_Intake.IntakeID as _id,INS_Intake.CollegeID,sum(INS_Intake.Intake) as Intake,'₹ '||INS_College.Fees||'/- Year' as Fees,"+CLOSING_RANK+",INS_College.CollegeShortName,INS_Branch.BranchAdmissionCode from INS_Intake,INS_College,INS_Branch where INS_Intake.CollegeID=INS_College.CollegeID and INS_Intake.BranchID=INS_Branch.BranchID and INS_College.CollegeTypeID >"+collegetype+" and (INS_College.CollegeName like ? or INS_College.CollegeShortName like ? or INS_College.CollegeUrlName like ? or INS_College.CollegeNameCSAB like ? )and INS_Intake.BranchID in (select BranchID from INS_Branch where SystemBranchID="+branchid+") group by INS_Intake.CollegeID,INS_College.CollegeShortName order by INS_College.CollegeShortName";
		}
		else
		{
			query="select INS_Intake.IntakeID as _id,INS_Intake.CollegeID,sum(INS_Intake.Intake) as Intake,'₹ '||INS_College.Fees||'/- Year' as Fees,"+CLOSING_RANK+",INS_College.CollegeShortName,INS_Branch.BranchAdmissionCode from INS_Intake,INS_College,INS_Branch where INS_Intake.CollegeID=INS_College.CollegeID and INS_Intake.BranchID=INS_Branch.BranchID and INS_College.CollegeTypeID ="+collegetype+" and (INS_College.CollegeShortName like ? or INS_College.CollegeShortName like ? or INS_College.CollegeShortName like ? or INS_College.CollegeShortName like ? )and INS_Intake.BranchID in (select BranchID from INS_Branch where SystemBranchID="+branchid+") group by INS_Intake.CollegeID,INS_College.CollegeShortName order by INS_College.CollegeShortName";
		}
		// The four arguments fill the four placeholders in order, e.g. "tech" is bound as
		// "%tech%". A % or _ typed in the search text also acts as a LIKE wildcard, and SQLite's
		// LIKE ignores ASCII case.
		Cursor cr=sb.rawQuery(query, new String[] { likearg, likearg, likearg, likearg });
		if (cr != null) {
			cr.moveToFirst();
		}
		sb.close();
		return cr;
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{

	}


}
