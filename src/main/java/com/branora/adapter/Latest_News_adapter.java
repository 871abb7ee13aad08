/*
 * Binds news items to rows that show the day, a month-year line, the title and the item id, with
 * an arrow glyph from an icon font loaded once in the constructor. Rows are recycled through a
 * ViewHolder stored as the view tag, so child lookups happen only when a row is first inflated.
 * Every field is rewritten on each bind.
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
import com.branora.gettersetter.GetterSetter_LatestNews;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class Latest_News_adapter extends BaseAdapter {

	Activity activity;
	public ArrayList<GetterSetter_LatestNews> list;
	Typeface tf;

	public Latest_News_adapter(Activity a, ArrayList<GetterSetter_LatestNews> _latestnewslist) {
		activity = a;
		list = _latestnewslist;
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
		// Every row reports id 0; the news id is carried in the row's text instead.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();

		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are cached; later binds of recycled rows read the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_news, null);
			holder = new ViewHolder();
			holder.llmain = (LinearLayout) convertView.findViewById(R.id.list_news_llmain);
			holder.txtnewsday = (TextView) convertView.findViewById(R.id.listnews_tv_date);
			holder.txtnewsyear = (TextView) convertView.findViewById(R.id.listnews_tv_year);
			holder.txtnewstitle = (TextView) convertView.findViewById(R.id.listnews_tv_title);
			holder.txtnewsid = (TextView) convertView.findViewById(R.id.listnews_tv_id);
			holder.tvArrow = (TextView) convertView.findViewById(R.id.list_news_tv_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The empty-string prefix turns the value into text; if the getter returns an int, a bare
		// setText would treat it as a resource id.
		holder.txtnewsday.setText("" + list.get(position).getNewsday());
		// Month and year share one line, joined by a hyphen, month first.
		holder.txtnewsyear.setText(list.get(position).getNewsmonth() + "-" + list.get(position).getNewsyear());
		holder.txtnewstitle.setText(list.get(position).getNewstitle());
		holder.txtnewsid.setText("" + list.get(position).getNewsid());
		holder.tvArrow.setTypeface(tf);
		convertView.setBackgroundResource(R.drawable.list_backgroundcolor);

		return convertView;
	}

	private class ViewHolder {
		TextView txtnewsday, txtnewsyear, txtnewstitle, txtnewsid, tvArrow;
		LinearLayout llmain;
	}
}
