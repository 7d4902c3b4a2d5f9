package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the app's tests: the stand-in server, waiting for background work, following screens, reading views. */
public abstract class AppTestBase {

	@BeforeClass
	public static void startServer() throws Exception {
		campus.CampusServer.startOnce();
	}

	/** Runs the main looper until the condition holds; requests run on real threads, so this waits up to 20 s. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Delivers the results that request threads post back to the main thread before each
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so it gets one more look even when the
			// deadline has passed.
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// Gives the request threads time to run between idles.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The screen that from started next, checked to be cls, created and resumed. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Robolectric removes the intent it returns, so a second call sees the following start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Uses the same intent so its extras reach the screen; setup() runs create through resume
		// and visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Lays out the window that holds the view at the screen's 320x470. */
	protected static void layOut(View view) {
		View root = view.getRootView();
		// EXACTLY pins the size, so layout does not depend on the test device's configuration.
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 320, 470);
	}

	/** Fails when a row of the laid-out container is not at its left edge (rows side by side). */
	protected static void assertRowsStacked(View container) {
		// The container must be a ViewGroup, or the cast fails.
		layOut(container);
		for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
			// Rows laid out side by side would give the second child a left edge greater than 0.
			assertEquals("row " + i, 0, ((ViewGroup) container).getChildAt(i).getLeft());
		}
	}

	/** Fails when the login screen's password field (et2) shows what is typed. */
	protected static void assertPasswordMasked(Activity login) {
		assertTrue(((TextView) login.findViewById(R.id.et2)).getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	protected static View popup() {
		// Throws NullPointerException if no popup has been shown yet.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	protected static List<View> views(View view) {
		List<View> all = new ArrayList<View>();
		all.add(view);
		// Children of an AdapterView are recycled row views, so they are skipped; rows are built
		// from the adapter instead.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.addAll(views(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all;
	}

	/** Each text a view shows, list rows included (built from the adapter). */
	protected static List<String> textList(View view) {
		List<String> texts = new ArrayList<String>();
		// Buttons and EditTexts are TextViews, so their text is collected here.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				// A null convertView builds a fresh row for each position.
				texts.addAll(textList(adapter.getView(i, null, (ViewGroup) view)));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(textList(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
