/*
 * Sets up the memo screen: in view/edit mode it builds noteUri from EventContract.CONTENT_URI and
 * the id extra and loads that row's content column into the text box; in every mode saving is
 * handed to MomoSaveClickListener.
 */
package com.ralrazo.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.garvevo.icqmu.activity.R;
import com.ralrazo.sqlite.EventContract;

/* 查看、编辑（"b" 为 "1"，备忘录 "id"）或添加（"b" 为 "2"，日期 "date"）一条备忘录 */
public class MomoEditActivity extends Activity {

	EditText content;

	/** The note being viewed or edited; null when adding one. */
	Uri noteUri;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.momo_edit);
		content = (EditText) findViewById(R.id.momo_content);
		if ("1".equals(getIntent().getStringExtra("b"))) {
			// A missing id extra defaults to 0, giving a URI ending in /0.
			noteUri = ContentUris.withAppendedId(EventContract.CONTENT_URI, getIntent().getIntExtra("id", 0));
			// managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
			Cursor cursor = managedQuery(noteUri, new String[] { "content" }, null, null, null);
			// An empty cursor leaves the box blank.
			if (cursor.moveToFirst()) {
				content.setText(cursor.getString(0));
			}
		}
		findViewById(R.id.momo_save).setOnClickListener(new MomoSaveClickListener(this));
	}
}
