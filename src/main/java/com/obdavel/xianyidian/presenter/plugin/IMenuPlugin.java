/*
 * Defines what a menu plugin supplies: a Fragment to display, a way to receive Bundle messages and
 * switch plugins, and back and key-event handling.
 */
package com.obdavel.xianyidian.presenter.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

public interface IMenuPlugin {

    void sendMessage(Bundle bundle);

    Fragment obtainFragment();

    void switchPlugin();

    boolean canBack();

    boolean onKeyDown(int keyCode, KeyEvent event);

}
