/*
 * Adapter that counts the current page's items and hands every row view to the owning
 * AbstractPaging's createItemView, along with the whole list and the position.
 */
package com.lordavan.module.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 分页的缺省适配器
 */
public final class PagingAdapter extends BaseAdapter
{
	final AbstractPaging paging;
	private Context context;
	private List items = null;

	public PagingAdapter(AbstractPaging paging, Context context, List items)
	{
		this.paging = paging;
		this.context = context;
		this.items = items;
	}

	public final void setItems(List items)
	{
		// Only replaces the list; the list view redraws after notifyDataSetChanged, which
		// PagingLoader calls next.
		this.items = items;
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int position)
	{
		// Returns the position itself, boxed, not the list entry.
		return position;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		return paging.createItemView(items, position);
	}
}
