/*
 * Storage helpers: the free space and root path of external storage, each with a fallback when it
 * is not mounted, plus stream closing that swallows errors.
 */
package com.obdavel.xianyidian.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.Closeable;
import java.io.File;

/**
 * 存储卡相关
 */
public class FileUtil {

    /**
     * SD卡剩余空间（字节），超过 int 范围时按 Integer.MAX_VALUE 计；没有SD卡时为 0
     */
    public static int getSDCardFreeSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The long product avoids int overflow. Example: 5 GB free is reported as
        // Integer.MAX_VALUE, about 2 GB.
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return (int) Math.min(free, Integer.MAX_VALUE);
    }

    /**
     * SD卡根目录；没有SD卡时用应用自己的文件目录
     */
    public static String getSdcardDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().toString();
        }
        File dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    /**
     * 关闭流，忽略 null 和关闭时的异常
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            // Any exception from close is ignored, not only IOException.
            c.close();
        } catch (Exception ignored) {
        }
    }
}
