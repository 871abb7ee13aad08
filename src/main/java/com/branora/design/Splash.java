/*
 * Checks for Google Play services and starts GCM registration only when they are available, then
 * opens Splash1 and closes itself. Splash1 is started whatever the check returns.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.branora.R;
import com.branora.gcmhelper.RegistrationIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

@SuppressLint("NewApi")
public class Splash extends AppCompatActivity {
    private BroadcastReceiver connectivityReceiver;

    /**
     * Returns true only for SUCCESS. A problem the user can resolve shows the Play services error
     * dialog with request code 9000. Any other problem logs and finishes the screen. Both cases
     * return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                Log.i("MAinAct", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PreferenceManager.getDefaultSharedPreferences(context);
            }
        };

        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        // finish removes this screen from the back stack, so Back from Splash1 does not return
        // here.
        startActivity(new Intent(this, Splash1.class));
        finish();
    }
}
