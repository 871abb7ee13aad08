/*
 * Returns a cursor over the website entries in MST_Website, ordered by their Sequence column.
 */
package com.branora.databasehelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper_website extends SQLiteAssetHelper {

    @SuppressLint("SdCardPath")
    public DatabaseHelper_website(Context context) {
        super(context, "CSAB_NIT52.s3db", null, 52);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    public Cursor Select_Detail() {

        // WebsiteID is aliased to _id because Android's CursorAdapter requires a column with that
        // name.
        String selectdata="select WebsiteID as _id,WebsiteTitle,WebsiteUrl from MST_Website order by Sequence";

        final SQLiteDatabase db = this.getReadableDatabase();

        // The database stays open for the returned cursor, and the caller must close the cursor.
        Cursor c = db.rawQuery(selectdata, null);

        return c;
    }


}
