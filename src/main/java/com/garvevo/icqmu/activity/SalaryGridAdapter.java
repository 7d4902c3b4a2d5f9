/*
 * Supplies a two-cell grid for the salary section. Each cell inflates an icon and a label taken
 * from two parallel arrays by position.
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

/**
 * 薪酬福利 选择表格Apapter
 * 
 */

public final class SalaryGridAdapter extends BaseAdapter {

	/**
	 * labels and iconIds are read with the same index, so both arrays must keep the same length
	 * and order. getCount follows labels.length.
	 */
	private String[] labels = new String[]{"校内津贴", "统发工资"};
							
	private int[] iconIds = new int[]{
									R.drawable.xnjbt, R.drawable.tfgz
	};
										  
	private Context context;
	
	LayoutInflater inflater;
	
	public SalaryGridAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object, so callers identify a cell by its
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.i("SalaryGridViewAdapter", "GETVIEW " + position);
		// A new cell is inflated on every call and convertView is not reused. With only two cells,
		// this costs little.
		convertView = inflater.inflate(R.layout.salary_gridview_item, null);
		ImageView iv = (ImageView)convertView.findViewById(R.id.salary_gv_iv);
		TextView tv = (TextView)convertView.findViewById(R.id.salary_gv_tv);
		
		iv.setImageResource(iconIds[position]);
		tv.setText(labels[position]);
		
		return convertView;
	}
}
