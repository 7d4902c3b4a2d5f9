package com.garvevo.icqmu.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

/** What the library, senate, repair and calendar tests share: reaching the services grid, tapping, reading screens. */
public abstract class LibraryAreaTestBase extends AppTestBase {

	/** The services tab (AppActivity) with a tap on the grid whose listener is of the given class. */
	protected static Activity services(Class<?> listener, int position) {
		// Every grid whose listener is of the given class gets the tap; if none matches, nothing
		// is tapped.
		AppActivity apps = Robolectric.buildActivity(AppActivity.class).setup().get();
		for (View v : views(apps.getWindow().getDecorView())) {
			if (v instanceof GridView && listener.isInstance(((GridView) v).getOnItemClickListener())) {
				click((GridView) v, position);
			}
		}
		return apps;
	}

	protected static void click(AdapterView<?> view, int position) {
		// Unlike the other tests' click, this passes the adapter's item id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getAdapter().getItemId(position));
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Selects the spinner entry with the given label, as a user would. */
	protected static void pick(Spinner spinner, String label) {
		for (int p = 0; p < spinner.getAdapter().getCount(); p++) {
			if (spinner.getAdapter().getItem(p).toString().equals(label)) {
				spinner.setSelection(p);
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Two idle stops at the bottom of the list (the code pages on the second). */
	protected static void scrollToEnd(AbsListView list) {
		// The list has no size until it is laid out, and the paging code needs rows on screen.
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < 2; i++) {
			// The first idle stop only arms the pager; the second one loads.
			shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
	}

	/** The texts a view shows, list rows included (built from the adapter). */
	protected static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		for (View v : views(view)) {
			if (v instanceof TextView) {
				texts.append(((TextView) v).getText()).append('\n');
			} else if (v instanceof AdapterView && !(v instanceof Spinner) && ((AdapterView<?>) v).getAdapter() != null) {
				Adapter adapter = ((AdapterView<?>) v).getAdapter();
				for (int i = 0; i < adapter.getCount(); i++) {
					texts.append(texts(adapter.getView(i, null, (ViewGroup) v)));
				}
			}
		}
		return texts.toString();
	}
}
