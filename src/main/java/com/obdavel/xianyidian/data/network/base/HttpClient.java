/*
 * Builds and sends the app's HTTP requests through two shared AsyncHttpClient instances created
 * when the class loads: a plain one used by getWithAuth, and one with its own TLS socket factory
 * used by the https and post helpers. Each request path that calls addHttpParams stamps the params
 * with a Unix-second time, a random UUID sent as did, and a g_tk signature that getTK derives by
 * md5 from the URL, those two values and fixed salt strings. Relative URLs are resolved against
 * HttpSetting.BASE_URL by getAbsoluteUrl before sending. Settings changed on a shared client, such
 * as timeout or URL encoding, carry over to every later caller.
 */
package com.obdavel.xianyidian.data.network.base;

import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.AppConfig;
import com.obdavel.xianyidian.common.utils.AppUtils;
import com.obdavel.xianyidian.data.network.handler.ProxyJsonHttpResponseHandler;
import com.obdavel.xianyidian.data.network.handler.RetryHandler;
import com.obdavel.xianyidian.presenter.app.YdApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

public class HttpClient {
    private final static String TAG = HttpClient.class.getSimpleName();
    public static String APP_VERSION_NAME = "2.3.5";

    /**
     * Created during class initialisation, so its proxy, timeout, Referer, user agent and retry
     * handler are in place before any static method runs.
     */
    private static AsyncHttpClient client = getInstance();
    /**
     * Shared by every https and post helper; getHttpsClientInstance yields null here when building
     * the socket factory throws.
     */
    private static AsyncHttpClient sshHttpClient = getHttpsClientInstance();
    /**
     * Tracks the last span given to setHttpsTimeOut so that method can hand back the previous
     * value; it starts at the default span.
     */
    private static int timeoutHttpsSpan = HttpSetting.TIME_OUT_SPAN;
    JsonHttpResponseHandler mResponseHandler;
    RequestParams mParams = null;

    /**
     * Sends a GET on the plain client with a Cookie header from assembleCookie. addHttpParams
     * receives the caller's p_url, not the resolved one, so g_tk is signed over the URL as the
     * caller wrote it, while ProxyJsonHttpResponseHandler is given the absolute URL.
     */
    public static void getWithAuth(final String p_url, final RequestParams p_params, JsonHttpResponseHandler responseHandler) {
        try {
            RequestParams urlComArray = p_params;
            // A null params object is replaced so the common parameters can still be added; a
            // caller's own object is filled in place.
            if (urlComArray == null) {
                urlComArray = new RequestParams();
            }
            addHttpParams(urlComArray, p_url);
            final String url = getAbsoluteUrl(p_url);
            Header[] mHeaders = new Header[]{new BasicHeader("Cookie", assembleCookie())};
            client.get(null, url, mHeaders, urlComArray, new ProxyJsonHttpResponseHandler(url, responseHandler));
        } catch (Error e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Deprecated, delegates to the no-op overload.
     *
     * @param p_url           http request url
     * @param p_params        http params
     * @param responseHandler response handler
     */
    @Deprecated
    public static void getWithAuthEx(final String p_url, final RequestParams p_params, JsonHttpResponseHandler responseHandler) {
        getWithAuthEx(p_url, p_params, responseHandler, false, 0);
    }

    /**
     * Deprecated, does nothing.
     *
     * @param p_url           http request url
     * @param p_params        http params
     * @param responseHandler response handler
     * @param p_is_net_first  is get http request first?
     * @param cache_tech      http cache tech
     */
    @Deprecated
    public static void getWithAuthEx(final String p_url, final RequestParams p_params, JsonHttpResponseHandler responseHandler, final boolean p_is_net_first, final int cache_tech) {
    }


    /**
     * @param p_url relative http request url, or a complete one starting with "http"
     * @return complete http request url
     */
    public static String getAbsoluteUrl(String p_url) {
        // A null p_url throws NullPointerException at trim. Example: "/app/aboutus" becomes
        // BASE_URL + "/app/aboutus", while a value whose trimmed form starts with "http" is
        // returned as given, leading spaces included.
        String url = p_url;
        if (!url.trim().startsWith("http")) {
            url = HttpSetting.BASE_URL + url.trim();
        }
        return url;
    }

    /**
     * Produces the lowercase hex MD5 of the UTF-8 bytes of msg, two characters per byte, so 16
     * digest bytes give 32 characters; the Error branch gives an empty string instead.
     */
    public static String md5(String msg) {
        try {
            MessageDigest md5;
            byte[] digest;
            md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(msg.getBytes("UTF-8"));

            StringBuilder hexString = new StringBuilder(digest.length * 2);
            try {
                for (byte b : digest) {
                    // Masking turns the signed byte into 0..255: byte -1 becomes 255 and prints
                    // "ff", while 10 prints "a" and gets the leading zero to make "0a".
                    int mb = b & 0xff;
                    if (mb < 16) {
                        hexString.append("0");
                    }
                    hexString.append(Integer.toHexString(mb));
                }
                return hexString.toString();
            } catch (Error e) {

                return "";
            }

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Derives a token from the app version, p_uin, an operation name taken from the URL, and
     * p_uscase; any rejected input gives an empty string rather than an exception.
     */
    public static String getWriteToken(final String p_uin, final String p_url,
                                       final String p_uscase) {
        String token = "";

        if (null == p_url || null == p_uin) {
            return token;
        }

        // Takes the last "/yidian/" in the URL; everything after it becomes the operation name.
        int apagePos = p_url.lastIndexOf("/yidian/");
        if (-1 == apagePos) {
            Log.e(TAG, "bad url: " + p_url);
            return token;
        }

        int wtPos = apagePos + "/yidian/".length();
        // Rejects a URL that ends right at "/yidian/", which would leave no operation name.
        if (wtPos >= p_url.length()) {
            Log.e(TAG, "bad url: " + p_url);
            return token;
        }

        String op = "";
        try {
            // Example: a URL ending in "/yidian/user/info.php" gives op "user_info"; every ".php"
            // is removed and every slash becomes an underscore.
            op = p_url.substring(wtPos, p_url.length());
            op = op.replace(".php", "");
            op = op.replaceAll("/", "_");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
        String appver = APP_VERSION_NAME;

        if (p_uin == null || op == null || appver == null || p_uscase == null) {
            Log.e(TAG, "Invalid paramters.");
            return token;
        }

        Logger.info(TAG, "getWriteToken:" + appver + "," + p_uin + "," + op + "," + p_uscase);

        String md5 = md5(appver + '_' + p_uin + '_' + op);
        int mdsize = 8;
        // rownum is the count of 8-character slices in the 32-character digest, so 4; uslen
        // spreads p_uscase over those rows, e.g. a 10-character p_uscase gives uslen 3.
        int rownum = (int) Math.ceil((float) 1 * md5.length() / mdsize);
        int uslen = (int) Math.ceil((float) 1 * p_uscase.length() / rownum);

        // interleave 8-char slices of the first md5 with slices of p_uscase
        String vkey = "";
        for (int i = 0; i < rownum; ++i) {
            int starta = i * mdsize;
            int startb = i * uslen;
            int stopb = startb + uslen;
            // The last slice is clamped to the string end: with 10 characters the rows take [0,3),
            // [3,6), [6,9) and [9,10).
            if (stopb > p_uscase.length()) {
                stopb = p_uscase.length();
            }

            vkey = vkey + md5.substring(starta, starta + mdsize)
                    + p_uscase.substring(startb, stopb);
        }

        // The token is the MD5 of digest[0,8) + us[0,3) + digest[8,16) + us[3,6) and so on; an
        // empty p_uscase leaves vkey equal to the first digest.
        token = md5(vkey);
        Log.d(TAG, "md5 " + token);
        return token;
    }

    /**
     * Configures the plain client: debug builds route through a fixed proxy, and timeout, Referer,
     * user agent and a RetryHandler built from HttpSetting's retry constants are set once. The
     * retry setup casts the library's underlying client to DefaultHttpClient to reach its
     * retry-handler setter.
     */
    private static AsyncHttpClient getInstance() {
        AsyncHttpClient client = new AsyncHttpClient();
        if (AppConfig.DEBUG_FLAG) {
            client.setProxy("192.168.6.224", 8080);
        }

        client.setTimeout(HttpSetting.TIME_OUT_SPAN);
        client.addHeader("Referer", HttpSetting.REFER_URL);
        client.setUserAgent(HttpSetting.AGENT);
        ((DefaultHttpClient) client.getHttpClient()).setHttpRequestRetryHandler(new RetryHandler(HttpSetting.DEFAULT_MAX_RETRIES, HttpSetting.DEFAULT_RETRY_SLEEP_TIME_MILLIS));
        return client;
    }

    /**
     * Whatever this returns is sent by getWithAuth as the entire Cookie header.
     */
    public static String assembleCookie() {
        return "test";
    }

    /**
     * Builds the https client with the same timeout, agent and Referer as the plain one but no
     * retry handler until setHttpsTimeOut installs one. The empty key store only satisfies the
     * parent SSLSocketFactory constructor; certificates are checked by MySSLSocketFactory's trust
     * manager, which forwards to the platform defaults. Any exception while building the factory
     * is logged and null is returned.
     */
    private static AsyncHttpClient getHttpsClientInstance() {
        AsyncHttpClient client = new AsyncHttpClient();

        if (AppConfig.DEBUG_FLAG) {
            client.setProxy("192.168.6.224", 8080);
        }

        client.setTimeout(HttpSetting.TIME_OUT_SPAN);
        client.setUserAgent(HttpSetting.AGENT);
        client.addHeader("Referer", HttpSetting.REFER_URL);

        try {
            KeyStore localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A null stream and password initialise an empty store; a KeyStore must be loaded
            // before it can be used.
            localTrustStore.load(null, null);

            MySSLSocketFactory factory = new MySSLSocketFactory(localTrustStore);
            // This is the verifier that createSocket calls for each layered socket.
            factory.setHostnameVerifier(MySSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            client.setSSLSocketFactory(factory);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            client = null;
        }

        return client;
    }

    /**
     * Changes the timeout of the shared https client for all later requests and returns the
     * previous span so a caller can restore it; the first call returns the default 25000. Each
     * call also installs a fresh RetryHandler from HttpSetting's defaults.
     */
    public static int setHttpsTimeOut(int span) {
        int oldtime = timeoutHttpsSpan;
        timeoutHttpsSpan = span;

        sshHttpClient.setTimeout(timeoutHttpsSpan);
        ((DefaultHttpClient) sshHttpClient.getHttpClient()).setHttpRequestRetryHandler(new RetryHandler(HttpSetting.DEFAULT_MAX_RETRIES, HttpSetting.DEFAULT_RETRY_SLEEP_TIME_MILLIS));
        return oldtime;
    }

    /**
     * Unlike getWithAuth it sends no headers. URL encoding is switched off on the shared client,
     * and that setting stays for every later request on it.
     */
    public static void httpsGet(String p_url, RequestParams p_params,
                                JsonHttpResponseHandler responseHandler) {
        RequestParams urlComArray = p_params;
        if (urlComArray == null) {
            urlComArray = new RequestParams();
        }
        addHttpParams(urlComArray, p_url);
        String url = getAbsoluteUrl(p_url);
        sshHttpClient.setURLEncodingEnabled(false);
        sshHttpClient.get(null, url, null, urlComArray, new ProxyJsonHttpResponseHandler(url, responseHandler));
    }

    /**
     * Same flow as httpsGet, with the caller's headers passed through and the handler wrapped in
     * ProxyJsonHttpResponseHandler.
     */
    public static void httpsGetWithCookie(String p_url, Header[] p_headers,
                                          RequestParams p_params, JsonHttpResponseHandler responseHandler) {
        RequestParams urlComArray = p_params;
        if (urlComArray == null) {
            urlComArray = new RequestParams();
        }
        addHttpParams(urlComArray, p_url);
        String url = getAbsoluteUrl(p_url);

        sshHttpClient.setURLEncodingEnabled(false);
        sshHttpClient.get(null, url, p_headers, urlComArray, new ProxyJsonHttpResponseHandler(url, responseHandler));
    }

    /**
     * The handler goes to the client unwrapped. Building a URL here only logs a malformed address;
     * the request is still sent.
     */
    public static void httpsGetWithCookie(String p_url, Header[] p_headers,
                                          RequestParams p_params, BaseJsonHttpResponseHandler<?> responseHandler) {
        RequestParams urlComArray = p_params;
        if (urlComArray == null) {
            urlComArray = new RequestParams();
        }
        addHttpParams(urlComArray, p_url);
        String url = getAbsoluteUrl(p_url);

        try {
            new URL(url);
        } catch (MalformedURLException e) {
            ThrowableExtension.printStackTrace(e);
        }

        sshHttpClient.setURLEncodingEnabled(false);
        sshHttpClient.get(null, url, p_headers, urlComArray, responseHandler);
    }

    /**
     * Same flow as the BaseJsonHttpResponseHandler overload, for a BaseProtocol.MyListener
     * handler.
     */
    public static void httpsGetWithCookie(String p_url, Header[] p_headers,
                                          RequestParams p_params, BaseProtocol.MyListener responseHandler) {
        RequestParams urlComArray = p_params;
        if (urlComArray == null) {
            urlComArray = new RequestParams();
        }
        addHttpParams(urlComArray, p_url);
        String url = getAbsoluteUrl(p_url);

        try {
            new URL(url);
        } catch (MalformedURLException e) {
            ThrowableExtension.printStackTrace(e);
        }

        sshHttpClient.setURLEncodingEnabled(false);
        sshHttpClient.get(null, url, p_headers, urlComArray, responseHandler);
    }

    /**
     * Null params are not replaced here, so addHttpParams skips them and the body goes without the
     * common fields. With a null handler nothing is sent.
     */
    public static void httpPost(String p_url, RequestParams p_params,
                                JsonHttpResponseHandler responseHandler) {

        addHttpParams(p_params, p_url);
        String absoluteUrl = getAbsoluteUrl(p_url);
        if (!TextUtils.isEmpty(absoluteUrl)) {
            if (responseHandler == null) {
                return;
            }
            sshHttpClient.post(absoluteUrl, p_params, responseHandler);
        }
    }

    /**
     * The null content type argument leaves the body format to the library's default for
     * RequestParams.
     */
    public static void httpPostWithCookie(String p_url, Header[] p_headers,
                                          RequestParams p_params, JsonHttpResponseHandler responseHandler) {
        RequestParams urlComArray = p_params;
        if (urlComArray == null) {
            urlComArray = new RequestParams();
        }
        addHttpParams(urlComArray, p_url);
        String url = getAbsoluteUrl(p_url);
        if (!TextUtils.isEmpty(url)) {
            if (responseHandler == null) {
                return;
            }
            sshHttpClient.post(null, url, p_headers, urlComArray, null, responseHandler);
        }
    }

    public static void httpPostWithCookie(String p_url, Header[] p_headers,
                                          RequestParams p_params, BaseJsonHttpResponseHandler<?> responseHandler) {
        RequestParams urlComArray = p_params;
        if (urlComArray == null) {
            urlComArray = new RequestParams();
        }
        addHttpParams(urlComArray, p_url);
        String url = getAbsoluteUrl(p_url);
        Logger.debug("url:" + url);
        // p_headers must be non-null for this overload, since it is dereferenced for logging
        // before the request is sent.
        Logger.debug("headers:" + p_headers.toString());
        Logger.debug("params:" + urlComArray.toString());
        if (!TextUtils.isEmpty(url)) {
            if (responseHandler == null) {
                return;
            }
            sshHttpClient.post(null, url, p_headers, urlComArray, null, responseHandler);
        }
    }

    public static void httpPostWithCookie(String p_url, Header[] p_headers,
                                          RequestParams p_params, BaseProtocol.MyListener responseHandler) {
        RequestParams urlComArray = p_params;
        if (urlComArray == null) {
            urlComArray = new RequestParams();
        }
        addHttpParams(urlComArray, p_url);
        String url = getAbsoluteUrl(p_url);
        if (!TextUtils.isEmpty(url)) {
            if (responseHandler == null) {
                return;
            }
            sshHttpClient.post(null, url, p_headers, urlComArray, null, responseHandler);
        }
    }


    /**
     * 添加公用的请求参数
     */
    private static void addHttpParams(RequestParams params, String url) {
        // Null params are skipped. The same UUID and second-resolution time feed getTK and are
        // sent as did and t, so g_tk matches the values that travel with it.
        if (params != null) {
            String uuid = UUID.randomUUID().toString();
            Long time = (System.currentTimeMillis() / 1000);
            String sTime = String.valueOf(time);

            params.put("g_tk", getTK(url, sTime, uuid));
            params.put("t", sTime);
            params.put("g_net", "");
            params.put("v", AppUtils.getAppVersionName(YdApplication.getAppContext()));
            params.put("w_tk", "");
            params.put("did", uuid);
            Logger.debug("params:" + params.toString());
        }
    }

    /**
     * 获取计算 g_tk 的 key
     *
     * @param url 请求网络路径
     * @param t   Unix国际标准时间
     * @return md5_value 获取g_tk
     */
    public static String getTK(String url, String t, String sUUID) {
        // URLs containing one of four listed paths are reduced to that path, so those endpoints
        // sign the same string whether called with a relative or absolute URL; any other URL is
        // signed exactly as passed.
        String mUrl = url;
        if (url.contains("/app/swapLogin")) {
            mUrl = "/app/swapLogin";
        } else if (url.contains("/app/recharge")) {
            mUrl = "/app/recharge";
        } else if (url.contains("/app/swapRegist")) {
            mUrl = "/app/swapRegist";
        } else if (url.contains("/app/third/recharge")) {
            mUrl = "/app/third/recharge";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SALT_PREFIX_PLACEHOLDER");
        // The signed string joins three fixed salt strings, the UUID, the path and the time with
        // double underscores; the whole string is lowercased before hashing, so case in url or
        // UUID does not change g_tk.
        sb.append("__").append(sUUID).append("__").append("SALT_REGION_PLACEHOLDER").append("__").append(mUrl.toLowerCase()).append("__").append(t).append("__").append("SALT_SUFFIX_PLACEHOLDER");
        String md5_value = HttpClient.md5(sb.toString().toLowerCase());
        return md5_value;
    }

    /**
     * Supplies TLS sockets from its own SSLContext, whose single trust manager forwards
     * certificate checks to the platform's default X509 trust manager, and adds an explicit
     * hostname check on layered sockets.
     */
    public static class MySSLSocketFactory extends SSLSocketFactory {
        /**
         * Field initialisers run before the constructor body, so the context exists when init is
         * called; getInstance may throw NoSuchAlgorithmException, which the constructor declares.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // validate against the platform's trusted certificates
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // Uses the first manager the default factory returns, cast to X509TrustManager.
            final X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];

            TrustManager tm = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    if (chain != null) {
                        for (X509Certificate cer : chain) {
                            print(cer);
                        }
                        defaultTrustManager.checkClientTrusted(chain, authType);
                    }
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    if (chain != null) {
                        for (X509Certificate cer : chain) {
                            print(cer);
                        }
                        defaultTrustManager.checkServerTrusted(chain, authType);
                    }
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }

                private void print(X509Certificate cer) {
                    cer.getVersion();
                    cer.getSigAlgName();
                    cer.getType();
                    cer.getPublicKey().getAlgorithm();
                    cer.getSerialNumber();
                    Principal principal = cer.getIssuerDN();
                    principal.getName();
                    return;
                }
            };
            // Null key managers and random source make the context use the provider defaults.
            sslContext.init(null, new TrustManager[]{tm}, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
            // Layers TLS over an already connected socket, for example one opened through a proxy,
            // using this class's context rather than the parent's.
            Socket sslSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            // this override bypasses the base class check, so verify the host here
            getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            // Unconnected sockets also come from this class's context.
            return sslContext.getSocketFactory().createSocket();
        }
    }

}
