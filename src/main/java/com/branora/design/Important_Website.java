/*
 * Lists websites from a cursor over the local database and opens the tapped one in whichever app
 * handles its address. The adapter binds the WebsiteTitle column to each row. A tap reads
 * WebsiteUrl from the cursor at that position. The cursor stays with the adapter for the screen's
 * life and is swapped out in onDestroy.
 */
package com.branora.design;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.branora.R;
import com.branora.adapter.SimpleCursorAdapter1;
import com.branora.data.Every_Time;
import com.branora.databasehelper.DatabaseHelper_website;

/**
 * Lists the stored websites; a tap opens the site.
 */
public class Important_Website extends AppCompatActivity {
    ListView lst;
    SimpleCursorAdapter1 dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_website);
        setTitle("Important Websites");
        new Every_Time().Insert_data(this, "Important Website", "");

        Cursor cursor = new DatabaseHelper_website(this).Select_Detail();
        dataAdapter = new SimpleCursorAdapter1(this, R.layout.list_website, cursor,
                new String[]{"WebsiteTitle"}, new int[]{R.id.list_website_tv_title});
        lst = (ListView) findViewById(R.id.website_list);
        lst.setAdapter(dataAdapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the adapter's cursor placed at the tapped row, so the next read
                // gives that row's URL.
                Cursor c = (Cursor) dataAdapter.getItem(position);
                String url = c.getString(c.getColumnIndex("WebsiteUrl"));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app opens the link, for example one without a scheme
                    Toast.makeText(Important_Website.this, "Cannot open " + url, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passing null detaches the cursor from the adapter before the screen goes away.
        dataAdapter.changeCursor(null);
        super.onDestroy();
    }
}
