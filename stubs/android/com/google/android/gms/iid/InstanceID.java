// Stand-in for Google Play services' InstanceID: a random id created once per
// install (SharedPreferences "instance_id"); tokens combine it with the sender
// id and scope. No Google server is contacted.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static final String PREFS = "instance_id";
    private static final String KEY_ID = "id";

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /** The per-install id, created and stored on first use. */
    private String getId() throws IOException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            if (!prefs.edit().putString(KEY_ID, id).commit()) {
                throw new IOException("Could not store instance id");
            }
        }
        return id;
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS: no sender id");
        }
        if (scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS: no scope");
        }
        return getId() + ":" + authorizedEntity + ":" + scope;
    }
}
