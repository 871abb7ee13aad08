/*
 * Binds college records to rows that show short name, id, annual tuition fee and the branches
 * offered, with an arrow glyph from an icon font. Rows are recycled through a ViewHolder in the
 * view tag. Every field, including the background, is reset on each bind, so no value from a
 * recycled row's earlier record is left behind.
 */
package com.branora.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branora.R;
import com.branora.gettersetter.GetterSetter_College;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class All_CollegeDetail_adapter extends BaseAdapter {

	Activity activity;
	public ArrayList<GetterSetter_College> list;
	Typeface tf;

	public All_CollegeDetail_adapter(Activity a, ArrayList<GetterSetter_College> _allcollegedetaillist) {
		activity = a;
		list = _allcollegedetaillist;
		tf = Typeface.createFromAsset(a.getAssets(), "MaterialIcons-Regular.ttf");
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
		// Every row reports id 0, so rows are told apart by position or by the college id bound
		// into the row.
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_allcollegedetail, null);
			holder = new ViewHolder();
			holder.llmain = (LinearLayout) convertView.findViewById(R.id.list_all_college_llmain);
			holder.txtcollegename = (TextView) convertView.findViewById(R.id.list_allcollegedetail_tv_collegeshortname);
			holder.txtcollegeid = (TextView) convertView.findViewById(R.id.list_allcollegedetail_collegeid);
			holder.txtfees = (TextView) convertView.findViewById(R.id.list_allcollegedetail_tv_fees_value);
			holder.txtbranch = (TextView) convertView.findViewById(R.id.list_allcollegedetail_tv_branch_value);
			holder.tvArrow = (TextView) convertView.findViewById(R.id.list_collegedetails_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtcollegeid.setText("" + list.get(position).getCollegeid());
		holder.txtcollegename.setText(list.get(position).getCollegecommanname().toString());
		// The college id, cast to int, becomes the view id of the name text, so code holding that
		// view can read the college back with getId.
		holder.txtcollegename.setId((int) list.get(position).getCollegeid());
		holder.txtfees.setText("" + list.get(position).getTutionfeeperannum());
		holder.tvArrow.setTypeface(tf);
		// The background is set on each bind rather than once at inflate, and every row gets the
		// same drawable.
		convertView.setBackgroundResource(R.drawable.list_backgroundcolor);

		// The stored list is comma-joined without spaces; adding a space after each comma turns
		// "CE,ME,EE" into "CE, ME, EE", so the text can wrap between branches.
		holder.txtbranch.setText("" + list.get(position).getBranchCSV().replace(",", ", "));

		return convertView;
	}

	private class ViewHolder {
		TextView txtcollegename, txtfees, txtbranch, txtcollegeid, tvArrow;
		LinearLayout llmain;
	}
}
