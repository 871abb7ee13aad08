/*
 * Builds the college list from the asset database, with one GetterSetter_College per college that
 * has intake rows. Each entry carries the college's names, city, fees label, hostel text and a
 * comma-separated list of its branch admission codes. select_Allcollege refills the arraycollege
 * field on each call and returns it.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperAllCollege extends SQLiteAssetHelper {

	ArrayList<GetterSetter_College> arraycollege = new ArrayList<GetterSetter_College>();

	@SuppressLint("SdCardPath")
	public DatabaseHelperAllCollege(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);
	}

	@SuppressLint("NewApi")
	public ArrayList<GetterSetter_College> select_Allcollege() {
		arraycollege = new ArrayList<GetterSetter_College>();
		SQLiteDatabase sb = this.getReadableDatabase();
		// Inner joins drop colleges that have no intake or branch rows. group_concat(DISTINCT ...)
		// folds each college's branch codes into BranchCSV, and the list is sorted by short name,
		// ignoring case.
		Cursor cr = sb.rawQuery("select CollegeShortName,ic.COllegeID,CollegeTypeID,CollegeName,CollegeUrlName,CollegeNameCSAB,City,Fees,Hostel,group_concat(DISTINCT BranchAdmissionCode) as BranchCSV from INS_College ic inner join INS_Intake  it on ic.COllegeID=it.CollegeID inner join INS_Branch ib on it.BranchID=ib.BranchID group by it.CollegeID order by CollegeShortName COLLATE NOCASE", null);
		if (cr.moveToFirst()) {
			do {
				GetterSetter_College gsc = new GetterSetter_College();
				gsc.setCollegecommanname(cr.getString(cr.getColumnIndex("CollegeShortName")).toString());
				// CollegeID and CollegeTypeID are read as text and parsed, so both must hold
				// non-null integer values.
				gsc.setCollegeid(Integer.parseInt(cr.getString(cr.getColumnIndex("CollegeID")).toString()));
				gsc.setCollegetypeid(Integer.parseInt(cr.getString(cr.getColumnIndex("CollegeTypeID")).toString()));
				gsc.setCollegename(cr.getString(cr.getColumnIndex("CollegeName")).toString());
				gsc.setCollegeurlname(cr.getString(cr.getColumnIndex("CollegeUrlName")).toString());
				gsc.setCollegenamecsab(""+cr.getString(cr.getColumnIndex("CollegeNameCSAB")));
				gsc.setCity(cr.getString(cr.getColumnIndex("City")).toString());
				String fees=""+cr.getString(cr.getColumnIndex("Fees"));

				// Prefixing "" turns a null fee into "null", hence the check. A fee like "125000"
				// gives "₹ 125000 /- Year", while null or a value of up to two characters gives a
				// single space.
				if(fees.length()>2 && !fees.equalsIgnoreCase("null"))
				{
					gsc.setTutionfeeperannum("\u20B9 "+fees+" /- Year");
				}
				else
				{
					gsc.setTutionfeeperannum(" ");
				}

				// A null hostel or branch-list value becomes the text "null".
				gsc.setHostel(""+cr.getString(cr.getColumnIndex("Hostel")));

				gsc.setBranchCSV(""+cr.getString(cr.getColumnIndex("BranchCSV")));

				arraycollege.add(gsc);

			} while (cr.moveToNext());
		}
		cr.close();
		sb.close();
		return arraycollege;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
