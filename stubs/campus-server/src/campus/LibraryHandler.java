package campus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the university library's ASP.NET catalogue site (not the real server): the login page with its
 * __VIEWSTATE inputs, ReaderLogin.aspx checking the card number and password, HisdoryList.aspx with the loans of
 * the reader who last logged in (3 a page, ?PageNo=N), ScarchList.aspx with the titles matching the keyword (5 a
 * page, ?page=N) and BookDetail.aspx?id=N. The library's pages sit on three host names, so it routes on the path.
 * Data: data/library/library.txt.
 */
public class LibraryHandler implements Handler {

	private static final int HISTORY_PAGE = 3;
	private static final int SEARCH_PAGE = 5;

	private final List<String[]> readers = new ArrayList<String[]>();
	private final List<String[]> loans = new ArrayList<String[]>();
	private final List<String[]> books = new ArrayList<String[]>();
	private int served;
	private String viewState = "";
	private String reader;
	private List<String[]> found = new ArrayList<String[]>();

	public LibraryHandler() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("campus.data", "stubs/campus-server/data"),
				"library", "library.txt"), StandardCharsets.UTF_8)) {
			String[] f = line.split("\\|", -1);
			if (f[0].equals("reader")) {
				readers.add(f);
			} else if (f[0].equals("loan")) {
				loans.add(f);
			} else if (f[0].equals("book")) {
				books.add(f);
			}
		}
	}

	@Override
	public synchronized Response handle(Request r) {
		String path = r.path.toLowerCase();
		Map<String, String> form = r.form(StandardCharsets.UTF_8);
		if (path.endsWith("/readerlogin.aspx")) {
			return form.containsKey("TextBox1") ? login(form) : formPage("读者登录");
		}
		if (path.endsWith("/hisdorylist.aspx")) {
			return history(r.query().get("PageNo"));
		}
		if (path.endsWith("/scarchlist.aspx")) {
			if (form.containsKey("TextBox3")) {
				if (!viewState.equals(form.get("__VIEWSTATE"))) {
					return page("<h2>发生了以下错误：视图状态无效</h2>");
				}
				String key = form.get("TextBox3");
				found = new ArrayList<String[]>();
				for (String[] b : books) {
					if ("前方一致".equals(form.get("DropDownList2")) ? b[2].startsWith(key) : b[2].contains(key)) {
						found.add(b);
					}
				}
				return search(1);
			}
			String p = r.query().get("page");
			return p == null ? formPage("书目检索") : search(Integer.parseInt(p));
		}
		if (path.endsWith("/bookdetail.aspx")) {
			return detail(r.query().get("id"));
		}
		return null;
	}

	/** A form page with fresh ASP.NET state fields; the next post must send this __VIEWSTATE back. */
	private Response formPage(String title) {
		served++;
		// Unlike ASP.NET, where __VIEWSTATE carries the page's serialized state and stays usable
		// on any later post, this value is fixed text around a count of form pages served. Only
		// the latest value is accepted, and that holds for every client, so fetching a second form
		// page before posting makes the first page's post fail.
		viewState = "dDwtNTMxNjY4MzQ" + served + "Ozs+";
		return page("<form name=\"form1\" method=\"post\" id=\"form1\">"
				+ "<input type=\"hidden\" name=\"__VIEWSTATE\" id=\"__VIEWSTATE\" value=\"" + viewState + "\" />"
				+ "<input type=\"hidden\" name=\"__VIEWSTATEGENERATOR\" id=\"__VIEWSTATEGENERATOR\" value=\"5E0A2F1C\" />"
				+ "<input type=\"hidden\" name=\"__EVENTVALIDATION\" id=\"__EVENTVALIDATION\" value=\"wEWBQKX" + served
				+ "\" /><h2>" + title + "</h2></form>");
	}

	private Response login(Map<String, String> form) {
		if (!viewState.equals(form.get("__VIEWSTATE"))) {
			return page("<h2>页面已过期，请刷新后重新登录</h2>");
		}
		for (String[] u : readers) {
			if (u[1].equals(form.get("TextBox1")) && u[2].equals(form.get("TextBox2"))) {
				// The reader is one field for the whole handler, not one per session. The
				// Set-Cookie below is never read back here, so the history page shows the loans of
				// whoever logged in last, from any client.
				reader = u[1];
				return Response.text("1|#||4|120|updatePanel|UpdatePanel1|<span>" + u[3]
						+ " 您好</span> <a id=\"LinkButton1\" href=\"javascript:__doPostBack('LinkButton1','')\">退出登录</a>|",
						StandardCharsets.UTF_8).header("Set-Cookie", "ASP.NET_SessionId=lib" + u[1] + "; path=/; HttpOnly");
			}
		}
		return Response.text("1|#||4|90|updatePanel|UpdatePanel1|<div class=\"err\">发生了以下错误：借书证号或密码不正确</div>|",
				StandardCharsets.UTF_8);
	}

	private Response history(String pageNo) {
		List<String[]> mine = new ArrayList<String[]>();
		for (String[] l : loans) {
			if (l[1].equals(reader)) {
				mine.add(l);
			}
		}
		int pages = Math.max(1, (mine.size() + HISTORY_PAGE - 1) / HISTORY_PAGE);
		int p = Math.min(pages, Math.max(1, pageNo == null ? 1 : Integer.parseInt(pageNo)));
		StringBuilder rows = new StringBuilder("<tr><td>题名</td><td>登录号</td><td>条形码</td><td>处理时间</td><td>操作类型</td></tr>");
		for (int i = (p - 1) * HISTORY_PAGE; i < Math.min(mine.size(), p * HISTORY_PAGE); i++) {
			rows.append("<tr>");
			for (int c = 2; c <= 6; c++) {
				rows.append("<td><font color=\"#000066\">").append(mine.get(i)[c]).append("</font></td>");
			}
			rows.append("</tr>");
		}
		String pager = "第" + p + "页/共" + pages + "页";
		if (p < pages) {
			pager += " <a href=\"HisdoryList.aspx?PageNo=" + (p + 1) + "\">下一页</a> <a href=\"HisdoryList.aspx?PageNo="
					+ pages + "\">最后一页</a>";
		}
		// the loans sit 4 tables deep: 2nd page table -> frame -> 2nd box -> inner: data table + pager table
		return page("<table id=\"main\"><tr><td><table id=\"frame\"><tr><td>"
				+ "<table id=\"nav\"><tr><td>借阅历史</td></tr></table>"
				+ "<table id=\"box\"><tr><td><table id=\"inner\"><tr><td>"
				+ "<table width=\"100%\">" + rows + "</table>"
				+ "<table width=\"100%\"><tr><td>" + pager + "</td></tr></table>"
				+ "</td></tr></table></td></tr></table>"
				+ "</td></tr></table></td></tr></table>");
	}

	private Response search(int p) {
		int pages = Math.max(1, (found.size() + SEARCH_PAGE - 1) / SEARCH_PAGE);
		p = Math.min(pages, Math.max(1, p));
		StringBuilder links = new StringBuilder();
		for (int i = (p - 1) * SEARCH_PAGE; i < Math.min(found.size(), p * SEARCH_PAGE); i++) {
			links.append("<a href=\"BookDetail.aspx?id=").append(found.get(i)[1]).append("\">").append(i + 1)
					.append(". <b>").append(found.get(i)[2]).append("</b></a><br />");
		}
		String pager = "第" + p + "页/共" + pages + "页";
		if (pages > 1) {
			pager += " <a href=\"ScarchList.aspx?page=" + Math.min(pages, p + 1) + "\">下一页</a> <a href=\"ScarchList.aspx?page="
					+ pages + "\">最后一页</a>";
		}
		return Response.text("1|#||4|300|updatePanel|UpdatePanel1|<table width=\"100%\">"
				+ "<tr><td>检索结果</td></tr><tr><td>共" + found.size() + "条</td></tr><tr><td>题名</td></tr>"
				+ "<tr><td>" + links + "</td></tr><tr><td>" + pager + "</td></tr></table>|", StandardCharsets.UTF_8);
	}

	private Response detail(String id) {
		for (String[] b : books) {
			if (b[1].equals(id)) {
				String[] labels = { "题名：", "责任者：", "出版者：", "出版日期：", "索书号：", "馆藏地点：" };
				StringBuilder rows = new StringBuilder();
				for (int i = 0; i < labels.length; i++) {
					rows.append("<tr><td>").append(labels[i]).append("</td><td>").append(b[i + 2]).append("&nbsp;</td></tr>");
				}
				return Response.html("<html><body><table id=\"detail\"><tr><td><table>" + rows
						+ "</table></td></tr></table></body></html>", StandardCharsets.UTF_8);
			}
		}
		return page("<h2>没有找到该书目</h2>");
	}

	private static Response page(String body) {
		return Response.html("<html><head><title>书目检索系统</title></head><body>"
				+ "<table id=\"top\"><tr><td>图书馆书目检索系统</td></tr></table>" + body + "</body></html>",
				StandardCharsets.UTF_8);
	}
}
