/*
 * ListView adapter that pairs titles[i] with values.get(i) in rows inflated from
 * gg_xq_list_adapter1. The row count comes from the value list alone, so titles must hold at least
 * as many entries as values or getView fails with an index error.
 */
package com.garvevo.asynctask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;

import java.util.List;

final class AltTitleAdapter extends BaseAdapter
{
	final AltListBinder owner;

	private Context context;
	private List values;
	private String[] titles;
	
	
	public AltTitleAdapter(AltListBinder owner, Context context,
			String[] titles, List values)
	{
		this.owner = owner;
		this.context = context;
		this.values = values;
		this.titles = titles;
	}

	public final int getCount()
	{
		return values.size();
	}

	public final Object getItem(int i)
	{
		return values.get(i);
	}

	public final long getItemId(int i)
	{
		return i;
	}

	/**
	 * A new row is inflated on every call and convertview is ignored. Each value is cast to
	 * CharSequence, so a non-text list entry throws ClassCastException.
	 */
	public final View getView(int position, View convertview, ViewGroup viewgroup)
	{
		LayoutInflater inflater = (LayoutInflater) LayoutInflater
				.from(context);
		View view;
		view = inflater.inflate(
				R.layout.gg_xq_list_adapter1, null);

		TextView textview = (TextView) view.findViewById(R.id.xq_title);
		textview.setText(titles[position]);

		TextView textview1 = (TextView) view
				.findViewById(R.id.xq_content);
		textview1.setText((CharSequence) values.get(position));
		
		return view;
	}

}
