/*
 * Shows the disclaimer stored in the local database and, when a network is up, asks the web
 * service for its data version. onCreate reads the service settings from string resources and
 * shows the stored page and dashboard message. It then starts a background SOAP call whose reply
 * is parsed on the main thread. A version above the stored one is handed to Update through
 * AppVersionNo and this screen closes; otherwise the new message is saved.
 */
package com.branora.design;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.branora.R;
import com.branora.data.Every_Time;
import com.branora.databasehelper.AppVersion;
import com.branora.databasehelper.DatabaseHelper_Disclaimer;
import com.branora.util.Constant;
import com.branora.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Shows the stored disclaimer. When online it asks the service for its data version and dashboard
 * message: a newer version opens Update, otherwise the message is stored. Agreeing opens Home.
 */
public class Disclaimer extends AppCompatActivity {
    /** The version Update stores once the new data is in. */
    public static int AppVersionNo;
    /** The dashboard HTML, shown by CommonHTML. */
    public static String strWebforDashboard = "";

    Activity mactivity;
    WebView web;
    Button btnagree;
    /**
     * These are filled in onCreate before the task starts and read later on the task's background
     * thread.
     */
    String NAMESPACE = "", URL = "", SOAP_ACTION = "", METHOD_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        setTitle("Disclaimer");
        mactivity = this;
        NAMESPACE = getResources().getString(R.string.NAMESPACE);
        URL = getResources().getString(R.string.URL);
        METHOD_NAME = getResources().getString(R.string.METHOD_AppVersion);
        // The SOAP action is the namespace followed by the method name.
        SOAP_ACTION = NAMESPACE + METHOD_NAME;
        new Every_Time().Insert_data(this, "Disclaimer", "");

        web = (WebView) findViewById(R.id.disclaimer_web);
        web.loadData(new DatabaseHelper_Disclaimer(this).Select_Detail(), "text/html; charset=UTF-8", null);
        // The stored message is loaded first so the dashboard has text when offline or when the
        // call fails; a reply replaces it.
        strWebforDashboard = new AppVersion(this).Select_DashBoardMessage();

        btnagree = (Button) findViewById(R.id.disclaimer_btn_agree);
        btnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Disclaimer.this, Home.class));
                // Finishing removes this screen, so Back from Home does not return to it.
                finish();
            }
        });

        if (Utility.isOnline(this)) {
            // When offline, no call is made and the stored version and message stay as they are.
            new DownloadWebPageTask().execute();
        }
    }

    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo appName = new PropertyInfo();
            appName.setName("AppName");
            appName.setValue(Constant.AppName);
            appName.setType(String.class);
            request.addProperty(appName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Tells ksoap2 to encode the request the way .NET services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                new HttpTransportSE(URL).call(SOAP_ACTION, envelope);
                return envelope.getResponse().toString();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a missing response, gives an empty string. The JSON parse
                // below rejects it, so nothing changes.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Expects a JSON array whose first object holds AppVersion and DashBoardMessage.
                // An empty array or other text throws JSONException, which is only logged.
                JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
                int version = jsonObject.getInt("AppVersion");
                String message = jsonObject.getString("DashBoardMessage");
                AppVersion av_obj = new AppVersion(mactivity);
                // This is set before the version check, so the new message is in memory even when
                // Update opens. It is written to the database only in the else branch.
                strWebforDashboard = message;
                // For example, a reply version of 5 against a stored 4 opens Update; 4 against 4
                // keeps this screen and stores the message.
                if (version > av_obj.Select_Detail()) {
                    // The version is left in the static field for Update, since the intent carries
                    // no extras.
                    AppVersionNo = version;
                    startActivity(new Intent(mactivity, Update.class));
                    // Closes the disclaimer so the user continues from Update, not from here.
                    finish();
                } else {
                    av_obj.update_DashBoardMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
