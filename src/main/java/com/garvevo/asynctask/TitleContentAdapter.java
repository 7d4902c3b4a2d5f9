/*
 * ListView adapter that pairs titles.get(i) with values.get(i), both lists, in rows inflated from
 * gg_xq_list_adapter. The row count follows values, so titles must be at least as long.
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

final class TitleContentAdapter extends BaseAdapter
{
	final ListBinder owner;

	private Context context;
	private List values;
	private List titles;
	
	public TitleContentAdapter(ListBinder owner, Context context, List titles, List values)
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
	 * A row is inflated on every call and convertview is ignored. Both the title and the value
	 * entries are cast to CharSequence, so each list must hold text.
	 */
	public final View getView(int position, View convertview, ViewGroup viewgroup)
	{
		LayoutInflater inflater = (LayoutInflater) LayoutInflater
				.from(context);
		View view = inflater.inflate(R.layout.gg_xq_list_adapter, null);
		
		TextView textview = (TextView) view
				.findViewById(R.id.xq_title);
		textview.setText((CharSequence) titles.get(position));

		TextView textview1 = (TextView) view
				.findViewById(R.id.xq_content);
		textview1.setText((CharSequence) values.get(position));
		
		return view;
	}
}
