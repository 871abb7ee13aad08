/*
 * Shows branch rows with name, id, college count and total intake, and filters them with a
 * case-insensitive substring search. Two lists are kept: originalDataList, the full set passed in,
 * and filteredData, which getCount, getItem and getView read. They start as the same list object.
 * ItemFilter builds a new list from originalDataList on each query and swaps it into filteredData,
 * then retitles the host activity with the match count and refreshes the view.
 */
package com.branora.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branora.R;
import com.branora.gettersetter.AllBranchBean;

import java.util.ArrayList;
import java.util.List;

public class AllBranchAdapter extends BaseAdapter implements Filterable {
	/**
	 * originalDataList is not modified here, and every filter pass reads it whole, so repeated
	 * queries don't narrow each other's results.
	 */
	private ArrayList<AllBranchBean> originalDataList = new ArrayList<AllBranchBean>();
	private List<AllBranchBean> filteredData = new ArrayList<AllBranchBean>();
	private Activity context;
	private LayoutInflater layoutInflater;
	ViewHolder holder;
	private ItemFilter mFilter = new ItemFilter();

	public AllBranchAdapter(Activity context, ArrayList<AllBranchBean> list) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.originalDataList = list;
		filteredData = originalDataList;
	}

	@Override
	public int getCount() {
		return filteredData.size();
	}

	@Override
	public AllBranchBean getItem(int position) {
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position within the filtered list, so a branch's id changes as the filter
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.list_allbranches, null);
			holder = new ViewHolder();
			holder.llMain = (LinearLayout) convertView.findViewById(R.id.list_allbranches_llmain);
			holder.tvBranchname = (TextView) convertView.findViewById(R.id.list_allbranches_tv_branchname);
			holder.tvNoofcollegeValue = (TextView) convertView.findViewById(R.id.list_allbranches_tv_noofcollege_value);
			holder.tvIntakeValue = (TextView) convertView.findViewById(R.id.list_allbranches_tv_intake_value);
			holder.tvBranchid = (TextView) convertView.findViewById(R.id.list_allbranches_tv_branchid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvBranchid.setText(getItem(position).getBranchID());
		holder.tvBranchname.setText(getItem(position).getBranch());
		// Intake and college count go through Html.fromHtml, so any markup in these strings is
		// rendered rather than shown literally.
		holder.tvIntakeValue.setText(Html.fromHtml(getItem(position).getSum_Intake()));
		holder.tvNoofcollegeValue.setText(Html.fromHtml(getItem(position).getTotal_College()));

		return convertView;
	}

	protected class ViewHolder {
		private LinearLayout llMain;
		private TextView tvBranchname, tvIntakeValue, tvNoofcollegeValue, tvBranchid;
	}

	private void initializeViews(AllBranchBean object, ViewHolder holder) {

	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Under Filter's contract performFiltering runs on a worker thread, so it only reads
			// originalDataList and builds a new list without touching filteredData.
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			final List<AllBranchBean> list = originalDataList;
			int count = list.size();
			final ArrayList<AllBranchBean> nlist = new ArrayList<AllBranchBean>(count);

			AllBranchBean filterableString;

			for (int i = 0; i < count; i++) {
				filterableString = list.get(i);
				// A row matches when the lowered query is a substring of the lowered branch name,
				// intake or college count; for example the query "ME" becomes "me" and matches a
				// branch named "Mechanical".
				if (filterableString.getBranch().toLowerCase().contains(filterString) || filterableString.getSum_Intake().toLowerCase().contains(filterString) || filterableString.getTotal_College().toLowerCase().contains(filterString)) {
					nlist.add(list.get(i));
				}
			}

			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// publishResults runs on the UI thread, so the swap, the title change and
			// notifyDataSetChanged happen together there; with three matches the title reads
			// Branches (3).
			filteredData = (ArrayList<AllBranchBean>) results.values;
			context.setTitle("Branches (" + filteredData.size() + ")");
			notifyDataSetChanged();
		}
	}

}
