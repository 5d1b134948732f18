/*
 * A network payload of the user's own comments, each a serializable record covering site, pile,
 * score, labels, text, vote counts and image URLs.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<MyCommentInfo> lists;

    public static class MyCommentInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public int type;             // 1站点评论
        public String site_id;
        public String site_name;
        public String site_pic;
        public String pile_no;
        public int pile_type;        // 1慢桩，2快桩
        public int score;
        public String com_label;     // 标签，逗号分隔
        public String comment;
        public String create_time;   // 秒
        public int up;
        public int down;
        /**
         * Declared as ArrayList rather than List, so whatever assigns it must provide that
         * concrete type.
         */
        public ArrayList<String> url; // 评论图片
    }
}
