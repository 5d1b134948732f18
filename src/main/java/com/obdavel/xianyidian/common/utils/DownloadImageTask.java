package com.obdavel.xianyidian.common.utils;

import android.os.AsyncTask;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image to the shared image folder, named by the URL's last path segment. The result
 * is the absolute path, or null when the file already exists or nothing was saved.
 */
public class DownloadImageTask extends AsyncTask<String, String, String> {

    private String tag = "DownloadImageTask";

    private String url = null;
    private File folder = new File(Environment.getExternalStorageDirectory() + "/yidian/app/img/");

    public DownloadImageTask(String downloadUrl) {
        url = downloadUrl;
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    @Override
    protected String doInBackground(String... path) {
        // Uses the constructor URL and ignores execute() arguments. For example, ".../a/b.png" is
        // saved as "b.png", so URLs with the same last segment share one file.
        File saveFile = new File(folder + "/" + url.split("/")[url.split("/").length - 1]);

        if (saveFile.exists()) {
            return null;
        }

        int fileSize = 0;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            URL myUrl = new URL(url);
            conn = (HttpURLConnection) myUrl.openConnection();
            conn.setConnectTimeout(5000);//设置超时时间为5秒
            conn.setRequestMethod("GET");//设置请求方式为GET
            conn.setDoInput(true);
            conn.connect();
            if (conn.getResponseCode() == 200) {
                //得到输入流
                is = conn.getInputStream();
                //获取字节大小
                fileSize = conn.getContentLength();

                // getContentLength() is -1 when the length is unknown, which passes this check.
                // When there is too little space, or the response is not 200, null is returned.
                if (FileUtil.getSDCardFreeSize() > fileSize) {
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    //创建字节流
                    fos = new FileOutputStream(saveFile);
                    byte[] bt = new byte[1024];
                    int len;
                    while ((len = is.read(bt)) > 0) {
                        fos.write(bt, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    saved = true;
                }
                is.close();
            }
            conn.disconnect();
            return saved ? saveFile.getAbsolutePath() : null;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Removes any partial file so that a later existence check does not treat it as
            // cached.
            FileUtil.closeQuietly(fos);
            saveFile.delete();
        } finally {
            FileUtil.closeQuietly(fos);
            FileUtil.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
}
