/*
 * Keeps a one-image cache in the external storage folder yidian/app/img, keyed by the text after a
 * URL's last slash. loadImage clears the whole folder and starts a DownloadImageTask when the file
 * is absent, so only the newest image remains. loadBitmapFromFile decodes the cached file scaled
 * toward the screen size.
 */
package com.obdavel.xianyidian.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.obdavel.common.lib.log.ScreenUtils;

import java.io.File;

public class ImageUtils {

    public static boolean checkImageUrl(String imageUrl) {

        boolean state = false;

        File file = new File(Environment.getExternalStorageDirectory() + "/yidian/app/img/" + imageUrl.split("/")[imageUrl.split("/").length - 1]);
        if (file.exists()) {
            state = true;
        }
        return state;
    }

    public static void loadImage(String imageUrl) {
        if (!checkImageUrl(imageUrl)) {

            File file = new File(Environment.getExternalStorageDirectory() + "/yidian/app/img");
            if (file.exists()) {
                // Deletion must come before the task is created, because the DownloadImageTask
                // constructor recreates the folder.
                deleteDir(file);
            }

            new DownloadImageTask(imageUrl).execute();

        }
    }

    /**
     * Deletes depth-first and stops at the first failure, returning false and leaving the
     * remaining entries in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static Bitmap loadBitmapFromFile(String imgUrl) {

        String localFile = Environment.getExternalStorageDirectory() + "/yidian/app/img/" + imgUrl.split("/")[imgUrl.split("/").length - 1];
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // The bounds-only pass reads dimensions without allocating pixels. For a missing or
        // undecodable file they are -1, no scaling applies and the final decode returns null.
        BitmapFactory.decodeFile(localFile, op);
        int height = op.outHeight;
        int width = op.outWidth;
        int inSampleSize = 1;
        // Divides the shorter image dimension by the screen width. For example, a 2160 x 3840
        // image on a 1080 x 1920 screen gives round(2160 / 1080) = 2. A result of 0 is treated by
        // BitmapFactory as 1.
        if (height > ScreenUtils.getScreenHeight() || width > ScreenUtils.getScreenWidth()) {
            if (width > height) {
                inSampleSize = Math.round((float) height / ScreenUtils.getScreenWidth());
            } else {
                inSampleSize = Math.round((float) width / ScreenUtils.getScreenWidth());
            }
        }
        op.inSampleSize = inSampleSize;
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(localFile, op);
    }
}
