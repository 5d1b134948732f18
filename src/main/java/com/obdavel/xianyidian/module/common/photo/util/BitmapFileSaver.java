/*
 * Writes bitmaps as quality-100 JPEG files under a fixed folder on external storage, creating the
 * folder when needed. A static busy flag is true while save runs. save returns the file path, or
 * null after an IOException.
 */
package com.obdavel.xianyidian.module.common.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把照片保存为 SD 卡上的 JPEG 文件
 */
public class BitmapFileSaver {
    /**
     * Built once, at class load, from the external storage root.
     */
    private static final String DIR = Environment.getExternalStorageDirectory() + "/yidian/photo/";
    private static boolean busy;

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 是否正在保存照片
     */
    public static boolean isBusy() {
        return busy;
    }

    /**
     * 保存为 DIR/name.jpg，返回文件路径，失败时返回 null
     */
    public static String save(Bitmap bitmap, String name) {
        busy = true;
        File file = new File(DIR, name + ".jpg");
        try {
            // The mkdirs result is ignored. If the folder cannot be made, the FileOutputStream
            // constructor throws and save returns null. An existing file with the same name is
            // overwritten.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            // Resets busy on every path, whether the path returns or hits an IOException.
            busy = false;
        }
    }

    /**
     * Same as save but discards the path, so the caller cannot tell success from failure.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        save(bitmap, name);
    }
}
