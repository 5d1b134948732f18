/*
 * Lists the activities that dagger.android can inject. Each abstract method marked
 * @ContributesAndroidInjector declares a subcomponent for its return type, and the matching
 * BuilderActivityModule_…Injector module puts that subcomponent's builder into a map keyed by the
 * activity class. AppComponent includes this module, so the map is held in the root graph, and
 * each subcomponent sees the root bindings plus any modules named on its own annotation. Only the
 * MainActivity entry adds a module. No code calls these methods directly, and their order has no
 * effect on the result.
 */
package com.obdavel.xianyidian.presenter.di.module;

import com.obdavel.xianyidian.module.charge.activity.ChargingActivity;
import com.obdavel.xianyidian.module.charge.activity.ChargingInputCodeActivity;
import com.obdavel.xianyidian.module.charge.activity.ScanActivity;
import com.obdavel.xianyidian.module.mine.activity.AddCarActivity;
import com.obdavel.xianyidian.module.mine.activity.AddCustomCarActivity;
import com.obdavel.xianyidian.module.mine.activity.CarListActivity;
import com.obdavel.xianyidian.module.mine.activity.ComplainListActivity;
import com.obdavel.xianyidian.module.mine.activity.ComplainProcessActivity;
import com.obdavel.xianyidian.module.mine.activity.IntegralListActivity;
import com.obdavel.xianyidian.module.mine.activity.MyCommentActivity;
import com.obdavel.xianyidian.module.mine.activity.MyFavorActivity;
import com.obdavel.xianyidian.module.mine.activity.MyProfileActivity;
import com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity;
import com.obdavel.xianyidian.module.mine.activity.ToolDetailActivity;
import com.obdavel.xianyidian.module.mine.invoice.InvoiceDetailActivity;
import com.obdavel.xianyidian.module.mine.message.MessageActivity;
import com.obdavel.xianyidian.module.mine.message.NotificationMessageActivity;
import com.obdavel.xianyidian.module.mine.message.TransactionMessageActivity;
import com.obdavel.xianyidian.module.pay.activity.AccountAndSecurityActivity;
import com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity;
import com.obdavel.xianyidian.module.pay.activity.DepositActivity;
import com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity;
import com.obdavel.xianyidian.module.pilemap.activity.FilterActivity;
import com.obdavel.xianyidian.module.pilemap.map.ElecPriceDetailActivity;
import com.obdavel.xianyidian.module.pilemap.map.SearchActivity;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanHistoryActivity;
import com.obdavel.xianyidian.module.services.activity.HopeActivity;
import com.obdavel.xianyidian.module.services.activity.HopeCommunicationActivity;
import com.obdavel.xianyidian.module.services.activity.HopeWriteApplyPlaceActivity;
import com.obdavel.xianyidian.module.services.activity.QuestionnaireActivity;
import com.obdavel.xianyidian.module.services.activity.RidersActiveActivity;
import com.obdavel.xianyidian.module.services.activity.Setup1Activity;
import com.obdavel.xianyidian.module.services.activity.Setup2Activity;
import com.obdavel.xianyidian.presenter.ui.view.activity.BuildPileActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ChargeRecordActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ComplaintsActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.FeedbackActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.GuideLineActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.LoginActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.MainActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.NewsListActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.PolicyActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.PolicyNewsActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.RoutePlanActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.ScienceKnowledgeActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.SettingActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.TroubleOtherActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.TroublePileActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.TroubleReportActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.WebViewActivity;
import com.obdavel.xianyidian.presenter.ui.view.activity.WelcomeActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Abstract because it only carries declarations: Dagger reads the method signatures, and no
 * instance of this class can be created.
 */
@Module
public abstract class BuilderActivityModule {


    @ContributesAndroidInjector
    abstract SplashActivity splashActivityInjector();

    @ContributesAndroidInjector
    abstract WelcomeActivity welcomeActivityInjector();

    /**
     * MainActivity's subcomponent also installs ViewModelModule, so those bindings are visible
     * only while MainActivity is injected, and not to other activities or to the root component.
     */
    @ContributesAndroidInjector(
            modules = {
                    ViewModelModule.class
            }
    )
    abstract MainActivity mainActivityInjector();

    /**
     * The method name differs from the type. The map key and the subcomponent use WebViewActivity,
     * while the companion module takes the method's name,
     * BuilderActivityModule_BrowserActivityInjector.
     */
    @ContributesAndroidInjector
    abstract WebViewActivity browserActivityInjector();

    @ContributesAndroidInjector
    abstract ScienceKnowledgeActivity scienceKnowledgeActivityInjector();

    /**
     * The entries below follow the same pattern. An activity with no entry here fails when it asks
     * to be injected, because no factory is found for its class in the map.
     */
    @ContributesAndroidInjector
    abstract LoginActivity loginActivityInjector();

    @ContributesAndroidInjector
    abstract ChargeRecordActivity chargeRecordActivityInjector();

    @ContributesAndroidInjector
    abstract MyProfileActivity myProfileActivityInjector();

    @ContributesAndroidInjector
    abstract ComplaintsActivity complaintsActivityInjector();

    @ContributesAndroidInjector
    abstract SettingActivity settingActivityInjector();

    @ContributesAndroidInjector
    abstract FeedbackActivity feedbackActivityInjector();

    /**
     * Charging screens from the charge package; ScanActivity, from the same package, is registered
     * further down.
     */
    @ContributesAndroidInjector
    abstract ChargingActivity chargingActivityInjector();

    @ContributesAndroidInjector
    abstract ChargingInputCodeActivity chargingInputCodeActivityInjector();

    /**
     * Filter, station and comment screens from the pilemap packages; SearchActivity and
     * ElecPriceDetailActivity come from the same area but are listed elsewhere in this class.
     */
    @ContributesAndroidInjector
    abstract FilterActivity filterActivityInjector();

    @ContributesAndroidInjector
    abstract StationActivity stationActivityInjector();

    @ContributesAndroidInjector
    abstract CommentPileActivity commentPileActivityInjector();

    @ContributesAndroidInjector
    abstract NewsListActivity newsListActivityInjector();

    @ContributesAndroidInjector
    abstract ElecPriceDetailActivity elecPriceDetailActivityInjector();

    /**
     * Screens for records, invoices, trouble reports and complaints follow, from several packages;
     * because order does not matter, they can be mixed freely.
     */
    @ContributesAndroidInjector
    abstract RecordDetailActivity recordDetailActivityInjector();

    @ContributesAndroidInjector
    abstract InvoiceDetailActivity invoiceDetailActivityInjector();

    @ContributesAndroidInjector
    abstract TroublePileActivity troublePileActivityInjector();

    @ContributesAndroidInjector
    abstract TroubleReportActivity troubleReportActivityInjector();

    @ContributesAndroidInjector
    abstract TroubleOtherActivity troubleOtherActivityInjector();

    @ContributesAndroidInjector
    abstract ComplainListActivity complainListActivityInjector();

    @ContributesAndroidInjector
    abstract ComplainProcessActivity complainProcessActivityInjector();

    @ContributesAndroidInjector
    abstract BuildPileActivity buildPileActivityInjector();

    @ContributesAndroidInjector
    abstract PolicyNewsActivity policyNewsActivityInjector();

    /**
     * DepositActivity comes from the pay package, as do BindPhoneActivity and
     * AccountAndSecurityActivity further down.
     */
    @ContributesAndroidInjector
    abstract DepositActivity depositActivityInjector();

    @ContributesAndroidInjector
    abstract PolicyActivity policyActivityInjector();

    @ContributesAndroidInjector
    abstract GuideLineActivity guideLineActivityInjector();

    @ContributesAndroidInjector
    abstract MessageActivity messageActivityInjector();

    @ContributesAndroidInjector
    abstract TransactionMessageActivity transactionMessageActivityInjector();

    @ContributesAndroidInjector
    abstract ToolDetailActivity toolDetailActivityInjector();

    @ContributesAndroidInjector
    abstract NotificationMessageActivity notificationMessageActivityInjector();

    @ContributesAndroidInjector
    abstract RoutePlanActivity routePlanActivityInjector();

    /**
     * This is the imported BindPhoneActivity from the pay package; another class with the same
     * simple name, from the services package, is registered at the end of the list.
     */
    @ContributesAndroidInjector
    abstract BindPhoneActivity bindPhoneActivityInjector();

    @ContributesAndroidInjector
    abstract SearchActivity searchActivityInjector();

    @ContributesAndroidInjector
    abstract CarListActivity carListActivityInjector();

    @ContributesAndroidInjector
    abstract MyFavorActivity myFavorActivityInjector();

    @ContributesAndroidInjector
    abstract MyCommentActivity myCommentActivityInjector();

    @ContributesAndroidInjector
    abstract AddCarActivity addCarActivityInjector();

    /**
     * Services screens (hope, setup, riders, questionnaire) and road-plan screens follow. Each
     * activity class is its own map key, so the steps Setup1Activity and Setup2Activity need
     * separate entries.
     */
    @ContributesAndroidInjector
    abstract HopeActivity hopeActivityInjector();

    @ContributesAndroidInjector
    abstract RoadPlanActivity roadPlanActivityInjector();

    @ContributesAndroidInjector
    abstract RoadPlanHistoryActivity roadPlanHistoryActivityInjector();

    @ContributesAndroidInjector
    abstract Setup1Activity setup1ActivityInjector();

    @ContributesAndroidInjector
    abstract Setup2Activity setup2ActivityInjector();

    @ContributesAndroidInjector
    abstract AddCustomCarActivity addCustomCarActivityInjector();

    @ContributesAndroidInjector
    abstract HopeWriteApplyPlaceActivity hopeWriteApplyPlaceActivityInjector();

    @ContributesAndroidInjector
    abstract HopeCommunicationActivity hopeCommunicationActivityInjector();

    @ContributesAndroidInjector
    abstract IntegralListActivity integralListActivityInjector();

    @ContributesAndroidInjector
    abstract RidersActiveActivity ridersActiveActivityInjector();

    /**
     * The method is named bindAccount but returns AccountAndSecurityActivity, so the key and the
     * subcomponent follow that type while the companion module takes the method's name.
     */
    @ContributesAndroidInjector
    abstract AccountAndSecurityActivity bindAccountActivityInjector();

    @ContributesAndroidInjector
    abstract ScanActivity scanActivityInjector();

    /**
     * The method name is used as it stands; only the return type decides the map key.
     */
    @ContributesAndroidInjector
    abstract QuestionnaireActivity questionnaireActivityInjcetor();

    /**
     * Written fully qualified because the imported pay-package BindPhoneActivity already holds the
     * simple name. The two classes differ, so their ActivityKey entries do not collide, and the
     * method name plays no part in the key.
     */
    @ContributesAndroidInjector
    abstract com.obdavel.xianyidian.module.services.activity.BindPhoneActivity moveCarActivityInjcetor();
}
