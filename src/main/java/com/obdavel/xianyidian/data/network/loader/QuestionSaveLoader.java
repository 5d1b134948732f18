/*
 * Posts a feedback entry to /question/save. The constructor sets the title, then one of two
 * methods adds the body. addPileQuestParams is for a pile fault: it takes a pile code and an image
 * string the caller has already joined. addOtherQuestParams is for other issues and joins an image
 * list itself.
 */
package com.obdavel.xianyidian.data.network.loader;

import android.text.TextUtils;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

import java.util.List;

/**
 * 问题反馈：充电桩故障或其他问题
 */
public class QuestionSaveLoader extends HttpLoader<BaseData> {

    public QuestionSaveLoader(String title) {
        addRequestParams("title", title);
    }

    /**
     * 充电桩故障
     *
     * @param images    图片地址，逗号分隔
     * @param pile_code 桩编码
     */
    public void addPileQuestParams(String type, String desc, String images, String pile_code) {
        addRequestParams("type", type);
        addRequestParams("desc", desc);
        addRequestParams("images", images);
        addRequestParams("pile_code", pile_code);
    }

    /**
     * 其他问题，images为已上传图片的地址
     */
    public void addOtherQuestParams(String type, String desc, List<String> images) {
        addRequestParams("type", type);
        addRequestParams("desc", desc);
        // TextUtils.join puts commas only between items. So ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg", and an empty list gives "".
        addRequestParams("images", images == null ? "" : TextUtils.join(",", images));
    }

    @Override
    public String getApiUrl() {
        return "/question/save";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
