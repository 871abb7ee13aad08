/*
 * Lists all reporting centres from MST_ReportingCentre in the bundled database CSAB_NIT52.s3db,
 * sorted by name, with address, phone, fax and website in GetterSetter_ReportingCentre objects.
 */
package com.branora.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_ReportingCentre;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelper_ReportingCentre extends SQLiteAssetHelper{
	ArrayList<GetterSetter_ReportingCentre> arrayReporting;

	public DatabaseHelper_ReportingCentre(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);
	}

	


	public ArrayList<GetterSetter_ReportingCentre> select_ReportingCentre()
	{
		// The list field is replaced on each call, so lists returned earlier stay unchanged.
		arrayReporting =new ArrayList<>();
		SQLiteDatabase db=this.getReadableDatabase();
		String query="select ReportingCentreName,Address,Phone,Fax,Website from MST_ReportingCentre order by ReportingCentreName";

		Cursor cursor=db.rawQuery(query,null);
		if(cursor.moveToFirst())
		{
			do {

				GetterSetter_ReportingCentre getterSetter_reportingCentre=new GetterSetter_ReportingCentre();

				// Every value gets an empty-string prefix, so a NULL column becomes the text
				// "null" rather than throwing. A centre with no fax stores "null" as its fax.
				getterSetter_reportingCentre.setReportingCentreName(""+cursor.getString(cursor.getColumnIndex("ReportingCentreName")));
				getterSetter_reportingCentre.setReportingCenterAddress(""+cursor.getString(cursor.getColumnIndex("Address")));
				getterSetter_reportingCentre.setReportingPhone(""+cursor.getString(cursor.getColumnIndex("Phone")));
				// Columns are looked up by name, so setting website before fax, unlike the select
				// order, has no effect on the result.
				getterSetter_reportingCentre.setReportingWebsite(""+cursor.getString(cursor.getColumnIndex("Website")));
				getterSetter_reportingCentre.setReportingFax(""+cursor.getString(cursor.getColumnIndex("Fax")));
				arrayReporting.add(getterSetter_reportingCentre);

			}while (cursor.moveToNext());

		}

		cursor.close();
		db.close();
		return arrayReporting;
	}

}
