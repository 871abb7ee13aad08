/*
 * Saves the favourite college ids held in LastYearCutoff.favouritcollege to MF_College and reloads
 * them into that list. Insert_Detail empties the table and writes one row per id. Select_Detail
 * replaces the list with the stored ids only when the table has rows; otherwise it leaves the
 * current favourites untouched.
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

public class DatabaseHelperinsertfavouritecollege extends SQLiteAssetHelper {
    ArrayList<GetterSetter_College> arraycollege;

    @SuppressLint("SdCardPath")
    public DatabaseHelperinsertfavouritecollege(Context context) {
        super(context, "CSAB_NIT52.s3db", null, 52);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    @SuppressLint("NewApi")
    public void Insert_Detail() {

        final SQLiteDatabase db = getWritableDatabase();

        // Old rows are removed so that the table holds only the current favourites.
        db.delete("MF_College", null, null);

        // One ContentValues object is reused: each put replaces the collegeid value before the
        // next insert.
        ContentValues values = new ContentValues();
        for (int i = 0; i < LastYearCutoff.favouritcollege.size(); i++) {
            values.put("collegeid", LastYearCutoff.favouritcollege.get(i));
            db.insert("MF_College", null, values);
        }


        db.close();

    }

    public void Select_Detail() {
        final SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(
                "select * from MF_College", null);
        // The list is cleared only when the result is not empty, so an empty table never wipes
        // favourites already chosen in memory.
        if (c.getCount() > 0) {
           LastYearCutoff.favouritcollege.clear();
        }
        if (c.moveToFirst()) {
            do {

                // Stored ids are read as text and parsed back to Integer for the list.
                LastYearCutoff.favouritcollege.add(Integer.parseInt(c.getString(c.getColumnIndex("CollegeID")).toString()));

            } while (c.moveToNext());
        }

        c.close();
        db.close();
    }


}
