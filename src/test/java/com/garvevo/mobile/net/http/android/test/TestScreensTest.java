/*
 * Drives the network test screens as built by Robolectric. It checks their effects through a
 * static counter, an image view, popup windows, the log and the service registries. The host here
 * does not run started services, so runManager reads the recorded intent and runs ServiceManager
 * itself after each start or cancel click. Replies from background threads are awaited with
 * waitUntil before any assertion. The last test also calls RequestDispatcher directly, with
 * requests that select the HttpURLConnection client.
 */
package com.garvevo.mobile.net.http.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Spinner;

import com.garvevo.icqmu.activity.AppTestBase;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.activity.TestActivity123;
import com.garvevo.mobile.net.http.android.HttpRequest;
import com.garvevo.mobile.net.http.android.request.RequestDispatcher;
import com.garvevo.mobile.net.http.android.test.oa.TestOA;
import com.garvevo.mobile.service.ServiceManager;
import com.garvevo.mobile.service.TaskRegistry;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The network test screens as the host starts them, and the HttpURLConnection client as the dispatcher picks it. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest extends AppTestBase {

	@Test
	public void testScreenButtonsReachStandIn() throws Exception {
		TestAsynHttpRequestActivity screen = Robolectric.buildActivity(TestAsynHttpRequestActivity.class).setup().get();
		screen.findViewById(R.id.test_btn).performClick();
		// 60 jobs go to a pool of 5 threads and 5 queue places that drops the oldest waiting job
		waitUntil(() -> TestAsynHttpRequestActivity.clickCount >= 10);
		assertTrue(TestAsynHttpRequestActivity.clickCount <= 60);

		screen.findViewById(R.id.test_btn2).performClick();
		ImageView image = screen.findViewById(R.id.test_img2);
		waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		// Checking the bitmap's width shows that the reply was decoded into the image view.
		assertEquals(100, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		image.performClick();
		// Tapping the loaded image opens a popup window.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		screen.findViewById(R.id.startService2).performClick();
		runManager(screen);
		// The timer entry appears only after the manager has handled the start intent.
		waitUntil(() -> ServiceManager.timers.get("baidu2") != null);
		waitUntil(() -> ShadowLog.getLogsForTag("haha").stream().anyMatch(l -> l.msg.equals("--------ServiceTask5---1")));
		screen.findViewById(R.id.canleAllService).performClick();
		runManager(screen);
		// Cancel-all must empty both the manager's timers and the task registry.
		waitUntil(() -> ServiceManager.timers.isEmpty() && TaskRegistry.getInstance().getTasks().isEmpty());
	}

	private static void runManager(TestAsynHttpRequestActivity screen) {
		// Robolectric records a started service instead of running it. The intent is therefore
		// read back, the service is created, and it is sent one start command with flags 0 and
		// start id 1.
		Intent intent = shadowOf(screen).getNextStartedService();
		Robolectric.buildService(ServiceManager.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void oaScreenButtonsGetAnswers() {
		TestOA screen = Robolectric.buildActivity(TestOA.class).setup().get();
		int[] buttons = { R.id.oa_fw_list, R.id.oa_fw_detail, R.id.oa_fw_kzsh, R.id.oa_fw_czsh, R.id.oa_fw_queryhqr, R.id.oa_fw_addhqr,
				R.id.oa_fw_deletehqr, R.id.oa_fw_bmhqrsh, R.id.oa_fw_zgldqy, R.id.oa_fw_fgldsh, R.id.oa_fw_qf, R.id.oa_fw_csqy };
		for (int id : buttons) {
			screen.findViewById(id).performClick();
		}
		// 12 replies and the 5 Method=26 follow-ups sent on success "1" (the department button sends two)
		waitUntil(() -> replies().size() == 17);
		List<String> replies = replies();
		// Of the 17 replies, 15 carry success "1", so two are expected to report otherwise. The
		// reply list is shown if the count differs.
		assertEquals(replies.toString(), 15, replies.stream().filter(s -> s.contains("\"success\":\"1\"")).count());
		assertTrue(replies.stream().anyMatch(s -> s.contains("\"dispatchTitle\":\"关于做好校园安全检查工作的通知\"")));
		// One reply must list two expected names and leave out a third.
		assertTrue(replies.stream().anyMatch(s -> s.contains("李建国") && s.contains("李晓红") && !s.contains("孙伟")));
	}

	/** What the OA screen's callbacks log: the decrypted replies. */
	private static List<String> replies() {
		// Only log lines that start with --ret-- count as replies, so the tag's other messages are
		// ignored.
		return ShadowLog.getLogsForTag("haha").stream().map(l -> l.msg).filter(s -> s.startsWith("--ret--")).collect(Collectors.toList());
	}

	@Test
	public void spinnerAndUrlConnectionClient() throws Exception {
		TestActivity123 spinnerScreen = Robolectric.buildActivity(TestActivity123.class).setup().get();
		Spinner spinner = spinnerScreen.findViewById(R.id.myspinner123);
		spinner.setSelection(2);
		// Selecting position 2 fires the spinner listener, which logs the chosen id and its label.
		waitUntil(() -> ShadowLog.getLogsForTag("Test").stream().anyMatch(l -> l.msg.equals("id = 2(fffff)")));

		// retries 3 is the dispatcher's switch to HttpUrlConnectionClient; only a subclass can set it
		Map page = RequestDispatcher.requestText(new HttpRequest("http://baike.baidu.com/view/351075.htm") {
			{
				retries = 3;
			}
		});
		// The test treats status "0" together with the expected page heading as a fetched page.
		assertEquals("0", page.get("REQUEST_STATUS"));
		assertTrue((String) page.get("RESPONSE_CONTENT"), ((String) page.get("RESPONSE_CONTENT")).contains("<h1>词条 351075</h1>"));
		Map image = RequestDispatcher.requestBytes(new HttpRequest("http://images.example/uploads/avatar_64.jpg") {
			{
				retries = 3;
			}
		});
		// Masking with 0xFF turns the signed byte into the range 0 to 255, so it can be compared
		// with 0xFF.
		assertEquals(0xFF, ((byte[]) image.get("RESPONSE_BYTE"))[0] & 0xFF);
	}
}
