/*
 * Stores one merit-number filter record in the mf_meritno table and reads it back as a
 * GetterSetter_Mf_MeritNo. Insert_Detail empties the table before it inserts, so the table holds
 * at most the latest saved row. Select_Detail reads only the first row, and if it runs before any
 * save it returns an object with no fields set. Each method opens and closes its own database
 * handle.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_College;
import com.branora.gettersetter.GetterSetter_Mf_MeritNo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelper_insertfavouritemeritno extends SQLiteAssetHelper {
    ArrayList<GetterSetter_College> arraycollege = new ArrayList<GetterSetter_College>();

    @SuppressLint("SdCardPath")
    public DatabaseHelper_insertfavouritemeritno(Context context) {
        // Passes the same asset database name and version as the other helpers in this package, so
        // all of them work on one database file.
        super(context, "CSAB_NIT52.s3db", null, 52);


    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    @SuppressLint("NewApi")
    public void Insert_Detail(int meritno, String Collegetype, String category,int QuotaID,int SortBy) {

        final SQLiteDatabase db = getWritableDatabase();

        // Every row is deleted first, so a second save replaces the record instead of adding to
        // it.
        db.delete("mf_meritno", null, null);


        ContentValues values = new ContentValues();

        values.put("meritno", meritno);
        values.put("collegetype", Collegetype);
        values.put("category", category);
        values.put("QuotaID",QuotaID);
        values.put("SortBy",SortBy);

        db.insert("mf_meritno", null, values);


        db.close();

    }

    public GetterSetter_Mf_MeritNo Select_Detail() {
        final SQLiteDatabase db = this.getReadableDatabase();
        GetterSetter_Mf_MeritNo meritno=new GetterSetter_Mf_MeritNo();

        Cursor c = db.rawQuery(
                "select * from MF_MeritNo", null);

        // When no row is saved, the fields stay as the new object left them.
        if (c.getCount() > 0) {
            c.moveToFirst();
            // Values are read as text and then parsed, so a stored value that is not numeric
            // throws NumberFormatException.
            meritno.setMeritno(Integer.parseInt(c.getString(c.getColumnIndex("MeritNO"))
                    .toString()));
            meritno.setCollegetype(c.getString(c.getColumnIndex("CollegeType")).toString());

            meritno.setCategory(c.getString(c.getColumnIndex("Category")).toString());
            meritno.setQuotaid(Integer.parseInt(c.getString(c.getColumnIndex("QuotaID")).toString()));
            meritno.setSortby(Integer.parseInt(c.getString(c.getColumnIndex("SortBy")).toString()));
        }


        c.close();
        db.close();
        return meritno;
    }

}
