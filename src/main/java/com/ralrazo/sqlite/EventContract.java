package com.ralrazo.sqlite;

import android.net.Uri;

/**
 * 日程表的内容提供者地址（行：_id, content, created, date, time, isOrUse, isOrReveal）
 */
public final class EventContract {

	/**
	 * Appending "/<_id>" addresses one row; EventProvider reads the id from the last path segment.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.ralrazo.sqlite.events/events");
}
