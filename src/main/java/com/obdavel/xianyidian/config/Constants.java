/*
 * Shared string keys and integer codes, plus IntDef annotations that let lint check that an
 * annotated int takes only one of the listed values. The annotations have source retention, so
 * they are absent from compiled classes and nothing enforces these ranges at run time.
 */
package com.obdavel.xianyidian.config;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declared final, so it cannot be subclassed, and every member is static.
 */
public final class Constants {
    /**
     * The string value itself is the key, so code that writes a value and code that reads it must
     * use the same constant.
     */
    public static final String BROWSER_URL = "browser_url";
    public static final String BROWSER_TITLE = "browser_title";
    public static final String MAX_ENDURANCE = "maxEndurance";
    public static final String EXTRAS_ENGINE_NUMBER = "engine_number";
    public static final String EXTRAS_CAR_NUMBER = "car_number";
    public static final String SCREEN_AUTH = "screen_auth";
    public static final String INTENT_KEY = "intent_key";
    public static final String EXTRAS_CAT_MODIFY = "modify_type";
    public static final String PARAMS_MEWS = "policy_news";
    public static final String FROM_CHARGE = "FromCharge";
    public static final String SCREEN_PUBLIC = "screen_public";
    public static final String RESULT_QR = "result_qr";
    /**
     * Plain integer defaults; this class does not state their units.
     */
    public static final int DEFAULT_DEPOSIT_VALUE = 5000;
    public static final int DEFAULT_DEPOSIT_DAY = 7;

    // support/服务说明 模块类型
    public static final int SERVICE_SCIENTIFIC_KNOWLEDGE = 1;// 科普知识
    public static final int SERVICE_HANDLING_GUIDELINE = 2;// 办事指南
    public static final int SERVICE_ROUTE_PLANNING = 3;// 路线规划
    public static final int SERVICE_TROUBLE_REPORT = 4;// 故障上报
    public static final int SERVICE_PILING_APPLICATION = 5;// 建桩申请
    public static final int SERVICE_FEEDBACK = 6;// 意见反馈
    public static final int SERVICE_RIDERS_ACTIVITYS = 7;// 骑士动态
    public static final int SERVICE_ILLEGAL_INQUIRY = 8;// 违章查询
    public static final int SERVICE_EASY_TOMVOE = 9;// 简单搬家
    public static final int SERVICE_VEHICLE_RESCUE = 10;// 车辆救援
    public static final int SERVICE_CAR_MAP = 11;
    public static final int SERVICE_QUESTIONNAIRE = 12;// 填写问卷调查

    /**
     * Codes 13 to 15 continue the service numbering and are listed in ServiceType like the others.
     */
    public static final int SERVICE_DRIVING = 13;
    public static final int SERVICE_SELECT_CAR = 14;
    public static final int SERVICE_CHANGE_PILE = 15;

    /**
     * Login types 0 to 3, all listed in LoginType.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_SINA = 3;

    /**
     * Deposit UI states 0 to 2, listed in DepositState. Because they start at 0, zero is a real
     * state and cannot serve as an unset marker.
     */
    public static final int UI_STATE_ARREARS = 0;
    public static final int UI_STATE_COMPLETE = 1;
    public static final int UI_STATE_PAY = 2;

    public static final String SPLASH_PAGE_LAST_INFO = "splash_page_last_info";
    public static final String GUIDE_AVAILABLE = "guide_available";
    public static final String FIRST_ENTER = "APP_FIRST_ENTER";
    public static final String WELCOME_TYPE = "welcome_type";
    public static final String HOME_PAGE_ACTIVITIES_URL = "home_page_activities_url";
    public static final String HOME_PAGE_ACTIVITIES_DATE = "home_page_activities_date";
    public static final String HOME_PAGE_ACTIVITIES_VERSION = "home_page_activities_version";

    /**
     * K_CACHE_KEY_POSTER_POLICY and K_CACHE_KEY_POSTER_INDUSTRY hold strings that differ from
     * their constant names, so anything stored under them is keyed by those shorter strings.
     */
    public static final String K_CACHE_KEY_BANNER = "K_CACHE_KEY_BANNER";
    public static final String K_CACHE_KEY_CARRINFO = "K_CACHE_KEY_CARRINFO";
    public static final String USER_IS_WHITE = "is_white";
    public static final String K_CACHE_KEY_KEYWORDS = "K_CACHE_KEY_KEYWORDS";
    public static final String K_CACHE_KEY_ROADPLAN_HISTORY = "K_CACHE_KEY_ROADPLAN_HISTORY";
    public static final String K_CACHE_KEY_POSTER_POLICY = "K_CACHE_KEY_POLICY";
    public static final String K_CACHE_KEY_POSTER_INDUSTRY = "K_CACHE_KEY_INDUSTRY";
    public static final String K_CACHE_KEY_STATIONALL = "K_CACHE_KEY_STATIONALL";
    public static final String K_CACHE_KEY_THIRD_TOOLS = "K_CACHE_KEY_THIRD_TOOLS";

    public static final String APPCONFIG_SKIN_TYPE = "appconfig_key";
    public static final String CUSSUMER_HOTLINE = "0000-00000000";
    public static final String ACTION_TOKEN_EXPIRED = "ACTION_TOKEN_EXPIRED";//Token过期
    public static final String HOME_LOCATION = "home_location";//主页定位信息
    public static final String UPDATE_VERSION = "UPDATE_VERSION";

    /**
     * Annotating an int with LoginType makes lint warn when a literal outside 0 to 3 is passed.
     */
    @IntDef({TYPE_PHONE, TYPE_WECHAT, TYPE_QQ, TYPE_SINA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
    }

    /**
     * Lists all fifteen service codes, 1 through 15, with no gaps. A new code must be added here
     * too, or lint flags its use wherever ServiceType is required.
     */
    @IntDef({SERVICE_SCIENTIFIC_KNOWLEDGE, SERVICE_HANDLING_GUIDELINE, SERVICE_ROUTE_PLANNING,
            SERVICE_TROUBLE_REPORT, SERVICE_PILING_APPLICATION, SERVICE_FEEDBACK,
            SERVICE_RIDERS_ACTIVITYS, SERVICE_ILLEGAL_INQUIRY, SERVICE_EASY_TOMVOE,
            SERVICE_VEHICLE_RESCUE, SERVICE_CAR_MAP, SERVICE_QUESTIONNAIRE, SERVICE_DRIVING, SERVICE_SELECT_CAR, SERVICE_CHANGE_PILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceType {
    }

    /**
     * The trailing comma is legal in a Java annotation array and adds no entry.
     */
    @IntDef({UI_STATE_ARREARS, UI_STATE_COMPLETE, UI_STATE_PAY,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DepositState {
    }
}
