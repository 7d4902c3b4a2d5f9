package campus;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the stand-in campus server sends back. */
public final class Response {
	public final int status;
	public final String contentType;
	public final byte[] body;
	/** Extra headers as "Name: value" pairs (Set-Cookie, Location, ...). */
	public final List<String[]> headers = new ArrayList<String[]>();

	public Response(int status, String contentType, byte[] body) {
		this.status = status;
		this.contentType = contentType;
		this.body = body;
	}

	public static Response text(String text) {
		return text(text, StandardCharsets.UTF_8);
	}

	public static Response text(String text, Charset charset) {
		return new Response(200, "text/plain; charset=" + charset.name(), text.getBytes(charset));
	}

	public static Response html(String html, Charset charset) {
		return new Response(200, "text/html; charset=" + charset.name(), html.getBytes(charset));
	}

	public static Response bytes(byte[] body, String contentType) {
		return new Response(200, contentType, body);
	}

	public static Response notFound() {
		return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	public Response header(String name, String value) {
		headers.add(new String[] { name, value });
		return this;
	}
}
