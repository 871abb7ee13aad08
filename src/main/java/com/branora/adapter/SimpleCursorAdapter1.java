/*
 * Extends SimpleCursorAdapter so the superclass still binds cursor columns to views, then restyles
 * each row according to the type of the hosting context. For the three recognised screens it
 * applies an icon font to that screen's arrow view. Every row gets the same clickable background
 * drawable.
 */
package com.branora.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.branora.R;
import com.branora.design.Branchwise_Colleges;
import com.branora.design.College_List;
import com.branora.design.Important_Website;

public class SimpleCursorAdapter1 extends SimpleCursorAdapter {

	private Context context;

	public SimpleCursorAdapter1(Context _context, int layout, Cursor c, String[] from, int[] to) {
		super(_context, layout, c, from, to);
		context = _context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView handles recycling and binds the from columns into the to view ids before
		// any styling is applied.
		View row = super.getView(position, convertView, parent);
		// Each branch assumes the row layout contains that arrow id; if it doesn't, findViewById
		// returns null and setTypeface throws. The font is created from the asset on each bind
		// rather than cached.
		if (context instanceof College_List) {
			TextView tvarrow = (TextView) row.findViewById(R.id.allbranch_tv_arrow1);
			tvarrow.setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf"));
		}

		if (context instanceof Important_Website) {
			TextView tvarrow = (TextView) row.findViewById(R.id.list_website_tv_arrow);
			tvarrow.setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf"));
		}
		if (context instanceof Branchwise_Colleges) {
			TextView tvarrow = (TextView) row.findViewById(R.id.branchwise_tv_arrow);
			tvarrow.setTypeface(Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf"));
		}
		row.setBackgroundResource(R.drawable.even_list_click);
		return row;
	}
}
