package campus;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the university's dormitory repair sites (not the real server), an ASP site in gb2312: port 80 is
 * the main campus (zone 0), port 81 the second campus (zone 1). Login.asp checks the user and sets the
 * cybxxt/jybxxt cookie; index.asp?T=baoxiu serves the form's type and building options; baoxiu.asp records an
 * order; index.asp?CurPage=N lists the zone's orders (5 a page, newest first) and index.asp?T=gdshow&gdid=N shows
 * one order with its tracking. Every page is sent in gb2312.
 * Data: data/library/repair.txt; submitted orders are kept in memory.
 */
public class RepairHandler implements Handler {

	private static final Charset GB = Charset.forName("GB2312");
	private static final int PAGE = 5;

	private final List<String[]> rows = new ArrayList<String[]>();
	private int nextId = 3001;

	public RepairHandler() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("campus.data", "stubs/campus-server/data"),
				"library", "repair.txt"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isEmpty()) {
				rows.add(line.split("\\|", -1));
			}
		}
	}

	@Override
	public synchronized Response handle(Request r) throws Exception {
		if (!r.host.startsWith("repair.") && !r.host.equals("192.168.162.11") && !r.host.equals("203.0.113.11")) {
			return null;
		}
		String zone = r.port == 81 ? "1" : "0";
		Map<String, String> q = r.query();
		if (r.path.equalsIgnoreCase("/Login.asp")) {
			Map<String, String> f = r.form(GB);
			for (String[] u : rows) {
				if (u[0].equals("user") && u[1].equals(zone) && u[2].equals(f.get("UserName")) && u[3].equals(f.get("UserPassword"))) {
					String days = new String[] { "", "1", "30", "365" }[Integer.parseInt(f.getOrDefault("CookieDate", "0"))];
					return page("<p>" + u[5] + "，欢迎您！</p><a href=\"Login.asp?action=logout\">退出登陆</a>", GB).header("Set-Cookie",
							(zone.equals("0") ? "cybxxt" : "jybxxt") + "=phone=" + u[4] + "&realname=" + URLEncoder.encode(u[5], "GB2312")
									+ "&UserID=" + u[6] + "&bumen=" + URLEncoder.encode(u[7], "GB2312") + "&danwei="
									+ URLEncoder.encode(u[8], "GB2312") + (days.isEmpty() ? "" : "; max-age=" + Long.parseLong(days) * 86400)
									+ "; path=/");
				}
			}
			return page("<script>alert('请输入正确的用户名和密码！');history.back();</script>", GB);
		}
		if (r.path.equalsIgnoreCase("/baoxiu.asp")) {
			Map<String, String> f = r.form(GB);
			if (f.getOrDefault("dizhi", "").isEmpty() || f.getOrDefault("wupin", "").isEmpty() || f.get("wxlb") == null) {
				return page("<script>alert('请填写完整的报修信息！');history.back();</script>", GB);
			}
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			String id = String.valueOf(nextId++);
			rows.add(new String[] { "order", zone, id, f.get("wxlb"), f.get("wxqy"), f.get("dizhi"), f.get("wupin"),
					f.get("yuanyin"), f.get("bxry"), f.get("phone"), time, "未维修" });
			rows.add(new String[] { "track", id, time, "已受理报修", "未维修" });
			return page("<script>alert('报修成功！您的工单号为" + id + "');location.href='index.asp?CurPage=1';</script>", GB);
		}
		if (!r.path.equalsIgnoreCase("/index.asp")) {
			return null;
		}
		if ("baoxiu".equals(q.get("T"))) {
			StringBuilder types = new StringBuilder("<option value=\"\">选择类别</option>");
			StringBuilder flats = new StringBuilder("<option value=\"\">选择楼栋</option>");
			for (String[] o : rows) {
				if (o[1].equals(zone) && (o[0].equals("type") || o[0].equals("flat"))) {
					(o[0].equals("type") ? types : flats).append("<option value=\"").append(o[2]).append("\">").append(o[2]).append("</option>");
				}
			}
			return page("<form name=\"form1\" method=\"post\" action=\"baoxiu.asp\"><select name=\"wxlb\">" + types
					+ "</select><select name=\"wxqy\">" + flats + "</select><input name=\"dizhi\" /><input name=\"wupin\" />"
					+ "<textarea name=\"yuanyin\"></textarea></form>", GB);
		}
		List<String[]> orders = new ArrayList<String[]>();
		for (String[] o : rows) {
			if (o[0].equals("order") && o[1].equals(zone)) {
				orders.add(0, o);
			}
		}
		if ("gdshow".equals(q.get("T"))) {
			for (String[] o : orders) {
				if (o[2].equals(q.get("gdid"))) {
					return show(o);
				}
			}
			return page("<script>alert('没有此工单，请检查！');history.back();</script>", GB);
		}
		int pages = Math.max(1, (orders.size() + PAGE - 1) / PAGE);
		int p = Math.min(pages, Math.max(1, Integer.parseInt(q.getOrDefault("CurPage", "1"))));
		StringBuilder list = new StringBuilder("<tr><td>工单号</td><td>物品</td><td>楼栋</td><td>地点</td><td>报修人</td><td>时间</td><td>状态</td></tr>");
		for (int i = (p - 1) * PAGE; i < Math.min(orders.size(), p * PAGE); i++) {
			String[] o = orders.get(i);
			list.append("<tr>");
			for (String cell : new String[] { o[2], o[6], o[4], o[5], o[8], o[10], o[11] }) {
				list.append("<td><div align=\"center\">").append(cell).append("</div></td>");
			}
			list.append("</tr>");
		}
		list.append("<tr><td colspan=\"7\">共").append(orders.size()).append("条 页次： ").append(p).append('/').append(pages)
				.append("页数：<a href=\"index.asp?CurPage=").append(Math.min(pages, p + 1)).append("\">下一页</a></td></tr>");
		return page(frame("<table id=\"list\">" + list + "</table>"), GB);
	}

	/** One order: its fields as name/value cells and its tracking, 3 cells a row. */
	private Response show(String[] o) {
		String[] names = { "工单号", "报修类别", "报修楼栋", "报修地点", "报修物品", "故障描述", "报修人", "联系电话", "报修时间", "维修状态" };
		StringBuilder info = new StringBuilder("<tr><td colspan=\"2\">报修信息</td></tr>");
		for (int i = 0; i < names.length; i++) {
			info.append("<tr><td>").append(names[i]).append("&nbsp;</td><td>").append(o[i + 2]).append("</td></tr>");
		}
		StringBuilder track = new StringBuilder("<tr><td>操作时间</td><td>维修进程</td><td>维修状态</td></tr>");
		for (String[] t : rows) {
			if (t[0].equals("track") && t[1].equals(o[2])) {
				track.append("<tr><td>").append(t[2]).append("</td><td>").append(t[3]).append("</td><td>").append(t[4]).append("</td></tr>");
			}
		}
		return page(frame("<table id=\"info\">" + info + "</table><table id=\"track\">" + track + "</table>"), GB);
	}

	/** The page's 2nd table holds a navigation table and then the content tables. */
	private static String frame(String content) {
		return "<table id=\"main\"><tr><td><table id=\"nav\"><tr><td><a href=\"index.asp\">首页</a></td></tr></table>" + content
				+ "</td></tr></table>";
	}

	private static Response page(String body, Charset cs) {
		return Response.html("<html><head><title>宿舍报修中心</title></head><body><table id=\"top\"><tr><td>宿舍报修中心</td></tr></table>"
				+ body + "</body></html>", cs);
	}
}
