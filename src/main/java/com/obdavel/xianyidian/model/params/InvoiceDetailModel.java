package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * Detail of one invoice request; postage and state hold small int codes, not booleans.
 */
public class InvoiceDetailModel extends BaseData {

    //user_man:,   //姓名	s
    public String user_man;
    //company:,	//公司名称	s
    public String company;
    //create_time:,	//申请时间	s
    public String create_time;
    //telephone:,	//联系方式	s
    public String telephone;
    //duty_nums:,	//发票抬头	s
    public String duty_nums;
    //nums:,	//发票份数	d
    public int nums;
    //mail:,	//发送地址	s
    public String mail;
    //type:,	//发送类型	s
    public String type;
    //address:,	//地址详情	s
    public String address;
    //service_phone:,	//客服电话	s
    public String service_phone;
    //postage:,	//是否包邮	d		1包邮，2到付
    public int postage;
    //province:,	//省	s
    public String province;
    //city:,	//市	s
    public String city;
    //district:,	//区	s
    public String district;
    //receipt_id:,	//发票id
    public String receipt_id;
    // money:,	//金额	f
    public double money;
    //state:,	//状	d		0：未开1.已开
    public int state;
    //state_time:,	//状态时间	s
    public String state_time;
    //express_nums:,	//运单号
    public String express_nums;
    
}
