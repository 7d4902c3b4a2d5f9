/*
 * Opens each news and info screen from the AppActivity grids, or builds it directly when a host
 * app would start it, and checks paged rows, page toasts, detail texts, picture zoom, volume key
 * handling and attachment downloads. AbstractPaging.loadDirection is a static shared by every
 * list, so freshPaging() resets it before each test. rows(), detail() and zoom() wait for
 * background loads; download() drives the folder chooser and the confirm dialog, then reads the
 * saved file from external storage.
 */
package com.garvevo.icqmu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.icqmu.config.AppConfig;
import com.lordavan.module.paging.AbstractPaging;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** News and info screens, each job from its menu entry against the stand-in's records. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestBase {

	/** Each test starts as a fresh app does: the lists' shared paging direction is a static. */
	@Before
	public void freshPaging() {
		AbstractPaging.loadDirection = -1;
	}

	private static AppActivity services() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static void tap(AdapterView<?> grid, int position) {
		// A null item view is passed, so the tapped screens act on the position alone.
		grid.performItemClick(null, position, position);
	}

	/** Waits for a list's page, then returns its rows' texts. */
	private static List<String> rows(AbstractPaging list, int count) {
		// The adapter is null until the first page arrives, and the count must match exactly, so
		// waiting for a second page means passing its own count.
		waitUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Each row is flattened to its TextView texts joined by single spaces, for example a
			// title and its date become "学校召开新学期工作会议 2012-02-20".
			rows.add(String.join(" ", texts(list.getListAdapter().getView(i, null, list.getListView()), new ArrayList<String>())));
		}
		return rows;
	}

	/**
	 * Walks depth-first in child order and collects every TextView's text; views that are neither
	 * TextViews nor ViewGroups add nothing.
	 */
	private static List<String> texts(View view, List<String> out) {
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	/** The user scrolls to the bottom and stops there twice (the first stop only arms the pager). */
	private static void scrollDown(AbstractPaging list) {
		// Selecting the last row and waiting until it is the last visible position makes the pager
		// see the list as scrolled to the end before the two idle notifications.
		list.getListView().setSelection(list.getListAdapter().getCount() - 1);
		waitUntil(() -> list.getListView().getLastVisiblePosition() == list.getListAdapter().getCount() - 1);
		list.onScrollStateChanged(list.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list.getListView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static List<String> detail(android.app.Activity a, String lastText) {
		// The content container R.id.t is waited on until it holds lastText, the final paragraph,
		// and only then is the whole window's text collected.
		waitUntil(() -> texts(a.findViewById(R.id.t), new ArrayList<String>()).contains(lastText));
		return texts(a.getWindow().getDecorView(), new ArrayList<String>());
	}

	/** Runs a detail's parse, on the main thread as its page task does, of a page with one picture, and whether that picture is drawn on return (fetched on the main thread). */
	private static boolean drawnOnReturn(android.app.Activity a, java.util.function.Consumer<String> parse, String picture) {
		// A minimal page: empty title and time, and one img whose source is the given name plus
		// ".JPEG", passed to the activity's own parse method.
		parse.accept("<title></title><createTime></createTime><newsCountent><img src=\"" + picture + ".JPEG\"></img></newsCountent>");
		ViewGroup content = (ViewGroup) a.findViewById(R.id.t);
		// The picture sits in the content container's last child under view id 1; a missing
		// drawable right after the parse means the fetch has not yet finished.
		return ((ImageView) content.getChildAt(content.getChildCount() - 1).findViewById(1)).getDrawable() != null;
	}

	/** Whether a detail screen, which keeps Back for itself, leaves a volume key to the system. */
	private static boolean passesVolumeKey(android.app.Activity a) {
		// onKeyDown returns false when the screen does not consume the key, leaving it to the
		// system.
		return !a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
	}

	/** Taps picture 1 of a detail screen; the zoom popup gets the ".src" picture. */
	private static void zoom(android.app.Activity a, ImageView zoomed) {
		// Picture 1 must be drawn before it is tapped.
		waitUntil(() -> ((ImageView) a.findViewById(1)).getDrawable() != null);
		a.findViewById(1).performClick();
		waitUntil(() -> zoomed.getVisibility() == View.VISIBLE && zoomed.getDrawable() != null);
		// The zoomed picture must be the larger source image, 240 pixels wide, not the one drawn
		// inline.
		assertEquals(240, zoomed.getDrawable().getIntrinsicWidth());
		layOut(zoomed);
		// After layout, an identity image matrix and a view at least 240 wide mean the picture is
		// shown unscaled.
		assertTrue("drawn at its own size", zoomed.getImageMatrix().isIdentity() && zoomed.getWidth() >= 240);
	}

	/** Taps the button, picks the storage root in the folder chooser and confirms the download. */
	private static String download(android.app.Activity a, String button, String savedAs) throws Exception {
		// Storage is reported as mounted so the download can be written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		List<View> found = new ArrayList<View>();
		// findViewsWithText takes an ArrayList, and the list is one, so the cast through Object
		// holds; the first view whose text matches the button label is clicked.
		a.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (Object) found, button, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Confirming in the chooser right away keeps the folder it first shows, the storage root.
		chooser.getContentView().findViewById(R.id.fileok).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File file = new File(Environment.getExternalStorageDirectory(), savedAs);
		// The file is written in the background, so the read waits until it is non-empty and then
		// decodes it as UTF-8.
		waitUntil(() -> file.length() > 0);
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void schoolNewsPagesAndOpensArticleWithZoomedPicture() {
		AppActivity home = services();
		tap((AdapterView<?>) home.findViewById(R.id.GridView1), 0);
		SchoolNewsActivity list = next(home, SchoolNewsActivity.class);
		// Page 1 has 5 rows, and its toast reports page 1 of 2.
		assertEquals("学校召开新学期工作会议 2012-02-20", rows(list, 5).get(0));
		assertEquals("当前第 1,共 2 页。", ShadowToast.getTextOfLatestToast());
		list.getListView().performItemClick(null, 0, 0);
		NewsContentActivity article = next(list, NewsContentActivity.class);
		assertTrue(detail(article, "会议部署了本学期的重点工作。").containsAll(List.of("学校召开新学期工作会议", "2012-02-20")));
		zoom(article, article.popupImage);
		// The inline picture is not drawn when the parse returns, so the picture is fetched off
		// the main thread.
		assertFalse("picture fetched off the main thread", drawnOnReturn(article, article::parseContent, "sn1_1"));
		assertTrue(passesVolumeKey(article));

		// Scrolling loads page 2, which shows only its own 2 rows, with a toast for page 2 of 2.
		scrollDown(list);
		assertEquals("寒假社会实践总结表彰 2012-02-05", rows(list, 2).get(1));
		assertEquals("当前第 2,共 2 页。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingAPagedListLetsTheNextListStartOnPageOne() {
		AppActivity home = services();
		tap((AdapterView<?>) home.findViewById(R.id.GridView1), 0);
		// The list is built from the intent the home started, so the test holds its controller and
		// can run the full lifecycle to destroy.
		ActivityController<SchoolNewsActivity> left = Robolectric.buildActivity(SchoolNewsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		SchoolNewsActivity news = left.get();
		rows(news, 5);
		scrollDown(news);
		rows(news, 2);
		news.onBackPressed();
		assertTrue(news.isFinishing());
		// After the news list has reached page 2 and been destroyed, the notice list must still
		// start at page 1 of 1.
		left.pause().stop().destroy();

		tap((AdapterView<?>) home.findViewById(R.id.GridView1), 1);
		NoticeContentActivity notices = next(home, NoticeContentActivity.class);
		rows(notices, 2);
		assertEquals("当前第 1,共 1 页。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticeOpensDetailWithPictureAndOneButtonPerAttachment() throws Exception {
		AppActivity home = services();
		tap((AdapterView<?>) home.findViewById(R.id.GridView1), 1);
		NoticeContentActivity list = next(home, NoticeContentActivity.class);
		assertEquals("关于清明节放假安排的通知 2012-03-28", rows(list, 2).get(0));
		list.getListView().performItemClick(null, 0, 0);
		NoticeInfoActivity notice = next(list, NoticeInfoActivity.class);
		List<String> texts = detail(notice, "请各单位做好值班安排。");
		// Each attachment name is followed by its own 下载文件N button, numbered from 1.
		assertTrue(texts.containsAll(List.of("通知公告", "放假安排.doc", "下载文件1", "值班表.xls", "下载文件2")));
		zoom(notice, notice.old_pic);
		assertFalse("picture fetched off the main thread", drawnOnReturn(notice, notice::parserInfo, "no1_1"));
		assertTrue(passesVolumeKey(notice));
		// The file is saved under the attachment's displayed name, and its content is what was
		// served for that attachment.
		assertEquals("stand-in attachment holiday.doc\n", download(notice, "下载文件1", "放假安排.doc"));
	}

	@Test
	public void jystAttachmentIsSavedInTheChosenFolder() throws Exception {
		AppActivity home = services();
		tap((AdapterView<?>) home.findViewById(R.id.GridView1), 2);
		JYSTContentActivity list = next(home, JYSTContentActivity.class);
		assertEquals("缙云论坛第十二讲预告 2012-04-10", rows(list, 2).get(0));
		list.getListView().performItemClick(null, 0, 0);
		JYSTInfoActivity info = next(list, JYSTInfoActivity.class);
		assertTrue(detail(info, "欢迎师生参加。").containsAll(List.of("缙云三坛", "讲座资料.ppt", "报名表.doc")));
		zoom(info, info.old_pic);
		assertFalse("picture fetched off the main thread", drawnOnReturn(info, info::parseNewsContent, "js1_1"));
		assertTrue(passesVolumeKey(info));
		assertEquals("stand-in attachment talk.ppt\n", download(info, "下载文件1", "讲座资料.ppt"));
	}

	@Test
	public void employmentGuideSectionOpensItsListDetailAndDownload() throws Exception {
		AppActivity home = services();
		// The job section is reached through the second grid, then its own grid entry 1.
		tap((AdapterView<?>) home.findViewById(R.id.GridView2), 2);
		JobActivity job = next(home, JobActivity.class);
		tap((AdapterView<?>) job.findViewById(R.id.GridView), 1);
		JYZDContentActivity list = next(job, JYZDContentActivity.class);
		assertEquals(List.of("附属医院校内招聘会 2012-03-05"), rows(list, 1));
		list.getListView().performItemClick(null, 0, 0);
		JYZDInfoActivity info = next(list, JYZDInfoActivity.class);
		assertTrue(detail(info, "附属医院将于3月10日在体育馆举行招聘会。").containsAll(List.of("校内招聘", "附件：招聘简章.doc", "附件：岗位表.xls")));
		// the saved name drops the "附件：" prefix; the file comes from the attachment host
		assertEquals("stand-in attachment gw.xls\n", download(info, "下载文件2", "岗位表.xls"));
		// The volume key check runs last here, after the download dialog has closed.
		assertTrue(passesVolumeKey(info));
	}

	@Test
	public void lectureListOpensLectureWithPicture() {
		AppActivity home = services();
		// Lectures are entry 1 of the third grid; the rows carry title and date like the other
		// lists.
		tap((AdapterView<?>) home.findViewById(R.id.GridView3), 1);
		LectureListActivity list = next(home, LectureListActivity.class);
		assertEquals("人文讲座：医者仁心 2012-05-06", rows(list, 2).get(0));
		list.getListView().performItemClick(null, 0, 0);
		LectureInfoActivity info = next(list, LectureInfoActivity.class);
		assertTrue(detail(info, "现场座无虚席。").containsAll(List.of("讲座回顾了医学人文的传统。", "人文讲座：医者仁心")));
		zoom(info, info.oldPicImage);
		assertFalse("picture fetched off the main thread", drawnOnReturn(info, info::parseContent, "le1_1"));
		assertTrue(passesVolumeKey(info));
	}

	@Test
	public void tutorDirectoryFromStaffMenuDownToATutorsFields() {
		// The tutor directory is on the staff layout, so the current variant is saved and put back
		// in finally even if an assertion fails.
		int variant = AppConfig.layoutVariant;
		AppConfig.layoutVariant = 0;
		try {
			AppActivity home = services();
			tap((AdapterView<?>) home.findViewById(R.id.GridView3), 2);
			SubjectActivity subjects = next(home, SubjectActivity.class);
			// The first page has 15 subjects.
			assertEquals("临床医学", rows(subjects, 15).get(1));
			subjects.getListView().performItemClick(null, 1, 1);
			SubjectTwoActivity second = next(subjects, SubjectTwoActivity.class);
			// Second-level rows show a code, three spaces and a name.
			assertEquals("100201   内科学", rows(second, 3).get(0));
			second.getListView().performItemClick(null, 0, 0);
			// Tapping a subject shows a popup; choosing the second radio button and committing
			// opens the tutor list for it.
			View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			popup.findViewById(R.id.tea_pop_radioButton2).performClick();
			popup.findViewById(R.id.dbtnOkCommit).performClick();
			SubjectTeaActivity tutors = next(second, SubjectTeaActivity.class);
			assertEquals(List.of("王建国", "李秀英"), rows(tutors, 2));
			tutors.getListView().performItemClick(null, 0, 0);
			// Tapping a tutor shows a popup list of 23 fields, and row 5 holds the supervisor
			// grade.
			ListView fields = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listGG);
			assertEquals(23, fields.getAdapter().getCount());
			assertTrue(texts(fields.getAdapter().getView(5, null, fields), new ArrayList<String>()).contains("博士生导师"));

			// Back on the subject list, scrolling loads its second page of 2 subjects.
			scrollDown(subjects);
			assertEquals(List.of("公共管理", "法律"), rows(subjects, 2));
		} finally {
			AppConfig.layoutVariant = variant;
		}
	}

	@Test
	public void tutorTypeWithNoRecordsSaysSo() {
		// The extras pick the subject, the code and the tutor type directly; with no records the
		// screen shows a toast and an empty list.
		Intent intent = new Intent().putExtra("dataid", "2").putExtra("dataCodeid", "22").putExtra("type", "1");
		SubjectTeaActivity tutors = Robolectric.buildActivity(SubjectTeaActivity.class, intent).setup().get();
		waitUntil(() -> ShadowToast.showedToast("没有记录"));
		assertEquals(0, tutors.getListAdapter().getCount());
	}

	@Test
	public void trainingScreensRunWhenTheHostStartsThem() throws Exception {
		// Built directly, as a host app would start it; one training item is listed.
		TrainingContentActivity list = Robolectric.buildActivity(TrainingContentActivity.class).setup().get();
		assertEquals(List.of("求职简历制作培训 2012-06-01"), rows(list, 1));
		list.getListView().performItemClick(null, 0, 0);
		TrainingInfoActivity info = next(list, TrainingInfoActivity.class);
		assertTrue(detail(info, "欢迎报名。").containsAll(List.of("培训讲解简历的写法。", "简历模板.doc", "下载文件1")));
		assertFalse("picture fetched off the main thread", drawnOnReturn(info, info::loadContent, "tr1_1"));
		assertTrue(passesVolumeKey(info));
	}
}
