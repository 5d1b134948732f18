/*
 * Renders the home-page banner carousel inside a list row and handles taps on its slides. Each
 * bind sets a click delegate, then reads the cached banner list on a new thread and hands it to
 * the main thread. On the main thread the slides are shown, or the fallback image is revealed if
 * the read failed. A tap on the coupon slide asks the fragment to confirm login, then sends a
 * token check before opening the voucher page. Every other slide opens its details URL in the
 * in-app browser, and each tap is also reported as an analytics event.
 */
package com.obdavel.xianyidian.presenter.ui.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.obdavel.common.lib.log.Logger;
import com.obdavel.common.widget.banner.Banner;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.data.network.loader.CheckTokenLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.BannerModel;
import com.obdavel.xianyidian.model.params.CheckTokenModel;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.view.fragment.HomeFragment;
import com.obdavel.xianyidian.presenter.utils.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class ItemHomeBanner extends MultipleItem<BannerModel> {

    /**
     * Views are looked up again on every bind, and the async load callbacks read these fields when
     * they run, so they write into whichever views were bound last.
     */
    private Banner mBanner;
    private ImageView mDefaultImg;
    /**
     * Hosting fragment, used only for its login check in the coupon flow.
     */
    private HomeFragment mFragment;

    public ItemHomeBanner(Context context, HomeFragment fragment) {
        super(context);
        mFragment = fragment;
    }

    @Override
    public int getItemType() {
        return TYPE_BANNER;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_banner;
    }

    @Override
    public void onBindView(BaseViewHolder viewHolder) {
        super.onBindView(viewHolder);
        mBanner = viewHolder.getView(R.id.banner);
        mDefaultImg = viewHolder.getView(R.id.img_default);
        mBanner.setDelegate(new Banner.OnBannerItemClickListener<ImageView, BannerModel.Banner>() {
            @Override
            public void onBannerItemClick(Banner banner, ImageView itemView, BannerModel.Banner model, int position) {
                // Slides whose desc equals this literal take the coupon path; when verifyIsLogin
                // returns false nothing opens, but the analytics event below still fires.
                if (model.desc.equals("消费券")) {
                    if (mFragment.verifyIsLogin()) {
                        //获取 checkToken
                        loadCheckToken();
                    }
                } else {
                    Navigator.navigateToBrowser(getActivity(), model.title, model.details);
                }
                // Reported for both branches, with the slide's details URL as jump_url and an
                // event value of 0.
                Map<String, String> map_value = new HashMap<>();
                map_value.put("jump_url", model.details);
                MobclickAgent.onEventValue(mContext, "banner_click", map_value, 0);
            }
        });
        // Loading starts on each bind, so rebinding the row reads the cache again and sets a new
        // adapter.
        loadBannerData();
    }

    private void loadBannerData() {
        // The single emitted item only triggers the chain; flatMap ignores it and does the cache
        // read on the new thread.
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BannerModel>>() {
                    @Override
                    public ObservableSource<BannerModel> apply(String s) throws Exception {
                        //获取 本地缓存
                        BannerModel model = (BannerModel) DBUtil.getCache("K_CACHE_KEY_BANNER");
                        // RxJava 2 rejects null in just, so a missing cache entry raises
                        // NullPointerException here; that reaches onError, which shows the default
                        // image instead of calling setBannerData.
                        return Observable.just(model);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BannerModel bannerModel) {
                        setBannerData(bannerModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("Load banner data failed");
                        // Reveals the fallback image and leaves the banner with whatever data it
                        // already had.
                        mDefaultImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setBannerData(BannerModel model) {
        // A model with a null or empty list returns without touching either view, so the default
        // image keeps its current visibility.
        if (model == null || model.lists == null || model.lists.isEmpty()) {
            return;
        }

        mDefaultImg.setVisibility(View.GONE);
        // Data is set before the adapter; the adapter then loads each slide's banurl into its
        // ImageView through GlideUtils, passing banner_placeholder.
        mBanner.setData(model.lists, null);
        mBanner.setAdapter(new Banner.BannerAdapter<ImageView, BannerModel.Banner>() {
            @Override
            public void fillBannerItem(Banner banner, ImageView itemView, BannerModel.Banner model, int position) {
                GlideUtils.getInstance().loadImage(mContext, model.banurl, itemView, R.drawable.banner_placeholder);
            }
        });
    }

    /**
     * Sends a token check and, on success, opens the voucher page with a URL carrying the cached
     * user's id, the current time in milliseconds and the cached auth token; the returned model
     * itself is not read.
     */
    private void loadCheckToken() {
        CheckTokenLoader loader = new CheckTokenLoader();
        loader.setLoadListener(new LoaderListener<CheckTokenModel>() {
            @Override
            public void onLoadEnd(int pageflag, CheckTokenModel model) {
                Navigator.navigateToVouchersBrowser(getActivity(), "", "https://coupon.example/?uid=" +
                        UserCache.getInstance().getUser().user_id + "&timestamp=" + System.currentTimeMillis()
                        + "&token=" + UserCache.getInstance().getUser().authinfo.token + "#/");
            }

            @Override
            public void onLoadError(int pageflag, int errCode, String errMsg) {
                // Error code 100 runs the fragment's login check again; any other error is ignored
                // without logging.
                if (errCode == 100) {
                    mFragment.verifyIsLogin();
                }
            }
        });
        loader.reload();
    }
}
