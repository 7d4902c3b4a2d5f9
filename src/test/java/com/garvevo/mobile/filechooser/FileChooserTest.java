/*
 * Exercises the file chooser popup that the network test screen opens, on a mounted external
 * storage directory holding docs/a.txt. open stores the latest popup's content view in popup, and
 * path, pick and newFolder all read or click inside it, so open must run first. click and message
 * act on whichever alert dialog is newest. One test browses, creates folders and uploads a file;
 * the other opens the download chooser and picks a target folder. A fresh screen and file tree are
 * set up before each test.
 */
package com.garvevo.mobile.filechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.icqmu.activity.AppTestBase;
import com.garvevo.icqmu.activity.R;
import com.garvevo.mobile.net.http.android.test.TestAsynHttpRequestActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import campus.ShellHandler;

/** The file chooser as the test screen's upload and download buttons open it. */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest extends AppTestBase {

	private File root;
	private TestAsynHttpRequestActivity screen;
	private View popup;

	@Before
	public void sdcard() throws Exception {
		// Marking storage as mounted before the screen is built lets the chooser list the external
		// storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		root = Environment.getExternalStorageDirectory();
		new File(root, "docs").mkdirs();
		// These are five bytes, which is the size the upload test expects to find in
		// ShellHandler.uploads as "a.txt (5 bytes)".
		Files.write(new File(root, "docs/a.txt").toPath(), "hello".getBytes());
		screen = Robolectric.buildActivity(TestAsynHttpRequestActivity.class).setup().get();
	}

	private void open(int button) {
		screen.findViewById(button).performClick();
		// Each button shows its chooser as a popup window, so the latest popup is the chooser just
		// opened.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup = window.getContentView();
	}

	private String path() {
		return ((TextView) popup.findViewById(R.id.mPath)).getText().toString();
	}

	/** Clicks the list entry with this name. */
	private void pick(String name) {
		ListView list = popup.findViewById(R.id.filelist);
		FileListAdapter adapter = (FileListAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each adapter item is a list whose first element is the entry's display name, and it
			// is compared with name exactly.
			if (((List) adapter.getItem(i)).get(0).equals(name)) {
				// A null view is enough here because the position and id select the entry. The
				// first match wins.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Failing here names the missing entry instead of clicking the wrong row.
		throw new AssertionError(name + " not listed");
	}

	private static void click(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Idling runs whatever the button posted to the main thread, so the next dialog or listing
		// is in place on return.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private String newFolder(String name) {
		// With the toast record cleared, a null return means the chooser accepted the name without
		// showing any toast.
		ShadowToast.reset();
		popup.findViewById(R.id.createdir).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		click(DialogInterface.BUTTON_POSITIVE);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void browseMakeFolderAndUploadFile() {
		open(R.id.test_file_selector);
		assertEquals(root.getPath(), path());
		pick("docs");
		assertEquals(root.getPath() + "/docs", path());
		popup.findViewById(R.id.goPre).performClick();
		assertEquals(root.getPath(), path());
		pick("docs");
		popup.findViewById(R.id.goFist).performClick();
		assertEquals(root.getPath(), path());

		assertEquals("请输入文件夹名称!", newFolder(" "));
		assertEquals("文件夹名称不能包含'/'字符!", newFolder("a/b"));
		assertEquals("文件名称已存在!", newFolder("docs"));
		// A valid name shows no toast and creates the folder under the current directory, which is
		// the root.
		assertEquals(null, newFolder("new"));
		assertTrue(new File(root, "new").isDirectory());
		pick("new");

		// upload mode: a folder is refused
		popup.findViewById(R.id.goFist).performClick();
		// The current choice here is a folder, and upload mode refuses it with a dialog.
		popup.findViewById(R.id.fileok).performClick();
		assertEquals("您选择了一个文件，请重新选择！", message());
		pick("docs");
		pick("a.txt");
		assertEquals("是否确定上传该文件(a.txt)?", message());
		click(DialogInterface.BUTTON_POSITIVE);
		// The upload finishes off the main thread, so the wait polls until the result dialog
		// replaces the confirmation.
		waitUntil(() -> message().startsWith("文件上传"));
		assertEquals("文件上传成功！", message());
		assertTrue(ShellHandler.uploads.contains("a.txt (5 bytes)"));
	}

	@Test
	public void pickFolderToDownloadInto() {
		new File(root, "new").mkdirs();
		open(R.id.test_file_download);
		// folders only
		ListView list = popup.findViewById(R.id.filelist);
		// At this point the root holds only the two folders, docs and new.
		assertEquals(2, list.getAdapter().getCount());
		pick("docs");
		popup.findViewById(R.id.fileok).performClick();
		// Confirming a folder closes the popup before the download confirmation dialog appears.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertEquals("是否确定下载该文件?", message());
		click(DialogInterface.BUTTON_POSITIVE);
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		// The downloaded file is written into the folder that was picked.
		assertTrue(new File(root, "docs/haha.gif").length() > 0);
	}
}
