/*
 * Holds the full detail of one charging station on top of StationInfo: comments, pictures,
 * reports, prices, pile counts, group-buy prices and parking info. It also implements
 * ClusterItemSource, so a station can be placed on the map's cluster layer through getPoint. The
 * nested classes model comments, tags, time-band prices, reports, pile state counts and single
 * piles found in the same response.
 */
package com.obdavel.xianyidian.model.params;

import com.baidu.mapapi.model.LatLng;
import com.obdavel.business.map.clusterutil.model.ClusterItem;
import com.obdavel.business.map.clusterutil.geometry.ClusterItemBuilder;
import com.obdavel.business.map.clusterutil.index.ClusterItemManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationDetailModel extends StationInfo implements ClusterItemManager.ClusterItemSource {


	private static final long serialVersionUID = -3369132006623437837L;
	public List<CommentInfo> comment;
	public ArrayList<String> pics;
	public ArrayList<ReportInfo> report;
	public String banner;
	public String pay_model;
	public String pay_model_desc;
	/**
	 * Both elec_price and elect_price exist as separate floats, and each is filled only from its
	 * own JSON key.
	 */
	public float elec_price;
	//条形码扫码 设添加
	public int s_freeQuicknum;
	public int s_freeSlownum;
	public int s_quickNum;
	public int s_slowNum;
	public String special_type;

	public int isdemoStation;
	// 电桩数
	public int free_pile_num;
	public int fast_num;
	public int is_network;
	public float elect_price;
	public String time_price;
	public String service_price;
	public float time_elect;
	public String carr_phone;
	public String stationPirce;
	/**
	 * Per-band prices, in addition to the text fields time_price and service_price.
	 */
	public ArrayList<ElecPrices> elect_prices;
	public String op_state;
	public float score;
	public int hasFast;
	public int hasSlow;
	public String carrier_name;
	public String province;
	public String type;// 站点类型(1身份证2人脸识别3微信支付宝)
	public int is_public;
	/**
	 * Group-buy prices, as strings, which apply when is_group is set.
	 */
	public String group_time_price;
	public String group_service_price;
	public String group_elect_price;
	
	public int is_group;
	public int is_collected;
	public int is_online;
	public String remark;// 场站备注
	public int park_free;// 是否免费停车，1免费，其他为不免费
	public String park_expense;// 停车费用
	public float serv_price;
	
	/**
	 * A substring test, so any type string containing "104" counts, for example "3,104". type must
	 * be non-null, or this throws a NullPointerException.
	 */
	public boolean isChange() {
		return type.contains("104");// 类型中含有104时为换电场站
	}

	/**
	 * Builds a new ClusterItem on each call from the inherited geo position, passing latitude
	 * first to LatLng. geo must be set before the map asks for the point.
	 */
	@Override
	public ClusterItem getPoint() {
		ClusterItem item = new ClusterItemBuilder(1.0).position(new LatLng(geo.latitude, geo.longitude));
		return item;
	}


	public static class CommentInfo implements Serializable {
		private static final long serialVersionUID = -4718777089904275865L;
		public String comment;
		public float score;
		public String public_time;// 10:05 09-25
		public String tag;// 标签
		public String nick_name;
		public String pile_name;
		public String pile_id;
		public String showname;
		public String head;

	}


	public static class TagInfo implements Serializable {
		public String tagsname;
		public String tagsnum;
	}

	public static class SiteTagInfo implements Serializable {
		public String comid;
		public String tags;
		public float score;
		public long create_time;
		public int state;
	}

	/**
	 * One time band with its electricity price, both as strings.
	 */
	public static class ElecTimePrice implements Serializable {
		private static final long serialVersionUID = 1L;
		public String parttime;
		public String elect_money;
	}

	/**
	 * One user report on the station, with up and down vote counts, the author's name and avatar,
	 * its text and the pile number it concerns.
	 */
	public static class ReportInfo implements Serializable {

		public int down;
		public int up;
		public int type;
		public int is_super;
		public String report_id;
		public String name;
		public String head;
		public String text;
		public int upstate;
		public long create_time;
		public String othertitle;
		public String pile_no;

	}

	/**
	 * Groups quick and slow pile counts by state: fault, offline, broken off, idle, charging and
	 * unknown. Any group may be null if absent in the JSON.
	 */
	public static class PileState implements Serializable {
		private static final long serialVersionUID = 1L;
		public PileStateItem faule; // 故障
		public PileStateItem offline; // 脱机
		public PileStateItem downline; // 断线报废
		public PileStateItem ready; // 空闲
		public PileStateItem inuse; // 充电
		public PileStateItem unknown; // 未知
	}

	public static class PileStateItem implements Serializable {
		public int quick_num;
		public int slow_num;
	}

	/**
	 * One pile with its id, number, SOC, interface type and state code.
	 */
	public static class PileInfo implements Serializable {
		private static final long serialVersionUID = 4728562444254514922L;
		public String pile_id;
		public String pile_no;
		public int soc;
		public int inter_type;
		public int state;
		public String movecar_phone;
	}
}
