package com.branora.gcmhelper;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * A refreshed token hands registration back to RegistrationIntentService, which fetches and
     * subscribes the new token once the earlier success is forgotten.
     */
    @Override
    public void onTokenRefresh() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("sentTokenToServer", false).apply();
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
