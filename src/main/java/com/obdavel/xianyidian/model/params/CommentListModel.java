/*
 * A network payload of station comments, each a serializable record of text, score, time, author
 * names, pile and avatar.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 站点评论列表
 */
public class CommentListModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<CommentInfo> comment;

    public static class CommentInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        public String comment;
        public int score;
        public String public_time;
        /**
         * Split on commas to get the individual tags, so "a,b" gives two.
         */
        public String tag;       // 标签，逗号分隔
        public String nick_name;
        public String showname;
        public String pile_id;
        public String head;
    }
}
