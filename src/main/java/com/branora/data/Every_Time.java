/*
 * Sends a screen-hit log record to a SOAP web service. Insert_data reads the endpoint, namespace
 * and method name from string resources, then stores the display size and the given screen name
 * and parameter in fields. When any network is connected, it starts DownloadWebPageTask, which
 * reads those fields on a background thread to build and post the request. Insert_data must run
 * before isOnline, because isOnline reads the activity that Insert_data stores. The service reply
 * is never read.
 */
package com.branora.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;

import com.branora.R;
import com.branora.design.Home;
import com.branora.util.Constant;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Every_Time {

	String sname, sparameter;
	String URL = "", NAMESPACE = "";
	String SOAP_ACTION = "http://tempuri.org/Log_ScreenHit_Insert";
	String METHOD_NAME = "Log_ScreenHit_Insert";
	String swidth, sheight;
	Activity mactivity;

	String webResponse = "";

	/**
	 * SOAP_ACTION is the namespace string followed directly by the method name, the same pair that
	 * the request object uses in doInBackground.
	 */
	public void Insert_data(Activity activity, String name, String parameter) {
		mactivity = activity;
		URL = mactivity.getResources().getString(R.string.URL);
		NAMESPACE = mactivity.getResources().getString(R.string.NAMESPACE);
		METHOD_NAME = mactivity.getResources().getString(R.string.METHOD_ScreenHit_Insert);
		SOAP_ACTION = mactivity.getResources().getString(R.string.NAMESPACE)
				+ mactivity.getResources().getString(R.string.METHOD_ScreenHit_Insert);

		// Width and height are kept as decimal strings because every property of the request is
		// sent as a String; for example, a 1080 by 1920 display gives swidth "1080" and sheight
		// "1920".
		Display display = activity.getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);

		swidth = "" + size.x;
		sheight = "" + size.y;

		Log.d(swidth, "SampleWidth");
		Log.d(sheight, "SampleHeight");

		sname = name;
		sparameter = parameter;

		// With no connected network, nothing is sent and the call returns without error.
		if (isOnline()) {
			new DownloadWebPageTask().execute();
		}
	}

	/**
	 * Runs the SOAP call off the main thread; every value it sends comes from outer-instance
	 * fields set by Insert_data.
	 */
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		ProgressDialog progDailog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName("MobileNo");
			pi1.setValue(Home.imei);
			pi1.setType(String.class);
			request.addProperty(pi1);

			PropertyInfo pi2 = new PropertyInfo();
			pi2.setName("ScreenName");
			pi2.setValue(sname);
			pi2.setType(String.class);
			request.addProperty(pi2);

			PropertyInfo pi3 = new PropertyInfo();
			pi3.setName("Parameter");
			pi3.setValue(sparameter);
			pi3.setType(String.class);
			request.addProperty(pi3);

			PropertyInfo pi4 = new PropertyInfo();
			pi4.setName("ScreenHeight");
			pi4.setValue(sheight);
			pi4.setType(String.class);
			request.addProperty(pi4);

			PropertyInfo pi5 = new PropertyInfo();
			pi5.setName("ScreenWidth");
			pi5.setValue(swidth);
			pi5.setType(String.class);
			request.addProperty(pi5);

			PropertyInfo pi6 = new PropertyInfo();
			pi6.setName("AppName");
			pi6.setValue(Constant.AppName);
			pi6.setType(String.class);
			request.addProperty(pi6);

			PropertyInfo pi7 = new PropertyInfo();
			pi7.setName("Remarks");
			pi7.setValue("40");
			pi7.setType(String.class);
			request.addProperty(pi7);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// The dotNet flag switches ksoap2 to the serialization that .NET web services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			// Network and XML parse failures are only printed, so the task still finishes and
			// returns normally.
			try {
				androidHttpTransport.call(SOAP_ACTION, envelope);

			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

			// Returns the field webResponse, which this class only ever sets to an empty string;
			// onPostExecute has an empty body, so no result reaches the caller.
			return webResponse;
		}

		@SuppressLint({ "NewApi", "SimpleDateFormat" })
		@Override
		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Returns true as soon as any network listed by the ConnectivityManager is CONNECTED. Returns
	 * false when the service or its list is missing, or when no entry is connected.
	 */
	protected boolean isOnline() 
	{
		ConnectivityManager cm = (ConnectivityManager) mactivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (cm != null) 
		{
			NetworkInfo[] nwInfo = cm.getAllNetworkInfo();
			
			if (nwInfo != null) 
			{
				for (int i = 0; i < nwInfo.length; i++) 
				{
					if (nwInfo[i].getState() == NetworkInfo.State.CONNECTED) 
					{
						return true;
					}
				}
			}
		}
		return false;
	}

}
