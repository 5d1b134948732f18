package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

public class SubmitInvoiceLoader extends HttpLoader<BaseData> {
	
	/**
	 * @param type		发票类型，为"2"时附带收件信息
	 * @param m_idstr	订单ID集合
	 * @param company	公司名称
	 * @param duty_num	纳税人识别号
	 * @param total_fee	发票总金额
	 * @param receive_name	收件人名称
	 * @param mobile	手机号
	 * @param pro		省
	 * @param city		市
	 * @param county	区
	 * @param address	详细地址
	 * @param mail		邮箱
	 */
	public SubmitInvoiceLoader(String type, String company, String duty_num,
			float total_fee, String m_idstr, String receive_name, String mobile,
			String pro, String city, String county, String address, String mail) {

		// The argument order is type, company, duty_num, total_fee, m_idstr, which differs from
		// the list above. Several keys differ from the parameter names: m_idstr is billids, mobile
		// is telephone, county is district.
		addRequestParams("type", type);
		addRequestParams("billids", m_idstr);
		addRequestParams("company", company);
		addRequestParams("duty_nums", duty_num);
		// Float text form, e.g. 12.5f gives "12.5", and values from 1e7 up use exponent form such
		// as "1.0E7".
		addRequestParams("money", "" + total_fee);
		addRequestParams("mail", mail);
		addRequestParams("telephone", mobile);
		// The literal-first equals also handles a null type, which adds no address fields.
		if("2".equals(type)){
			addRequestParams("user_man", receive_name);
			addRequestParams("province", pro);
			addRequestParams("city", city);
			addRequestParams("district", county);
			addRequestParams("address", address);
		}
	}


	@Override
	public String getApiUrl() {
		return "/record/receipt";
	}

	@Override
	protected boolean isPost() {
		return true;
	}


}
