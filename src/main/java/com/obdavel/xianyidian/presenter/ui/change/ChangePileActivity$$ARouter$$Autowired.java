/*
 * Copies the intent's "URL" string extra into ChangePileActivity.mUrl when ARouter injects that
 * activity, before it loads its page.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class ChangePileActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        ChangePileActivity substitute = (ChangePileActivity)target;
        substitute.mUrl = substitute.getIntent().getStringExtra("URL");
    }
}
