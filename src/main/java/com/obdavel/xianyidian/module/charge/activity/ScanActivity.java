/*
 * onBindView wires two buttons and, on first creation only, asks ImagePicker to open the camera.
 * The camera result reaches the picker only through the forwarding in onActivityResult. The
 * picker's listener then decodes the photo from the file path, sets RESULT_OK with the text and
 * closes the screen. decode makes two passes with BitmapFactory, first for the size and then for a
 * downsampled bitmap, and finally runs the ZXing QR reader on the pixels.
 */
package com.obdavel.xianyidian.module.charge.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.widget.imagepicker.ImagePicker;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.config.Constants;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.Collections;

/**
 * 扫描二维码：进入即请相机应用拍一张照片，用 ZXing 从照片中识别电桩二维码，以 "result_qr" 返回给发起扫码的界面；
 * 照片中没有二维码时 "result_qr" 为空，由发起界面提示。取消拍照后可重拍；从充电入口进入（FromCharge）时还可改为手动输入桩编码充电。
 */
@ContentView(R.layout.activity_scan)
@Route(path = Navigator.NAVIGATE_SCAN_QR)
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    /** 照片长边缩到约此像素再识别 */
    private static final int DECODE_SIZE = 1280;

    /**
     * One picker per activity instance, shared by takePicture and onActivityResult, which forwards
     * the camera result to it.
     */
    private final ImagePicker imagePicker = new ImagePicker();

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("扫一扫");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        View inputCode = findViewById(R.id.tv_input_code);
        inputCode.setOnClickListener(this);
        // The manual-code entry shows only when the caller passed FromCharge as true; a missing
        // extra defaults to false and hides it.
        inputCode.setVisibility(getIntent().getBooleanExtra("FromCharge", false) ? View.VISIBLE : View.GONE);
        // On a restore, for example after rotation, savedInstanceState is non-null and the camera
        // is not launched a second time.
        if (savedInstanceState == null) {
            takePicture();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                takePicture();
                break;
            case R.id.tv_input_code:
                Navigator.navigate(this, Navigator.NAVIGATE_INPUT_CODE);
                // Finishes without setResult, so the caller gets the default RESULT_CANCELED and
                // no result_qr.
                finish();
                break;
        }
    }

    private void takePicture() {
        imagePicker.startCamera(this, new ImagePicker.OnPickImageListener() {
            @Override
            public void onPickImage(Uri imageUri) {
                // getPath is handed to BitmapFactory as a file path, so the URI has to point at a
                // local file. Decoding runs inside the callback, before the result is set.
                setResult(RESULT_OK, new Intent().putExtra(Constants.RESULT_QR, decode(imageUri.getPath())));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the picker never sees the camera result, and onPickImage would
        // not be called.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 照片中二维码的内容，没有可识别的二维码时为 null
     */
    private static String decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options. An unreadable file leaves them at
        // -1, and the max below then gives 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: 4000x3000 gives 4000/1280 = 3. The decoder rounds this down to a power of two,
        // 2, so the photo decodes at 2000x1500. A photo of 1280 or less gives 0, which is clamped
        // to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / DECODE_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file is missing or is not a decodable image; this is treated the same as
        // finding no QR code.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // The pixels are copied out so the bitmap can be recycled before the QR search starts.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        try {
            // HybridBinarizer turns the luminance into black and white, and the TRY_HARDER hint
            // trades speed for a more thorough search.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            // ReaderException covers ZXing's not-found, checksum and format failures, and each of
            // them yields null.
            return null;
        }
    }
}
