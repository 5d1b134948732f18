/*
 * Posts a bill id to /record/repay. Unlike most loaders here, it registers the result listener in
 * its constructor.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;

/**
 * 用余额支付欠费账单
 */
public class RecordRepayLoader extends HttpLoader<BaseData> {

    public RecordRepayLoader(String bill_id, LoaderListener<BaseData> listener) {
        addRequestParams("bill_id", bill_id);
        // The listener is stored through setLoadListener, so callers need not set it separately.
        setLoadListener(listener);
    }

    @Override
    public String getApiUrl() {
        return "/record/repay";
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
