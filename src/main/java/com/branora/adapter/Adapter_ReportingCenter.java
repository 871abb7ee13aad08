/*
 * Binds a list of reporting-centre records to rows that show name, address, phone, fax and
 * website, each with an icon glyph drawn from a font asset. Rows are recycled through a ViewHolder
 * stored as the view tag, so the findViewById lookups run only when a row is first inflated.
 * Tapping the phone or fax text opens the dialer with that number, and tapping the website opens
 * it through ACTION_VIEW. The list is kept by reference, so later changes to it show once the
 * owning list view is refreshed.
 */
package com.branora.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branora.R;
import com.branora.gettersetter.GetterSetter_ReportingCentre;

import java.util.ArrayList;

public class Adapter_ReportingCenter extends BaseAdapter {

	Activity activity;
	public ArrayList<GetterSetter_ReportingCentre> list;
	/**
	 * The icon fonts are loaded once in the constructor so getView does not reread the asset for
	 * every row; tf serves the phone and website icons, tf1 the fax icon.
	 */
	Typeface tf, tf1;

	public Adapter_ReportingCenter(Activity a, ArrayList<GetterSetter_ReportingCentre> _allcollegelist) {
		activity = a;
		list = _allcollegelist;
		tf = Typeface.createFromAsset(a.getAssets(), "MaterialFont.ttf");
		tf1 = Typeface.createFromAsset(a.getAssets(), "fontawesome-webfont.ttf");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids can't tell rows apart and the position is the only
		// row key.
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a fresh one is inflated and
		// its child lookups are cached in a holder; otherwise the holder saved in the tag is
		// reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_reportingcenter, null);
			holder = new ViewHolder();
			holder.txtReportingCenterName = (TextView) convertView.findViewById(R.id.list_reportingcenter_name);
			holder.txtReportingCenterAddress = (TextView) convertView.findViewById(R.id.list_reportingcenter_address);

			holder.txtPhone_Icon = (TextView) convertView.findViewById(R.id.list_reportingcenter_tv_phone);
			holder.txtPhone = (TextView) convertView.findViewById(R.id.list_reportingcenter_tv_phone_value);

			holder.txtWebsite_Icon = (TextView) convertView.findViewById(R.id.list_reportingcenter_tv_website);
			holder.txtWebsite = (TextView) convertView.findViewById(R.id.list_reportingcenter_tv_website_value);

			holder.txtFax_Icon = (TextView) convertView.findViewById(R.id.list_reportingcenter_tv_fax);
			holder.txtFax = (TextView) convertView.findViewById(R.id.list_reportingcenter_tv_fax_value);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtReportingCenterName.setText("" + list.get(position).getReportingCentreName());
		holder.txtReportingCenterAddress.setText("" + list.get(position).getReportingCenterAddress().toString());

		final String strPhone = list.get(position).getReportingPhone();
		// A missing number arrives as the literal text "null", matched in any case, and is shown
		// as a dash; a Java null here would throw instead.
		if (!strPhone.equalsIgnoreCase("null")) {
			holder.txtPhone.setText("" + strPhone);
		} else {
			holder.txtPhone.setText("-");
		}

		final String strFax = list.get(position).getReportingFax();
		if (!strFax.equalsIgnoreCase("null")) {
			holder.txtFax.setText("" + strFax);
		} else {
			holder.txtFax.setText("-");
		}

		holder.txtWebsite.setText("" + list.get(position).getReportingWebsite());

		holder.txtPhone_Icon.setTypeface(tf);
		holder.txtFax_Icon.setTypeface(tf1);
		holder.txtWebsite_Icon.setTypeface(tf);

		// Listeners are set on every bind, not only on inflate, because a recycled row would
		// otherwise keep a listener that captured the previous row's number or position.
		holder.txtFax.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				// The dial URI is tel:+ followed by the stored text, so a stored 123456 dials
				// +123456, and a stored value that already starts with + ends up with two.
				intent.setData(Uri.parse("tel:+" + strFax));
				activity.startActivity(intent);
			}
		});

		holder.txtPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:+" + strPhone));
				activity.startActivity(intent);
			}
		});

		holder.txtWebsite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The scheme is prepended here, so the stored website must be a bare host and
				// path; the record is looked up again at click time through the final position.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://" + list.get(position).getReportingWebsite()));
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView txtReportingCenterName, txtReportingCenterAddress, txtPhone_Icon, txtPhone, txtWebsite_Icon, txtWebsite, txtFax_Icon, txtFax;
	}
}
