/*
 * Lists a station's payment methods. It parses the payment text of the StationDetailModel passed
 * in the intent extras into PaymentDetail rows and shows them through PaymentDetailAdapter.
 * onCreate sets the layout and binds the ListView before initComponents runs, so the view exists
 * when the adapter is attached.
 */
package com.obdavel.xianyidian.module.pilemap.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.PaymentDetail;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.pilemap.adapter.PaymentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivity extends YdBaseActivity {

    @BindView(R.id.payment_listview)
    ListView paymentListview;

    private PaymentDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);
        setTopTitle("支付详情");
        setupViews();
        initComponents();
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    private void initComponents() {
        Bundle bundle = getIntent().getExtras();
        StationDetailModel detailModel = (StationDetailModel) bundle.getSerializable("StationDetailModel");
        String[] items;
        // pay_model_desc is preferred, and pay_model is used only when it is empty; both are split
        // on the full-width semicolon.
        if (!TextUtils.isEmpty(detailModel.pay_model_desc)) {
            items = detailModel.pay_model_desc.split("；");
        } else {
            items = detailModel.pay_model.split("；");
        }
        List<PaymentDetail> data = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            PaymentDetail pd = new PaymentDetail();
            // Each part is split at the full-width colon into a name and a "、"-separated list. For
            // example, "A：x、y；B" yields row A with items x and y, and row B with no items.
            String[] strs = items[i].split("：");
            // A part with an empty name, such as one produced by a doubled separator, adds no row.
            if(TextUtils.isEmpty(strs[0])){
                continue;
            }
            pd.name = strs[0];
            if(strs.length>1&&!TextUtils.isEmpty(strs[1])){
                List<String> strList = new ArrayList<>();
                String strItems[] = strs[1].split("、");
                for (String str : strItems) {
                    if(!TextUtils.isEmpty(str)){
                        strList.add(str);
                    }
                }
                // items stays unset when every sub-item was empty, for example "A：、".
                if(!strList.isEmpty()){
                    pd.items = strList;
                }
            }
            data.add(pd);
        }

        // When is_network is 1, one more row is added at the end, named by R.string.payment_method
        // and without items.
        if (detailModel.is_network == 1) {
            PaymentDetail pd = new PaymentDetail();
            pd.name = getString(R.string.payment_method);
            data.add(pd);
        }
        adapter = new PaymentDetailAdapter(this, data);
        paymentListview.setAdapter(adapter);

    }

    private void setupViews() {

    }

}
