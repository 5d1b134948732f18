package server;

import static server.ApiServer.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (see ApiServer): accounts (SMS codes, logins, third-party
 * binding), profile, wallet/deposit, cars, messages, feedback and the app-level paths. SMS codes
 * are printed to the log; a login takes only the code issued to that phone.
 */
class UserApi {
	/** phone -> issued SMS code */
	static final Map<String, String> CODES = new HashMap<>();
	private static final Random RND = new Random();
	private static final String[] OPENID = { "", "wx_openid", "qq_openid", "weibo_openid" };

	static void register() {
		on("/app/version", r -> {
			Map<String, Object> v = obj("version");
			// 低于最低支持版本时强制更新（1），否则可选更新（2）
			return map("version_no", v.get("version_no"), "is_update", older(r.s("version"), (String) v.get("min_version")) ? 1 : 2,
					"desc", v.get("desc"), "download_url", StationApi.link((String) v.get("download_url")));
		});
		on("/user/check", r -> {
			String phone = phone(r.s("phone"));
			return map("msg", user(phone) == null ? "该手机号尚未注册，验证后将自动注册" : "");
		});
		on("/user/applycode", r -> {
			String phone = phone(r.s("phone"));
			String code = String.format("%06d", RND.nextInt(1000000));
			CODES.put(phone, code);
			System.out.println("[sms] 验证码 " + code + " 已发送到 " + phone);
			return null;
		});
		on("/user/login", r -> {
			String phone = phone(r.s("phone"));
			useCode(phone, r.s("code"));
			Map<String, Object> u = user(phone);
			if (u == null) {
				u = map("user_id", "" + nextId(list("users"), "user_id"), "phone", phone, "nick", "易电用户" + phone.substring(7),
						"head", "", "deposit", 0, "credit", 0, "default_pay", 0, "create_time", "" + now());
				list("users").add(u);
				// 消息类型1、2是消息中心的两个表头（MessageAdapter），消息不用
				message(u, "5", "欢迎使用易电", "注册成功，扫码即可开始充电。", "").put("url", "/app/article?id=21");
			}
			int type = r.i("type", 0);
			if (!r.s("openid").isEmpty() && type > 0 && type < OPENID.length) u.put(OPENID[type], r.s("openid"));
			return login(u);
		});
		on("/user/thirdlogin", r -> {
			int type = r.i("type", 0);
			if (r.s("openid").isEmpty() || type < 1 || type >= OPENID.length) throw new Fail(1, "授权信息有误");
			Map<String, Object> u = find(list("users"), OPENID[type], r.s("openid"));
			// 未绑定手机号的第三方账号：user_id为0，客户端转去绑定手机号
			return u == null ? map("user_id", "0") : login(u);
		});
		on("/user/bindthird", r -> {
			Map<String, Object> u = r.login();
			int type = r.i("type", 0);
			if (r.s("openid").isEmpty() || type < 1 || type >= OPENID.length) throw new Fail(1, "授权信息有误");
			Map<String, Object> o = find(list("users"), OPENID[type], r.s("openid"));
			if (o != null && o != u) throw new Fail(105, "该账号已绑定其他手机号");
			u.put(OPENID[type], r.s("openid"));
			return null;
		});
		on("/user/checktoken", r -> {
			r.login();
			return null;
		});
		on("/user/logout", r -> {
			r.login();
			LOGINS.remove(r.token);
			return null;
		});
		on("/user/logoutaccount", r -> {
			Map<String, Object> u = r.login();
			useCode((String) u.get("phone"), r.s("code"));
			if (num(u.get("deposit")) > 0) throw new Fail(1, "请先退还保证金后再注销账户");
			if (ChargeApi.unpaid(u) != null) throw new Fail(1, "您有未支付的充电账单，请先支付");
			list("users").remove(u);
			LOGINS.values().removeIf(x -> x == u);
			return null;
		});
		on("/user/userinfo", r -> user(r.login(), r.token));
		on("/user/updateuserinfo", r -> {
			Map<String, Object> u = r.login();
			if (r.p.containsKey("nickname")) {
				String n = r.s("nickname").trim();
				// 与客户端规则一致：汉字、字母、数字、下划线，汉字算2个长度，共不超过24
				if (!n.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+") || n.codePoints().map(c -> c < 128 ? 1 : 2).sum() > 24)
					throw new Fail(1, "昵称为汉字、字母、数字或下划线，不超过12个汉字或24个字母");
				u.put("nick", n);
			}
			for (String k : new String[] { "head", "address", "company" }) if (r.p.containsKey(k)) u.put(k, r.s(k));
			for (String k : new String[] { "home_lon", "home_lat", "company_lon", "company_lat" }) if (r.p.containsKey(k)) u.put(k, r.d(k, 0));
			return null;
		});
		on("/upload/images", r -> {
			r.login();
			List<String> urls = store(r);
			if (urls.isEmpty()) throw new Fail(1, "请选择图片");
			return map("lists", urls);
		});
		on("/wallet/mywallet", r -> wallet(r.login()));
		on("/wallet/defaultpay", r -> {
			Map<String, Object> u = r.login();
			int t = r.i("default_pay", 0);
			if (t < 1 || t > 4) throw new Fail(1, "不支持的支付方式");
			if (t == 1 && num(u.get("has_contract_no")) != 1) throw new Fail(1, "请先开通百度钱包免密支付");
			u.put("default_pay", t);
			return null;
		});
		on("/wallet/refund", r -> {
			Map<String, Object> u = r.login();
			int d = num(u.get("deposit"));
			// DepositActivity按返回码提示：5051充电中，5052有未付账单，5054无可退（刷新），5055已申请过退款
			if (d <= 0) throw new Fail(num(u.get("refunded")) == 1 ? 5055 : 5054, "您没有可退还的保证金");
			if (ChargeApi.unpaid(u) != null) throw new Fail(5052, "您有未支付的充电账单，请先支付");
			if (ChargeApi.session(u) != null) throw new Fail(5051, "充电中，暂不能退还保证金");
			u.put("deposit", 0);
			u.put("refunded", 1);
			ChargeApi.trade(u, 4, "保证金退还", d / 100.0, "原路退回");
			return null;
		});
		on("/card/unbind", r -> {
			Map<String, Object> u = r.login();
			if (num(u.get("has_contract_no")) != 1) throw new Fail(1, "未开通免密支付");
			u.put("has_contract_no", 0);
			if (num(u.get("default_pay")) == 1) u.put("default_pay", 0);
			return null;
		});
		on("/car/brandlist", r -> {
			List<Map<String, Object>> l = new ArrayList<>();
			for (Map<String, Object> b : list("brands"))
				l.add(map("id", b.get("id"), "name", b.get("name"), "logo", b.get("logo"), "chr", b.get("chr"), "carmodels", b.get("models")));
			l.sort((a, b) -> ((String) a.get("chr")).compareTo((String) b.get("chr")));
			return map("lists", l);
		});
		on("/car/mycar", r -> map("lists", cars(r.login())));
		on("/car/addcar", UserApi::addCar);
		on("/car/removecar", r -> {
			Map<String, Object> u = r.login();
			Map<String, Object> c = find(list(u, "cars"), "id", r.s("id"));
			if (c == null) throw new Fail(1, "车辆不存在");
			if (r.s("carid").isEmpty()) list(u, "cars").remove(c);
			else setModel(c, r.s("carid"), r.s("mid"));
			return null;
		});
		on("/movecar/bindphone", r -> {
			Map<String, Object> u = r.login();
			String phone = phone(r.s("phone"));
			useCode(phone, r.s("code"));
			u.put("movecar_phone", phone);
			return null;
		});
		on("/movecar/bindnums", r -> map("bindphone_nums", String.valueOf(r.login().getOrDefault("movecar_phone", "")).isEmpty() ? 0 : 1));
		on("/message/list", r -> {
			return map("lists", linked(page(list(r.login(), "messages"), r)));
		});
		on("/message/notices", r -> {
			List<Map<String, Object>> l = new ArrayList<>(list("notices"));
			l.sort((a, b) -> ((String) b.get("create_time")).compareTo((String) a.get("create_time")));
			return map("lists", linked(page(l, r)));
		});
		on("/message/transactions", r -> map("lists", page(ChargeApi.trades(r.login()), r)));
		on("/message/latestnotice", r -> {
			// 未登录时只有公告
			Map<String, Object> u = r.user();
			return map("id", list("notices").size(), "msg_id", u == null ? 0 : latest(list(u, "messages"), "id"),
					"bill_id", u == null ? 0 : latest(ChargeApi.bills(u), "bill_id"), "comp_id", u == null ? 0 : latest(ChargeApi.mine(u, "complains"), "id"),
					"receipt_id", u == null ? 0 : latest(ChargeApi.mine(u, "receipts"), "receipt_id"));
		});
		on("/app/feedback", r -> save(r, "feedbacks", "content"));
		on("/complaint/save", r -> save(r, "complaints", "content"));
		on("/question/save", r -> {
			// 两种上报都带类型；充电桩故障还带描述和桩编码，其他问题的描述可以不填
			r.need("type", "问题类型");
			if (r.p.containsKey("pile_code")) {
				r.need("desc", "问题描述");
				r.need("pile_code", "桩编码");
			}
			return save(r, "questions", "type");
		});
		on("/platform/check", r -> map("is_platform_user", user(r.s("phone")) == null ? 0 : 1));
		on("/track/report", r -> {
			list("logs").add(map("time", now(), "data", r.s("data")));
			return null;
		});
	}

	/** A valid mobile number, else ret 50. */
	static String phone(String p) throws Fail {
		p = p.trim();
		if (!p.matches("1\\d{10}")) throw new Fail(50, "手机号码异常");
		return p;
	}

	/** Takes the SMS code issued to the phone; a wrong one answers ret 102. */
	static void useCode(String phone, String code) throws Fail {
		if (code.isEmpty() || !code.trim().equals(CODES.get(phone))) throw new Fail(102, "验证码错误");
		CODES.remove(phone);
	}

	static Map<String, Object> user(String phone) {
		return find(list("users"), "phone", phone);
	}

	static Map<String, Object> login(Map<String, Object> u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		LOGINS.put(token, u);
		EXPIRES.put(token, System.currentTimeMillis() + Long.getLong("yd.token.ttl", 30 * 86400L) * 1000);
		return user(u, token);
	}

	/** A user as the User model reads it. */
	static Map<String, Object> user(Map<String, Object> u, String token) {
		double sumMoney = 0, sumElect = 0;
		long sumTime = 0;
		List<Map<String, Object>> bills = ChargeApi.bills(u);
		for (Map<String, Object> b : bills) {
			sumMoney += ChargeApi.due(b);
			sumElect += dbl(b.get("electory"));
			sumTime += ((Number) b.get("end")).longValue() - ((Number) b.get("start")).longValue();
		}
		// bill_sum.sum_time 为分钟（ChargeScanView 再除以60显示小时）
		Map<String, Object> m = map("user_id", u.get("user_id"), "phone", u.get("phone"), "telephone", u.get("phone"), "user_type", num(u.get("user_type")),
				"type", 0, "head", u.get("head"), "nick", u.get("nick"), "state", "1", "create_time", u.get("create_time"),
				"credit", u.get("credit"), "balance", num(u.get("deposit")), "bal_time", now(), "wallet_money", num(u.get("deposit")) / 100,
				"can_refund", num(u.get("deposit")) > 0 && ChargeApi.unpaid(u) == null ? 1 : 0,
				"has_debt", ChargeApi.unpaid(u) != null ? 1 : 0, "has_contract_no", num(u.get("has_contract_no")),
				"default_pay", num(u.get("default_pay")), "movecar_phone", u.getOrDefault("movecar_phone", ""),
				"bill_sum", map("count", bills.size(), "sum_money", money(sumMoney), "sum_elect", money(sumElect), "sum_time", sumTime / 60),
				"mycar", cars(u), "wallet", wallet(u), "coupon_show", num(u.get("coupon_show")), "white_user", 0, "is_white", 0, "group_name", u.getOrDefault("group", ""));
		for (String k : new String[] { "wx_openid", "qq_openid", "weibo_openid", "address", "company" }) m.put(k, u.getOrDefault(k, ""));
		for (String k : new String[] { "home_lon", "home_lat", "company_lon", "company_lat" }) m.put(k, dbl(u.get(k)));
		if (token != null) m.put("authinfo", map("token", token, "expire", "" + EXPIRES.get(token) / 1000, "uid", u.get("user_id")));
		return m;
	}

	/** 保证金：需缴纳data.deposit（分）；is_assure 0未缴，1未缴足，2已缴；money 应缴保证金总额（已缴+待缴），assure_money 待缴。 */
	static Map<String, Object> wallet(Map<String, Object> u) {
		int need = num(data.get("deposit")), paid = num(u.get("deposit"));
		return map("is_assure", paid >= need ? 2 : paid > 0 ? 1 : 0, "assure_money", Math.max(0, need - paid), "money", Math.max(need, paid),
				"wallet_money", new BigDecimal(paid).movePointLeft(2).stripTrailingZeros().toPlainString());
	}

	static List<Object> cars(Map<String, Object> u) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> c : list(u, "cars")) {
			Map<String, Object> b = find(list("brands"), "id", c.get("brand_id"));
			Map<String, Object> md = b == null ? null : find(list(b, "models"), "id", c.get("model_id"));
			l.add(map("id", c.get("id"), "name", b == null ? c.get("brand") : b.get("name"), "modelname", md == null ? c.get("model") : md.get("modelname"),
					"logo", b == null ? "" : b.get("logo"), "modelimage", md == null ? "" : modelImage(md), "car_number", c.get("car_number"), "car_no", c.get("car_no"),
					// 目录车型直接通过审核（1），自定义车型待审核（0）
					"state", b == null ? 0 : 1));
		}
		return l;
	}

	/** A catalogue model's picture: a plain solid placeholder served under /files/. */
	static String modelImage(Map<String, Object> md) {
		return picture("model" + md.get("id") + ".png", 0x3c9be8);
	}

	/** A plain solid picture of one colour (a model's, a banner's), served under /files/. */
	static String picture(String name, int rgb) {
		FILES.computeIfAbsent(name, k -> {
			BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(new Color(rgb));
			g.fillRect(0, 0, 160, 90);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "png", out);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return out.toByteArray();
		});
		return base + "/files/" + name;
	}

	/** Sets a car to a catalogue brand/model given by ids. */
	static void setModel(Map<String, Object> c, String carid, String mid) throws Fail {
		Map<String, Object> b = find(list("brands"), "id", carid);
		if (b == null || find(list(b, "models"), "id", mid) == null) throw new Fail(1, "车型不存在");
		c.put("brand_id", carid);
		c.put("model_id", mid);
	}

	static Object addCar(Req r) throws Fail {
		Map<String, Object> u = r.login();
		List<Map<String, Object>> cars = list(u, "cars");
		String plate = r.s("car_number").trim();
		// 每个用户一辆车：添加和编辑都作用于这辆车
		Map<String, Object> c = cars.isEmpty() ? map("id", "" + nextId(cars, "id")) : cars.get(0);
		if (!plate.isEmpty()) for (Map<String, Object> o : list("users"))
			for (Map<String, Object> x : list(o, "cars")) if (x != c && plate.equals(x.get("car_number"))) throw new Fail(1, "该车牌号已添加");
		if (r.s("modify_type").isEmpty()) setModel(c, r.s("carid"), r.s("mid"));
		else {
			Map<String, Object> shown = (Map<String, Object>) cars(map("cars", List.of(c))).get(0);
			// 编辑（0）时品牌车型未改则保留目录车型，否则为自定义车型
			if (!r.s("modify_type").equals("0") || !r.need("carid", "车辆品牌").equals(shown.get("name")) || !r.need("mid", "车辆型号").equals(shown.get("modelname"))) {
				c.remove("brand_id");
				c.put("brand", r.need("carid", "车辆品牌"));
				c.put("model", r.need("mid", "车辆型号"));
			}
		}
		if (r.p.containsKey("car_number")) {
			c.put("car_number", plate);
			c.put("car_no", r.s("car_no").trim());
		}
		if (!cars.contains(c)) cars.add(c);
		return null;
	}

	/** Stores a user's text submission (feedback, complaint, question) after checking its text. */
	static Object save(Req r, String into, String textKey) throws Fail {
		Map<String, Object> u = r.login();
		if (r.s(textKey).trim().isEmpty()) throw new Fail(1, "请填写问题描述");
		Map<String, Object> m = map("user_id", u.get("user_id"), "time", now());
		m.putAll(r.p);
		for (String k : new String[] { "g_tk", "t", "g_net", "v", "w_tk", "did" }) m.remove(k);
		list(into).add(m);
		message(u, "5", "反馈已收到", "您提交的内容已收到，我们会尽快处理。", "");
		return null;
	}

	/** Adds a message to a user's message list (newest first); returns it. */
	static Map<String, Object> message(Map<String, Object> u, String type, String title, String info, String receiptId) {
		List<Map<String, Object>> l = list(u, "messages");
		l.add(0, map("id", nextId(l, "id"), "type", type, "title", title, "info", info, "img_url", "", "url", "",
				"create_time", "" + now(), "receipt_id", receiptId));
		return l.get(0);
	}

	/** Copies of messages with their links on this server. */
	static List<Object> linked(List<Map<String, Object>> l) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> m : l) {
			Map<String, Object> c = new LinkedHashMap<>(m);
			c.put("url", StationApi.link((String) m.get("url")));
			out.add(c);
		}
		return out;
	}

	/** Whether dotted version a is below b, e.g. 3.9.1 < 4.0.0. */
	static boolean older(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) return p < q;
		}
		return false;
	}

	/** The download of the version in data.json: an install package (a zip) naming that version. */
	static byte[] apk() {
		Map<String, Object> v = obj("version");
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("assets/version.txt"));
			z.write((v.get("version_name") + " (" + v.get("version_no") + ")\n" + v.get("desc")).getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return b.toByteArray();
	}

	static long latest(List<Map<String, Object>> l, String k) {
		return nextId(l, k) - 1;
	}
}
