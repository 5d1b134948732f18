/*
 * Base class for API requests: subclasses supply the URL, extra parameters and a Jackson type
 * reference. reload, getNext and getUp fill mParams with paging keys and call sendReqData, which
 * sends a GET or POST with a Cookie header. The response goes either to MyResponseListener, which
 * parses JSON, or to MyListener, which inflates the raw bytes first; isGzip picks between them.
 * Both handlers turn the body into a BaseModel, move the first/last item cursors that later page
 * requests send as time and id, and finish through requestEnd. The listener, mParams and the
 * cursors live on the instance, so each page request builds on the state left by earlier ones.
 */
package com.obdavel.xianyidian.data.network.base;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.data.database.DBHelper;
import com.obdavel.xianyidian.data.database.model.DBCache;
import com.obdavel.xianyidian.data.database.util.SerializeObject;
import com.obdavel.xianyidian.data.network.loader.LoaderAction;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.data.network.model.ShowItemIfo;
import com.obdavel.xianyidian.data.network.utils.JsonUtil;
import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.sdk.braodcast.BroadcastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public abstract class BaseProtocol<T extends BaseData> implements LoaderAction<T> {

	/**
	 * These flags are sent as "pageflag" when needPageTurn() is true and choose which cursor a
	 * response moves; PAGE_CACHE_LOAD instead marks results read from the database cache.
	 */
	public static final int PAGE_FLAG_DOWN = 2;
	public static final int PAGE_FLAG_UP = 1;
	public static final int PAGE_FLAG_FIRST = 0;
	public static final int PAGE_CACHE_LOAD = 3;

	/**
	 * Appended to the URL and timestamp before hashing in getCacheKey, so requests to one URL with
	 * different keys get separate cache rows; set through addCacheKey.
	 */
	public String mCacheKey = "";

	/** 第一条数据 */
	protected ShowItemIfo mFirstShowItemIfo;
	/** 最后一条数据 */
	protected ShowItemIfo mLastShowItemIfo;
	/** 网络请求监听器 */
	protected LoaderListener<T> mLoaderListenner = null;
	/** 请求参数数据 */
	protected RequestParams mParams = new RequestParams();

	/** 是否接口返回数据是壓縮格式 */
	public boolean isGzip = false;

	public static final int RESPONSE_RESULT_NO_NET = -1;
	public static final int RESPONSE_RESULT_ERROR = 0;
	public static final int RESPONSE_RESULT_SUCCESS = 1;

	@Override
	public RequestParams getParams() {
		return mParams;
	};

	/**
	 * sendReqData reads this to choose the handler: true sends the response bytes to MyListener
	 * for inflating, false sends them to MyResponseListener as JSON.
	 */
	public boolean getIsGzip() {
		return isGzip;
	};

	/**
	 * 将请求参数设置到RequestParams<br>
	 * 
	 * @param params
	 * @param mPageFlag
	 */
	protected void setRequestParams(RequestParams params, int mPageFlag) {
	};

	/**
	 * 返回解析得到的类实体
	 */
	public Class<?> getModelClass() {
		return BaseModel.class;
	}

	/**
	 * Both handlers parse with this reference; subclasses override it to name their concrete data
	 * type, otherwise data is read as plain BaseData.
	 */
	public TypeReference<?> getTypeRef() {
		return new TypeReference<BaseModel<BaseData>>() {
		};
	}

	/**
	 * 设置网络加载监听器<br>
	 * 
	 * @param listener
	 */
	@Override
	public void setLoadListener(LoaderListener<T> listener) {
		// Must be set before a response arrives, because every callback checks it for null and
		// otherwise drops the result.
		this.mLoaderListenner = listener;
	}

	@Override
	public void reload() {
		// 将参数设置到args
		setRequestParams(mParams, PAGE_FLAG_FIRST);

		// 如果这个协议需要翻页，需要设置首页参数
		if (needPageTurn()) {
			// This runs after setRequestParams, so it overwrites any "pageflag" a subclass put
			// there. mParams is reused, so time and id from an earlier getNext or getUp are still
			// present unless removed.
			mParams.put("pageflag", String.valueOf(PAGE_FLAG_FIRST));
		}

		// 开始网络请求
		sendReqData(mParams, PAGE_FLAG_FIRST);
	}

	/**
	 * 是否需要翻页<br>
	 * 
	 * @return 默认返回false,如果需要实现翻页，返回true
	 */
	protected boolean needPageTurn() {
		return false;
	}

	/**
	 * 向前翻页
	 */
	@Override
	public void getNext() {

		// 如果这个协议需要翻页，需要设置最后一页的参数
		if (needPageTurn()) {
			// If no response has set the last item yet, time and id are not put here, and whatever
			// an earlier call left in mParams is sent again.
			if (mLastShowItemIfo != null) {
				mParams.put("time", String.valueOf(mLastShowItemIfo.time));
				mParams.put("id", mLastShowItemIfo.id);
			}

			// Unlike reload, the paging keys are put before setRequestParams, so a subclass can
			// still overwrite pageflag, time or id.
			mParams.put("pageflag", String.valueOf(PAGE_FLAG_DOWN));
		}

		// 将参数设置到args
		setRequestParams(mParams, PAGE_FLAG_DOWN);
		sendReqData(mParams, PAGE_FLAG_DOWN);
	}

	/**
	 * 向后翻页
	 */
	@Override
	public void getUp() {

		// 如果这个协议需要翻页，需要设置第一页的参数
		if (needPageTurn()) {
			// Mirrors getNext, but uses the first item shown so the server returns entries before
			// it.
			if (mFirstShowItemIfo != null) {
				mParams.put("time", String.valueOf(mFirstShowItemIfo.time));
				mParams.put("id", mFirstShowItemIfo.id);
			}

			mParams.put("pageflag", String.valueOf(PAGE_FLAG_UP));
		}

		// 将参数设置到args
		setRequestParams(mParams, PAGE_FLAG_UP);
		sendReqData(mParams, PAGE_FLAG_UP);
	}

	/**
	 * 请求结束
	 * 
	 * @param flag
	 */
	private void requestEnd(int flag, BaseModel<T> model) {
		// The subclass hook runs before the listener. A null model reaches the listener as null
		// data. An exception thrown by the listener is caught and printed here, so it does not
		// escape into the HTTP callback.
		onRequestEnd(flag, model);

		if (mLoaderListenner != null) {
			try {
				mLoaderListenner.onLoadEnd(flag, model == null ? null : model.getdata());
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
	
			}
		}
	}

	protected void onRequestEnd(int flag, BaseModel<T> model) {
	}

	protected boolean isPost() {
		return false;
	}

	/**
	 * 子类可以实现此函数<br>
	 * 给http请求设置Cookie
	 * 
	 * @return
	 */
	protected String getCookie() {
		return null;
	}

	protected String getCacheKey(long currentTime) {
		// The key is a decimal String.hashCode of url + time + mCacheKey. For example, "/a" with
		// time 0 and an empty mCacheKey hashes "/a0" to 47*961 + 97*31 + 48 = 48222, giving
		// "48222". Distinct inputs can share a hash.
		final String key = getApiUrl() + currentTime + mCacheKey;
		String hash = "" + key.hashCode();
		Logger.debugFormat("getCacheKey hash: %s", hash);
		return hash;
	}

	/**
	 * 发送http请求<br>
	 */
	protected void sendReqData(RequestParams params, int flag) {
		String url = getApiUrl();
		// An empty URL fails here before any request or cache lookup is made.
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("request url Must not be empty!");
		}
		// A Cookie header is always attached; its value is whatever getCookie() returns, null in
		// this base class.
		Header[] headers = new Header[] { new BasicHeader("Cookie", getCookie()) };
		MyResponseListener asyncResponseHandler = new MyResponseListener(
				flag);

		MyListener mListener = new MyListener(flag);

		// 开始加载缓存
		if (needCache()) {
			long currentTime = 0;
			// The timestamp is taken from the cursor matching the paging direction; when no cursor
			// exists it stays 0.
			if (flag == PAGE_FLAG_DOWN) {
				// 翻页的时候才取得时间戳
				if (mLastShowItemIfo != null) {
					currentTime = mLastShowItemIfo.time;
				}
			} else if (flag == PAGE_FLAG_UP) {
				if (mFirstShowItemIfo != null) {
					currentTime = mFirstShowItemIfo.time;
				}
			}

			// 首页
			if (flag == PAGE_FLAG_FIRST) {
				// The cache is read only for the first page. There currentTime is still 0, so the
				// key is built from the URL, "0" and mCacheKey. getCache also stores the key that
				// saveCache later needs.
				MyResponseListener myResponseHandler = (MyResponseListener) asyncResponseHandler;
				myResponseHandler.getCache(currentTime);
			}
		}

		// 开始请求
		if (isPost()) {
			// MyListener gets the raw bytes and inflates them; asyncResponseHandler gets JSON text
			// and parses it through parseResponse.
			if (getIsGzip()) {
				HttpClient.httpPostWithCookie(url, headers, params, mListener);
			} else {
				HttpClient.httpPostWithCookie(url, headers, params,
						asyncResponseHandler);
			}

		} else {
			if (getIsGzip()) {
				HttpClient.httpsGetWithCookie(url, headers, params, mListener);
			} else {
				HttpClient.httpsGetWithCookie(url, headers, params,
						asyncResponseHandler);
			}
		}

	}

	public void addCacheKey(String key) {
		this.mCacheKey = key;
	}

	/**
	 * Both branches return false, so the cache code in sendReqData runs only for subclasses that
	 * override this.
	 */
	protected boolean needCache() {
		if (isPost()) {

			return false;
		} else {

			return false;
		}

	}

	/** 返回ret为100时不发送广播的接口 */
	private static HashSet<String> mFilterUrl = new HashSet<String>();

	static {
		// Matched exactly against getApiUrl(). A ret of 100 from these URLs fails the ret != 0
		// check in onSuccess and goes to onLoadError with no broadcast.
		mFilterUrl.add("/pile/ischarging");
		mFilterUrl.add("/user/updateuserinfo");
		mFilterUrl.add("/user/logout");
		mFilterUrl.add("/station/piles");
	}

	public class MyResponseListener extends
			BaseJsonHttpResponseHandler<BaseModel<T>> {
		private int mFlag;
		/**
		 * Set once a server result is accepted. A cache lookup that is still queued then sees it
		 * and does not deliver stale cached data after the fresh data.
		 */
		private boolean fromServer = false;
		private boolean fromCache = false;
		private String mkey;
		private String rawResponse;

		public MyResponseListener(int pageflag) {
			this.mFlag = pageflag;
		}

		/**
		 * mkey is set only by getCache, so a response is saved only for first-page requests made
		 * with caching enabled.
		 */
		private void saveCache(final BaseModel<T> model) {
			postRunnable(new Runnable() {
				@Override
				public void run() {
					try {

						if (!TextUtils.isEmpty(mkey)) {
							String ser = SerializeObject
									.objectToString(model);

							DBCache cache = new DBCache();
							cache.setKey(mkey);
							cache.setValue(ser);
							Dao dao = DBHelper.getHelper().getDao(DBCache.class);
							dao.createOrUpdate(cache);
						}
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);

					}

				}
			});
		}

		/**
		 * The lookup runs inside a Runnable passed to postRunnable. It takes the first DBCache row
		 * whose "key" column matches, deserializes it, and delivers it with PAGE_CACHE_LOAD. If no
		 * row matches, nothing is delivered. If the server has already answered, it is skipped.
		 */
		public void getCache(long currentTime) {
			mkey = getCacheKey(currentTime);
			postRunnable(new Runnable() {

				@Override
				public void run() {
					try {

						if (!fromServer) {

							Dao dao = DBHelper.getHelper().getDao(DBCache.class);

							List<DBCache> caches = dao.queryBuilder().where()
									.eq("key", mkey).query();

							if (caches == null || caches.size() == 0) {
								return;
							}

							String ser = caches.get(0).value;
							BaseModel<T> model = (BaseModel<T>) SerializeObject
									.stringToObject(ser);

							if (mLoaderListenner != null && model != null) {
								fromCache = true;
								requestEnd(PAGE_CACHE_LOAD, model);
							}
						}

					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);

					}

				}
			});
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				String rawJsonResponse, BaseModel<T> model) {
			Logger.debug("onSuccess url:" + getApiUrl() + ", rawJsonResponse:"
					+ rawJsonResponse);
			Logger.json(rawJsonResponse);
			Log.e("netdebug", "onSuccess======" + getApiUrl() + ", rawJsonResponse:"
					+ rawJsonResponse);

			// An unparsable or empty body arrives as a null model and ends the request with null
			// data instead of an error.
			if (model == null) {
				if (mLoaderListenner != null) {
					requestEnd(mFlag, null);
				}
			} else {
				// A ret of 100 on an unfiltered URL broadcasts an invalid token and stops there.
				// The exception is "/user/checktoken", which goes on to be cached and delivered
				// normally.
				if (model.ret == 100 && !mFilterUrl.contains(getApiUrl())) {

					BroadcastHelper.sendTokenInvalidBroadcast(YdApplication.getAppContext());

					if (!getApiUrl().equals("/user/checktoken")) {
						return;
					}

				} else {
					// Any other nonzero ret is reported as RESPONSE_RESULT_ERROR with the server's
					// code and message. With no listener it falls through and is cached like a
					// success.
					if (model.ret != 0) {
						if (mLoaderListenner != null) {
							mLoaderListenner.onLoadError(RESPONSE_RESULT_ERROR,
									model.ret, model.msg);
							return;
						}

					}
				}

				fromServer = true;

				saveCache(model);
				// FIRST and the default case replace both cursors. UP moves only the first cursor
				// and DOWN only the last, and each keeps its old item when the page has none.
				switch (mFlag) {
				case PAGE_FLAG_FIRST:
					mFirstShowItemIfo = model.getFirstItem();
					mLastShowItemIfo = model.getLastItem();
					requestEnd(mFlag, model);
					break;
				case PAGE_FLAG_UP:
					ShowItemIfo temp = model.getFirstItem();
					if (temp != null) {
						mFirstShowItemIfo = temp;
					}
					requestEnd(mFlag, model);
					break;
				case PAGE_FLAG_DOWN:
					temp = model.getLastItem();
					if (temp != null) {
						mLastShowItemIfo = temp;
					}
					requestEnd(mFlag, model);
					break;
				default:
					mFirstShowItemIfo = model.getFirstItem();
					mLastShowItemIfo = model.getLastItem();
					requestEnd(mFlag, model);
				}

			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, String rawJsonData, BaseModel<T> errorResponse) {
			// A null or empty body becomes "" so the substring checks below cannot throw.
			if (TextUtils.isEmpty(rawJsonData)) {
				rawJsonData = "";
			}
			Logger.error("onFailure:" + throwable.getMessage());
			Logger.debugFormat("Request url: %s", getApiUrl() + ", rawJsonData:"
					+ rawJsonData);
			Log.e("netdebug", "throwable======" + getApiUrl() + throwable.getMessage() + "\n" + errorResponse + "\n, rawJsonData:"
					+ rawJsonData);
			Logger.json(rawJsonData);
			// This substring test only picks the log message: a body containing ret 0 means the
			// HTTP call failed although the server reported success, which usually points to a
			// format mismatch.
			if (rawJsonData.contains("ret\":0")) {
				Logger.warn("请求接口返回失败，但请求数据正常！请查看数据格式是否一致");
			} else {
				Logger.error("获取数据失败！");
			}


			// Unlike onSuccess, "/user/checktoken" does not broadcast here. Filtered URLs do not
			// broadcast either.
			if (rawJsonData.contains("ret\":100")) {
				if (!mFilterUrl.contains(getApiUrl())) {
					if (!getApiUrl().equals("/user/checktoken")) {
						BroadcastHelper.sendTokenInvalidBroadcast(YdApplication.getAppContext());
					}
				}
			}

			// Unlike the other error paths, this passes the page flag and HTTP status code. The
			// message comes from the parsed error body, or the raw text when that body did not
			// parse.
			if (mLoaderListenner != null) {
				if (errorResponse !=null) {
					mLoaderListenner.onLoadError(mFlag, statusCode, errorResponse.msg);
				}else{
					mLoaderListenner.onLoadError(mFlag, statusCode, rawJsonData);
				}				
			}
		}

		/**
		 * isFailure is ignored, so error bodies are parsed with the same type reference as
		 * successful ones.
		 */
		@Override
		protected BaseModel<T> parseResponse(String rawJsonData,
				boolean isFailure) throws Throwable {
			return (BaseModel<T>) JsonUtil.getMapper().readValue(rawJsonData,
					getTypeRef());
		}

	}

	public void addRequestParams(String key, String value) {
		mParams.put(key, value);
	}

	/**
	 * If the file cannot be opened, the exception is printed and the parameter is not added.
	 */
	public void addRequestParams(String key, File value) {
		try {
			mParams.put(key, value);
		} catch (FileNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void removeRequestParams(String key) {
		mParams.remove(key);

	}

	/**
	 * The listener is set before reload so that results of this request reach it.
	 */
	public void load(LoaderListener<T> loaderListener) {
		setLoadListener(loaderListener);
		reload();
	}

	/**
	 * Inflates zlib-format deflate data with a 1024-byte buffer until the stream ends. Empty or
	 * truncated input makes inflate return 0 while needing more input, which throws
	 * DataFormatException instead of looping forever. end() in finally frees the inflater in every
	 * case. The text is decoded with the platform's default charset.
	 */
	public static String decompress(byte[] value) throws DataFormatException {
        //Create an expandable byte array to hold the decompressed data
        ByteArrayOutputStream bos = new ByteArrayOutputStream(value.length);

        // Decompress the bytes
        Inflater decompressor = new Inflater();
        try {
        decompressor.setInput(value);
        byte[] buf = new byte[1024];
        while (!decompressor.finished()) {
            int count = decompressor.inflate(buf);
            if (count == 0 && !decompressor.finished()
                    && (decompressor.needsInput() || decompressor.needsDictionary())) {
                throw new DataFormatException("incomplete compressed data");
            }
            bos.write(buf, 0, count);
        }
        }finally{
        	decompressor.end();
        }
    // Get the decompressed data
    return bos.toString();
    }

	public class MyListener extends AsyncHttpResponseHandler {
		private int mFlag;

		public MyListener(int pageflag) {
			this.mFlag = pageflag;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
			String response = null;
			try {
				// Any inflate failure is reported as RESPONSE_RESULT_ERROR with code 0 and a null
				// message, and the request ends without parsing.
				response = decompress( bytes);
	
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
				if (mLoaderListenner != null) {
					mLoaderListenner.onLoadError(RESPONSE_RESULT_ERROR, 0, null);
				}
				return;
			}

			Logger.json(response);
			BaseModel<T> model = null;
			try {
				// A parse failure is only printed, so the null model flows on. Unlike the JSON
				// handler, this path does not check ret, send broadcasts or write the cache.
				model = (BaseModel<T>) JsonUtil.getMapper().readValue(response,
						getTypeRef());
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}

			// The paging cursors move as in MyResponseListener: FIRST replaces both, UP only the first
			// and DOWN only the last, each keeping its old item when the page has none.
			if (model != null) {
				if (mFlag != PAGE_FLAG_DOWN && (mFlag != PAGE_FLAG_UP || model.getFirstItem() != null)) {
					mFirstShowItemIfo = model.getFirstItem();
				}
				if (mFlag != PAGE_FLAG_UP && (mFlag != PAGE_FLAG_DOWN || model.getLastItem() != null)) {
					mLastShowItemIfo = model.getLastItem();
				}
			}
			if (mLoaderListenner != null) {
				// Inflated results go out with the page flag requested. The model is null if
				// inflating or parsing failed.
				requestEnd(mFlag, model);
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] bytes,
				Throwable throwable) {
			if (mLoaderListenner != null) {

				// Every failure here reports the same RESPONSE_RESULT_ERROR, code 0 and null
				// message, whatever the HTTP status.
				mLoaderListenner.onLoadError(RESPONSE_RESULT_ERROR, 0, null);
			}
		}

	};

	/**
	 * Used as the request URL and as part of the cache key, and compared exactly with mFilterUrl
	 * and "/user/checktoken"; sendReqData rejects an empty value.
	 */
	public abstract String getApiUrl();

	/**
	 * Adds a progress callback, taking the current and total counts, to the usual load callbacks.
	 */
	public interface LoadImageListener<T2> extends LoaderListener<T2> {

		/**
		 * 加载进度
		 * 
		 * @param current
		 * @param count
		 */
		public abstract void onProgress(long current, long count);
	}

}
