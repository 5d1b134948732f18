/*
 * A serializable news entry with title, abstract, image and detail links, and a time kept as an
 * unparsed string.
 */
package com.obdavel.xianyidian.model.params;

import java.io.Serializable;

/**
 * 政策法规/行业资讯的一条新闻
 */
public class PolicyLegislationListItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String article_abstract; // 摘要
    public String image_url;
    public String detail_url;
    public String time;
}
