/*
 * ListView adapter for rows of comma-separated strings; each row shows the first three fields as
 * id, item text and status beside a checkbox. Checked state lives in a static map keyed by row
 * position, which each new adapter resets to all false and getView reads. The three static getters
 * all return that same map, through which other code reads and changes the selection. Row views
 * are recycled with a ViewHolder kept in each view's tag.
 */
package com.garvevo.position;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PositionAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater = null;
	private ArrayList rows;
	/**
	 * Static, so all instances share it: building a second adapter replaces the map the first one
	 * reads.
	 */
	private static HashMap<Integer, Boolean> checkedStates;

	public PositionAdapter(ArrayList rows, Context context)
	{
		this.context = context;
		this.rows = rows;
		inflater = LayoutInflater.from(context);
		checkedStates = new HashMap<Integer, Boolean>();
		// getView unboxes the entry for its position, so every row index needs one; this fills 0
		// to rows.size()-1 with false.
		initCheckedStates();
	}
	
	public static HashMap<Integer, Boolean> getCheckedStates()
	{
		return checkedStates;
	}

	public static HashMap<Integer, Boolean> getSelectionMap()
	{
		return checkedStates;
	}

	public static HashMap<Integer, Boolean> getSelectedStates()
	{
		return checkedStates;
	}
	
	private void initCheckedStates()
	{
		int position = 0;
		while (position < rows.size())
		{
			checkedStates.put(position, false);
			position++;
		}
	}

	public final int getCount()
	{
		return rows.size();
	}

	public final Object getItem(int position)
	{
		return rows.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new view is inflated and its four children are cached in a holder; a recycled view
		// gets its holder back from the tag.
		if (convertView == null)
		{
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.poppositionitem, null);
			holder.idText = (TextView) convertView.findViewById(R.id.item_id);
			holder.itemText = (TextView) convertView.findViewById(R.id.item_tv);
			holder.statusText = (TextView) convertView.findViewById(R.id.item_status);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Example: "12,Manager,Open" shows 12, Manager and Open. A row with fewer than three
		// fields, such as "12,Manager," (split drops the trailing empty field), throws
		// ArrayIndexOutOfBoundsException.
		holder.idText.setText(((String) rows.get(position)).split(",")[0]);
		holder.itemText.setText(((String) rows.get(position)).split(",")[1]);
		holder.statusText.setText(((String) rows.get(position)).split(",")[2]);
		// The box is set on every bind because a recycled view still carries the previous row's
		// check state.
		holder.checkBox.setChecked((Boolean) checkedStates.get(position));

		return convertView;
	}

}
