/*
 * Registers handlers on the shared in-memory lists (stations and their piles, sessions, bills,
 * orders, receipts, complains, users) that the other methods read through list() and find(). A
 * session moves from starting to charging when /pile/start is repeated with type 1. Its elapsed
 * seconds are capped at the time needed to reach soc 100, and its cost is summed minute by minute
 * at each price period's rates. end() fixes the end time, sets the pile's state to 2 and appends a
 * status-1 bill, which the bill, invoice, transaction and complaint handlers then read, through
 * due() where a group station reprices it. /record/repay never succeeds, and orders are stored
 * with paid 0.
 */
package server;

import static server.ApiServer.*;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's backend (see ApiServer): charging sessions on piles, bills, payment
 * orders, invoices and bill complaints. A session's energy, soc and money advance with the time
 * elapsed (pile power, the station's tariff); ending it makes an unpaid bill. Payment goes through
 * outside processors that are not rebuilt, so bills stay unpaid.
 */
class ChargeApi {
	/** battery assumed for soc, kWh */
	private static final double BATTERY = 60;
	private static final Random RND = new Random();

	static void register() {
		// 数据文件里充电中的会话从服务启动时开始计量
		for (Map<String, Object> se : list("sessions")) if ("charging".equals(se.get("state")) && se.get("start") == null) se.put("start", System.currentTimeMillis() / 1000.0);
		on("/pile/chargerule", r -> {
			Map<String, Object> p = pileBy("pile_code", r.s("pile_code").trim());
			if (p == null) throw new Fail(1, "未找到该电桩，请核对桩编号");
			Map<String, Object> s = stationOf(p), per = StationApi.period(s, now()), carr = StationApi.carrier(s.get("carrier_id"));
			Map<String, Object> se = r.user() == null ? null : session(r.user());
			boolean mine = se != null && se.get("pile_id").equals(p.get("pile_id"));
			// is_selfuse：本人未在此桩充电为0（ChargingActivity 据此显示开始充电），在充时为运营商的自营标记（1自营，2非自营）
			return map("site_name", s.get("title"), "sitepic", "", "time_elect", per.get("parttime"), "soc", mine ? soc(se) : 0,
					"elec_price", per.get("elec"), "serv_price", per.get("serv"), "carr_id", num(s.get("carrier_id")),
					"carr_name", carr.get("carr_name"), "park_id", num(s.get("station_id")), "pile_id", p.get("pile_id"),
					"is_downline", num(p.get("state")) == 5 ? 1 : 0, "sid", mine ? se.get("sid") : "", "is_selfuse", mine ? carr.get("is_selfuse") : 0,
					"start_charge_time", mine ? se.get("start") : 0, "elect_prices", StationApi.elecPrices(s));
		});
		on("/pile/start", ChargeApi::start);
		on("/pile/progress", r -> progress(mySession(r)));
		on("/pile/end", r -> {
			Map<String, Object> se = mySession(r);
			if (!"ended".equals(se.get("state"))) end(se);
			return progress(se);
		});
		on("/pile/ischarging", r -> {
			Map<String, Object> se = session(r.login());
			if (se == null) return map();
			Map<String, Object> p = pileBy("pile_id", se.get("pile_id"));
			return map("pile_id", p.get("pile_id"), "pile_code", p.get("pile_code"), "sid", se.get("sid"),
					"is_starting", "starting".equals(se.get("state")));
		});
		on("/pile/chargegrouplist", r -> {
			// 企业用户看到本团队（group）所有账户正在进行的充电
			List<Object> l = new ArrayList<>();
			Map<String, Object> u = r.login();
			for (Map<String, Object> se : list("sessions")) {
				Map<String, Object> o = find(list("users"), "user_id", se.get("user_id"));
				boolean team = o == u || u.get("group") != null && o != null && u.get("group").equals(o.get("group"));
				if (!team || "ended".equals(se.get("state"))) continue;
				Map<String, Object> p = pileBy("pile_id", se.get("pile_id"));
				l.add(map("pile_id", p.get("pile_id"), "sid", se.get("sid"), "soc", "" + soc(se), "voltage", "" + volt(se),
						"is_starting", "starting".equals(se.get("state")) ? 1 : 0, "pile_code", p.get("pile_code")));
			}
			return map("list", page(l, r));
		});
		on("/record/list", r -> {
			List<Map<String, Object>> bs = bills(r.login());
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> b : page(bs, r)) l.add(bill(b));
			int size = r.i("page_size", 10), pg = Math.max(1, r.i("page", 1));
			return map("total_num", bs.size(), "has_next", pg * size < bs.size() ? 1 : 0, "list", l);
		});
		on("/record/repay", r -> {
			Map<String, Object> b = myBill(r);
			if (num(b.get("status")) == 2) throw new Fail(1, "账单已支付");
			if (num(r.login().get("has_contract_no")) != 1) throw new Fail(503, "未绑定银行卡");
			throw new Fail(1, "扣款未成功，账单仍未支付");
		});
		on("/record/thirdpayurl", r -> {
			Map<String, Object> b = myBill(r);
			if (num(b.get("status")) == 2) throw new Fail(1, "账单已支付");
			return map("url", base + "/pay/h5?bill_id=" + b.get("bill_id") + "&money=" + money(due(b)));
		});
		on("/app/recharge", ChargeApi::order);
		on("/app/third/recharge", r -> {
			// 换电H5下单：data为base64的JSON（money分，pay_type 4支付宝/5微信），sign=md5(data+timestamp)
			String d = r.s("data");
			if (!r.s("sign").equals(md5(d + r.s("timestamp")))) throw new Fail(1, "订单签名错误");
			Map<?, ?> o;
			try {
				o = (Map<?, ?>) Json.parse(new String(Base64.getUrlDecoder().decode(d.replace('+', '-').replace('/', '_')), StandardCharsets.UTF_8));
			} catch (RuntimeException e) {
				throw new Fail(1, "订单数据有误");
			}
			if (o.get("money") == null) throw new Fail(1, "订单数据有误");
			int type = o.get("pay_type") == null ? 5 : num(o.get("pay_type"));
			return newOrder(r.login(), type, "swap", "" + num(o.get("money")));
		});
		on("/app/swapLogin", r -> {
			Map<String, Object> u = r.login();
			if (num(u.get("swap_reg")) != 1) throw new Fail(2, "未注册换电账户");
			return swap(u);
		});
		on("/app/swapRegist", r -> {
			Map<String, Object> u = r.login();
			u.put("swap_reg", 1);
			return swap(u);
		});
		on("/openapi/v1.0/uploader/upload", r -> {
			List<String> urls = store(r);
			if (urls.isEmpty()) throw new Fail(1, "请选择文件");
			return map("url", urls.get(0));
		});
		on("/record/invoicebills", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> b : bills(r.login())) if (num(b.get("status")) == 2 && b.get("receipt_id") == null) l.add(billItem(b));
			Map<String, Object> m = map();
			m.putAll(obj("invoice"));
			m.put("lists", page(l, r));
			return m;
		});
		on("/record/receipt", ChargeApi::receipt);
		on("/record/receiptlist", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> c : mine(r.login(), "receipts"))
				l.add(0, map("receipt_id", c.get("receipt_id"), "money", money(dbl(c.get("money"))), "create_time", c.get("create_time"),
						"state", c.get("state"), "express_nums", "", "user_man", c.get("user_man")));
			return map("lists", page(l, r));
		});
		on("/record/receiptdetail", r -> {
			Map<String, Object> c = myReceipt(r);
			Map<String, Object> m = map();
			m.putAll(c);
			// 时间为秒，与/record/receiptlist一致
			m.put("create_time", "" + c.get("create_time"));
			m.put("nums", c.get("billids").toString().split(",").length);
			m.put("service_phone", data.get("service_phone"));
			m.put("state_time", m.get("create_time"));
			m.put("express_nums", "");
			return m;
		});
		on("/record/receiptbills", r -> {
			Map<String, Object> c = myReceipt(r);
			List<Object> l = new ArrayList<>();
			for (String id : c.get("billids").toString().split(",")) l.add(billItem(find(list("bills"), "bill_id", id)));
			return map("lists", l);
		});
		on("/record/resendemail", r -> {
			Map<String, Object> c = myReceipt(r);
			if (!r.s("mail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1, "邮箱格式不正确");
			if (!"1".equals(c.get("type"))) throw new Fail(1, "纸质发票不能发送邮件");
			c.put("mail", r.s("mail"));
			return null;
		});
		on("/complain/typelist", r -> map("lists", list("complain_types")));
		on("/complain/save", r -> {
			Map<String, Object> b = myBill(r);
			Map<String, Object> t = find(list("complain_types"), "type_id", r.s("type_id"));
			if (t == null) throw new Fail(1, "请选择申诉类型");
			if (num(b.get("is_complain")) == 1) throw new Fail(1, "该账单已申诉");
			if (r.s("content").trim().isEmpty()) throw new Fail(1, "请填写申诉内容");
			List<Map<String, Object>> cs = list("complains");
			cs.add(map("id", nextId(cs, "id"), "user_id", b.get("user_id"), "bill_id", b.get("bill_id"), "type_id", t.get("type_id"),
					"content", r.s("content"), "create_time", now(), "status", "1"));
			b.put("is_complain", 1);
			return t;
		});
		on("/complain/process", r -> {
			Map<String, Object> b = myBill(r);
			Map<String, Object> c = find(list("complains"), "bill_id", b.get("bill_id"));
			if (c == null) throw new Fail(1, "该账单没有申诉");
			return map("complain_status", c.get("status"), "type", find(list("complain_types"), "type_id", c.get("type_id")).get("type_val"),
					"money", money(due(b)), "money_source", "原路退回", "create_time", c.get("create_time"), "proc_time", 0, "finish_time", 0);
		});
	}

	// ---- sessions ----

	static Map<String, Object> pileBy(String k, Object v) {
		for (Map<String, Object> s : list("stations")) {
			Map<String, Object> p = find(list(s, "piles"), k, v);
			if (p != null) return p;
		}
		return null;
	}

	static Map<String, Object> stationOf(Map<String, Object> p) {
		for (Map<String, Object> s : list("stations")) if (list(s, "piles").contains(p)) return s;
		return null;
	}

	/** The user's session that has not ended, or null. */
	static Map<String, Object> session(Map<String, Object> u) {
		for (Map<String, Object> se : list("sessions")) if (u.get("user_id").equals(se.get("user_id")) && !"ended".equals(se.get("state"))) return se;
		return null;
	}

	/** The user charging on a pile, or null. */
	static Map<String, Object> userOn(Map<String, Object> p) {
		for (Map<String, Object> se : list("sessions"))
			if (p.get("pile_id").equals(se.get("pile_id")) && !"ended".equals(se.get("state"))) return find(list("users"), "user_id", se.get("user_id"));
		return null;
	}

	static int socOn(Map<String, Object> p) {
		for (Map<String, Object> se : list("sessions")) if (p.get("pile_id").equals(se.get("pile_id")) && "charging".equals(se.get("state"))) return soc(se);
		return num(p.get("state")) == 1 ? num(p.get("soc")) : 0;
	}

	static Map<String, Object> mySession(Req r) throws Fail {
		Map<String, Object> se = find(list("sessions"), "sid", r.s("sid"));
		if (se == null || !r.login().get("user_id").equals(se.get("user_id"))) throw new Fail(1, "充电记录不存在");
		return se;
	}

	static Object start(Req r) throws Fail {
		Map<String, Object> u = r.login();
		if (r.i("type", 0) == 1) {
			Map<String, Object> se = mySession(r);
			// 桩已响应：开始计量
			if ("starting".equals(se.get("state"))) {
				se.put("state", "charging");
				se.put("start", System.currentTimeMillis() / 1000.0);
			}
			return map("state", "ended".equals(se.get("state")) ? 5 : 0, "sid", se.get("sid"), "msg", "");
		}
		Map<String, Object> p = pileBy("pile_id", r.s("pile_id"));
		if (p == null) throw new Fail(1, "电桩不存在");
		// 企业用户可同时在多个桩充电
		if (num(u.get("user_type")) == 0 && session(u) != null) throw new Fail(1, "您有正在进行的充电，请先结束");
		if (unpaid(u) != null) throw new Fail(1, "您有未支付的充电账单，请先支付");
		Map<String, Object> s = stationOf(p);
		int st = num(p.get("state"));
		int state = num(s.get("is_network")) != 1 ? 7 : st == 1 ? 1 : st == 3 ? 3 : st == 5 ? 1000
				: num(u.get("credit")) == 0 && num(u.get("deposit")) < num(data.get("deposit")) ? -12 : 2;
		if (state != 2) return map("state", state, "msg", "");
		String sid = "S" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		list("sessions").add(map("sid", sid, "user_id", u.get("user_id"), "pile_id", p.get("pile_id"), "state", "starting",
				"soc0", 20 + RND.nextInt(21), "begin", now()));
		p.put("state", 1);
		return map("state", 2, "sid", sid, "msg", "正在启动");
	}

	/** Pile power in kW. */
	static double power(Map<String, Object> se) {
		return dbl(pileBy("pile_id", se.get("pile_id")).get("power"));
	}

	static double elapsed(Map<String, Object> se) {
		if (se.get("start") == null) return 0;
		double end = se.get("end") != null ? dbl(se.get("end")) : System.currentTimeMillis() / 1000.0;
		// 充满（soc 100）即停止计量
		return Math.min(end - dbl(se.get("start")), (100 - num(se.get("soc0"))) / 100.0 * BATTERY / power(se) * 3600);
	}

	static double kwh(Map<String, Object> se) {
		return power(se) * elapsed(se) / 3600;
	}

	static int soc(Map<String, Object> se) {
		return Math.min(100, num(se.get("soc0")) + (int) (kwh(se) / BATTERY * 100));
	}

	static int volt(Map<String, Object> se) {
		return power(se) > 7 ? 380 + soc(se) : 220;
	}

	/** Electricity and service money of a session by price period, each at its own price. */
	static Map<String, double[]> parts(Map<String, Object> se) {
		Map<String, Object> s = stationOf(pileBy("pile_id", se.get("pile_id")));
		Map<String, double[]> m = new LinkedHashMap<>();
		double t0 = se.get("start") == null ? 0 : dbl(se.get("start")), el = elapsed(se), kw = power(se);
		for (double t = 0; t < el; t += 60) {
			double h = Math.min(60, el - t) / 3600 * kw;
			Map<String, Object> per = StationApi.period(s, (long) (t0 + t));
			double[] c = m.computeIfAbsent((String) per.get("parttime"), k -> new double[] { 0, 0, dbl(per.get("elec")) + dbl(per.get("serv")) });
			c[0] += h * dbl(per.get("elec"));
			c[1] += h * dbl(per.get("serv"));
		}
		return m;
	}

	static double[] cost(Map<String, Object> se) {
		double[] c = new double[2];
		for (double[] p : parts(se).values()) {
			c[0] += p[0];
			c[1] += p[1];
		}
		return c;
	}

	static Map<String, Object> progress(Map<String, Object> se) {
		double[] c = cost(se);
		boolean ended = "ended".equals(se.get("state"));
		if (!ended && soc(se) >= 100 && se.get("start") != null) {
			end(se);
			ended = true;
		}
		double el = elapsed(se), kw = power(se);
		double restH = (100 - soc(se)) / 100.0 * BATTERY / kw;
		return map("status", ended ? 2 : 1, "msg", "", "sid", se.get("sid"), "soc", soc(se), "money", money(billed(c)),
				"electory", money(kwh(se)), "current", ended ? "0" : money(kw * 1000 / volt(se)), "voltage", "" + volt(se),
				"time", (long) el, "rest_time", ended ? "0" : "" + Math.round(restH * 60), "start_time", "" + (long) dbl(se.getOrDefault("start", 0)),
				"end_time", ended ? "" + (long) dbl(se.get("end")) : "");
	}

	/** What a bill charges for a cost: its electricity and its service money, each rounded to the fen. */
	static double billed(double[] c) {
		return Math.round(c[0] * 100) / 100.0 + Math.round(c[1] * 100) / 100.0;
	}

	/** Ends a session: the pile is free again and an unpaid bill is made. */
	static void end(Map<String, Object> se) {
		double now = System.currentTimeMillis() / 1000.0;
		if (se.get("start") == null) se.put("start", now);
		se.put("end", Math.min(now, dbl(se.get("start")) + elapsed(se)));
		double[] c = cost(se);
		se.put("state", "ended");
		Map<String, Object> p = pileBy("pile_id", se.get("pile_id"));
		p.put("state", 2);
		List<Map<String, Object>> bs = list("bills");
		String id = "" + nextId(bs, "bill_id");
		Map<String, Object> b = map("bill_id", id, "user_id", se.get("user_id"), "station_id", stationOf(p).get("station_id"), "pile_id", p.get("pile_id"),
				"sid", se.get("sid"), "start", (long) dbl(se.get("start")), "end", (long) dbl(se.get("end")),
				"electory", Math.round(kwh(se) * 100) / 100.0, "elec_money", Math.round(c[0] * 100) / 100.0,
				"serv_money", Math.round(c[1] * 100) / 100.0, "status", 1);
		bs.add(b);
		se.put("bill_id", id);
		List<Object> desc = new ArrayList<>();
		for (Map.Entry<String, double[]> e : parts(se).entrySet())
			desc.add(map("time_used", e.getKey(), "money", Math.round((e.getValue()[0] + e.getValue()[1]) * 100) / 100.0,
					"time_price", money(e.getValue()[2]) + "元/度"));
		b.put("price_desc", desc);
		UserApi.message(find(list("users"), "user_id", se.get("user_id")), "3", "充电已结束",
				"本次充电" + money(kwh(se)) + "度，费用" + money(due(b)) + "元，请及时支付。", "");
	}

	// ---- bills ----

	/** A user's bills, newest first. */
	static List<Map<String, Object>> bills(Map<String, Object> u) {
		List<Map<String, Object>> l = mine(u, "bills");
		l.sort((a, b) -> Long.compare(((Number) b.get("start")).longValue(), ((Number) a.get("start")).longValue()));
		return l;
	}

	static List<Map<String, Object>> mine(Map<String, Object> u, String k) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> m : list(k)) if (u.get("user_id").equals(m.get("user_id"))) l.add(m);
		return l;
	}

	static Map<String, Object> unpaid(Map<String, Object> u) {
		for (Map<String, Object> b : mine(u, "bills")) if (num(b.get("status")) == 1) return b;
		return null;
	}

	static double total(Map<String, Object> b) {
		return dbl(b.get("elec_money")) + dbl(b.get("serv_money"));
	}

	/** What a bill asks to pay: at a group station its energy at the group prices, each part rounded to the fen as the bill is; else its total. */
	static double due(Map<String, Object> b) {
		Map<String, Object> s = find(list("stations"), "station_id", b.get("station_id"));
		if (num(s.get("is_group")) != 1) return total(b);
		double e = dbl(b.get("electory"));
		return billed(new double[] { e * dbl(s.get("group_elect_price")), e * dbl(s.get("group_service_price")) });
	}

	static Map<String, Object> myBill(Req r) throws Fail {
		Map<String, Object> b = find(list("bills"), "bill_id", r.s("bill_id"));
		if (b == null || !r.login().get("user_id").equals(b.get("user_id"))) throw new Fail(1, "账单不存在");
		return b;
	}

	/** A bill as RecordListModel.BillInfo reads it. */
	static Map<String, Object> bill(Map<String, Object> b) {
		Map<String, Object> s = find(list("stations"), "station_id", b.get("station_id")), carr = StationApi.carrier(s.get("carrier_id"));
		long start = ((Number) b.get("start")).longValue(), end = ((Number) b.get("end")).longValue();
		int status = num(b.get("status"));
		Map<String, Object> c = find(list("complains"), "bill_id", b.get("bill_id"));
		Object desc = b.get("price_desc");
		double due = due(b);
		if (desc == null) desc = List.of(map("time_used", "", "money", total(b), "time_price", ""));
		// to_pay：自营运营商（is_selfuse 1）的账单在App内支付为0，其他运营商收费的账单到运营商H5支付为1
		return map("bill_id", b.get("bill_id"), "bill_snum", "YD" + fmt("yyyyMMdd", start) + b.get("bill_id"),
				"pile_id", b.get("pile_id"), "sid", b.get("sid"), "session_id", b.get("sid"), "title", s.get("title"), "station_pic", "",
				"money", money(total(b)), "date", start, "cost_time", end - start, "electory", money(dbl(b.get("electory"))),
				"status", status, "to_pay", num(carr.get("is_selfuse")) == 1 ? 0 : 1, "is_comment", num(b.get("is_comment")), "is_complain", c == null ? 0 : 1,
				"is_complain_finish", c != null && num(c.get("status")) >= 3 ? 2 : 0, "is_group", num(s.get("is_group")), "group_money", money(due),
				"group_sale_money", money(total(b) - due), "price_desc", desc,
				"carrierName", carr.get("carr_name"), "carrier_id", s.get("carrier_id"), "carrier_icon", "", "payType", num(b.get("payType")));
	}

	/** 运营商的H5收银页（/record/thirdpayurl 指向它）：账单和应付金额，付款交给支付宝App，这里不会变为已支付。 */
	static String payPage(Req r) {
		Map<String, Object> b = find(list("bills"), "bill_id", r.s("bill_id"));
		String body = b == null ? "账单不存在" : num(b.get("status")) == 2 ? "账单已支付" : null;
		if (body == null) {
			Map<String, Object> s = find(list("stations"), "station_id", b.get("station_id"));
			body = StationApi.carrier(s.get("carrier_id")).get("carr_name") + " 充电账单 " + b.get("bill_id") + "<br>应付 " + money(due(b))
					+ " 元<br><a href=\"alipays://platformapi/startapp?saId=10000007&bill_id=" + b.get("bill_id") + "\">支付宝支付</a>";
		}
		return "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>" + body + "</body></html>";
	}

	/** A bill as the invoice lists read it, at what it asks to pay. */
	static Map<String, Object> billItem(Map<String, Object> b) {
		Map<String, Object> m = bill(b);
		return map("bill_id", m.get("bill_id"), "title", m.get("title"), "carrierName", m.get("carrierName"), "carrier_icon", "",
				"create_time", m.get("date"), "electory", m.get("electory"), "cost_time", m.get("cost_time"), "money", m.get("group_money"));
	}

	/** A user's transactions: paid bills, appeals (11 处理中, 12 退款, 13 已沟通) and the kept deposit ones, newest first. */
	static List<Map<String, Object>> trades(Map<String, Object> u) {
		List<Map<String, Object>> l = new ArrayList<>(list(u, "trades"));
		for (Map<String, Object> b : mine(u, "bills")) if (num(b.get("status")) == 2) l.add(trade(b, 2, b.get("end")));
		for (Map<String, Object> c : mine(u, "complains"))
			l.add(trade(find(list("bills"), "bill_id", c.get("bill_id")), new int[] { 11, 11, 11, 12, 13 }[num(c.get("status"))], c.get("create_time")));
		l.sort((a, b) -> Long.compare(((Number) b.get("date")).longValue(), ((Number) a.get("date")).longValue()));
		return l;
	}

	/** A bill's transaction message, at what the bill asks to pay, with what the bill detail shows. */
	static Map<String, Object> trade(Map<String, Object> b, int status, Object date) {
		Map<String, Object> m = bill(b);
		return map("status", status, "bill_id", m.get("bill_id"), "title", m.get("title"), "date", date, "payType", m.get("payType"),
				"money", m.get("group_money"), "electory", m.get("electory"), "cost_time", m.get("cost_time"), "reason", "",
				"bill_snum", m.get("bill_snum"), "carrierName", m.get("carrierName"), "is_complain", m.get("is_complain"),
				"is_complain_finish", m.get("is_complain_finish"), "price_desc", m.get("price_desc"));
	}

	/** Adds a transaction message (TransactionMessageModel) for a user. */
	static void trade(Map<String, Object> u, int status, String title, double money, String reason) {
		list(u, "trades").add(0, map("status", status, "bill_id", "", "title", title, "date", now(), "payType", 0,
				"money", money(money), "electory", "", "cost_time", 0, "reason", reason));
	}

	// ---- payment orders ----

	/** 下单：billType 1 缴纳保证金，2 支付账单（orderNo为账单sid）；type 1 百度钱包签约。 */
	static Object order(Req r) throws Fail {
		Map<String, Object> u = r.login();
		int type = r.i("type", 0);
		if (type != 1 && (type < 4 || type > 6)) throw new Fail(1, "不支持的支付方式");
		if ("2".equals(r.s("billType"))) {
			Map<String, Object> b = find(list("bills"), "sid", r.s("orderNo"));
			if (b == null || !u.get("user_id").equals(b.get("user_id"))) throw new Fail(1, "账单不存在");
			if (num(b.get("status")) == 2) throw new Fail(1, "账单已支付");
			return newOrder(u, type, "bill:" + b.get("bill_id"), "" + Math.round(due(b) * 100));
		}
		if (type == 1) return newOrder(u, type, "contract", "0");
		int need = num(UserApi.wallet(u).get("assure_money"));
		if (need <= 0) throw new Fail(1, "保证金已缴纳");
		return newOrder(u, type, "deposit", "" + need);
	}

	static Map<String, Object> newOrder(Map<String, Object> u, int type, String what, String cents) {
		List<Map<String, Object>> os = list("orders");
		String no = "P" + fmt("yyyyMMddHHmmss", now()) + (os.size() + 1);
		String nonce = UUID.randomUUID().toString().replace("-", "");
		String ts = "" + now();
		// 订单待外部支付机构确认，不会自动变为已支付
		os.add(map("order_no", no, "user_id", u.get("user_id"), "type", type, "for", what, "money", cents, "paid", 0));
		return map("order_no", no, "money", cents, "create_time", now(), "prepayid", type == 5 ? "wx" + no : "", "noncestr", nonce,
				"timestamp", ts, "sign", md5(no + nonce + ts), "tn", type == 6 ? no : "", "type", type);
	}

	static Map<String, Object> swap(Map<String, Object> u) {
		String ts = "" + System.currentTimeMillis();
		String d = Base64.getUrlEncoder().encodeToString(Json.write(map("phone", u.get("phone"), "uid", u.get("user_id"))).getBytes(StandardCharsets.UTF_8));
		return map("operatorId", "10000001", "timestamp", ts, "data", d, "sign", md5(d + ts));
	}

	static String md5(String s) {
		try {
			byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, h));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- invoices ----

	static Object receipt(Req r) throws Fail {
		Map<String, Object> u = r.login();
		String type = r.s("type");
		if (!"1".equals(type) && !"2".equals(type)) throw new Fail(1, "请选择发票类型");
		// 个人发票可不填抬头
		String company = r.s("company").trim();
		double sum = 0;
		List<Map<String, Object>> bs = new ArrayList<>();
		for (String id : r.need("billids", "开票账单").split(",")) {
			Map<String, Object> b = find(list("bills"), "bill_id", id.trim());
			if (b == null || !u.get("user_id").equals(b.get("user_id")) || num(b.get("status")) != 2 || b.get("receipt_id") != null)
				throw new Fail(1, "账单" + id + "不能开票");
			bs.add(b);
			sum += due(b);
		}
		Map<String, Object> inv = obj("invoice");
		if (sum < num(inv.get("lowestmoney"))) throw new Fail(1, "开票金额需满" + inv.get("lowestmoney") + "元");
		Map<String, Object> c = map("receipt_id", "" + nextId(list("receipts"), "receipt_id"), "user_id", u.get("user_id"), "type", type,
				"billids", r.s("billids"), "company", company, "duty_nums", r.s("duty_nums"), "money", Math.round(sum * 100) / 100.0,
				"telephone", r.s("telephone"), "mail", r.s("mail"), "create_time", now(), "state", 0, "postage", 0,
				"user_man", "", "province", "", "city", "", "district", "", "address", "");
		if ("1".equals(type)) {
			if (!r.s("mail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1, "邮箱格式不正确");
		} else {
			c.put("user_man", r.need("user_man", "收件人"));
			c.put("address", r.need("address", "详细地址"));
			for (String k : new String[] { "province", "city", "district" }) c.put(k, r.s(k));
			c.put("postage", sum >= num(inv.get("postmoney")) ? 0 : inv.get("postage"));
		}
		list("receipts").add(c);
		for (Map<String, Object> b : bs) b.put("receipt_id", c.get("receipt_id"));
		UserApi.message(u, "4", "发票申请已提交", "您申请的" + money(sum) + "元发票正在审核。", (String) c.get("receipt_id"));
		return null;
	}

	/** 开票说明（/app/receipt）：receipt 的规则，金额取自数据文件的 invoice。 */
	static String receiptPage() {
		Map<String, Object> inv = obj("invoice");
		return html("开票说明", "<ol><li>已支付且未开过发票的充电账单可以开票，多张账单可合开一张发票。</li>"
				+ "<li>开票金额需满" + inv.get("lowestmoney") + "元。</li>"
				+ "<li>抬头：个人发票可不填抬头；单位发票填写单位名称和税号。</li>"
				+ "<li>电子发票：填写正确的邮箱，发票发送到该邮箱，之后可重新发送到其他邮箱。</li>"
				+ "<li>纸质发票：填写收件人和详细地址；开票金额满" + inv.get("postmoney") + "元包邮，不满收取邮费" + inv.get("postage") + "元。</li></ol>");
	}

	static Map<String, Object> myReceipt(Req r) throws Fail {
		Map<String, Object> c = find(list("receipts"), "receipt_id", r.s("receipt_id"));
		if (c == null || !r.login().get("user_id").equals(c.get("user_id"))) throw new Fail(1, "发票不存在");
		return c;
	}
}
