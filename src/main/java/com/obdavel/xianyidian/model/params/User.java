package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the logged-in user returned by the server: identity, third-party login ids, account flags,
 * balance and credit, auth token, bill totals, cars, home and work addresses, and wallet.
 * getCookie builds a cookie string from the token and user id. The nested Authinfo and Billinfo
 * classes hold the token data and the bill summary.
 */
public class User extends BaseData {
	private static final long serialVersionUID = 2865456985057597349L;

	public String user_id;
	public String phone;
	public int user_type;
	public String head;
	public String nick;
	public String syn_login_script;
	public String wx_openid;
	public String qq_openid;
	public String weibo_openid;
	public String fwc_openid;
	public int can_refund; // 是否可以进行退款（1可以，0不可以）
	public int type;// 是否为运营商(1为运营商)
	public String telephone;// 手机号码
	public int is_report; // 举报
	public int white_user;   //是否是白名单用户 1设为白名单，0不是白名单
	public String state;
	public String ucenter_id;
	public String create_time;
	public int credit; // 我的积分（单位元）
	/**
	 * A long, while wallet_money is an int; bal_time records the time of the last balance query.
	 */
	public long balance;
	public long bal_time; // 上一次查询时间(unix_时间戳)
	public int is_white;
	public int has_contract_no;
	/**
	 * Must be set for getCookie to return a value.
	 */
	public Authinfo authinfo;
	public Billinfo bill_sum;
	public int has_debt;
	public String movecar_phone;
	public int default_pay;
	public int wallet_money;
	public int mychart;
	/**
	 * Entries use the car model from MyCarListModel.
	 */
	public List<MyCarListModel.MyCarModel> mycar;
	public String address; // 联系人家庭地址（详细地址）
	public String company; // 联系人公司详细地址（详细地址） 
	public String group_name; // 团队id字段，关联team表team字段
	public double home_lon; // 联系人家庭地址经度（经纬度）
	public double home_lat; // 联系人家庭地址纬度（经纬度）
	public double company_lon; // 联系人公司地址经度（经纬度）
	public double company_lat; // 联系人公司地址纬度（经纬度）
	
	public WalletModel wallet;// 钱包
	
	public int coupon_show; // 是否显示优惠券，0表示不显示，1表示显示

	/**
	 * Returns null when authinfo is null. Otherwise, with token "abc" and user_id "42", it returns
	 * "token=abc;uid=42". A null token or user_id shows up as the text "null", and the uid comes
	 * from user_id, not from authinfo.uid.
	 */
	public String getCookie(){
		String authStr = null;
		if(authinfo != null) {
			String token = "token=" + authinfo.token + ";";
			String uid = "uid=" + user_id;
			authStr = token + uid;
		}
		return authStr;
	}

	/**
	 * Token data: the token itself, its expiry as a string, and a uid that getCookie does not use.
	 */
	public static class Authinfo implements Serializable {

		private static final long serialVersionUID = -7589547136865809136L;
		public String token;
		public String expire;
		public String uid;
		/**
		 * The printed text includes the full token.
		 */
		@Override
		public String toString() {
			return "Authinfo{" +
					"token='" + token + '\'' +
					", expire='" + expire + '\'' +
					", uid='" + uid + '\'' +
					'}';
		}
	}

	/**
	 * Bill totals: a bill count, money and energy sums as strings, and total time as an int.
	 */
	public static class Billinfo implements Serializable {

		private static final long serialVersionUID = 7676595933276300523L;
		public int count;
		public String sum_money;
		public String sum_elect;
		public int sum_time;
		@Override
		public String toString() {
			return "Billinfo{" +
					"count=" + count +
					", sum_money='" + sum_money + '\'' +
					", sum_elect='" + sum_elect + '\'' +
					", sum_time=" + sum_time +
					'}';
		}
	}

	/**
	 * Prints every field except coupon_show. authinfo is printed through its own toString, so the
	 * token appears in the output.
	 */
	@Override
	public String toString() {
		return "User{" +
				"user_id='" + user_id + '\'' +
				", user_type=" + user_type +
				", phone='" + phone + '\'' +
				", head='" + head + '\'' +
				", nick='" + nick + '\'' +
				", has_contract_no=" + has_contract_no +
				", syn_login_script='" + syn_login_script + '\'' +
				", authinfo=" + authinfo +
				", bill_sum=" + bill_sum +
				", has_debt=" + has_debt +
				", movecar_phone='" + movecar_phone + '\'' +
				", default_pay=" + default_pay +
				", wx_openid='" + wx_openid + '\'' +
				", qq_openid='" + qq_openid + '\'' +
				", weibo_openid='" + weibo_openid + '\'' +
				", fwc_openid='" + fwc_openid + '\'' +
				", type=" + type +
				", telephone='" + telephone + '\'' +
				", state='" + state + '\'' +
				", ucenter_id='" + ucenter_id + '\'' +
				", create_time='" + create_time + '\'' +
				", credit=" + credit +
				", balance=" + balance +
				", bal_time=" + bal_time +
				", can_refund=" + can_refund +
				", is_white=" + is_white +
				", is_report=" + is_report +
				", white_user=" + white_user +
				", wallet_money=" + wallet_money +
				", mychart=" + mychart +
				", mycar=" + mycar +
				", address='" + address + '\'' +
				", company='" + company + '\'' +
				", group_name='" + group_name + '\'' +
				", home_lon=" + home_lon +
				", home_lat=" + home_lat +
				", company_lon=" + company_lon +
				", company_lat=" + company_lat +
				", wallet=" + wallet +
				'}';
	}
}
