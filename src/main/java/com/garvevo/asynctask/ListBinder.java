/*
 * Installs a TitleContentAdapter built from a title list and a value list on the given ListView.
 */
package com.garvevo.asynctask;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * 列表绑定
 */
public final class ListBinder
{
	public final void bind(Context context, List titles, List values,
			ListView listView)
	{
		TitleContentAdapter adapter = new TitleContentAdapter(this, context,
				titles, values);
		listView.setAdapter(adapter);
	}
}
