/*
 * Shows a bottom-anchored share sheet as soon as it is constructed, and turns each platform button
 * into a share through the social share library with the entity's title, link and app icon. The
 * constructor inflates the layout and wires the listeners, shows the popup at the bottom relative
 * to the entity's button, and only then builds the ShareAction that later clicks use. A platform
 * tap first dismisses the sheet and shows a toast, then checks through WxApiManager that the
 * platform's app is installed. A missing app gets a toast instead, except Sina, which is shared
 * regardless. Once dismissed, the popup reference is cleared and this manager does not show it
 * again.
 */
package com.obdavel.xianyidian.common.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.obdavel.wechat.api.WxApiManager;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.ShareEntity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

public class PopupWindowManager implements View.OnClickListener {

    /**
     * Set to null on dismissal; popupWindowDismiss relies on that so repeated calls do nothing.
     */
    private PopupWindow mPopupWindow;
    private View view;
    private ShareEntity shareEntity;


    private ShareAction mShareAction;

    public PopupWindowManager(ShareEntity mShareEntity) {
        this.shareEntity = mShareEntity;
        initView();
        settingPupOption();

        mShareAction = new ShareAction(mShareEntity.getContext());
    }

    private void initView() {
        view = LayoutInflater.from(shareEntity.getContext()).inflate(R.layout.share_layout, null);
        if (mPopupWindow == null) {
            // Focusable popup at full width and content height; only the constructor calls
            // initView, so the null check always passes here.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setAnimationStyle(R.style.AnimBottom);
            ButterKnife.findById(view, R.id.tv_wx).setOnClickListener(this);
            ButterKnife.findById(view, R.id.tv_wxcircle).setOnClickListener(this);
            ButterKnife.findById(view, R.id.tv_qq).setOnClickListener(this);
            ButterKnife.findById(view, R.id.tv_qzone).setOnClickListener(this);
            ButterKnife.findById(view, R.id.tv_sina).setOnClickListener(this);
            // Cancel only dismisses the sheet and shares nothing.
            ButterKnife.findById(view, R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowDismiss();
                }
            });
        }
    }

    private void settingPupOption() {
        //设置背景色
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        // Showing happens inside the constructor, so shareEntity.getBtn() must already be attached
        // to a window.
        mPopupWindow.showAtLocation(shareEntity.getBtn(), Gravity.BOTTOM, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that end above the top of the bottom panel, i.e. on the empty part of
                // the content view, close the sheet; returning true consumes every touch on the
                // root view.
                int height = view.findViewById(R.id.share_bottom_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindowDismiss();
                    }
                }
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dismisses before sharing so the sheet is gone whatever the outcome; an id matching no
        // case gets only the toast.
        popupWindowDismiss();
        ToastUtil.show("分享操作正在后台进行中...");
        switch (v.getId()) {
            case R.id.tv_qq:
                umengShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_qzone:
                umengShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_sina:
                umengShare(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_wx:
                umengShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_wxcircle:
                umengShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }


    /**
     * 判断App是否安装
     *
     * @param thends
     */
    public void umengShare(SHARE_MEDIA thends) {
        // QQ and QZone show the same message when missing, and Sina is shared even when it is not
        // detected as installed.
        boolean isInstall = WxApiManager.getInstance().isInstall(shareEntity.getContext(), thends);
        if (isInstall) {
            umengAPI(thends);
        } else {
            if (thends.equals(SHARE_MEDIA.WEIXIN) || thends.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtil.show("请安装微信后再使用微信分享");
            } else if (thends.equals(SHARE_MEDIA.QQ)) {
                ToastUtil.show("请安QQ后再使用QQ分享");
            } else if (thends.equals(SHARE_MEDIA.QZONE)) {
                ToastUtil.show("请安QQ后再使用QQ分享");
            } else if (thends.equals(SHARE_MEDIA.SINA)) {
                umengAPI(thends);
            }
        }
    }


    /**
     * Text and title both use the entity title, the image is the bundled share_icon drawable, and
     * share results go to the entity's share listener.
     */
    private void umengAPI(SHARE_MEDIA thends) {
        mShareAction.withText(shareEntity.getTitle())
                .withTitle(shareEntity.getTitle())
                .withTargetUrl(shareEntity.getUrl())
                .withMedia(new UMImage(shareEntity.getContext(),
                        R.drawable.share_icon))
                .setPlatform(thends)
                .setCallback(shareEntity.getShareListener())
                .share();
    }


    /**
     * Does nothing if the popup is already dismissed or not showing.
     */
    public void popupWindowDismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }
}
