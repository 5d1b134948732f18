/*
 * Fetches an order, builds a signed query from it, and opens the payment provider's
 * contract-signing page in a WebView. When the WebView starts loading callbackUrl, the cached user
 * is marked as having a contract, a local broadcast is sent, and the screen closes. A null order,
 * a loader error or a page error each show the error view, whose retry button posts the same order
 * request again. The WebViewClient callbacks share pageLoadFailed, so a failed page keeps its
 * error view. toUtf8Bytes is a standalone UTF-8 encoder.
 */
package com.obdavel.xianyidian.module.pay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.widget.controller.LoadViewHelper;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PayReturnOrderLoader;
import com.obdavel.xianyidian.model.params.OrderInfo;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.sdk.util.SignUtil;
import com.obdavel.xianyidian.sdk.widget.LoadingView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 绑定电子卡
 */

@SuppressLint("SetJavaScriptEnabled")
public class BindBaifubaoActivity extends YdBaseActivity {
    private WebView webView;
    private LoadViewHelper loadViewHelper2;
    /**
     * Set by onReceivedError and cleared at every onPageStarted. onPageFinished hides the loading
     * view only while it is false.
     */
    private boolean pageLoadFailed;

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    private PayReturnOrderLoader payReturnOrderLoader;

    /**
     * Sent to the provider as return_url and also watched for in onPageStarted, so both uses must
     * stay the same string.
     */
    private final String callbackUrl = "http://app.chargeservice.example/card/callback";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_community);
        webView = (WebView) findViewById(R.id.webview);
        loadViewHelper2 = new LoadViewHelper(new LoadingView(webView));
        loadViewHelper2.showLoading("加载中...");
        payReturnOrderLoader = new PayReturnOrderLoader();
        // Fetches the order with page flag 1; the retry in initComponents repeats this same call.
        payReturnOrderLoader.post(1, orderLoadListener);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageLoadFailed = true;
                initComponents();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoadFailed = false;
                // A prefix match, so the callback is still recognised when the provider appends
                // query parameters.
                if (url.startsWith(callbackUrl)) {
                    User user = UserCache.getInstance().getUser();
                    user.has_contract_no = 1;
                    UserCache.getInstance().setUser(user);
                    // Receivers registered with LocalBroadcastManager for this action learn that
                    // the card binding state changed.
                    Intent intent = new Intent("****.util.CardBindStateChanged");
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(BindBaifubaoActivity.this);
                    broadcastManager.sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!pageLoadFailed) {
                    loadViewHelper2.restore();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView instead of being handed to another app;
                // returning true marks the URL as handled.
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //设置缩放工具
        webSettings.setBuiltInZoomControls(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        setTopTitle("支付方式");
    }

    protected void initComponents() {
        // Replaces the page with an error message and a retry button. Retrying restarts the whole
        // flow from the order request, not just the page load.
        loadViewHelper2.showError("加载失败！", "重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payReturnOrderLoader.post(1, orderLoadListener);
            }
        });
    }

    private LoaderListener<OrderInfo> orderLoadListener = new LoaderListener<OrderInfo>() {
        @Override
        public void onLoadEnd(int pageflag, OrderInfo model) {
            // A null order is treated like a failed load.
            if (model != null) {
                String path = "https://www.baifubao.com/wap/0/contract_sign/0";
                String param = buildSignedParams(model);
                String url = path + "?" + param;
                Log.d("ssssssssss", "url=" + url);
                webView.loadUrl(url);
            } else {
                initComponents();
            }
        }

        @Override
        public void onLoadError(int pageflag, int errCode, String errMsg) {
            initComponents();
        }
    };

    public static void start(FragmentActivity activity) {
        ActivityUtil.startActivity(activity, new Intent(activity, BindBaifubaoActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean hasHandled = false;
        // Back steps through the WebView's history first; only with no history left does the
        // activity handle the key and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            hasHandled = true;
        } else {
            hasHandled = super.onKeyDown(keyCode, event);
        }
        return hasHandled;
    }

    /**
     * Uses a TreeMap, so the 18 parameters are iterated in key order from contract_type to
     * version. Two strings are built from them. The signing string has raw values followed by
     * &key. The query string URL-encodes goods_name in GBK and ends with &sign. It returns null if
     * GBK encoding throws.
     */
    private String buildSignedParams(OrderInfo model) {
        String queryStr = null;
        try {
            Map<String, String> params = new TreeMap<>(new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    String k1 = o1.toString();
                    String k2 = o2.toString();
                    return k1.compareTo(k2);
                }
            });
            params.put("contract_type", "2");
            params.put("currency", "1");
            params.put("goods_name", "charge");
            params.put("input_charset", "1");
            params.put("order_create_time", String.valueOf(model.create_time));
            params.put("order_no", model.order_no);
            params.put("pay_type", "2");
            params.put("pure_sign", "1");
            params.put("return_url", callbackUrl);
            params.put("service_code", "1");
            params.put("sign_method", "1");
            params.put("sp_no", "YOUR_SP_NO");
            params.put("sp_user_name", "demo_user");
            params.put("total_amount", "0");
            params.put("transport_amount", "0");
            params.put("unit_amount", "0");
            params.put("unit_count", "0");
            params.put("version", "2");

            StringBuilder builder1 = new StringBuilder();
            StringBuilder builder2 = new StringBuilder();
            int size = params.size();
            int index = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                builder1.append(k).append("=").append(v);
                if (TextUtils.equals(k, "goods_name")) {
                    builder2.append(k).append("=").append(URLEncoder.encode(v, "GBK"));
                } else {
                    builder2.append(k).append("=").append(v);
                }
                // "&" goes only between entries: with 18 entries, indexes 0 to 16 get a separator
                // and index 17 does not.
                if (index < size - 1) {
                    builder1.append("&");
                    builder2.append("&");
                }
                index++;
            }
            // The key is appended only to the signing string; builder2, and so the URL, never
            // contains it.
            builder1.append("&key=").append("YOUR_SIGN_KEY");
            String str = builder1.toString();
            String sign = SignUtil.sign(str);
            queryStr = builder2.append("&sign=").append(sign).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return queryStr;
    }

    /**
     * Encodes a Java string to UTF-8 by hand. The buffer allows 3 bytes per char, enough because a
     * surrogate pair (2 chars) needs 4 bytes. 'A' becomes 0x41, 'é' (0xE9) becomes 0xC3 0xA9, and
     * '中' (0x4E2D) becomes 0xE4 0xB8 0xAD. An unpaired surrogate goes through the 3-byte branch.
     */
    public static byte[] toUtf8Bytes(String gbkStr) {
        int n, i, num = gbkStr.length();
        byte[] bytes = new byte[num * 3];
        for (i = 0, n = 0; i < num; i++) {
            int m = gbkStr.charAt(i);
            if (m < 128 && m >= 0) {
                bytes[n++] = (byte) m;
                continue;
            }
            if (m < 0x800) {
                bytes[n++] = (byte) (0xc0 | (m >> 6));
                bytes[n++] = (byte) (0x80 | (m & 0x3f));
                continue;
            }
            if (Character.isHighSurrogate((char) m) && i + 1 < num && Character.isLowSurrogate(gbkStr.charAt(i + 1))) {
                int cp = Character.toCodePoint((char) m, gbkStr.charAt(++i));
                bytes[n++] = (byte) (0xf0 | (cp >> 18));
                bytes[n++] = (byte) (0x80 | ((cp >> 12) & 0x3f));
                bytes[n++] = (byte) (0x80 | ((cp >> 6) & 0x3f));
                bytes[n++] = (byte) (0x80 | (cp & 0x3f));
                continue;
            }
            bytes[n++] = (byte) (0xe0 | (m >> 12));
            bytes[n++] = (byte) (0x80 | ((m >> 6) & 0x3f));
            bytes[n++] = (byte) (0x80 | (m & 0x3f));
        }
        // The unused tail of the buffer is trimmed; the buffer is returned as is only when every
        // char took 3 bytes.
        if (n < bytes.length) {
            byte[] newBytes = new byte[n];
            System.arraycopy(bytes, 0, newBytes, 0, n);
            return newBytes;
        }
        return bytes;
    }
}
