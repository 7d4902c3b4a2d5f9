/*
 * Wraps a title array and a value list in an AltTitleAdapter and sets it on the given ListView,
 * replacing any adapter it had.
 */
package com.garvevo.asynctask;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * 列表绑定
 */
public final class AltListBinder
{

	public final void bind(Context context, String[] titles, List values,
			ListView listView)
	{
		AltTitleAdapter adapter = new AltTitleAdapter(this, context, titles,
				values);
		listView.setAdapter(adapter);
	}
}
