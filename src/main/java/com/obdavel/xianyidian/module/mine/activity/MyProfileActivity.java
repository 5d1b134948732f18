/*
 * Shows the signed-in user's profile from UserCache and lets the user change the avatar, name and
 * home or company address. Tapping the avatar row opens an action sheet; the chosen source runs
 * through ImagePicker, whose crop callback previews the image and uploads it with
 * UploadPhotosLoader. saveAvatar then sends the returned URL through Updateuserinfo, writes it
 * into the cached user and posts UpdateUserInfoEvent. The address rows start
 * ChoiceLocationActivity with request code 1 (home) or 2 (company); onActivityResult stores the
 * returned entity, saves it to the server and refreshes the text. imagePicker is created in
 * onBindView and must exist before any result arrives, because every result is handed to it first.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.widget.imagepicker.ImagePicker;
import com.obdavel.common.widget.imagepicker.cropper.CropImage;
import com.obdavel.common.widget.imagepicker.cropper.CropImageView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.PermissionType;
import com.obdavel.xianyidian.common.widget.dialog.AlertView;
import com.obdavel.xianyidian.common.widget.dialog.OnItemClickListener;
import com.obdavel.xianyidian.common.widget.dialog.PermissionTipDialog;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.base.BaseProtocol;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.Updateuserinfo;
import com.obdavel.xianyidian.data.network.loader.UploadPhotosLoader;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.UpdateUserInfoEvent;
import com.obdavel.xianyidian.model.params.RoadPlanLocationEntity;
import com.obdavel.xianyidian.model.params.UploadPhotosModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.roadplan.activity.ChoiceLocationActivity;
import com.obdavel.xianyidian.module.view.CircleImageView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文件描述：个人资料Activity
 */
@ContentView(R.layout.activity_my_profile)
@Route(path = "/yidian/presenter/myProfile")
public class MyProfileActivity extends BaseActivity {

    @BindView(R.id.head_image)
    CircleImageView headImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_location_enterprise)
    RelativeLayout rlLocationEnterprise;
    @BindView(R.id.tv_location_home)
    TextView tvLocationHome;
    @BindView(R.id.tv_location_company)
    TextView tvLocationCompany;
    @BindView(R.id.tv_location_enterprise)
    TextView tvLocationEnterprise;

    private ImagePicker imagePicker;
    private AlertView alertView;
    private User user;
    private RoadPlanLocationEntity homeLocation;
    private RoadPlanLocationEntity companyLocation;

    private boolean uploadingAvatar = false; //是否正在上传图像

    /**
     * With cropping switched on in showAvatarDialog, only onCropImage does any work: it previews
     * the cropped file at once and uploads its path as a one-item list. A plain pick without a
     * crop does nothing here.
     */
    private ImagePicker.OnPickImageListener imagePickerListener = new ImagePicker.OnPickImageListener() {
        @Override
        public void onPickImage(Uri imageUri) {

        }

        @Override
        public void onCropImage(Uri imageUri) {
            headImageView.setImageURI(imageUri);
            List<String> images = new ArrayList<>();
            images.add(imageUri.getPath());
            uploadAvatar(images);
        }

        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            // Asks for a square 1:1 crop with a requested output of 300 by 300 and an oval frame,
            // which matches the round CircleImageView that shows the avatar.
            builder.setMultiTouchEnabled(false)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setCropShape(CropImageView.CropShape.OVAL) //裁剪框的形状
                    .setRequestedSize(300, 300)
                    .setAspectRatio(1, 1);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("我的资料");
    }

    @Override
    protected boolean isSupportEventBus() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        imagePicker = new ImagePicker();
        loadUserInfo();
    }

    //加载用户信息
    private void loadUserInfo() {
        // Keeps the cached user in the user field, which updateUserInfo reads later. If no user is
        // cached, every view keeps its layout default.
        user = UserCache.getInstance().getUser();
        if (user == null) {
            return;
        }
        if (user.nick != null && user.nick.length() > 0) {
            tvName.setText(user.nick);
        } else {
            // This placeholder prompts the user to set a name; tapping tvName opens
            // SetUserNameActivity.
            tvName.setText("无用户名，点击设置");
        }
        if (!TextUtils.isEmpty(user.phone)) {
            tvPhone.setText(user.phone);
        }
        if (!TextUtils.isEmpty(user.head)) {
            ImageLoader.getInstance().displayImage(user.head, headImageView, LoadImageOptions.mHeadImgDetailOption);
        }
        if (user.address != null && !TextUtils.isEmpty(user.address)) {
            tvLocationHome.setText(user.address);
        }
        if (user.company != null && !TextUtils.isEmpty(user.company)) {
            tvLocationCompany.setText(user.company);
        }
        // Only user_type 1 shows the enterprise row; every other value hides it.
        if (user.user_type == 1) {
            rlLocationEnterprise.setVisibility(View.VISIBLE);
        } else {
            rlLocationEnterprise.setVisibility(View.GONE);
        }
        if (user.group_name != null && !TextUtils.isEmpty(user.group_name)) {
            tvLocationEnterprise.setText(user.group_name);
        }
        if (user.user_type == 1) {//企业用户
            Drawable drawable = getResources().getDrawable(R.drawable.icon_uservip);
            // setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are
            // set here to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    //选择头像来源：拍照或相册
    private void showAvatarDialog() {
        // Item position 0 is the camera and 1 is the album. The cancel button is passed separately
        // and does not reach this listener as either position.
        alertView = new AlertView(null, null, "取消",
                new String[]{"拍照", "手机相册"}, null, mActivity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Both sources share the one imagePicker, so the title and crop flag are set
                // before either one starts, and both paths end in onCropImage.
                imagePicker.setTitle("设置头像");
                imagePicker.setCropImage(true);
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    openAlbum();
                }
            }
        });
        alertView.show();
    }

    //拍照
    private void openCamera() {
        // Unlike the album path, the camera starts only from the callback given to
        // PermissionTipDialog for the CAMERA permission type.
        PermissionTipDialog.getInstance(this, getSupportFragmentManager(), PermissionType.CAMERA, () -> {
            imagePicker.startCamera(this, imagePickerListener);
        });
    }

    //相册
    private void openAlbum() {
        imagePicker.startGallery(this, imagePickerListener);
    }


    /**
     * 上传头像
     */
    private void uploadAvatar(List<String> images) {
        // The wait dialog stays open across both requests. It is closed in onLoadError below or in
        // saveAvatar's callbacks.
        showWaitDialog("正在上传...", false, null);
        UploadPhotosLoader loader = new UploadPhotosLoader(images, 1);
        loader.load(new BaseProtocol.LoadImageListener() {
            @Override
            public void onLoadEnd(int pageflag, Object object) {
                UploadPhotosModel model = (UploadPhotosModel) object;
                // onUploadSuccess is a plain helper, not a listener override. It chains the upload
                // result into saveAvatar.
                onUploadSuccess(pageflag, model);
            }

            @Override
            public void onProgress(long totalCount, long currentCount) {
                Logger.debug("Upload avatar progress :" + totalCount);
            }

            public void onUploadSuccess(int pageflag, UploadPhotosModel model) {
                Logger.debug("Upload avatar successfully.");
                saveAvatar(model);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                Logger.debug("Upload avatar failed. errCode:" + errCode + ", errMsg:");
                Logger.log(errMsg);
                // A failed upload resets the preview to the default icon, not to the avatar shown
                // before the upload.
                headImageView.setImageResource(R.drawable.ic_def_user);
                showToast("上传头像失败");
                dismissWaitDialog();
            }
        });
    }

    /**
     * 保存头像
     */
    public void saveAvatar(final UploadPhotosModel uploadPhotosModel) {
        // Only one image is uploaded, so the first entry of lists is taken as its stored URL and
        // sent as the new head value.
        final Updateuserinfo updateuser = new Updateuserinfo(uploadPhotosModel.lists.get(0));
        updateuser.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object object) {
                BaseData model = (BaseData) object;
                onSaveSuccess(pageflag, model);
            }

            public void onSaveSuccess(int pageflag, BaseData model) {
                showToast("成功设置头像");
                dismissWaitDialog();
                // The cache is updated only after the server accepts the new avatar. The cached
                // user gets the new head URL and is written back, and the event tells other
                // subscribers to refresh.
                User user = UserCache.getInstance().getUser();
                user.head = uploadPhotosModel.lists.get(0);
                UserCache.getInstance().setUser(user);
                uploadingAvatar = false;
                ImageLoader.getInstance().displayImage(user.head, headImageView, LoadImageOptions.mHeadImgDetailOption);
                dismissWaitDialog();
                EventBus.getDefault().post(new UpdateUserInfoEvent());
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                headImageView.setImageResource(R.drawable.ic_def_user);
                showToast("上传失败");
                uploadingAvatar = false;
                dismissWaitDialog();
            }
        });
    }

    /**
     * Routes the four clickable areas. The two location rows use request codes 1 and 2, which
     * onActivityResult uses to decide which address was picked.
     */
    @OnClick({R.id.tv_name, R.id.ll_head, R.id.rl_location_home, R.id.rl_location_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                showAvatarDialog();
                break;
            case R.id.tv_name:
                ActivityUtil.startActivity(mActivity, new Intent(mActivity, SetUserNameActivity.class));
                break;
            case R.id.rl_location_home:
                ActivityUtil.startActivityForResult(this, new Intent(this, ChoiceLocationActivity.class)
                        .putExtra("fromSetting", true), 1);
                break;
            case R.id.rl_location_company:
                ActivityUtil.startActivityForResult(this, new Intent(this, ChoiceLocationActivity.class)
                        .putExtra("fromSetting", true), 2);
                break;
        }
    }

    /**
     * Refreshes only the name, from the user field captured in loadUserInfo rather than a new
     * UserCache read. A non-empty nick also makes the name stop responding to clicks.
     */
    @Subscribe
    public void updateUserInfo(UpdateUserInfoEvent event) {
        if (user == null) {
            return;
        }
        if (user.nick != null && user.nick.length() > 0) {
            tvName.setClickable(false);
            tvName.setText(user.nick);
        } else {
            tvName.setClickable(true);
            tvName.setText("无用户名，点击设置");
        }
    }

    //选择地址返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to imagePicker first, so camera, gallery and crop results reach
        // imagePickerListener. The address branch then runs for any RESULT_OK with data. For
        // example, a result with a request code other than 1 or 2 leaves both locations unchanged,
        // and saveLocationByRequest does nothing.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // If the extra is missing, null is stored for that location, and both
            // saveLocationByRequest and refreshLocationViews skip it.
            RoadPlanLocationEntity entity = (RoadPlanLocationEntity) data.getSerializableExtra("RoadPlanLocationEntity");
            if (requestCode == 1) {//家庭
                homeLocation = entity;
            } else if (requestCode == 2) {//企业
                companyLocation = entity;
            }
            saveLocationByRequest(requestCode);
            refreshLocationViews();
        }
    }

    /**
     * Shows the new address right away, before the server replies. A failed save only shows a
     * toast and leaves the text as set here.
     */
    private void refreshLocationViews() {
        if (homeLocation != null) {
            tvLocationHome.setText(homeLocation.address);
        }
        if (companyLocation != null) {
            tvLocationCompany.setText(companyLocation.address);
        }
    }

    private void saveLocationByRequest(int requestCode) {
        if (requestCode == 1 && homeLocation != null) {//家庭
            saveHomeAddress(homeLocation);
        } else if (requestCode == 2 && companyLocation != null) {//公司
            saveCompanyAddress(companyLocation);
        }
    }

    /**
     * 修改家庭地址
     */
    public void saveHomeAddress(final RoadPlanLocationEntity entity) {
        // Sends the home address to the server and writes it into UserCache only when the request
        // succeeds.
        final Updateuserinfo updateuser = new Updateuserinfo();
        updateuser.updateHomeAddress(entity);
        updateuser.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object object) {
                BaseData model = (BaseData) object;
                onSaveSuccess(pageflag, model);
            }

            public void onSaveSuccess(int pageflag, BaseData model) {
                showToast("成功设置地址");
                UserCache.getInstance().setRoadPlanHomeLocation(entity);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                showToast("设置失败");
            }
        });
    }

    /**
     * 修改公司地址
     */
    public void saveCompanyAddress(final RoadPlanLocationEntity entity) {
        // Works like saveHomeAddress but for the company address and its own cache entry.
        final Updateuserinfo updateuser = new Updateuserinfo();
        updateuser.updateCompanyAddress(entity);
        updateuser.load(new LoaderListener() {
            @Override
            public void onLoadEnd(int pageflag, Object object) {
                BaseData model = (BaseData) object;
                onSaveSuccess(pageflag, model);
            }

            public void onSaveSuccess(int pageflag, BaseData model) {
                showToast("成功设置地址");
                UserCache.getInstance().setRoadPlanCompanyLocation(entity);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                showToast("设置失败");
            }
        });
    }
}
