/*
 * Downloads an APK over HTTP on a background thread into a fixed file, then hands its absolute
 * path to a callback on the main thread. doInBackground streams the response to disk and publishes
 * percentages, which onProgressUpdate forwards to the optional progress dialog. onPostExecute
 * dismisses that dialog and either shows a failure toast or calls ApkCallBack.after. A null result
 * marks any failure: a bad status, an I/O error or any other exception.
 */
package com.obdavel.xianyidian.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包，下载过程中更新进度框，完成后把文件路径交给回调（安装）
 */
public class DownloadAPKTask extends AsyncTask<String, Integer, String> {

    /**
     * 下载完成回调
     */
    public interface ApkCallBack {
        /**
         * @param result 安装包的绝对路径
         */
        void after(String result);
    }

    private Context context;
    private String url;
    private boolean showProgress;
    private ApkCallBack callBack;
    private ProgressDialog progressDialog;

    public DownloadAPKTask(Context context, String url, boolean showProgress, ApkCallBack callBack,
                           ProgressDialog progressDialog) {
        // Only the application context is kept, so while the task runs it holds no activity
        // through this field.
        this.context = context.getApplicationContext();
        this.url = url;
        this.showProgress = showProgress;
        this.callBack = callBack;
        this.progressDialog = progressDialog;
    }

    @Override
    protected String doInBackground(String... params) {
        // A URL passed to execute() takes precedence over the one given to the constructor.
        String downloadUrl = params != null && params.length > 0 ? params[0] : url;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The file name is fixed, so each download overwrites the previous file.
        File apkFile = new File(dir, "yidian_update.apk");
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(20000);
            conn.connect();
            // Any status other than 200 ends the download before the output file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            int total = conn.getContentLength();
            is = conn.getInputStream();
            fos = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            long read = 0;
            int len;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                read += len;
                // 长度未知（-1）时不更新进度
                if (total > 0) {
                    // read is a long so that read * 100 cannot overflow. Example: 4096 of 8192
                    // bytes gives 50.
                    publishProgress((int) (read * 100 / total));
                }
            }
            fos.flush();
            fos.close();
            is.close();
            conn.disconnect();
            return apkFile.getAbsolutePath();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            FileUtil.closeQuietly(fos);
            FileUtil.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
            // Removes a partly written file so that a truncated package is not left at the fixed
            // path.
            apkFile.delete();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (showProgress && progressDialog != null) {
            progressDialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed whether or not progress was shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (result == null) {
            ToastUtil.show("下载失败，请稍后重试");
        } else if (callBack != null) {
            callBack.after(result);
        }
    }
}
