/*
 * Shows a portrait-only splash layout, then from a background thread waits three seconds, opens
 * Disclaimer and finishes itself so back does not return to the splash.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branora.R;

public class Splash1 extends AppCompatActivity {

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Thread t = new Thread(new Runnable() {
            public void run() {

                try {
                    // The 3000 ms wait runs off the UI thread so the layout can draw; an
                    // interruption skips the navigation and only prints the trace.
                    Thread.sleep(3000);
                    Intent openMainPage = new Intent(Splash1.this, Disclaimer.class);
                    startActivity(openMainPage);
                    finish();


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }


        });
        t.start();
    }


}
