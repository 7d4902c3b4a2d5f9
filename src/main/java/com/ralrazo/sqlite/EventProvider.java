/*
 * Stores schedule entries in a SQLite table named events and serves them through a content
 * provider. The bare events URI addresses all rows and honours the caller's selection, while a URI
 * ending in an id addresses only that row. The open helper is created in onCreate, and the
 * database opens on the first query or write. Insert stamps each row with its creation time and
 * returns the new row's URI.
 */
package com.ralrazo.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 日程内容提供者：EventContract.CONTENT_URI 为全部日程，CONTENT_URI/# 为一条日程
 */
public class EventProvider extends ContentProvider {

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "events.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, created INTEGER,"
						+ " date TEXT, time TEXT, isOrUse INTEGER DEFAULT 0, isOrReveal INTEGER DEFAULT 0)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	// CONTENT_URI/# 只选中该行
	private static String where(Uri uri, String selection) {
		// A URI such as .../events/7 has two path segments, so the clause becomes "_id=7" and the
		// caller's selection is dropped. For that reason query, delete and update also pass null
		// selection args, since the built clause has no placeholders.
		return uri.getPathSegments().size() > 1 ? "_id=" + ContentUris.parseId(uri) : selection;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query("events", projection, where(uri, selection),
				uri.getPathSegments().size() > 1 ? null : selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Overwrites any created value the caller put in, changing the passed ContentValues in
		// place.
		values.put("created", System.currentTimeMillis());
		// The returned URI is built on CONTENT_URI with the id that insert gives back, whatever
		// URI the caller used.
		return ContentUris.withAppendedId(EventContract.CONTENT_URI,
				helper.getWritableDatabase().insert("events", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete("events", where(uri, selection),
				uri.getPathSegments().size() > 1 ? null : selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update("events", values, where(uri, selection),
				uri.getPathSegments().size() > 1 ? null : selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
