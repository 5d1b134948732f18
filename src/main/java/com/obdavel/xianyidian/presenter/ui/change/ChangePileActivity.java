/*
 * Hosts a web page in a WebView and gives it native services through a JavaScript object named
 * callClient. Each bridge call moves to the UI thread, often asks for a permission through
 * PermissionTipDialog, and then does its work: location, QR scan, photo capture and upload,
 * payment, phone call, navigation or brightness. Answers go back through returnInfo4H5, which runs
 * a JavaScript callback chosen by type, such as getScanCallback, with a JSON payload. Later
 * results come back through onActivityResult for scans and photos, through the pay helper's
 * listener for the Alipay path, and through onChangePayResultEvent for the other pay path.
 * mImagePicker is the shared state that routes activity results: while it is non-null, a photo
 * reply is pending.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.image.ImageCompressor;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.lib.log.ScreenUtils;
import com.obdavel.common.widget.imagepicker.ImagePicker;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.common.utils.NavigationUtils;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.cache.PayCache;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.module.pay.alipay.AliPayHelper;
import com.obdavel.xianyidian.module.pay.alipay.PayScene;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.utils.BaiduMapLocateUtil;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

/**
 * Opened through this router path; the caller must supply a "URL" extra, which becomes mUrl and
 * decides the page and the host that stays inside the WebView.
 */
@Route(path = "/yidian/presenter/changePile")
@ContentView(value = R.layout.activity_change_pile)
public class ChangePileActivity extends BaseActivity {

    /**
     * Passed to the scan screen and matched again in onActivityResult to recognise its reply.
     */
    public static final int SCAN_QR_REQUEST_CODE = 0x29a;

    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Filled by ARouter.inject in onBindView; it is null until then.
     */
    @Autowired(name = "URL")
    String mUrl;

    /**
     * Non-null only between start2TakePicture and the next returnInfo4H5 call; onActivityResult
     * uses it to tell a photo reply from a scan reply.
     */
    private ImagePicker mImagePicker;
    /**
     * Created only after location permission is granted, so it may still be null in onDestroy.
     */
    private LocationClient mLocationClient;
    /**
     * Window brightness as it was at startup, kept so that onDestroy and setOriginalLightScreen
     * can put it back.
     */
    private float defalutLght;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        setStatusBar();
        // Must run before initVewView, because that method loads mUrl and compares hosts against
        // it.
        ARouter.getInstance().inject(this);
        initVewView();

        // Read before any bridge call can change the brightness, so the saved value is the
        // untouched one.
        defalutLght=getLight(this);
        // On grant, periodic location updates start; on denial only a toast is shown and the page
        // is not told.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.LOCATION, () -> {
            //注册定位监听
            initializeLocation();
        }, () -> {
            showToast("定位权限未授权，无法正常使用定位和导航功能");
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the periodic location updates started by initializeLocation.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // Puts back the brightness captured in onBindView, so a highlighted screen does not
        // outlive the page.
        setLight(this,defalutLght);
    }

    @Override
    protected boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * With a translucent status bar the content draws beneath the bar, so the WebView gets a top
     * margin equal to the bar height to keep the page below it. This relies on mWebView already
     * being bound when onBindView runs.
     */
    private void setStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The cast assumes the WebView's parent is a LinearLayout; a different layout would throw
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        lp.topMargin = ScreenUtils.getStatusBarHeight((Context) this);
        mWebView.setLayoutParams(lp);
    }

    private void initVewView() {
        // Clears every cookie before the page loads, so each opening starts without cookies left
        // from an earlier session; the completion callback is ignored.
        CookieManager.getInstance().removeAllCookies(value -> {
        });
        WebSettings webSettings = mWebView.getSettings();
        // File-URL access stays off, while JavaScript, DOM storage and the database stay on, since
        // the bridge depends on script.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Caps the app cache at 8 * 1024 * 1024 = 8,388,608 bytes, stored in the application's
        // cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Only the methods of Interface4Js marked @JavascriptInterface become callable by the page
        // as callClient.method().
        mWebView.addJavascriptInterface(new Interface4Js(), "callClient");
        Logger.error("changeH5: 启动 换电站h5 " + mUrl);
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webview, String s) {
                super.onReceivedTitle(webview, s);
            }

            @Override
            public void onProgressChanged(WebView webview, int i) {
                super.onProgressChanged(webview, i);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webview, String s) {
                super.onPageFinished(webview, s);
            }

            @Override
            public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
                super.onPageStarted(webview, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String s) {
                // A link whose host differs from mUrl's host opens in the app's browser screen
                // while this WebView keeps its current page. A link on the same host loads here,
                // so the new page still has callClient. TextUtils.equals also treats two null
                // hosts as equal.
                if (!TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(mUrl).getHost())) {
                    //其他网站在应用的浏览器里打开，拿不到 callClient
                    Navigator.navigateToBrowser(mActivity, "", s);
                    return true;
                }
                // Returns true because the load is done by hand on the line above.
                webview.loadUrl(s);//加载新的url
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webview, webResourceRequest);
            }

        });
    }

    /**
     * The WebView calls these methods on a background thread, so each one hands its work to
     * runOnUiThread before touching dialogs, views or the activity.
     */
    private final class Interface4Js {
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void getLocation() {
            runOnUiThread(() -> {
                _getCurrentLocation();
            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void scanCode() {
            runOnUiThread(() -> {
                Logger.error("changeH5: Scan");
                // On grant the scan screen opens and its answer arrives in onActivityResult; on
                // denial the page gets a failed TYPE_SCAN reply.
                PermissionTipDialog.getInstance(ChangePileActivity.this, getSupportFragmentManager(), PermissionType.CAMERA, () -> {
                    startScan();
                }, () -> {
                    returnError4H5(TYPE_SCAN, "相机权限被禁止，无法开启摄像头进行扫码！");
                });

            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void takePhoto() {
            runOnUiThread(() -> {
                Logger.error("changeH5: camera");
                // Camera permission is asked first, then file permission inside its grant; a
                // denial at either step answers the page with a failed TYPE_PHOTO reply.
                PermissionTipDialog.getInstance(ChangePileActivity.this, getSupportFragmentManager(), PermissionType.CAMERA, () -> {
                    PermissionTipDialog.getInstance(ChangePileActivity.this, getSupportFragmentManager(), PermissionType.FILE, () -> {
                        start2TakePicture();
                    }, () -> {
                        returnError4H5(TYPE_PHOTO, "文件读写权限被禁止，存储照片数据");
                    });
                }, () -> {
                    returnError4H5(TYPE_PHOTO, "相机权限被禁止，无法开启摄像头进行拍照！");
                });

            });
        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void emitOrderPay(String json) {
            runOnUiThread(() -> {
                Logger.error("changeH5: pay = " + json);
                try {
                    // Any exception from parsing or from creating the order turns into a failed
                    // TYPE_CHARGE reply.
                    ChangePayParam account = new Gson().fromJson(decodeParam(json), ChangePayParam.class);
                    doCreatePayOrder(account);
                } catch (Exception ex) {
                    returnError4H5(TYPE_CHARGE, "支付参数解析失败");
                }
            });

        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void callPhone(String json) {
            // Unlike the scan, photo and pay calls, a failure here is only logged and the page
            // receives no callback.
            Logger.error("changeH5: callPhone  " + json);
            runOnUiThread(() -> {
                try {
                    ChangeCallParam account = new Gson().fromJson(decodeParam(json), ChangeCallParam.class);
                    callPhoneNum(account.getPhoneNumber());
                } catch (Exception ex) {
                    Logger.error("changeH5: callPhone  拨打电话参数错误");
                }
            });

        }

        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void startNavigation(String json) {
            // As with callPhone, a bad parameter is only logged and no reply is sent.
            Logger.error("changeH5: startNavigation  " + json);
            runOnUiThread(() -> {
                try {
                    ChangeNavigationParam account = new Gson().fromJson(decodeParam(json), ChangeNavigationParam.class);
                    navigation(account);
                } catch (Exception ex) {
                    Logger.error("changeH5: startNavigation  启动导航参数错误");
                }
            });

        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void AultonWebBackApp() {
            Logger.error("changeH5: AultonWebBackApp  ");
            runOnUiThread(() -> {
                try {
                    // Closing the activity returns the user to the native screen underneath.
                    finish();
                } catch (Exception ex) {
                    Logger.error("changeH5: AultonWebBackApp  返回native 失败");
                }
            });

        }


        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void clearCache() {
            Logger.error("changeH5: clearCache  ");
            runOnUiThread(() -> {
                try {
                    // Clears the WebView cache and then closes the activity, so the next opening
                    // starts fresh.
                    QbSdk.clearAllWebViewCache(ChangePileActivity.this,true);
                    finish();
                } catch (Exception ex) {
                    Logger.error("changeH5: clearCache  清除缓存并返回native 失败");
                }
            });

        }



        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void setHighlightScreen() {
            Logger.error("changeH5: setHighlightScreen  ");
            runOnUiThread(() -> {
                try {
                    // setLight scales by 1/255, so 204 gives a window brightness of 204 / 255 =
                    // 0.8.
                    setLight(ChangePileActivity.this,204f);
                } catch (Exception ex) {
                    Logger.error("changeH5: setHighlightScreen  设置高亮 失败");
                }
            });

        }
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void setOriginalLightScreen() {
            Logger.error("changeH5: setOriginalLightScreen  ");
            runOnUiThread(() -> {
                try {
                            // Hands the brightness saved in onBindView back to setLight.
                            setLight(ChangePileActivity.this,defalutLght);
                } catch (Exception ex) {
                    Logger.error("changeH5: setOriginalLightScreen  恢复原始亮度 失败");
                }
            });

        }
    }
    //获取当前窗口亮度
    private float getLight(Activity context) {
        Window mWindow = context.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
       // Returns the window's own brightness override from its layout params, not the system-wide
       // setting.
       return lp.screenBrightness;
    }
    //调节亮度 0-255  由于取值在0-1之间，所以 除以255
    private void setLight(Activity context,float light){
        Window mWindow = context.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Example: light 255 gives 1.0 and light 204 gives 0.8.
        lp.screenBrightness = (1f / 255) * light;
        // The changed params only take effect once they are written back with setAttributes.
        context.getWindow().setAttributes(lp);
    }


    /**
     * Navigation needs location permission; on denial a toast is shown and nothing is sent back to
     * the page.
     */
    private void navigation(final ChangeNavigationParam navigation){
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.LOCATION, () -> {
            NavigationUtils.getInstance().showNavigation(ChangePileActivity.this, navigation.getLatitude(),
                    navigation.getLongitude(), navigation.getLocation(),
                    "", "", 1);
        }, () -> {
            showToast("定位权限未授权，无法开启导航");
        });
    }

    /**
     * 初始化定位信息
     */
    private void initializeLocation() {
        // Each fix is stored in MemoryDataStore for other code to read; nothing here answers the
        // page.
        mLocationClient = new LocationClient(mActivity);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");
        //是否需要地址信息
        option.setIsNeedAddress(true);
        //是否打开GPS
        option.setOpenGps(true);
        //每10秒定位一次
        option.setScanSpan(10000);
        mLocationClient.setLocOption(option);
        //注册位置监听器
        mLocationClient.registerLocationListener(bdLocation -> {
            MemoryDataStore.getInstance().setDbLocation(bdLocation);
        });
        // The check keeps an already running client from being started a second time.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    private void callPhoneNum(String phones){
        // On denial only a toast appears; callPhone sends the page nothing either way.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.CALL, () -> {
            AppUtils.callNumber(mActivity, phones);
        }, () -> {
            showToast("电话权限未授权，无法拨打电话");
        });
    }

    private void start2TakePicture() {
        // A new picker replaces any earlier one; its result reaches onPickImage after
        // onActivityResult forwards the camera reply to it.
        mImagePicker = new ImagePicker();
        mImagePicker.setTitle("拍摄照片");
        mImagePicker.setCropImage(false);
        mImagePicker.startCamera(this, new ImagePicker.OnPickImageListener() {
            @Override
            public void onPickImage(Uri imageUri) {
                try {
                    // The photo is compressed from its URI path before upload; any failure in
                    // either step answers the page with a failed TYPE_PHOTO reply.
                    File file = ImageCompressor.getInstance(mActivity)
                            .compress(imageUri.getPath());
                    _uploadFile(file);
                } catch (Exception e) {
                    Logger.error("changeH5: camera 图片拍照失败 " + e.getMessage());
                    returnError4H5(TYPE_PHOTO, "图片拍照失败");
                }
            }
        });
    }


    /**
     * 上传图片
     */
    private void _uploadFile(File image) {
        Logger.error("changeH5: camera 开始上传图片 ");
        ChangeUploadFileLoader loader = new ChangeUploadFileLoader(image);
        loader.load(new BaseProtocol.LoadImageListener<ChangeFileUploadResult>() {

            @Override
            public void onProgress(long bytesWritten, long total) {
                Logger.debug("changeH5: camera 上传图片 :" + bytesWritten);
            }

            @Override
            public void onLoadEnd(int pageflag, ChangeFileUploadResult model) {
                // Success needs a non-empty URL; TextUtils.isEmpty is also true for null, so any
                // missing URL counts as a failure.
                if (model == null || model.getUrl() == null || TextUtils.isEmpty(model.getUrl())) {
                    returnError4H5(TYPE_PHOTO, "上传图片失败");
                    return;
                }
                ChangeCameraResult result = new ChangeCameraResult();
                result.setImageUrl(model.getUrl());
                result.setStatus(true);
                // The page receives JSON holding the uploaded image URL with status true.
                returnInfo4H5(TYPE_PHOTO, encodeResponse(new Gson().toJson(result)));
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // The error message is logged on the next line, and the page is told only that the
                // upload failed.
                Logger.debug("changeH5: camera 上传图片 errCode:" + errCode + ", errMsg:");
                Logger.info(errMsg);
                returnError4H5(TYPE_PHOTO, "上传图片失败");
            }
        });
    }

    /**
     * Each type picks the JavaScript callback in returnInfo4H5: 1 for location, 2 for scan, 3 for
     * photo and 4 for charge.
     */
    private static final int TYPE_LOCATION = 1;
    private static final int TYPE_SCAN = 2;
    private static final int TYPE_PHOTO = 3;
    private static final int TYPE_CHARGE = 4;
    private void startScan() {
        Navigator.navigateToScan(ChangePileActivity.this,false,SCAN_QR_REQUEST_CODE);
    }

    private void _getCurrentLocation() {
        Logger.error("changeH5: Location");
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.LOCATION, () -> {
            // Takes a single fix and replies with longitude, latitude, province and city and
            // status true.
            BaiduMapLocateUtil.locate(this, (latitude, longitude, location) -> {
                ChangeLocation local = new ChangeLocation();
                local.setLongitude(longitude);
                local.setLatitude(latitude);
                local.setProvince(location.getProvince());
                local.setCity(location.getCity());
                local.setStatus(true);
                returnInfo4H5(TYPE_LOCATION, new Gson().toJson(local));
            });
        }, () -> {
            returnError4H5(TYPE_LOCATION, "用户未授权定位权限");
        });
    }

    private void returnError4H5(int type, String message) {
        // The message text is only logged; the page receives just a ChangeBaseResult whose status
        // is false.
        Logger.error("changeH5: error"+message);
        ChangeBaseResult scanResult = new ChangeBaseResult();
        scanResult.setStatus(false);
        returnInfo4H5(type, new Gson().toJson(scanResult));
    }

    private void returnInfo4H5(int type, String result) {
        // Every reply, of any type, clears the picker, so the next activity result is read as a
        // scan result.
        if (mImagePicker != null) {
            mImagePicker = null;
        }
        // Posting to the WebView runs the script on the UI thread, which evaluateJavascript
        // requires, even when a reply comes from a loader or listener callback.
        mWebView.post(() -> {
            String jsResponse = "";
            // Example: a TYPE_SCAN reply with payload {...} runs
            // "javascript:getScanCallback({...})"; for any other type value the string stays
            // empty.
            if (type == TYPE_LOCATION) {
                jsResponse = "javascript:getLocationCallback(" + encodeResponse(result) + ")";
            } else if (type == TYPE_SCAN) {
                jsResponse = "javascript:getScanCallback(" + encodeResponse(result) + ")";
            } else if (type == TYPE_PHOTO) {
                jsResponse = "javascript:getPhotoCallback(" + encodeResponse(result) + ")";
            } else if (type == TYPE_CHARGE) {
                jsResponse = "javascript:getChargeCallback(" + encodeResponse(result) + ")";
            }
            Logger.error("changeH5: success " + jsResponse);
            mWebView.evaluateJavascript(jsResponse, value -> {
            });
        });
    }

    private String decodeParam(String json) {
        // Returns the JSON unchanged.
        return json;
    }

    private String encodeResponse(String json) {
        // Returns the JSON unchanged, so calling it twice on the photo path leaves the payload as
        // it is.
        return json;
    }


    /*****************************************
     * 收银台支付***begin*****************************************
     ******************************************/

    private void doCreatePayOrder(final ChangePayParam account) {
        // Posts the page's pay parameters to create an order; the reply chooses the pay path.
        ChangePayCreateOrderLoader loader = new ChangePayCreateOrderLoader();
        loader.postChangePile(account, new LoaderListener<ChangePayOrderResult>() {

            @Override
            public void onLoadEnd(int pageflag, ChangePayOrderResult model) {
                //微信支付
                if (model.isWeChat()) {
                    // The pay path is chosen by the server's order reply; every order that is not
                    // a WeChat order goes to the Alipay path.
                    weChatPay(model);
                }
                //支付宝支付
                else {
                    aLiPay(model);
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("changeH5: pay " + errMsg);
                // When checkToken returns true, no error reply is sent here.
                if (!ChangeLogic.checkToken(errMsg, ChangePileActivity.this)) {
                    returnError4H5(TYPE_CHARGE, "订单生成失败");
                }

            }
        });
    }

    /**
     * method desc：支付宝支付
     */
    private void aLiPay(ChangePayOrderResult model) {
        AliPayHelper alipay = new AliPayHelper(mActivity, PayScene.SceneType.CHANGE);
        // The amount comes as hundredths of the unit: money "1250" becomes 1250 / 100 = 12.5 and
        // is passed on as "12.5". A value that is not a number throws NumberFormatException.
        String str = String.valueOf((Float.parseFloat(model.money)) / 100);
        alipay.pay(str, model.order_no);
        alipay.setPayResultListener(isSuccess -> {
            ChangePayResult result = new ChangePayResult();
            if (isSuccess) {
                result.setSuccess();
            } else {
                result.setFail();
            }
            // Status true means an outcome is known; the success or fail field says which one.
            result.setStatus(true);
            returnInfo4H5(TYPE_CHARGE, new Gson().toJson(result));
        });
    }

    /**
     * method desc：微信支付
     */
    private void weChatPay(ChangePayOrderResult model) {
        // Records pay action 103 in PayCache, then sends the request and returns; this method
        // itself never answers the page.
        PayCache.getInstance().setPayAction(103);
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = model.prepayid;
        req.nonceStr = model.noncestr;
        req.timeStamp = model.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = model.sign;
        WxApiManager.getApi().sendReq(req);
    }

    @Override
    protected boolean isSupportEventBus() {
        return true;
    }

    @Subscribe
    public void onChangePayResultEvent(ChangePayResultEvent event) {
        ChangePayResult result = new ChangePayResult();
        if (event.getResult() == ChangePayResultEvent.PayResult.SUCCESS) {
            result.setSuccess();
        } else if (event.getResult() == ChangePayResultEvent.PayResult.CANCEL) {
            result.setFail();
        } else {
            result.setFail();
        }
        result.setStatus(true);
        returnInfo4H5(TYPE_CHARGE, new Gson().toJson(result));
    }

   /*****************************************
     * 收银台支付***end*****************************************
     ******************************************/


   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // A pending photo takes priority: the reply goes to the picker, and any result other than
       // RESULT_OK is reported as a cancelled photo.
       if (mImagePicker != null) {
           mImagePicker.onActivityResult(this, requestCode, resultCode, data);
           if (resultCode != RESULT_OK) {
               returnError4H5(TYPE_PHOTO, "用户取消拍照");
           }
       } else {
           // A reply with no data, or with any other request code, is ignored and the page gets no
           // callback.
           if (data != null && requestCode == SCAN_QR_REQUEST_CODE) {
               String qr = data.getStringExtra("result_qr");
               // A missing or empty "result_qr" extra is reported as a failed scan.
               if (TextUtils.isEmpty(qr)) {
                   Logger.error("Scan qr failed, result is null");
                   returnError4H5(TYPE_SCAN, "二维码获取失败");
               } else {
                   ChangeScanResult result = new ChangeScanResult();
                   result.setScanResult(qr);
                   result.setStatus(true);
                   returnInfo4H5(TYPE_SCAN, new Gson().toJson(result));
               }
           }
       }
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; the activity handles Back only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();// 返回上一页
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
