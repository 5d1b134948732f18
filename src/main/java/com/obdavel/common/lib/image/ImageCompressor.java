/*
 * Shrinks image files so the long side is at most 1280 pixels, writing each as a JPEG at quality
 * 80 into a new temp file in the app cache directory. compress first reads only the bounds and
 * decodes with a power-of-two sample size. If the image is still too large, it scales it down
 * exactly, then encodes it and recycles the bitmap. load followed by get runs compress over a list
 * in order.
 */
package com.obdavel.common.lib.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：长边缩到 MAX_SIDE 以内，再以 JPEG QUALITY 质量写入缓存目录
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context mContext;
    private List<String> mPaths = new ArrayList<>();

    private ImageCompressor(Context context) {
        // Application context, so holding the compressor does not keep the Activity alive.
        mContext = context.getApplicationContext();
    }

    public static ImageCompressor getInstance(Activity activity) {
        // Both factories return a new instance on every call.
        return new ImageCompressor(activity);
    }

    public static ImageCompressor with(Activity activity) {
        return new ImageCompressor(activity);
    }

    /**
     * 待压缩的图片路径
     */
    public ImageCompressor load(List<String> paths) {
        // Stores the given list; get reads it only when called.
        mPaths = paths;
        return this;
    }

    /**
     * 按 load 的顺序返回压缩后的文件
     */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : mPaths) {
            // The first failure throws and ends the loop; files already written stay in the cache
            // directory.
            files.add(compress(path));
        }
        return files;
    }

    /**
     * 压缩一张图片，返回压缩后的文件
     */
    public File compress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 先按2的幂采样解码，减少内存占用
        int sampleSize = 1;
        // Example: for a 4000×3000 image, 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 = 1000 < 1280
        // stops, so decoding yields about 2000×1500.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // If the file is missing or undecodable, the bounds pass gives no valid size, the sample
        // size stays 1, decoding returns null and this throws.
        if (bitmap == null) {
            throw new IOException("图片无法解码: " + path);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSide = Math.max(width, height);
        if (maxSide > MAX_SIDE) {
            // Continuing the example, 1280/2000 = 0.64 gives 1280×960.
            float scale = MAX_SIDE / (float) maxSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
            // createScaledBitmap may return the same bitmap, which is still in use and so must not
            // be recycled here.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File out = File.createTempFile("compress_", ".jpg", mContext.getCacheDir());
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out;
    }
}
