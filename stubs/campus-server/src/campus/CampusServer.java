/*
 * Starts, once per JVM, a loopback HTTP server, a loopback HTTPS server when a trust store is set,
 * and a SOCKS5 listener on socksProxyPort. Each SOCKS connection is relayed to the HTTPS server
 * when its first byte is 0x16, otherwise to the HTTP server, and its requested host:port is stored
 * under the relay socket's local port so serve can recover it when no Host header is sent. serve
 * asks the reflectively loaded handlers in order, and the first non-null response wins. An
 * exception becomes a 500 response carrying the stack trace, and no answer at all becomes
 * notFound.
 */
package campus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the university's servers (JDK classes only), so that no run or test reaches a real host.
 * The JVM sends every socket through SOCKS (-DsocksProxyHost=127.0.0.1 -DsocksProxyPort=N) to the SOCKS5
 * front here; each CONNECT goes to a loopback HTTPS server when its first byte is a TLS record (0x16), else
 * to a loopback HTTP server. Both ask the campus.*Handler classes in turn. The TLS certificate is made with
 * keytool at the first start (names below) and exported into -Djavax.net.ssl.trustStore.
 */
public final class CampusServer {

	/** The https hosts and IPs the app names. */
	static final String[] HTTPS_NAMES = { "card.university.example", "card.campus.example", "card.school.example",
			"portal.example", "ykt.university.example", "203.0.113.10", "203.0.113.20", "203.0.113.39" };

	static final String[] HANDLERS = { "OaHandler", "OaIncomingHandler", "ShellHandler", "InfraHandler",
			"NewsHandler", "CardHandler", "CampusHandler", "LibraryHandler", "SenateHandler", "RepairHandler" };

	private static final List<Handler> handlers = new ArrayList<Handler>();
	/** Local port of each relay socket -> the SOCKS target "host:port" it carries. */
	private static final Map<Integer, String> targets = new ConcurrentHashMap<Integer, String>();
	private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "campus-server");
		t.setDaemon(true);
		return t;
	});
	private static int httpPort;
	private static int httpsPort;

	public static void main(String[] args) throws Exception {
		startOnce();
		System.out.println("campus stand-in: SOCKS5 on 127.0.0.1:" + Integer.getInteger("socksProxyPort"));
		Thread.currentThread().join();
	}

	/** Starts the server unless this JVM already runs it (the flag is a system property, shared by class loaders). */
	public static synchronized void startOnce() throws Exception {
		if (System.getProperty("campus.server.started") != null) {
			return;
		}
		for (String name : HANDLERS) {
			try {
				handlers.add((Handler) Class.forName("campus." + name).getConstructor().newInstance());
			} catch (ClassNotFoundException e) {
				// that area has no handler yet
			}
		}
		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
		http.createContext("/", exchange -> serve(exchange, false));
		http.setExecutor(pool);
		http.start();
		httpPort = http.getAddress().getPort();

		String trustStore = System.getProperty("javax.net.ssl.trustStore");
		if (trustStore != null) {
			HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(tlsContext(new File(trustStore))));
			https.createContext("/", exchange -> serve(exchange, true));
			https.setExecutor(pool);
			https.start();
			httpsPort = https.getAddress().getPort();
		}

		ServerSocket socks = new ServerSocket(Integer.getInteger("socksProxyPort"), 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket client = socks.accept();
					pool.execute(() -> socks(client));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, "campus-socks");
		accept.setDaemon(true);
		accept.start();
		System.setProperty("campus.server.started", "true");
	}

	/** The key store beside the trust store; both are made with keytool when either is missing. */
	private static SSLContext tlsContext(File trustStore) throws Exception {
		String password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
		File keyStore = new File(trustStore.getAbsoluteFile().getParentFile(), "campus-server.jks");
		if (!trustStore.exists() || !keyStore.exists()) {
			trustStore.getAbsoluteFile().getParentFile().mkdirs();
			trustStore.delete();
			keyStore.delete();
			StringBuilder san = new StringBuilder("SAN=");
			for (String name : HTTPS_NAMES) {
				san.append(san.length() > 4 ? "," : "").append(Character.isDigit(name.charAt(0)) ? "ip:" : "dns:").append(name);
			}
			File cert = new File(keyStore.getPath() + ".cer");
			keytool("-genkeypair", "-alias", "campus", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=campus stand-in", "-ext", san.toString(), "-keystore", keyStore.getPath(),
					"-storetype", "JKS", "-storepass", password, "-keypass", password);
			keytool("-exportcert", "-rfc", "-alias", "campus", "-keystore", keyStore.getPath(), "-storepass", password,
					"-file", cert.getPath());
			keytool("-importcert", "-noprompt", "-alias", "campus", "-file", cert.getPath(), "-keystore",
					trustStore.getPath(), "-storetype", "JKS", "-storepass", password);
		}
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(keyStore)) {
			ks.load(in, password.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, password.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		context.init(kmf.getKeyManagers(), null, null);
		// JDK TLS classes set up their EC groups once per JVM; with Robolectric's Conscrypt provider first
		// that fails (ECFieldF2m), so they are set up here without it
		Provider conscrypt = Security.getProvider("Conscrypt");
		Security.removeProvider("Conscrypt");
		try {
			context.createSSLEngine();
		} finally {
			if (conscrypt != null) {
				Security.insertProviderAt(conscrypt, 1);
			}
		}
		return context;
	}

	private static void keytool(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
		for (String a : args) {
			command.add(a);
		}
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) {
			throw new IllegalStateException("keytool failed: " + out);
		}
	}

	/** SOCKS5, no authentication, CONNECT only. */
	private static void socks(Socket client) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			// The version byte and the offered methods are read but never checked, and "no
			// authentication" is always chosen, whereas an RFC 1928 server answers 0xFF when no
			// offered method is acceptable.
			in.readByte();
			in.readFully(new byte[in.readUnsignedByte()]);
			out.write(new byte[] { 5, 0 });
			byte[] head = new byte[4];
			in.readFully(head);
			String host;
			if (head[3] == 1 || head[3] == 4) {
				byte[] addr = new byte[head[3] == 1 ? 4 : 16];
				in.readFully(addr);
				host = InetAddress.getByAddress(addr).getHostAddress();
			} else {
				byte[] name = new byte[in.readUnsignedByte()];
				in.readFully(name);
				host = new String(name, StandardCharsets.ISO_8859_1);
			}
			int port = in.readUnsignedShort();
			// Only CONNECT is served; BIND and UDP ASSOCIATE get reply code 7, command not
			// supported.
			if (head[1] != 1) {
				out.write(new byte[] { 5, 7, 0, 1, 0, 0, 0, 0, 0, 0 });
				client.close();
				return;
			}
			out.write(new byte[] { 5, 0, 0, 1, 0, 0, 0, 0, 0, 0 });
			out.flush();
			int first = in.read();
			if (first < 0) {
				client.close();
				return;
			}
			Socket server = new Socket(Proxy.NO_PROXY);
			server.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), first == 0x16 && httpsPort != 0 ? httpsPort : httpPort));
			targets.put(server.getLocalPort(), host + ":" + port);
			server.getOutputStream().write(first);
			pool.execute(() -> relay(server, client));
			relay(client, server);
			targets.remove(server.getLocalPort());
		} catch (Exception e) {
			try {
				client.close();
			} catch (Exception ignored) {
			}
		}
	}

	private static void relay(Socket from, Socket to) {
		byte[] buf = new byte[8192];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (Exception e) {
			try {
				from.close();
				to.close();
			} catch (Exception ignored) {
			}
		}
	}

	private static void serve(HttpExchange exchange, boolean https) {
		try {
			String target = targets.get(exchange.getRemoteAddress().getPort());
			String host = target == null ? "localhost" : target.substring(0, target.lastIndexOf(':'));
			int port = target == null ? 0 : Integer.parseInt(target.substring(target.lastIndexOf(':') + 1));
			String hostHeader = exchange.getRequestHeaders().getFirst("Host");
			if (hostHeader != null && !hostHeader.isEmpty()) {
				int colon = hostHeader.lastIndexOf(':');
				host = colon > 0 && hostHeader.indexOf(']') < colon ? hostHeader.substring(0, colon) : hostHeader;
				port = colon > 0 && hostHeader.indexOf(']') < colon ? Integer.parseInt(hostHeader.substring(colon + 1)) : port;
			}
			byte[] body = exchange.getRequestBody().readAllBytes();
			Request request = new Request(https, host, port, exchange.getRequestMethod(),
					exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(),
					exchange.getRequestHeaders(), body);
			if (Boolean.getBoolean("campus.log")) {
				System.out.println("campus: " + request);
			}
			Response response = null;
			try {
				for (Handler handler : handlers) {
					if ((response = handler.handle(request)) != null) {
						break;
					}
				}
			} catch (Exception e) {
				StringWriter trace = new StringWriter();
				e.printStackTrace(new PrintWriter(trace));
				response = new Response(500, "text/plain; charset=UTF-8", trace.toString().getBytes(StandardCharsets.UTF_8));
			}
			if (response == null) {
				response = Response.notFound();
			}
			for (String[] h : response.headers) {
				exchange.getResponseHeaders().add(h[0], h[1]);
			}
			if (response.contentType != null) {
				exchange.getResponseHeaders().set("Content-Type", response.contentType);
			}
			exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
			exchange.getResponseBody().write(response.body);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}
}
