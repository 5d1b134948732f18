/*
 * Fetches, with no parameters, the comment tags, parsed as BaseModel of TagsInfoModel. isPost is
 * not overridden.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.TagsInfoModel;

/**
 * 评论标签
 */
public class GetTagsLoader extends HttpLoader<TagsInfoModel> {

    @Override
    public String getApiUrl() {
        return "/comment/tags";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<TagsInfoModel>>() {
        };
    }
}
