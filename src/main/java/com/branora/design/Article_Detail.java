/*
 * Shows one article's HTML description. onCreate reads the service settings from string resources
 * and the article id and title from the launching intent, then starts LoadArticleTask. The task
 * sends a SOAP request carrying the id on a background thread and passes the reply text to
 * onPostExecute, which loads the first element's Description into the web view. articleId and
 * lastResponse are the fields shared between the screen and the task, so articleId must be set
 * before execute.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.branora.R;
import com.branora.data.Every_Time;
import com.branora.util.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Article_Detail extends AppCompatActivity {

    AdView adView;

    JSONObject jsonObject = null;
    String namespace = "";
    String baseUrl = "";
    String soapAction = "";
    String methodName;
    Activity activity;

    private String lastResponse = "";
    int articleId = 0;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        namespace = getResources().getString(R.string.NAMESPACE);
        baseUrl = getResources().getString(R.string.URL);
        soapAction = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_Article_SelectDetailsByPK);
        methodName = getResources().getString(R.string.METHOD_Article_SelectDetailsByPK);
        activity = this;

        new Every_Time().Insert_data(this, "Articles", "");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //---- Ads ----
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (Utility.isOnline(activity)) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        Intent articleDetailIntent = activity.getIntent();
        // A missing "id" extra gives 0, and that 0 is still sent to the service.
        articleId = articleDetailIntent.getIntExtra("id", 0);
        String txTitle = articleDetailIntent.getStringExtra("Title");

        // A missing "Title" extra makes the title read "  null" through string concatenation.
        setTitle("  " + txTitle);

        new LoadArticleTask().execute();
    }

    /**
     * Asks the service for the article with articleId and shows its description.
     */
    private class LoadArticleTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo info = new PropertyInfo();
            info.setName("ArticleID");
            info.setValue(articleId);
            info.setType(String.class);
            request.addProperty(info);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                new HttpTransportSE(baseUrl).call(soapAction, envelope);
                // A failure in the call or in reading the reply is caught below and leaves
                // lastResponse unchanged, which is "" on the first run.
                lastResponse = envelope.getResponse().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return lastResponse;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Only the first element is used. An empty array, an empty string or text that is
                // no JSON array throws JSONException, and the web view then loads nothing.
                jsonObject = new JSONArray(s).getJSONObject(0);
                WebView web = (WebView) findViewById(R.id.article_web);
                // The MIME type carries the UTF-8 charset. With a null encoding, the description
                // is not read as base64.
                web.loadData(jsonObject.getString("Description"), "text/html; charset=UTF-8", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
