/*
 * Lets the user change their nickname. On open it shows the cached user's avatar if one is set.
 * Submit validates the trimmed text and sends it as "nickname" through Updateuserinfo behind a
 * wait dialog. On success it writes the new name into UserCache, posts UpdateUserInfoEvent and
 * closes the screen.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.common.base.annotation.inject.ContentView;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.common.utils.RegexUtils;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.Updateuserinfo;
import com.obdavel.xianyidian.data.network.model.BaseData;
import com.obdavel.xianyidian.model.event.UpdateUserInfoEvent;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.module.view.CircleImageView;
import com.obdavel.xianyidian.presenter.ui.base.BaseActivity;
import com.obdavel.xianyidian.sdk.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.activity_set_user_name)
public class SetUserNameActivity extends BaseActivity {

    @BindView(R.id.head_image)
    CircleImageView headImageView;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void initTitleBarView() {
        mTitleBarView.setTitleMainText("用户名设置");
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        loadUserAvatar();
    }

    /**
     * Skips the image load when there is no cached user or no avatar URL, which leaves the view's
     * default image.
     */
    private void loadUserAvatar() {
        User user = UserCache.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.head)) {
            ImageLoader.getInstance().displayImage(user.head, headImageView, LoadImageOptions.mHeadImgDetailOption);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitUserName();
    }

    /**
     * The text is trimmed before every check and before sending, so "  ab " is sent and stored as
     * "ab" and input of only spaces fails the empty check.
     */
    private void submitUserName() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.show("用户名不能为空");
            return;
        }
        // RegexUtils.validateUserName decides format and length; the toast wording gives a limit
        // of 12 Chinese or 24 Latin characters.
        if (!RegexUtils.validateUserName(etName.getText().toString().trim())) {
            ToastUtil.show("用户名格式不对或长度超出12个汉字和24个英文");
            return;
        }
        showWaitDialog("正在提交...", false, null);
        Updateuserinfo updateuserinfo = new Updateuserinfo();
        updateuserinfo.addRequestParams("nickname", etName.getText().toString().trim());
        updateuserinfo.load(new LoaderListener<BaseData>() {

            @Override
            public void onLoadEnd(int pageflag, BaseData model) {
                handleLoadResult(pageflag, model);
            }

            // Any onLoadEnd counts as success and the model is not inspected. The cached user's
            // nick is set from the field's current text, then the event lets other screens reload
            // user info before this activity finishes.
            public void handleLoadResult(int pageflag, BaseData model) {
                dismissWaitDialog();
                ToastUtil.show("提交成功");
                User user = UserCache.getInstance().getUser();
                user.nick = etName.getText().toString().trim();
                UserCache.getInstance().setUser(user);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                ActivityUtil.finishActivity(mActivity);
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // On failure the cache is left unchanged and the screen stays open, so the user
                // can submit again.
                dismissWaitDialog();
                ToastUtil.show("提交失败");
            }
        });
    }
}
