/*
 * Builds a comma-separated list of the branch admission codes offered by one college. The codes
 * come from INS_Branch rows that INS_Intake links to that college. The query groups and sorts the
 * codes, so each one appears once in ascending order. Rows holding the text "NULL" are left out.
 * An empty string is returned when the college has no intake rows.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branora.gettersetter.GetterSetter_Branch;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelpercomaseperatedBranch extends SQLiteAssetHelper {
    ArrayList<GetterSetter_Branch> arraylist_branch = new ArrayList<>();


    @SuppressLint("SdCardPath")
    public DatabaseHelpercomaseperatedBranch(Context context) {
        super(context, "CSAB_NIT52.s3db", null, 52);


    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

     @SuppressLint("NewApi")
    public String select_ComaSeperatedbranch(long collegeid) {

            final SQLiteDatabase db = getReadableDatabase();
            // collegeid is a long concatenated into the SQL text, so only a number can reach the
            // query.
            Cursor c = db
                    .rawQuery(
                            "select BranchAdmissionCode from INS_Branch,INS_Intake where INS_Intake.BranchID=INS_Branch.BranchID and INS_Intake.CollegeID="
                                    + collegeid
                                    + " group by INS_Branch.BranchAdmissionCode order by INS_Branch.BranchAdmissionCode",
                            null);
             String Branchgetnameupdated ="";

            if (c.moveToFirst()) {
                do {
                    // Skip rows whose code is stored as the text "NULL"
                    if (!c.getString(c.getColumnIndex("BranchAdmissionCode")).toString().equalsIgnoreCase("NULL")) {

                        // The last row gets no separator and every other kept row gets ", ". For
                        // example, codes A and B give "A, B".
                        if (c.isLast()) {
                            Branchgetnameupdated=Branchgetnameupdated+c.getString(c.getColumnIndex("BranchAdmissionCode")).toString();
                        }
                        else {
                            Branchgetnameupdated=Branchgetnameupdated+c.getString(c.getColumnIndex("BranchAdmissionCode")).toString()
                                    +", ";

                        }

                    }

                } while (c.moveToNext());
            }
            // A skipped last row leaves the separator written after the row before it
            if (Branchgetnameupdated.endsWith(", ")) {
                // Removes the two trailing separator characters, so "A, B, " becomes "A, B".
                Branchgetnameupdated = Branchgetnameupdated.substring(0, Branchgetnameupdated.length() - 2);
            }

        // Both the cursor and the database are closed before returning, because the result is a
        // plain string.
        c.close();
        db.close();
        return Branchgetnameupdated;
    }
}
