// Stand-in for the mirerio ad server, which can't be had. GET /ad?id=UNIT answers the unit from its own
// table below: an HTML banner, or a native network's parameters, or "clear" for an unknown unit, with the
// settings and tracking urls in X-* headers (see com.mirerio.sdk.AdView). It counts the tracking pings
// (/imp, /click, /app_activity, /day_activity, /user_info) and serves the landing page (/landing).
// The SDK finds it through the pref "mirerio_ad_server". Start: MirerioAdServer.start(port).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class MirerioAdServer {

	// unit id -> { ad type, banner text or network parameters, fail-over unit }
	private static final String[][] UNITS = {
		{ "YOUR_MIRERIO_AD_UNIT_ID", "html", "24小时笑话 · 每天笑一笑", null },
		{ "YOUR_AD_PUBLISHER_ID", "html", "笑话分类 · 新段子天天有", null },
		{ "YOUR_AD_APP_KEY", "wooboo", "YOUR_WOOBOO_APP_ID;false", "YOUR_MIRERIO_AD_UNIT_ID" },
	};

	private final HttpServer server;
	private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

	private MirerioAdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static MirerioAdServer start(int port) throws IOException {
		return new MirerioAdServer(port);
	}

	public static void main(String[] args) throws IOException {
		MirerioAdServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
		System.out.println("mirerio ad server on http://127.0.0.1:" + s.getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Number of requests seen on a tracking path, e.g. "imp" or "click". */
	public int getCount(String path) {
		AtomicInteger n = counts.get(path);
		return n == null ? 0 : n.get();
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
		String body = "";
		if (path.equals("ad")) {
			body = ad(ex, query.get("id"));
		} else if (path.equals("landing")) {
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			body = "<html><body><h3>" + query.get("id") + "</h3></body></html>";
		} else {
			counts.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
			body = "ok";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String ad(HttpExchange ex, String id) {
		String base = "http://127.0.0.1:" + getPort();
		String[] unit = null;
		for (String[] u : UNITS) {
			if (u[0].equals(id)) {
				unit = u;
			}
		}
		if (unit == null) {
			ex.getResponseHeaders().set("X-Adtype", "clear");
			return "";
		}
		ex.getResponseHeaders().set("X-Adtype", unit[1]);
		ex.getResponseHeaders().set("X-Refreshtime", "30");
		ex.getResponseHeaders().set("X-Imptracker", base + "/imp?id=" + id);
		ex.getResponseHeaders().set("X-Clickthrough", base + "/click?id=" + id);
		ex.getResponseHeaders().set("X-Appactivity", base + "/app_activity");
		ex.getResponseHeaders().set("X-Dayactivity", base + "/day_activity");
		ex.getResponseHeaders().set("X-Userinfo", base + "/user_info?id=" + id);
		if (unit[3] != null) {
			ex.getResponseHeaders().set("X-Failurl", base + "/ad?id=" + unit[3]);
		}
		if (!unit[1].equals("html")) {
			ex.getResponseHeaders().set("X-Nativeparams", unit[2]);
			return "";
		}
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		return "<html><body style=\"margin:0\"><a href=\"" + base + "/landing?id=" + id + "\">"
				+ "<div style=\"background:#e67e22;color:#fff;height:50px;line-height:50px;text-align:center\">"
				+ unit[2] + "</div></a><script>window.location=\"guohe://finishLoad\";</script></body></html>";
	}

	private static Map<String, String> parseQuery(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
