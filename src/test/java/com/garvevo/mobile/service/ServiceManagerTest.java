package com.garvevo.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvevo.icqmu.activity.AppTestBase;
import com.garvevo.icqmu.activity.R;
import com.garvevo.mobile.net.http.android.test.TestAsynHttpRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test screen's start/stop buttons register a task and start ServiceManager, which the host runs. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest extends AppTestBase {

	private static void runManager(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedService();
		// Check the target first, because the next line builds ServiceManager whatever the intent
		// names.
		assertEquals(ServiceManager.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(ServiceManager.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void startsAndCancelsTaskTimer() {
		Activity screen = Robolectric.buildActivity(TestAsynHttpRequestActivity.class).setup().get();
		screen.findViewById(R.id.startService1).performClick();
		runManager(screen);
		waitUntil(() -> ServiceManager.timers.get("baidu") != null);
		// The start button registered the task, and it shows runState 1 once its timer exists.
		assertEquals(1, TaskRegistry.getInstance().getTask("baidu").runState);
		screen.findViewById(R.id.stop_Service1).performClick();
		runManager(screen);
		// The timer goes first, then the task leaves the registry, on the manager's own thread.
		waitUntil(() -> ServiceManager.timers.get("baidu") == null && TaskRegistry.getInstance().getTask("baidu") == null);
	}
}
