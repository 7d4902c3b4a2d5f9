package com.garvevo.mobile.net.http.android.test;

import com.garvevo.icqmu.activity.AppTestBase;
import com.garvevo.icqmu.activity.R;
import com.garvevo.mobile.net.http.android.test.oa.TestOA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest extends AppTestBase {

	@Test
	public void probe() throws Exception {
		TestOA oa = Robolectric.buildActivity(TestOA.class).setup().get();
		int[] ids = { R.id.oa_fw_list, R.id.oa_fw_detail, R.id.oa_fw_kzsh, R.id.oa_fw_czsh, R.id.oa_fw_queryhqr, R.id.oa_fw_addhqr,
				R.id.oa_fw_deletehqr, R.id.oa_fw_bmhqrsh, R.id.oa_fw_zgldqy, R.id.oa_fw_fgldsh, R.id.oa_fw_qf, R.id.oa_fw_csqy };
		for (int id : ids) {
			oa.findViewById(id).performClick();
		for (int i = 0; i < 30; i++) { try { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); } catch (Throwable t) { System.out.println("EXC " + t); } Thread.sleep(50); }
		}
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("haha")) System.out.println("LOG " + l.msg);
	}
}
