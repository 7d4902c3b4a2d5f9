package campus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the university OA server's Messages.jsp for incoming documents (收文: 80-98, 15), requests
 * (请示: 40-53) and reports (报告: 60-73), their /fileUp.jsp uploads and /upload/oa2/ downloads. Records come
 * from data/oa-incoming/ and change in memory with each submit, add or delete. Users, signing and reply
 * encryption are OaProtocol's. Returns null for other Methods and for documents it does not hold.
 */
public final class OaIncomingHandler implements Handler {

	static final String[] SW = { "282732470555522", "47851985885738707", "282732470553950", "47851987528757652",
			"47851985885738708", "47851985885738706", "47851985885738705", "47851985885738704", "564221680095899" };
	static final String[] SW_NAMES = { "登记", "校办主任签批", "其他处室会签", "分管领导签阅", "校领导批示", "校办", "督办催办", "有关职能部门阅办",
			"相关部门阅办" };
	static final String[] QS = { "14637939150708118", "14637939150708330", "14637939150708233", "14637939150708924",
			"14637939150708673", "14637939255505206", "14637939150708768" };
	static final String[] BG = { "47851987705909775", "47851987705909777", "47851987705909776", "47851987705909782",
			"47851987705909780", "47851987705909783", "47851987705909781" };
	static final String[] QS_NAMES = { "科长审核", "处室审核", "部门领导审核", "完成批示", "主送校领导", "分管领导审核", "结案" };
	/** The order a request or report goes through its steps (indexes into QS/BG). */
	static final int[] ORDER = { 0, 2, 4, 6, 1, 3, 5 };
	/** Where the opinion of a 收文 step goes, and its 是否通过 flag. */
	static final String[] SW_IDEA = { "", "ZRYJ", "CS", "CS", "LDYJ", "", "UrgeIdea", "CS", "UnderTakeResult" };
	static final String[] SW_KEYS = { "Rcfl", "Number", "Secret", "Exigence", "SerNumber", "Title", "Content_ext", "Unit",
			"Time", "XBZR", "ZRSJ", "ZRYJ", "XLD", "LDSJ", "LDYJ", "Register", "FinishTime", "IsComplete", "Urge", "UrgeTime",
			"UrgeIdea", "UnderTake", "UnderTakeTime", "UnderTakeResult", "Finish", "ZRSFTG", "LDSFTG", "CS", "IsGk", "WTWJ",
			"HandoutTime", "HandoutSendman" };
	static final String[] SP_KEYS = { "SPFile_ext", "SPTit", "SPMan", "SPMDep", "SPTime", "SPKZ", "SPKZSH", "SPKZSJ",
			"SPKZYJ", "SPLeader", "SPLeaderDep", "SPLeaderYN", "SPYjTime", "SPYj", "SP_zsxld", "SPzsxldifps", "SPxldps",
			"SPzr_lx", "SPbz", "SPISOV", "SPETime", "SPECon" };

	private final Map<String, Map<String, String>> docs = new LinkedHashMap<String, Map<String, String>>();
	/** Per document: list name (hqr, jsr, cs, shr) -> person id -> time. */
	private final Map<String, Map<String, Map<String, String>>> lists = new LinkedHashMap<String, Map<String, Map<String, String>>>();
	private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	/**
	 * Per document: who handled each step, by the step's index (收文) or its place in ORDER (请示, 报告); at first the
	 * data's "by", then whoever submits the step.
	 */
	private final Map<String, String[]> handlers = new LinkedHashMap<String, String[]>();

	public OaIncomingHandler() {
		for (Map<String, String> row : OaProtocol.table("oa-incoming", "sw.txt")) {
			Map<String, String> d = new LinkedHashMap<String, String>();
			for (String k : SW_KEYS) {
				d.put("acceptFile" + k, "");
			}
			d.put("acceptFileRcfl", "上级来文");
			d.put("acceptFileSecret", "普通");
			d.put("acceptFileExigence", "一般");
			d.put("acceptFileRegister", "李四");
			d.put("acceptFileIsComplete", "0");
			d.put("acceptFilexbzr", "");
			d.put("acceptSchoolMan", "");
			d.put("dispatcacceptFileBzhBz", "");
			d.put("kind", "S");
			add(d, row, "hqr", "jsr", "cs");
		}
		for (Map<String, String> row : OaProtocol.table("oa-incoming", "qs.txt")) {
			Map<String, String> d = new LinkedHashMap<String, String>();
			for (String k : SP_KEYS) {
				d.put(k, k.endsWith("SH") || k.endsWith("YN") || k.endsWith("ifps") || k.endsWith("lx") || k.equals("SPISOV") ? "0" : "");
			}
			add(d, row, "shr");
		}
	}

	private void add(Map<String, String> d, Map<String, String> row, String... names) {
		Map<String, Map<String, String>> l = new LinkedHashMap<String, Map<String, String>>();
		for (String n : names) {
			Map<String, String> people = new LinkedHashMap<String, String>();
			for (String p : row.remove(n).split(";")) {
				if (!p.isEmpty()) {
					people.put(p.substring(0, p.indexOf(':')), p.substring(p.indexOf(':') + 1));
				}
			}
			l.put(n, people);
		}
		String[] by = new String[SW.length];
		Arrays.fill(by, row.remove("by"));
		handlers.put(row.get("mainId"), by);
		d.putAll(row);
		docs.put(row.get("mainId"), d);
		lists.put(row.get("mainId"), l);
	}

	@Override
	public synchronized Response handle(Request r) throws Exception {
		if (r.path.startsWith("/upload/oa2/") && docs.containsKey(r.path.substring(12))) {
			Map<String, String> d = docs.get(r.path.substring(12));
			byte[] b = files.get(d.get("mainId"));
			return Response.bytes(b != null ? b : ("原件：" + title(d)).getBytes(OaProtocol.GBK), "application/octet-stream");
		}
		String id = OaProtocol.param(r, "mainId");
		Map<String, String> d = docs.get(id != null ? id : r.param("mainId"));
		if (r.path.endsWith("/fileUp.jsp")) {
			return d == null ? null : upload(r, d);
		}
		if (!OaProtocol.isMessages(r)) {
			return null;
		}
		int method = OaProtocol.method(r);
		Map<String, String> user = OaProtocol.caller(r);
		if (user == null) {
			user = OaProtocol.signer(r.param("idea"));
		}
		if (user == null && d != null) {
			user = OaProtocol.user(d.get("holder"));
		}
		if (user == null) {
			return null;
		}
		switch (method) {
		case 80:
			if (r.param("mainId") != null) {
				return OaProtocol.reply(user, map("tableList", OaProtocol.table("oa", "words.txt")));
			}
		case 40:
		case 60:
			return OaProtocol.reply(user, OaProtocol.page(r, listRows(user, method == 80 ? "S" : method == 40 ? "Q" : "B")));
		case 95:
		case 53:
		case 73:
			return OaProtocol.reply(user, OaProtocol.page(r, historyRows(user, method == 95 ? "S" : method == 53 ? "Q" : "B")));
		case 44:
		case 64:
		case 84:
			String name = method == 84 ? r.param("suinName") : OaProtocol.gbkParam(r, "suinName");
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> u : OaProtocol.users()) {
				if (name != null && u.get("name").contains(name.trim())) {
					found.add(row("jsSuinId", u.get("id"), "suinNameOk", u.get("name"), "suin_sdinID", u.get("dept")));
				}
			}
			return OaProtocol.reply(user, map("tableList", found));
		default:
			return d == null ? null : document(r, user, method, d);
		}
	}

	private Response document(Request r, Map<String, String> user, int method, Map<String, String> d) throws Exception {
		String kind = d.get("kind");
		Map<String, Map<String, String>> l = lists.get(d.get("mainId"));
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		String[] ids = kind.equals("B") ? BG : QS;
		if (kind.equals("S")) {
			int step = Integer.parseInt(d.get("step"));
			switch (method) {
			case 81:
				Map<String, Object> m = new LinkedHashMap<String, Object>(d);
				m.put("downURL", "upload/oa2/" + d.get("mainId"));
				return OaProtocol.reply(user, m);
			case 15:
				put(d, "acceptFileCS", user.get("name") + "：" + OaProtocol.param(r, "idea"));
				return OaProtocol.reply(user, map("success", "1"));
			case 82:
				handlers.get(d.get("mainId"))[step] = user.get("id");
				return OaProtocol.reply(user, save(r, user, d, step, time));
			case 83:
			case 98:
				int next = Arrays.asList(SW).indexOf(OaProtocol.param(r, "cadt_cainID"));
				String who = method == 83 ? OaProtocol.param(r, "jsSuinId") : "1002";
				if (next < 0 || OaProtocol.user(who) == null) {
					return OaProtocol.reply(user, map("success", "0"));
				}
				d.put("step", String.valueOf(next));
				d.put("holder", who);
				return OaProtocol.reply(user, map("success", "1"));
			case 87:
			case 91:
			case 93:
				return OaProtocol.reply(user, map("tableList", people(l.get(method == 87 ? "hqr" : method == 91 ? "jsr" : "cs"),
						"SPldId", "SPld", "SPfgtime")));
			case 85:
			case 86:
				int at = Arrays.asList(SW).indexOf(OaProtocol.param(r, "nowHDid"));
				Map<String, String> list = l.get(at == 1 ? "hqr" : at >= 3 && at <= 6 ? "jsr" : at == 7 ? "cs" : "");
				return OaProtocol.reply(user, map("success", list == null ? "0" : change(list, OaProtocol.param(r, "jsSuinId"), method == 85)));
			default:
				return null;
			}
		}
		if (method < 40 || method > 73 || (method >= 60) != kind.equals("B")) {
			return null;
		}
		int step = Integer.parseInt(d.get("step"));
		switch (method % 20) {
		case 1:
			Map<String, Object> m = new LinkedHashMap<String, Object>(d);
			m.put("downURL", "upload/oa2/" + d.get("mainId"));
			return OaProtocol.reply(user, m);
		case 2:
			handlers.get(d.get("mainId"))[position(step)] = user.get("id");
			return OaProtocol.reply(user, submit(r, user, d, step, ids, time));
		case 3:
			int next = Arrays.asList(ids).indexOf(OaProtocol.param(r, "cadt_cainID"));
			String who = OaProtocol.param(r, "jsSuinId");
			if (next < 0 || (!"0".equals(who) && OaProtocol.user(who) == null)) {
				return OaProtocol.reply(user, map("message", "更新失败"));
			}
			d.put("step", String.valueOf(next));
			d.put("holder", "0".equals(who) ? user.get("id") : who);
			return OaProtocol.reply(user, map("message", "更新成功"));
		case 5:
		case 6:
			return OaProtocol.reply(user, map("success", change(l.get("shr"), OaProtocol.param(r, "jsSuinId"), method % 20 == 5)));
		case 7:
		case 9:
		case 11:
			String[] keys = method % 20 == 7 ? new String[] { "SPDManId", "SPDMan", "SPTime" }
					: method % 20 == 9 ? new String[] { "SPldId", "SPld", "SPfgtime" } : new String[] { "SPxznameId", "SPxzname", "SOTime" };
			return OaProtocol.reply(user, map("tableList", people(l.get("shr"), keys)));
		default:
			return null;
		}
	}

	/**
	 * Adds ("1", or "-1" when all were there) or removes ("1", or "0" when absent or when the person has already
	 * given an opinion, i.e. has a time) the comma-separated people.
	 */
	private static String change(Map<String, String> list, String who, boolean add) {
		boolean changed = false;
		for (String p : who == null ? new String[0] : who.split(",")) {
			if (add && OaProtocol.user(p) != null && !list.containsKey(p)) {
				list.put(p, "");
				changed = true;
			} else if (!add && "".equals(list.get(p))) {
				list.remove(p);
				changed = true;
			}
		}
		return changed ? "1" : add ? "-1" : "0";
	}

	/** Method=82: records the form of the 收文 step, answers the next step's people, a choice of >>> branches, or []. */
	private Map<String, Object> save(Request r, Map<String, String> user, Map<String, String> d, int step, String time) {
		put(d, "acceptFileSerNumber", OaProtocol.param(r, "swh"));
		String idea = OaProtocol.param(r, "idea");
		if (!SW_IDEA[step].isEmpty() && idea != null && !idea.isEmpty()) {
			d.put("acceptFile" + SW_IDEA[step], user.get("name") + "：" + idea);
		}
		put(d, "dispatcacceptFileBzhBz", OaProtocol.param(r, "dispatchBz"));
		put(d, step == 1 ? "acceptFileZRSFTG" : step == 4 ? "acceptFileLDSFTG" : "", r.param("isTG"));
		put(d, step == 1 ? "acceptFileZRSJ" : step == 4 ? "acceptFileLDSJ" : "", time);
		put(d, step == 4 ? "acceptFileWTWJ" : "", r.param("isWtfile"));
		put(d, step == 5 ? "acceptFileIsComplete" : "", r.param("isGD"));
		put(d, step == 5 ? "acceptFileIsGk" : "", r.param("isGK"));
		Map<String, Object> m = map("success", "1");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		if (step == 4) {
			for (int b : new int[] { 5, 7 }) {
				Map<String, Object> branch = new LinkedHashMap<String, Object>(row("cainCaption", "送" + SW_NAMES[b] + ">>>",
						"cadt_cpdtID", "P" + d.get("mainId"), "cadt_cainID", SW[b]));
				branch.putAll(row("cadtID", "C" + d.get("mainId"), "activityID", "A" + b));
				rows.add(branch);
			}
		} else if (step <= 1 || (step == 5 && !"1".equals(r.param("isGD")))) {
			int next = step == 0 ? 1 : step == 1 ? 4 : 6;
			Map<String, Object> row = new LinkedHashMap<String, Object>(row("cainCaption", SW_NAMES[next], "cadt_cainID", SW[next],
					"cain_cpinID", "CP" + next, "beforeHd", "HD" + d.get("mainId")));
			row.put("selectMan", men(user));
			rows.add(row);
		} else {
			d.put("holder", "");
		}
		m.put("tableList", rows);
		return m;
	}

	/** Method=42/62: records the opinion; answers the next step's people, 结束/送领导 at step 2, or ends the request at 结案. */
	private Map<String, Object> submit(Request r, Map<String, String> user, Map<String, String> d, int step, String[] ids, String time) {
		String idea = signedOrPlain(r, "idea");
		String isTG = r.param("isTG");
		String[][] keys = { { "SPKZYJ", "SPKZSH", "SPKZSJ", "SPKZ" }, { "SPYj", "SPLeaderYN", "SPYjTime", "SPLeader" },
				{ "SPYj", "SPLeaderYN", "SPYjTime", "SPLeader" }, { "SPxldps", "SPzsxldifps", "", "SP_zsxld" },
				{ "SPxldps", "SPzsxldifps", "", "SP_zsxld" }, { "SPYj", "", "SPYjTime", "" }, { "SPECon", "SPISOV", "SPETime", "" } };
		put(d, keys[step][0], idea);
		put(d, keys[step][1], isTG);
		put(d, keys[step][2], time);
		put(d, keys[step][3], user.get("name"));
		put(d, step == 2 ? "SPLeaderDep" : "", user.get("dept"));
		put(d, step == 2 ? "SPzr_lx" : "", r.param("twoZrId"));
		put(d, "SPbz", signedOrPlain(r, "dispatchBz"));
		Map<String, Object> m = map("success", "1");
		if (step == 6) {
			d.put("holder", "");
		} else if (step == 1 || step == 3) {
			d.put("step", "6");
			m.put("tableList", "");
		} else {
			int next = step == 0 ? 2 : step == 2 ? 4 : 6;
			Map<String, Object> row = new LinkedHashMap<String, Object>(row("cainCaption", QS_NAMES[next], "cadt_cainID", ids[next]));
			row.put("selectMan", men(user));
			m.put("tableList", step == 2 ? Arrays.asList(row("mainId", d.get("mainId"), "cadt_cainID", ids[6]), row) : Arrays.asList(row));
		}
		return m;
	}

	/** A value the app signs, or sends plain (OAQSInfo_chuActivity's idea and dispatchBz). */
	private static String signedOrPlain(Request r, String name) {
		String value = OaProtocol.param(r, name);
		return value != null ? value : r.param(name);
	}

	/** /fileUp.jsp: keeps the uploaded file as the document's original. Plain JSON reply. */
	private Response upload(Request r, Map<String, String> d) {
		Map.Entry<String, byte[]> part = r.filePart();
		if (part == null) {
			return Response.text("{\"success\":\"0\"}");
		}
		files.put(d.get("mainId"), part.getValue());
		d.put(d.get("kind").equals("S") ? "acceptFileContent_ext" : "SPFile_ext", part.getKey());
		return Response.text("{\"success\":\"1\"}");
	}

	private List<Map<String, String>> listRows(Map<String, String> user, String kind) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> d : docs.values()) {
			if (d.get("kind").equals(kind) && d.get("holder").equals(user.get("id"))) {
				String id = d.get("mainId");
				int step = Integer.parseInt(d.get("step"));
				if (kind.equals("S")) {
					rows.add(row("cadtID", "C" + id, "cadt_cainID", SW[step], "mainId", id, "cadt_cpdtID", "P" + id, "cadtDesc",
							SW_NAMES[step], "Writer", d.get("acceptFileRegister"), "acceptFileTime", d.get("acceptFileTime"),
							"acceptFileTitle", d.get("acceptFileTitle")));
				} else {
					Map<String, String> row = row("cadtBeginTime", d.get("SPTime"), "cadt_cainIDTitle", QS_NAMES[step], "cadt_cpdtID",
							"P" + id, "mainId", id, "cadtDesc", QS_NAMES[step], "cadt_cainID", (kind.equals("B") ? BG : QS)[step]);
					row.putAll(row("cadtID", "C" + id, "Title", d.get("SPTit"), "Writer", d.get("SPMan"), "DepName", d.get("SPMDep"),
							"WriteTime", d.get("SPTime")));
					rows.add(row);
				}
			}
		}
		return rows;
	}

	/** One history row per step the user handled of the documents of the kind that have passed it. */
	private List<Map<String, String>> historyRows(Map<String, String> user, String kind) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> d : docs.values()) {
			if (!d.get("kind").equals(kind)) {
				continue;
			}
			String[] ids = kind.equals("S") ? SW : kind.equals("B") ? BG : QS;
			int at = kind.equals("S") ? Integer.parseInt(d.get("step")) : position(Integer.parseInt(d.get("step")));
			for (int p = 0; p < at + (d.get("holder").isEmpty() ? 1 : 0) && p < ids.length; p++) {
				if (!handlers.get(d.get("mainId"))[p].equals(user.get("id"))) {
					continue;
				}
				int s = kind.equals("S") ? p : ORDER[p];
				Map<String, String> row = new LinkedHashMap<String, String>(d);
				row.putAll(row("hirstoryID", ids[s], "HirstoryTitle", (kind.equals("S") ? SW_NAMES : QS_NAMES)[s], "cadt_cainIDTitle",
						(kind.equals("S") ? SW_NAMES : QS_NAMES)[s]));
				rows.add(row);
			}
		}
		return rows;
	}

	private static int position(int idx) {
		for (int p = 0; p < ORDER.length; p++) {
			if (ORDER[p] == idx) {
				return p;
			}
		}
		return 0;
	}

	private static String title(Map<String, String> d) {
		return d.containsKey("SPTit") ? d.get("SPTit") : d.get("acceptFileTitle");
	}

	/** The people a step can be sent to: every OA user except the sender. */
	private static List<Map<String, String>> men(Map<String, String> user) {
		List<Map<String, String>> men = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : OaProtocol.users()) {
			if (!u.equals(user)) {
				men.add(row("UserName", u.get("name"), "DepName", u.get("dept"), "surr_suinID", u.get("id")));
			}
		}
		return men;
	}

	private static List<Map<String, String>> people(Map<String, String> list, String... keys) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map.Entry<String, String> e : list.entrySet()) {
			rows.add(row(keys[0], e.getKey(), keys[1], OaProtocol.user(e.getKey()).get("name"), keys[2], e.getValue()));
		}
		return rows;
	}

	private static void put(Map<String, String> d, String key, String value) {
		if (!key.isEmpty() && value != null && !value.isEmpty()) {
			d.put(key, value);
		}
	}

	private static Map<String, Object> map(String key, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(key, value);
		return m;
	}

	private static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}
}
