/*
 * Wraps the app's private "yidian" SharedPreferences file as a singleton that stores numbers,
 * flags, strings and JSON-serialised models under fixed keys. Each getter reads the file directly
 * and returns a default when the key is absent. Each setter writes through the static editor and
 * calls apply(), so the value can be read at once while the disk write happens in the background.
 * The preferences handle is created on the first getInstance call, and every call replaces the
 * shared editor with a fresh one.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.model.params.ScreenHistoryModel;
import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.sdk.util.JsonUtil2;

public class SharedPreferenceUtils {

    public static final String GUIDE_AVAILABLE = "guide_available";
    // 皮肤的key
    public static final String APPCONFIG_SKIN_TYPE = "appconfig_key";
    public static final String HOME_PAGE_ACTIVITIES_VERSION = "home_page_activities_version";
    public static final String HOME_PAGE_ACTIVITIES_DATE = "home_page_activities_date";
    public static final String HOME_PAGE_ACTIVITIES_URL = "home_page_activities_url";
    public static final String SPLASH_PAGE_LAST_INFO = "splash_page_last_info";

    private static SharedPreferences sp;
    private static SharedPreferenceUtils instance;
    private static SharedPreferences.Editor editor;

    private SharedPreferenceUtils() {
        sp = YdApplication.getAppContext().getSharedPreferences("yidian",
                Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtils();
        }
        // A new editor is taken even when the instance already exists, so the put methods always
        // use the editor from the latest getInstance call.
        editor = sp.edit();
        return instance;
    }

    /**
     * 存储整型
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * 取出整型，使用后注意判断是否为默认值
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    /**
     * 存储长整型
     */
    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    /**
     * 取出长整型
     */
    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * 存储字符串
     */
    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    /**
     * 取出字符串
     */
    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * 【风云榜】骑手有奖活动状态，用以显示风云榜的new
     */
    public void setRidersActiveState(boolean status) {
        editor.putBoolean("riders_state_new", status).apply();
    }

    /**
     * 【风云榜】是否显示有奖新活动
     *
     * @return 是显示new，否显示不new
     */
    public boolean isRidersActivieState() {
        // Defaults to false, so no new marker shows until the state has been saved as true.
        return sp.getBoolean("riders_state_new", false);
    }

    /**
     * 是否显示 自己添加站点入口
     */
    public void setIsWhiteShowAddStation(boolean isWhite) {
        editor.putBoolean("is_white", isWhite).apply();
    }

    /**
     * 是否显示 自己添加站点入口
     *
     * @return 是否显示自己添加站点入口
     */
    public boolean isWhiteShowAddStation() {
        // Defaults to false, so the entry stays hidden until the flag has been saved as true.
        return sp.getBoolean("is_white", false);
    }

    /**
     * 地图筛选页面，切换城市选定的值
     */
    public void setCityVal(String cityVal) {
        editor.putString("city_val", cityVal).apply();
    }

    /**
     * 获取切换城市时选择的值
     */
    public String getCityVal() {
        // Returns "" rather than null when no city has been chosen.
        return sp.getString("city_val", "");
    }

    /**
     * 用户当前地理位置所在城市
     */
    public void setCurLocationCity(String city) {
        editor.putString("location_city", city).apply();
    }

    /**
     * 用户当前地理位置所在城市
     */
    public String getCurLocationCity() {
        return sp.getString("location_city", "");
    }

    /**
     * 是否需要重置筛选记录
     */
    public void setResetFiltrate(boolean isReset) {
        editor.putBoolean("isReset", isReset).apply();
    }

    /**
     * 是否要重置筛选记录
     */
    public boolean isResetFiltrate() {
        return sp.getBoolean("isReset", false);
    }

    /**
     * 保存地图路况开关
     */
    public void setTrafficOpen(boolean flag) {
        editor.putBoolean("map_traffic_open", flag).apply();
    }

    /**
     * 是否打开了路况
     */
    public boolean getTrafficOpen() {
        // The traffic layer counts as off until a value has been saved.
        return sp.getBoolean("map_traffic_open", false);
    }

    /**
     * 保存筛选页面的选择
     */
    public void setFilterInfo(ScreenHistoryModel model) {
        // A null model leaves the previously saved filter in place.
        if (model != null) {
            String data = JsonUtil2.getInstance().toJson(model);
            editor.putString("filter_info", data).apply();
        }
    }

    /**
     * 取出筛选页面选择的数据
     */
    public ScreenHistoryModel getFilterInfo() {
        // Never returns null: when nothing has been saved, an empty ScreenHistoryModel comes back.
        String data = sp.getString("filter_info", "");
        if (TextUtils.isEmpty(data)) {
            return new ScreenHistoryModel();
        } else {
            ScreenHistoryModel model = (ScreenHistoryModel) JsonUtil2.getInstance().fromJson(data, ScreenHistoryModel.class);
            // The discount choice is cleared on every load, so it is never restored from a saved
            // filter.
            model.discount = false;
            return model;
        }
    }

    /**
     * 保存家地址
     */
    public void setRoadPlanHomeLocation(RoadPlanLocationEntity model) {
        // A null model is saved as "", which getRoadPlanHomeLocation reads back as null, so this
        // clears the address.
        editor.putString("home_location", model == null ? "" : JsonUtil2.getInstance().toJson(model)).apply();
    }

    /**
     * 取出家地址
     */
    public RoadPlanLocationEntity getRoadPlanHomeLocation() {
        String data = sp.getString("home_location", "");
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return (RoadPlanLocationEntity) JsonUtil2.getInstance().fromJson(data, RoadPlanLocationEntity.class);
        }
    }

    /**
     * 设置公司地址
     */
    public void setRoadPlanCompanyLocation(RoadPlanLocationEntity model) {
        // Uses the same encoding as the home address: null is stored as "" and read back as null.
        editor.putString("company_location", model == null ? "" : JsonUtil2.getInstance().toJson(model)).apply();
    }

    /**
     * 取出公司地址
     */
    public RoadPlanLocationEntity getRoadPlanCompanyLocation() {
        String data = sp.getString("company_location", "");
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return (RoadPlanLocationEntity) JsonUtil2.getInstance().fromJson(data, RoadPlanLocationEntity.class);
        }
    }

    /**
     * 保存默认的驾车策略
     */
    public void setDefaultDrivingPolicy(DrivingRoutePlanOption.DrivingPolicy mDrivingPolicy) {
        // A null policy is saved as "", which the getter returns as null.
        editor.putString("DefaultDrivingPolicy", mDrivingPolicy == null ? "" : mDrivingPolicy.name()).apply();
    }

    public DrivingRoutePlanOption.DrivingPolicy getDefaultDrivingPolicy() {
        String datas = sp.getString("DefaultDrivingPolicy", "");
        if (TextUtils.isEmpty(datas)) {
            return null;
        }else {
            // The stored value is the enum constant's name, so a stored name that no longer
            // matches a constant makes valueOf throw IllegalArgumentException.
            return DrivingRoutePlanOption.DrivingPolicy.valueOf(datas);
        }

    }

    /**
     * 存储续航里程
     */
    public void setDefaultMaxEndurance(int km) {
        editor.putInt("maxEndurance",km).apply();
    }

    /**
     * 获取续航里程
     */
    public int getDefaultMaxEndurance() {
        // Returns 0 when no range has been stored.
        return sp.getInt("maxEndurance", 0);
    }

    /**
     * 存储 城市站点的刷新时间
     */
    public void setChinaSitesRefreshTime(long time) {
        editor.putLong("ChinaSitesRefreshTime",time).apply();
    }

    /**
     * 获取 城市站点的刷新时间
     */
    public long getChinaSitesRefreshTime() {
        // Returns 0 when no refresh time has been stored.
        return sp.getLong("ChinaSitesRefreshTime", 0);
    }

    /**
     * 存储押金活动弹框  的版本号
     */
    public void setDepositDialogShow(String verion) {
        editor.putString("depositDialogShow",verion).apply();
    }

    /**
     * 获取押金活动弹框  是否显示
     */
    public boolean getDepositDialogShow() {
        // Returns true until the running version name has been saved with setDepositDialogShow. If
        // nothing is stored, or the stored name differs, the result is true; a matching name gives
        // false, so a new app version makes it true again.
        String verion = sp.getString("depositDialogShow", "");
        String curVersion = AppUtils.getAppVersionName(YdApplication.getAppContext());
        return !verion.equals(curVersion);
    }

    /**
     * 存储闪屏页面动画  的显示时间
     */
    public void setWelcomeAnimShow(long time) {
        editor.putLong("welcomeAnimShow",time).apply();
    }

    /**
     * 获取闪屏页面动画  是否显示
     */
    public boolean getWelcomeAnimShow() {
        // With no saved time, the default of 0 makes the difference larger than a day, so the
        // animation shows.
        long time = sp.getLong("welcomeAnimShow", 0);
        long currentTimeMillis = System.currentTimeMillis();
        long diffTime = currentTimeMillis - time;
        // 24*60*60*1000 = 86,400,000 ms, which fits in an int. A time saved one hour ago gives
        // 3,600,000, which is not greater, so the result is false.
        if(diffTime > 24*60*60*1000){//超过24小时显示动画
            return true;
        }else {//24小时内不显示
            return false;
        }
    }

    public int getStationVersion(){
        // Returns 0 when the key is absent.
        return sp.getInt("station_version", 0);
    }
}
