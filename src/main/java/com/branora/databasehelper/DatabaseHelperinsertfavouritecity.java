/*
 * Saves the city names held in LastYearCutoff.city_value to the MF_City table and loads them back
 * into that same static list. Insert_Detail replaces the table's contents with the current list.
 * Select_Detail appends every stored name without clearing the list first, so the result adds to
 * whatever the list already held.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.design.LastYearCutoff;
import com.branora.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperinsertfavouritecity extends SQLiteAssetHelper {
    ArrayList<GetterSetter_College> arraycollege;

    @SuppressLint("SdCardPath")
    public DatabaseHelperinsertfavouritecity(Context context) {
        super(context, "CSAB_NIT52.s3db", null, 52);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    @SuppressLint("NewApi")
    public void Insert_Detail() {

        final SQLiteDatabase db = getWritableDatabase();

        // The table is cleared first so that it mirrors the list exactly; an empty list leaves no
        // rows.
        db.delete("MF_City", null, null);

        // One ContentValues object is reused: each put replaces the CityName value, so each insert
        // writes one city.
        ContentValues values = new ContentValues();
        for (int i = 0; i < LastYearCutoff.city_value.size(); i++) {
            values.put("CityName", LastYearCutoff.city_value.get(i));
            db.insert("MF_City", null, values);
        }


        db.close();

    }

    public void Select_Detail() {
        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(
                "select * from MF_City", null);
        if (c.moveToFirst()) {
            do {

                // Names are appended in the order the query returns the rows.
                LastYearCutoff.city_value.add(c.getString(c.getColumnIndex("CityName")).toString());

            } while (c.moveToNext());
        }
        c.close();
        db.close();
    }


}
