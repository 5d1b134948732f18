/*
 * Starts the camera or a gallery chooser with its own request codes and, when the activity
 * forwards onActivityResult, copies the returned image into a new JPEG file in the cache. The
 * listener passed to startCamera or startGallery is kept and receives that file's Uri; with
 * cropping on, the same listener then adjusts the crop builder and gets the crop result. Only one
 * request is tracked at a time, since the listener and camera Uri are single fields.
 */
package com.obdavel.common.widget.imagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.obdavel.common.widget.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the system camera or picks one from the gallery. The activity passes its
 * onActivityResult here; the image is copied into the app's cache and its file Uri handed to
 * onPickImage, then, with crop on, to the crop dialog whose result goes to onCropImage.
 */
public class ImagePicker {

    private static final int REQUEST_CAMERA = 0x3A01;
    private static final int REQUEST_GALLERY = 0x3A02;

    private String mTitle;
    private boolean mCropImage;
    private OnPickImageListener mListener;
    // 相机输出位置（MediaStore 条目），为 null 时取返回的缩略图
    private Uri mCameraUri;

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 选图后是否裁剪
     */
    public void setCropImage(boolean cropImage) {
        mCropImage = cropImage;
    }

    public void startCamera(Activity activity, OnPickImageListener listener) {
        mListener = listener;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // An empty MediaStore entry for the camera to write the full image into; if the insert
            // fails the camera is started without EXTRA_OUTPUT.
            mCameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            mCameraUri = null;
        }
        if (mCameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        }
        start(activity, intent, REQUEST_CAMERA);
    }

    public void startGallery(Activity activity, OnPickImageListener listener) {
        mListener = listener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // mTitle serves as the chooser title here and later as the crop dialog title.
        start(activity, Intent.createChooser(intent, mTitle), REQUEST_GALLERY);
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            Toast.makeText(activity, "无法打开相机或相册", Toast.LENGTH_SHORT).show();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // && binds before ||: returns for a request code not started here, or when no listener is
        // set.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY || mListener == null) {
            return;
        }
        Uri cameraUri = mCameraUri;
        // Cleared before use so the entry is handled once, even if this method returns early
        // below.
        mCameraUri = null;
        File file = newCacheFile(activity, "pick_");
        boolean saved = false;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                // Gallery results arrive as a Uri in getData, streamed into the cache file.
                saved = data != null && data.getData() != null && copy(activity, data.getData(), file);
            } else {
                // Prefers the full image written to the MediaStore entry; if that copy fails it
                // falls back to the small Bitmap a camera may return in the "data" extra.
                saved = cameraUri != null && copy(activity, cameraUri, file);
                if (!saved && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    saved = save((Bitmap) data.getExtras().get("data"), file);
                }
            }
        }
        if (cameraUri != null) {
            // 只保留缓存里的副本，不在相册留下条目
            activity.getContentResolver().delete(cameraUri, null, null);
        }
        // A cancelled pick returns quietly; only a confirmed result that could not be saved shows
        // the toast.
        if (!saved) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Uri uri = Uri.fromFile(file);
        // onPickImage runs first with the uncropped file; cropping only follows it.
        mListener.onPickImage(uri);
        if (mCropImage) {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            // Lets the listener change the builder's options before the dialog opens.
            mListener.cropConfig(builder);
            // The crop result goes to its own crop_ file, leaving the picked file in place.
            builder.start(activity, mTitle, newCacheFile(activity, "crop_"), mListener);
        }
    }

    private static File newCacheFile(Activity activity, String prefix) {
        // Prefers the external cache and falls back to the internal one when external is
        // unavailable; the millisecond time makes names differ between calls.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static boolean copy(Activity activity, Uri from, File to) {
        try (InputStream in = activity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // An empty copy counts as failure.
            return to.length() > 0;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static boolean save(Bitmap bitmap, File to) {
        try (OutputStream out = new FileOutputStream(to)) {
            // compress returns false when encoding fails; 90 is the JPEG quality.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 选图结果回调；裁剪开启时先回调 onPickImage，裁剪确定后再回调 onCropImage
     */
    public abstract static class OnPickImageListener {

        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        /**
         * 裁剪前调整裁剪参数
         */
        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }
}
