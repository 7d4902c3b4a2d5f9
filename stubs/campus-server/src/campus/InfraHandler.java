package campus;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the outside pages the app's test screens call (an encyclopedia entry, an avatar, a logo).
 * Pages are computed from the request; images are drawn here, sized by the number in their name.
 */
public final class InfraHandler implements Handler {

	private static final Pattern ENTRY = Pattern.compile("/view/(\\d+)\\.htm");
	private static final Pattern IMAGE = Pattern.compile("/(?:uploads|img)/\\w*?(?:_(\\d+))?\\.(jpg|gif|png)");
	private final AtomicInteger visits = new AtomicInteger();

	@Override
	public Response handle(Request r) throws Exception {
		Matcher m = ENTRY.matcher(r.path);
		if (r.host.equals("baike.baidu.com") && m.matches()) {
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
}
