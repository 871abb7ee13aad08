/*
 * Loads every university into a list of GetterSetter_College objects, putting UniversityProperName
 * in the college name field and UniversityID in the college id. The inner join to LOC_City drops
 * any university whose CityID has no matching city row. Rows come ordered by UniversityShortName.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperforAllUniversity extends SQLiteAssetHelper {
    ArrayList<GetterSetter_College> arraycollege = new ArrayList<GetterSetter_College>();

    @SuppressLint("SdCardPath")
    public DatabaseHelperforAllUniversity(Context context) {
        super(context, "CSAB_NIT52.s3db", null, 52);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    @SuppressLint("NewApi")
    public ArrayList<GetterSetter_College> select_Allcollege() {
        // A fresh list is made on each call, so repeated calls do not pile up entries and lists
        // returned earlier are not changed.
        arraycollege = new ArrayList<GetterSetter_College>();

        final SQLiteDatabase db = getReadableDatabase();
        Cursor c = db
                .rawQuery(
                        "select UniversityID,UniversityProperName from MST_University as uni,LOC_City as CI where uni.CityID=CI.CityID order by UniversityShortName",
                        null);


        if (c.moveToFirst()) {
            do {

                GetterSetter_College allcollege = new GetterSetter_College();
                allcollege.setCollegecommanname(c.getString(c
                        .getColumnIndex("UniversityProperName")).toString());
                // The id is read as text and parsed, so a value that is not numeric throws
                // NumberFormatException.
                allcollege.setCollegeid(Integer.parseInt(c.getString(c
                        .getColumnIndex("UniversityID")).toString()));
                arraycollege.add(allcollege);

            } while (c.moveToNext());
        }
        // The cursor and database are closed because all rows have already been copied into the
        // list.
        c.close();
        db.close();
        return arraycollege;
    }



}
