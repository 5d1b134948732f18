/*
 * Posts a receipt id and a mail address to /record/resendemail. Both are fixed at construction.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 重新发送电子发票/充电清单到邮箱
 */
public class ResendEmailLoader extends HttpLoader<BaseData> {

    public ResendEmailLoader(String receipt_id, String mail) {
        addRequestParams("receipt_id", receipt_id);
        // The address is sent as entered, with no format check.
        addRequestParams("mail", mail);
    }

    @Override
    public String getApiUrl() {
        return "/record/resendemail";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
