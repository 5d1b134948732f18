/*
 * Posts login credentials to /user/login and parses the reply as a User. The constructors add
 * phone, code, openid, type as a string and system=android, and the five-argument form also adds
 * black_box. The static get builds that value from FMAgent and runs the request. On success it
 * stores the User in UserCache and sends a login broadcast before the caller's listener runs,
 * while errors pass straight through.
 */
package com.obdavel.xianyidian.data.network.loader;

import android.content.Context;

import cn.fraudmetrix.sdk.FMAgent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;

public class UserLogin extends HttpLoader<User> {

    /**
     * This form sends no black_box; get uses the other constructor.
     */
    public UserLogin(String phoneNum, String code, String openid, int type) {
        addRequestParams("phone", phoneNum);
        addRequestParams("code", code);
        addRequestParams("openid", openid);
        addRequestParams("type", ""+type);
        addRequestParams("system", "android");
    }

    public UserLogin(String phoneNum, String code, String openid, int type, String blackbox) {
        addRequestParams("phone", phoneNum);
        addRequestParams("code", code);
        addRequestParams("openid", openid);
        addRequestParams("type", "" + type);
        addRequestParams("black_box", blackbox);
        addRequestParams("system", "android");
    }

    @Override
    public String getApiUrl() {
        return "/user/login";
    }

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<User>>(){};
    }

    /**
     * context is final because the anonymous listener uses it for the broadcast; listener may be
     * null, and the cache update and broadcast still happen on success.
     */
    public static void get(final Context context, String phoneNum,
                           String code, String openid, int type,
                           final LoaderListener<User> listener) {
        String blackbox = FMAgent.onEvent(context);
        UserLogin loader = new UserLogin(phoneNum, code, openid, type, blackbox);
        loader.load(new LoaderListener<User>() {
            @Override
            public void onLoadEnd(int pageflag, User obj) {
                // Caching comes first, so the caller's onLoadEnd already sees the new user through
                // UserCache.getInstance().
                UserCache.getInstance().setUser(obj);
                BroadcastHelper.sendLoginBroadcast(context,true);
                if (listener != null) {
                    listener.onLoadEnd(pageflag, obj);
                }
            }

            @Override
            public void onLoadError(int pageflag, int status, String msg) {
                if (listener != null) {
                    listener.onLoadError(pageflag, status, msg);
                }
            }
        });
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
