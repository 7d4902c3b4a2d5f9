/*
 * Holds the four child views of one PositionAdapter row so a recycled row need not look them up
 * again.
 */
package com.garvevo.position;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder
{
	final PositionAdapter owner;
	public CheckBox checkBox;
	public TextView idText;
	public TextView itemText;
	public TextView statusText;
	
	public ViewHolder(PositionAdapter owner)
	{
		this.owner = owner;
	}
}
