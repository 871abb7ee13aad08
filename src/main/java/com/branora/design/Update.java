/*
 * Fetches a list of database statements from a SOAP web service, hands them to Update_Database,
 * then sends the user back to Disclaimer. onCreate loads the endpoint settings from string
 * resources, logs a Start entry through Every_Time and launches DownloadWebPageTask. The task
 * shows a blocking spinner, calls the service on a background thread, keeps each reply object's
 * "Query" text longer than ten characters in strArray and passes that list on in one call. Every
 * failure comes back as null, which shows a retry dialog; success first records the app version
 * and a Complete entry.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;

import com.branora.R;
import com.branora.data.Every_Time;
import com.branora.databasehelper.AppVersion;
import com.branora.databasehelper.Update_Database;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class Update extends Activity {
    /**
     * Held so the inner task can build dialogs and database helpers on this activity.
     */
    Activity mactivity;
    JSONObject jsonObject = null;
    ArrayList<String> strArray;

    /**
     * These four settings are empty until onCreate fills them from resources; the task reads them,
     * so they must be set before it is executed.
     */
    String NAMESPACE = "";
    String URL = "";
    String SOAP_ACTION = "";
    String METHOD_NAME = "";

    private String webResponse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update);
        mactivity = this;
        this.NAMESPACE = this.getResources().getString(R.string.NAMESPACE);
        this.URL = this.getResources().getString(R.string.URL_Update);
        this.METHOD_NAME = this.getResources().getString(R.string.METHOD_Update_Data);
        // The SOAP action is the namespace and the method name joined with nothing between them.
        this.SOAP_ACTION = this.getResources().getString(R.string.NAMESPACE) + this.getResources().getString(R.string.METHOD_Update_Data);

        strArray = new ArrayList<String>();
        Every_Time obj_etf = new Every_Time();
        // A Start entry is logged before the download; the matching Complete entry is written only
        // on success, so a failed run leaves just Start.
        obj_etf.Insert_data(Update.this, "Update", "Start");

        new DownloadWebPageTask().execute();
    }

    /**
     * Back is ignored, so this screen is left only through the failure dialog or the success path.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Turns an uncaught throwable into stack trace text, prints it to standard error and puts it
     * into two extras of an Intent aimed at Disclaimer.
     */
    public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final Context myContext;
        private final Class<?> myActivityClass;

        public MyExceptionHandler(Context context, Class<?> c) {
            myContext = context;
            myActivityClass = c;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);

            System.err.println(result);

            Intent intent = new Intent(myContext, Disclaimer.class);
            String stacktrace = result.toString();
            intent.putExtra("uncaughtException", "Exception is: " + result.toString());
            intent.putExtra("stacktrace", stacktrace);

        }
    }

    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        ProgressDialog progDailog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progDailog = new ProgressDialog(mactivity);
            progDailog.setMessage("Database Updating...");
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the spinner stays until onPostExecute dismisses it.
            progDailog.setCancelable(false);
            progDailog.show();
        }

        @Override
        protected String doInBackground(String... urls) {

            // The request carries no parameters; only the method name is sent.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Tells ksoap2 to encode the request the way .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            try {
                // Network errors and XML parse errors both return null, which onPostExecute
                // reports as a failed update.
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }

            SoapPrimitive resultsRequestSOAP = null;
            try {
                // The reply is taken as a single primitive value holding the JSON text; a SOAP
                // fault returns null.
                resultsRequestSOAP = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
                return null;
            }

            // A reply without a result gives "null", which the array parse below turns away
            webResponse = String.valueOf(resultsRequestSOAP);
            JSONArray jArray = null;
            try {
                // Any parse error, including text that is not a JSON array, ends the task with
                // null before anything is written.
                jArray = new JSONArray(webResponse);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }

            for (int j = 0; j < jArray.length(); j++) {
                try {
                    jsonObject = jArray.getJSONObject(j);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                try {
                    String strQuery = jsonObject.getString("Query");
                    // Only values longer than ten characters are kept: a 10-character value is
                    // dropped, an 11-character one is added.
                    if (strQuery.length() > 10) {
                        strArray.add(strQuery);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            //data inserting
            Update_Database upd_obj = new Update_Database(mactivity);
            try {
                // All collected statements go to the database in one call; an SQLException returns
                // null, so the app version is not recorded.
                upd_obj.Insert_Detail(strArray);
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }

            return webResponse;
        }

        @Override
        @SuppressLint({"NewApi", "SimpleDateFormat"})
        protected void onPostExecute(String result) {
            if (progDailog.isShowing()) {
                progDailog.dismiss();
            }
            // A failed download or update (null) keeps the old data and version; OK returns to
            // Disclaimer, which asks for the version again
            if (result == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mactivity);
                builder.setMessage("Database Update Failed.\nPlease Try Again.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Update.this, Disclaimer.class));
                        finish();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return;
            }
            //Update App Version
            AppVersion av_obj = new AppVersion(mactivity);
            // Reached only when the download and the insert both succeeded; stores the version and
            // dashboard values held in static fields of Disclaimer.
            av_obj.Insert_Detail(Disclaimer.AppVersionNo, Disclaimer.strWebforDashboard);

            Every_Time obj_etf = new Every_Time();
            obj_etf.Insert_data(Update.this, "Update", "Complete");

            Intent intent = new Intent(Update.this, Disclaimer.class);
            startActivity(intent);
            finish();
        }
    }
}
