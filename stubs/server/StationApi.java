package server;

import static server.ApiServer.*;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend (see ApiServer): stations, piles, carriers, comments and the
 * discover/service pages' lists, from data.json; favourites, comments and reports are kept.
 * Pile states: 1 charging, 2 free, 3 fault, 5 offline.
 */
class StationApi {

	static void register() {
		on("/station/list", r -> {
			int v = num(data.get("station_version"));
			List<Object> l = new ArrayList<>();
			// 客户端已是最新版本时不再下发全量站点
			if (r.i("version", 0) < v) for (Map<String, Object> s : list("stations")) l.add(station(s, r.user(), false));
			return map("version", v, "site_lists", l);
		});
		on("/station/detail", r -> station(station(r), r.user(), true));
		on("/station/batchinfo", r -> {
			// data是站点数组：客户端（StationSearchManager、StationMapModelImpl）都从解析失败的原始JSON里取data[0]
			List<Object> l = new ArrayList<>();
			for (String id : r.s("station_ids").split(",")) {
				Map<String, Object> s = find(list("stations"), "station_id", id.trim());
				if (s != null) l.add(station(s, r.user(), false));
			}
			if (l.isEmpty()) throw new Fail(1, "站点不存在");
			return l;
		});
		on("/station/nearsite", r -> {
			List<Map<String, Object>> l = new ArrayList<>();
			double lng = r.d("lng", 0), lat = r.d("lat", 0);
			for (Map<String, Object> s : list("stations")) if (dist(s, lng, lat) <= 30) l.add(s);
			l.sort(Comparator.comparingDouble(s -> dist(s, lng, lat)));
			return map("lists", near(l, lng, lat));
		});
		on("/station/nearsitefilter", StationApi::filter);
		on("/station/piles", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> p : list(station(r), "piles")) {
				Map<String, Object> u = ChargeApi.userOn(p);
				l.add(map("pile_id", p.get("pile_id"), "pile_no", p.get("pile_no"), "inter_type", p.get("inter_type"),
						"state", p.get("state"), "soc", ChargeApi.socOn(p), "movecar_phone", u == null ? "" : u.get("movecar_phone")));
			}
			return map("piles", l);
		});
		on("/station/collect", r -> {
			List<Object> favs = favs(r.login());
			String id = (String) station(r).get("station_id");
			if (favs.contains(id)) throw new Fail(1, "已收藏过该站点");
			favs.add(0, id);
			return null;
		});
		on("/station/cancelcollect", r -> {
			if (!favs(r.login()).remove(r.s("station_id"))) throw new Fail(1, "未收藏该站点");
			return null;
		});
		on("/station/collectlist", r -> {
			List<Object> l = new ArrayList<>();
			for (Object id : favs(r.login())) {
				Map<String, Object> s = find(list("stations"), "station_id", id);
				if (s == null) continue;
				int[] c = counts(s);
				l.add(map("station_id", id, "title", s.get("title"), "carrier_id", s.get("carrier_id"), "fast_num", c[0],
						"slow_num", c[1], "open_time", s.get("open_time"), "is_ground", s.get("is_ground"), "pics", s.get("pics"),
						"free_state", map("free_quick_num", c[2], "free_slow_num", c[3])));
			}
			return map("info", page(l, r));
		});
		on("/carr/info", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> c : list("carriers"))
				l.add(map("carr_id", c.get("carr_id"), "carr_name", c.get("carr_name"), "icon_dim", "", "icon_light", "", "is_swap", c.get("is_swap")));
			return map("lists", l);
		});
		on("/carr/active", r -> {
			// 支持扫码充电（联网）的运营商
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> c : list("carriers")) {
				for (Map<String, Object> s : list("stations")) {
					if (num(s.get("is_network")) == 1 && String.valueOf(s.get("carrier_id")).equals(c.get("carr_id"))) {
						l.add(map("carr_name", c.get("carr_name"), "icon_light", ""));
						break;
					}
				}
			}
			return map("lists", l);
		});
		on("/platform/carinfo", r -> data.get("platform"));
		on("/platform/pileinfo", r -> pileinfo());
		on("/comment/tags", r -> {
			Set<Object> all = new LinkedHashSet<>();
			List<Object> info = new ArrayList<>();
			for (Object g : (List<?>) data.get("tags")) {
				all.addAll((List<?>) g);
				info.add(map("tags", g));
			}
			return map("tags", new ArrayList<>(all), "taginfo", info);
		});
		on("/comment/list", r -> {
			String id = (String) station(r).get("station_id");
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> c : comments()) {
				if (!id.equals(c.get("station_id"))) continue;
				// 评论列表（CommentListAdapter）按秒数解析发布时间，站点详情里的评论是“10:05 09-25”的文字
				Map<String, Object> m = comment(c);
				m.put("public_time", "" + ((Number) c.get("time")).longValue());
				l.add(m);
			}
			return map("comment", page(l, r));
		});
		on("/comment/mycomment", r -> {
			Object uid = r.login().get("user_id");
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> c : comments()) {
				if (!uid.equals(c.get("user_id"))) continue;
				Map<String, Object> s = find(list("stations"), "station_id", c.get("station_id"));
				Map<String, Object> p = find(list(s, "piles"), "pile_id", c.get("pile_id"));
				l.add(map("type", 1, "site_id", s.get("station_id"), "site_name", s.get("title"), "site_pic", "",
						"pile_no", p == null ? "" : p.get("pile_no"), "pile_type", p == null ? 0 : num(p.get("inter_type")) == 1 ? 1 : 2,
						"score", c.get("score"), "com_label", c.get("tag"), "comment", c.get("comment"),
						"create_time", "" + c.get("time"), "up", 0, "down", 0, "url", new ArrayList<>()));
			}
			return map("lists", page(l, r));
		});
		on("/comment/publish", StationApi::publish);
		on("/report/assetpiles", r -> {
			Map<String, Object> s = station(r);
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> p : list(s, "piles")) l.add(asset(s, p));
			return map("lists", l);
		});
		on("/report/deletepile", r -> {
			r.login();
			Map<String, Object> s = station(r);
			Map<String, Object> p = find(list(s, "piles"), "pile_id", r.s("pile_id"));
			if (p == null) throw new Fail(1, "该站点没有这个电桩");
			if (ChargeApi.userOn(p) != null) throw new Fail(1, "电桩正在充电，不能删除");
			list(s, "piles").remove(p);
			data.put("station_version", num(data.get("station_version")) + 1);
			return asset(s, p);
		});
		on("/report/station", r -> {
			Map<String, Object> u = r.login();
			if (r.s("name").trim().isEmpty() || r.s("address").trim().isEmpty()) throw new Fail(1, "请填写站点名称和地址");
			Map<String, Object> rep = map("user_id", u.get("user_id"), "type", r.i("type", 7), "state", 0, "latitude", r.d("latitude", 0),
					"longitude", r.d("longitude", 0), "name", r.s("name"), "address", r.s("address"), "is_ground", r.s("is_ground"),
					"fast_num", r.s("fast_num"), "slow_num", r.s("slow_num"), "open_time", r.s("open_time"),
					"park_price", r.s("park_price"), "company", r.s("company"), "images", r.s("images"), "time", now());
			list("reports").add(rep);
			return rep;
		});
		on("/report/pileimg", r -> {
			r.login();
			List<String> urls = store(r);
			if (urls.isEmpty()) throw new Fail(1, "请选择图片");
			return map("url", urls.get(0));
		});
		on("/app/activities", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> b : list("banners")) {
				if (num(b.get("type")) == r.i("type", -1) && Long.parseLong((String) b.get("start_time")) <= now()) {
					Map<String, Object> m = map();
					m.putAll(b);
					m.put("details", link((String) b.get("details")));
					m.put("banurl", picture("banner", b));
					l.add(m);
				}
			}
			return map("lists", l);
		});
		on("/app/thirdtools", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> t : list("tools")) l.add(map("name", t.get("name"), "icon", picture("tool", t), "link", link((String) t.get("link"))));
			return map("lists", l);
		});
		on("/discover/policylist", r -> {
			List<Map<String, Object>> l = new ArrayList<>();
			for (Map<String, Object> n : list("news")) {
				if (num(n.get("type")) != r.i("type", 1)) continue;
				Map<String, Object> m = map();
				m.putAll(n);
				m.put("detail_url", link((String) n.get("detail_url")));
				l.add(m);
			}
			l.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
			return map("lists", page(l, r));
		});
		on("/discover/riders", r -> {
			List<Map<String, Object>> l = new ArrayList<>();
			for (Map<String, Object> a : list("riders")) {
				long end = ((Number) a.get("end_time")).longValue();
				l.add(map("title", a.get("title"), "banurl", picture("rider", a), "details", link((String) a.get("details")),
						"start_time", a.get("start_time"), "end_time", end, "state", end > now() ? 1 : 0));
			}
			l.sort((a, b) -> Long.compare(((Number) b.get("start_time")).longValue(), ((Number) a.get("start_time")).longValue()));
			return map("lists", page(l, r));
		});
		on("/eclub/list", r -> {
			String kw = r.s("keyword").trim(), area = r.s("area").trim();
			int tab = r.i("tab", 0);
			List<?> tabs = (List<?>) data.get("eclub_tabs");
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> v : list("villages")) {
				if (!kw.isEmpty() && !(v.get("village") + " " + v.get("property")).contains(kw)) continue;
				if (!area.isEmpty() && !area.equals(v.get("area"))) continue;
				if (tab > 0 && tab <= tabs.size() && !((List<?>) v.get("quality")).contains(tabs.get(tab - 1))) continue;
				l.add(v);
			}
			return map("lists", page(l, r));
		});
		on("/build/desirelist", r -> {
			int n = 0;
			for (Map<String, Object> d : list("desires")) n += num(d.get("nums"));
			return map("nums", "" + n, "lists", list("desires"));
		});
		on("/build/apply", StationApi::apply);
		on("/build/applyrecord", r -> {
			Object uid = r.login().get("user_id");
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> a : list("applies")) {
				if (!uid.equals(a.get("user_id"))) continue;
				l.add(0, map("community_detail", a.get("address"), "latitude", a.get("latitude"), "longitude", a.get("longitude"),
						"create_time", a.get("time"), "type", a.get("type"), "state", a.get("state")));
			}
			return map("lists", page(l, r));
		});
	}

	/** The station named by station_id; an unknown one answers ret 1. */
	static Map<String, Object> station(Req r) throws Fail {
		Map<String, Object> s = find(list("stations"), "station_id", r.s("station_id"));
		if (s == null) throw new Fail(1, "站点不存在");
		return s;
	}

	/** An article of the data file (the links /app/article?id= of banners, news, messages and notices) as a page. */
	static String article(Req r) {
		Map<String, Object> a = find(list("articles"), "id", r.s("id"));
		if (a == null) return html("文章不存在", "");
		return textPage(a.get("title"), a.get("text"));
	}

	/** The page a link of the data file names (a banner's or rider's activity, a tool, a fixed page such as 关于我们), or null. */
	static String linkPage(Req r, String path) {
		String link = path + (r.s("id").isEmpty() ? "" : "?id=" + r.s("id"));
		for (String[] k : new String[][] {{"banners", "details", "title"}, {"riders", "details", "title"}, {"tools", "link", "name"}, {"pages", "path", "title"}}) {
			Map<String, Object> e = find(list(k[0]), k[1], link);
			if (e != null) return textPage(e.get(k[2]), e.get("text"));
		}
		return null;
	}

	/** The platform's charging figures: stations, piles, carriers, swap stations, free piles. */
	static Map<String, Object> pileinfo() {
		int piles = 0, quick = 0, free = 0, swap = 0;
		Set<Object> carrs = new LinkedHashSet<>();
		for (Map<String, Object> s : list("stations")) {
			int[] c = counts(s);
			piles += c[0] + c[1];
			quick += c[0];
			free += c[2] + c[3];
			carrs.add(s.get("carrier_id"));
			if (String.valueOf(s.get("type")).contains("104")) swap++;
		}
		Map<String, Object> pf = obj("platform");
		return map("site_nums", list("stations").size(), "pile_nums", piles, "quick_pile_nums", quick,
				"slow_pile_nums", piles - quick, "carr_nums", carrs.size(), "swap", "" + swap, "cd_pile_num", "" + free,
				"ad_pile_num", pf.get("ad_pile_num"));
	}

	/** A page of a title and a text, a paragraph a line. */
	static String textPage(Object title, Object text) {
		return html((String) title, "<p>" + ((String) text).replace("\n", "</p><p>") + "</p>");
	}

	/** Home's 车辆数据 / 充电设施数据 page: the figures /platform/carinfo or /platform/pileinfo answer, for a phone /platform/check allows. */
	static String platformPage(Req r, boolean car) {
		if (UserApi.user(r.s("phone")) == null) return html("不是平台用户", "");
		Map<String, Object> m = car ? obj("platform") : pileinfo();
		String[] rows = car ? new String[] {"车企", "vehicle_org", "家", "车型", "vehicle_model", "款", "车辆", "vehicle", "辆"}
				: new String[] {"运营商", "carr_nums", "家", "充电站", "site_nums", "座", "充电桩", "pile_nums", "个", "空闲桩", "cd_pile_num", "个",
						"广告位桩", "ad_pile_num", "个", "换电站", "swap", "座"};
		StringBuilder b = new StringBuilder("<table>");
		for (int i = 0; i < rows.length; i += 3) b.append("<tr><td>").append(rows[i]).append("</td><td>").append(m.get(rows[i + 1])).append(rows[i + 2]).append("</td></tr>");
		return html(car ? "车辆数据" : "充电设施数据", b + "</table>");
	}

	/** An entry's plain picture in its data-file colour (a banner's, tool's or rider's), named by its place in the list. */
	static String picture(String kind, Map<String, Object> e) {
		return UserApi.picture(kind + (list(kind + "s").indexOf(e) + 1) + ".png", Integer.parseInt((String) e.get("color"), 16));
	}

	/** A relative link of the data file made absolute on this server. */
	static String link(String l) {
		return l != null && l.startsWith("/") ? base + l : l;
	}

	@SuppressWarnings("unchecked")
	static List<Object> favs(Map<String, Object> u) {
		return (List<Object>) (List<?>) list(u, "favs");
	}

	static List<Map<String, Object>> comments() {
		return list("comments");
	}

	/** fast, slow, free fast, free slow, charging, online piles */
	static int[] counts(Map<String, Object> s) {
		int[] c = new int[6];
		for (Map<String, Object> p : list(s, "piles")) {
			boolean slow = num(p.get("inter_type")) == 1;
			int st = num(p.get("state"));
			c[slow ? 1 : 0]++;
			if (st == 2) c[slow ? 3 : 2]++;
			if (st == 1) c[4]++;
			if (st != 5) c[5]++;
		}
		return c;
	}

	/** Price period of a station's tariff at the given time (seconds). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> period(Map<String, Object> s, long t) {
		Calendar c = Calendar.getInstance(TZ);
		c.setTimeInMillis(t * 1000);
		String hm = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		List<Map<String, Object>> ps = tariff(s);
		for (Map<String, Object> p : ps) {
			String[] se = ((String) p.get("parttime")).split("-");
			if (hm.compareTo(se[0]) >= 0 && hm.compareTo(se[1]) < 0) return p;
		}
		return ps.get(ps.size() - 1);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> tariff(Map<String, Object> s) {
		return (List<Map<String, Object>>) ((Map<String, Object>) data.get("tariffs")).get(s.get("tariff"));
	}

	static List<Object> elecPrices(Map<String, Object> s) {
		List<Map<String, Object>> ps = tariff(s);
		List<Object> items = new ArrayList<>();
		for (Map<String, Object> p : ps)
			items.add(map("parttime", p.get("parttime"), "elect_money", money(dbl(p.get("elec")) + dbl(p.get("serv")))));
		List<Object> l = new ArrayList<>();
		l.add(map("section", ps.size() > 1 ? "分时电价（电费+服务费）" : "全天", "items", items));
		return l;
	}

	static Map<String, Object> carrier(Object id) {
		return find(list("carriers"), "carr_id", id);
	}

	/** The station's mean comment score in half stars (0..10), as the app's StarView counts it. */
	static double score(Object stationId) {
		double sum = 0;
		int n = 0;
		for (Map<String, Object> c : comments()) {
			if (stationId.equals(c.get("station_id"))) {
				sum += num(c.get("score"));
				n++;
			}
		}
		return n == 0 ? 0 : Math.round(sum * 2 / n * 10) / 10.0;
	}

	/** A station as StationDetailModel reads it. */
	static Map<String, Object> station(Map<String, Object> s, Map<String, Object> user, boolean detail) {
		int[] c = counts(s);
		Map<String, Object> p = period(s, now()), carr = carrier(s.get("carrier_id"));
		double e = dbl(p.get("elec")), v = dbl(p.get("serv"));
		Map<String, Object> m = map("station_id", s.get("station_id"), "title", s.get("title"), "carrier_id", s.get("carrier_id"),
				"geo", map("latitude", s.get("latitude"), "longitude", s.get("longitude"), "location", s.get("location")),
				"open_time", s.get("open_time"), "is_ground", s.get("is_ground"), "is_guobiao", 1, "total_num", c[0] + c[1],
				"quick_num", c[0], "slow_num", c[1], "fast_num", c[0], "fast_available", c[2], "slow_available", c[3],
				"free_pile_num", c[2] + c[3], "hasFast", c[0] > 0 ? 1 : 0, "hasSlow", c[1] > 0 ? 1 : 0,
				"is_network", s.get("is_network"), "is_online", c[5] > 0 ? 1 : 0, "is_public", 1, "type", s.get("type"),
				"special_type", s.get("special_type"), "carrier_name", carr.get("carr_name"), "carr_phone", carr.get("phone"),
				"province", obj("city").get("province"), "pay_model", s.get("pay_model"), "pay_model_desc", "",
				"elec_price", e, "elect_price", e, "serv_price", v, "time_price", money(e + v), "service_price", money(v),
				"elect_prices", elecPrices(s), "score", score(s.get("station_id")), "park_free", s.get("park_free"),
				"park_expense", s.get("park_expense"), "remark", s.get("remark"), "pics", s.get("pics"), "banner", "",
				"op_state", "", "isdemoStation", 0, "is_group", 0,
				"is_collected", user != null && favs(user).contains(s.get("station_id")) ? 1 : 0);
		// 站点自己的标记（演示站、运营状态、对外开放、国标、支付方式说明、群充）取自数据文件，没有的取上面的值
		for (String k : new String[] {"isdemoStation", "stationPirce", "op_state", "is_public", "is_guobiao", "pay_model_desc", "is_group"})
			if (s.containsKey(k)) m.put(k, s.get(k));
		if (num(m.get("isdemoStation")) == 1) {
			m.put("s_quickNum", c[0]);
			m.put("s_slowNum", c[1]);
			m.put("s_freeQuicknum", c[2]);
			m.put("s_freeSlownum", c[3]);
		}
		if (num(m.get("is_group")) == 1) {
			double ge = dbl(s.get("group_elect_price")), gs = dbl(s.get("group_service_price"));
			m.put("group_elect_price", money(ge));
			m.put("group_service_price", money(gs));
			m.put("group_time_price", money(ge + gs));
		}
		if (detail) {
			List<Object> cs = new ArrayList<>();
			for (Map<String, Object> cm : comments()) if (s.get("station_id").equals(cm.get("station_id")) && cs.size() < 3) cs.add(comment(cm));
			m.put("comment", cs);
			m.put("report", new ArrayList<>());
		}
		return m;
	}

	static Map<String, Object> comment(Map<String, Object> c) {
		Map<String, Object> s = find(list("stations"), "station_id", c.get("station_id"));
		Map<String, Object> p = find(list(s, "piles"), "pile_id", c.get("pile_id"));
		String nick = (String) c.get("nick_name");
		return map("comment", c.get("comment"), "score", c.get("score"), "tag", c.get("tag"), "nick_name", nick,
				"showname", "1".equals(c.get("anonymous")) ? "匿名用户" : nick, "pile_id", c.get("pile_id"),
				"pile_name", p == null ? "" : p.get("pile_no"), "head", "",
				"public_time", fmt("HH:mm MM-dd", ((Number) c.get("time")).longValue()));
	}

	/** Distance in km between a station and a point. */
	static double dist(Map<String, Object> s, double lng, double lat) {
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(dbl(s.get("latitude")));
		double dLa = la2 - la1, dLo = Math.toRadians(dbl(s.get("longitude")) - lng);
		double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	static List<Object> near(List<Map<String, Object>> l, double lng, double lat) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> s : l) {
			int[] c = counts(s);
			Map<String, Object> p = period(s, now()), carr = carrier(s.get("carrier_id"));
			out.add(map("site_id", s.get("station_id"), "site_name", s.get("title"), "type", s.get("type"),
					"longitude", s.get("longitude"), "latitude", s.get("latitude"), "distance", Math.round(dist(s, lng, lat) * 100) / 100.0,
					"free_num", c[2] + c[3], "quick_num", c[0], "slow_num", c[1], "work_num", c[4], "score", score(s.get("station_id")),
					"carrier_name", carr.get("carr_name"), "carr_id", s.get("carrier_id"), "sitepics", "", "open_time", s.get("open_time"),
					"pay_model", s.get("pay_model"), "carrier_icon", "", "elect_index", money(dbl(p.get("elec")) + dbl(p.get("serv"))),
					"is_online", "" + (c[5] > 0 ? 1 : 0), "is_network", "" + s.get("is_network"), "location", s.get("location"),
					"is_ground", s.get("is_ground")));
		}
		return out;
	}

	/** Nearby list with the map screen's filters, sorted by distance (sort_type 0) or price (1). */
	static Object filter(Req r) {
		double lng = r.d("lng", 0), lat = r.d("lat", 0);
		double clng = r.d("center_lng", lng), clat = r.d("center_lat", lat);
		int ground = r.i("is_ground", 0);
		List<String> carrs = new ArrayList<>();
		for (String id : r.s("carr_ids").split(",")) if (!id.trim().isEmpty()) carrs.add(id.trim());
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> s : list("stations")) {
			int[] c = counts(s);
			int g = num(s.get("is_ground"));
			if (r.i("is_network", 0) == 1 && num(s.get("is_network")) != 1) continue;
			if (r.i("is_free", 0) == 1 && c[2] + c[3] == 0) continue;
			boolean fast = r.i("is_fast", 0) == 1, slow = r.i("is_slow", 0) == 1;
			if ((fast || slow) && !(fast && c[0] > 0 || slow && c[1] > 0)) continue;
			if (ground != 0 && (g & ground) == 0) continue;
			if (!carrs.isEmpty() && !carrs.contains(String.valueOf(s.get("carrier_id")))) continue;
			if (!special(r.s("special_type"), (String) s.get("special_type"))) continue;
			l.add(s);
		}
		if (r.i("sort_type", 0) == 1) l.sort(Comparator.comparingDouble(s -> {
			Map<String, Object> p = period(s, now());
			return dbl(p.get("elec")) + dbl(p.get("serv"));
		}));
		else l.sort(Comparator.comparingDouble(s -> dist(s, clng, clat)));
		return map("lists", near(page(l, r), lng, lat));
	}

	/** special_type filter "a_b_c[,a_b_c...]": a station passes one pattern; 0 matches anything. */
	static boolean special(String want, String has) {
		if (want.isEmpty() || "0_0_0".equals(want)) return true;
		String[] h = (has == null ? "0_0_0" : has).split("_");
		for (String pat : want.split(",")) {
			String[] w = pat.split("_");
			boolean ok = true;
			for (int i = 0; i < w.length && i < h.length; i++) if (!"0".equals(w[i]) && !w[i].equals(h[i])) ok = false;
			if (ok) return true;
		}
		return false;
	}

	static Object publish(Req r) throws Fail {
		Map<String, Object> u = r.login();
		int score = r.i("score", 0);
		if (score < 1 || score > 5) throw new Fail(1, "请为站点评分");
		if (r.s("comment").trim().isEmpty() && r.s("tag").trim().isEmpty()) throw new Fail(1, "请填写评价内容");
		String stationId = r.s("station_id"), pileId = r.s("pile_id");
		Map<String, Object> bill = null;
		if (!r.s("bill_id").isEmpty()) {
			bill = find(list("bills"), "bill_id", r.s("bill_id"));
			if (bill == null || !u.get("user_id").equals(bill.get("user_id"))) throw new Fail(1, "账单不存在");
			if (num(bill.get("is_comment")) == 1) throw new Fail(1, "该账单已评价");
		}
		if (stationId.isEmpty()) {
			for (Map<String, Object> s : list("stations")) if (find(list(s, "piles"), "pile_id", pileId) != null) stationId = (String) s.get("station_id");
		}
		if (find(list("stations"), "station_id", stationId) == null) throw new Fail(1, "站点不存在");
		comments().add(0, map("id", "" + nextId(comments(), "id"), "station_id", stationId, "user_id", u.get("user_id"),
				"nick_name", u.get("nick"), "anonymous", r.s("anonymous"), "score", score, "tag", r.s("tag"), "comment", r.s("comment"),
				"time", now(), "pile_id", pileId, "bill_id", r.s("bill_id"), "session_id", r.s("session_id")));
		if (bill != null) bill.put("is_comment", 1);
		return null;
	}

	static Map<String, Object> asset(Map<String, Object> s, Map<String, Object> p) {
		return map("station_id", num(s.get("station_id")), "pile_id", p.get("pile_id"), "repile_id", 0,
				"pile_no", p.get("pile_no"), "inter_type", p.get("inter_type"));
	}

	/** 申请建桩：新意向点（带地址）或参与已有意向点（apply_id），手机号要有下发的验证码。 */
	static Object apply(Req r) throws Fail {
		Map<String, Object> u = r.login();
		String tel = r.need("tel", "手机号"), name = r.need("name", "姓名");
		UserApi.useCode(tel, r.s("code"));
		List<Map<String, Object>> ds = list("desires");
		Map<String, Object> d = find(ds, "id", r.s("apply_id"));
		if (d == null) {
			String addr = r.need("address", "详细地址");
			d = map("id", nextId(ds, "id"), "latitude", r.d("lat", 0), "longitude", r.d("lng", 0), "address", r.s("city") + addr, "nums", 0);
			ds.add(d);
		}
		d.put("nums", num(d.get("nums")) + 1);
		list("applies").add(map("user_id", u.get("user_id"), "apply_id", d.get("id"), "name", name, "tel", tel,
				"type", r.i("type", 0), "company_type", r.s("company_type"), "address", d.get("address"),
				"latitude", d.get("latitude"), "longitude", d.get("longitude"), "time", now(), "state", 0));
		return map("nums", "" + d.get("nums"), "apply_id", d.get("id"));
	}
}
