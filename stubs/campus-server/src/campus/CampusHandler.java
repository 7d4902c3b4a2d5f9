package campus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the university's campus-service servlets (campus services area): free/used rooms
 * (EmptyClassRoomServlet), room usage (ClassRoomUseInfoServlet), the phone book (txl/dept.api), the
 * shuttle routes and runs (route/route.api, car/car.api) and the public-transport notes (car/carinfo.api).
 * Answers are computed per request from the records in data/campus/*.tsv.
 */
public final class CampusHandler implements Handler {

	private static final String WEEKDAYS = "一二三四五六日";

	private final List<String[]> rooms = load("rooms.tsv");
	private final List<String[]> classes = load("classes.tsv");
	private final List<String[]> depts = load("depts.tsv");
	private final List<String[]> phones = load("phones.tsv");
	private final List<String[]> routes = load("routes.tsv");
	private final List<String[]> runs = load("runs.tsv");
	private final List<String[]> carinfo = load("carinfo.tsv");

	@Override
	public Response handle(Request r) {
		String p = r.path;
		if (p.endsWith("/EmptyClassRoomServlet")) {
			return Response.text(rooms(r));
		}
		if (p.endsWith("/ClassRoomUseInfoServlet")) {
			return Response.text("getAllClassRoom".equals(r.param("mothed")) ? allRooms(r) : roomUse(r));
		}
		if (p.endsWith("/txl/dept.api")) {
			return Response.text(phoneBook(r.param("id")));
		}
		if (p.endsWith("/route/route.api")) {
			return Response.text(list(routes, null, null, "tab_id", "tab_type", "tab_b_address", "tab_e_address"));
		}
		if (p.endsWith("/car/car.api")) {
			return Response.text(list(runs, 1, r.param("id"), "tab_id", null, "tab_b_address", "tab_z_address",
					"tab_e_address", "tab_time"));
		}
		if (p.endsWith("/car/carinfo.api")) {
			return Response.text(list(carinfo, 1, r.param("type"), "tab_id", "tab_type", "tab_title", "tab_content"));
		}
		return null;
	}

	/** room=1: the rooms of the campus free at that week, weekday and sections; else the classes held then. */
	private String rooms(Request r) {
		StringBuilder out = new StringBuilder("[");
		String campus = r.param("xqdm");
		int week = num(r.param("weeks"), -1);
		List<String[]> busy = new ArrayList<String[]>();
		for (String[] c : classes) {
			if (same(campus, c[2]) && yearTerm(r, c) && (week < 0 || num(c[4], 0) <= week && week <= num(c[5], 0))
					&& same(r.param("week"), c[6]) && num(c[7], 0) <= num(r.param("end"), 99)
					&& num(r.param("start"), 0) <= num(c[8], 0)) {
				busy.add(c);
			}
		}
		if ("1".equals(r.param("room"))) {
			for (String[] room : rooms) {
				boolean used = false;
				for (String[] c : busy) {
					used |= c[3].equals(room[1]);
				}
				if (same(campus, room[0]) && !used) {
					json(out, "xqdm", room[0], "jsmc", room[1], "lmc", room[2], "ch", room[3], "fh", room[4]);
				}
			}
		} else {
			for (String[] c : busy) {
				json(out, "jsxm", c[9], "kcmc", c[10], "skdd", c[3], "zymc", c[11], "bjmc", c[12]);
			}
		}
		return out.append(']').toString();
	}

	private String allRooms(Request r) {
		StringBuilder out = new StringBuilder("[");
		for (String[] room : rooms) {
			if (same(r.param("xqdm"), room[0])) {
				json(out, "jsmc", room[1]);
			}
		}
		return out.append(']').toString();
	}

	/** The classes of one room in a year and term, within the weeks asked (weeks..weeke) and on the weekday asked. */
	private String roomUse(Request r) {
		StringBuilder out = new StringBuilder("[");
		int from = num(r.param("weeks"), 1);
		int to = num(r.param("weeke"), 99);
		for (String[] c : classes) {
			if (yearTerm(r, c) && same(r.param("skdd"), c[3]) && num(c[4], 0) <= to && from <= num(c[5], 0)
					&& same(r.param("week"), c[6])) {
				String time = "第" + c[4] + "-" + c[5] + "周 星期" + WEEKDAYS.charAt(num(c[6], 1) - 1) + " 第" + c[7] + "-"
						+ c[8] + "节";
				json(out, "jsxm", c[9], "kcmc", c[10], "sksj", time, "zymc", c[11], "bjmc", c[12]);
			}
		}
		return out.append(']').toString();
	}

	/** id=0: the top departments; else that department's sub-departments (or itself) with their numbers. */
	private String phoneBook(String id) {
		StringBuilder out = new StringBuilder("[");
		if ("0".equals(id)) {
			for (String[] d : depts) {
				if (d[1].equals("0")) {
					json(out, "tab_id", d[0], "tab_dept_name", d[2], "tab_dept_code", d[3], "tab_level", d[4],
							"tab_parent_id", d[1]);
				}
			}
		} else {
			List<String[]> groups = new ArrayList<String[]>();
			for (String[] d : depts) {
				if (d[1].equals(id)) {
					groups.add(d);
				}
			}
			for (String[] d : depts) {
				if (groups.isEmpty() && d[0].equals(id)) {
					groups.add(d);
				}
			}
			for (String[] d : groups) {
				StringBuilder txl = new StringBuilder("[");
				for (String[] ph : phones) {
					if (ph[1].equals(d[0])) {
						json(txl, "tab_id", ph[0], "tab_dept_name", ph[2], "tab_dept_phone", ph[3]);
					}
				}
				out.append(out.length() > 1 ? "," : "").append("{\"tab_dept_name\":").append(quote(d[2]))
						.append(",\"txl\":").append(txl).append("]}");
			}
		}
		return "{\"sub_code\":\"" + (out.length() > 1 ? "1" : "0") + "\",\"dataList\":" + out + "]}";
	}

	/** {"sub_code":"1","dataList":[...]}: the records whose column col equals value (all when col is null), named by keys (null skips a column). */
	private static String list(List<String[]> records, Integer col, String value, String... keys) {
		StringBuilder out = new StringBuilder("[");
		for (String[] rec : records) {
			if (col == null || rec[col].equals(value)) {
				List<String> pairs = new ArrayList<String>();
				for (int i = 0; i < keys.length; i++) {
					if (keys[i] != null) {
						pairs.add(keys[i]);
						pairs.add(rec[i]);
					}
				}
				json(out, pairs.toArray(new String[0]));
			}
		}
		return "{\"sub_code\":\"1\",\"dataList\":" + out + "]}";
	}

	/** The request's xn ("2025-2026") and xq against a class whose xn is an offset from this calendar year. */
	private static boolean yearTerm(Request r, String[] c) {
		int year = Calendar.getInstance().get(Calendar.YEAR) + num(c[0], 0);
		return same(r.param("xn"), year + "-" + (year + 1)) && same(r.param("xq"), c[1]);
	}

	/** A parameter the app left unset (null, "null" or blank) does not filter. */
	private static boolean same(String param, String value) {
		return param == null || param.trim().isEmpty() || param.equals("null") || param.trim().equals(value);
	}

	private static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	private static void json(StringBuilder out, String... pairs) {
		out.append(out.length() > 1 ? "," : "").append('{');
		for (int i = 0; i < pairs.length; i += 2) {
			out.append(i > 0 ? "," : "").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
		}
		out.append('}');
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static List<String[]> load(String name) {
		List<String[]> records = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("campus.data", "stubs/campus-server/data"),
					"campus", name), StandardCharsets.UTF_8)) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					records.add(line.split("\t", -1));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("campus data " + name, e);
		}
		return records;
	}
}
