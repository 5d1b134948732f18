/*
 * Holds comment tags in a recursive shape: each taginfo entry is itself a TagsInfoModel that uses
 * its own tags list.
 */
package com.obdavel.xianyidian.model.params;

import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 评论标签：taginfo按星级排列，每项的tags为该星级可选的标签
 */
public class TagsInfoModel extends BaseData {

    private static final long serialVersionUID = 1L;

    public List<String> tags;
    public List<TagsInfoModel> taginfo;
}
