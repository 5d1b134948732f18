/*
 * Form screen for adding a pile asset: it pre-fills the pile number from the "pile_no" extra and
 * marks slow or fast from "pile_status". The photo grid is backed by the static shared list
 * PhotoCache.photos. Tapping the cell one past the last photo opens the camera, while tapping a
 * photo opens GalleryActivity at that index. A camera result is saved to a file and added to the
 * cache while fewer than six photos are held. The grid reloads in onRestart, and onDestroy clears
 * the cache so the next screen starts empty.
 */
package com.obdavel.xianyidian.module.pilemap.reportor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.module.common.photo.util.NoScrollGridView;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.common.photo.model.PhotoItem;
import com.obdavel.xianyidian.module.common.photo.activity.GalleryActivity;
import com.obdavel.xianyidian.module.common.photo.adapter.PhotoGridAdapter;
import com.obdavel.xianyidian.module.common.photo.util.BitmapFileSaver;
import com.obdavel.xianyidian.module.common.photo.util.PhotoCache;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

public class AddPileAssertActivity extends YdBaseActivity {

    @BindView(R.id.et_pileid_val)
    EditText EtPileidVal;

    @BindView(R.id.tv_slow)
    TextView tvSlow;

    @BindView(R.id.tv_fast)
    TextView tvFast;

    @BindView(R.id.grid_photos)
    NoScrollGridView noScrollgridview;

    @BindView(R.id.upload_exlain)
    TextView uploadExlain;

    private PhotoGridAdapter photoAdapter;
    private StationDetailModel stationDetail;

    public static Bitmap capturedPhoto;
    /**
     * Matched in onActivityResult to recognise the camera result.
     */
    private static final int REQUEST_CODE_CAMERA = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_detail);
        ButterKnife.bind(this);
        setTopTitle("添加桩资产");
        initPileInfo();
        initPhotoGrid();
    }

    private void initPhotoGrid() {
        // Transparent selector hides the default press highlight on grid cells.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoGridAdapter(this);
        // Loads the adapter from the current cache before it is attached to the grid.
        photoAdapter.refresh();
        noScrollgridview.setAdapter(photoAdapter);
    }

    private void initPileInfo() {
        EtPileidVal.setText(getIntent().getStringExtra("pile_no"));
        Drawable drawable = getResources().getDrawable(R.drawable.choice);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its minimum
        // size or the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Status 1 marks slow; any other value, including the default 0 when the extra is missing,
        // marks fast.
        if (getIntent().getIntExtra("pile_status", 0) == 1) {
            tvSlow.setTextColor(getResources().getColor(R.color.bg_1));
            tvSlow.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvFast.setTextColor(getResources().getColor(R.color.bg_1));
            tvFast.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @OnItemClick(R.id.grid_photos)
    void onGridviewItemClick(AdapterView<?> parent, int position) {
        // A position equal to the photo count is one past the last photo and opens the camera; for
        // example, with 2 photos, positions 0 and 1 open the gallery and 2 takes a picture.
        if (position == PhotoCache.photos.size()) {
            initComponents();
        } else {
            // Passes the string "1" as "position" and the tapped index as "ID".
            ActivityUtil.startActivity(activity, new Intent(activity, GalleryActivity.class)
                    .putExtra("position", "1")
                    .putExtra("ID", position));
        }
    }

    public void initComponents() {
        boolean state = BitmapFileSaver.hasSdcard();
        // Without an SD card no photo can be saved to a file, so the camera is not opened.
        if (state == false) {
            ToastUtil.show("SD卡不存在，不能拍照");
            return;
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: {
                // Caps the cache at six: a photo taken when six are already held is dropped.
                if (PhotoCache.photos.size() < 6) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Current time in milliseconds is the saved file name.
                        String fileName = String.valueOf(System.currentTimeMillis());
                        // Reads the bitmap from the "data" extra, which ACTION_IMAGE_CAPTURE fills
                        // with a small thumbnail when no output file is given.
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        BitmapFileSaver.saveBitmap(bm, fileName);
                        PhotoItem takePhoto = new PhotoItem();
                        takePhoto.setBitmap(bm);
                        PhotoCache.photos.add(takePhoto);
                    }
                }
            }
            break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the grid from the shared cache when the screen returns after being stopped, such
        // as coming back from GalleryActivity.
        photoAdapter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static cache so photos do not carry over to the next time this screen opens.
        PhotoCache.photos.clear();
    }
}
