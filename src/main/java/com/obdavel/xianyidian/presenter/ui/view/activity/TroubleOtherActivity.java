/*
 * Collects a free-form feedback report made of a title, a description and up to three camera
 * photos, then submits it. Each photo taken through ImagePicker is pushed onto the front of
 * mItemDataList, which the grid adapter renders; the list ends with an add-photo tile of type 0.
 * On submit, the paths of the type-1 entries are gathered. If there are any, they are compressed
 * on an IO thread and uploaded, and the server's returned list goes to sendQuestion; otherwise
 * sendQuestion is called directly. Every failure path and the final result call dismissWaitDialog.
 */
package com.obdavel.xianyidian.presenter.ui.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.image.ImageCompressor;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.widget.CountEditText;
import com.obdavel.common.widget.imagepicker.ImagePicker;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.QuestionSaveLoader;
import com.obdavel.xianyidian.data.network.loader.UploadPhotosLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.params.UploadPhotosModel;
import com.obdavel.xianyidian.presenter.entity.TroubleImgData;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.presenter.ui.view.adapter.TroubleImageAdapter;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@ContentView(R.layout.activity_trouble_other)
@Route(path = "/yidian/presenter/troubleOtherReport")
public class TroubleOtherActivity extends BaseActivity {

    /**
     * 图片上传的最大数量
     */
    public static final int MAX_UPLOAD_COUNT = 3;

    @BindView(R.id.edt_trouble_type)
    EditText titleEdt;
    @BindView(R.id.edt_content)
    CountEditText questionDescEdt;
    @BindView(R.id.view_recycler)
    RecyclerView recyclerView;

    private ImagePicker mImagePicker;
    private QuestionSaveLoader mLoader;
    private TroubleImageAdapter mAdapter;
    /**
     * This is the same list instance handed to the adapter. Type 0 is the add tile with an empty
     * path, and type 1 is a photo with a file path. Photos are ordered newest first and the tile,
     * while present, is always last.
     */
    private LinkedList<TroubleImgData> mItemDataList = new LinkedList<>();

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText(R.string.other_report);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        initImagePicker();
        initImageList();
    }

    private void initImagePicker() {
        mImagePicker = new ImagePicker();
        mImagePicker.setTitle("拍摄照片");  //设置标题
        mImagePicker.setCropImage(false);

    }

    private void initImageList() {
        // The tile's empty path is never sent, because submit collects only type-1 entries.
        mItemDataList.add(new TroubleImgData(0, ""));  //第一个为+号
        mAdapter = new TroubleImageAdapter(this, R.layout.item_troub_image, mItemDataList);
        // Four columns, so three photos plus the tile fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mItemDataList directly, which works because the adapter
                // shares this list and is notified after each change. Tapping a photo does
                // nothing; only the add tile opens the camera.
                TroubleImgData imgData = mItemDataList.get(position);
                if (imgData.getType() == 0) {
                    openCamera();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the picker so it can deliver the captured image to the
        // OnPickImageListener registered in startToTakePicture.
        super.onActivityResult(requestCode, resultCode, data);
        //相机处理
        mImagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The camera is started only when the permission dialog invokes the startToTakePicture
        // callback.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(),
                PermissionType.CAMERA, this::startToTakePicture);
    }

    public void startToTakePicture() {
        mImagePicker.startCamera(this, new ImagePicker.OnPickImageListener() {
            @Override
            public void onPickImage(Uri imageUri) {
                // The Uri's path component is stored as the file path that is later handed to the
                // image compressor.
                TroubleImgData data = new TroubleImgData(1, imageUri.getPath());
                // Inserting at the head keeps the add tile at the tail, which is what removeLast
                // relies on. Trace: [tile] becomes [p1, tile], then [p2, p1, tile], then [p3, p2,
                // p1, tile]; that is size 4, so the tile is removed.
                mItemDataList.addFirst(data);
                if (mItemDataList.size() > MAX_UPLOAD_COUNT) { //大于3项则去掉最后一项+号
                    mItemDataList.removeLast();
                }
                // A full refresh is used because both an insert and possibly a removal happened.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        //获取故障标题
        String type = titleEdt.getText().toString();
        // Only the title is required; an empty description is still submitted.
        if (TextUtils.isEmpty(type)) {
            ToastUtil.show("请先输入标题");
            return;
        }
        // 获取故障描述
        String desc = questionDescEdt.getText();
        // 获取用户选择的图片路径
        List<String> images = new ArrayList<>();
        // An indexed get on a LinkedList walks the list each time, but the list never holds more
        // than four entries.
        for (int i = 0, size = mItemDataList.size(); i < size; i++) {
            TroubleImgData data = mItemDataList.get(i);
            if (data != null && data.getType() == 1) {
                images.add(data.getPath());
            }
        }
        // Photos take the compress-upload-send chain; a report with no photos skips straight to
        // sending.
        if (images.size() > 0) {
            compress(type, desc, images);
        } else {
            sendQuestion(type, desc, images);
        }
    }

    /**
     * 压缩图片后上传
     */
    @SuppressLint("CheckResult")
    private void compress(String type, String desc, List<String> images) {
        // The wait dialog is opened only on this path, so a report without photos reaches
        // sendQuestion without it.
        showWaitDialog("反馈中...", false, null);
        Flowable.<List<String>>just(images)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(list -> {
                    // The compressed files are turned back into absolute path strings, the form
                    // UploadPhotosLoader takes.
                    List<File> fileList = ImageCompressor.with(mActivity).load(list).get();
                    List<String> strings = new ArrayList<>();
                    for (File file : fileList) {
                        strings.add(file.getAbsolutePath());
                    }
                    return strings;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) strings -> uploadImages(type, desc, strings), throwable -> {
                    Logger.error("Compress images failed: " + throwable);
                    showToast("上传图片失败，请您重试");
                    dismissWaitDialog();
                });
    }

    /**
     * 上传图片
     */
    private void uploadImages(String type, String desc, List<String> images) {
        UploadPhotosLoader loader = new UploadPhotosLoader(images, 5);
        loader.load(new BaseProtocol.LoadImageListener<UploadPhotosModel>() {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                Logger.debug("Upload avatar progress :" + bytesWritten);
            }

            @Override
            public void onLoadEnd(int pageflag, UploadPhotosModel model) {
                Logger.debug("Upload images successfully.");
                // The server's list replaces the local paths in the report, but only when it holds
                // one entry per uploaded image. With 2 photos and 2 returned entries, the report
                // is sent; a null list or 1 entry shows the failure toast instead.
                if (model != null && model.lists != null && model.lists.size() == images.size()) {
                    sendQuestion(type, desc, model.lists);
                } else {
                    showToast("上传图片失败，请您重试");
                    dismissWaitDialog();
                }
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.debug("Upload images failed. errCode:" + errCode + ", errMsg:");
                Logger.print(errMsg);
                showToast("上传图片失败，请您重试");
                dismissWaitDialog();
            }
        });
    }

    private void sendQuestion(String type, String desc, List<String> images) {
        // The loader is created once and reused on later submits. Each call re-adds the parameters
        // and replaces the listener before reload, so a retry sends the current form.
        if (mLoader == null) {
            mLoader = new QuestionSaveLoader("其他问题反馈");
        }
        mLoader.addOtherQuestParams(type, desc, images);
        mLoader.setLoadListener(new LoaderListener<BaseData>() {
            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                ToastUtil.show("感谢您的反馈");
                dismissWaitDialog();
                // Only success closes the screen; on failure the form stays open so the user can
                // submit again.
                finish();
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.error("Trouble feedback failed, errCode:" + errCode + ", errMsg:");
                Logger.print(errMsg);
                ToastUtil.show("问题反馈失败");
                dismissWaitDialog();
            }
        });
        mLoader.reload();
    }
}
