package campus;

import java.net.URLDecoder;
import java.util.AbstractMap;
import java.util.Arrays;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request as the stand-in campus server received it. */
public final class Request {
	public final boolean https;
	/** Host name or IP the app connected to (from the Host header, else the SOCKS target), without the port. */
	public final String host;
	public final int port;
	public final String method;
	/** Path without the query, as sent (e.g. "/campus_senate//route/route.api"). */
	public final String path;
	/** The raw query string after the first '?', or "" (may itself start with '?'). */
	public final String rawQuery;
	public final Map<String, List<String>> headers;
	public final byte[] body;

	public Request(boolean https, String host, int port, String method, String path, String rawQuery,
			Map<String, List<String>> headers, byte[] body) {
		this.https = https;
		this.host = host;
		this.port = port;
		this.method = method;
		this.path = path;
		this.rawQuery = rawQuery == null ? "" : rawQuery;
		this.headers = headers;
		this.body = body == null ? new byte[0] : body;
	}

	/** Query parameters, decoded as UTF-8; a leading '?' on a name (the "Messages.jsp??" URLs) is dropped. */
	public Map<String, String> query() {
		return parse(rawQuery, StandardCharsets.UTF_8);
	}

	/** Form parameters of a url-encoded body, decoded with the given charset. */
	public Map<String, String> form(Charset charset) {
		return parse(new String(body, StandardCharsets.ISO_8859_1), charset);
	}

	/** A query or form parameter, looked up without regard to case; the query wins. */
	public String param(String name) {
		String v = find(query(), name);
		return v != null ? v : find(form(StandardCharsets.UTF_8), name);
	}

	/** The multipart delimiter ("--" and the Content-Type's boundary), or null when the request has none. */
	public String boundary() {
		String type = header("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		return at < 0 ? null : "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
	}

	/** The first file part of a multipart body: its file name (UTF-8) and its bytes up to the boundary; null without one. */
	public Map.Entry<String, byte[]> filePart() {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int name = text.indexOf("filename=\"");
		if (name < 0) {
			return null;
		}
		String file = new String(text.substring(name + 10, text.indexOf('"', name + 10)).getBytes(StandardCharsets.ISO_8859_1),
				StandardCharsets.UTF_8);
		int start = text.indexOf("\r\n\r\n", name) + 4;
		return new AbstractMap.SimpleEntry<String, byte[]>(file,
				Arrays.copyOfRange(body, start, text.indexOf("\r\n" + boundary(), start)));
	}

	public String header(String name) {
		for (Map.Entry<String, List<String>> e : headers.entrySet()) {
			if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
				return e.getValue().get(0);
			}
		}
		return null;
	}

	/** The value of one cookie the request carries, or null. */
	public String cookie(String name) {
		for (Map.Entry<String, List<String>> e : headers.entrySet()) {
			if (e.getKey() == null || !e.getKey().equalsIgnoreCase("Cookie")) {
				continue;
			}
			for (String line : e.getValue()) {
				for (String part : line.split(";")) {
					int eq = part.indexOf('=');
					if (eq > 0 && part.substring(0, eq).trim().equals(name)) {
						return part.substring(eq + 1).trim();
					}
				}
			}
		}
		return null;
	}

	private static String find(Map<String, String> map, String name) {
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (e.getKey().equalsIgnoreCase(name)) {
				return e.getValue();
			}
		}
		return null;
	}

	private static Map<String, String> parse(String s, Charset charset) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			while (k.startsWith("?")) {
				k = k.substring(1);
			}
			try {
				map.put(URLDecoder.decode(k, charset.name()), URLDecoder.decode(v, charset.name()));
			} catch (Exception e) {
				map.put(k, v);
			}
		}
		return map;
	}

	@Override
	public String toString() {
		return method + " " + (https ? "https://" : "http://") + host + ":" + port + path
				+ (rawQuery.isEmpty() ? "" : "?" + rawQuery);
	}
}
