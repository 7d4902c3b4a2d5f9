package campus;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the outside pages the app's test screens call (an encyclopedia entry, an avatar, a logo), and for
 * the university OA server's Messages.jsp Methods 20-26 as the OA test screen sends them, signed by its own people
 * (data/shell/oa_users.txt) about its document (data/shell/oa_docs.txt); other signers are left to OaHandler.
 * Pages are computed from the request; images are drawn here, sized by the number in their name.
 */
public final class InfraHandler implements Handler {

	private static final Pattern ENTRY = Pattern.compile("/view/(\\d+)\\.htm");
	private static final Pattern IMAGE = Pattern.compile("/(?:uploads|img)/\\w*?(?:_(\\d+))?\\.(jpg|gif|png)");
	private final AtomicInteger visits = new AtomicInteger();
	private final List<Map<String, String>> users = OaProtocol.table("shell", "oa_users.txt");
	private final List<Map<String, String>> docs = OaProtocol.table("shell", "oa_docs.txt");

	@Override
	public Response handle(Request r) throws Exception {
		if (OaProtocol.isMessages(r)) {
			return oa(r);
		}
		Matcher m = ENTRY.matcher(r.path);
		if (r.host.equals("baike.baidu.com") && m.matches()) {
			// The entry page is built from the request alone. It holds the entry number, the
			// method, a visit count shared by all entries, and every form field echoed back; no
			// stored article text is kept anywhere.
			StringBuilder html = new StringBuilder("<html><head><title>词条 ").append(m.group(1))
					.append("</title></head><body><h1>词条 ").append(m.group(1)).append("</h1><p>")
					.append(r.method).append(" 第").append(visits.incrementAndGet()).append("次访问</p>");
			for (Map.Entry<String, String> e : r.form(StandardCharsets.UTF_8).entrySet()) {
				html.append("<p>").append(e.getKey()).append('=').append(e.getValue()).append("</p>");
			}
			return Response.html(html.append("</body></html>").toString(), StandardCharsets.UTF_8);
		}
		m = IMAGE.matcher(r.path);
		if ((r.host.equals("images.example") || r.host.equals("www.baidu.com")) && m.matches()) {
			// Instead of a stored picture, each matching name gets a freshly drawn checkerboard.
			// Its side is the number after the underscore, capped at 512, or 32 when there is
			// none, so avatar_700.png comes out 512 by 512. Its coloured quarters take the low 24
			// bits of the path's hash.
			int size = m.group(1) == null ? 32 : Math.min(Integer.parseInt(m.group(1)), 512);
			BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					image.setRGB(x, y, (x < size / 2) == (y < size / 2) ? r.path.hashCode() & 0xffffff : Color.WHITE.getRGB());
				}
			}
			String format = m.group(2).equals("jpg") ? "jpeg" : m.group(2);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, format, out);
			return Response.bytes(out.toByteArray(), "image/" + format);
		}
		return null;
	}

	/** 20 list, 21 detail, 22 opinion (answers success and the people to send to), 23 person search,
	 *  24/25 add/remove a countersigner, 26 send on; replies encrypted with the signer's key. */
	private synchronized Response oa(Request r) throws Exception {
		String[] caller = unsign(r.param(r.param("suinId") != null ? "suinId" : "mainId"));
		int method = caller == null ? -1 : OaProtocol.method(r);
		if (method < 20 || method > 26) {
			return null;
		}
		Map<String, String> user = find(users, "id", caller[0]);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (method == 20) {
			for (Map<String, String> d : docs) {
				if (d.get("holder").equals(user.get("id"))) {
					rows.add(d);
				}
			}
			return OaProtocol.reply(user, OaProtocol.page(r, rows));
		}
		if (method == 23) {
			for (Map<String, String> u : users) {
				if (u.get("name").contains(r.param("suinName"))) {
					rows.add(row("jsSuinId", u.get("id"), "suinNameOk", u.get("name"), "suin_sdinID", u.get("dept")));
				}
			}
			m.put("tableList", rows);
			return OaProtocol.reply(user, m);
		}
		Map<String, String> d = find(docs, "mainId", caller[1]);
		String[] who = unsign(r.param("jsSuinId"));
		String person = who == null || find(users, "id", who[1]) == null ? null : who[1];
		List<String> hqr = new ArrayList<String>();
		for (String id : d == null ? new String[0] : d.get("hqr").split(",")) {
			if (!id.isEmpty()) {
				hqr.add(id);
			}
		}
		String success = d == null ? "0" : "1";
		if (d == null) {
			// no such document
		} else if (method == 21) {
			m.putAll(d);
		} else if (method == 22) {
			d.put("ideas", d.get("ideas") + user.get("name") + "：" + r.param("idea") + ("1".equals(r.param("isTG")) ? "（同意）；" : "；"));
			for (Map<String, String> u : users) {
				if (u != user) {
					rows.add(row("surr_suinID", u.get("id"), "UserName", u.get("name"), "DepName", u.get("dept")));
				}
			}
			m.put("tableList", rows);
		} else if (method == 26 && person != null) {
			d.put("holder", person);
			d.put("step", unsign(r.param("cadt_cainID"))[1]);
		} else if (method == 24) {
			success = person != null && !hqr.contains(person) && hqr.add(person) ? "1" : "-1";
		} else {
			success = method == 25 && hqr.remove(person) ? "1" : "0";
		}
		if (d != null) {
			d.put("hqr", String.join(",", hqr));
		}
		m.put("success", success);
		return OaProtocol.reply(user, m);
	}

	/** {signer id, value} of a value signed with a key of oa_users.txt, or null. */
	private String[] unsign(String signed) {
		try {
			String[] parts = OaProtocol.unhex(signed).split("&", 3);
			return new String[] { parts[0], OaProtocol.decrypt(parts[2], find(users, "id", parts[0]).get("key").getBytes()) };
		} catch (Exception e) {
			return null;
		}
	}

	private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
		for (Map<String, String> row : rows) {
			if (row.get(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	private static Map<String, String> row(String... pairs) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put(pairs[i], pairs[i + 1]);
		}
		return m;
	}
}
