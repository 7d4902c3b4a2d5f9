package campus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the university OA server's Messages.jsp: login (Method=1), schedule (8), meetings (5/6/7),
 * outgoing documents (20 list, 34 words, 21 detail, 22 save, 26 submit, 27/25/24 countersigners, 31/30/29
 * receivers, 23 person search, 33 history), /fileUp.jsp uploads and /upload/fw/ downloads. Records come
 * from data/oa/ and change in memory with each submit. Returns null for other Methods and for documents
 * it does not hold.
 */
public final class OaHandler implements Handler {

	static final String[] STEP_IDS = { "564253133472446", "564253133472601", "47289035258449888",
			"47289035258448560", "47289035258451017", "47289035258450078", "47289035258450235", "47289035328749341",
			"47289035328749187", "47289035258450484", "47289035258450641", "47289035258450766", "47289035258448562" };
	static final String[] STEP_NAMES = { "科长审核", "处长审核", "部门签阅", "分管领导签阅", "分管领导签阅", "两办主任审核", "签发",
			"行政科处理", "其它处室签阅", "校领导校稿", "行政科印制", "主办部门分发", "归档" };
	/** The reply keys the opinion / passed flag of each step go to. */
	static final String[] IDEA_KEYS = { "KZyj", "CZyj", "HQYJ", "FGLDyj", "FGLDyj", "LBZRyj", "QFYJ", "", "HQYJ", "", "", "", "" };
	static final String[] PASS_KEYS = { "KZsh", "CZsh", "", "FGLDsh", "FGLDsh", "LBZRsh", "", "", "", "", "", "", "" };
	static final String[] FIELDS = { "Title", "LX", "Thematic", "File_ext", "Word", "WordID", "Number", "Write",
			"DraftDept", "Send", "Give", "Secret", "Exigence", "HQYJ", "QFYJ", "Bz", "KZyj", "CZyj", "CZsj", "LBZR",
			"LBZRsh", "LBZRyj", "LBZRsj", "FGLDsh", "FGLDyj", "LD", "PrintNum", "KZsh", "CZsh", "XZsh", "AffixIdea",
			"SFGD", "IsGk" };

	private final Map<String, Map<String, String>> docs = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> hqr = new TreeMap<String, Map<String, String>>();
	private final Map<String, Map<String, String>> jsr = new TreeMap<String, Map<String, String>>();
	private final Map<String, byte[]> files = new TreeMap<String, byte[]>();
	private final List<Map<String, String>> history = OaProtocol.table("oa", "history.txt");
	private final List<Map<String, String>> meetings = OaProtocol.table("oa", "meetings.txt");
	private final List<Map<String, String>> schedule = OaProtocol.table("oa", "schedule.txt");
	private final List<Map<String, String>> words = OaProtocol.table("oa", "words.txt");

	public OaHandler() {
		for (Map<String, String> row : OaProtocol.table("oa", "docs.txt")) {
			Map<String, String> d = new LinkedHashMap<String, String>();
			for (String f : FIELDS) {
				d.put("dispatch" + f, f.endsWith("sh") || f.equals("SFGD") || f.equals("IsGk") ? "1" : "");
			}
			d.putAll(row);
			d.put("dispatchLX", "下行文");
			d.put("dispatchSend", "各学院、各部门");
			d.put("dispatchSecret", "普通");
			d.put("dispatchExigence", "一般");
			docs.put(row.get("mainId"), d);
			hqr.put(row.get("mainId"), people(d.remove("hqr")));
			jsr.put(row.get("mainId"), people(d.remove("jsr")));
		}
	}

	private static Map<String, String> people(String list) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String p : list.split(";")) {
			if (!p.isEmpty()) {
				m.put(p.substring(0, p.indexOf(':')), p.substring(p.indexOf(':') + 1));
			}
		}
		return m;
	}

	@Override
	public synchronized Response handle(Request r) throws Exception {
		if (r.path.startsWith("/upload/fw/") && docs.containsKey(r.path.substring(11))) {
			Map<String, String> d = docs.get(r.path.substring(11));
			byte[] b = files.get(d.get("mainId"));
			return Response.bytes(b != null ? b : ("发文：" + d.get("dispatchTitle")).getBytes(OaProtocol.GBK), "application/octet-stream");
		}
		if (r.path.endsWith("/fileUp.jsp")) {
			return upload(r);
		}
		if (!OaProtocol.isMessages(r)) {
			return null;
		}
		int method = OaProtocol.method(r);
		if (method == 1) {
			return OaProtocol.login(r);
		}
		Map<String, String> user = OaProtocol.caller(r);
		if (user == null) {
			return null;
		}
		switch (method) {
		case 5:
			return OaProtocol.reply(user, OaProtocol.page(r, meetingRows(user)));
		case 6:
		case 7:
			return meeting(r, user, method);
		case 8:
			return OaProtocol.reply(user, schedule(r, user));
		case 20:
			return OaProtocol.reply(user, OaProtocol.page(r, listRows(user)));
		case 23:
			return OaProtocol.reply(user, table(search(OaProtocol.gbkParam(r, "suinName"))));
		case 33:
			return OaProtocol.reply(user, OaProtocol.page(r, historyRows(user)));
		default:
			Map<String, String> d = docs.get(OaProtocol.param(r, "mainId"));
			return d == null ? null : document(r, user, method, d);
		}
	}

	private Response document(Request r, Map<String, String> user, int method, Map<String, String> d) throws Exception {
		String id = d.get("mainId");
		switch (method) {
		case 34:
			return OaProtocol.reply(user, table(words));
		case 21:
			Map<String, String> m = new LinkedHashMap<String, String>(d);
			m.put("downURL", "upload/fw/" + id);
			return OaProtocol.reply(user, m);
		case 22:
			return OaProtocol.reply(user, save(r, user, d));
		case 26:
			int next = Arrays.asList(STEP_IDS).indexOf(OaProtocol.param(r, "cadt_cainID"));
			d.put("step", String.valueOf(next));
			d.put("holder", next < 0 ? "" : OaProtocol.param(r, "jsSuinId").split(",")[0]);
			return OaProtocol.reply(user, success("1"));
		case 27:
		case 31:
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			String[] keys = method == 27 ? new String[] { "dispatchAffixManid", "dispatchAffixMan", "dispatchAffixWriteTime" }
					: new String[] { "dispatchHandoutInceptManId", "dispatchHandoutInceptMan", "dispatchHandoutReadtime" };
			for (Map.Entry<String, String> e : (method == 27 ? hqr : jsr).get(id).entrySet()) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put(keys[0], e.getKey());
				row.put(keys[1], OaProtocol.user(e.getKey()).get("name"));
				row.put(keys[2], e.getValue());
				rows.add(row);
			}
			return OaProtocol.reply(user, OaProtocol.page(r, rows));
		case 25:
		case 30:
			Map<String, String> list = (method == 25 ? hqr : jsr).get(id);
			String who = OaProtocol.param(r, "jsSuinId");
			boolean ok = list.containsKey(who) && list.get(who).isEmpty();
			if (ok) {
				list.remove(who);
			}
			return OaProtocol.reply(user, success(ok ? "1" : "0"));
		case 24:
		case 29:
			list = (method == 24 ? hqr : jsr).get(id);
			boolean added = false;
			for (String p : OaProtocol.param(r, "jsSuinId").split(",")) {
				if (OaProtocol.user(p) != null && !list.containsKey(p)) {
					list.put(p, "");
					added = true;
				}
			}
			return OaProtocol.reply(user, success(added ? "1" : "-1"));
		default:
			return null;
		}
	}

	/** Method=22: records the opinion and the fields of the form; answers the next step and its people, or 结束. */
	private Map<String, Object> save(Request r, Map<String, String> user, Map<String, String> d) {
		int step = Integer.parseInt(d.get("step"));
		String idea = OaProtocol.param(r, "idea");
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		put(d, IDEA_KEYS[step], idea == null || idea.isEmpty() ? null : user.get("name") + "：" + idea);
		put(d, PASS_KEYS[step], r.param("isTG"));
		put(d, step == 1 ? "CZsj" : step == 5 ? "LBZRsj" : "", time);
		put(d, "Bz", OaProtocol.param(r, "dispatchBz"));
		put(d, "Number", OaProtocol.param(r, "fwh"));
		put(d, "PrintNum", r.param("fileFs"));
		for (Map<String, String> w : words) {
			if (w.get("dispatchWordID").equals(r.param("fwzId"))) {
				put(d, "WordID", w.get("dispatchWordID"));
				put(d, "Word", w.get("dispatchWordName"));
			}
		}
		if (step == 12) {
			put(d, "SFGD", r.param("isGD"));
			put(d, "IsGk", r.param("isGK"));
		}
		history.removeIf(h -> h.get("user").equals(user.get("id")) && h.get("mainId").equals(d.get("mainId")) && h.get("step").equals(String.valueOf(step)));
		Map<String, String> h = new LinkedHashMap<String, String>();
		h.put("user", user.get("id"));
		h.put("mainId", d.get("mainId"));
		h.put("step", String.valueOf(step));
		h.put("time", time);
		history.add(0, h);

		Map<String, Object> m = success("1");
		if (step == STEP_IDS.length - 1) {
			Map<String, Object> end = new LinkedHashMap<String, Object>();
			end.put("cainCaption", "结束");
			end.put("mainId", d.get("mainId"));
			end.put("cadt_cainID", "0");
			end.put("suinId", user.get("id"));
			end.put("cain_cpinID", "0");
			// The 结束 popup's other choice, 行政科印制, sends the document to the print step.
			m.put("tableList", Arrays.asList(end, step(10, user)));
		} else {
			m.put("tableList", Arrays.asList(step(step + 1, user)));
		}
		return m;
	}

	/** A step the document can be sent to, with the people to choose from: every user except the sender. */
	private static Map<String, Object> step(int step, Map<String, String> user) {
		List<Map<String, String>> men = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : OaProtocol.users()) {
			if (!u.equals(user)) {
				Map<String, String> man = new LinkedHashMap<String, String>();
				man.put("UserName", u.get("name"));
				man.put("DepName", u.get("dept"));
				man.put("surr_suinID", u.get("id"));
				men.add(man);
			}
		}
		Map<String, Object> next = new LinkedHashMap<String, Object>();
		next.put("cainCaption", STEP_NAMES[step]);
		next.put("cadt_cainID", STEP_IDS[step]);
		next.put("selectMan", men);
		return next;
	}

	private static void put(Map<String, String> d, String key, String value) {
		if (!key.isEmpty() && value != null && !value.isEmpty()) {
			d.put("dispatch" + key, value);
		}
	}

	private static Map<String, Object> success(String s) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("success", s);
		return m;
	}

	private static Map<String, Object> table(List<?> rows) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("tableList", rows);
		return m;
	}

	private List<Map<String, String>> listRows(Map<String, String> user) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> d : docs.values()) {
			if (d.get("holder").equals(user.get("id"))) {
				int step = Integer.parseInt(d.get("step"));
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("cadtBeginTime", d.get("WriteTime"));
				row.put("cadt_cpdtIDTitle", "发文");
				row.put("WriteTime", d.get("WriteTime"));
				row.put("cadt_cainIDTitle", STEP_NAMES[step]);
				row.put("cadt_cpdtID", "1");
				row.put("DepName", d.get("dispatchDraftDept"));
				row.put("Writer", d.get("dispatchWrite"));
				row.put("mainId", d.get("mainId"));
				row.put("cadtDesc", "");
				row.put("cadt_cainID", STEP_IDS[step]);
				row.put("cadtID", d.get("mainId") + "-" + step);
				row.put("dispatchTitle", d.get("dispatchTitle"));
				rows.add(row);
			}
		}
		return rows;
	}

	private List<Map<String, String>> historyRows(Map<String, String> user) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> h : history) {
			Map<String, String> d = docs.get(h.get("mainId"));
			if (h.get("user").equals(user.get("id")) && d != null) {
				int step = Integer.parseInt(h.get("step"));
				int now = Integer.parseInt(d.get("step"));
				Map<String, String> row = new LinkedHashMap<String, String>(d);
				row.put("hirstoryID", STEP_IDS[step]);
				row.put("HirstoryTitle", d.get("dispatchTitle"));
				row.put("cadt_cainIDTitle", now < 0 ? "已办结" : STEP_NAMES[now]);
				row.put("dispatchCZsj", h.get("time"));
				rows.add(row);
			}
		}
		return rows;
	}

	private static List<Map<String, String>> search(String name) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : OaProtocol.users()) {
			if (name != null && !name.isEmpty() && u.get("name").contains(name)) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("jsSuinId", u.get("id"));
				row.put("suinNameOk", u.get("name"));
				row.put("suin_sdinID", u.get("dept"));
				rows.add(row);
			}
		}
		return rows;
	}

	private List<Map<String, String>> meetingRows(Map<String, String> user) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> mt : meetings) {
			if (Arrays.asList(mt.get("users").split(",")).contains(user.get("id"))) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("meetingInfoName", mt.get("name"));
				row.put("meetingInfoOverDate", mt.get("overDate"));
				row.put("meetingInfoDate", mt.get("date"));
				row.put("mainId", mt.get("mainId"));
				rows.add(row);
			}
		}
		return rows;
	}

	/** Method=6 shows a meeting (with the user's sign-in opinion once given); Method=7 records that opinion. */
	private Response meeting(Request r, Map<String, String> user, int method) throws Exception {
		String id = OaProtocol.param(r, "mainId");
		for (Map<String, String> mt : meetings) {
			if (mt.get("mainId").equals(id) && Arrays.asList(mt.get("users").split(",")).contains(user.get("id"))) {
				if (method == 7) {
					mt.put("signed." + user.get("id"), OaProtocol.param(r, "idea"));
					return OaProtocol.reply(user, success("1"));
				}
				String signed = mt.get("signed." + user.get("id"));
				Map<String, String> m = new LinkedHashMap<String, String>();
				m.put("meetingInfoName", mt.get("name"));
				m.put("meetingInfoDate", mt.get("date"));
				m.put("meetingInfoPlace", mt.get("place"));
				m.put("meetingInfoMatter", mt.get("matter"));
				m.put("meetingInfoContent", mt.get("content"));
				m.put("meetingInfoBz", signed == null ? mt.get("bz") : (mt.get("bz") + " 已签阅：" + signed).trim());
				return OaProtocol.reply(user, m);
			}
		}
		return method == 7 ? OaProtocol.reply(user, success("0")) : null;
	}

	/** Method=8: the user's items from startTime to endTime, one resultData element per day. */
	private Map<String, Object> schedule(Request r, Map<String, String> user) {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
		String from = r.param("startTime");
		String to = r.param("endTime");
		Map<String, List<Map<String, String>>> days = new TreeMap<String, List<Map<String, String>>>();
		for (Map<String, String> s : schedule) {
			if (!s.get("user").equals(user.get("id"))) {
				continue;
			}
			Calendar c = Calendar.getInstance();
			// Instead of fixed dates, day is an offset in days from now, and a time starting with
			// + is a count of minutes from now. So day 1 with time +30 gives tomorrow, half an
			// hour past the current clock time, and the items move along with the clock.
			c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s.get("day")));
			String t = s.get("time");
			if (t.startsWith("+")) {
				c.add(Calendar.MINUTE, Integer.parseInt(t.substring(1)));
				t = time.format(c.getTime());
			}
			String date = day.format(c.getTime());
			if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
				Map<String, String> item = new LinkedHashMap<String, String>();
				item.put("psinDate", date);
				item.put("dtime", t);
				item.put("psinContent", s.get("content"));
				days.computeIfAbsent(date, k -> new ArrayList<Map<String, String>>()).add(item);
			}
		}
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (List<Map<String, String>> items : days.values()) {
			result.add(table(items));
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("resultData", result);
		return m;
	}

	/** /fileUp.jsp: keeps the uploaded file as the document's file. Plain JSON reply. */
	private Response upload(Request r) {
		Map<String, String> d = docs.get(OaProtocol.param(r, "mainId"));
		if (d == null) {
			return null;
		}
		Map.Entry<String, byte[]> part = r.filePart();
		if (part == null) {
			return Response.text("{\"success\":\"0\"}");
		}
		files.put(d.get("mainId"), part.getValue());
		d.put("dispatchFile_ext", part.getKey());
		return Response.text("{\"success\":\"1\"}");
	}
}
