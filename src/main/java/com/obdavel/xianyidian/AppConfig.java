/*
 * Holds fixed build settings and service endpoints as compile-time constants: debug, mock and
 * proxy switches, package and version identity, base addresses for the app, payment, coupon and
 * partner services, the support phone number, and a development host and port. Since these are
 * primitives and strings with constant initializers, code that reads them has the values inlined
 * when it is compiled.
 */
package com.obdavel.xianyidian;

/**
 * 构建与接口配置
 */
public final class AppConfig {
    /**
     * 是否开启调试模式
     */
    public static final boolean DEBUG = false;
    /**
     * 包名
     */
    public static final String APPLICATION_ID = "com.obdavel.kmyidian";
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 构建风味
     */
    public static final String FLAVOR = "";
    /**
     * 版本号
     */
    public static final int VERSION_CODE = 2350;
    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "2.3.5";
    /**
     * 开放平台地址
     */
    public static final String OPEN_API_URL = "https://open.partner.example/openapi/v1.0";
    /**
     * 小程序地址
     */
    public static final String XCX_URL = "https://miniapp.partner.example/#/pages/index/index";
    /**
     * App接口地址
     */
    public static final String API_URL = "https://appapi.service.example";
    /**
     * 支付接口地址
     */
    public static final String PAY_URL = "https://pay.service.example";
    /**
     * 优惠券接口地址
     */
    public static final String COUPON_URL = "https://coupon.service.example";
    /**
     * 客服电话号码
     */
    public static final String SERVICE_PHONE = "000-0000-0000";
    /**
     * 是否启用Mock模式
     */
    public static final boolean ENABLE_MOCK = false;
    /**
     * 开发环境地址
     */
    public static final String DEV_HOST = "192.168.6.224";
    /**
     * 开发环境地址端口
     */
    public static final int DEV_PORT = 8080;
    /**
     * 是否启用代理
     */
    public static final boolean ENABLE_PROXY = false;
    /**
     * Unlike DEBUG this is a boxed Boolean, so it is not a constant expression and is read at run
     * time.
     */
    public static final Boolean DEBUG_FLAG = false;
}
