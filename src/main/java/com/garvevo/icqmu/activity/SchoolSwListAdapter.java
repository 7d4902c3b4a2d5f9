/*
 * Feeds a list of map rows to the list screen, one title and time pair per row. It uses the view
 * holder pattern so that recycled row views skip inflation and findViewById.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class SchoolSwListAdapter extends BaseAdapter
{
	final SchoolSwActivity activity;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds one Map per row. getCount reads its size, so the list must not be null.
	 */
	private List items = null;
	
	public SchoolSwListAdapter(SchoolSwActivity activity, Context ctx, List list)
	{
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(ctx);
		context = ctx;
		items = list;
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SchoolSwViewHolder holder;
		
		// Only a fresh row is inflated. Its holder is kept as the view's tag so a recycled row can
		// reach its TextViews directly.
		if (convertView == null) {
			holder = new SchoolSwViewHolder(activity);
			convertView = inflater.inflate(R.layout.schoolsw_list_adapter_view, null);
			
			holder.titleView = (TextView) convertView.findViewById(R.id.schoolSw_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.schoolSw_createTime);
			
			convertView.setTag(holder);
		
		} else {
			holder = (SchoolSwViewHolder) convertView.getTag();
		}
		
		// The keys "swTitle" and "createTime" must match what the activity's loadData puts in each
		// map. A missing key gives null, which sets empty text.
		holder.titleView.setText((String)((Map)items.get(position)).get("swTitle"));
		holder.timeView.setText((String)((Map)items.get(position)).get("createTime"));
		
		return convertView;
	}	
}
