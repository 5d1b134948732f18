/*
 * Takes a camera photo and uploads the cached photos. returnIntent asks the camera to write to
 * root/image.jpg. saveTempBitmap then reads that file back, halves its size and adds it to the
 * shared PhotoCache.photos list. uploaderImage compresses each cached bitmap, saves it to a file
 * and passes it to uploadAssetImg. On success, uploadAssetImg posts the returned url on the
 * EventBus with the caller's upload type.
 */
package com.obdavel.xianyidian.model.params;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.obdavel.common.lib.log.Logger;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.UploadImageLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.UploadPicEvent;
import com.obdavel.xianyidian.module.common.photo.model.PhotoItem;
import com.obdavel.xianyidian.module.common.photo.util.BitmapFileSaver;
import com.obdavel.xianyidian.module.common.photo.util.BitmapUtil;
import com.obdavel.xianyidian.module.common.photo.util.PhotoCache;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class UploadPic extends BaseData{
	/**
	 * Request code for starting the capture intent; the result handler must check for this same
	 * value.
	 */
	public static final int TAKE_PICTURE = 0X000003;
	public String url;
	/**
	 * Read once, when the class loads; later changes to storage do not update it.
	 */
	public static String root = Environment.getExternalStorageDirectory().toString();

	
	/**
	 * The camera saves the full-size picture to the file given by EXTRA_OUTPUT, which is the same
	 * path that saveTempBitmap reads.
	 */
	public static Intent returnIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = Uri.fromFile(new File(root, "image.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		return intent;

	}

	/**
	 * 保存临时图片
	 */
	public static void saveTempBitmap() {
		// Call this only after the camera has returned a picture: if the file is missing,
		// decodeFile gives null and the next line throws.
		Bitmap bitmap = BitmapFactory.decodeFile(root + "/image.jpg");
		// Integer halving, so a 4000x3000 photo becomes 2000x1500 and a 5x3 photo becomes 2x1. The
		// original is recycled after scaling, so it must not be used again.
		Bitmap newBitmap = BitmapUtil.scale(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		bitmap.recycle();

		PhotoItem takePhoto = new PhotoItem();
		takePhoto.setBitmap(newBitmap);
		// Appends to a shared static list, so photos pile up across captures until some other code
		// clears it.
		PhotoCache.photos.add(takePhoto);
		
	}
	
	/**
	 * uploadType is passed through to each upload and comes back in its UploadPicEvent, so the
	 * receiver can tell which feature the url belongs to. Null bitmaps are skipped.
	 */
	public static void uploaderImage(int uploadType) {
		long start = System.currentTimeMillis();
		for (int i = 0; i < PhotoCache.photos.size(); i++) {
			// The file name is the current time in milliseconds.
			String fileName = String.valueOf(System.currentTimeMillis());
			Bitmap bm = PhotoCache.photos.get(i).getBitmap();
			if (bm != null) {
				Bitmap bitmap = BitmapUtil.compress(bm);
				String filePath = BitmapFileSaver.save(bitmap, fileName);
				uploadAssetImg(filePath, uploadType);
			}
		}
 		long end = System.currentTimeMillis();
		// Logs the elapsed time and the size of selectedPhotos, which is a different list from the
		// photos loop above.
		Logger.print("time:%d,size:%d", end-start,PhotoCache.selectedPhotos.size());
	}



	/**
	 * Uploads one file. A result comes back only on success, as an EventBus post. Errors are only
	 * logged, so subscribers get no event for a failed upload.
	 */
	public static void uploadAssetImg(String filePath , final int uploadType) {
		Logger.print("image-->:%s", filePath+","+uploadType);
		UploadImageLoader loader = new UploadImageLoader(new File(filePath));
		loader.setLoadListener(new LoaderListener<UploadPic>() {

			@Override
			public void onLoadEnd(int pageflag, UploadPic model) {
				Logger.print("success-->:%s", pageflag +
						"," + model.url+","+uploadType);

				// Subscribers to UploadPicEvent receive the upload type and the server url of the
				// stored image.
				EventBus.getDefault().post(new UploadPicEvent(uploadType,model.url));
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				Log.d("err-->:%s", pageflag + "," + errCode + "," + errMsg);
			}
		});
		loader.reload();
	}



}
