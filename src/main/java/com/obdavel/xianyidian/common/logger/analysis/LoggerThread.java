/*
 * Moves analytics work onto one HandlerThread. The public methods only post messages whose what is
 * an EventType ordinal, and handleMessage switches back on that ordinal to set the debug flag,
 * insert an event row or upload. Every database call runs on that thread, so dbHelper is created
 * and used there only. Upload reads all rows in id order, sends them as one JSON array through
 * UploadLogLoader, and when the load ends it deletes the ids it sent.
 */
package com.obdavel.xianyidian.common.logger.analysis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.obdavel.xianyidian.common.logger.bean.EventType;
import com.obdavel.xianyidian.common.logger.db.LogSQLiteOpenHelper;
import com.obdavel.xianyidian.common.logger.db.MessageModel;
import com.obdavel.xianyidian.common.logger.server.UploadLogLoader;
import com.obdavel.xianyidian.common.logger.util.Ln;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.PostEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计事件的后台线程：事件先存入本地数据库，uploadLog 时一次上传全部，上传成功后删除已上传的记录
 */
public class LoggerThread {

    private static final String TAG = "statistics";
    // 与 LogSQLiteOpenHelper 中的表结构一致
    private static final String TABLE = "statistics_event";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_EVENT_TYPE = "event_type";
    private static final String COLUMN_EVENT_DATA = "event_data";

    private static LoggerThread instance;

    /**
     * Bound to the looper of the thread started in the constructor, so messages run one at a time
     * in the order they were posted.
     */
    private Handler handler;
    private LogSQLiteOpenHelper dbHelper;

    private LoggerThread() {
        HandlerThread thread = new HandlerThread("StatisticsLogger");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.what must be an EventType ordinal, as every sender here sets it.
                switch (EventType.values()[msg.what]) {
                    case SETTING:
                        Ln.debug = (Boolean) msg.obj;
                        break;
                    case SAVELOG:
                        // SAVELOG carries a three-element array: the application context, the
                        // event kind and the event.
                        saveEvent((Context) ((Object[]) msg.obj)[0], (String) ((Object[]) msg.obj)[1],
                                (PostEvent) ((Object[]) msg.obj)[2]);
                        break;
                    case UPLOAD_LOG:
                        upload((Context) msg.obj);
                        break;
                }
            }
        };
    }

    public static synchronized LoggerThread getInstance() {
        if (instance == null) {
            instance = new LoggerThread();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
        // Even the debug flag is set on the logger thread, so it takes effect in order with the
        // events posted before and after it.
        handler.obtainMessage(EventType.SETTING.ordinal(), debug).sendToTarget();
    }

    public void onEvent(Context context, PostEvent event) {
        // The three entry points differ only in the event_type string stored with the row: event,
        // begin or end.
        save(context, "event", event);
    }

    public void onEventBegin(Context context, PostEvent event) {
        save(context, "begin", event);
    }

    public void onEventEnd(Context context, PostEvent event) {
        save(context, "end", event);
    }

    public void uploadLog(Context context) {
        // The application context is queued so that the message does not keep an activity
        // referenced.
        handler.obtainMessage(EventType.UPLOAD_LOG.ordinal(), context.getApplicationContext()).sendToTarget();
    }

    private void save(Context context, String type, PostEvent event) {
        handler.obtainMessage(EventType.SAVELOG.ordinal(),
                new Object[]{context.getApplicationContext(), type, event}).sendToTarget();
    }

    private SQLiteDatabase db(Context context) {
        // Created on first use with the context of the first message that needs the database.
        if (dbHelper == null) {
            dbHelper = new LogSQLiteOpenHelper(context);
        }
        return dbHelper.getWritableDatabase();
    }

    // 以下方法都在后台线程执行
    private void saveEvent(Context context, String type, PostEvent event) {
        // Only the event's JSON text is stored; the kind goes in its own column.
        String data = event.eventToJOSNObj().toString();
        Ln.v(TAG, "save " + type + ": " + data);
        ContentValues values = new ContentValues();
        values.put(COLUMN_EVENT_TYPE, type);
        values.put(COLUMN_EVENT_DATA, data);
        db(context).insert(TABLE, null, values);
    }

    private void upload(Context context) {
        final MessageModel message = new MessageModel();
        JSONArray events = new JSONArray();
        // Ordering by _id keeps the array in insertion order.
        Cursor cursor = db(context).query(TABLE, new String[]{COLUMN_ID, COLUMN_EVENT_DATA},
                null, null, null, null, COLUMN_ID);
        try {
            while (cursor.moveToNext()) {
                // Ids are collected alongside the events so that the later delete removes only
                // rows that were sent; rows saved during the upload stay.
                message.idList.add(cursor.getString(0));
                events.put(new JSONObject(cursor.getString(1)));
            }
        } catch (JSONException e) {
            Ln.e(TAG, "bad event data: " + e.getMessage());
        } finally {
            cursor.close();
        }
        // If no rows are stored, nothing is sent.
        if (message.idList.isEmpty()) {
            return;
        }
        message.data = events.toString();
        final SQLiteDatabase db = db(context);
        UploadLogLoader loader = new UploadLogLoader(message.data);
        loader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData obj) {
                // 回调在本线程的 Looper 上执行
                db.delete(TABLE, COLUMN_ID + " in (" + TextUtils.join(",", message.idList) + ")", null);
                Ln.v(TAG, "uploaded " + message.idList.size() + " events");
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // On failure the rows stay and are sent again with the next uploadLog.
                Ln.e(TAG, "upload failed: " + errCode + " " + errMsg);
            }
        });
        loader.reload();
    }
}
