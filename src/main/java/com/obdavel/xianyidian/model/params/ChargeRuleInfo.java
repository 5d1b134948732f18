/*
 * Holds the charge rule the server sends for one pile and session: site, operator and pile ids,
 * current SOC, unit electricity and service prices, start time and a list of time-band prices.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.ArrayList;

public class ChargeRuleInfo extends BaseData{

	private static final long serialVersionUID = -1315871461478634108L;

	public String site_name;
	public String sitepic;
	public String time_elect;
	public int soc;//"剩余soc",d
	public float elec_price;
	public float serv_price;
	public int carr_id;
	public String carr_name;
	public int park_id;
	public String pile_id;
	public int is_downline;
	public String sid;
	public int  is_selfuse;//是否自营(1自营，2非自营)d
	public long start_charge_time;//"开始充电时间",ts
	/**
	 * Per-band prices as ElecPrices entries, held in addition to the single elec_price and
	 * serv_price values above.
	 */
	public ArrayList<ElecPrices> elect_prices;
}
