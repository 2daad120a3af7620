// Stand-in for the brarelix ad server, which can't be had. It serves ads of every view type
// (banner 2/3/8, banner with a full-screen image 8.2/8.3, door curtain 6.2/6.3, window curtain 7)
// from its own list, one ad per request in turn among the requested types, with their images and
// landing pages, records the report tasks the SDK sends back, and answers the cell-location lookup
// (POST /loc/json) from its own cell table. Start: BrarelixAdServer.start(port), 0 = a free port.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BrarelixAdServer {

	// id, view type, text, image, full-screen image or page (viewurl3), report task type
	private static final String[][] ADS = {
			{"1", "2", "笑话天天看，点击下载", "", "", "2"},
			{"2", "3", "", "banner2.png", "", "3"},
			{"3", "8", "每日精选", "banner3.png", "", "2"},
			{"4", "8.2", "", "banner4.png", "full4.png", "3"},
			{"5", "8.3", "全屏图片广告", "", "full5.png", "2"},
			{"6", "6.2", "拉开门帘看详情", "", "page", "3"},
			{"7", "6.3", "", "banner7.png", "page", "2"},
			{"8", "7", "", "", "page", "3"},
	};

	// cell id, lac, latitude, longitude, country, region, city, street
	private static final String[][] CELLS = {
			{"4401", "10", "39.9834", "116.3162", "中国", "北京市", "北京市", "中关村大街"},
			{"4402", "20", "31.2304", "121.4737", "中国", "上海市", "上海市", "南京东路"},
	};

	private final HttpServer server;
	private final List<String> adRequests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
	private int next = 0;

	private BrarelixAdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static BrarelixAdServer start(int port) throws IOException {
		return new BrarelixAdServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Query strings of the ad requests, in order.
	 */
	public List<String> getAdRequests() {
		return new ArrayList<>(adRequests);
	}

	/**
	 * One line per report: "GET query" or "POST body".
	 */
	public List<String> getReports() {
		return new ArrayList<>(reports);
	}

	public static void main(String[] args) throws IOException {
		BrarelixAdServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
		System.out.println("brarelix ad server on http://127.0.0.1:" + s.getPort());
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
		try {
			if (path.equals("/ad")) {
				adRequests.add(query == null ? "" : query);
				send(ex, 200, "application/json; charset=utf-8", ad(params(query).get("types")).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/") && path.endsWith(".png")) {
				boolean full = path.startsWith("/img/full");
				send(ex, 200, "image/png", png(320, full ? 480 : 50, path.hashCode()));
			} else if (path.startsWith("/page/")) {
				String id = path.substring(6);
				send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>广告 " + id + "</h1><p>欢迎访问</p></body></html>")
						.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/report")) {
				reports.add(ex.getRequestMethod().equals("POST") ? "POST " + body : "GET " + query);
				send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/loc/json")) {
				send(ex, 200, "application/json; charset=utf-8", location(body).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * The next ad, in list order, whose type was asked for; {"ads":[]} when none fits.
	 */
	private synchronized String ad(String types) {
		List<String> wanted = types == null ? new ArrayList<String>() : Arrays.asList(types.split(","));
		String base = "http://127.0.0.1:" + getPort();
		for (int i = 0; i < ADS.length; i++) {
			String[] ad = ADS[(next + i) % ADS.length];
			if (wanted.contains(ad[1])) {
				next = (next + i + 1) % ADS.length;
				String task = ad[5].equals("2")
						? "{\"tasktype\":\"2\",\"taskurl\":\"" + base + "/report\",\"taskparams\":\"ad=" + ad[0] + "&event=show\"}"
						: "{\"tasktype\":\"3\",\"taskurl\":\"" + base + "/report?ad=" + ad[0] + "&event=show\",\"taskparams\":\"\"}";
				String viewUrl3 = ad[4].isEmpty() ? "" : ad[4].equals("page") ? base + "/page/" + ad[0] : base + "/img/" + ad[4];
				return "{\"ads\":[{\"id\":\"" + ad[0] + "\",\"viewtype\":\"" + ad[1] + "\",\"text\":\"" + ad[2]
						+ "\",\"imageurl\":\"" + (ad[3].isEmpty() ? "" : base + "/img/" + ad[3])
						+ "\",\"clickurl\":\"" + base + "/page/" + ad[0] + "\",\"viewurl3\":\"" + viewUrl3
						+ "\",\"tasks\":[" + task + "]}]}";
			}
		}
		return "{\"ads\":[]}";
	}

	/**
	 * Answers the first tower of the request from CELLS; {} for an unknown cell.
	 */
	private static String location(String body) {
		Matcher cell = Pattern.compile("\"cell_id\"\\s*:\\s*(\\d+)").matcher(body);
		Matcher lac = Pattern.compile("\"location_area_code\"\\s*:\\s*(\\d+)").matcher(body);
		if (cell.find() && lac.find()) {
			for (String[] c : CELLS) {
				if (c[0].equals(cell.group(1)) && c[1].equals(lac.group(1))) {
					return "{\"location\":{\"latitude\":" + c[2] + ",\"longitude\":" + c[3] + ",\"address\":{\"country\":\""
							+ c[4] + "\",\"region\":\"" + c[5] + "\",\"city\":\"" + c[6] + "\",\"street\":\"" + c[7] + "\"}}}";
				}
			}
		}
		return "{}";
	}

	private static Map<String, String> params(String query) {
		Map<String, String> map = new LinkedHashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	/**
	 * A solid-colour RGB PNG of the given size, the colour taken from seed.
	 */
	private static byte[] png(int w, int h, int seed) throws IOException {
		byte[] row = new byte[1 + 3 * w];
		for (int x = 0; x < w; x++) {
			row[1 + 3 * x] = (byte) (seed >> 16);
			row[2 + 3 * x] = (byte) (seed >> 8);
			row[3 + 3 * x] = (byte) seed;
		}
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(row);
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(int4(data.length));
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(int4((int) crc.getValue()));
	}

	private static byte[] int4(int v) {
		return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(data);
		}
	}
}
