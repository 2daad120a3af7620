// Stand-in for the app's content server, which can't be had: topics, lists, search, item pages,
// images, comments, users and points, counts, events and exchange, app list and APKs, weather, city
// lookup, offline download, version, online parameters and feedback. It works from its own data
// (stubs/standin/content.txt, images/, icons/) and keeps every change in memory, fresh per start.
// Formats are the ones the app's parsers (com.drameria.xiaohua24h.parser) and services read. Start: ContentServer.start(port).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentServer {

	static final String DIR = "stubs/standin/";
	static final String XML = "text/xml; charset=utf-8", HTML = "text/html; charset=utf-8", TEXT = "text/plain; charset=utf-8";

	static final class Item {
		String id, topic, title, text, image, source, time;
		int click, ding, cai;
		boolean recommended;
	}

	static final class User {
		String password;
		int score;
	}

	private final HttpServer server;
	private final ExecutorService pool;
	private final List<String[]> topics = new ArrayList<>(), activities = new ArrayList<>(), apps = new ArrayList<>(),
			cities = new ArrayList<>();
	private final List<Item> items = new ArrayList<>();
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, String> config = new HashMap<>(), points = new HashMap<>();
	private final Map<String, byte[]> apkFiles = new HashMap<>();
	private final Map<String, List<String[]>> comments = new HashMap<>();
	private final List<String> feedback = new ArrayList<>(), exchanges = new ArrayList<>();
	private String version = "";

	private ContentServer(int port) throws IOException {
		load();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "content-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
	}

	public static ContentServer start(int port) {
		try {
			return new ContentServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Content stand-in server at http://127.0.0.1:" + s.getPort());
	}

	// A file of the data folder, or the same name on the classpath next to this class.
	static byte[] read(String name) throws IOException {
		Path p = Paths.get(DIR, name);
		if (Files.isRegularFile(p))
			return Files.readAllBytes(p);
		try (InputStream in = ContentServer.class.getResourceAsStream(name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private void load() throws IOException {
		byte[] data = read("content.txt");
		if (data == null)
			throw new IOException("content.txt not found in " + DIR + " or on the classpath");
		long now = System.currentTimeMillis();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.trim().split("\\|", -1);
			switch (f[0]) {
			case "topic": topics.add(f); break;
			case "activity": activities.add(f); break;
			case "app": apps.add(f); apkFiles.put(f[4], apk(f)); break;
			case "city": cities.add(f); break;
			case "version": version = f[1]; break;
			case "config": config.put(f[1], f[2]); break;
			case "points": points.put(f[1], f[2]); break;
			case "user":
				User u = new User();
				u.password = f[2];
				u.score = Integer.parseInt(f[3]);
				users.put(f[1], u);
				break;
			case "joke":
				Item i = new Item();
				i.id = f[1];
				i.topic = f[2];
				// Spread over the days before the start, minutes varied by id, so date ranges hit.
				i.time = format("yyyy-MM-dd HH:mm:ss", new Date(now - Long.parseLong(f[3]) * 3600000L
						- (Integer.parseInt(f[1]) % 50) * 60000L));
				i.click = Integer.parseInt(f[4]);
				i.ding = Integer.parseInt(f[5]);
				i.recommended = f[6].equals("1");
				i.image = f[7];
				i.source = f[8];
				i.title = f[9];
				i.text = f[10];
				items.add(i);
				break;
			default:
			}
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> form = form(ex);
			if (path.startsWith("/api/") && api(ex, path.substring(5), form))
				return;
			// Pages under /api/ name their images relatively, so files are found under both roots.
			String name = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
			if (name.equals("androidserver/apps/applist.xml"))
				send(ex, 200, XML, appList().getBytes(StandardCharsets.UTF_8));
			else if (name.startsWith("apps/"))
				file(ex, apkFiles.get(name.substring(5)), "application/vnd.android.package-archive");
			// The same APK streamed, as a proxying server may send it: chunked, with no length and no ranges.
			else if (name.startsWith("stream/apps/") && apkFiles.containsKey(name.substring(12))) {
				ex.sendResponseHeaders(200, 0);
				ex.getResponseBody().write(apkFiles.get(name.substring(12)));
			}
			// Images go out untyped: ImageLoader casts URL.getContent() to InputStream, and a JDK host
			// hands an image type to its own image handler instead.
			else if ((name.startsWith("images/") || name.startsWith("icons/")) && !name.contains(".."))
				file(ex, read(name), "application/octet-stream");
			else
				send(ex, 404, TEXT, "not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, TEXT, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	// Fields of the query and of a form body; the first of repeated fields wins.
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> f = new HashMap<>();
		String q = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String s : ((q == null ? "" : q) + "&" + body).split("&")) {
			if (s.isEmpty())
				continue;
			int eq = s.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? s : s.substring(0, eq), StandardCharsets.UTF_8);
			f.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(s.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return f;
	}

	private synchronized boolean api(HttpExchange ex, String name, Map<String, String> f) throws IOException {
		String op = f.getOrDefault("request_op", "");
		String type = XML, body;
		switch (name) {
		case "topic": body = topicXml(); break;
		case "data": body = data(op, f); break;
		case "content":
			type = HTML;
			Item c = item(f.get("id"));
			body = c == null ? page("没有找到", "<p>这条内容不存在或已删除。</p>") : content(c, num(f.get("w"), 0));
			break;
		case "comment": body = comment(op, f); break;
		case "user": body = user(op, f); break;
		case "user_score":
			type = TEXT;
			User u = users.get(f.get("user_name"));
			body = u == null ? "" : String.valueOf(u.score);
			break;
		case "user_option":
			type = TEXT;
			User o = users.get(f.get("user_name"));
			if (o != null)
				o.score += num(points.get(f.get("option_type")), 0);
			body = "ok";
			break;
		case "count":
			type = TEXT;
			Item n = item(f.get("data_uuid"));
			String countOp = f.getOrDefault("count_op", "");
			if (n != null && countOp.equals("1"))
				n.click++;
			else if (n != null && countOp.equals("2"))
				n.ding++;
			else if (n != null && countOp.equals("3"))
				n.cai++;
			body = "ok";
			break;
		case "activity": body = activityXml(); break;
		case "exchange": body = exchange(f); break;
		case "information": type = HTML; body = information(); break;
		case "share":
			type = HTML;
			Item s = item(f.get("i"));
			body = s == null ? page("24小时笑话", "<p>这条内容不存在或已删除。</p>")
					: page(html(s.title), "<h3>" + html(s.title) + "</h3>" + paragraphs(s) + "<p>来自24小时笑话</p>");
			break;
		case "weather": body = weather(f.getOrDefault("city", "")); break;
		case "city": type = TEXT; body = city(f.get("lat"), f.get("lng")); break;
		case "version": type = TEXT; body = version; break;
		case "online_config": type = TEXT; body = config.getOrDefault(f.getOrDefault("key", ""), ""); break;
		case "feedback":
			type = TEXT;
			if (ex.getRequestMethod().equals("POST")) {
				feedback.add(f.getOrDefault("content", "").replace('\n', ' ').replace('\r', ' '));
				body = "ok";
			} else {
				body = String.join("\n", feedback);
			}
			break;
		default:
			return false;
		}
		send(ex, 200, type, body.getBytes(StandardCharsets.UTF_8));
		return true;
	}

	// ---- lists ----

	private String data(String op, Map<String, String> f) {
		if (op.equals("13"))
			return countXml(f);
		List<Item> list = new ArrayList<>();
		if (op.equals("9")) {
			String k = f.getOrDefault("keywords", "").trim();
			for (Item i : items)
				if (!k.isEmpty() && (i.title.contains(k) || i.text.contains(k)))
					list.add(i);
		} else if (op.equals("14") || op.equals("15")) {
			list = inRange(f);
		} else {
			list = ofTopic(f.get("topic_uuid"));
			if ("1".equals(f.get("topic_type")))
				list.removeIf(i -> !i.recommended);
		}
		if (op.equals("11")) {
			// Random items of the topic, page_size of them.
			Collections.shuffle(list);
			list = list.subList(0, Math.min(list.size(), num(f.get("page_size"), 15)));
		} else {
			Comparator<Item> newest = Comparator.comparing((Item i) -> i.time).reversed();
			list.sort("1".equals(f.get("data_orderby"))
					? Comparator.comparingInt((Item i) -> i.click).reversed().thenComparing(newest) : newest);
			int size = Math.max(1, num(f.get("page_size"), 15)), from = (Math.max(1, num(f.get("page_num"), 1)) - 1) * size;
			list = list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
		}
		StringBuilder sb = new StringBuilder("<root>");
		for (Item i : list) {
			if (op.equals("14")) {
				sb.append("<data id=\"").append(i.id).append("\" laiyuan=\"").append(attr(i.source)).append("\">")
						.append(cdata(content(i, num(f.get("w"), 0)))).append("</data>");
				continue;
			}
			List<String[]> cs = comments.get(i.id);
			sb.append("<data id=\"").append(i.id).append("\" click_count=\"").append(i.click)
					.append("\" cai_count=\"").append(i.cai).append("\" ding_count=\"").append(i.ding)
					.append("\" comments_count=\"").append(cs == null ? 0 : cs.size())
					.append("\" have_image=\"").append(i.image.isEmpty() ? 0 : 1)
					.append("\" topic_uuid=\"").append(i.topic).append("\">")
					.append("<title>").append(text(i.title)).append("</title>")
					.append("<create_time>").append(i.time).append("</create_time>")
					.append("<icon_path>").append(icon(i)).append("</icon_path>")
					.append("<jianjie>").append(text(summary(i))).append("</jianjie>")
					.append("<laiyuan>").append(text(i.source)).append("</laiyuan></data>");
		}
		return sb.append("</root>").toString();
	}

	private List<Item> ofTopic(String topic) {
		List<String> wanted = topic == null || topic.trim().isEmpty() || topic.trim().equals("-1") ? null
				: Arrays.asList(topic.replace(" ", "").split(","));
		List<Item> list = new ArrayList<>();
		for (Item i : items)
			if (wanted == null || wanted.contains(i.topic))
				list.add(i);
		return list;
	}

	// Items of topic_uuid created from start_date (yyyy-M-d) to end_date (yyyy-M-d HH:mm:ss).
	private List<Item> inRange(Map<String, String> f) {
		String from = date(f.get("start_date"), "00:00:00"), to = date(f.get("end_date"), "23:59:59");
		List<Item> list = ofTopic(f.get("topic_uuid"));
		list.removeIf(i -> i.time.compareTo(from) < 0 || i.time.compareTo(to) > 0);
		return list;
	}

	private String countXml(Map<String, String> f) {
		Map<String, Integer> counts = new LinkedHashMap<>();
		String topic = f.getOrDefault("topic_uuid", "-1");
		for (String t : topic.replace(" ", "").split(","))
			if (!t.isEmpty() && !t.equals("-1"))
				counts.put(t, 0);
		for (Item i : inRange(f))
			counts.merge(i.topic, 1, Integer::sum);
		StringBuilder sb = new StringBuilder("<root>");
		for (Map.Entry<String, Integer> e : counts.entrySet())
			sb.append("<count topic_uuid=\"").append(attr(e.getKey())).append("\">").append(e.getValue()).append("</count>");
		return sb.append("</root>").toString();
	}

	private String topicXml() {
		StringBuilder sb = new StringBuilder("<topics>");
		for (String[] t : topics)
			sb.append("<topic topic_uuid=\"").append(t[1]).append("\" topic_flag=\"").append(t[2])
					.append("\" default_status=\"").append(t[3]).append("\"><name>").append(t[4]).append("</name></topic>");
		return sb.append("</topics>").toString();
	}

	private Item item(String id) {
		for (Item i : items)
			if (i.id.equals(id))
				return i;
		return null;
	}

	// The item's own picture as a list icon, else its topic's icon.
	private String icon(Item i) {
		String first = i.image.split(",")[0];
		if (!first.isEmpty())
			return "icons/" + first.substring(first.lastIndexOf('/') + 1);
		for (String[] t : topics)
			if (t[1].equals(i.topic) && !t[5].isEmpty())
				return t[5];
		return "icons/t1.png";
	}

	private static String summary(Item i) {
		String s = i.text.replace("\\n", "");
		return s.length() > 40 ? s.substring(0, 40) + "…" : s;
	}

	// ---- pages ----

	private String content(Item i, int w) {
		String head = "<script type=\"text/javascript\">"
				+ "function loadscript(){var m=document.getElementsByTagName('img');for(var k=0;k<m.length;k++){m[k].style.maxWidth='"
				+ (w > 0 ? (w - 20) + "px" : "100%") + "';}}"
				+ "function setFontColor(n){var c=['#1a3d8f','#1a7f3a','#000000'];document.getElementById('content').style.color=c[n]||c[2];}"
				+ "</script>";
		String body = "<h3>" + html(i.title) + "</h3><p style=\"color:#888\">" + i.time + " " + html(i.source) + "</p><div id=\"content\">"
				+ paragraphs(i) + (i.image.isEmpty() ? "" : "<p><img src=\"" + i.image.replace(",", "\" /> </p><p><img src=\"") + "\" /> </p>") + "</div>";
		return page(html(i.title), body).replace("</head>", head + "</head>");
	}

	private static String paragraphs(Item i) {
		StringBuilder sb = new StringBuilder();
		for (String p : i.text.split("\\\\n"))
			sb.append("<p>").append(html(p)).append("</p>");
		return sb.toString();
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width\"/><title>" + title + "</title></head><body>" + body
				+ "</body></html>";
	}

	private String information() {
		StringBuilder sb = new StringBuilder("<h3>24小时笑话资讯</h3><p>共有").append(items.size()).append("条笑话，最新更新：</p><ul>");
		List<Item> list = new ArrayList<>(items);
		list.sort(Comparator.comparing((Item i) -> i.time).reversed());
		for (Item i : list.subList(0, Math.min(5, list.size())))
			sb.append("<li>").append(i.time, 0, 10).append(" ").append(html(i.title)).append("</li>");
		return page("资讯", sb.append("</ul>").toString());
	}

	// ---- comments, users, points ----

	private String comment(String op, Map<String, String> f) {
		String id = f.getOrDefault("data_uuid", "");
		List<String[]> list = comments.getOrDefault(id, new ArrayList<>());
		if (op.equals("1")) {
			comments.put(id, list);
			String name = f.getOrDefault("user_name", "");
			list.add(0, new String[] { name.isEmpty() ? "匿名" : name, f.getOrDefault("content", ""),
					format("yyyy-MM-dd HH:mm:ss", new Date()) });
			return "<root><result status=\"1\" jifen=\"0\">评论成功</result></root>";
		}
		StringBuilder sb = new StringBuilder("<root>");
		for (String[] c : list)
			sb.append("<comments><user_name>").append(text(c[0])).append("</user_name><content>").append(text(c[1]))
					.append("</content><create_time>").append(c[2]).append("</create_time></comments>");
		return sb.append("</root>").toString();
	}

	private String user(String op, Map<String, String> f) {
		String name = f.getOrDefault("user_name", "").trim(), password = f.getOrDefault("password", "");
		User u = users.get(name);
		switch (op) {
		case "1":
			if (name.isEmpty() || password.isEmpty())
				return result(0, 0, "用户名和密码不能为空");
			if (u != null)
				return result(0, 0, "用户名已存在");
			u = new User();
			u.password = password;
			users.put(name, u);
			return result(1, 0, "注册成功");
		case "3":
			if (u == null)
				return result(0, 0, "用户不存在");
			if (!u.password.equals(password))
				return result(0, 0, "密码错误");
			return result(1, u.score, "登录成功");
		case "6":
			if (u == null)
				return result(0, 0, "用户不存在");
			if (!u.password.equals(password))
				return result(0, u.score, "原密码错误");
			if (f.getOrDefault("newpassword", "").isEmpty())
				return result(0, u.score, "新密码不能为空");
			u.password = f.get("newpassword");
			return result(1, u.score, "密码修改成功");
		case "7":
			if (u == null)
				return result(0, 0, "该用户不存在");
			return result(1, u.score, "密码已发送到邮箱" + name);
		default:
			return result(0, 0, "不支持的操作");
		}
	}

	private String exchange(Map<String, String> f) {
		User u = users.get(f.getOrDefault("user_name", ""));
		if (u == null)
			return result(0, 0, "用户不存在，请先登录");
		if (!u.password.equals(f.getOrDefault("password", "")))
			return result(0, u.score, "密码错误");
		String[] a = null;
		for (String[] x : activities)
			if (x[1].equals(f.get("activity_uuid")))
				a = x;
		if (a == null)
			return result(0, u.score, "活动不存在");
		int want = num(f.get("duihuan_jifen"), -1), unit = Integer.parseInt(a[3]);
		if (want <= 0 || want % unit != 0)
			return result(0, u.score, "兑换积分须为" + unit + "的整数倍");
		if (want > u.score)
			return result(0, u.score, "积分不足，当前积分" + u.score);
		u.score -= want;
		exchanges.add(a[1] + " " + f.get("user_name") + " " + want + " " + f.getOrDefault("haoma", ""));
		return result(1, u.score, "兑换成功，剩余积分" + u.score);
	}

	private static String result(int status, int jifen, String message) {
		return "<root><result status=\"" + status + "\" jifen=\"" + jifen + "\">" + text(message) + "</result></root>";
	}

	private String activityXml() {
		StringBuilder sb = new StringBuilder("<root>");
		for (String[] a : activities)
			sb.append("<activity activity_uuid=\"").append(a[1]).append("\"><activity_date>").append(text(a[5]))
					.append("</activity_date><name>").append(text(a[2])).append("</name><jianjie>")
					.append(URLEncoder.encode(a[6], StandardCharsets.UTF_8)).append("</jianjie><btn_text>").append(text(a[4]))
					.append("</btn_text><icon_path>").append(a[7]).append("</icon_path><jifen>").append(a[3])
					.append("</jifen></activity>");
		return sb.append("</root>").toString();
	}

	// ---- apps ----

	private String appList() {
		StringBuilder sb = new StringBuilder("<apps>");
		for (String[] a : apps)
			sb.append("<app><name>").append(text(a[1])).append("</name><jianjie>").append(text(a[2]))
					.append("</jianjie><icon_path>").append(a[3]).append("</icon_path><url>/apps/").append(a[4])
					.append("</url></app>");
		return sb.append("</apps>").toString();
	}

	// A small zip for each listed APK, holding a text entry that names the app; built once, so the
	// parallel range requests of one download read the same bytes.
	private static byte[] apk(String[] app) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("assets/about.txt"));
			zip.write((app[1] + "\n" + app[2] + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return out.toByteArray();
	}

	// ---- weather and city ----

	private static final String[] SKY = { "晴", "多云", "阴", "阵雨", "小雨", "雾", "小雪" };
	private static final int[] SKY_ICON = { 0, 1, 2, 3, 7, 18, 14 };
	private static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private String weather(String name) {
		String[] c = null;
		for (String[] x : cities)
			if (name.startsWith(x[1]))
				c = x;
		if (c == null)
			return "<root/>";
		int low = Integer.parseInt(c[5]);
		StringBuilder days = new StringBuilder(), detail = new StringBuilder();
		Calendar cal = Calendar.getInstance();
		for (int d = 0; d < 3; d++) {
			// The sky of a day follows from the city and the date, so a day keeps its forecast.
			int k = Math.floorMod((c[1] + cal.get(Calendar.DAY_OF_YEAR)).hashCode(), SKY.length);
			if (k == SKY.length - 1 && low + d > 2)
				k = 4;
			int lo = low + d % 2, hi = lo + 6 + k % 3;
			String sky = SKY[k], summary = sky + " " + lo + "~" + hi + "℃ " + (k < 3 ? "北风2级" : "东风3级");
			String date = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
			days.append("<day><icon1>").append(SKY_ICON[k]).append("</icon1><icon2>").append(SKY_ICON[(k + d) % 3])
					.append("</icon2><title>").append(WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1]).append(" ").append(date)
					.append("</title><author>").append(hi < 5 ? "天气寒冷，注意保暖" : k >= 3 ? "出门记得带伞" : "天气不错，适合出行")
					.append("</author><subtitle>").append(cal.get(Calendar.YEAR)).append("年").append(date)
					.append("</subtitle><summary>").append(summary).append("</summary></day>");
			detail.append(d == 0 ? "" : "&#10;").append(d == 0 ? "今天" : d == 1 ? "明天" : "后天").append("：").append(summary);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		String tips = low < 0 ? "穿衣指数：寒冷，建议穿羽绒服" : low < 10 ? "穿衣指数：较冷，建议穿大衣" : "穿衣指数：舒适，建议穿薄外套";
		return "<root><weather city=\"" + c[1] + "\"><index>" + tips + "</index><detail>" + detail + "</detail>" + days
				+ "</weather></root>";
	}

	// Address of the nearest known city within about 100 km, else "".
	private String city(String lat, String lng) {
		double la, ln;
		try {
			la = Double.parseDouble(lat);
			ln = Double.parseDouble(lng);
		} catch (Exception e) {
			return "";
		}
		String best = "";
		double dist = 1.0;
		for (String[] c : cities) {
			double d = Math.hypot(la - Double.parseDouble(c[2]), ln - Double.parseDouble(c[3]));
			if (d < dist) {
				dist = d;
				best = c[1] + "市" + c[4];
			}
		}
		return best;
	}

	// ---- helpers ----

	// A value as one text node: plain when it holds no markup characters, else one CDATA section.
	static String text(String s) {
		if (s.indexOf('<') < 0 && s.indexOf('&') < 0 && s.indexOf('>') < 0)
			return s;
		return "<![CDATA[" + s.replace("]]>", "]] >") + "]]>";
	}

	static String cdata(String s) {
		return "<![CDATA[" + s.replace("]]>", "]] >") + "]]>";
	}

	static String attr(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	static String format(String pattern, Date d) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
	}

	// yyyy-M-d with or without a time, as yyyy-MM-dd HH:mm:ss; a missing time is taken from dayTime.
	static String date(String s, String dayTime) {
		if (s == null || s.trim().isEmpty())
			return dayTime.startsWith("0") ? "0000" : "9999";
		s = s.trim();
		try {
			Date d = new SimpleDateFormat(s.contains(":") ? "yyyy-M-d H:m:s" : "yyyy-M-d", Locale.CHINA).parse(s);
			return format(s.contains(":") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd " + dayTime, d);
		} catch (ParseException e) {
			return dayTime.startsWith("0") ? "0000" : "9999";
		}
	}

	// A file with Content-Length; "Range: bytes=N-" or "bytes=N-M" gets 206 with that part.
	private static void file(HttpExchange ex, byte[] data, String type) throws IOException {
		if (data == null) {
			send(ex, 404, TEXT, "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0) {
			String[] r = range.substring(6).split("-", -1);
			int start = num(r[0], -1), end = r.length > 1 && !r[1].trim().isEmpty() ? num(r[1], -1) : data.length - 1;
			if (start < 0 || start >= data.length || end < start) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				send(ex, 416, TEXT, new byte[0]);
				return;
			}
			end = Math.min(end, data.length - 1);
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
			send(ex, 206, type, Arrays.copyOfRange(data, start, end + 1));
			return;
		}
		send(ex, 200, type, data);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		if (head)
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
		ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
		if (!head && body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
