/*
 * Checks whether the runtime permissions for a feature type are already granted and, if not, shows
 * a dialog that cannot be cancelled and whose confirm button starts the system permission request.
 * All state is held in static fields. A getInstance overload stores the context, type and
 * callbacks. hasPermissions then fills the permission list and hint from the type, and the dialog
 * and the request callbacks read those fields later. A later getInstance call therefore overwrites
 * what a still-open dialog will use.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obdavel.common.lib.permission.AndPermission;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

public class PermissionTipDialog extends DialogFragment {
    private static String[] PERMISSIONS;
    private static Context mContext;
    private static PermissionType type;
    private static PermissionGrantedEvent mEvent;
    private static PermissionDeniedEvent mEvent2;
    private static String hint = "";

    /**
     * Sets both callbacks and then delegates. The denied callback takes the place of the toast
     * that is otherwise shown on denial.
     */
    public static void getInstance(Context context, FragmentManager fragmentManager, PermissionType mType, PermissionGrantedEvent event, PermissionDeniedEvent event2) {
        mEvent = event;
        mEvent2 = event2;
        getInstance(context, fragmentManager, mType);
    }

    /**
     * Clears the denied callback so that one left by an earlier call is not fired. Denial then
     * shows the hint as a toast.
     */
    public static void getInstance(Context context, FragmentManager fragmentManager, PermissionType mType, PermissionGrantedEvent event) {
        mEvent = event;
        mEvent2 = null;
        getInstance(context, fragmentManager, mType);
    }

    /**
     * Leaves mEvent and mEvent2 as earlier calls set them. When every listed permission is already
     * held, the granted callback runs at once and no dialog is shown.
     */
    public static void getInstance(Context context, FragmentManager fragmentManager, PermissionType mType) {
        mContext = context;
        type = mType;
        if (hasPermissions()) {
            if (mEvent != null) {
                mEvent.onGranted();
            }
        } else {
            PermissionTipDialog dialog = new PermissionTipDialog();
            // Back press and outside touches cannot close it, so only the two buttons dismiss it.
            dialog.setCancelable(false);
            dialog.show(fragmentManager, "PermissionTipDialog");
        }
    }

    /**
     * Sets hint and PERMISSIONS as side effects for the dialog and openPermission to use. CAMERA
     * yields one permission and LOCATION yields three, and all of them must be held for true. A
     * type that matches no branch leaves both fields as the previous call set them.
     */
    private static boolean hasPermissions() {
        if (type == PermissionType.LOCATION) {
            hint = "未开启定位和设备信息权限，无法正常使用地图和定位功能！";
            PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else if (type == PermissionType.CAMERA) {
            hint = "未开启拍照权限，无法正常使用拍照功能！";
            PERMISSIONS = new String[]{Manifest.permission.CAMERA};
        } else if (type == PermissionType.CALL) {
            hint = "未开启电话权限，无法正常使用拨打电话功能！";
            PERMISSIONS = new String[]{Manifest.permission.CALL_PHONE};
        } else if (type == PermissionType.FILE) {
            hint = "未开启文件权限，无法正常使用文件读取功能！";
            PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return AndPermission.hasPermissions(mContext, PERMISSIONS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_permission_tips, null);
        LinearLayout ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
        LinearLayout ll_device_info = (LinearLayout) view.findViewById(R.id.ll_device_info);
        LinearLayout ll_camera = (LinearLayout) view.findViewById(R.id.ll_camera);
        LinearLayout ll_call = (LinearLayout) view.findViewById(R.id.ll_call);
        LinearLayout ll_file = (LinearLayout) view.findViewById(R.id.ll_file);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // Cancel only dismisses, and neither callback runs.
        btn_cancel.setOnClickListener(v -> {
            dismiss();
        });
        // Makes visible the explanation rows that match the type. LOCATION turns on two rows,
        // matching its location and phone-state permissions.
        if (type == PermissionType.LOCATION) {
            ll_location.setVisibility(View.VISIBLE);
            ll_device_info.setVisibility(View.VISIBLE);
        } else if (type == PermissionType.CAMERA) {
            ll_camera.setVisibility(View.VISIBLE);
        } else if (type == PermissionType.CALL) {
            ll_call.setVisibility(View.VISIBLE);
        } else if (type == PermissionType.FILE) {
            ll_file.setVisibility(View.VISIBLE);
        }
        // The request starts before the dismiss. Its callbacks read only static fields, so they do
        // not depend on this fragment still being shown.
        bt_ok.setOnClickListener(view1 -> {
            openPermission();
            dismiss();
        });
        builder.setView(view);
        return builder.create();
    }

    /**
     * Requests the permissions chosen by the last hasPermissions call. It uses the stored static
     * context, not this fragment's activity.
     */
    private void openPermission() {
        AndPermission
                .with(mContext)
                .runtime()
                .permission(PERMISSIONS)
                .onGranted(data -> {
                    if (mEvent != null) {
                        mEvent.onGranted();
                    }
                })
                .onDenied(data -> {
                    if (mEvent2 != null) {
                        mEvent2.onDenied();
                    } else {
                        ToastUtil.show(hint);
                    }
                })
                .start();
    }

    public interface PermissionGrantedEvent {
        public void onGranted();
    }

    public interface PermissionDeniedEvent {
        public void onDenied();
    }

}
