/*
 * Builds and shows one-off modal dialogs on the shared screen_dialog style and returns each shown
 * Dialog so the caller can keep or dismiss it. Every method inflates a fixed layout and fills in
 * its text or image. It then wires click handlers that close the dialog and navigate, report an
 * analytics event or forward the click to a caller's listener, and finally calls show(). No state
 * survives between calls, and each call creates a new Dialog.
 */
package com.obdavel.xianyidian.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.api.ApiService;
import com.obdavel.xianyidian.module.mine.activity.ActivitiesActivity;
import com.obdavel.xianyidian.presenter.navigation.Navigator;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;

import java.util.HashMap;
import java.util.Map;

public class DialogUtils {


    /**
     * Tells the user the default payment method changed, with payWay after a line break, and
     * offers one button that closes the dialog and opens ChargeRecordActivity. The dialog is
     * cancelable, so back closes it without navigating.
     */
    public static Dialog showGoToPayDialog(final Context context, String payWay) {
        final Dialog dialog = new Dialog(context, R.style.screen_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goto_pay, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setCancelable(true);
        TextView text = (TextView) view.findViewById(R.id.dialog_goto_text);
        text.setText("成功为您更改默认支付方式：\n" + payWay);
        TextView btn = (TextView) view.findViewById(R.id.dialog_goto_pay_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The cast means context must be an Activity; any other Context throws
                // ClassCastException here, after the dialog has already been dismissed.
                ActivityUtil.startActivity((Activity) context, new Intent(context, ChargeRecordActivity.class));
            }
        });

        dialog.show();
        return dialog;
    }


    /**
     * Shows a promotional bitmap that opens ActivitiesActivity with url when tapped. The dialog is
     * not cancelable, so it closes only through the close icon or through an image tap with a
     * non-empty url. With a null or empty url, an image tap does nothing and sends no event.
     */
    public static Dialog showActivitiesDialog(final Context context, final Bitmap bitmap, final String url) {
        final Dialog dialog = new Dialog(context, R.style.screen_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activities, null);
        ImageView content = (ImageView) view.findViewById(R.id.dialog_activities_content_image);
        ImageView close = (ImageView) view.findViewById(R.id.dialog_activities_close);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map is made per click and filled with jump_url only when url is
                // non-empty; both events report the value 0.
                Map<String, String> map_value = new HashMap<String, String>();
                switch (v.getId()) {
                    case R.id.dialog_activities_content_image:
                        if (!TextUtils.isEmpty(url)) {
                            map_value.put("jump_url", url);
                            MobclickAgent.onEventValue(context, "popup_click", map_value, 0);
                            Intent intent = new Intent();
                            intent.setClass(context, ActivitiesActivity.class);
                            intent.putExtra("activities_url", url);
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.dialog_activities_close:
                        if (!TextUtils.isEmpty(url)) {
                            map_value.put("jump_url", url);
                            MobclickAgent.onEventValue(context, "popup_close", map_value, 0);
                        }
                        dialog.dismiss();
                        break;
                }
            }
        };
        close.setOnClickListener(listener);
        content.setImageBitmap(bitmap);
        content.setOnClickListener(listener);
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Shows full-screen guide images, where position 1 to 4 selects the picture and any other
     * value leaves the layout's default image. A tap on the root view closes the dialog and then
     * passes that view to listener, which may be null. context must be an Activity because its
     * window supplies the size.
     */
    public static Dialog showRoadplanGuideStepDialog(Context context, int position, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.screen_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.roadplan_guide_step_1, null);
        ImageView image = (ImageView) view.findViewById(R.id.step);
        switch (position) {
            case 1:
                image.setImageResource(R.drawable.roadplan_guide_step_1);
                break;
            case 2:
                image.setImageResource(R.drawable.roadplan_guide_step_2);
                break;
            case 3:
                // Step 3 sets the root view's background instead of the ImageView's source, so the
                // image keeps whatever the layout defines.
                view.setBackgroundResource(R.drawable.roadplan_guide_step_3);
                break;
            case 4:
                image.setImageResource(R.drawable.roadplan_guide_step_4);
                break;
        }
        dialog.setContentView(view);
        // Sizes the window to the host activity's visible display frame; a frame with left 0, top
        // 63, right 1080 and bottom 1920 gives a 1080 by 1857 window.
        Rect outRect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = outRect.right - outRect.left;
        lp.height = outRect.bottom - outRect.top;
        dialog.getWindow().setAttributes(lp);
        if (position == 3) {
            view.setBackgroundResource(R.drawable.roadplan_guide_step_3);
        }
        dialog.setCancelable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Back and outside taps are disabled, so this dialog ends only by agreeing, which closes it
     * and calls listener if non-null, or by disagreeing, which also finishes activity.
     */
    public static Dialog showPrivacyPolicyDialog(final Activity activity, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.screen_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_policy, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvNoAgree = view.findViewById(R.id.tv_noAgree);
        TextView tvAgree = view.findViewById(R.id.tv_agree);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("为了更好的保障您的权益，请您在使用春城e路行APP前务必仔细阅读《用户协议》和《隐私政策》, 并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        // Both spans draw in #FF0090FF without underline and, when tapped, open the in-app browser
        // titled by a string resource with a URL constant from ApiService.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0090FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Navigator.navigateToBrowser(activity, activity.getString(R.string.user_agreement), ApiService.AGREEMENT);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0090FF"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Navigator.navigateToBrowser(activity, activity.getString(R.string.user_privacy), ApiService.PRIVACY);
            }
        };
        // Offsets are hard-coded indexes into the fixed text, end exclusive: 32 to 38 covers the
        // first bracketed title with its brackets, and 39 to 45 covers the second. Any edit to the
        // text before or inside the titles must move these numbers.
        spannableString.setSpan(clickableSpan1, 32, 38, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, 39, 45, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the selection color that LinkMovementMethod applies to a
        // pressed span.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // 同意
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog and finishes the host activity without calling the
                // listener.
                dialog.dismiss();
                activity.finish();
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Window sizing follows show(). setLayout asks for 70 percent of the display width with
        // wrapped height, so 1080 pixels gives 756.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(((int) (dm.widthPixels * 0.7)), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(layoutParams);
        return dialog;
    }
}
