/*
 * Installs a StringTitleAdapter over the given title array and value list on the ListView.
 */
package com.garvevo.asynctask;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * 字符型列表绑定
 */
public final class StringListBinder
{
	public final void bind(Context context, String[] titles, List values,
			ListView listView)
	{
		StringTitleAdapter adapter = new StringTitleAdapter(this, context,
				titles, values);
		listView.setAdapter(adapter);
	}
}
