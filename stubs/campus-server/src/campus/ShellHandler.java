package campus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the university's server, shell part: the version check, the home banner images,
 * the app's own APKs and the helper-app APKs, fileUp.jsp uploads, and the image the test screen
 * downloads. Routes on the path only, so the intranet and the external hosts answer alike.
 * Data: data/shell/version.txt, data/shell/apk/, data/shell/fuzhu/ (a helper APK that is not
 * there, such as QvodPlayer.apk, answers 404).
 */
public final class ShellHandler implements Handler {

	/** The version the check answers; null = data/shell/version.txt. A test may set it and put back null. */
	public static volatile String version;

	/** One "fileName (size bytes)" line per uploaded part, in order. */
	public static final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());

	private final File data = new File(System.getProperty("campus.data", "stubs/campus-server/data"), "shell");

	@Override
	public Response handle(Request r) throws Exception {
		String path = r.path.replaceAll("/+", "/");
		if (path.endsWith("/version/updateversion.api")) {
			String v = version;
			if (v == null) {
				v = new String(Files.readAllBytes(new File(data, "version.txt").toPath()), StandardCharsets.UTF_8).trim();
			}
			return Response.text(v);
		}
		if (path.startsWith("/campus/image/image_home_") && path.endsWith(".jpg")) {
			return banner(path.substring("/campus/image/".length(), path.length() - 4));
		}
		if (path.startsWith("/icqmu_senate/apk/")) {
			return file(new File(data, "apk"), path.substring("/icqmu_senate/apk/".length()));
		}
		if (path.startsWith("/campus_senate/fuzhu/")) {
			return file(new File(data, "fuzhu"), path.substring("/campus_senate/fuzhu/".length()));
		}
		if (path.equals("/img/baidu_jgylogo3.gif")) {
			// the test screen's download button
			return Response.bytes(picture("logo", 120, 0x1565c0, "gif"), "image/gif");
		}
		if (path.endsWith("/fileUp.jsp")) {
			return upload(r);
		}
		return null;
	}

	private static Response file(File dir, String name) throws Exception {
		File f = new File(dir, name);
		if (name.contains("/") || !f.isFile()) {
			return Response.notFound();
		}
		return Response.bytes(Files.readAllBytes(f.toPath()), "application/vnd.android.package-archive");
	}

	/** image_home_{0,1,2}{,_bigger,_small}: a JPEG of the width the home tab picks it for, labelled with its name. */
	private static Response banner(String name) throws Exception {
		if (!name.matches("image_home_[012](_bigger|_small)?")) {
			return Response.notFound();
		}
		int width = name.endsWith("_small") ? 320 : name.endsWith("_bigger") ? 540 : 480;
		int[] colors = { 0x2e7d32, 0x1565c0, 0xc62828 };
		return Response.bytes(picture(name, width, colors[name.charAt(11) - '0'], "jpg"), "image/jpeg");
	}

	private static byte[] picture(String label, int width, int color, String format) throws Exception {
		BufferedImage image = new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(color));
		g.fillRect(0, 0, width, width / 2);
		g.setColor(Color.WHITE);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, width / 16));
		g.drawString(label, width / 16, width / 4);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}

	/** A multipart POST: each file part is recorded by its file name and size. */
	private static Response upload(Request r) {
		String boundary = r.boundary();
		if (boundary == null) {
			return Response.text("{\"success\":\"0\"}");
		}
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		int parts = 0;
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			int fn = part.indexOf("filename=\"");
			if (head < 0 || fn < 0 || fn > head) {
				continue;
			}
			String fileName = new String(part.substring(fn + 10, part.indexOf('"', fn + 10)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			int size = part.length() - head - 4 - (part.endsWith("\r\n") ? 2 : 0);
			uploads.add(fileName + " (" + size + " bytes)");
			parts++;
		}
		return Response.text(parts > 0 ? "{\"success\":\"1\"}" : "{\"success\":\"0\"}");
	}
}
