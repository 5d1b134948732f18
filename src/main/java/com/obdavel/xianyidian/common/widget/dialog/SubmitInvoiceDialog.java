/*
 * Confirmation dialog that shows a summary of invoice details before they are submitted. The
 * constructor inflates the layout, binds the views with ButterKnife and stretches the window to
 * the display width. The caller then passes every value through addData, which fills the views.
 * The caller also registers a listener, which the confirm button notifies before the dialog
 * closes.
 */
package com.obdavel.xianyidian.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdavel.xianyidian.R;

public class SubmitInvoiceDialog extends Dialog implements View.OnClickListener {
    /**
     * Copies of the last values passed to addData, which initData reads when it fills the views.
     */
    private Context mContext;
    private int invoiceType;
    private String company;
    private String taxNumber;
    private String content;
    private float money;
    private String eMail;
    private String receiver;
    private String telephone;
    private String province;
    private String city;
    private String district;
    private String address;
    @BindView(R.id.ll_receiver)
    LinearLayout llReceiver;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_taxNumber)
    TextView tvTaxNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private OnConfirmClickListener listener;

    /**
     * The views are bound here, so addData can be called right after construction.
     */
    public SubmitInvoiceDialog(Context context) {
        super(context, R.style.wallet_dialog);
        mContext = context;
        setContentView(R.layout.dialog_submit_invoice);
        ButterKnife.bind(this);
        // Sets the window width to the default display's full width in pixels, so the dialog spans
        // the screen horizontally.
        WindowManager wm = this.getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = d.getWidth();
        this.getWindow().setAttributes(lp);
    }

    /**
     * Stores every value and fills the views at once. Calling it again replaces the summary shown.
     */
    public void addData(int invoiceType, String company, String taxNumber, String content, float money, String eMail, String receiver, String telephone, String province, String city, String district, String address) {
        this.invoiceType = invoiceType;
        this.company = company;
        this.taxNumber = taxNumber;
        this.content = content;
        this.money = money;
        this.eMail = eMail;
        this.receiver = receiver;
        this.telephone = telephone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        initData();
    }

    private void initData() {
        // Type 1 is shown as the electronic invoice and hides the receiver and address rows. Any
        // other value, such as 0 or 2, is shown as the paper invoice with both rows visible.
        if (invoiceType == 1) {
            llReceiver.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            tvInvoiceType.setText("增值税电子普通发票");
        } else {
            llReceiver.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvInvoiceType.setText("增值税纸质普通发票");
        }
        // An empty or null company is shown as the personal title text instead of a blank.
        if (TextUtils.isEmpty(company)) {
            tvCompany.setText("个人");
        } else {
            tvCompany.setText(company);
        }
        tvTaxNumber.setText(taxNumber);
        tvContent.setText(content);
        // Uses float-to-string formatting, so 12.5 becomes "12.5元" and 10 becomes "10.0元".
        tvMoney.setText(money + "元");
        tvEmail.setText(eMail);
        tvReceiver.setText(receiver);
        // Joins the four address parts with no separator, so province, city, district and street
        // run together in one string.
        tvAddress.setText(province + city + district + address);
    }

    /**
     * ButterKnife routes both buttons here. On confirm, the listener runs before dismiss; cancel
     * only dismisses.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onConfirmBtnClick();
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one. With null, confirm
     * simply closes the dialog.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmBtnClick();
    }
}
