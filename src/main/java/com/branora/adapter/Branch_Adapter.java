/*
 * Lists branches as checkboxes whose checked state mirrors the static LastYearCutoff.branch_value
 * list of selected branch names, which this adapter both reads and writes. Each bind inflates a
 * new row and rechecks it against that list. Each click adds the name to the list or removes it.
 * The selection therefore outlives the rows and is shared with any other code that reads
 * LastYearCutoff.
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
import com.branora.gettersetter.GetterSetter_Branch;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class Branch_Adapter extends BaseAdapter {

	Activity mactivity;
	public ArrayList<GetterSetter_Branch> list;
	ListView listbranch;

	public Branch_Adapter(Activity a, ArrayList<GetterSetter_Branch> _allbranchlist, ListView _listbranch) {
		mactivity = a;
		list = _allbranchlist;
		listbranch=_listbranch;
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
	public View getView(int i, View convertView, ViewGroup parent) {
		LayoutInflater inflater = mactivity.getLayoutInflater();
		// convertView is ignored and a new row is inflated every time, so a checkbox never carries
		// checked state left over from another branch; its state comes only from the loop below.
		convertView = inflater.inflate(R.layout.list_branch, null);
		final ViewHolder holder = new ViewHolder();
		holder.chkbranchname = (CheckBox) convertView.findViewById(R.id.list_branch_branchname);
		holder.chkbranchname.setText(list.get(i).getBranchname());
		// Names match case-insensitively, so a stored "civil" checks the box for "Civil".
		for (int j = 0; j < LastYearCutoff.branch_value.size(); j++) {
			if (holder.chkbranchname.getText().toString().equalsIgnoreCase(LastYearCutoff.branch_value.get(j).toString()))
				holder.chkbranchname.setChecked(true);
		}
		holder.chkbranchname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.chkbranchname.isChecked()) {
					LastYearCutoff.branch_value.add(holder.chkbranchname.getText().toString());
				} else {
					for (int j = 0; j < LastYearCutoff.branch_value.size(); j++) {
						if (LastYearCutoff.branch_value.get(j).equalsIgnoreCase(holder.chkbranchname.getText().toString())) {
							LastYearCutoff.branch_value.remove(j);
							// remove shifts the next element into slot j, so stepping j back makes
							// the loop test that element too; with [A, a, B] and A unchecked, both
							// A and a are removed, leaving [B].
							j--;
						}
					}
				}
			}
		});
		convertView.setBackgroundResource(R.drawable.list_backgroundcolor);
		return convertView;
	}

	private class ViewHolder {
		CheckBox chkbranchname;
	}
}
