package campus;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the university OA server (Messages.jsp): its users and the encodings the app's CryptoUtils uses.
 * Login names/passwords come as E(x) = hex(base64(DES(gbk(x), MD5 seed key))); signed values as
 * S(x) = hex(userId + "&" + millis + "&" + base64(DES(gbk(x), user key))); replies (except Method=1) are
 * hex(base64(DES(gbk(json), user key))). Users: data/oa/users.txt (id|login|password|key|name|dept).
 * OaHandler serves Method=1 (login) and the outgoing-document, meeting and schedule Methods, including the
 * person search/add Methods 23/24/29 of Select_HQR/Select_JSR; other handlers call these static methods.
 */
public final class OaProtocol {

	public static final Charset GBK = Charset.forName("GBK");
	private static final byte[] SEED_KEY = md5("KEY_SEED_PLACEHOLDER");
	private static List<Map<String, String>> users;

	private OaProtocol() {
	}

	/** A data file of an area: lines of '|'-separated values named by the first line; '#' lines skipped. */
	public static List<Map<String, String>> table(String area, String name) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try {
			List<String> lines = Files.readAllLines(new File(new File(System.getProperty("campus.data",
					"stubs/campus-server/data"), area), name).toPath(), StandardCharsets.UTF_8);
			String[] head = null;
			for (String line : lines) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] cells = line.split("\\|", -1);
				if (head == null) {
					head = cells;
					continue;
				}
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < head.length; i++) {
					row.put(head[i], i < cells.length ? cells[i] : "");
				}
				rows.add(row);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	/** All OA users (keys id, login, password, key, name, dept). */
	public static synchronized List<Map<String, String>> users() {
		if (users == null) {
			users = table("oa", "users.txt");
		}
		return users;
	}

	public static Map<String, String> user(String id) {
		for (Map<String, String> u : users()) {
			if (u.get("id").equals(id)) {
				return u;
			}
		}
		return null;
	}

	/** True for a Messages.jsp request; method() then gives its Method number. */
	public static boolean isMessages(Request r) {
		return r.path.endsWith("/Messages.jsp");
	}

	public static int method(Request r) {
		String m = r.param("Method");
		return m == null || m.isEmpty() ? -1 : Integer.parseInt(m.trim());
	}

	/** Method=1: LoginName and password are E(x); answers plain JSON with the user's key and E_key(id). */
	public static Response login(Request r) throws Exception {
		String name = decrypt(unhex(r.param("LoginName")), SEED_KEY);
		String password = decrypt(unhex(r.param("password")), SEED_KEY);
		for (Map<String, String> u : users()) {
			if (u.get("login").equals(name) && u.get("password").equals(password)) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("success", "1");
				m.put("dbpwd", u.get("key"));
				m.put("suinId", hex(encrypt(u.get("id"), u.get("key").getBytes())));
				return Response.text(json(m));
			}
		}
		return Response.text("{\"success\":\"0\"}");
	}

	/** The user who signed a value S(x), or null. */
	public static Map<String, String> signer(String signed) {
		String[] parts = unsign(signed);
		return parts == null ? null : user(parts[0]);
	}

	/** The plain value of a signed parameter, or null when it is absent or not signed by a known user. */
	public static String param(Request r, String name) {
		String[] parts = unsign(r.param(name));
		return parts == null ? null : parts[1];
	}

	/** The user who signed the request's suinId (or, without one, its mainId). */
	public static Map<String, String> caller(Request r) {
		Map<String, String> u = signer(r.param("suinId"));
		return u != null ? u : signer(r.param("mainId"));
	}

	/** {userId, value} of S(x), or null. */
	private static String[] unsign(String signed) {
		try {
			String[] parts = unhex(signed).split("&", 3);
			Map<String, String> u = user(parts[0]);
			return new String[] { parts[0], decrypt(parts[2], u.get("key").getBytes()) };
		} catch (Exception e) {
			return null;
		}
	}

	/** A reply as CryptoUtils.decrypt(reply, user key) reads it. */
	public static Response reply(Map<String, String> user, Object json) throws Exception {
		return Response.text(hex(encrypt(json(json), user.get("key").getBytes())));
	}

	/** A query parameter decoded as GBK (the app URL-encodes search words with GBK). */
	public static String gbkParam(Request r, String name) throws Exception {
		for (String pair : r.rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).replace("?", "").equalsIgnoreCase(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), "GBK");
			}
		}
		return null;
	}

	/** base64(DES(gbk(plain), key)), as the app's DesCipher.encryptDes. */
	public static String encrypt(String plain, byte[] key) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(GBK)));
	}

	public static String decrypt(String text, byte[] key) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text)), GBK);
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception {
		Cipher c = Cipher.getInstance("DES");
		c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
		return c;
	}

	public static String hex(String s) {
		StringBuilder b = new StringBuilder();
		for (byte x : s.getBytes(StandardCharsets.UTF_8)) {
			b.append(String.format("%02X", x & 0xff));
		}
		return b.toString();
	}

	public static String unhex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static byte[] md5(String s) {
		try {
			return MessageDigest.getInstance("MD5").digest(s.getBytes());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** JSON text of maps, lists and strings. */
	public static String json(Object o) {
		StringBuilder b = new StringBuilder();
		if (o instanceof Map) {
			b.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(b.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
			}
			return b.append('}').toString();
		}
		if (o instanceof List) {
			b.append('[');
			for (Object x : (List<?>) o) {
				b.append(b.length() > 1 ? "," : "").append(json(x));
			}
			return b.append(']').toString();
		}
		b.append('"');
		for (char c : String.valueOf(o == null ? "" : o).toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	/** {"tableList":rows,"nowPage":n,"pageCount":m} for page nowPage of pageNum rows. */
	public static Map<String, Object> page(Request r, List<?> rows) {
		int pageNum = Math.max(1, number(r.param("pageNum"), 20));
		int pages = Math.max(1, (rows.size() + pageNum - 1) / pageNum);
		int now = Math.min(Math.max(1, number(r.param("nowPage"), 1)), pages);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("tableList", rows.subList(Math.min(rows.size(), (now - 1) * pageNum), Math.min(rows.size(), now * pageNum)));
		m.put("nowPage", String.valueOf(now));
		m.put("pageCount", String.valueOf(pages));
		return m;
	}

	private static int number(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}
}
