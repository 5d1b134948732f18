package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (accounts, stations, the chargers it commands, payments), which
 * can't be had. A plain JDK HTTP server answering the paths the app's loaders call with
 * {"ret":0,"msg":"...","data":...}, computed from the request, the data file data.json beside this
 * class, and what earlier requests changed (kept in memory).
 */
public class ApiServer {

	/** A path's handler: returns the data part of the answer, or throws Fail for ret != 0. */
	interface Handler {
		Object handle(Req r) throws Fail;
	}

	/** An answer with ret != 0; msg is what the app shows. */
	static class Fail extends Exception {
		private static final long serialVersionUID = 1L;
		final int ret;

		Fail(int ret, String msg) {
			super(msg);
			this.ret = ret;
		}
	}

	static final Map<String, Handler> ROUTES = new HashMap<>();
	/** The data file, changed in place by requests. */
	static Map<String, Object> data;
	/** token -> user of the logins made */
	static final Map<String, Map<String, Object>> LOGINS = new HashMap<>();
	/** token -> when it expires (ms): a login lasts -Dyd.token.ttl seconds (default 30 days) */
	static final Map<String, Long> EXPIRES = new HashMap<>();
	/** uploaded files by name */
	static final Map<String, byte[]> FILES = new HashMap<>();
	static String base = "";
	private static HttpServer server;
	private static int port;

	public static synchronized int startLocal() {
		if (server == null) {
			// 从守护线程启动，服务器的分发线程也就是守护线程，不会拦住JVM退出
			RuntimeException[] err = new RuntimeException[1];
			Thread t = new Thread(() -> {
				try {
					start(0);
				} catch (RuntimeException e) {
					err[0] = e;
				}
			});
			t.setDaemon(true);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (err[0] != null) throw err[0];
		}
		System.setProperty("yd.api.url", base);
		return port;
	}

	public static int port() {
		return port;
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in API server: " + base);
		try {
			Thread.currentThread().join();
		} catch (InterruptedException e) {
			// stopped
		}
	}

	private static void start(int p) {
		try {
			data = load();
			UserApi.register();
			StationApi.register();
			ChargeApi.register();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
			server.createContext("/", ApiServer::serve);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "api-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			port = server.getAddress().getPort();
			base = "http://127.0.0.1:" + port;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The data file -Dyd.api.data names, else data.json from the classpath, else from the source folder. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> load() throws IOException {
		byte[] b;
		String file = System.getProperty("yd.api.data");
		try (InputStream in = file != null ? null : ApiServer.class.getResourceAsStream("data.json")) {
			if (in != null) b = in.readAllBytes();
			else b = Files.readAllBytes(new File(file != null ? file : "stubs/server/data.json").toPath());
		}
		return (Map<String, Object>) Json.parse(new String(b, StandardCharsets.UTF_8));
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		if (path.startsWith("/files/") && FILES.containsKey(path.substring(7))) {
			out = FILES.get(path.substring(7));
			type = "image/jpeg";
		} else if (path.equals("/app/download")) {
			out = UserApi.apk();
			type = "application/vnd.android.package-archive";
		} else if (!ROUTES.containsKey(path) && (out = htmlPage(path, new Req(ex))) != null) {
			type = "text/html; charset=utf-8";
		} else {
			Handler h = ROUTES.get(path);
			Map<String, Object> ans = new LinkedHashMap<>();
			if (h == null) {
				code = 404;
				ans.put("ret", 404);
				ans.put("msg", "no such path " + path);
			} else {
				try {
					Req r = new Req(ex);
					Object d;
					synchronized (ApiServer.class) {
						d = h.handle(r);
					}
					ans.put("ret", 0);
					ans.put("msg", "ok");
					ans.put("data", d == null ? new LinkedHashMap<>() : d);
				} catch (Fail f) {
					ans.put("ret", f.ret);
					ans.put("msg", f.getMessage());
				} catch (RuntimeException e) {
					e.printStackTrace();
					ans.put("ret", 500);
					ans.put("msg", "服务器错误：" + e);
				}
			}
			System.out.println("[api] " + ex.getRequestMethod() + " " + path + " -> " + ans.get("ret"));
			out = Json.write(ans).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** The HTML page behind a link the app opens, or null where this path serves none. */
	private static synchronized byte[] htmlPage(String path, Req r) {
		String html = path.equals("/pay/h5") ? ChargeApi.payPage(r) : path.equals("/app/receipt") ? ChargeApi.receiptPage()
				: path.equals("/app/article") ? StationApi.article(r)
				: path.matches("/platform/(car|pile)data") ? StationApi.platformPage(r, path.contains("car")) : StationApi.linkPage(r, path);
		return html == null ? null : html.getBytes(StandardCharsets.UTF_8);
	}

	/** One request: its params (query, form or multipart), uploaded files and the login it carries. */
	static class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();
		final String token;

		Req(HttpExchange ex) throws IOException {
			form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9));
			else form(new String(body, StandardCharsets.UTF_8));
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			String t = null;
			if (cookie != null) for (String part : cookie.split(";")) {
				part = part.trim();
				if (part.startsWith("token=")) t = part.substring(6);
			}
			token = t == null || t.isEmpty() ? null : t;
		}

		private void form(String q) {
			if (q == null || q.isEmpty()) return;
			for (String kv : q.split("&")) {
				int e = kv.indexOf('=');
				if (e > 0) p.put(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
			}
		}

		private static String dec(String s) {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		}

		private void multipart(byte[] body, String boundary) {
			String all = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : all.split("--" + boundary.replace("\"", ""))) {
				int h = part.indexOf("\r\n\r\n");
				if (h < 0) continue;
				String head = part.substring(0, h);
				String val = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
				int n = head.indexOf("name=\"");
				if (n < 0) continue;
				String name = head.substring(n + 6, head.indexOf('"', n + 6));
				if (head.contains("filename=")) files.put(name, val.getBytes(StandardCharsets.ISO_8859_1));
				else p.put(name, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		/** A param that must be given. */
		String need(String k, String what) throws Fail {
			String v = p.get(k);
			if (v == null || v.trim().isEmpty()) throw new Fail(1, "请填写" + what);
			return v.trim();
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double d(String k, double def) {
			try {
				return Double.parseDouble(s(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** The logged-in user, or null. */
		Map<String, Object> user() {
			if (token != null && EXPIRES.getOrDefault(token, 0L) <= System.currentTimeMillis()) LOGINS.remove(token);
			return token == null ? null : LOGINS.get(token);
		}

		/** The logged-in user; on a login-only path no login answers ret 101, an unknown one ret 100 (expired). */
		Map<String, Object> login() throws Fail {
			Map<String, Object> u = user();
			if (u == null) throw token == null ? new Fail(101, "请先登录") : new Fail(100, "token expired");
			return u;
		}
	}

	// ---- helpers shared by the areas ----

	static void on(String path, Handler h) {
		ROUTES.put(path, h);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Map<String, Object> m, String k) {
		Object v = m.get(k);
		if (v == null) {
			v = new ArrayList<>();
			m.put(k, v);
		}
		return (List<Map<String, Object>>) v;
	}

	/** An object of the data file. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> obj(String k) {
		return (Map<String, Object>) data.get(k);
	}

	static List<Map<String, Object>> list(String k) {
		return list(data, k);
	}

	/** The item of a list whose field k has the value v (compared as text), or null. */
	static Map<String, Object> find(List<Map<String, Object>> l, String k, Object v) {
		for (Map<String, Object> m : l) if (String.valueOf(m.get(k)).equals(String.valueOf(v))) return m;
		return null;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** The page asked for (page from 1, page_size/size/pagesize, default 10). */
	static <T> List<T> page(List<T> all, Req r) {
		int size = r.i("page_size", r.i("size", r.i("pagesize", 10)));
		int page = Math.max(1, r.i("page", 1));
		int from = Math.min(all.size(), (page - 1) * size);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
	}

	static int num(Object o) {
		return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : Integer.parseInt(o.toString());
	}

	static double dbl(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : o == null ? 0 : Double.parseDouble(o.toString());
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** Times are China time. */
	static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");

	static String fmt(String pattern, long seconds) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TZ);
		return f.format(new Date(seconds * 1000));
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	/** A small HTML page of the app's browser screen. */
	static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	/** A new id for a list: one above the largest numeric id in it. */
	static long nextId(List<Map<String, Object>> l, String k) {
		long max = 0;
		for (Map<String, Object> m : l) {
			try {
				max = Math.max(max, Long.parseLong(String.valueOf(m.get(k))));
			} catch (NumberFormatException e) {
				// ids that are not numbers do not count
			}
		}
		return max + 1;
	}

	/** Stores the uploaded files of a request; returns their URLs. */
	static List<String> store(Req r) {
		List<String> urls = new ArrayList<>();
		for (byte[] b : r.files.values()) {
			String name = "f" + (FILES.size() + 1) + ".jpg";
			FILES.put(name, b);
			urls.add(base + "/files/" + name);
		}
		return urls;
	}
}
