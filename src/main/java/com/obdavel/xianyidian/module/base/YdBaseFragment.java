/*
 * Base fragment that holds a title and an icon id set through its setters, along with a visibility
 * flag that mirrors setUserVisibleHint. It offers empty hooks, onShow, onHide, onLoadData,
 * onReload and handleKeyDown, for subclasses to override. showLoginRequiredAlert shows a
 * one-button alert that dismisses itself and opens the login screen.
 */
package com.obdavel.xianyidian.module.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.presenter.navigation.Navigator;

/**
 * Fragment 基础类
 */

public class YdBaseFragment extends Fragment {

    //标题
    private String title;

    //图标
    private int iconId;

    //是否可见
    private boolean userVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is read back after super stores the hint, so userVisible always matches
        // getUserVisibleHint.
        if (getUserVisibleHint()) {
            //Fragment可见
            userVisible = true;
        } else {
            //Fragment不可见
            userVisible = false;
        }
    }

    public void onReload() {

    }


    //显示登录提示框的AlertDialog
    private AlertView loginAlert;

    /**
     * 显示需要登录的提示
     *
     */
    public void showLoginRequiredAlert() {
        // The click handler dismisses the alert held in loginAlert, clears the field and navigates
        // to login from the host activity. Each call replaces the field with a new alert.
        loginAlert = new AlertView("请您先进行登录", null, "我知道了", null, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                loginAlert.dismiss();
                loginAlert = null;
                Navigator.navigateToLogin(getActivity());
            }
        });
        loginAlert.show();
    }


    /**
     * 处理键盘事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returning false marks the key event as not consumed; subclasses return true to consume
        // it.
        return false;
    }

}
