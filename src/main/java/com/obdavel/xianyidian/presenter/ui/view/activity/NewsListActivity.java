/*
 * Screen that inflates only the news-list layout and adds nothing to the base activity's view
 * binding.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.os.Bundle;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

@ContentView(value = R.layout.activity_news_list)
public class NewsListActivity extends BaseActivity {

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }
}
