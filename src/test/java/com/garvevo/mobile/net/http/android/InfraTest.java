/*
 * Runs the app's network, cipher and HTML-cutting helpers under Robolectric, with requests
 * answered by the test server. Loading and network tasks report through an onResult callback that
 * stores the reply map in the shared result field, and each test polls until it is filled. The
 * cipher test rebuilds the expected wire text with the JDK's own DES and Base64 to pin down the
 * format. The HTML test feeds a block filter's output into a tag collector, and a table parser's
 * output into a tag parser.
 */
package com.garvevo.mobile.net.http.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvevo.asynctask.NetworkTask;
import com.garvevo.asynctask.Request;
import com.garvevo.crypto.CryptoUtils;
import com.garvevo.crypto.HexCodec;
import com.garvevo.filter.config.ContentConfig;
import com.garvevo.filter.config.TagConfig;
import com.garvevo.filter.impl.ContentBlockFilter;
import com.garvevo.filter.impl.TagCollector;
import com.garvevo.html.filter.tag.spec.TableSpec;
import com.garvevo.html.filter.tag.spec.TagSpec;
import com.garvevo.html.parser.tag.impl.TableParser;
import com.garvevo.html.parser.tag.impl.TagParser;
import com.garvevo.http.MutableNameValuePair;
import com.garvevo.icqmu.activity.AppTestBase;
import com.garvevo.mobile.net.http.android.client.HttpSender;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The infrastructure's jobs: requests through the app's clients to the stand-in, the protocol cipher, HTML cutting. */
@RunWith(RobolectricTestRunner.class)
public class InfraTest extends AppTestBase {

	/**
	 * The page served for this entry echoes its number, the form fields and the request method.
	 */
	private static final String ENTRY = "http://baike.baidu.com/view/351075.htm";
	/**
	 * MD5 gives 16 bytes, and the DES checks below use the first 8 as the key.
	 */
	private static final byte[] APP_KEY = md5("KEY_SEED_PLACEHOLDER");

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * The task callbacks set this field and the tests poll it. It starts null in each test
	 * instance, so a test can wait on only one reply: a second load would return the first reply
	 * at once.
	 */
	private Map result;

	private List form(String name, String value) {
		MutableNameValuePair pair = new MutableNameValuePair();
		pair.setName(name);
		pair.setValue(value);
		// The pair is copied into an ArrayList so the list can grow, unlike the fixed-size list
		// that Arrays.asList returns.
		return new ArrayList(Arrays.asList(pair));
	}

	private Map load(ActivityRequest request) {
		// The anonymous subclass hands the reply map to the test instead of to a screen.
		new LoadingTask(activity) {
			protected void onResult(Map responseData) {
				result = responseData;
			}
		}.execute(request);
		waitUntil(() -> result != null);
		return result;
	}

	@Test
	public void loadingTaskPostsFormToStandIn() {
		ActivityRequest request = new ActivityRequest(ENTRY);
		request.setParams(form("q", "重医"));
		String page = (String) load(request).get("RESPONSE_CONTENT");
		// Text replies come back under RESPONSE_CONTENT, and the page is passed as the message so
		// that a failure shows it.
		assertTrue(page, page.contains("<h1>词条 351075</h1>") && page.contains("<p>q=重医</p>") && page.contains("POST"));
	}

	@Test
	public void loadingTaskGetsBinaryImage() throws Exception {
		ActivityRequest request = new ActivityRequest("http://images.example/uploads/avatar_100.jpg");
		// BINARY puts the raw body under RESPONSE_BYTE instead of text. Decoding it with ImageIO
		// checks that the bytes form a whole image.
		request.setResultType("BINARY");
		byte[] image = (byte[]) load(request).get("RESPONSE_BYTE");
		assertEquals(100, ImageIO.read(new ByteArrayInputStream(image)).getWidth());
	}

	@Test
	public void networkTaskPostsThroughHttpUtils() {
		Request request = new Request(ENTRY);
		request.params = form("q", "abc");
		// NetworkTask is a separate task class from LoadingTask but returns the page under the
		// same key.
		new NetworkTask(activity) {
			protected void onResult(Map map) {
				result = map;
			}
		}.execute(request);
		waitUntil(() -> result != null);
		assertTrue(((String) result.get("RESPONSE_CONTENT")).contains("<p>q=abc</p>"));
	}

	@Test
	public void httpSenderSpeaksTlsToStandIn() {
		// a path no handler serves: the stand-in's own answer, over TLS with the app's host name check
		assertEquals("not found", new HttpSender().post("https://card.university.example:80/tls", form("a", "1"), null));
	}

	@Test
	public void cipherRoundTripsInTheWireFormat() throws Exception {
		String text = "一卡通 card 123456 学号与密码, longer than one line of fifty-seven bytes";
		String hex = CryptoUtils.encrypt(text);
		Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
		des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(APP_KEY, 8), "DES"));
		// The expected format is GBK bytes under DES/ECB with PKCS5 padding, then MIME Base64 in
		// 76-character lines ending in a newline. The text is 72 GBK bytes, and padding adds a
		// full block to make 80. Those encode to 108 characters: one line of 76 and one of 32.
		String lines = Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(des.doFinal(text.getBytes("GBK"))) + "\n";
		assertEquals(lines, HexCodec.fromHex(hex));
		assertEquals(text, CryptoUtils.decrypt(hex, APP_KEY));

		// The three-argument form yields hex of '&'-joined fields: the user name first and, third,
		// the password encrypted with the given key.
		String[] signed = HexCodec.fromHex(CryptoUtils.encrypt("u01", "k3y-4-oa".getBytes(), "密码")).split("&");
		assertEquals("u01", signed[0]);
		assertEquals("密码", CryptoUtils.decrypt(HexCodec.toHex(signed[2]), "k3y-4-oa".getBytes()));
		// Five hex digits cannot form whole bytes, and decrypt returns null rather than throwing.
		assertNull(CryptoUtils.decrypt("41424", APP_KEY));
	}

	@Test
	public void htmlTableIsCutIntoRows() {
		String html = "<TABLE><tr><td>nav</td></tr></TABLE><table id=x><tr><td>menu</td></tr></table>"
				+ "<table class=\"list\"><tr><th>日期</th><th>金额</th></tr><tr><td>2014-03-01</td><td>12.5</td></tr>"
				+ "<tr><td>2014-03-02</td><td>3</td></tr></table>";
		ContentConfig table = new ContentConfig();
		table.setTagName("table");
		// Value 2 picks the last table, the one with three rows; the uppercase TABLE and the id=x
		// table come before it.
		table.setValue("2");
		table.setRecursive(false);
		ContentBlockFilter filter = new ContentBlockFilter();
		filter.reset(table);
		filter.extract(html);
		TagConfig tr = new TagConfig();
		tr.setTagName("tr");
		// "inner" asks for each row's inner HTML. Each result is a list of the requested values,
		// so get(1).get(0) is the first data row's cells.
		tr.setAttributes(new ArrayList(Arrays.asList("inner")));
		TagCollector rows = new TagCollector();
		rows.reset(tr);
		rows.collectTags(filter.getContent());
		// One header row plus two data rows.
		assertEquals(3, rows.getResults().size());
		assertEquals("<td>2014-03-01</td><td>12.5</td>", ((List) rows.getResults().get(1)).get(0));
		table.setRecursive(true);
		assertTrue("a copied rule keeps its case rule", table.copy().isEnabled());

		TableSpec tableSpec = new TableSpec();
		tableSpec.setIndex("2");
		tableSpec.setTagName("table");
		TableParser tableParser = new TableParser();
		tableParser.setSpec(tableSpec);
		tableParser.setHtml(html);
		TagSpec cellSpec = new TagSpec();
		cellSpec.setTagName("td");
		cellSpec.setValueTypes(new ArrayList(Arrays.asList("inner")));
		TagParser cells = new TagParser();
		cells.setSpec(cellSpec);
		cells.setHtml(tableParser.getTableHtml());
		// Only td cells count, not th, so index 3 is the fourth: the amount of the second data
		// row.
		assertEquals(Arrays.asList("3"), cells.getResults().get(3));
	}

	private static byte[] md5(String s) {
		try {
			// getBytes uses the platform default charset, and every Java platform must provide
			// MD5.
			return MessageDigest.getInstance("MD5").digest(s.getBytes());
		} catch (Exception e) {
			// The checked exception is rethrown unchecked so that the static field initializer can
			// call md5.
			throw new AssertionError(e);
		}
	}
}
