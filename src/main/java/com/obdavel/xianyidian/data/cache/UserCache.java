/*
 * Keeps the signed-in user for the whole process in one instance and mirrors it as JSON under the
 * "user" key of the "user" preferences store. setUser marks the session logged in when the user
 * carries a cookie, then writes the object on a background task. loadCookie reads that JSON back
 * to restore the user and the login flag, and clear wipes both. The remaining methods read or
 * patch fields of the cached user, and each patching method finishes with setUser, which saves
 * only when the user has a cookie.
 */
package com.obdavel.xianyidian.data.cache;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.data.persistent.PreferencesUtil;
import com.obdavel.xianyidian.model.params.MyCarListModel;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.model.params.WalletModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.sdk.util.JsonUtil2;

import java.util.List;

public class UserCache {

    private User mUser;
    /**
     * Lazily filled copy of the user's cookie; null or empty tells getCookie to read it from mUser
     * again.
     */
    public String cookie = "";
    private boolean isLogined = false;
    private boolean isBindCard = false;
    private PreferencesUtil mPreferences;
    public static int coupon_show;

    /**
     * Holder class: the JVM initializes it, and so builds the single UserCache, only on the first
     * getInstance call.
     */
    public static class SingletonInstance {
        private static final UserCache mInstance = new UserCache();
    }

    /**
     * UserCache instance
     */
    public static UserCache getInstance() {
        return SingletonInstance.mInstance;
    }

    private UserCache() {
        // Every read and write of the saved user goes through this store.
        mPreferences = PreferencesUtil.get("user");
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
        // A user without a cookie is kept in memory only: it is not saved and does not set
        // isLogined, though an earlier true value stays.
        if (mUser != null && mUser.getCookie() != null) {
            isLogined = true;
            // Dropping the old value makes the next getCookie read the cookie of the user just
            // set.
            cookie = null;
            saveCookie();
        }
    }

    public void clear() {
        mUser = null;
        isLogined = false;
        isBindCard = false;
        clearCookie();
        // Written to the default preferences store, not the "user" one.
        PreferencesUtil.get().put("CHANGE_ALTON_H5", true);
    }

    /**
     * Copies a fixed list of fields from newUser onto the cached user. Fields outside the list,
     * such as the address and the home and company coordinates, keep their values. Does nothing
     * when no user is cached.
     */
    public void updateUserInfo(User newUser) {
        if (mUser != null) {
            mUser.has_debt = newUser.has_debt;
            mUser.has_contract_no = newUser.has_contract_no;
            mUser.state = newUser.state;
            mUser.user_type = newUser.user_type;
            mUser.default_pay = newUser.default_pay;
            mUser.ucenter_id = newUser.ucenter_id;
            mUser.create_time = newUser.create_time;
            mUser.head = newUser.head;
            mUser.group_name = newUser.group_name;
            mUser.nick = newUser.nick;
            mUser.credit = newUser.credit;
            mUser.balance = newUser.balance;
            mUser.bal_time = newUser.bal_time;
            mUser.can_refund = newUser.can_refund;
            mUser.is_white = newUser.is_white;
            mUser.is_report = newUser.is_report;
            mUser.white_user = newUser.white_user;
            mUser.qq_openid = newUser.qq_openid;
            mUser.wx_openid = newUser.wx_openid;
            mUser.weibo_openid = newUser.weibo_openid;
            mUser.mycar = newUser.mycar;
            mUser.bill_sum = newUser.bill_sum;
            mUser.wallet = newUser.wallet;
            mUser.movecar_phone = newUser.movecar_phone;
            setUser(mUser);
        }
    }

    /**
     * 获取用户名称
     */
    public CharSequence getUserName() {
        String nick = "";
        if (mUser == null) {
            return nick;
        }
        return mUser.nick;
    }

    /**
     * 获取cookie
     */
    public String getCookie() {
        // TextUtils.isEmpty treats both null and "" as unset.
        if (!TextUtils.isEmpty(cookie)) {
            return cookie;
        }
        if (mUser != null) {
            // Stays null or empty when no user is cached or the user has no cookie.
            cookie = mUser.getCookie();
        }
        return cookie;
    }

    /**
     * 清除cookie
     */
    public void clearCookie() {
        // Writing "" after removal makes loadCookie hit its empty-string check and report logged
        // out.
        mPreferences.remove("user");
        mPreferences.put("user", "");
        cookie = null;
    }


    /**
     * 加载本地cookie
     */
    public boolean loadCookie() {
        // Reset first so every early return and every parse failure reports logged out; mUser is
        // left as it was in those cases.
        isLogined = false;
        String userString = mPreferences.getString("user", "");
        if (TextUtils.isEmpty(userString)) {
            return isLogined;
        }
        try {
            // A parse failure is caught below and leaves isLogined false.
            User user = (User) JsonUtil2.getInstance().fromJson(userString, User.class);
            if (user == null || user.getCookie() == null) {
                return isLogined;
            }
            //logined
            isLogined = true;
            mUser = user;
        } catch (Exception e) {
            Logger.d("loadCookie", e.toString());
        }
        return isLogined;
    }


    /**
     * 保存cookie
     */
    @SuppressLint("StaticFieldLeak")
    private void saveCookie() {
        // The JSON is built when the task runs, so it captures mUser as it is then, not as it was
        // when saveCookie was called. Serialization errors are printed and the stored value is
        // left unchanged.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    mPreferences.put("user", JsonUtil2.getObjectMapper().writeValueAsString(mUser));
                } catch (JsonProcessingException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                return null;
            }
        }.execute();
    }

    /**
     * 判断是否登录
     */
    public boolean isLogined() {
        return isLogined;
    }

    /**
     * 登录校验
     */
    public boolean verfyIsLogin(Context context) {
        // Returns true when the user is not logged in (after showing the login dialog) and false
        // when logged in, so callers stop on true.
        if (!isLogined) {
            showLoginDialog(context);
            return true;
        }
        return false;
    }

    /**
     * 判断是否绑定银行卡
     */
    public boolean isBindCard() {
        if (mUser != null) {
            // With a cached user the answer comes only from has_contract_no. The isBindCard field
            // is used only when no user is cached, and this class sets it only to false.
            return 1 == mUser.has_contract_no;
        }
        return isBindCard;
    }

    /**
     * 默认支付类型
     */
    public int getDefaultPay() {
        // Requires a cached user; with none this throws NullPointerException.
        return mUser.default_pay;
    }

    /**
     * 获取我的绑定车辆列表
     */
    public List<MyCarListModel.MyCarModel> getMyCarList() {
        return mUser == null ? null : mUser.mycar;
    }

    /**
     * 是否绑定车辆
     */
    public boolean hasCar() {
        return mUser != null && mUser.mycar != null && !mUser.mycar.isEmpty();
    }

    /**
     * 刷新钱包信息
     *
     * @return 刷新的结果
     */
    public boolean refreshWalletInfo(WalletModel walletModel) {
        if (mUser == null) {
            return false;
        }
        mUser.wallet = walletModel;
        setUser(mUser);
        return true;
    }

    /**
     * 钱包信息
     */
    public WalletModel getWalletModel() {
        return mUser == null ? null : mUser.wallet;
    }

    /**
     * 是否有欠账
     */
    public boolean hasDebt() {
        return mUser != null && mUser.has_debt == 1;
    }

    /**
     * 是否有预授权额度
     */
    public boolean hasCredit() {
        // True when credit is non-zero or balance is at least 5000: credit 0 with balance 4999
        // gives false, and with balance 5000 gives true.
        return mUser != null && (mUser.credit != 0 || mUser.balance >= 5000);
    }

    /**
     * 是否可以退款
     */
    public boolean canRefund() {
        return mUser != null && mUser.can_refund == 1;
    }

    public boolean isWhiteUser() {
        return mUser != null && mUser.white_user == 1;
    }

    /**
     * 设置常驻位置，公司位置
     */
    public void setRoadPlanHomeLocation(RoadPlanLocationEntity entity) {
        // entity must be non-null whenever a user is cached; with no user the call is ignored.
        if (mUser != null) {
            mUser.address = entity.address;
            mUser.home_lon = entity.longitude;
            mUser.home_lat = entity.latitude;
            setUser(mUser);
        }
    }

    public RoadPlanLocationEntity getRoadPlanHomeLocation() {
        RoadPlanLocationEntity entity = null;
        // An empty address means no home location was set, so null is returned.
        if (mUser != null && !TextUtils.isEmpty(mUser.address)) {
            entity = new RoadPlanLocationEntity();
            entity.address = mUser.address;
            entity.longitude = mUser.home_lon;
            entity.latitude = mUser.home_lat;
        }
        return entity;
    }

    public void setRoadPlanCompanyLocation(RoadPlanLocationEntity entity) {
        if (mUser != null) {
            mUser.company = entity.address;
            mUser.company_lon = entity.longitude;
            mUser.company_lat = entity.latitude;
            setUser(mUser);
        }
    }

    public RoadPlanLocationEntity getRoadPlanCompanyLocation() {
        RoadPlanLocationEntity entity = null;
        if (mUser != null && !TextUtils.isEmpty(mUser.company)) {
            entity = new RoadPlanLocationEntity();
            entity.address = mUser.company;
            entity.longitude = mUser.company_lon;
            entity.latitude = mUser.company_lat;
        }
        return entity;
    }

    /**
     * 显示登录窗
     */
    public void showLoginDialog(final Context context) {
        // context must be a FragmentActivity, because the button handler casts it to one before
        // opening the login screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("您还未登录，请用手机号登录！");
        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //跳转到登录页面
                Navigator.navigateToLogin((FragmentActivity) context);
            }
        });
        builder.create().show();
    }

}
