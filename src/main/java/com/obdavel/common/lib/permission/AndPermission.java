/*
 * Runtime permission request assembled by chained setters and run by start(). When every
 * permission is already held, or the context is not a FragmentActivity, start reports at once.
 * Otherwise it adds a headless RequestFragment, which calls requestPermissions. When the result
 * arrives, the fragment removes itself and calls dispatch. dispatch re-checks every permission and
 * calls onGranted or onDenied.
 */
package com.obdavel.common.lib.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：with(context).runtime().permission(...).onGranted(...).onDenied(...).start()
 * 全部已授权时直接回调 onGranted；否则经一个无界面的 Fragment 申请，结果返回后回调
 */
public class AndPermission {

    private static final int REQUEST_CODE = 0x2b;
    private static final String TAG = "AndPermission.Request";

    private final Context mContext;
    /**
     * Empty by default, so start without permission() reports granted with an empty list.
     */
    private String[] mPermissions = new String[0];
    private Action mGranted;
    private Action mDenied;

    private AndPermission(Context context) {
        mContext = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    /**
     * 是否已获得全部权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    /**
     * Returns this unchanged, letting it sit in the call chain.
     */
    public AndPermission runtime() {
        return this;
    }

    public AndPermission permission(String[] permissions) {
        mPermissions = permissions;
        return this;
    }

    public AndPermission onGranted(Action granted) {
        mGranted = granted;
        return this;
    }

    public AndPermission onDenied(Action denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        // A plain Context can't show the request, so missing permissions go straight to onDenied.
        if (hasPermissions(mContext, mPermissions) || !(mContext instanceof FragmentActivity)) {
            dispatch();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mRequest = this;
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    private void dispatch() {
        // Re-checks the actual grant state rather than reading a result array, so both paths
        // follow one rule.
        List<String> denied = getDenied(mContext, mPermissions);
        if (denied.isEmpty()) {
            if (mGranted != null) {
                // onGranted receives every requested permission; onDenied receives only those
                // still missing.
                mGranted.onAction(Arrays.asList(mPermissions));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    private static List<String> getDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 权限结果回调，参数为授予或被拒的权限
     */
    public interface Action {
        void onAction(List<String> permissions);
    }

    /**
     * 发起申请并接收结果的无界面 Fragment
     */
    public static class RequestFragment extends Fragment {

        /**
         * Set by start before the fragment is added and never saved, so a recreated fragment sees
         * null.
         */
        private AndPermission mRequest;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mRequest == null) {
                // 界面重建后申请已失效
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Results arrive in onRequestPermissionsResult below, which dispatches whatever the
            // request code.
            requestPermissions(mRequest.mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Removed before dispatching, so the fragment does not outlive one request.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mRequest.dispatch();
        }
    }
}
