/*
 * Registers the user with a remote SOAP service and then records the registration on the device.
 * The Register listener reads and validates the five form fields, then starts DownloadWebPageTask,
 * which sends them with the device IMEI and the app name. On a reply it writes the same details to
 * the local registration table and creates an empty marker file on external storage. The listener
 * and the task share the form values through the activity's fields, and the service settings are
 * read in onCreate before any request can be built.
 */
package com.branora.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.branora.R;
import com.branora.databasehelper.DatabaseHelper_Registration;
import com.branora.util.Constant;
import com.branora.util.Utility;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Registration extends AppCompatActivity {
	Button btnreg, btnskip;
	EditText edname, edcode, edmobile, edemail, edcity;
	/**
	 * Set from the form on each Register click and read later by the task; mobile is replaced with
	 * the code-prefixed number just before the task starts.
	 */
	String name, code, mobile, email, city;
	/**
	 * NAMESPACE, URL, SOAP_ACTION and METHOD_NAME start empty and take their values from string
	 * resources in onCreate; SOAP_ACTION is the namespace followed by the InsertUser method name.
	 */
	String imei, app_name, NAMESPACE = "", URL = "",
			SOAP_ACTION = "", METHOD_NAME = "";
	/**
	 * Holds the text of the last service reply; it is returned only when the call ends without an
	 * exception.
	 */
	private String webResponse = "";
	Activity mactivity;
	TelephonyManager tManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mactivity = this;
		NAMESPACE = getResources().getString(R.string.NAMESPACE);
		URL = getResources().getString(R.string.URL);
		SOAP_ACTION = getResources().getString(R.string.NAMESPACE)
				+ getResources().getString(R.string.METHOD_InsertUser);
		METHOD_NAME = getResources().getString(R.string.METHOD_InsertUser);

		// Read once here, then sent as the IMEI parameter and stored in the local row.
		imei = Utility.getIMEI(this);

		setTitle("Registration\n  \n  ");
		setContentView(R.layout.activity_registration);
		
		btnreg = (Button) findViewById(R.id.registration_btn_register);
		btnskip = (Button) findViewById(R.id.registration_btn_skip);
		edname = (EditText) findViewById(R.id.registration_ed_name);
		edcode = (EditText) findViewById(R.id.registration_ed_code);
		edmobile = (EditText) findViewById(R.id.registration_ed_mob);
		edemail = (EditText) findViewById(R.id.registration_ed_email);
		edcity = (EditText) findViewById(R.id.registration_ed_city);

		btnreg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				name = edname.getText().toString();
				mobile = edmobile.getText().toString();
				email = edemail.getText().toString();
				city = edcity.getText().toString();
				code = edcode.getText().toString();

				Pattern pattern = Pattern
						.compile("^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_.-])+\\.([a-zA-Z])+([a-zA-Z])+");
				Matcher matcher = pattern.matcher(email);

				// Checks run in this order and only the first failure marks its field, so a short
				// name hides a bad email until the name is fixed. Lengths are plain character
				// counts; the mobile number must be exactly 10 characters.
				if (name.length() < 3) {
					edname.setError("Enter Proper Name");
				} else if (code.length() < 2) {
					edcode.setError("Enter Proper Code");
				} else if (mobile.length() != 10) {
					edmobile.setError("Enter 10 digit Mobile Number");
				} else if (!matcher.matches()) {
					edemail.setError("Enter Proper Email");
				} else if (city.length() < 3) {
					edcity.setError("Enter Proper City Name");
				} else {

					if (Utility.isOnline(mactivity)) {
						// With code "12" and mobile "3456789012" the value sent and stored is
						// "123456789012"; the field is read again on each click, so a retry does
						// not add the prefix twice.
						mobile = code + mobile;
						new DownloadWebPageTask().execute();
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								mactivity);
						alert.setMessage("Connection Problem\nCheck Your Internet Connection");
						alert.setPositiveButton("OK", null);
						alert.setCancelable(true);

						// This second setPositiveButton call replaces the first, so the only
						// button closes the activity.
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										finish();
									}
								});
						alert.create().show();
					}
				}
			}
		});

		btnskip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Leaves without registering; nothing is sent or stored.
				finish();
			}
		});
	}

	/**
	 * Sends the registration on a background thread; onPreExecute and onPostExecute run on the UI
	 * thread around the call.
	 */
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		ProgressDialog progDailog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progDailog = new ProgressDialog(mactivity);
			progDailog.setMessage("Sending...");
			progDailog.setIndeterminate(false);
			progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the form can't be touched while the request runs; onPostExecute
			// dismisses it.
			progDailog.setCancelable(false);
			progDailog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// Parameters are added in this order with these exact names, which the InsertUser
			// method on the service receives.
			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo ImeiNo = new PropertyInfo();
			ImeiNo.setName("IMEI");
			ImeiNo.setValue(imei);
			ImeiNo.setType(String.class);
			Request.addProperty(ImeiNo);

			PropertyInfo Name = new PropertyInfo();
			Name.setName("Name");
			Name.setValue(name);
			Name.setType(String.class);
			Request.addProperty(Name);

			PropertyInfo MobNo = new PropertyInfo();
			MobNo.setName("MobileNo");
			MobNo.setValue(mobile);
			MobNo.setType(String.class);
			Request.addProperty(MobNo);

			PropertyInfo emailid = new PropertyInfo();
			emailid.setName("Email");
			emailid.setValue(email);
			emailid.setType(String.class);
			Request.addProperty(emailid);

			PropertyInfo cityid = new PropertyInfo();
			cityid.setName("City");
			cityid.setValue(city);
			cityid.setType(String.class);
			Request.addProperty(cityid);

			PropertyInfo appName = new PropertyInfo();
			appName.setName("AppName");
			appName.setValue(Constant.AppName);
			appName.setType(String.class);
			Request.addProperty(appName);
			
			PropertyInfo remarks = new PropertyInfo();
			remarks.setName("Remarks");
			remarks.setValue(40);
			remarks.setType(String.class);
			Request.addProperty(remarks);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Makes ksoap2 encode the request in the form .NET web services expect.
			soapEnvelope.dotNet = true;
			soapEnvelope.setOutputSoapObject(Request);

			// Create HTTP call object
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

			// A failed call, a fault included, returns null, which onPostExecute shows.
			try {
				// Invoke web service
				androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
				// A null reply becomes the text "null" through String.valueOf, so it still counts
				// as a success in onPostExecute.
				webResponse = String.valueOf(soapEnvelope.getResponse());
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				return null;
			}
			return webResponse;
		}

		@SuppressLint({ "NewApi", "SimpleDateFormat" })
		@Override
		protected void onPostExecute(String result) {
			// Dismissed before either branch, so the spinner closes on failure and on success.
			progDailog.dismiss();
			// When the details did not reach the server nothing is stored and the form stays.
			if (result == null) {
				AlertDialog.Builder alert = new AlertDialog.Builder(mactivity);
				alert.setMessage("Connection Problem\nCheck Your Internet Connection");
				alert.setPositiveButton("OK", null);
				alert.create().show();
				return;
			}
			
			DatabaseHelper_Registration dbr = new DatabaseHelper_Registration(
					mactivity);
			
			Date date = new Date();
			// Stored as Date.toString text, for example "Mon Jan 05 10:15:00 GMT 2015", not as a
			// number.
			String date_time = date.toString();

			// The local row is written once the server has the details, and it uses the
			// code-prefixed mobile number.
			dbr.Insert_Detail(imei, name, mobile, email, city, date_time);
			Toast.makeText(mactivity.getBaseContext(), "Thank You..",
					Toast.LENGTH_SHORT).show();

            // Marker file noting that registration was done
            String extStorageDirectory = Environment.getExternalStorageDirectory().getPath();
			// The empty file named GNACPC under the Android folder of external storage marks that
			// registration finished.
			File dir_ = new File(extStorageDirectory+"/Android/", "GNACPC");
			try {
				// createNewFile returns false without error if the file is already there; any
				// IOException is only logged, and the activity still closes.
				dir_.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			finish();
		}
	}
}
