package campus;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the university's news servers (news and info screens): the paged news lists
 * (menu_N.jsp), the article texts with their pictures and attachments, and the tutor
 * directory (gard.api JSON). Records come from data/news; lists are paged per request.
 */
public final class NewsHandler implements Handler {

	static final int PAGE_SIZE = 5;
	static final Pattern LIST = Pattern.compile("/(portal|campus|school)/(news|jobnews)/(\\w+)/menu_(\\d+)\\.jsp");
	static final Pattern ITEM = Pattern.compile("/(portal|campus|school)/(news|jobnews)/(\\w+)/(pages|files)/(.+)");

	/** section (news/notic, jobnews/xnzp, ...)|id|title|date|attachments|body */
	private final List<String[]> news = read("news.txt");
	/** parent|id|code|name (parent 0: first level) */
	private final List<String[]> subjects = read("subjects.txt");
	/** subject|tab_xm|... in the order of the #keys line */
	private final List<String[]> tutors = read("tutors.txt");
	private String[] tutorKeys;

	private List<String[]> read(String name) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("campus.data", "stubs/campus-server/data"), "news", name), StandardCharsets.UTF_8)) {
				if (line.startsWith("#keys|")) {
					tutorKeys = line.split("\\|", -1);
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
	public Response handle(Request r) throws Exception {
		if (r.path.endsWith("/gard/gard.api")) {
			return gard(r);
		}
		Matcher m = LIST.matcher(r.path);
		if (m.matches()) {
			return list(m.group(2) + "/" + m.group(3), Integer.parseInt(m.group(4)));
		}
		m = ITEM.matcher(r.path);
		if (!m.matches()) {
			return null;
		}
		String name = m.group(5);
		if (m.group(4).equals("files")) {
			return Response.bytes(("stand-in attachment " + name + "\n").getBytes(StandardCharsets.UTF_8), "application/octet-stream");
		}
		if (name.endsWith("JPEG") || name.endsWith("JPEG.src")) {
			return Response.bytes(picture(name, name.endsWith(".src") ? 240 : 80), "image/png");
		}
		for (String[] n : news) {
			if ((n[1] + ".htm").equals(name)) {
				return Response.text("<news>\r\n<title>" + n[4] + "</title>\r\n<createTime>" + n[3]
						+ "</createTime>\r\n<newsCountent>" + n[5] + "</newsCountent>\r\n</news>");
			}
		}
		return Response.notFound();
	}

	/** One page of a section's list, one record a line; the remote URL of a row is the article path below the server root. */
	private Response list(String section, int page) {
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] n : news) {
			if (n[0].equals(section)) {
				rows.add(n);
			}
		}
		int total = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		page = Math.min(Math.max(page, 1), total);
		StringBuilder sb = new StringBuilder("<currentPage>" + page + "</currentPage><pageTotal>" + total + "</pageTotal>\r\n<dataList>\r\n");
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
			String[] n = rows.get(i);
			sb.append("<news><title>").append(n[2]).append(n[3]).append("</title><remoteURL>").append(section)
					.append("/pages/").append(n[1]).append(".htm</remoteURL></news>\r\n");
		}
		return Response.text(sb.append("</dataList>").toString());
	}

	/** Method=1 first-level subjects, 2 the subjects under id, 3 the tutors of subject id whose tab_dslb is type. */
	private Response gard(Request r) {
		String method = r.param("Method");
		int page = Integer.parseInt(r.param("nowPage"));
		int size = Integer.parseInt(r.param("pageNum"));
		List<String> rows = new ArrayList<String>();
		if ("3".equals(method)) {
			for (int i = 0; i < tutors.size(); i++) {
				String[] t = tutors.get(i);
				if (t[0].equals(r.param("id")) && t[6].equals(r.param("type"))) {
					StringBuilder o = new StringBuilder("{\"tab_id\":\"t" + (i + 1) + "\"");
					for (int k = 1; k < tutorKeys.length; k++) {
						o.append(",\"").append(tutorKeys[k]).append("\":\"").append(t[k]).append('"');
					}
					rows.add(o.append('}').toString());
				}
			}
		} else {
			String parent = "2".equals(method) ? r.param("id") : "0";
			for (String[] s : subjects) {
				if (s[0].equals(parent)) {
					rows.add("{\"tab_id\":\"" + s[1] + "\",\"tab_xk_code\":\"" + s[2] + "\",\"tab_xk_name\":\"" + s[3] + "\"}");
				}
			}
		}
		int total = Math.max(1, (rows.size() + size - 1) / size);
		page = Math.min(Math.max(page, 1), total);
		List<String> shown = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
		return Response.text("{\"nowPage\":\"" + page + "\",\"pageCount\":\"" + total + "\",\"sub_code\":\""
				+ (shown.isEmpty() ? "0" : "1") + "\",\"dataList\":[" + String.join(",", shown) + "]}");
	}

	/** A solid picture standing in for an article photo; the ".src" one is the larger original. */
	private static byte[] picture(String name, int width) throws Exception {
		BufferedImage image = new BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(name.hashCode()).getRGB();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
