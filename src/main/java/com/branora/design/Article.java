package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branora.R;
import com.branora.adapter.Latest_News_adapter;
import com.branora.data.Every_Time;
import com.branora.gettersetter.GetterSetter_LatestNews;
import com.branora.util.Constant;
import com.branora.util.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Screen that lists articles fetched from a SOAP service. Tapping a row opens either the article's
 * own URL or the in-app detail screen.
 */
public class Article extends AppCompatActivity {
    AdView adView;


    /**
     * Static so the background task and the click handler can reach the screen. It is reassigned
     * on every onCreate.
     */
    static Activity activity;
    ArrayList<GetterSetter_LatestNews> articles;
    ListView listView;
    JSONObject currentItem;
    String baseUrl = "";
    String namespace = "";
    String soapAction = "";
    String methodName = "";
    private String lastResponse = "";
    private Thread.UncaughtExceptionHandler previousHandler;


    /**
     * The list is cleared before each fetch, so rows from an earlier load are not kept. With no
     * connection the list stays empty and only the dialog appears.
     */
    void loadArticles() {
        articles.clear();
        if (Utility.isOnline(activity)) {
            new LoadArticlesTask().execute();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Connection Problem.\nCheck Your Internet Connection");
            builder.setPositiveButton("OK", null);
            builder.setCancelable(true);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.create().show();

        }
    }

    /**
     * Fetches the article list off the UI thread. The spinner covers the screen from onPreExecute
     * until onPostExecute dismisses it.
     */
    private class LoadArticlesTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss the spinner while the request is still
            // running.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo info = new PropertyInfo();
            info.setName("AppName");
            info.setValue(Constant.AppName);
            info.setType(String.class);
            request.addProperty(info);

            // SOAP 1.1 envelope.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transporter = new HttpTransportSE(baseUrl);

            try {
                // soapAction is the namespace followed by the method name, as built in onCreate.
                transporter.call(soapAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }

            SoapPrimitive response = null;
            try {
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
                return null;
            }

            // A reply without a result gives "null", which onPostExecute turns away
            lastResponse = String.valueOf(response);
            return lastResponse;
        }

        /**
         * Each element of the returned JSON array becomes one GetterSetter_LatestNews. An element whose fields
         * fail a JSON lookup or whose date or id does not parse is skipped, and the remaining elements
         * still load.
         */
        @SuppressLint({"NewApi", "SimpleDateFormat"})
        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();

            JSONArray articleArr = null;
            try {
                articleArr = new JSONArray(s);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed call (null) or a reply that is no JSON array shows the connection problem
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Connection Problem.\nCheck Your Internet Connection");
                builder.setPositiveButton("OK", null);
                builder.create().show();
                return;
            }

            for (int i = 0; i < articleArr.length(); i++) {
                try {
                    currentItem = articleArr.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    GetterSetter_LatestNews articleItem = new GetterSetter_LatestNews();
                    // "Created" must hold epoch milliseconds between parentheses, where a time zone
                    // offset may follow them. For example, "Date(86400000)" and
                    // "Date(86400000+0530)" yield 86400000.
                    long serverDate = Long.parseLong(currentItem.getString("Created").split("\\(", 0)[1].split("\\)", 0)[0].split("(?<=\\d)[+-]", 0)[0]);
                    // Formatting, then splitting on "-", gives day, short month and year. For
                    // example, 86400000 ms is "02-Jan-1970" in UTC, so day is "02", month is "Jan"
                    // and year is "1970". The result follows the device's default time zone and
                    // locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                    String dateString = sdf.format(new Date(serverDate));
                    String[] dateSplit = dateString.split("-");
                    String strMonth = dateSplit[1];
                    String strDay = dateSplit[0];

                    articleItem.setNewsmonth(strMonth);
                    articleItem.setNewsday(strDay);
                    articleItem.setNewsyear(dateSplit[2]);
                    // The id must parse as an int. The click handler matches on it to find the
                    // article's URL.
                    articleItem.setNewsid(Integer.parseInt(currentItem.getString("ArticleID").toString()));
                    articleItem.setNewsurl(currentItem.getString("URL").toString());
                    articleItem.setNewstitle(currentItem.getString("ArticleTitle").toString());
                    articles.add(articleItem);
                } catch (JSONException | NumberFormatException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }

            // The adapter is rebuilt from the whole list after every load.
            Latest_News_adapter adapter = new Latest_News_adapter(activity, articles);
            listView.setAdapter(adapter);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latestnews);


//---- init params ----
        baseUrl = getResources().getString(R.string.URL);
        namespace = getResources().getString(R.string.NAMESPACE);
        // The action is the namespace plus the method name. For example, namespace "ns/" and
        // method "M" give "ns/M".
        soapAction = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_Article_SelectList);
        methodName = getResources().getString(R.string.METHOD_Article_SelectList);

        setTitle("Articles");
        getSupportActionBar().setTitle("Articles");
        // Set before the network checks and loadArticles below, which read this static field.
        activity = this;

        new Every_Time().Insert_data(this, "Articles", "");

        articles = new ArrayList<>();
        // Installed process-wide for every thread, replacing any earlier default handler until
        // onDestroy puts that one back.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this, Disclaimer.class));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //---- init ads ----
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only visibility depends on connectivity; the ad request above is issued either way.
        if (Utility.isOnline(activity)) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }

        listView = (ListView) findViewById(R.id.latestnews_list1);
        loadArticles();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row is identified by the id text shown in its view, not by its position.
                // That text must parse as an int and match an article id.
                String textValue = ((TextView) view.findViewById(R.id.listnews_tv_id)).getText().toString();
                String articleTitle = ((TextView) view.findViewById(R.id.listnews_tv_title)).getText().toString();

                int clickedItemId;
                String articleUrl = "";

                clickedItemId = Integer.parseInt(textValue);
                // Linear search. With no match, articleUrl stays empty and the detail screen
                // opens.
                for (int i = 0; i < articles.size(); i++) {
                    if (clickedItemId == articles.get(i).getNewsid()) {
                        articleUrl = articles.get(i).getNewsurl();
                        break;
                    }
                }

                // The URL is opened externally only when it is longer than two characters and is
                // not the literal text "null". Otherwise Article_Detail receives the id and title.
                if (articleUrl.length() > 2 && !articleUrl.equalsIgnoreCase("null")) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(articleUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app opens the link, for example one without a scheme
                        Toast.makeText(activity, "Cannot open " + articleUrl, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent detailIntent = new Intent(Article.this, Article_Detail.class);
                    detailIntent.putExtra("id", clickedItemId);
                    detailIntent.putExtra("Title", articleTitle);
                    startActivity(detailIntent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The handler holds this screen, so it goes when the screen does
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        super.onDestroy();
    }

    /**
     * Writes the full stack trace of any uncaught exception to standard error, opens Disclaimer with
     * it, closes the screen and ends the process.
     */
    public class UncaughtHandler implements Thread.UncaughtExceptionHandler {
        private final Context context;
        private final Class<?> targetClass;

        public UncaughtHandler(Context context, Class<?> targetClass) {
            this.context = context;
            this.targetClass = targetClass;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable exception) {

            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            exception.printStackTrace(printWriter);
            System.err.println(result);
            Intent intent = new Intent(context, Disclaimer.class);
            String stacktrace = result.toString();
            intent.putExtra("uncaughtException", "Exception is: " + result.toString());
            intent.putExtra("stacktrace", stacktrace);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

            // This is the enclosing Article's finish(), since this handler is an inner class. The
            // process then ends, so the app starts again at Disclaimer.
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

}
