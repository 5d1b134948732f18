/*
 * Shows the cached user's billing totals and a row about supported operators. Tapping that row
 * opens a dialog with a two-column grid of operator names and logos. Operator data is fetched
 * through a lazily created CarractiveLoader and kept in carrActiveModel, which both the initial
 * load and the click handler share. The dialog and its list are built on the first show and reused
 * afterwards.
 */
package com.obdavel.xianyidian.module.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdavel.common.lib.log.ScreenUtils;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.LoadImageOptions;
import com.obdavel.xianyidian.data.cache.UserCache;
import com.obdavel.xianyidian.data.network.loader.CarractiveLoader;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.model.params.CarrActiveModel;
import com.obdavel.xianyidian.model.params.User;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindAdapter;
import com.obdavel.xianyidian.presenter.ui.base.binding.BaseBindHolder;
import com.obdavel.xianyidian.sdk.util.DensityUtil;

import java.util.List;

public class ChargeScanView extends RelativeLayout{

    @BindView(R.id.bill_elc_tv)
    TextView bill_elc_tv;
    @BindView(R.id.bill_time_tv)
    TextView bill_time_tv;
    @BindView(R.id.bill_money_tv)
    TextView bill_money_tv;
    @BindView(R.id.charging_times_tv)
    TextView bill_times_tv;
    @BindView(R.id.tv_support_carr)
    TextView support_carr_tv;
    @BindView(R.id.layout_carr)
    LinearLayout carr_layout;

    /**
     * Null until a load finishes. The initial load stores only a non-empty result, while the click
     * handler stores whatever arrives.
     */
    private CarrActiveModel carrActiveModel;
    private CarractiveLoader carrActiveLoader;
    /**
     * The dialog, its views and the adapter are all created together on the first showDialog call.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView closeView;
    private RecyclerView recyclerView;
    private CarrActiveAdapter adapter;

    public ChargeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    /**
     * Binding must precede showBillSummary, which writes the bound text views. At construction
     * carrActiveModel is still null, so initCarrLayout always starts a load here.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.widget_scan_view_new,this);
        ButterKnife.bind(view);
        showBillSummary();
        initCarrLayout();
    }

    @OnClick(R.id.layout_carr)
    public void onClick(){
        if(carrActiveModel!=null){
            showDialog();
        }else{
            loadCarrActive(new LoaderListener<CarrActiveModel>() {
                @Override
                public void onLoadEnd(int pageflag, CarrActiveModel data) {
                    carrActiveModel = data;
                    showCarrList(carrActiveModel.lists);
                    showDialog();
                }

                @Override
                public void onLoadError(int pageflag,int errCode, String errMsg) {
                }
            });
        }
    }

    /**
     * Does nothing when there is no user or no bill_sum. sum_time is divided by 60 and formatted
     * to two decimals with the default locale, so 135 becomes "2.25".
     */
    public void showBillSummary() {
        User user = UserCache.getInstance().getUser();
        if(user != null && user.bill_sum!= null){
            float sum_time = user.bill_sum.sum_time/60.0f;
            bill_time_tv.setText(String.format("%.2f",sum_time));
            bill_elc_tv.setText(user.bill_sum.sum_elect);
            bill_money_tv.setText(user.bill_sum.sum_money);
            // Appending to an empty string turns count into text for setText.
            bill_times_tv.setText(user.bill_sum.count+"");
        }
    }

    /**
     * 初始化支持支持的运营商
     */
    private void initCarrLayout(){
        if(carrActiveModel!=null && carrActiveModel.lists!=null
        &&!carrActiveModel.lists.isEmpty()){
            showCarrList(carrActiveModel.lists);
        }else{
            loadCarrActive(new LoaderListener<CarrActiveModel>() {
                @Override
                public void onLoadEnd(int pageflag,CarrActiveModel data) {
                    if(data!=null&&data.lists!=null&&!data.lists.isEmpty()){
                        carrActiveModel = data;
                        showCarrList(carrActiveModel.lists);
                    }else{
                        // INVISIBLE hides the row but keeps its space in the layout. Both an empty
                        // result and a load error take this path.
                        carr_layout.setVisibility(INVISIBLE);
                    }
                }

                @Override
                public void onLoadError(int pageflag,int errCode, String errMsg) {
                    carr_layout.setVisibility(INVISIBLE);
                }
            });
        }
    }

    /**
     * 加载活动运营商
     */
    private void loadCarrActive(LoaderListener listener) {
        // The loader is created once and reused by both the constructor's load and the click
        // handler.
        if(carrActiveLoader==null){
            carrActiveLoader = new CarractiveLoader();
        }
        carrActiveLoader.load(listener);
    }

    /**
     * A null list leaves the row as it is. A non-null list, even an empty one, sets a fixed notice
     * and makes the row visible.
     */
    private void showCarrList(List<CarrActiveModel.CarrActive> data) {
        if(data!=null){
            StringBuffer sb = new StringBuffer();
            int carrSize = data.size();
            for (int i = 0; i < carrSize; i++) {
                sb.append(data.get(i).carr_name);
                if (i < carrSize - 1) {
                    sb.append("、");
                } else {
                    sb.append("...");
                }


            }
            support_carr_tv.setText("目前仅支持部分运营商扫码支付，详情>>");
            carr_layout.setVisibility(VISIBLE);
        }
    }

    /**
     * On the first call, the width is set after show() to 70% of the screen, so a 1080 px screen
     * gives 756 px. Later calls only re-show the dialog if it is hidden.
     */
    private void showDialog() {
        if(dialog==null){
            dialog = new Dialog(getContext(), R.style.wallet_dialog);
            dialog.setCancelable(true);
            initDialogView();
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
            int width = ScreenUtils.getScreenWidth();
            width = (int) (width * 0.7);
            lp.width = width; //宽度为屏幕宽度的70%
            dialog.getWindow().setAttributes(lp);
        }else{
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    /**
     * Reads carrActiveModel.lists directly, so it may run only after a load has stored data. Both
     * paths into showDialog ensure that.
     */
    private void initDialogView() {
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_carr_active, null);
        dialog.setContentView(dialogView);
        closeView = (TextView) dialogView.findViewById(R.id.tv_close);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        initRecyclerLayout();
        adapter = new CarrActiveAdapter(R.layout.item_active_carr,carrActiveModel.lists);
        recyclerView.setAdapter(adapter);
        // The close button dismisses the dialog without destroying it, so the next showDialog
        // re-shows the same instance.
        closeView.setOnClickListener(v->{
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据数据实时修改控件高度
     */
    private void initRecyclerLayout() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The listener removes itself on the first global layout, so the height is adjusted only
        // once per dialog. A list of 3 gets 120*10 passed to DensityUtil.toPx, and lists longer
        // than 4 get 180*10. Lists of 0 to 2 or exactly 4 keep the height from the layout.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(carrActiveModel == null || carrActiveModel.lists==null){
                    return;
                }
                int size = carrActiveModel.lists.size();
                if(size>2&&size<4){
                    layoutParams.height = DensityUtil.toPx(getContext(),120*10);

                }else if(size>4){
                    layoutParams.height = DensityUtil.toPx(getContext(),180*10);

                }
                recyclerView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * convert casts each holder to BaseBindHolder and each item to CarrActive, so the base adapter
     * must supply those types or a ClassCastException follows.
     */
    private class CarrActiveAdapter extends BaseBindAdapter{

        public CarrActiveAdapter(int layoutResId, @Nullable List<CarrActiveModel.CarrActive> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindCarrActive((BaseBindHolder) holder, (CarrActiveModel.CarrActive) item);
        }

        /**
         * Null items are skipped. Otherwise the logo is loaded from icon_light with the small
         * carrier logo options.
         */
        protected void bindCarrActive(BaseBindHolder helper, CarrActiveModel.CarrActive carrActive) {
            if(carrActive!=null){
                helper.setText(R.id.tv_carr_name,carrActive.carr_name);
                ImageView img = (ImageView) helper.getView(R.id.img_carr_logo);
                ImageLoader.getInstance().displayImage(carrActive.icon_light, img, LoadImageOptions.mCarrierSmallLogoOption);
            }
        }
    }
}
