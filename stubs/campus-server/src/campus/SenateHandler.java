package campus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the university's academic affairs servlets (not the real server): LoginServlet checks the student
 * id and password ({"sub_code":...}), CourseServlet lists the timetable, StudentScoreServlet the scores of one
 * year, term and course kind, StudentSelectCourseServlet the selected courses, all as JSON.
 * Data: data/library/senate.txt.
 */
public class SenateHandler implements Handler {

	private final List<String[]> rows = new ArrayList<String[]>();

	public SenateHandler() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("campus.data", "stubs/campus-server/data"),
				"library", "senate.txt"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				rows.add(line.split("\\|", -1));
			}
		}
	}

	@Override
	public Response handle(Request r) {
		Map<String, String> q = r.query();
		String id = q.get("student_id");
		if (r.path.endsWith("_senate/LoginServlet")) {
			String code = id == null || q.get("password") == null ? "-1" : "2";
			for (String[] s : rows("student", id)) {
				code = s[2].equals(q.get("password")) ? "1" : "0";
			}
			return Response.text("{\"sub_code\":\"" + code + "\"}");
		}
		if (r.path.endsWith("_senate/CourseServlet")) {
			StringBuilder out = new StringBuilder();
			for (String[] c : rows("course", id)) {
				out.append(out.length() == 0 ? "" : ",").append(json(new String[] { "course", "place", "skdate" }, c, 2));
			}
			return Response.text("[" + out + "]");
		}
		if (r.path.endsWith("_senate/StudentScoreServlet")) {
			String[] keys = { "course_name", "course_kind", "course_credit", "score_point", "score", "reamrk_fx", "bkcj",
					"cxcj", "course_college", "remark_cx" };
			StringBuilder out = new StringBuilder();
			for (String[] s : rows("score", id)) {
				if (s[2].equals(q.get("year")) && s[3].equals(q.get("issue")) && s[4].equals(q.get("course_kind"))) {
					out.append(out.length() == 0 ? "" : ",").append(json(keys, s, 5));
				}
			}
			return Response.text("[" + out + "]");
		}
		if (r.path.endsWith("_senate/StudentSelectCourseServlet")) {
			String[] keys = { "course_name", "course_credit", "techer", "course_kind", "course_sub", "year", "issue" };
			StringBuilder out = new StringBuilder();
			for (String[] s : rows("select", id)) {
				out.append(out.length() == 0 ? "" : ",").append(json(keys, s, 2));
			}
			return Response.text("[" + out + "]");
		}
		return null;
	}

	private List<String[]> rows(String kind, String id) {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] s : rows) {
			if (s[0].equals(kind) && s[1].equals(id)) {
				out.add(s);
			}
		}
		return out;
	}

	private static String json(String[] keys, String[] values, int from) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keys.length; i++) {
			sb.append(i == 0 ? "" : ",").append('"').append(keys[i]).append("\":\"")
					.append(values[from + i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		return sb.append('}').toString();
	}
}
