package com.ralrazo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;
import com.ralrazo.sqlite.EventContract;

import java.util.Calendar;

/**
 * Lists the notes for the single day passed in the "curDate" extra and opens a grid menu of
 * actions when one is tapped.
 */
public class MomoListActivity extends Activity {

	private ListView eventList;

	int position = 0;

	PopupWindow menuPopup;

	GridView menuGrid;

	private TextView dateText;
	private SimpleCursorAdapter eventAdapter;
	/**
	 * Projection for the event query; "_id" must stay first in the list because
	 * SimpleCursorAdapter needs that column.
	 */
	public static final String[] EVENT_COLUMNS = new String[] {
			"_id",
			"content",
			"created",
			"date",
			"time",
			"isOrUse",
			"isOrReveal"
	};

	Intent launchIntent = new Intent();

	Calendar curDay = Calendar.getInstance();

	/**
	 * Icons are matched to menuLabels by index, so both arrays must keep the same length and
	 * order.
	 */
	int[] menuIcons = { android.R.drawable.ic_menu_camera, // 查看
			android.R.drawable.ic_menu_add, // 添加
			android.R.drawable.ic_menu_edit, // 编辑
			android.R.drawable.ic_menu_delete, // 删除
			android.R.drawable.ic_menu_manage, // 全部删除
			android.R.drawable.ic_menu_close_clear_cancel // 返回
	};

	String[] menuLabels = { "查看", "添加", "编辑", "删除", "全部删除", "返回" };

	int selectedId;

	/**
	 * Static, so it holds the date of the most recently created list; the menu actions read it
	 * here rather than from the intent.
	 */
	static String curDate;

	private LinearLayout rootLayout;

	/**
	 * Queries the notes for curDate, newest first. When there are none it asks whether to add one,
	 * and otherwise binds the list.
	 */
	final void loadEvents() {
		getIntent().setData(EventContract.CONTENT_URI);

		Cursor eventCursor = managedQuery(getIntent().getData(),
				EVENT_COLUMNS, "date=?", new String[] {
						 curDate }, "created DESC");
		// getCount runs before the null check, so a null cursor throws here and never reaches the
		// dialog.
		int eventCount = eventCursor.getCount();
		
		if (eventCursor == null || eventCount == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle("添加备忘录");
			builder.setMessage("您今天暂无备忘录，确定添加?").setCancelable(false)
					.setPositiveButton("确定",
							new AddNoteConfirmListener(this))
					.setNegativeButton("取消",
							new AddNoteCancelListener(this));
			builder.show(); // 关键语句，别忘了把 AlertDialog 显示出来！
			
		} else {
			// Binds only the content column, into R.id.event_list of each row.
			eventAdapter = new SimpleCursorAdapter(this, R.layout.event_info,
					eventCursor, new String[] { "content" },
					new int[] { R.id.event_list });
			eventList.setAdapter(eventAdapter);

		}

	}

	/**
	 * Opens the note screen with a bundle of the menu or the add prompt, adding the day so that
	 * the note screen can open this day's list again after saving.
	 */
	final void openNote(Bundle b) {
		b.putSerializable("curday", curDay);
		startActivity(new Intent(this, MomoEditActivity.class).putExtras(b));
	}

	/**
	 * Called when the activity is starting. This is where most initialization
	 * should go: calling setContentView(int) to inflate the activity's UI, using
	 * findViewById(int) to programmatically interact with widgets in the UI,
	 * calling managedQuery(android.net.Uri, String[], String, String[],
	 * String) to retrieve cursors for data being displayed, etc.
	 * <p>
	 * 
	 * You can call finish() from within this function, in which case
	 * onDestroy() will be immediately called without any of the rest of the
	 * activity lifecycle (onStart(), onResume(), onPause(), etc) executing.
	 * <p>
	 * 
	 * <em>Derived classes must call through to the super class's
	 * implementation of this method. If they do not, an exception will be
	 * thrown.</em>
	 * </p>
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). Note: Otherwise it is
	 *            null.
	 * 
	 * @see #onStart()
	 * @see #onSaveInstanceState(Bundle)
	 * @see #onPause()
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.calendar);

		Intent intent = getIntent();
		// Points the intent at the event table when the caller gave no data URI.
		if (intent.getData() == null) {
			intent.setData(EventContract.CONTENT_URI);
		}

		dateText = (TextView) findViewById(R.id.day);
		ImageButton prevButton = (ImageButton) findViewById(R.id.prevday);
		ImageButton nextButton = (ImageButton) findViewById(R.id.nextday);
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		
		eventList = (ListView) findViewById(R.id.itemlist);

		Intent intente = getIntent();

		// Expected as "y/M/d" with no zero padding, for example "2024/3/5"; a missing extra makes
		// the setText call below throw.
		curDate = intente.getStringExtra("curDate");

		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Must come after eventList is assigned, because loadEvents sets its adapter.
		loadEvents();

		eventList.setOnItemClickListener(new MenuPopupItemClickListener(this));
		// "2024/3/5" is shown as "2024-3-5".
		dateText.setText(curDate.replaceAll("/", "-") + "备忘录");
	}

}
