/*
 * Tells Apache HttpClient whether to resend a request after an IOException. It caps resends at
 * maxRetries, refuses errors a resend is unlikely to cure, and waits a fixed delay before each
 * allowed resend.
 */
package com.obdavel.xianyidian.data.network.handler;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * 请求失败重试：最多重试maxRetries次，每次间隔retrySleepTimeMS毫秒；
 * 域名解析失败、超时中断和SSL错误不重试
 */
public class RetryHandler implements HttpRequestRetryHandler {

	private final int maxRetries;
	private final int retrySleepTimeMS;

	public RetryHandler(int maxRetries, int retrySleepTimeMS) {
		this.maxRetries = maxRetries;
		this.retrySleepTimeMS = retrySleepTimeMS;
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// executionCount counts attempts made so far; with maxRetries 3, counts 1 to 3 may retry
		// and count 4 stops, giving at most four attempts.
		if (executionCount > maxRetries) {
			return false;
		}
		// InterruptedIOException also covers socket timeouts, so timed-out requests are not
		// resent.
		if (exception instanceof UnknownHostException || exception instanceof InterruptedIOException
				|| exception instanceof SSLException) {
			return false;
		}
		// Blocks the calling request thread for the whole delay.
		SystemClock.sleep(retrySleepTimeMS);
		return true;
	}
}
