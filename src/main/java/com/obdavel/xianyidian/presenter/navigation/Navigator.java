/*
 * Static helpers that open screens through ARouter path routing. Each helper builds a request from
 * a route path, attaches extras and enter/exit animations, then starts navigation from the given
 * Activity or Context. The extra key strings here, such as browser_url, URL and welcome_type, must
 * match what each target screen reads, or it gets no value.
 */
package com.obdavel.xianyidian.presenter.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.model.params.PolicyLegislationListItemModel;

public class Navigator {

    /**
     * Each route string must equal a path registered by a target screen. ARouter takes the first
     * segment, here yidian, as the default group.
     */
    public static final String NAVIGATE_MY_PROFILE = "/yidian/presenter/myProfile";
    public static final String NAVIGATE_SETTING = "/yidian/presenter/settings";
    public static final String NAVIGATE_CHARGE_RECORDER = "/yidian/presenter/chargeRecorder";
    public static final String NAVIGATE_FEEDBACK = "/yidian/presenter/feedback";
    public static final String NAVIGATE_ILLEGAL_INQUIRY = "/yidian/presenter/illegalInquiry";
    public static final String NAVIGATE_CAR_LIST = "/yidian/presenter/carList";
    public static final String NAVIGATE_INTEGRAL = "/yidian/presenter/integral";
    public static final String NAVIGATE_ABOUT_US = "/yidian/presenter/aboutus";
    public static final String NAVIGATE_SEARCH = "/yidian/presenter/search";
    public static final String NAVIGATE_VOUCHERS_WEB = "/yidian/presenter/VouchersBrowserActivity";
    public static final String NAVIGATE_EASY_MOVE = "/yidian/presenter/easyToMove";
    public static final String NAVIGATE_TROUBLE_REPORT = "/yidian/presenter/troubleReport";
    public static final String NAVIGATE_CAR_MAP = "/yidian/presenter/carMap";
    public static final String NAVIGATE_RIDERS_ACTIVITIES = "/yidian/presenter/rideractivities";
    public static final String NAVIGATE_NEWSLIST = "/yidian/presenter/newslist";
    public static final String NAVIGATE_ROUTE_PLANNING = "/yidian/presenter/routeplanning";
    public static final String NAVIGATE_COMMENT_LIST = "/yidian/presenter/commentList";
    public static final String NAVIGATE_PEOPLE_APPLY_BUILD = "/yidian/presenter/peopleApplyBuild";
    public static final String NAVIGATE_COMPANY_APPLY_BUILD = "/yidian/presenter/companyApplyBuild";
    public static final String NAVIGATE_PILE_BUILD = "/yidian/presenter/pileApply";
    public static final String NAVIGATE_CHANGE_PILE_PAGE = "/yidian/presenter/changePile";
    public static final String NAVIGATE_BROWSER = "/yidian/presenter/browser";
    public static final String NAVIGATE_INPUT_CODE = "/yidian/presenter/inputPileCode";
    public static final String NAVIGATE_SCAN_QR = "/yidian/presenter/scanqr";
    public static final String NAVIGATE_TROUBLE_PILE = "/yidian/presenter/troublePileReport";
    public static final String NAVIGATE_TROUBLE_OTHER = "/yidian/presenter/troubleOtherReport";
    public static final String NAVIGATE_MY_COMMENT = "/yidian/presenter/myComment";
    public static final String NAVIGATE_CARMODELLIST = "/yidian/presenter/carmodelist";
    public static final String NAVIGATE_MY_MESSAGE = "/yidian/presenter/messageList";
    public static final String NAVIGATE_POLICY_NEWS = "/yidian/presenter/policyNews";
    public static final String NAVIGATE_SCIENTIFIC_KNOWLEDGE = "/yidian/presenter/scientificKnowledge";
    public static final String NAVIGATE_VEHICLE_RESCUE = "/yidian/presenter/vehicleRescue";
    public static final String NAVIGATE_HANDING_GUIDELINE = "/yidian/presenter/handingGuideline";
    public static final String NAVIGATE_QUESTIONNAIRE = "/yidian/presenter/questionnaire";
    public static final String NAVIGATE_USER_AGREEMENT="/yidian/presenter/userAgreement";
    public static final String NAVIGATE_BEHALF_DRIVING="/yidian/presenter/behalfDriving";
    public static final String NAVIGATE_MY_DEPOSIT = "/yidian/presenter/myDeposit";
    public static final String NAVIGATE_COLLECTION = "/yidian/presenter/collection";
    public static final String NAVIGATE_COMPLAINTS = "/yidian/presenter/complaints";
    public static final String NAVIGATE_ADD_CARMODEL ="/yidian/presenter/addCar";
    public static final String NAVIGATE_BIND_PHONE ="/yidian/presenter/bindPhone";
    public static final String NAVIGATE_BIND_ACCOUNT ="/yidian/presenter/bindAccount";
    public static final String NAVIGATE_ACCOUNT_CANCEL ="/yidian/presenter/accountCancel";
    public static final String NAVIGATE_ACCOUNT_CANCEL_GET_CODE ="/yidian/presenter/accountCancelGetCode";
    /**
     * Uses the /yidian/activity/ prefix instead of /yidian/presenter/, so callers must use this
     * exact constant; it still falls in the yidian group.
     */
    public static final String NAVIGATE_ACCOUNT_CANCEL_COMPLETE ="/yidian/activity/AccountCancelCompleteActivity";
    public static final String NAVIGATE_BUILD_CONTACT_INFO ="/yidian/presenter/contactInfo";

    /**
     * the method to navigate to home
     */
    public static void navigateToHome(Activity sourceActivity) {
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing main screen instead of
        // stacking a second copy, and the fade animations replace the slide used elsewhere.
        ARouter.getInstance().build("/yidian/presenter/main").withTransition(R.anim.anim_fade_in, R.anim.anim_fade_out).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(sourceActivity);
    }

    public static void navigateToWelcome(Activity sourceActivity, int WelcomeType) {
        // No transition is set, so the platform default animation plays; the type is sent under
        // welcome_type.
        ARouter.getInstance().build("/yidian/presenter/welcome").withInt("welcome_type", WelcomeType).navigation(sourceActivity);
    }

    public static void navigateToLogin(Activity sourceActivity) {
        ARouter.getInstance().build("/yidian/presenter/login").withTransition(R.anim.slide_in_right, R.anim.slide_out_right).navigation(sourceActivity);
    }

    /**
     * the method to navigate to other activity in app.
     */
    public static void navigate(Activity sourceActivity, String path) {
         // Slides the new screen in from the right; ARouter applies this transition only when the
         // navigation context is an Activity.
         ARouter.getInstance().build(path).withTransition(R.anim.slide_in_right, R.anim.slide_out_right).navigation(sourceActivity);
    }

    public static void navigate2H5(Activity sourceActivity, String path, String url) {
        // The URL goes under the key URL, unlike the browser_url key used by navigateToBrowser, so
        // only targets that read URL receive it.
        ARouter.getInstance().build(path).withTransition(R.anim.slide_in_right, R.anim.slide_out_right).withString("URL",url).navigation(sourceActivity);
    }

    public static void navigate(Activity sourceActivity, String path , int requestCode) {
        // With a non-negative requestCode ARouter starts the screen for a result, which comes back
        // to sourceActivity's onActivityResult with the same code.
        ARouter.getInstance().build(path).withTransition(R.anim.slide_in_right, R.anim.slide_out_right).navigation(sourceActivity, requestCode);
    }

    public static void navigateToBrowser(Context context, String name, String url) {
        // Takes a plain Context. If it is not an Activity, ARouter adds FLAG_ACTIVITY_NEW_TASK and
        // skips the slide transition.
        ARouter.getInstance().build(NAVIGATE_BROWSER).withString("browser_url", url).withString("browser_title", name).withTransition(R.anim.slide_in_right, R.anim.slide_out_right).navigation(context);
    }

    public static void navigateToVouchersBrowser(Activity context, String name, String url) {
        // Sends the same browser_url and browser_title extras as navigateToBrowser, but to the
        // voucher route, and requires an Activity.
        ARouter.getInstance().build(NAVIGATE_VOUCHERS_WEB).withString("browser_url", url).withString("browser_title", name).withTransition(R.anim.slide_in_right, R.anim.slide_out_right).navigation(context);
    }

    public static void navigateToPolicyNews(Activity context, String name, PolicyLegislationListItemModel model) {
        // The whole model travels as a Serializable extra under policy_news, with the page title
        // under browser_title.
        ARouter.getInstance().build(NAVIGATE_POLICY_NEWS).withSerializable( "policy_news", model).withString("browser_title", name).withTransition(R.anim.slide_in_right, R.anim.slide_out_right).navigation(context);
    }

    public static void navigateToScan(Activity context,boolean isFromCharge, int code) {
        // Starts the scanner for a result with the given code and passes FromCharge, so the
        // scanner knows whether the charge flow opened it.
        ARouter.getInstance().build(NAVIGATE_SCAN_QR).withBoolean( "FromCharge", isFromCharge).withTransition(R.anim.slide_in_right, R.anim.slide_out_right).navigation(context,code);
    }

}
