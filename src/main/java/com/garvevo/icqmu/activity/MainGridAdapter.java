/*
 * Supplies a fixed four-cell grid, pairing each title with the icon at the same index; nothing
 * depends on outside data, so the grid never changes size.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class MainGridAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private Context context;
	
	/**
	 * Titles and icons are parallel arrays: getCount follows the titles, so the icon array must be
	 * at least as long or getView throws.
	 */
	private String itemTitles[] = {"发文管理", "收文功能",
			"请示功能", "报告功能"};
	
	private int itemIcons[] = {R.drawable.fwgl, R.drawable.swgl, R.drawable.qsgn, R.drawable.bggn};
	
	public MainGridAdapter(Context c) {
		context = c;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount()
	{
		return itemTitles.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Logs each position as it is drawn, so redraws during scrolling show up in the log.
		Log.i("MainGridViewAdapter", "GETVIEW " + position);
		//未使用缓存，每次滚动都会重新绘制
		//用LayoutInflater的inflate方法把xml中定义的view创建出来
		convertView = inflater.inflate(R.layout.d_gridview_item, null);
		//然后得到里面定义好的ImageView和TextView
		ImageView iv = (ImageView) convertView.findViewById(R.id.main_gv_iv);
		TextView tv = (TextView) convertView.findViewById(R.id.main_gv_tv);
		//设置里面的图片
		iv.setImageResource(itemIcons[position]);
		//设置下面的文字
		tv.setText(itemTitles[position]);
		return convertView;
	}


}
