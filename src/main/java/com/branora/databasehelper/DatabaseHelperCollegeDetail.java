/*
 * Loads one college's detail from the bundled database CSAB_NIT52.s3db into a
 * GetterSetter_College, joining INS_College with its college type and its state. Blank, short or
 * NULL text columns are replaced by placeholders. The result is a field, so calls on one helper
 * fill and return the same instance.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.branora.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelperCollegeDetail extends SQLiteAssetHelper {
	/**
	 * Created once per helper, so a call whose query finds no row returns this object as it
	 * stands: either empty or still holding the previous college.
	 */
	GetterSetter_College  college_detail=new GetterSetter_College();
	@SuppressLint("SdCardPath")
	public DatabaseHelperCollegeDetail(Context context) {
		super(context, "CSAB_NIT52.s3db", null, 52);

	}
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	@SuppressLint("NewApi")
	public GetterSetter_College select_College_detail(int collegeid,int qu) {
		String query="";
		SQLiteDatabase db = this.getReadableDatabase();
		Log.d(""+collegeid, "Jordan");
		query = "select INS_College.CollegeID,INS_College.CollegeName,INS_College.CollegeShortName,INS_College.Address,INS_College.District,INS_College.Phone,INS_College.Mobile,INS_College.Website,INS_College.Email,INS_College.Fees,MST_CollegeType.CollegeTypeShortName,INS_College.CollegeAdmissionCode,LOC_State.StateName from INS_College,MST_CollegeType,LOC_State where INS_College.CollegeTypeID=MST_CollegeType.CollegeTypeID and LOC_State.StateID=INS_College.StateID and INS_College.CollegeID="+collegeid;

		Cursor cursor = db.rawQuery(query, null);
		

		if (cursor.moveToFirst()) {

				// Result columns carry no table prefix, but SQLiteCursor.getColumnIndex matches on
				// the part after the last dot, so INS_College.CollegeShortName still finds
				// CollegeShortName.
				college_detail.setCollegecommanname("" + cursor.getString(cursor
						.getColumnIndex("INS_College.CollegeShortName")));
				college_detail.setCollegename(""+cursor.getString(cursor.getColumnIndex("INS_College.CollegeName")));
				college_detail.setCollegeid(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("INS_College.CollegeID")).toString()));
				// The empty-string prefix turns a NULL column into the text "null", which the test
				// below catches. A value of two characters or less, such as "NA", also falls back
				// to "-".
				String address=""+cursor.getString(cursor.getColumnIndex("INS_College.Address")) ;
				if(address.length()>2 && !address.equalsIgnoreCase("null")) {
					college_detail.setAddress(""+address);
				}
				else
				{
					college_detail.setAddress("-");
				}
				String district=""+cursor.getString(cursor.getColumnIndex("INS_College.District"));
				if(district.length()>2 && !district.equalsIgnoreCase("null")) {
					college_detail.setDistrict(""+district);
				}
				else
				{
					college_detail.setDistrict(" ");
				}
				String mobile1=""+cursor.getString(cursor.getColumnIndex("INS_College.Phone")) ;
				// Phone and mobile keep values of two characters, where the other fields need
				// three. Anything shorter, or NULL, becomes a single space.
				if(mobile1.length() >= 2 && !mobile1.equalsIgnoreCase("null")  ) {
					college_detail.setPhone(mobile1);
				}
				else
				{
					college_detail.setPhone(" ");
				}
				String mobile2=""+cursor.getString(cursor.getColumnIndex("INS_College.Mobile"));
				if(mobile2.length() >= 2 && !mobile2.equalsIgnoreCase("null")  ) {
					college_detail.setMobile(mobile2);
				}
				else
				{
					college_detail.setMobile(" ");
				}
				String weblink=""+cursor.getString(cursor.getColumnIndex("INS_College.Website"));
				if(weblink.length()>2 && !weblink.equalsIgnoreCase("null")) {
					college_detail.setWebsite(weblink);
				}
				else
				{
					college_detail.setWebsite("-");
				}
				String email=""+cursor.getString(cursor.getColumnIndex("INS_College.Email"));
				if(email.length()>2 && !email.equalsIgnoreCase("null")) {
					college_detail.setEmail(email);
				}
				else
				{
					college_detail.setEmail("-");
				}
				String fees1=""+cursor.getString(cursor.getColumnIndex("INS_College.Fees"));
				if(fees1.length()>2 && !fees1.equalsIgnoreCase("null")) {
					// The length test runs on the untrimmed text. A Fees value of " 75000 " is
					// stored as "75000/- Year".
					college_detail.setTutionfeeperannum(fees1.trim()+"/- Year");
				}
				else
				{
					college_detail.setTutionfeeperannum(" ");
				}
				// College type and state name have no fallback, so a NULL in either makes toString
				// throw NullPointerException.
				college_detail.setCollegetype(cursor.getString(cursor.getColumnIndex("MST_CollegeType.CollegeTypeShortName")).toString());
				String code=""+cursor.getString(cursor.getColumnIndex("INS_College.CollegeAdmissionCode"));
				// Only NULL is replaced here; an empty or short admission code is kept as it is.
				if(code.equalsIgnoreCase("null"))
				{
					code="-";
				}
				college_detail.setCollegeadmissioncode(code);
				college_detail.setStatename(cursor.getString(cursor.getColumnIndex("LOC_State.StateName")).toString());

		}
		cursor.close();
		db.close();
		return college_detail;
	}
}
