/*
 * Opens the Sobot customer-service chat. A lazily built singleton initialises the channel and one
 * Information object with the system number, theme colour and init mode. startService then copies
 * the cached user's name, phone and avatar into that object before each chat launch.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.model.params.User;

public class ServiceUtils {

    private static ServiceUtils instance;
    private Context mContext;
    private Information info;

    private ServiceUtils(Context context) {
        this.mContext = context;
        SobotApi.initSobotChannel(context);
        info = new Information();
        info.setSysNum("YOUR_SOBOT_SYS_NUM");
        info.setColor(context.getString(R.string.main_color));
        info.setInitModeType(2);
        
    }

    public static ServiceUtils getInstance(Context context) {
        if (instance == null) {
            // The first caller's Context is kept for the singleton's whole lifetime, and later
            // calls ignore their argument.
            instance = new ServiceUtils(context);
        }
        return instance;
    }

    /**
     * The single Information object is reused, so with no cached user the name, phone and avatar
     * from an earlier call are cleared before it is sent.
     */
    public void startService() {
        User user = UserCache.getInstance().getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.nick)) {
                info.setUname(user.nick);
            } else {
                // An empty nickname falls back to the phone number as the display name.
                info.setUname(user.phone);
            }
            info.setPhone(user.phone);
            // An empty avatar keeps whatever face an earlier call set.
            if (!TextUtils.isEmpty(user.head)) {
                info.setFace(user.head);
            }
        } else {
            info.setUname(null);
            info.setPhone(null);
            info.setFace(null);
        }
        SobotApi.startSobotChat(mContext, info);
    }
}
