/*
 * Wraps a caller's JsonHttpResponseHandler so that each response is logged with its request URL
 * before the same callback is forwarded unchanged. Start and finish are forwarded without logging.
 * Successes log the parsed body, whether object, array or raw string, while failures log only the
 * URL and status code. A null wrapped handler is allowed, in which case the callbacks only log.
 */
package com.obdavel.xianyidian.data.network.handler;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.obdavel.common.lib.log.Logger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 代理JSON回调：记录请求地址后把结果原样转给调用方的处理器
 */
public class ProxyJsonHttpResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Used here only in log messages.
	 */
	private final String mUrl;
	/**
	 * May be null; every forwarding method checks it first.
	 */
	private final JsonHttpResponseHandler mHandler;

	public ProxyJsonHttpResponseHandler(String url, JsonHttpResponseHandler handler) {
		this.mUrl = url;
		this.mHandler = handler;
	}

	@Override
	public void onStart() {
		if (mHandler != null) {
			mHandler.onStart();
		}
	}

	@Override
	public void onFinish() {
		if (mHandler != null) {
			mHandler.onFinish();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The response is joined in by string concatenation, so a large body gives a long log line
		// and a null response shows as the text null.
		Logger.debug("onSuccess url:" + mUrl + ", response:" + response);
		if (mHandler != null) {
			mHandler.onSuccess(statusCode, headers, response);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		Logger.debug("onSuccess url:" + mUrl + ", response:" + response);
		if (mHandler != null) {
			mHandler.onSuccess(statusCode, headers, response);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Logger.debug("onSuccess url:" + mUrl + ", response:" + responseString);
		if (mHandler != null) {
			mHandler.onSuccess(statusCode, headers, responseString);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// The throwable and error body are not logged, only passed on, so the wrapped handler must
		// report them if they are needed.
		Logger.error("onFailure url:" + mUrl + ", status:" + statusCode);
		if (mHandler != null) {
			mHandler.onFailure(statusCode, headers, throwable, errorResponse);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		Logger.error("onFailure url:" + mUrl + ", status:" + statusCode);
		if (mHandler != null) {
			mHandler.onFailure(statusCode, headers, throwable, errorResponse);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("onFailure url:" + mUrl + ", status:" + statusCode);
		if (mHandler != null) {
			mHandler.onFailure(statusCode, headers, responseString, throwable);
		}
	}
}
