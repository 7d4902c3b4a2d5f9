/*
 * Forwards each added or removed activity to ActivityStack's register or unregister; nothing is
 * stored here.
 */
package com.garvevo.common.util;

import android.app.Activity;

import com.garvevo.crypto.ActivityStack;

public final class ActivityCollector
{
	public static void addActivity(Activity activity)
	{
		ActivityStack.register(activity);
	}

	public static void removeActivity(Activity activity)
	{
		ActivityStack.unregister(activity);
	}
}
