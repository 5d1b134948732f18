/*
 * Shows a static help screen: it sets the help layout and the title "帮助" inside the base layout,
 * which useBaseLayout enables.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.os.Bundle;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.base.YdBaseActivity;

public class HelpActivity extends YdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTopTitle("帮助");
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }
}
