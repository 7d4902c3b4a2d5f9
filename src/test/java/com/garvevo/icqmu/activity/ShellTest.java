/*
 * Drives the app's startup and home screens under Robolectric and checks where each tap leads. The
 * splash opens either the main tabs or, when ShellHandler.version is set to "2.0", the download
 * screen. The tests read the started intents off the activity shadows one at a time. Grid menus
 * follow static switches in AppConfig and MainActivity, which the tests set directly and reset
 * puts back after every test. Downloads, version replies and service alarms finish asynchronously,
 * so each such step waits on a condition before asserting.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.GridView;
import android.widget.TabHost;

import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.icqmu.receiver.MsgReceiver;
import com.garvevo.icqmu.service.IcqmuService;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import campus.ShellHandler;

@RunWith(RobolectricTestRunner.class)
public class ShellTest extends AppTestBase {

	@After
	public void reset() {
		// These switches are static and live for the whole JVM, so a leftover value would change
		// the grids and splash route seen by later tests in the same run.
		AppConfig.layoutVariant = 1;
		MainActivity.flagB = MainActivity.flagC = MainActivity.loginState = 0;
		ShellHandler.version = null;
	}

	/** The splash as the launcher starts it, after its 2400 ms delay and the version reply. */
	private static Activity afterSplash() {
		Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Advancing the main looper clock by the splash delay runs its delayed step. The next
		// screen still depends on the version reply, so a wait follows. Peeking leaves the intent
		// queued for the caller's next() to consume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return splash;
	}

	private static void click(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Idling the main looper after the click runs whatever the button's listener posted, so
		// the caller sees its effects at once.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks each position of a grid and names what each click starts. */
	private static String[] open(Activity activity, int gridId) {
		GridView grid = activity.findViewById(gridId);
		// There is one slot per adapter item. Each position must start something: a click that
		// starts nothing leaves getNextStartedActivity null, and the component check then throws.
		String[] started = new String[grid.getAdapter().getCount()];
		for (int i = 0; i < started.length; i++) {
			grid.performItemClick(null, i, i);
			// Taking the intent, rather than peeking, empties the queue so the next iteration
			// reads only its own intent.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// getShortClassName gives ".SchoolNewsActivity" for a class in the app package, and
			// substring(1) drops the dot to "SchoolNewsActivity". An intent with no component,
			// such as a view intent, is named by its action and data instead.
			started[i] = intent.getComponent() != null ? intent.getComponent().getShortClassName().substring(1)
					: intent.getAction() + " " + intent.getData();
		}
		return started;
	}

	@Test
	public void splashOpensMainAndCachesBanners() {
		Activity splash = afterSplash();
		MainActivity main = next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
		// Three banners in three sizes make nine cached files, and each must be non-empty.
		for (String name : new String[] { "0", "1", "2" }) {
			for (String size : new String[] { "", "_bigger", "_small" }) {
				assertTrue(new File(splash.getFilesDir(), "image_home_" + name + size + ".jpg").length() > 0);
			}
		}
		// The home screen is built from tab "1"'s own content intent, so it reads the banners the
		// splash has just cached.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("1")).getContentAsIntent();
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class, tab).setup().get();
		// 320 px wide: the *_small banners
		assertEquals(320, ((BitmapDrawable) home.pageImages[0].getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void splashAnimationEndsWithTheSplash() {
		// Counting from the current total rather than from zero tolerates threads left by other
		// tests. Only the change across creating and destroying the splash is checked.
		long running = animations();
		ActivityController<LoadingActivity> splash = Robolectric.buildActivity(LoadingActivity.class).setup();
		assertEquals(running + 1, animations());
		splash.pause().stop().destroy();
		// The thread need not stop at the moment of destroy, so the test polls until the count
		// drops back.
		waitUntil(() -> animations() == running);
	}

	private static long animations() {
		// Threads are matched by simple class name in a snapshot of all threads; isAlive skips any
		// that have already ended.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.isAlive() && t.getClass().getSimpleName().equals("AnimationThread")).count();
	}

	@Test
	public void otherVersionDownloadsAndInstallsUpdate() {
		// A reply version of "2.0" sends the splash to DownloadActivity instead of MainActivity;
		// reset clears it afterwards.
		ShellHandler.version = "2.0";
		DownloadActivity download = next(afterSplash(), DownloadActivity.class);
		// The prompt reports that a newer version was found and asks the user to update.
		assertEquals("检测到最新版本，请及时更新！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		// The positive button starts the download in the background, and the install intent
		// appears only once it completes.
		waitUntil(() -> shadowOf(download).peekNextStartedActivity() != null);
		Intent install = shadowOf(download).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "icqmu_student.apk");
		assertEquals("file://" + apk, install.getData().toString());
		// A length equal to the served file shows that the whole package was written, not part of
		// it.
		assertEquals(apk.length(), new File("stubs/campus-server/data/shell/apk/icqmu_student.apk").length());
		assertTrue(download.isFinishing());
	}

	@Test
	public void laterOpensMain() {
		DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		// The negative button skips the update, goes on to the main tabs and finishes the download
		// screen.
		click(DialogInterface.BUTTON_NEGATIVE);
		next(download, MainActivity.class);
		assertTrue(download.isFinishing());
	}

	@Test
	public void tabsSwapIcons() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = main.getTabHost();
		String[] screens = new String[3];
		for (int i = 0; i < 3; i++) {
			// Each tab tag's content intent names the screen shown in that tab, in the order of
			// tabTags.
			screens[i] = shadowOf(shadowOf(tabs).getSpecByTag(main.tabTags[i])).getContentAsIntent().getComponent().getShortClassName();
		}
		assertArrayEquals(new String[] { ".IcqmuActivity", ".AppActivity", ".OtherActivity" }, screens);
		// Selecting tab 2 swaps only that tab's icon to its selected drawable; tab 0 keeps its
		// plain one.
		tabs.setCurrentTab(2);
		assertEquals(R.drawable.menu3_sel, shadowOf(main.tabIcons[2].getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.menu1, shadowOf(main.tabIcons[0].getDrawable()).getCreatedFromResId());
	}

	@Test
	public void homeGridBothVariants() {
		Activity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		// Variant 1 with all flags at 0: the positions that need a login open login screens.
		assertArrayEquals(new String[] { "SchoolNewsActivity", "MobileSenateLoginActivity", "ChongYiDengLuActivity",
				"LectureListActivity", "ClassRoomActivity", "SubjectActivity", "JobActivity", "PhoneNumberActivity",
				"PublicCarActivity" }, open(home, R.id.GridView));
		// The flags are read at click time, so the same activity, without a rebuild, now opens the
		// signed-in screens at positions 1 and 2.
		MainActivity.flagC = MainActivity.loginState = 1;
		assertEquals("MobileSenateActivity", open(home, R.id.GridView)[1]);
		assertEquals("CardActivity", open(home, R.id.GridView)[2]);
		// The variant is applied by building a new activity. The flags set above stay at 1, yet
		// position 1 still opens the OA login until flagB is set.
		AppConfig.layoutVariant = 0;
		home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		assertArrayEquals(new String[] { "SchoolNewsActivity", "OALoginActivity", "CardActivity", "KeYanLoginActivity",
				"ClassRoomActivity", "SubjectActivity", "JobActivity", "PhoneNumberActivity", "PublicCarActivity" },
				open(home, R.id.GridView));
		MainActivity.flagB = 1;
		assertEquals("MobileOAActivity", open(home, R.id.GridView)[1]);
	}

	@Test
	public void servicesGridsBothVariants() {
		Activity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Four grids are read position by position. GridView4's second entry is a view intent on
		// an http address rather than an app screen.
		assertArrayEquals(new String[] { "SchoolNewsActivity", "NoticeContentActivity", "JYSTContentActivity" },
				open(app, R.id.GridView1));
		assertArrayEquals(new String[] { "LimousineActivity", "PhoneNumberActivity", "JobActivity", "CollegeMapActivity",
				"PublicCarActivity", "ClassRoomActivity" }, open(app, R.id.GridView2));
		assertArrayEquals(new String[] { "MobileSenateLoginActivity", "LectureListActivity", "SubjectActivity",
				"LibraryLoadingActivity" }, open(app, R.id.GridView3));
		assertArrayEquals(new String[] { "ChongYiDengLuActivity",
				"android.intent.action.VIEW http://portal.campus.example/ExtVersion/AppLogin.html" }, open(app, R.id.GridView4));
		// As on the home grid, the flags switch entries without rebuilding the activity.
		MainActivity.flagC = MainActivity.loginState = 1;
		assertEquals("MobileSenateActivity", open(app, R.id.GridView3)[0]);
		assertEquals("CardActivity", open(app, R.id.GridView4)[0]);
		AppConfig.layoutVariant = 0;
		app = Robolectric.buildActivity(AppActivity.class).setup().get();
		// In variant 0 the third grid gains a fifth entry and opens the OA login first.
		assertArrayEquals(new String[] { "OALoginActivity", "LectureListActivity", "SubjectActivity", "KeYanLoginActivity",
				"LibraryLoadingActivity" }, open(app, R.id.GridView3));
		MainActivity.flagB = 1;
		assertEquals("MobileOAActivity", open(app, R.id.GridView3)[0]);
	}

	@Test
	public void helperGridsDownloadTheirApks() {
		OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
		// Rows follow the four grids in order, and each name is the file expected under update/ on
		// external storage.
		String[][] files = { { "word.apk", "cn.wps.moffice_174152.apk", "pdf.apk", "AndroZip_4.5.fice_174152.apk" },
				{ "baofengyingyin.apk", "QvodPlayer.apk", "PPSyingyin.apk" }, { "com.sina.weibog3.apk", "com.wuba.apk" },
				{ "zhonghuawannianli.apk" } };
		int[] grids = { R.id.GridView1, R.id.GridView2, R.id.GridView3, R.id.GridView4 };
		for (int g = 0; g < grids.length; g++) {
			for (int i = 0; i < files[g].length; i++) {
				// Clearing toasts first makes the wait below see only the toast from this
				// download.
				ShadowToast.reset();
				((GridView) other.findViewById(grids[g])).performItemClick(null, i, i);
				assertEquals("是否确定下载该文件?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
				click(DialogInterface.BUTTON_POSITIVE);
				waitUntil(() -> ShadowToast.getLatestToast() != null);
				File apk = new File(Environment.getExternalStorageDirectory(), "update/" + files[g][i]);
				if (files[g][i].equals("QvodPlayer.apk")) {
					// not on the stand-in: 404
					assertEquals("无法找到链接地址", ShadowToast.getTextOfLatestToast());
					continue;
				}
				// A finished download shows a completion toast, then starts an install intent
				// whose data is the file URI of the saved package.
				assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
				waitUntil(() -> shadowOf(other).peekNextStartedActivity() != null);
				Intent install = shadowOf(other).getNextStartedActivity();
				assertEquals(Uri.fromFile(apk), install.getData());
				assertTrue(apk.length() > 0);
			}
		}
		// a file already there is offered for overwriting
		((GridView) other.findViewById(R.id.GridView1)).performItemClick(null, 0, 0);
		assertEquals("文件已存在，是否覆盖文件?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void exitDialogCancelAndConfirm() {
		IcqmuActivity home = Robolectric.buildActivity(IcqmuActivity.class).setup().get();
		// The login button on the home screen opens the exit confirmation.
		home.findViewById(R.id.login).performClick();
		assertEquals("确认退出！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(DialogInterface.BUTTON_NEGATIVE);
		// The negative button only dismisses the dialog, and the activity keeps running.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(home.isFinishing());
		home.findViewById(R.id.login).performClick();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
		// Confirming both finishes the activity and kills the app's own process. ShadowProcess
		// records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void serviceSchedulesUpdateThatReceiverOpens() {
		// With a "2.0" version reply, the started service schedules an alarm, which appears only
		// after a wait.
		ShellHandler.version = "2.0";
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(IcqmuService.class).create().startCommand(0, 1);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
		// The alarm's PendingIntent holds the intent it will broadcast. Passing that intent to
		// MsgReceiver by hand plays the part of the alarm firing.
		Intent update = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		new MsgReceiver().onReceive(app, update);
		// The receiver starts DownloadActivity through the application context, so the intent is
		// read from the application's shadow.
		assertEquals(DownloadActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}
}
