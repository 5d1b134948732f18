/*
 * A network payload of notice messages, each a serializable record of title, body, link URL and a
 * creation time given as a string of seconds.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 通知消息
 */
public class NoticeMessagesModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<NoticeMsg> lists;

    public static class NoticeMsg implements Serializable {

        private static final long serialVersionUID = 1L;
        public String title;
        public String info;
        public String url;
        public String create_time; // 秒
    }
}
