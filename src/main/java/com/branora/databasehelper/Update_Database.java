/*
 * Replaces the app's reference data in one pass. Insert_Detail empties thirteen tables and then
 * runs each SQL statement in the given list, in list order, against the same asset database the
 * other helpers use.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class Update_Database extends SQLiteAssetHelper {

    @SuppressLint("SdCardPath")
    public Update_Database(Context context) {
        super(context, "CSAB_NIT52.s3db", null, 52);

    }


    @SuppressLint("NewApi")
    public void Insert_Detail(ArrayList<String> arr) {

        final SQLiteDatabase db = this.getWritableDatabase();

        // One transaction: a statement that fails rolls back the deletes and keeps the old data
        db.beginTransaction();
        try {
            // =========Clear Before Exsting data===========

            db.delete("INS_Branch", null, null);
            db.delete("INS_College", null, null);
            db.delete("INS_Cutoff", null, null);
            db.delete("INS_Intake", null, null);
            db.delete("INS_SystemBranch", null, null);
            db.delete("LOC_State", null, null);
            db.delete("MST_AppTitle", null, null);
            db.delete("MST_CollegeType", null, null);
            db.delete("MST_Quota", null, null);
            db.delete("MST_Reservation", null, null);
            db.delete("MST_Round", null, null);
            db.delete("MST_Website", null, null);
            db.delete("MST_Disclaimer", null, null);

            for (int i = 0; i < arr.size(); i++) {
                db.execSQL(arr.get(i).toString());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The database is closed even when a statement throws, and the exception still reaches
            // the caller.
            db.close();
        }


    }


}
