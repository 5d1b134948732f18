/*
 * Turns push message JSON into dialogs, system notifications or a screen launch. onReceiveMessage
 * reads the numeric "type" field and calls one handler per type. Each handler re-parses the same
 * raw string and reads only its own section, such as activity_info or version_info. Each
 * notification is posted with a fixed tag and its type constant as the id, so a new push of one
 * kind replaces the earlier notification of that kind. JSON errors are printed and swallowed; in
 * the three handlers that read a title and text, a missing or broken section still posts a
 * notification, with an empty title and text.
 */
package com.obdavel.xianyidian.common.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.PileChargingData;
import com.obdavel.xianyidian.module.charge.state.ChargingManager;
import com.obdavel.xianyidian.module.mine.activity.ActivitiesActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽相关通用工具类<br>
 */
public class XGMessageUtil {

    /** 账单信息 */
    public static final int TYPE_BILL = 1;
    /** 活动信息 */
    public static final int TYPE_ACTIVITY = 2;
    /** 更新信息 */
    public static final int TYPE_UPDATE = 3;
    /** 普通推送 */
    public static final int TYPE_NORMAL = 4;
    /** 其他信息 */
    public static final int TYPE_OTHER = 5;

    /**
     * 按消息类型处理收到的推送消息<br>
     */
    public static void onReceiveMessage(Context context, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // isNull is true for a missing key as well as for a JSON null, so either case ends
            // handling with nothing shown.
            if (jsonObject.isNull("type")) {
                return;
            } else {
                // getString also accepts a JSON number, so "2" and 2 both work. Text that is not
                // an integer makes parseInt throw NumberFormatException, which the JSONException
                // catch below does not handle.
                int type = Integer.parseInt(jsonObject.getString("type"));
                // Types outside 1 to 5 fall through the switch and are ignored, as TYPE_OTHER is.
                switch (type) {
                    case TYPE_ACTIVITY:
                        handleActivities(context, content);
                        break;
                    case TYPE_BILL:
                        handleBill(context, content);
                        break;
                    case TYPE_UPDATE:
                        handleUpdate(context, content);
                        break;
                    case TYPE_NORMAL:
                        handleNormal(context, content);
                        break;
                    case TYPE_OTHER:
                        break;
                }
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 处理活动推送<br/>
     */
    private static void handleActivities(Context context, String content) {
        // When there is a current activity, the push becomes an in-app dialog over it; with none,
        // it becomes a system notification instead.
        Activity activity = ActivityHolderUtil.getInstance().getCurrentActivity();
        if (activity != null) {
            showActivitiesDialog(activity, content);
        } else {
            showActivitiesNotification(context, content);
        }
    }

    /**
     * 显示活动弹框<br/>
     */
    private static void showActivitiesDialog(final Context context, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Without activity_info nothing is shown, and no notification is posted in its place
            // either.
            if (jsonObject.has("activity_info")) {
                JSONObject activityInfoObject = jsonObject.getJSONObject("activity_info");
                String imgUrl = activityInfoObject.optString("img");
                final String jumpUrl = activityInfoObject.optString("href");
                // The image loads asynchronously, and the dialog appears only once loading
                // completes. A failed or cancelled load shows nothing, and a missing img gives
                // optString's empty string as the URL.
                ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // A completed load that returns a null bitmap also shows no dialog.
                        if (bitmap != null) {
                            DialogUtils.showActivitiesDialog(context, bitmap, jumpUrl);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 显示活动的Notification<br/>
     */
    private static void showActivitiesNotification(Context context, String content) {
        // Empty defaults keep the notification postable when activity_info is absent or the JSON
        // fails to parse.
        String title = "";
        String text = "";
        String jumpUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("activity_info")) {
                JSONObject activityInfoObject = jsonObject.getJSONObject("activity_info");
                title = activityInfoObject.optString("title");
                text = activityInfoObject.optString("content");
                jumpUrl = activityInfoObject.optString("href");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 点击通知打开活动页面
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(context, ActivitiesActivity.class);
        // The link is empty when activity_info lacked href or was absent.
        notificationIntent.putExtra("activities_url", jumpUrl);
        // FLAG_UPDATE_CURRENT matters because PendingIntent matching ignores extras. With request
        // code 0 and the same target, a later push would otherwise reuse the earlier intent and
        // open the earlier activities_url.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)//默认的通知图標
                .setContentIntent(contentIntent);
        Notification notifycation = mBuilder.getNotification();
        // Tag "activities" with id TYPE_ACTIVITY (2), so a later activity push replaces this
        // notification instead of adding another.
        mNotificationManager.notify("activities", TYPE_ACTIVITY, notifycation);
    }

    /**
     * 处理版本更新推送<br/>
     */
    private static void handleUpdate(Context context, String content) {
        String title = "";
        String text = "";
        String jumpUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("version_info")) {
                JSONObject activityInfoObject = jsonObject.getJSONObject("version_info");
                title = activityInfoObject.optString("title");
                text = activityInfoObject.optString("content");
                jumpUrl = activityInfoObject.optString("href");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 点击通知打开更新链接
        Uri uri = Uri.parse(jumpUrl);
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, uri);
        // No flag is passed here. Because the URI is part of PendingIntent matching, a different
        // link yields a different intent rather than a stale one.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent, 0);
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)//默认的通知图標
                .setContentIntent(contentIntent);
        Notification notifycation = mBuilder.getNotification();
        // Tag "update" with id TYPE_UPDATE keeps at most one update notification.
        mNotificationManager.notify("update", TYPE_UPDATE, notifycation);
    }

    /**
     * 处理普通推送<br/>
     */
    private static void handleNormal(Context context, String content) {
        // Reads activity_info, as the activity handler does, but ignores href.
        String title = "";
        String text = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("activity_info")) {
                JSONObject activityInfoObject = jsonObject.getJSONObject("activity_info");
                title = activityInfoObject.optString("title");
                text = activityInfoObject.optString("content");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 点击通知打开主页面
        Intent notificationIntent = new Intent(context, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent, 0);
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)//默认的通知图標
                .setContentIntent(contentIntent);
        Notification notifycation = mBuilder.getNotification();
        mNotificationManager.notify("normal", TYPE_NORMAL, notifycation);
    }

    /**
     * 处理充电账单信息的推送<br/>
     */
    private static void handleBill(Context context, String content) {
        Activity activity = ActivityHolderUtil.getInstance().getCurrentActivity();
        // The bill notification is posted whatever screen is current.
        showBillNotification(context, content);
        // instanceof is false for null, so with no current activity only the notification appears.
        // If the charge record screen is in front, it starts a new ChargeRecordActivity from
        // itself with no intent flags.
        if (activity instanceof ChargeRecordActivity) {
            Intent intent = new Intent();
            intent.setClass(activity, ChargeRecordActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 解析JSON数据，构建一个账单信息<br/>
     */
    private static PileChargingData parseBillJson(String content) {
        // Always returns a non-null object. Fields keep their defaults when bill_info is absent or
        // the JSON fails to parse, and status is set to 2 only when bill_info exists.
        PileChargingData chargingData = new PileChargingData();
        try {
            JSONObject object = new JSONObject(content);
            if (object.has("bill_info")) {
                JSONObject bill = object.getJSONObject("bill_info");
                chargingData.status = 2;
                chargingData.sid = bill.optString("sid");
                chargingData.electory = bill.optString("elect");
                chargingData.money = bill.optString("money");
                // The pushed "time" value goes into rest_time, and missing keys become empty
                // strings.
                chargingData.rest_time = bill.optString("time");
                chargingData.end_time = bill.optString("end_time");
                chargingData.start_time = bill.optString("start_time");
                // ruleInfo comes from the current state of the ChargingManager singleton, not from
                // the push.
                chargingData.ruleInfo = ChargingManager.getInstance().ruleInfo;
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return chargingData;
    }

    /**
     * 展示包含账单信息的通知，点击这条通知跳转到充电记录页面<br/>
     */
    private static void showBillNotification(Context context, String billInfo) {
        // The ticker and text are fixed strings and the title comes from a resource, so every bill
        // push looks the same.
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, ChargeRecordActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent, 0);
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setTicker("充电完成")
                .setContentTitle(context.getString(R.string.company_name))
                .setContentText("您的充电已结束，请查看账单")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)//默认的通知图標
                .setContentIntent(contentIntent);
        Notification notifycation = mBuilder.getNotification();
        // Tag "bill" with id TYPE_BILL, so a newer bill notification replaces the earlier one.
        mNotificationManager.notify("bill", TYPE_BILL, notifycation);
    }
}
