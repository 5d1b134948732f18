/*
 * Turns a raw HTTP response body into a listener callback. onSuccess inflates the zlib-compressed
 * bytes with decompress, parses the resulting JSON into a BaseModel with the shared JsonUtil
 * mapper, and hands the model's data to the LoaderListener through requestEnd, after the
 * onRequestEnd hook. A decompress or parse failure, and every HTTP failure, ends in onLoadError(0,
 * 0, null) instead.
 */
package com.obdavel.xianyidian.data.network.handler;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.data.network.utils.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.apache.http.Header;

/**
 * 解压服务端返回的数据，并解析为BaseModel
 * @param <T> 数据对象类型
 */
public class AsyncResponseHandler<T> extends AsyncHttpResponseHandler {

	private LoaderListener<T> mLoaderListener;
	public AsyncResponseHandler(LoaderListener<T> loaderListener) {
		super();
		this.mLoaderListener = loaderListener;
	}
	/**
	 * Each step catches and prints its own exception, so a failure in either leaves bm null and is
	 * reported to the listener rather than thrown back into the HTTP library; statusCode and
	 * headers are not read.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		
		String json = null;
		try {
			json = decompress(responseBody);
		} catch (Exception e1) {
			ThrowableExtension.printStackTrace(e1);
		}
		
		BaseModel<T> bm = null;
		try {
			bm = JsonUtil.getMapper().readValue(json, new TypeReference<BaseModel<T>>() {});
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		
		if (mLoaderListener != null) {
			// With a null bm, the listener gets onLoadError instead of onLoadEnd.
			if (bm == null) {
				((LoaderListener)mLoaderListener).onLoadError(0, 0, null);
				return;
			}
			requestEnd(0, bm);
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		// The listener gets zeros and a null message here as well, so it cannot tell an HTTP
		// failure from a bad body.
		if (mLoaderListener != null) {
			((LoaderListener)mLoaderListener).onLoadError(0, 0, null);
		}
	}

	/**
	 * Subclass hook that runs before the listener sees the data; onSuccess only reaches it when a
	 * listener was supplied.
	 */
	protected void onRequestEnd(int directtion, BaseModel<T> model) {}

	private void requestEnd(int directtion, BaseModel<T> model) {
		onRequestEnd(directtion, model);
		if (mLoaderListener != null) {
			try {
				((LoaderListener)mLoaderListener).onLoadEnd(directtion,  (Object)model.getdata());
			} catch(Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
	}
	
	/**
	 * Inflates a zlib stream in 1024-byte chunks into a buffer sized from the input; end() in the
	 * finally block frees the inflater's native memory even when inflate throws
	 * DataFormatException, and toString decodes with the platform default charset.
	 */
	public String decompress(byte[] data) throws DataFormatException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
		Inflater decompressor = new Inflater();
		try {
			decompressor.setInput(data);
			byte[] buf = new byte[1024];
			while (!decompressor.finished()) {
				int count = decompressor.inflate(buf);
				// 数据为空或不完整时无法继续解压
				if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) {
					break;
				}
				bos.write(buf, 0, count);
			}
		} finally {
			decompressor.end();
		}
		return bos.toString();
	}

}
