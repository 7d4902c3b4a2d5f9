/*
 * Keeps a static list of activities so finishAllAndKill can call finish on each registered one and
 * then kill this app's own process. Adding is unchecked, so an activity registered twice needs two
 * unregister calls to leave the list.
 */
package com.garvevo.crypto;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityStack
{
	private static List	activities	= new ArrayList();

	public static void finishAllAndKill()
	{
		Activity activity = null;
		for (Iterator iterator = ActivityStack.activities.iterator(); iterator.hasNext();)
		{
			activity = (Activity) iterator.next();
			activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void unregister(Activity activity)
	{
		ActivityStack.activities.remove(activity);
	}

	public static void register(Activity activity)
	{
		ActivityStack.activities.add(activity);
	}
}
