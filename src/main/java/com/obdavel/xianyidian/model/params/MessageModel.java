/*
 * The same model serves as one message and, through lists, as the message list; create_time is a
 * string of seconds and must be parsed before use.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 消息中心的一条消息；列表接口的lists中每项也是本类型
 */
public class MessageModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public String type;        // 消息类型，4为开票通知
    public String title;
    public String info;
    public String img_url;
    public String url;
    public String create_time; // 秒
    public String receipt_id;
    public List<MessageModel> lists;
}
