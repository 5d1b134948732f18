/*
 * Holds the network constants: server base URLs that the yd.api.url system property can override,
 * endpoint URLs built on BASE_URL, cache mode codes, timeout and retry values, and the User-Agent
 * string. The derived constants are concatenated when the class initialises, so the property must
 * be set before first use for them to see it.
 */
package com.obdavel.xianyidian.data.network.base;

import android.os.Build;

import com.obdavel.xianyidian.data.network.utils.DeviceUtil;

/**
 * 
 * 网络常量
 * 
 */
public class HttpSetting {
    /*
     * 服务器参数 server param
     */
    public static final String BASE_URL = System.getProperty("yd.api.url", "https://api.app.example");
    /**
     * Reads the same property and default as BASE_URL, so the Referer always equals the base URL.
     */
    public static final String REFER_URL = System.getProperty("yd.api.url", "https://api.app.example");

    /**
     * 其他主机（支付、换电合作方、上传服务）的地址：设置了系统属性 yd.api.url 时，
     * 把 url 的 scheme://host[:port] 换成该属性的值，路径保持不变；未设置时原样返回。
     * 例如 host("https://pay.app-service.example/app/recharge") 得到 "http://127.0.0.1:8080/app/recharge"。
     */
    public static String host(String url) {
        String api = System.getProperty("yd.api.url");
        if (api == null || api.length() == 0) {
            return url;
        }
        int start = url.indexOf("://");
        int end = url.indexOf('/', start < 0 ? 0 : start + 3);
        return api + (end < 0 ? "" : url.substring(end));
    }

    public static final int NET_TEHN_CACHE = 3;
    public static final int CACHE_TEHN_NET = 4;

    public static final int ONLY_CACHE = 2;
    public static final int WRITE_CACHE = 10;
    public static final int ON_WRITE_CACHE = 20;
    public static final int ON_CACHE = 1;
    /**
     * Milliseconds, as AsyncHttpClient.setTimeout expects, so 25 seconds.
     */
    public static final int TIME_OUT_SPAN = 25 * 1000;
    /**
     * HttpClient passes this and the sleep time to each RetryHandler it creates.
     */
    public static final int DEFAULT_MAX_RETRIES = 0;
    public static final int DEFAULT_RETRY_SLEEP_TIME_MILLIS = 500;
    public static final int DEFAULT_CACHE_TIME = 30 * 60 * 1000;//30minute http cache time

    public static final String BASE_URL_VOUCHERS = "https://coupon.app.example";
    /**
     * Ends in "phone=", so getCarDataUrl appends the phone string as given, unencoded.
     */
    public static final String G_CARDATA_URL = BASE_URL + "/platform/cardata?phone=";
    public static final String G_PILEDATA_URL = BASE_URL + "/platform/piledata?phone=";
    public static final String USE_HEIP_URL = BASE_URL + "/app/receipt";
    public static final String SELECT_CAR = "http://cars.app.example/ddb/xuanche.html";//选车页面
    public static final String BUILD_PROGRESS = BASE_URL + "/discover/buildprocess";
    public static final String CAR_PORT_INTRODUCTION = BASE_URL + "/app/lockdesc";
    public static final String ABOUT_US = BASE_URL + "/app/aboutus";//关于我们

    // 支付宝回调地址
    public static final String NOTIFY_URL = "https://pay.app.example/app/aliPayCallback";

    /**
     * 获取充电站分享的详情页面连接
     */
    public static final String getStationSharedUrl(String station_id) {
        return BASE_URL + "/station/detailshare?id=" + station_id;
    }

    /**
     * User-Agent: yilaidian/android/{版本号}({manufacturer};{model};os{os};{cpu};{版本号})
     */
    public static final String AGENT = ("yilaidian/android/"
            + "2.3.5" + "(" + android.os.Build.MANUFACTURER
            + ";" + android.os.Build.MODEL + ";os" + android.os.Build.VERSION.RELEASE
            + ";" + DeviceUtil.getCpuType() + ";" + "2.3.5" + ")").replaceAll(" ", "");

    /**
     * 获得电池汽车数据的路径
     */
    public static String getCarDataUrl(String phone) {
        return G_CARDATA_URL + phone;
    }

    /**
     * 获得电池桩数据的路径
     */
    public static String getPileDataUrl(String phone) {
        return G_PILEDATA_URL + phone;
    }
}
