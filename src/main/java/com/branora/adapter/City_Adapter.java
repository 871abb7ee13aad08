/*
 * Lists cities as checkboxes backed by the static LastYearCutoff.city_value list of selected city
 * names. Each bind inflates a fresh row, so no recycled checked state leaks in, and checks the box
 * when the name is in that list, comparing case-insensitively. A click that checks the box appends
 * the name, and a click that unchecks it removes matching names from the list.
 */
package com.branora.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.branora.R;
import com.branora.design.LastYearCutoff;
import com.branora.gettersetter.GetterSetter_City;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class City_Adapter extends BaseAdapter {

	Activity mactivity;
	public ArrayList<GetterSetter_City> list;
	ListView listcity;

	public City_Adapter(Activity a, ArrayList<GetterSetter_City> _allcitylist, ListView _listcity) {
		mactivity = a;
		list = _allcitylist;
		listcity=_listcity;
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
		return 0;
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public View getView(final int i, View convertView, ViewGroup parent) {
		LayoutInflater inflater = mactivity.getLayoutInflater();
		convertView = inflater.inflate(R.layout.list_city, null);
		final ViewHolder holder = new ViewHolder();
		holder.chkcityname = (CheckBox) convertView.findViewById(R.id.list_city_cityname);
		holder.chkcityname.setText(list.get(i).getCityname());
		// This loop runs on every bind, and because the row is newly inflated, the box stays
		// unchecked when no stored name matches.
		for (int j = 0; j < LastYearCutoff.city_value.size(); j++) {
			if (holder.chkcityname.getText().toString().equalsIgnoreCase(LastYearCutoff.city_value.get(j).toString()))
				holder.chkcityname.setChecked(true);
		}
		// The checkbox has already toggled when onClick runs, so isChecked being true means the
		// user has just selected the city.
		holder.chkcityname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.chkcityname.isChecked()) {
					LastYearCutoff.city_value.add(holder.chkcityname.getText().toString());
				} else {
					for (int j = 0; j < LastYearCutoff.city_value.size(); j++) {
						if (LastYearCutoff.city_value.get(j).equalsIgnoreCase(holder.chkcityname.getText().toString())) {
							LastYearCutoff.city_value.remove(j);
						}
					}
				}
			}
		});
		convertView.setBackgroundResource(R.drawable.list_backgroundcolor);
		return convertView;
	}

	private class ViewHolder {
		CheckBox chkcityname;
	}
}
