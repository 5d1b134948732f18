/*
 * Base fragment that calls preBindView, inflates its view from the ContentView annotation or
 * getLayoutRes, then binds it with ButterKnife through onBindView. It also offers a reused bottom
 * toast, a centered custom toast and a login prompt that opens the login screen.
 */
package com.obdavel.xianyidian.presenter.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.presenter.navigation.Navigator;

public class BaseFragment extends Fragment {

    private View mRootView;

    /**
     * Created in onCreate from getContext and used in place of the inflater that onCreateView
     * receives.
     */
    private LayoutInflater mInflater;

    private Toast mToast;

    /**
     * Built once from custom_toast; toastContentTv holds its text view so later calls only swap
     * the text.
     */
    private Toast mCustomToast;

    private TextView toastContentTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so overrides must not touch views.
        preBindView(savedInstanceState);

        // The annotation takes priority; otherwise getLayoutRes is used, whose default of 0 is not
        // a valid layout, so a subclass must supply one or the other.
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            // Passing the container with false gives the root correct layout params while leaving
            // attachment to the fragment manager.
            mRootView = mInflater.inflate(contentView.value(), container, false);
        } else {
            mRootView = mInflater.inflate(getLayoutRes(), container, false);
        }

        onBindView(savedInstanceState);

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*********************************************
     * NOTES:用户切换操作
     ***********************************************/
    public void onLogin() {
        Logger.debug("User login.");
    }

    public void onLogout() {
        Logger.debug("User logout.");
    }


    protected int getLayoutRes() {
        return 0;
    }

    protected void preBindView(Bundle savedInstanceState) {

    }

    protected void onBindView(Bundle savedInstanceState) {
        injectView();
    }

    protected void injectView() {
        ButterKnife.bind(this, mRootView);
    }


    /*********************************************
     * NOTES:Toast相关操作
     ***********************************************/
    protected void showToast(String context) {
        showToast(context, Gravity.BOTTOM);
    }

    protected void showToast(@StringRes int resId) {
        showToast(resId, Gravity.BOTTOM);
    }

    /**
     * Built once with empty text; each call sets gravity, keeps the current offsets, then replaces
     * the text.
     */
    protected void showToast(String context, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), "", Toast.LENGTH_LONG);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setGravity(gravity, mToast.getXOffset(), mToast.getYOffset());
        mToast.setText(context);
        mToast.show();
    }

    protected void showToast(@StringRes int resId, int gravity) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), "", Toast.LENGTH_LONG);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setGravity(gravity, mToast.getXOffset(), mToast.getYOffset());
        mToast.setText(resId);
        mToast.show();
    }

    /**
     * Always centered and short, unlike showToast; only the first call inflates the layout.
     */
    protected void showComingSoonToast(String message) {
        if (mCustomToast == null) {
            View rootView = View.inflate(getContext(), R.layout.custom_toast, null);
            toastContentTv = rootView.findViewById(R.id.tv_content);

            mCustomToast = new Toast(getContext());
            mCustomToast.setDuration(Toast.LENGTH_SHORT);
            mCustomToast.setGravity(Gravity.CENTER, 0, 0);
            mCustomToast.setView(rootView);
        }
        toastContentTv.setText(message);
        mCustomToast.show();
    }

    /*********************************************
     * NOTES:AlertDialog相关操作
     ***********************************************/
    private AlertView loginDialog;

    public void showLoginDialog() {
        // The one-element array lets the anonymous listener reach the dialog built in the same
        // statement. It is filled before show, so it is set before any click can arrive.
        final AlertView[] dialogHolder = new AlertView[1];
        loginDialog = new AlertView("请您先进行登录", null, "我知道了", null,
                null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                dialogHolder[0].dismiss();
                // Clears loginDialog only if a later call has not already replaced it.
                if (loginDialog == dialogHolder[0]) {
                    loginDialog = null;
                }
                Navigator.navigateToLogin(getActivity());
            }
        });
        dialogHolder[0] = loginDialog;
        loginDialog.show();
    }


    /**
     * Returns the cached login state; when it is false it also shows the login prompt.
     */
    public boolean verifyIsLogin() {
        boolean isLogined = UserCache.getInstance().isLogined();

        if (!isLogined) {
            showLoginDialog();
        }

        return isLogined;
    }


}
