/*
 * Carries crop settings from a caller to a CropImageView shown in an AlertDialog. activity() is
 * the only way to get an ActivityBuilder; its setters record options and return the builder for
 * chaining, and start applies them to a new view, decodes the source file into it and opens the
 * dialog. The positive button writes the cropped bitmap to the given file and reports it through
 * the listener.
 */
package com.obdavel.common.widget.imagepicker.cropper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.obdavel.common.widget.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops a picked image: activity(uri) gives a builder for the crop options, start shows the image
 * in a CropImageView dialog, and "确定" saves the cut-out as JPEG and hands its file Uri to the
 * listener's onCropImage.
 */
public final class CropImage {

    /**
     * No instances; callers go through the static factory.
     */
    private CropImage() {
    }

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static final class ActivityBuilder {

        private final Uri mSource;
        private boolean mMultiTouchEnabled = true;
        private CropImageView.Guidelines mGuidelines = CropImageView.Guidelines.ON_TOUCH;
        private CropImageView.CropShape mCropShape = CropImageView.CropShape.RECTANGLE;
        /**
         * 0 by default, which getCroppedImage treats as no size limit.
         */
        private int mRequestedWidth;
        private int mRequestedHeight;
        /**
         * 0 by default, which CropImageView reads as a free ratio.
         */
        private int mAspectX;
        private int mAspectY;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        /**
         * 是否允许双指缩放裁剪框
         */
        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            mMultiTouchEnabled = enabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mCropShape = cropShape;
            return this;
        }

        /**
         * 裁剪结果的最大宽高（等比缩小到不超过它）
         */
        public ActivityBuilder setRequestedSize(int width, int height) {
            mRequestedWidth = width;
            mRequestedHeight = height;
            return this;
        }

        /**
         * 固定裁剪框宽高比
         */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            mAspectX = aspectX;
            mAspectY = aspectY;
            return this;
        }

        /**
         * 弹出裁剪框，确定后把结果写入 outFile 并回调 listener.onCropImage
         */
        public void start(final Activity activity, String title, final File outFile,
                          final ImagePicker.OnPickImageListener listener) {
            final CropImageView cropView = new CropImageView(activity);
            cropView.setMultiTouchEnabled(mMultiTouchEnabled);
            cropView.setGuidelines(mGuidelines);
            cropView.setCropShape(mCropShape);
            // The ratio is set before the bitmap; setImageBitmap and the later size change
            // recompute the window with it.
            cropView.setAspectRatio(mAspectX, mAspectY);
            // getPath reads the Uri as a file path, which fits the file Uris ImagePicker passes
            // in.
            cropView.setImageBitmap(decode(mSource.getPath()));
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setView(cropView)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the size set on the builder; both left at 0 return the crop at
                            // the decoded resolution.
                            Bitmap bitmap = cropView.getCroppedImage(mRequestedWidth, mRequestedHeight);
                            try (OutputStream out = new FileOutputStream(outFile)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            } catch (IOException | RuntimeException e) {
                                Toast.makeText(activity, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            listener.onCropImage(Uri.fromFile(outFile));
                        }
                    })
                    .show();
        }

        // 按 2 的幂缩小到长边不超过 2048 再解码
        private static Bitmap decode(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only outWidth and outHeight are filled; no pixels are
            // loaded.
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles until the long side fits: a 4000x3000 image gives 4000/1 > 2048, then 4000/2
            // = 2000, so inSampleSize is 2 and about 2000x1500 is decoded.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
