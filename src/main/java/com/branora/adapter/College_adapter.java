/*
 * Lists colleges as checkboxes backed by the static LastYearCutoff.favouritcollege list of
 * selected college ids. Each bind inflates a fresh row, stores the college id as the checkbox view
 * id, and checks the box when that id is in the list; clicks then add or remove the id. Selection
 * here is keyed by numeric id rather than by the displayed name, so colleges that share a name
 * stay distinct.
 */
package com.branora.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.branora.R;
import com.branora.design.LastYearCutoff;
import com.branora.gettersetter.GetterSetter_College;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class College_adapter extends BaseAdapter {

	Activity activity;
	public ArrayList<GetterSetter_College> list;

	public College_adapter(Activity a, ArrayList<GetterSetter_College> _allcollegelist) {
		activity = a;
		list = _allcollegelist;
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
	public View getView(final int i, View convertView, ViewGroup arg2) {
		LayoutInflater inflater = activity.getLayoutInflater();
		convertView = inflater.inflate(R.layout.list_college, null);
		final ViewHolder holder = new ViewHolder();
		holder.chkcollegename = (CheckBox) convertView.findViewById(R.id.list_college_collegename);
		holder.chkcollegename.setText(list.get(i).getCollegecommanname().toString());
		// The checkbox's view id doubles as the college key, and both the loop below and the click
		// handler read it back.
		holder.chkcollegename.setId((int) list.get(i).getCollegeid());
		for (int j = 0; j < LastYearCutoff.favouritcollege.size(); j++) {
			// intValue compares the numbers; comparing the Integer objects with == would test
			// identity instead.
			if (holder.chkcollegename.getId() == LastYearCutoff.favouritcollege.get(j).intValue()) {
				holder.chkcollegename.setChecked(true);
			}
		}
		holder.chkcollegename.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.chkcollegename.isChecked()) {
					// The id is boxed before it is added because the list holds Integer objects.
					LastYearCutoff.favouritcollege.add(Integer.valueOf(holder.chkcollegename.getId()));
				} else {
					for (int j = 0; j < LastYearCutoff.favouritcollege.size(); j++) {
						if (LastYearCutoff.favouritcollege.get(j).intValue() == holder.chkcollegename.getId()) {
							// j is an int, so this call is List.remove(int) and drops the element
							// at index j, not an element equal to j.
							LastYearCutoff.favouritcollege.remove(j);
						}
					}
				}
			}
		});
		convertView.setBackgroundResource(R.drawable.list_backgroundcolor);
		return convertView;
	}

	private class ViewHolder {
		CheckBox chkcollegename;
	}
}
