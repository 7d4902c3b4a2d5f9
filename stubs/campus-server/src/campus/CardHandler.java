package campus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the university's campus-card (一卡通) server and its finance-office login, which the research
 * (科研) screens share, plus the research-funds API (bx.api) and the wages API (gz.api). The card server speaks
 * https on port 80 under several names: "/" starts a new session (its cookie is set but never required, since
 * the app sends it back to one host name only), the captcha is drawn here, /login.do checks id, password and code,
 * and each .do page is an HTML page whose tables hold the signed-in user's records (the date range filters the
 * transactions). Without a signed-in session those pages answer the login page. The OA salary screens' Messages.jsp
 * Methods 11-14 are answered here too, with OaProtocol's users and encryption. Records come from data/card.
 */
public final class CardHandler implements Handler {

	private static final String LOGIN_PAGE = "<html><head><title>示例学院校园卡</title></head><body>"
			+ "<form action=\"login.do\" method=\"post\">学号<input name=\"studentId\"/>密码<input name=\"password\" type=\"password\"/>"
			+ "验证码<input name=\"code\"/><img src=\"pages/yzm/ckimage.jsp\"/></form></body></html>";

	/** path -> kind of records, index of their table on the page, footer row (1) or none (0), filler rows (1). */
	private static final Map<String, String[]> PAGES = new HashMap<String, String[]>();
	static {
		PAGES.put("/queryTradeDetailInfo.do", new String[] { "trade", "2", "1", "0" });
		PAGES.put("/querySchoolExpenseInfo.do", new String[] { "fee", "1", "1", "0" });
		PAGES.put("/showQueryExpenseInfo.do", new String[] { "pay", "1", "1", "1" });
		PAGES.put("/querySubsidyInfo.do", new String[] { "subsidy", "1", "1", "0" });
		PAGES.put("/queryCheckinInfo.do", new String[] { "room", "2", "0", "0" });
		PAGES.put("/studentReportInfo.do", new String[] { "report", "1", "0", "0" });
		PAGES.put("/queryStartSchoolInfo.do", new String[] { "start", "1", "0", "0" });
		PAGES.put("/queryParkingInfo.do", new String[] { "park", "2", "0", "0" });
	}

	private final Map<String, String[]> users = new HashMap<String, String[]>();
	/** The column (JSON key) names of each kind of row, from the "#kind|..." lines. */
	private final Map<String, String[]> heads = new HashMap<String, String[]>();
	private final List<String[]> records = read("records.txt", heads);
	private final List<String[]> research = read("research.txt", null);
	private final List<String[]> wages = read("wages.txt", heads);
	private final List<String[]> salary = read("salary.txt", heads);
	private String captcha;
	/** The user signed in since the last start page, or null. */
	private String user;
	private int sessions;

	public CardHandler() {
		for (String[] u : read("users.txt", null)) {
			if (u[0].equals("captcha")) {
				captcha = u[1];
			} else {
				users.put(u[0], u);
			}
		}
	}

	private static List<String[]> read(String name, Map<String, String[]> heads) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("campus.data", "stubs/campus-server/data"), "card", name), StandardCharsets.UTF_8)) {
				if (line.startsWith("#") && heads != null && line.indexOf('|') > 0) {
					String[] h = line.substring(1).split("\\|", -1);
					heads.put(h[0], h);
				} else if (!line.isEmpty() && !line.startsWith("#")) {
					rows.add(line.split("\\|", -1));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	@Override
	public synchronized Response handle(Request r) throws Exception {
		if (r.https) {
			if (r.path.equals("/")) {
				// Sign-in is held in this one field, not per session cookie, so every client
				// shares it and any request for "/" signs everyone out.
				user = null;
				return html(LOGIN_PAGE).header("Set-Cookie", "JSESSIONID=card" + (++sessions) + "; Path=/");
			}
			if (r.path.equals("/pages/yzm/ckimage.jsp")) {
				return captchaImage();
			}
			if (r.path.equals("/login.do")) {
				return login(r.form(StandardCharsets.UTF_8));
			}
			if (r.path.equals("/pages/main/title.jsp")) {
				return html(user == null ? LOGIN_PAGE : "<html><body>" + users.get(user)[2] + "，示例学院财务处欢迎您！</body></html>");
			}
			String[] page = PAGES.get(r.path);
			if (page != null) {
				return user == null ? html(LOGIN_PAGE) : html(tablePage(page, r.query()));
			}
			return null;
		}
		if (r.path.endsWith("/bx/login.api")) {
			return Response.text("{\"sub_code\":\"" + (rows("project", 1, r.param("userid")).isEmpty() ? "0" : "1") + "\"}");
		}
		if (r.path.endsWith("/bx/bx.api")) {
			return Response.text(funds(r));
		}
		if (r.path.endsWith("/gz/gz.api")) {
			return Response.text(wages(r));
		}
		return OaProtocol.isMessages(r) ? salary(r) : null;
	}

	/** Messages.jsp Method=11/13: the OA user's school-allowance / unified-salary months; 12/14: the parts of one month. */
	private Response salary(Request r) throws Exception {
		int method = OaProtocol.method(r);
		Map<String, String> user = OaProtocol.caller(r);
		if (user == null || method < 11 || method > 14) {
			return null;
		}
		String key = method % 2 == 1 ? user.get("id") : OaProtocol.param(r, "mainId");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String[] rec : salary) {
			if (rec[0].replaceAll("\\..*", "").equals(String.valueOf(method)) && rec[1].equals(key)) {
				String[] head = heads.get(rec[0]);
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 1; i < head.length; i++) {
					row.put(head[i], rec[i + 1]);
				}
				rows.add(row);
			}
		}
		return OaProtocol.reply(user, Map.of("tableList", rows));
	}

	private static Response html(String page) {
		return Response.html(page, StandardCharsets.UTF_8);
	}

	private Response captchaImage() throws Exception {
		BufferedImage image = new BufferedImage(60, 22, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 22);
		g.setColor(Color.BLUE);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 16));
		// The code drawn is the same fixed one from users.txt on every request, not a new one per
		// image as a captcha server makes.
		g.drawString(captcha, 6, 17);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return Response.bytes(out.toByteArray(), "image/png");
	}

	private Response login(Map<String, String> form) {
		String code = form.getOrDefault("code", "");
		String[] u = users.get(form.get("studentId"));
		String message;
		if (code.length() != 4) {
			message = "验证码为4位数!";
		} else if (!code.equals(captcha)) {
			message = "验证码错误!";
		} else if (u == null || !u[1].equals(form.get("password"))) {
			message = "账号或密码错误!";
		} else {
			user = u[0];
			return html("<html><frameset rows=\"60,*\"><frame src=\"pages/main/title.jsp\"/></frameset></html>");
		}
		return html(LOGIN_PAGE.replace("</form>", "<font color=\"red\">" + message + "</font></form>"));
	}

	/** The signed-in user's records of one kind in a table at its index, after filler tables (and notes for 报到须知). */
	private String tablePage(String[] page, Map<String, String> query) {
		String kind = page[0];
		String[] head = heads.get(kind);
		StringBuilder html = new StringBuilder("<html><body>");
		for (int i = 0; i < Integer.parseInt(page[1]); i++) {
			html.append("<table class=\"top\"><tr><td>示例学院校园卡查询</td></tr></table>");
		}
		html.append("<table class=\"list\"><tr>");
		for (int i = 1; i < head.length; i++) {
			html.append("<th>").append(head[i]).append("</th>");
		}
		html.append("</tr>");
		String from = query.get("startDate");
		String to = query.get("endDate");
		double[] sums = new double[3];
		int n = 0;
		for (String[] rec : rows(kind, 1, user)) {
			String date = rec[2].length() >= 10 ? rec[2].substring(0, 10) : rec[2];
			if (from != null && to != null && (date.compareTo(from) < 0 || date.compareTo(to) > 0)) {
				continue;
			}
			html.append("<tr>");
			for (int i = 2; i < rec.length; i++) {
				html.append("<td>").append(rec[i].isEmpty() ? "&nbsp;" : rec[i]).append("</td>");
			}
			html.append("</tr>");
			if (page[3].equals("1")) {
				html.append("<tr><td colspan=\"").append(head.length - 1).append("\">&nbsp;</td></tr>");
			}
			for (int i = 0; kind.equals("park") && i < 3; i++) {
				sums[i] += Double.parseDouble(rec[rec.length - 3 + i]);
			}
			n++;
		}
		if (kind.equals("park")) {
			html.append(String.format("<tr><td colspan=\"8\"></td><td>共%d笔</td><td>%.2f</td><td>%.2f</td><td>%.2f</td></tr>", n, sums[0], sums[1], sums[2]));
		} else if (page[2].equals("1")) {
			html.append("<tr><td colspan=\"").append(head.length - 1).append("\">共").append(n).append("条记录</td></tr>");
		}
		html.append("</table>");
		if (kind.equals("report")) {
			html.append("<table><tr><td>报到须知</td></tr></table><table><tr><td>报到流程</td></tr></table>"
					+ "<table><tr><td><span>请携带录取通知书和身份证</span><span>按时到所在校区报到</span></td></tr></table>");
		}
		return html.append("</body></html>").toString();
	}

	/** Rows of records.txt and research.txt of one kind whose column col equals value. */
	private List<String[]> rows(String kind, int col, String value) {
		List<String[]> out = new ArrayList<String[]>();
		for (List<String[]> list : List.of(records, research)) {
			for (String[] rec : list) {
				if (rec[0].equals(kind) && rec[col].equals(value)) {
					out.add(rec);
				}
			}
		}
		return out;
	}

	/** bx.api: method 1 projects, 2 a project's fee types, 3 a fee type's subjects, 4 a subject's vouchers, each within the years asked. */
	private String funds(Request r) {
		String method = r.param("method");
		String from = r.param("ysnd");
		String to = r.param("jsnd");
		StringBuilder json = new StringBuilder("{\"sub_code\":\"1\",\"dataList\":[");
		if (method.equals("1")) {
			for (String[] p : rows("project", 1, r.param("userid"))) {
				if (p[4].compareTo(to) <= 0 && p[5].compareTo(from) >= 0) {
					item(json, "proNo", p[2], "proName", p[3]).append(money(p[2], null, null, from, to)).append("},");
				}
			}
		} else if (method.equals("2")) {
			String project = r.param("xmdm");
			for (String[] f : rows("feetype", 1, project)) {
				item(json, "jjkmdm", f[2], "jjkmmc", f[3]).append(",\"xmdm\":\"").append(project).append("\",\"xmmc\":\"")
						.append(name("project", project, null)).append('"').append(money(project, f[2], null, from, to)).append("},");
			}
		} else if (method.equals("3")) {
			String project = r.param("xmdm");
			String fee = r.param("jjkmdm");
			for (String[] s : rows("subject", 1, project)) {
				if (s[2].equals(fee)) {
					item(json, "jjkmdm", s[3], "jjkm", s[4]).append(",\"jflxdm\":\"").append(fee).append("\",\"jflx\":\"")
							.append(name("feetype", project, fee)).append("\",\"xmdm\":\"").append(project).append("\",\"xmmc\":\"")
							.append(name("project", project, null)).append('"').append(money(project, fee, s[3], from, to)).append("},");
				}
			}
		} else {
			String project = r.param("xmdm");
			String fee = r.param("jjkmdm");
			String subject = r.param("jflxdm");
			for (String[] v : vouchers(project, fee, subject)) {
				if (v[4].substring(0, 4).compareTo(from) >= 0 && v[4].substring(0, 4).compareTo(to) <= 0) {
					item(json, "pzrq", v[4], "pzh", v[5]).append(",\"djid\":\"").append(v[6]).append("\",\"zy\":\"").append(v[7])
							.append('(').append(v[6]).append(")\",\"jfje\":").append(v[8]).append(",\"dfje\":").append(v[9])
							.append(",\"xmmc\":\"").append(name("project", project, null)).append('(').append(project)
							.append(")\",\"jfkm\":\"").append(name("feetype", project, fee)).append('(').append(fee)
							.append(")\",\"jjkm\":\"").append(name("subject", project, subject)).append('(').append(subject).append(")\"},");
				}
			}
		}
		return close(json);
	}

	private static StringBuilder item(StringBuilder json, String k1, String v1, String k2, String v2) {
		return json.append("{\"").append(k1).append("\":\"").append(v1).append("\",\"").append(k2).append("\":\"").append(v2).append('"');
	}

	private static String close(StringBuilder json) {
		if (json.charAt(json.length() - 1) == ',') {
			json.setLength(json.length() - 1);
		}
		return json.append("]}").toString();
	}

	/** The name of a project, or of one of its fee types or subjects. */
	private String name(String kind, String project, String code) {
		for (String[] rec : research) {
			if (kind.equals("project") ? rec[0].equals(kind) && rec[2].equals(project)
					: rec[0].equals(kind) && rec[1].equals(project) && rec[kind.equals("subject") ? 3 : 2].equals(code)) {
				return rec[kind.equals("subject") ? 4 : 3];
			}
		}
		return "";
	}

	private List<String[]> vouchers(String project, String fee, String subject) {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] v : rows("voucher", 1, project)) {
			if ((fee == null || v[2].equals(fee)) && (subject == null || v[3].equals(subject))) {
				out.add(v);
			}
		}
		return out;
	}

	/** Opening balance at the first year asked, income and spending within the years, and the balance after them. */
	private String money(String project, String fee, String subject, String from, String to) {
		long begin = 0;
		long in = 0;
		long out = 0;
		for (String[] s : rows("subject", 1, project)) {
			if ((fee == null || s[2].equals(fee)) && (subject == null || s[3].equals(subject))) {
				begin += Long.parseLong(s[5]);
			}
		}
		for (String[] v : vouchers(project, fee, subject)) {
			String year = v[4].substring(0, 4);
			if (year.compareTo(from) < 0) {
				begin += Long.parseLong(v[9]) - Long.parseLong(v[8]);
			} else if (year.compareTo(to) <= 0) {
				in += Long.parseLong(v[9]);
				out += Long.parseLong(v[8]);
			}
		}
		return ",\"beginNum\":" + begin + ",\"yearIncome\":" + in + ",\"yearPay\":" + out + ",\"yearBalance\":" + (begin + in - out);
	}

	/** gz.api: the staff member's wages of one year between two months, with a 合计 row when there is more than one. */
	private String wages(Request r) {
		String[] keys = heads.get("keys");
		String zydm = r.param("zydm");
		String year = r.param("KJND");
		List<String[]> found = new ArrayList<String[]>();
		for (String[] w : wages) {
			String month = w[4].substring(5);
			if (w[2].equals(zydm) && w[4].startsWith(year + "-") && month.compareTo(r.param("StartFFYF")) >= 0
					&& month.compareTo(r.param("EndFFYF")) <= 0) {
				found.add(w);
			}
		}
		if (found.size() > 1) {
			String[] total = new String[keys.length - 1];
			for (int i = 0; i < total.length; i++) {
				double sum = 0;
				for (String[] w : found) {
					sum += i >= 8 ? Double.parseDouble(w[i]) : 0;
				}
				total[i] = i >= 8 ? String.format("%.2f", sum) : i == 3 ? "合计" : "";
			}
			found.add(total);
		}
		StringBuilder json = new StringBuilder("{\"sub_code\":\"1\",\"dataList\":[");
		for (String[] w : found) {
			json.append('{');
			for (int i = 1; i < keys.length; i++) {
				json.append(i > 1 ? "," : "").append('"').append(keys[i]).append("\":\"").append(w[i - 1]).append('"');
			}
			json.append("},");
		}
		return close(json);
	}
}
