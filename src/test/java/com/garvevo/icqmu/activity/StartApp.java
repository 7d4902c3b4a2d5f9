package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app under Robolectric as the launcher does, against the stand-in
 * server, and follows it from the splash to MainActivity and its first tab, printing each screen's
 * activity and visible texts and saving a PNG of each under target/screens/.
 * Not part of the test run: mvn -q test -Dtest=StartApp -Dstart=true
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// Assume turns a run without -Dstart=true into a skip, not a failure.
		Assume.assumeTrue(Boolean.getBoolean("start"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// This fails if the manifest declares no launcher activity.
		assertNotNull("no launcher activity", launch);
		Activity screen = show(Robolectric.buildActivity(LoadingActivity.class, launch).setup().get(), "1-splash");
		// the splash checks the version 2400 ms after onCreate; the reply arrives on a pool thread
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		// The lambda below needs a final variable; screen is reassigned later.
		final Activity splash = screen;
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		// When the splash goes elsewhere, such as to DownloadActivity, only that screen is shown.
		if (!(screen instanceof MainActivity)) {
			show(screen, "2-" + intent.getComponent().getShortClassName().substring(1));
			return;
		}
		// ShadowTabHost keeps the tabs in a TabHost of its own and starts no tab: the host puts the
		// indicators into the TabWidget and the first tab's screen into the tab content, as on a device
		TabHost tabHost = ((MainActivity) screen).getTabHost();
		for (String tag : ((MainActivity) screen).tabTags) {
			View indicator = shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorAsView();
			tabHost.removeView(indicator);
			// Width 0 with weight 1 makes the indicators share the TabWidget width equally.
			tabHost.getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		Intent tab = shadowOf(shadowOf(tabHost).getSpecByTag("1")).getContentAsIntent();
		Activity home = show(Robolectric.buildActivity(IcqmuActivity.class, tab).setup().get(), "3-IcqmuActivity");
		// The home's content view is moved into tabcontent so the main screenshot shows its first
		// tab. A view can have only one parent, so it is removed first.
		ViewGroup content = home.findViewById(android.R.id.content);
		View page = content.getChildAt(0);
		content.removeView(page);
		((ViewGroup) screen.findViewById(android.R.id.tabcontent)).addView(page);
		show(screen, "2-MainActivity");
	}

	private static Activity show(Activity activity, String name) throws Exception {
		// Idling runs pending posts and layout before texts are read and the view is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collect(decor, texts);
		System.out.println("screen " + name + ": " + activity.getClass().getName());
		System.out.println("  texts: " + texts);
		// createBitmap throws if the decor view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// Screens go to target/screens unless build.dir says otherwise.
		File dir = new File(System.getProperty("build.dir", "target"), "screens");
		dir.mkdirs();
		File png = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  saved: " + png.getPath());
		return activity;
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false when the view or any ancestor is hidden, so hidden subtrees add no
		// texts.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
