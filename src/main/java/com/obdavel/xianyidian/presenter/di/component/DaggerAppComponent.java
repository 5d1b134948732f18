/*
 * Builds the app's dependency graph and sends the injection of each activity and fragment to its
 * own small injector, chosen by the screen's class. Builder.build fills in a default AppModule,
 * requires an Application and calls the private constructor, whose initialize step makes one
 * Provider per screen class plus a memoized Context provider. inject(YdApplication) packs those
 * providers into two class-keyed maps, 55 activity entries and 8 fragment entries. It wraps each
 * map in a dispatching injector and sets both on the application. When a screen is injected, a
 * lookup by its exact class yields a provider whose get returns a fresh subcomponent builder; that
 * builder is seeded with the screen, built, and the built subcomponent's inject runs.
 */
package com.obdavel.xianyidian.presenter.di.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.obdavel.xianyidian.module.charge.ChargeFragment;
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
import com.obdavel.xianyidian.module.pay.activity.DepositActivity;
import com.obdavel.xianyidian.module.pilemap.PileMapFragment;
import com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity;
import com.obdavel.xianyidian.module.pilemap.activity.FilterActivity;
import com.obdavel.xianyidian.module.pilemap.map.ElecPriceDetailActivity;
import com.obdavel.xianyidian.module.pilemap.map.SearchActivity;
import com.obdavel.xianyidian.module.pilemap.map.StationActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanActivity;
import com.obdavel.xianyidian.module.roadplan.activity.RoadPlanHistoryActivity;
import com.obdavel.xianyidian.module.services.activity.BindPhoneActivity;
import com.obdavel.xianyidian.module.services.activity.HopeActivity;
import com.obdavel.xianyidian.module.services.activity.HopeCommunicationActivity;
import com.obdavel.xianyidian.module.services.activity.HopeWriteApplyPlaceActivity;
import com.obdavel.xianyidian.module.services.activity.QuestionnaireActivity;
import com.obdavel.xianyidian.module.services.activity.RidersActiveActivity;
import com.obdavel.xianyidian.module.services.activity.Setup1Activity;
import com.obdavel.xianyidian.module.services.activity.Setup2Activity;
import com.obdavel.xianyidian.presenter.app.YdApplication;
import com.obdavel.xianyidian.presenter.app.YdApplication_MembersInjector;
import com.obdavel.xianyidian.presenter.di.module.AppModule;
import com.obdavel.xianyidian.presenter.di.module.AppModule_ProvideAppContextFactory;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_AddCarActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_AddCustomCarActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_BindAccountActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_BindPhoneActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_BrowserActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_BuildPileActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_CarListActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ChargeRecordActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ChargingActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ChargingInputCodeActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_CommentPileActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ComplainListActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ComplainProcessActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ComplaintsActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_DepositActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ElecPriceDetailActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_FeedbackActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_FilterActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_GuideLineActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_HopeActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_HopeCommunicationActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_HopeWriteApplyPlaceActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_IntegralListActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_InvoiceDetailActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_LoginActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_MainActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_MessageActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_MoveCarActivityInjcetor;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_MyCommentActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_MyFavorActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_MyProfileActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_NewsListActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_NotificationMessageActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_PolicyActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_PolicyNewsActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_QuestionnaireActivityInjcetor;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_RecordDetailActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_RidersActiveActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_RoadPlanActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_RoadPlanHistoryActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_RoutePlanActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ScanActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ScienceKnowledgeActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_SearchActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_SettingActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_Setup1ActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_Setup2ActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_SplashActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_StationActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_ToolDetailActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_TransactionMessageActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_TroubleOtherActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_TroublePileActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_TroubleReportActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderActivityModule_WelcomeActivityInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_ChargeFragmentInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_GuildLineFragmentInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_HomeFragmentInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_MineFragmentInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_NewsListFragmentInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_PileMapFragmentInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_PolicyNewsFragmentInjector;
import com.obdavel.xianyidian.presenter.di.module.BuilderFragmentModule_ServicesFragmentInjector;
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
import com.obdavel.xianyidian.presenter.ui.view.fragment.HomeFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.MineFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.NewsListFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.PolicyListFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.ServicesFragment;
import com.obdavel.xianyidian.presenter.ui.view.fragment.WebViewFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the AppComponent contract through context() and inject(YdApplication). Every other
 * member is private plumbing reached from those two calls or from the nested Builder. The
 * non-static inner classes below each hold a reference to the component instance that created
 * them, while Builder is static because it must exist before any component does.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<BuilderActivityModule_SplashActivityInjector.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Builder> welcomeActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_MainActivityInjector.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_LoginActivityInjector.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder> bindPhoneActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_NewsListActivityInjector.NewsListActivitySubcomponent.Builder> newsListActivitySubcomponentBuilderProvider;
    /**
     * Its injector module is named BrowserActivityInjector, but the subcomponent and the map key
     * are WebViewActivity. Dispatch goes only by the class key, so the module name has no part in
     * which builder a screen reaches.
     */
    private Provider<BuilderActivityModule_BrowserActivityInjector.WebViewActivitySubcomponent.Builder> webViewActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_SettingActivityInjector.SettingActivitySubcomponent.Builder> settingActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_TroubleReportActivityInjector.TroubleReportActivitySubcomponent.Builder> troubleReportActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_TroublePileActivityInjector.TroublePileActivitySubcomponent.Builder> troublePileActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_TroubleOtherActivityInjector.TroubleOtherActivitySubcomponent.Builder> troubleOtherActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ScienceKnowledgeActivityInjector.ScienceKnowledgeActivitySubcomponent.Builder> scienceKnowledgeActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_GuideLineActivityInjector.GuideLineActivitySubcomponent.Builder> guideLineActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ComplaintsActivityInjector.ComplaintsActivitySubcomponent.Builder> complaintsActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_FeedbackActivityInjector.FeedbackActivitySubcomponent.Builder> feedbackActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_BuildPileActivityInjector.BuildPileActivitySubcomponent.Builder> buildPileActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_RoutePlanActivityInjector.RoutePlanActivitySubcomponent.Builder> routePlanActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_RoadPlanActivityInjector.RoadPlanActivitySubcomponent.Builder> roadPlanActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_RoadPlanHistoryActivityInjector.RoadPlanHistoryActivitySubcomponent.Builder> roadPlanHistoryActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_AddCustomCarActivityInjector.AddCustomCarActivitySubcomponent.Builder> addCustomCarActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_CarListActivityInjector.CarListActivitySubcomponent.Builder> carListActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ScanActivityInjector.ScanActivitySubcomponent.Builder> scanActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_PolicyActivityInjector.PolicyActivitySubcomponent.Builder> policyActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_PolicyNewsActivityInjector.PolicyNewsActivitySubcomponent.Builder> policyNewsActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ChargeRecordActivityInjector.ChargeRecordActivitySubcomponent.Builder> chargeRecordActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_RecordDetailActivityInjector.RecordDetailActivitySubcomponent.Builder> recordDetailActivitySubcomponentBuilderProvider;
    /**
     * Its module is named BindAccountActivityInjector, while the subcomponent and the key it
     * serves are AccountAndSecurityActivity. Renaming either side means keeping this field, its
     * initializer and its map entry in step.
     */
    private Provider<BuilderActivityModule_BindAccountActivityInjector.AccountAndSecurityActivitySubcomponent.Builder> accountAndSecurityActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_MessageActivityInjector.MessageActivitySubcomponent.Builder> messageActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_RidersActiveActivityInjector.RidersActiveActivitySubcomponent.Builder> ridersActiveActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_MyCommentActivityInjector.MyCommentActivitySubcomponent.Builder> myCommentActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_DepositActivityInjector.DepositActivitySubcomponent.Builder> depositActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_MyFavorActivityInjector.MyFavorActivitySubcomponent.Builder> myFavorActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_MyProfileActivityInjector.MyProfileActivitySubcomponent.Builder> myProfileActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ChargingActivityInjector.ChargingActivitySubcomponent.Builder> chargingActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_AddCarActivityInjector.AddCarActivitySubcomponent.Builder> addCarActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_StationActivityInjector.StationActivitySubcomponent.Builder> stationActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ElecPriceDetailActivityInjector.ElecPriceDetailActivitySubcomponent.Builder> elecPriceDetailActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_HopeActivityInjector.HopeActivitySubcomponent.Builder> hopeActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ToolDetailActivityInjector.ToolDetailActivitySubcomponent.Builder> toolDetailActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_SearchActivityInjector.SearchActivitySubcomponent.Builder> searchActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ComplainListActivityInjector.ComplainListActivitySubcomponent.Builder> complainListActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_CommentPileActivityInjector.CommentPileActivitySubcomponent.Builder> commentPileActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_Setup1ActivityInjector.Setup1ActivitySubcomponent.Builder> setup1ActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_Setup2ActivityInjector.Setup2ActivitySubcomponent.Builder> setup2ActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_HopeCommunicationActivityInjector.HopeCommunicationActivitySubcomponent.Builder> hopeCommunicationActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_HopeWriteApplyPlaceActivityInjector.HopeWriteApplyPlaceActivitySubcomponent.Builder> hopeWriteApplyPlaceActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_NotificationMessageActivityInjector.NotificationMessageActivitySubcomponent.Builder> notificationMessageActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_TransactionMessageActivityInjector.TransactionMessageActivitySubcomponent.Builder> transactionMessageActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ChargingInputCodeActivityInjector.ChargingInputCodeActivitySubcomponent.Builder> chargingInputCodeActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_FilterActivityInjector.FilterActivitySubcomponent.Builder> filterActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_InvoiceDetailActivityInjector.InvoiceDetailActivitySubcomponent.Builder> invoiceDetailActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_ComplainProcessActivityInjector.ComplainProcessActivitySubcomponent.Builder> complainProcessActivitySubcomponentBuilderProvider;
    /**
     * The 2 suffix keeps this field apart from bindPhoneActivitySubcomponentBuilderProvider. This
     * one is typed by the MoveCarActivityInjcetor module's subcomponent and is keyed under the
     * services-package BindPhoneActivity that the imports bring in by its simple name.
     */
    private Provider<BuilderActivityModule_MoveCarActivityInjcetor.BindPhoneActivitySubcomponent.Builder> bindPhoneActivitySubcomponentBuilderProvider2;
    private Provider<BuilderActivityModule_QuestionnaireActivityInjcetor.QuestionnaireActivitySubcomponent.Builder> questionnaireActivitySubcomponentBuilderProvider;
    private Provider<BuilderActivityModule_IntegralListActivityInjector.IntegralListActivitySubcomponent.Builder> integralListActivitySubcomponentBuilderProvider;
    private Provider<BuilderFragmentModule_HomeFragmentInjector.HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentBuilderProvider;
    private Provider<BuilderFragmentModule_PileMapFragmentInjector.PileMapFragmentSubcomponent.Builder> pileMapFragmentSubcomponentBuilderProvider;
    private Provider<BuilderFragmentModule_ServicesFragmentInjector.ServicesFragmentSubcomponent.Builder> servicesFragmentSubcomponentBuilderProvider;
    private Provider<BuilderFragmentModule_ChargeFragmentInjector.ChargeFragmentSubcomponent.Builder> chargeFragmentSubcomponentBuilderProvider;
    private Provider<BuilderFragmentModule_MineFragmentInjector.MineFragmentSubcomponent.Builder> mineFragmentSubcomponentBuilderProvider;
    private Provider<BuilderFragmentModule_NewsListFragmentInjector.NewsListFragmentSubcomponent.Builder> newsListFragmentSubcomponentBuilderProvider;
    /**
     * The module is named GuildLineFragmentInjector, but the subcomponent it declares is for
     * WebViewFragment, and WebViewFragment.class is the key that reaches this provider.
     */
    private Provider<BuilderFragmentModule_GuildLineFragmentInjector.WebViewFragmentSubcomponent.Builder> webViewFragmentSubcomponentBuilderProvider;
    /**
     * The module is named PolicyNewsFragmentInjector, while the subcomponent and the map key are
     * PolicyListFragment.
     */
    private Provider<BuilderFragmentModule_PolicyNewsFragmentInjector.PolicyListFragmentSubcomponent.Builder> policyListFragmentSubcomponentBuilderProvider;
    /**
     * The only binding the component itself exposes. It is set as the last step of initialize from
     * the builder's AppModule and read by context(). Unlike the screen providers, it is wrapped so
     * that one Context is made and then reused.
     */
    private Provider<Context> provideAppContextProvider;

    /**
     * Private, so a component can only come from Builder.build, which has already supplied an
     * AppModule and checked that an Application was given. Every field is assigned inside
     * initialize before the constructor returns, so inject and context never see a null provider.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a new, empty Builder typed as the AppComponent.Builder interface. Callers
     * must call application(...) with a non-null Application before build(); otherwise build
     * throws IllegalStateException.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The 63 screen providers are anonymous classes that only capture this component and never
     * read the builder. They build nothing until get() is called, so their order among themselves
     * does not matter. The final statement is the only one that reads builder.appModule, which
     * Builder.build has made non-null before calling the constructor.
     */
    private void initialize(final Builder builder) {
        // Each anonymous Provider is an inner object of this component, and its get() runs only
        // when the dispatcher asks for it. No subcomponent builder exists until a matching screen
        // is injected. Returning a new builder on every call means the activity seeded into one
        // builder can never reach another injection's build().
        this.splashActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_SplashActivityInjector.SplashActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_SplashActivityInjector.SplashActivitySubcomponent.Builder get() {
                        return new SplashActivitySubcomponentBuilder();
                    }
                };
        this.welcomeActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Builder get() {
                        return new WelcomeActivitySubcomponentBuilder();
                    }
                };
        this.mainActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_MainActivityInjector.MainActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_MainActivityInjector.MainActivitySubcomponent.Builder get() {
                        return new MainActivitySubcomponentBuilder();
                    }
                };
        this.loginActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_LoginActivityInjector.LoginActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_LoginActivityInjector.LoginActivitySubcomponent.Builder get() {
                        return new LoginActivitySubcomponentBuilder();
                    }
                };
        this.bindPhoneActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder get() {
                        return new BAM_BPAI_BindPhoneActivitySubcomponentBuilder();
                    }
                };
        this.newsListActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_NewsListActivityInjector.NewsListActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_NewsListActivityInjector.NewsListActivitySubcomponent.Builder get() {
                        return new NewsListActivitySubcomponentBuilder();
                    }
                };
        this.webViewActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_BrowserActivityInjector.WebViewActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_BrowserActivityInjector.WebViewActivitySubcomponent.Builder get() {
                        return new WebViewActivitySubcomponentBuilder();
                    }
                };
        this.settingActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_SettingActivityInjector.SettingActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_SettingActivityInjector.SettingActivitySubcomponent.Builder get() {
                        return new SettingActivitySubcomponentBuilder();
                    }
                };
        this.troubleReportActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_TroubleReportActivityInjector.TroubleReportActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_TroubleReportActivityInjector.TroubleReportActivitySubcomponent.Builder get() {
                        return new TroubleReportActivitySubcomponentBuilder();
                    }
                };
        this.troublePileActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_TroublePileActivityInjector.TroublePileActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_TroublePileActivityInjector.TroublePileActivitySubcomponent.Builder get() {
                        return new TroublePileActivitySubcomponentBuilder();
                    }
                };
        this.troubleOtherActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_TroubleOtherActivityInjector.TroubleOtherActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_TroubleOtherActivityInjector.TroubleOtherActivitySubcomponent.Builder get() {
                        return new TroubleOtherActivitySubcomponentBuilder();
                    }
                };
        this.scienceKnowledgeActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ScienceKnowledgeActivityInjector.ScienceKnowledgeActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ScienceKnowledgeActivityInjector.ScienceKnowledgeActivitySubcomponent.Builder
                    get() {
                        return new ScienceKnowledgeActivitySubcomponentBuilder();
                    }
                };
        this.guideLineActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_GuideLineActivityInjector.GuideLineActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_GuideLineActivityInjector.GuideLineActivitySubcomponent.Builder get() {
                        return new GuideLineActivitySubcomponentBuilder();
                    }
                };
        this.complaintsActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ComplaintsActivityInjector.ComplaintsActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ComplaintsActivityInjector.ComplaintsActivitySubcomponent.Builder get() {
                        return new ComplaintsActivitySubcomponentBuilder();
                    }
                };
        this.feedbackActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_FeedbackActivityInjector.FeedbackActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_FeedbackActivityInjector.FeedbackActivitySubcomponent.Builder get() {
                        return new FeedbackActivitySubcomponentBuilder();
                    }
                };
        this.buildPileActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_BuildPileActivityInjector.BuildPileActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_BuildPileActivityInjector.BuildPileActivitySubcomponent.Builder get() {
                        return new BuildPileActivitySubcomponentBuilder();
                    }
                };
        this.routePlanActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_RoutePlanActivityInjector.RoutePlanActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_RoutePlanActivityInjector.RoutePlanActivitySubcomponent.Builder get() {
                        return new RoutePlanActivitySubcomponentBuilder();
                    }
                };
        this.roadPlanActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_RoadPlanActivityInjector.RoadPlanActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_RoadPlanActivityInjector.RoadPlanActivitySubcomponent.Builder get() {
                        return new RoadPlanActivitySubcomponentBuilder();
                    }
                };
        this.roadPlanHistoryActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_RoadPlanHistoryActivityInjector.RoadPlanHistoryActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_RoadPlanHistoryActivityInjector.RoadPlanHistoryActivitySubcomponent.Builder
                    get() {
                        return new RoadPlanHistoryActivitySubcomponentBuilder();
                    }
                };
        this.addCustomCarActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_AddCustomCarActivityInjector.AddCustomCarActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_AddCustomCarActivityInjector.AddCustomCarActivitySubcomponent.Builder get() {
                        return new AddCustomCarActivitySubcomponentBuilder();
                    }
                };
        this.carListActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_CarListActivityInjector.CarListActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_CarListActivityInjector.CarListActivitySubcomponent.Builder get() {
                        return new CarListActivitySubcomponentBuilder();
                    }
                };
        this.scanActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ScanActivityInjector.ScanActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ScanActivityInjector.ScanActivitySubcomponent.Builder get() {
                        return new ScanActivitySubcomponentBuilder();
                    }
                };
        this.policyActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_PolicyActivityInjector.PolicyActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_PolicyActivityInjector.PolicyActivitySubcomponent.Builder get() {
                        return new PolicyActivitySubcomponentBuilder();
                    }
                };
        this.policyNewsActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_PolicyNewsActivityInjector.PolicyNewsActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_PolicyNewsActivityInjector.PolicyNewsActivitySubcomponent.Builder get() {
                        return new PolicyNewsActivitySubcomponentBuilder();
                    }
                };
        this.chargeRecordActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ChargeRecordActivityInjector.ChargeRecordActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ChargeRecordActivityInjector.ChargeRecordActivitySubcomponent.Builder get() {
                        return new ChargeRecordActivitySubcomponentBuilder();
                    }
                };
        this.recordDetailActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_RecordDetailActivityInjector.RecordDetailActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_RecordDetailActivityInjector.RecordDetailActivitySubcomponent.Builder get() {
                        return new RecordDetailActivitySubcomponentBuilder();
                    }
                };
        this.accountAndSecurityActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_BindAccountActivityInjector.AccountAndSecurityActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_BindAccountActivityInjector.AccountAndSecurityActivitySubcomponent.Builder
                    get() {
                        // Supplies builders for AccountAndSecurityActivity from the
                        // BindAccountActivityInjector module. The class returned must extend that
                        // module's Builder or this anonymous get() would not compile.
                        return new AccountAndSecurityActivitySubcomponentBuilder();
                    }
                };
        this.messageActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_MessageActivityInjector.MessageActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_MessageActivityInjector.MessageActivitySubcomponent.Builder get() {
                        return new MessageActivitySubcomponentBuilder();
                    }
                };
        this.ridersActiveActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_RidersActiveActivityInjector.RidersActiveActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_RidersActiveActivityInjector.RidersActiveActivitySubcomponent.Builder get() {
                        return new RidersActiveActivitySubcomponentBuilder();
                    }
                };
        this.myCommentActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_MyCommentActivityInjector.MyCommentActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_MyCommentActivityInjector.MyCommentActivitySubcomponent.Builder get() {
                        return new MyCommentActivitySubcomponentBuilder();
                    }
                };
        this.depositActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_DepositActivityInjector.DepositActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_DepositActivityInjector.DepositActivitySubcomponent.Builder get() {
                        return new DepositActivitySubcomponentBuilder();
                    }
                };
        this.myFavorActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_MyFavorActivityInjector.MyFavorActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_MyFavorActivityInjector.MyFavorActivitySubcomponent.Builder get() {
                        return new MyFavorActivitySubcomponentBuilder();
                    }
                };
        this.myProfileActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_MyProfileActivityInjector.MyProfileActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_MyProfileActivityInjector.MyProfileActivitySubcomponent.Builder get() {
                        return new MyProfileActivitySubcomponentBuilder();
                    }
                };
        this.chargingActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ChargingActivityInjector.ChargingActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ChargingActivityInjector.ChargingActivitySubcomponent.Builder get() {
                        return new ChargingActivitySubcomponentBuilder();
                    }
                };
        this.addCarActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_AddCarActivityInjector.AddCarActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_AddCarActivityInjector.AddCarActivitySubcomponent.Builder get() {
                        return new AddCarActivitySubcomponentBuilder();
                    }
                };
        this.stationActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_StationActivityInjector.StationActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_StationActivityInjector.StationActivitySubcomponent.Builder get() {
                        return new StationActivitySubcomponentBuilder();
                    }
                };
        this.elecPriceDetailActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ElecPriceDetailActivityInjector.ElecPriceDetailActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ElecPriceDetailActivityInjector.ElecPriceDetailActivitySubcomponent.Builder
                    get() {
                        return new ElecPriceDetailActivitySubcomponentBuilder();
                    }
                };
        this.hopeActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_HopeActivityInjector.HopeActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_HopeActivityInjector.HopeActivitySubcomponent.Builder get() {
                        return new HopeActivitySubcomponentBuilder();
                    }
                };
        this.toolDetailActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ToolDetailActivityInjector.ToolDetailActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ToolDetailActivityInjector.ToolDetailActivitySubcomponent.Builder get() {
                        return new ToolDetailActivitySubcomponentBuilder();
                    }
                };
        this.searchActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_SearchActivityInjector.SearchActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_SearchActivityInjector.SearchActivitySubcomponent.Builder get() {
                        return new SearchActivitySubcomponentBuilder();
                    }
                };
        this.complainListActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ComplainListActivityInjector.ComplainListActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ComplainListActivityInjector.ComplainListActivitySubcomponent.Builder get() {
                        return new ComplainListActivitySubcomponentBuilder();
                    }
                };
        this.commentPileActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_CommentPileActivityInjector.CommentPileActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_CommentPileActivityInjector.CommentPileActivitySubcomponent.Builder get() {
                        return new CommentPileActivitySubcomponentBuilder();
                    }
                };
        this.setup1ActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_Setup1ActivityInjector.Setup1ActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_Setup1ActivityInjector.Setup1ActivitySubcomponent.Builder get() {
                        return new Setup1ActivitySubcomponentBuilder();
                    }
                };
        this.setup2ActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_Setup2ActivityInjector.Setup2ActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_Setup2ActivityInjector.Setup2ActivitySubcomponent.Builder get() {
                        return new Setup2ActivitySubcomponentBuilder();
                    }
                };
        this.hopeCommunicationActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_HopeCommunicationActivityInjector.HopeCommunicationActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_HopeCommunicationActivityInjector.HopeCommunicationActivitySubcomponent.Builder
                    get() {
                        return new HopeCommunicationActivitySubcomponentBuilder();
                    }
                };
        this.hopeWriteApplyPlaceActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_HopeWriteApplyPlaceActivityInjector.HopeWriteApplyPlaceActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_HopeWriteApplyPlaceActivityInjector.HopeWriteApplyPlaceActivitySubcomponent.Builder
                    get() {
                        return new HopeWriteApplyPlaceActivitySubcomponentBuilder();
                    }
                };
        this.notificationMessageActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_NotificationMessageActivityInjector.NotificationMessageActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_NotificationMessageActivityInjector.NotificationMessageActivitySubcomponent.Builder
                    get() {
                        return new NotificationMessageActivitySubcomponentBuilder();
                    }
                };
        this.transactionMessageActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_TransactionMessageActivityInjector.TransactionMessageActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_TransactionMessageActivityInjector.TransactionMessageActivitySubcomponent.Builder
                    get() {
                        return new TransactionMessageActivitySubcomponentBuilder();
                    }
                };
        this.chargingInputCodeActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ChargingInputCodeActivityInjector.ChargingInputCodeActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ChargingInputCodeActivityInjector.ChargingInputCodeActivitySubcomponent.Builder
                    get() {
                        return new ChargingInputCodeActivitySubcomponentBuilder();
                    }
                };
        this.filterActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_FilterActivityInjector.FilterActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_FilterActivityInjector.FilterActivitySubcomponent.Builder get() {
                        return new FilterActivitySubcomponentBuilder();
                    }
                };
        this.invoiceDetailActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_InvoiceDetailActivityInjector.InvoiceDetailActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_InvoiceDetailActivityInjector.InvoiceDetailActivitySubcomponent.Builder
                    get() {
                        return new InvoiceDetailActivitySubcomponentBuilder();
                    }
                };
        this.complainProcessActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_ComplainProcessActivityInjector.ComplainProcessActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_ComplainProcessActivityInjector.ComplainProcessActivitySubcomponent.Builder
                    get() {
                        return new ComplainProcessActivitySubcomponentBuilder();
                    }
                };
        this.bindPhoneActivitySubcomponentBuilderProvider2 =
                new Provider<BuilderActivityModule_MoveCarActivityInjcetor.BindPhoneActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_MoveCarActivityInjcetor.BindPhoneActivitySubcomponent.Builder get() {
                        // Returns the BAM_MCAI builder, whose seedInstance accepts only the
                        // services-package BindPhoneActivity. The map entries are raw casts, so
                        // pairing this provider with the pay-package key would compile. It would
                        // then fail at run time with a ClassCastException when the dispatcher
                        // seeds the builder.
                        return new BAM_MCAI_BindPhoneActivitySubcomponentBuilder();
                    }
                };
        this.questionnaireActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_QuestionnaireActivityInjcetor.QuestionnaireActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_QuestionnaireActivityInjcetor.QuestionnaireActivitySubcomponent.Builder
                    get() {
                        return new QuestionnaireActivitySubcomponentBuilder();
                    }
                };
        this.integralListActivitySubcomponentBuilderProvider =
                new Provider<BuilderActivityModule_IntegralListActivityInjector.IntegralListActivitySubcomponent.Builder>() {
                    @Override
                    public BuilderActivityModule_IntegralListActivityInjector.IntegralListActivitySubcomponent.Builder get() {
                        return new IntegralListActivitySubcomponentBuilder();
                    }
                };
        // Fragment providers start here. Each feeds the fragment map built in injectYdApplication,
        // so a fragment's class is only ever looked up among fragment keys and an activity's class
        // only among activity keys.
        this.homeFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_HomeFragmentInjector.HomeFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_HomeFragmentInjector.HomeFragmentSubcomponent.Builder get() {
                        return new HomeFragmentSubcomponentBuilder();
                    }
                };
        this.pileMapFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_PileMapFragmentInjector.PileMapFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_PileMapFragmentInjector.PileMapFragmentSubcomponent.Builder get() {
                        return new PileMapFragmentSubcomponentBuilder();
                    }
                };
        this.servicesFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_ServicesFragmentInjector.ServicesFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_ServicesFragmentInjector.ServicesFragmentSubcomponent.Builder get() {
                        return new ServicesFragmentSubcomponentBuilder();
                    }
                };
        this.chargeFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_ChargeFragmentInjector.ChargeFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_ChargeFragmentInjector.ChargeFragmentSubcomponent.Builder get() {
                        return new ChargeFragmentSubcomponentBuilder();
                    }
                };
        this.mineFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_MineFragmentInjector.MineFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_MineFragmentInjector.MineFragmentSubcomponent.Builder get() {
                        return new MineFragmentSubcomponentBuilder();
                    }
                };
        this.newsListFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_NewsListFragmentInjector.NewsListFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_NewsListFragmentInjector.NewsListFragmentSubcomponent.Builder get() {
                        return new NewsListFragmentSubcomponentBuilder();
                    }
                };
        this.webViewFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_GuildLineFragmentInjector.WebViewFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_GuildLineFragmentInjector.WebViewFragmentSubcomponent.Builder get() {
                        return new WebViewFragmentSubcomponentBuilder();
                    }
                };
        this.policyListFragmentSubcomponentBuilderProvider =
                new Provider<BuilderFragmentModule_PolicyNewsFragmentInjector.PolicyListFragmentSubcomponent.Builder>() {
                    @Override
                    public BuilderFragmentModule_PolicyNewsFragmentInjector.PolicyListFragmentSubcomponent.Builder get() {
                        return new PolicyListFragmentSubcomponentBuilder();
                    }
                };
        // DoubleCheck wraps the module's factory so the first context() call runs it and every
        // later call returns that same Context, with locking for calls from several threads.
        // builder.appModule is non-null here because Builder.build fills in a default before
        // constructing this component.
        this.provideAppContextProvider =
                DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));
    }

    /**
     * Delegates to injectYdApplication and drops the instance it returns. Each call builds new
     * maps and new dispatching injectors and hands them to the application again, so a second call
     * replaces what the first one set rather than adding to it.
     */
    @Override
    public void inject(YdApplication application) {
        injectYdApplication(application);
    }

    /**
     * Memoized through provideAppContextProvider. For example, two calls in a row return the
     * identical Context object; the module's factory runs only on the first.
     */
    @Override
    public Context context() {
        return provideAppContextProvider.get();
    }

    /**
     * Builds the two dispatch tables and hands them to the application. Example trace for a
     * MainActivity: the activity map's lookup by MainActivity.class yields
     * mainActivitySubcomponentBuilderProvider, and get() returns a new
     * MainActivitySubcomponentBuilder. create(activity) then calls seedInstance and build, and the
     * resulting MainActivitySubcomponentImpl's inject runs. A subclass of MainActivity is not a
     * key, because lookup uses the exact runtime class; the dispatcher's inject then throws
     * IllegalArgumentException.
     */
    private YdApplication injectYdApplication(YdApplication instance) {
        // The activity map is presized for 55 and gets exactly 55 puts, one per provider field.
        // The two BindPhoneActivity entries are different classes: the first is written fully
        // qualified from module.pay.activity, and the later one uses the imported
        // module.services.activity class, so neither overwrites the other. The raw (Provider)
        // casts are needed because generics are invariant: Provider<X.Builder> is not a
        // Provider<AndroidInjector.Factory<? extends Activity>>. The type check therefore moves to
        // run time.
        YdApplication_MembersInjector.injectDispatchingActivityInjector(
                instance,
                DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                        MapBuilder
                                .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(55)
                                .put(
                                        SplashActivity.class,
                                        (Provider) splashActivitySubcomponentBuilderProvider)
                                .put(
                                        WelcomeActivity.class,
                                        (Provider) welcomeActivitySubcomponentBuilderProvider)
                                .put(
                                        MainActivity.class,
                                        (Provider) mainActivitySubcomponentBuilderProvider)
                                .put(
                                        LoginActivity.class,
                                        (Provider) loginActivitySubcomponentBuilderProvider)
                                .put(
                                        com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity.class,
                                        (Provider) bindPhoneActivitySubcomponentBuilderProvider)
                                .put(
                                        NewsListActivity.class,
                                        (Provider) newsListActivitySubcomponentBuilderProvider)
                                .put(
                                        WebViewActivity.class,
                                        (Provider) webViewActivitySubcomponentBuilderProvider)
                                .put(
                                        SettingActivity.class,
                                        (Provider) settingActivitySubcomponentBuilderProvider)
                                .put(
                                        TroubleReportActivity.class,
                                        (Provider) troubleReportActivitySubcomponentBuilderProvider)
                                .put(
                                        TroublePileActivity.class,
                                        (Provider) troublePileActivitySubcomponentBuilderProvider)
                                .put(
                                        TroubleOtherActivity.class,
                                        (Provider) troubleOtherActivitySubcomponentBuilderProvider)
                                .put(
                                        ScienceKnowledgeActivity.class,
                                        (Provider) scienceKnowledgeActivitySubcomponentBuilderProvider)
                                .put(
                                        GuideLineActivity.class,
                                        (Provider) guideLineActivitySubcomponentBuilderProvider)
                                .put(
                                        ComplaintsActivity.class,
                                        (Provider) complaintsActivitySubcomponentBuilderProvider)
                                .put(
                                        FeedbackActivity.class,
                                        (Provider) feedbackActivitySubcomponentBuilderProvider)
                                .put(
                                        BuildPileActivity.class,
                                        (Provider) buildPileActivitySubcomponentBuilderProvider)
                                .put(
                                        RoutePlanActivity.class,
                                        (Provider) routePlanActivitySubcomponentBuilderProvider)
                                .put(
                                        RoadPlanActivity.class,
                                        (Provider) roadPlanActivitySubcomponentBuilderProvider)
                                .put(
                                        RoadPlanHistoryActivity.class,
                                        (Provider) roadPlanHistoryActivitySubcomponentBuilderProvider)
                                .put(
                                        AddCustomCarActivity.class,
                                        (Provider) addCustomCarActivitySubcomponentBuilderProvider)
                                .put(
                                        CarListActivity.class,
                                        (Provider) carListActivitySubcomponentBuilderProvider)
                                .put(
                                        ScanActivity.class,
                                        (Provider) scanActivitySubcomponentBuilderProvider)
                                .put(
                                        PolicyActivity.class,
                                        (Provider) policyActivitySubcomponentBuilderProvider)
                                .put(
                                        PolicyNewsActivity.class,
                                        (Provider) policyNewsActivitySubcomponentBuilderProvider)
                                .put(
                                        ChargeRecordActivity.class,
                                        (Provider) chargeRecordActivitySubcomponentBuilderProvider)
                                .put(
                                        RecordDetailActivity.class,
                                        (Provider) recordDetailActivitySubcomponentBuilderProvider)
                                .put(
                                        AccountAndSecurityActivity.class,
                                        (Provider) accountAndSecurityActivitySubcomponentBuilderProvider)
                                .put(
                                        MessageActivity.class,
                                        (Provider) messageActivitySubcomponentBuilderProvider)
                                .put(
                                        RidersActiveActivity.class,
                                        (Provider) ridersActiveActivitySubcomponentBuilderProvider)
                                .put(
                                        MyCommentActivity.class,
                                        (Provider) myCommentActivitySubcomponentBuilderProvider)
                                .put(
                                        DepositActivity.class,
                                        (Provider) depositActivitySubcomponentBuilderProvider)
                                .put(
                                        MyFavorActivity.class,
                                        (Provider) myFavorActivitySubcomponentBuilderProvider)
                                .put(
                                        MyProfileActivity.class,
                                        (Provider) myProfileActivitySubcomponentBuilderProvider)
                                .put(
                                        ChargingActivity.class,
                                        (Provider) chargingActivitySubcomponentBuilderProvider)
                                .put(
                                        AddCarActivity.class,
                                        (Provider) addCarActivitySubcomponentBuilderProvider)
                                .put(
                                        StationActivity.class,
                                        (Provider) stationActivitySubcomponentBuilderProvider)
                                .put(
                                        ElecPriceDetailActivity.class,
                                        (Provider) elecPriceDetailActivitySubcomponentBuilderProvider)
                                .put(
                                        HopeActivity.class,
                                        (Provider) hopeActivitySubcomponentBuilderProvider)
                                .put(
                                        ToolDetailActivity.class,
                                        (Provider) toolDetailActivitySubcomponentBuilderProvider)
                                .put(
                                        SearchActivity.class,
                                        (Provider) searchActivitySubcomponentBuilderProvider)
                                .put(
                                        ComplainListActivity.class,
                                        (Provider) complainListActivitySubcomponentBuilderProvider)
                                .put(
                                        CommentPileActivity.class,
                                        (Provider) commentPileActivitySubcomponentBuilderProvider)
                                .put(
                                        Setup1Activity.class,
                                        (Provider) setup1ActivitySubcomponentBuilderProvider)
                                .put(
                                        Setup2Activity.class,
                                        (Provider) setup2ActivitySubcomponentBuilderProvider)
                                .put(
                                        HopeCommunicationActivity.class,
                                        (Provider) hopeCommunicationActivitySubcomponentBuilderProvider)
                                .put(
                                        HopeWriteApplyPlaceActivity.class,
                                        (Provider) hopeWriteApplyPlaceActivitySubcomponentBuilderProvider)
                                .put(
                                        NotificationMessageActivity.class,
                                        (Provider) notificationMessageActivitySubcomponentBuilderProvider)
                                .put(
                                        TransactionMessageActivity.class,
                                        (Provider) transactionMessageActivitySubcomponentBuilderProvider)
                                .put(
                                        ChargingInputCodeActivity.class,
                                        (Provider) chargingInputCodeActivitySubcomponentBuilderProvider)
                                .put(
                                        FilterActivity.class,
                                        (Provider) filterActivitySubcomponentBuilderProvider)
                                .put(
                                        InvoiceDetailActivity.class,
                                        (Provider) invoiceDetailActivitySubcomponentBuilderProvider)
                                .put(
                                        ComplainProcessActivity.class,
                                        (Provider) complainProcessActivitySubcomponentBuilderProvider)
                                .put(
                                        BindPhoneActivity.class,
                                        (Provider) bindPhoneActivitySubcomponentBuilderProvider2)
                                .put(
                                        QuestionnaireActivity.class,
                                        (Provider) questionnaireActivitySubcomponentBuilderProvider)
                                .put(
                                        IntegralListActivity.class,
                                        (Provider) integralListActivitySubcomponentBuilderProvider)
                                .build()));
        // Set after the activity injector and independent of it. The fragment map is presized for
        // 8 and gets 8 puts, keyed by android.support.v4.app.Fragment subclasses, so a framework
        // android.app.Fragment cannot be a key of this map type. The same raw casts apply as in
        // the activity map.
        YdApplication_MembersInjector.injectDispatchingFragmentInjector(
                instance,
                DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
                        MapBuilder
                                .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(8)
                                .put(HomeFragment.class, (Provider) homeFragmentSubcomponentBuilderProvider)
                                .put(PileMapFragment.class, (Provider) pileMapFragmentSubcomponentBuilderProvider)
                                .put(
                                        ServicesFragment.class,
                                        (Provider) servicesFragmentSubcomponentBuilderProvider)
                                .put(ChargeFragment.class, (Provider) chargeFragmentSubcomponentBuilderProvider)
                                .put(MineFragment.class, (Provider) mineFragmentSubcomponentBuilderProvider)
                                .put(NewsListFragment.class, (Provider) newsListFragmentSubcomponentBuilderProvider)
                                .put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentBuilderProvider)
                                .put(
                                        PolicyListFragment.class,
                                        (Provider) policyListFragmentSubcomponentBuilderProvider)
                                .build()));
        // Returns the same object it was given, so callers can chain; inject(YdApplication)
        // ignores the return value.
        return instance;
    }

    /**
     * Builder for one SplashActivity injection. The dispatcher's create(instance) calls
     * seedInstance and then build on one fresh object taken from
     * splashActivitySubcomponentBuilderProvider. Its only state is the seed, and it enforces that
     * build may not succeed before a non-null activity has been seeded.
     */
    private final class SplashActivitySubcomponentBuilder
            extends BuilderActivityModule_SplashActivityInjector.SplashActivitySubcomponent.Builder {
        /**
         * Null until seedInstance succeeds; build() reads it only to test for null.
         */
        private SplashActivity seedInstance;

        @Override
        public BuilderActivityModule_SplashActivityInjector.SplashActivitySubcomponent build() {
            // Guards against build() before seeding. Calling build() on a fresh builder throws
            // IllegalStateException with the message
            // "com.obdavel.xianyidian.presenter.ui.view.activity.SplashActivity must be set",
            // built from the class's canonical name.
            if (seedInstance == null) {
                throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
            }
            // build() does not clear the seed, so calling it again on the same builder returns a
            // second, separate subcomponent. The dispatcher calls it once per builder.
            return new SplashActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SplashActivity instance) {
            // checkNotNull throws NullPointerException for a null activity before the assignment
            // happens. seedInstance(null) therefore fails at once and leaves the field as it was,
            // which on a fresh builder is null and is rejected again by build().
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Subcomponent made only by the Splash builder's build(). As an inner class it keeps a
     * reference to the component that created it. Its constructor takes the builder but reads
     * nothing from it.
     */
    private final class SplashActivitySubcomponentImpl
            implements BuilderActivityModule_SplashActivityInjector.SplashActivitySubcomponent {
        private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

        /**
         * The last step of dispatch for a SplashActivity. The body is empty, so the activity comes
         * back with no members set and no exception thrown.
         */
        @Override
        public void inject(SplashActivity instance) {}
    }

    /**
     * Builder for WelcomeActivity, obtained new from welcomeActivitySubcomponentBuilderProvider on
     * every lookup. The provider never reuses a builder, so the seed stored here belongs to
     * exactly one activity instance.
     */
    private final class WelcomeActivitySubcomponentBuilder
            extends BuilderActivityModule_WelcomeActivityInjector.WelcomeActivitySubcomponent.Builder {
        private WelcomeActivity seedInstance;

        @Override
        public BuilderActivityModule_WelcomeActivityInjector.WelcomeActivitySubcomponent build() {
            if (seedInstance == null) {
                // For an unseeded builder the message reads
                // "com.obdavel.xianyidian.presenter.ui.view.activity.WelcomeActivity must be set".
                // The exception propagates out of the dispatcher to whoever asked for injection.
                throw new IllegalStateException(WelcomeActivity.class.getCanonicalName() + " must be set");
            }
            return new WelcomeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WelcomeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Holds nothing of its own, so its inject cannot depend on which WelcomeActivity was seeded.
     */
    private final class WelcomeActivitySubcomponentImpl
            implements BuilderActivityModule_WelcomeActivityInjector.WelcomeActivitySubcomponent {
        private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(WelcomeActivity instance) {}
    }

    /**
     * Reached only when the object's runtime class is exactly MainActivity, since
     * MainActivity.class is the map key. The seed check in build() is the one rule this builder
     * enforces.
     */
    private final class MainActivitySubcomponentBuilder
            extends BuilderActivityModule_MainActivityInjector.MainActivitySubcomponent.Builder {
        private MainActivity seedInstance;

        @Override
        public BuilderActivityModule_MainActivityInjector.MainActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class MainActivitySubcomponentImpl
            implements BuilderActivityModule_MainActivityInjector.MainActivitySubcomponent {
        private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

        /**
         * Declared for MainActivity, but reached through a raw-cast map entry. The runtime type is
         * really enforced when the dispatcher's create passes the instance to seedInstance, which
         * throws ClassCastException for any other class.
         */
        @Override
        public void inject(MainActivity instance) {}
    }

    /**
     * Builder for LoginActivity. After create(instance) the dispatcher goes straight on to inject
     * on the built subcomponent, so a throw from build() here stops this activity's injection
     * entirely.
     */
    private final class LoginActivitySubcomponentBuilder
            extends BuilderActivityModule_LoginActivityInjector.LoginActivitySubcomponent.Builder {
        private LoginActivity seedInstance;

        @Override
        public BuilderActivityModule_LoginActivityInjector.LoginActivitySubcomponent build() {
            if (seedInstance == null) {
                // Example message:
                // "com.obdavel.xianyidian.presenter.ui.view.activity.LoginActivity must be set",
                // thrown when build() runs before any successful seedInstance.
                throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * One instance per LoginActivity injection. The dispatcher keeps no reference after calling
     * inject, so each instance lives only for that call.
     */
    private final class LoginActivitySubcomponentImpl
            implements BuilderActivityModule_LoginActivityInjector.LoginActivitySubcomponent {
        private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(LoginActivity instance) {}
    }

    /**
     * Builder for the pay-package BindPhoneActivity. The type is spelled out in full because the
     * simple name BindPhoneActivity in this file refers to the services-package class imported
     * above.
     */
    private final class BAM_BPAI_BindPhoneActivitySubcomponentBuilder
            extends BuilderActivityModule_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder {
        /**
         * Typed as the pay-package class, so the services-package activity cannot be stored here;
         * a mismatched raw-cast entry would fail at seedInstance with ClassCastException.
         */
        private com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity seedInstance;

        @Override
        public BuilderActivityModule_BindPhoneActivityInjector.BindPhoneActivitySubcomponent build() {
            if (seedInstance == null) {
                // The message names the pay package,
                // "com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity must be set",
                // which tells it apart from the BAM_MCAI builder's message for the
                // services-package class.
                throw new IllegalStateException(
                        com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity.class.getCanonicalName()
                                + " must be set");
            }
            return new BAM_BPAI_BindPhoneActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Reached only through the entry keyed by the fully qualified pay-package class. Its inject,
     * like the others here, leaves the activity unchanged.
     */
    private final class BAM_BPAI_BindPhoneActivitySubcomponentImpl
            implements BuilderActivityModule_BindPhoneActivityInjector.BindPhoneActivitySubcomponent {
        private BAM_BPAI_BindPhoneActivitySubcomponentImpl(
                BAM_BPAI_BindPhoneActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(com.obdavel.xianyidian.module.pay.activity.BindPhoneActivity instance) {}
    }

    /**
     * Reached through NewsListActivity.class. A NewsListFragment goes through the fragment map and
     * NewsListFragmentSubcomponentBuilder instead, because the two maps never share a lookup.
     */
    private final class NewsListActivitySubcomponentBuilder
            extends BuilderActivityModule_NewsListActivityInjector.NewsListActivitySubcomponent.Builder {
        private NewsListActivity seedInstance;

        @Override
        public BuilderActivityModule_NewsListActivityInjector.NewsListActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NewsListActivity.class.getCanonicalName() + " must be set");
            }
            // Reached only after the null check passes, so every NewsListActivitySubcomponentImpl
            // is created from a seeded builder.
            return new NewsListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewsListActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class NewsListActivitySubcomponentImpl
            implements BuilderActivityModule_NewsListActivityInjector.NewsListActivitySubcomponent {
        private NewsListActivitySubcomponentImpl(NewsListActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(NewsListActivity instance) {}
    }

    /**
     * Keyed by WebViewActivity even though it is typed by the BrowserActivityInjector module.
     * WebViewFragment has a separate builder in the fragment group, and neither can stand in for
     * the other.
     */
    private final class WebViewActivitySubcomponentBuilder
            extends BuilderActivityModule_BrowserActivityInjector.WebViewActivitySubcomponent.Builder {
        private WebViewActivity seedInstance;

        @Override
        public BuilderActivityModule_BrowserActivityInjector.WebViewActivitySubcomponent build() {
            if (seedInstance == null) {
                // Example message:
                // "com.obdavel.xianyidian.presenter.ui.view.activity.WebViewActivity must be set".
                throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
            }
            return new WebViewActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WebViewActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class WebViewActivitySubcomponentImpl
            implements BuilderActivityModule_BrowserActivityInjector.WebViewActivitySubcomponent {
        private WebViewActivitySubcomponentImpl(WebViewActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(WebViewActivity instance) {}
    }

    /**
     * Builder for SettingActivity. Calling seedInstance twice keeps the later activity, and
     * build() checks only that some activity was seeded, not which one.
     */
    private final class SettingActivitySubcomponentBuilder
            extends BuilderActivityModule_SettingActivityInjector.SettingActivitySubcomponent.Builder {
        private SettingActivity seedInstance;

        @Override
        public BuilderActivityModule_SettingActivityInjector.SettingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SettingActivity instance) {
            // Overwrites any earlier seed without complaint, so with several calls the last
            // non-null activity wins.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class SettingActivitySubcomponentImpl
            implements BuilderActivityModule_SettingActivityInjector.SettingActivitySubcomponent {
        private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(SettingActivity instance) {}
    }

    /**
     * First of three trouble-screen builders. TroubleReportActivity, TroublePileActivity and
     * TroubleOtherActivity each have their own key, provider and builder, and lookups compare
     * exact classes, so a shared name prefix never routes one screen to another's builder.
     */
    private final class TroubleReportActivitySubcomponentBuilder
            extends BuilderActivityModule_TroubleReportActivityInjector.TroubleReportActivitySubcomponent.Builder {
        private TroubleReportActivity seedInstance;

        @Override
        public BuilderActivityModule_TroubleReportActivityInjector.TroubleReportActivitySubcomponent build() {
            if (seedInstance == null) {
                // Example message:
                // "com.obdavel.xianyidian.presenter.ui.view.activity.TroubleReportActivity must be
                // set".
                throw new IllegalStateException(TroubleReportActivity.class.getCanonicalName() + " must be set");
            }
            return new TroubleReportActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TroubleReportActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class TroubleReportActivitySubcomponentImpl
            implements BuilderActivityModule_TroubleReportActivityInjector.TroubleReportActivitySubcomponent {
        private TroubleReportActivitySubcomponentImpl(TroubleReportActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(TroubleReportActivity instance) {}
    }

    /**
     * Serves only TroublePileActivity. It is created afresh by
     * troublePileActivitySubcomponentBuilderProvider on each injection of such an activity, so two
     * activities shown one after the other each get their own builder.
     */
    private final class TroublePileActivitySubcomponentBuilder
            extends BuilderActivityModule_TroublePileActivityInjector.TroublePileActivitySubcomponent.Builder {
        private TroublePileActivity seedInstance;

        @Override
        public BuilderActivityModule_TroublePileActivityInjector.TroublePileActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(TroublePileActivity.class.getCanonicalName() + " must be set");
            }
            return new TroublePileActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TroublePileActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class TroublePileActivitySubcomponentImpl
            implements BuilderActivityModule_TroublePileActivityInjector.TroublePileActivitySubcomponent {
        private TroublePileActivitySubcomponentImpl(TroublePileActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(TroublePileActivity instance) {}
    }

    /**
     * Serves only TroubleOtherActivity. Its build() result is a
     * TroubleOtherActivitySubcomponentImpl, whose inject accepts only that type.
     */
    private final class TroubleOtherActivitySubcomponentBuilder
            extends BuilderActivityModule_TroubleOtherActivityInjector.TroubleOtherActivitySubcomponent.Builder {
        private TroubleOtherActivity seedInstance;

        @Override
        public BuilderActivityModule_TroubleOtherActivityInjector.TroubleOtherActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(TroubleOtherActivity.class.getCanonicalName() + " must be set");
            }
            return new TroubleOtherActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TroubleOtherActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class TroubleOtherActivitySubcomponentImpl
            implements BuilderActivityModule_TroubleOtherActivityInjector.TroubleOtherActivitySubcomponent {
        private TroubleOtherActivitySubcomponentImpl(TroubleOtherActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(TroubleOtherActivity instance) {}
    }

    /**
     * Builder for ScienceKnowledgeActivity. For an unseeded builder, build() throws with
     * "com.obdavel.xianyidian.presenter.ui.view.activity.ScienceKnowledgeActivity must be set".
     */
    private final class ScienceKnowledgeActivitySubcomponentBuilder
            extends BuilderActivityModule_ScienceKnowledgeActivityInjector.ScienceKnowledgeActivitySubcomponent.Builder {
        private ScienceKnowledgeActivity seedInstance;

        @Override
        public BuilderActivityModule_ScienceKnowledgeActivityInjector.ScienceKnowledgeActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ScienceKnowledgeActivity.class.getCanonicalName() + " must be set");
            }
            return new ScienceKnowledgeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ScienceKnowledgeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Created through a builder whose build() already checked the seed, so the constructor needs
     * no check of its own.
     */
    private final class ScienceKnowledgeActivitySubcomponentImpl
            implements BuilderActivityModule_ScienceKnowledgeActivityInjector.ScienceKnowledgeActivitySubcomponent {
        private ScienceKnowledgeActivitySubcomponentImpl(ScienceKnowledgeActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ScienceKnowledgeActivity instance) {}
    }

    /**
     * Builder for GuideLineActivity. It is unrelated to the GuildLineFragmentInjector module,
     * which serves WebViewFragment in the fragment group.
     */
    private final class GuideLineActivitySubcomponentBuilder
            extends BuilderActivityModule_GuideLineActivityInjector.GuideLineActivitySubcomponent.Builder {
        private GuideLineActivity seedInstance;

        @Override
        public BuilderActivityModule_GuideLineActivityInjector.GuideLineActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(GuideLineActivity.class.getCanonicalName() + " must be set");
            }
            return new GuideLineActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GuideLineActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class GuideLineActivitySubcomponentImpl
            implements BuilderActivityModule_GuideLineActivityInjector.GuideLineActivitySubcomponent {
        private GuideLineActivitySubcomponentImpl(GuideLineActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(GuideLineActivity instance) {}
    }

    /**
     * Builder for ComplaintsActivity, a separate key from ComplainListActivity and
     * ComplainProcessActivity further down. Each of the three has its own provider and builder.
     */
    private final class ComplaintsActivitySubcomponentBuilder
            extends BuilderActivityModule_ComplaintsActivityInjector.ComplaintsActivitySubcomponent.Builder {
        private ComplaintsActivity seedInstance;

        @Override
        public BuilderActivityModule_ComplaintsActivityInjector.ComplaintsActivitySubcomponent build() {
            if (seedInstance == null) {
                // Example message:
                // "com.obdavel.xianyidian.presenter.ui.view.activity.ComplaintsActivity must be
                // set".
                throw new IllegalStateException(ComplaintsActivity.class.getCanonicalName() + " must be set");
            }
            return new ComplaintsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ComplaintsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ComplaintsActivitySubcomponentImpl
            implements BuilderActivityModule_ComplaintsActivityInjector.ComplaintsActivitySubcomponent {
        private ComplaintsActivitySubcomponentImpl(ComplaintsActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ComplaintsActivity instance) {}
    }

    /**
     * Builder for FeedbackActivity. Obtaining it has no side effects on the component, so a
     * dispatch that fails at seedInstance or build leaves the component unchanged for later
     * injections.
     */
    private final class FeedbackActivitySubcomponentBuilder
            extends BuilderActivityModule_FeedbackActivityInjector.FeedbackActivitySubcomponent.Builder {
        private FeedbackActivity seedInstance;

        @Override
        public BuilderActivityModule_FeedbackActivityInjector.FeedbackActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FeedbackActivity.class.getCanonicalName() + " must be set");
            }
            return new FeedbackActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FeedbackActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class FeedbackActivitySubcomponentImpl
            implements BuilderActivityModule_FeedbackActivityInjector.FeedbackActivitySubcomponent {
        private FeedbackActivitySubcomponentImpl(FeedbackActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(FeedbackActivity instance) {}
    }

    /**
     * Builder for BuildPileActivity. The seed is held only between the dispatcher's seedInstance
     * and build calls, and nothing else reads it.
     */
    private final class BuildPileActivitySubcomponentBuilder
            extends BuilderActivityModule_BuildPileActivityInjector.BuildPileActivitySubcomponent.Builder {
        private BuildPileActivity seedInstance;

        @Override
        public BuilderActivityModule_BuildPileActivityInjector.BuildPileActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(BuildPileActivity.class.getCanonicalName() + " must be set");
            }
            return new BuildPileActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BuildPileActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class BuildPileActivitySubcomponentImpl
            implements BuilderActivityModule_BuildPileActivityInjector.BuildPileActivitySubcomponent {
        private BuildPileActivitySubcomponentImpl(BuildPileActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(BuildPileActivity instance) {}
    }

    /**
     * Builder for RoutePlanActivity from presenter.ui.view.activity. It is distinct from
     * RoadPlanActivity and RoadPlanHistoryActivity, which come from module.roadplan.activity and
     * have their own builders.
     */
    private final class RoutePlanActivitySubcomponentBuilder
            extends BuilderActivityModule_RoutePlanActivityInjector.RoutePlanActivitySubcomponent.Builder {
        private RoutePlanActivity seedInstance;

        @Override
        public BuilderActivityModule_RoutePlanActivityInjector.RoutePlanActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(RoutePlanActivity.class.getCanonicalName() + " must be set");
            }
            return new RoutePlanActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RoutePlanActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class RoutePlanActivitySubcomponentImpl
            implements BuilderActivityModule_RoutePlanActivityInjector.RoutePlanActivitySubcomponent {
        private RoutePlanActivitySubcomponentImpl(RoutePlanActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(RoutePlanActivity instance) {}
    }

    /**
     * Builder for RoadPlanActivity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.roadplan.activity.RoadPlanActivity must be set".
     */
    private final class RoadPlanActivitySubcomponentBuilder
            extends BuilderActivityModule_RoadPlanActivityInjector.RoadPlanActivitySubcomponent.Builder {
        private RoadPlanActivity seedInstance;

        @Override
        public BuilderActivityModule_RoadPlanActivityInjector.RoadPlanActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(RoadPlanActivity.class.getCanonicalName() + " must be set");
            }
            return new RoadPlanActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RoadPlanActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class RoadPlanActivitySubcomponentImpl
            implements BuilderActivityModule_RoadPlanActivityInjector.RoadPlanActivitySubcomponent {
        private RoadPlanActivitySubcomponentImpl(RoadPlanActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(RoadPlanActivity instance) {}
    }

    /**
     * Builder for RoadPlanHistoryActivity. Like every builder here, it holds a reference to the
     * enclosing component because it is a non-static inner class.
     */
    private final class RoadPlanHistoryActivitySubcomponentBuilder
            extends BuilderActivityModule_RoadPlanHistoryActivityInjector.RoadPlanHistoryActivitySubcomponent.Builder {
        private RoadPlanHistoryActivity seedInstance;

        @Override
        public BuilderActivityModule_RoadPlanHistoryActivityInjector.RoadPlanHistoryActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(RoadPlanHistoryActivity.class.getCanonicalName() + " must be set");
            }
            return new RoadPlanHistoryActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RoadPlanHistoryActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class RoadPlanHistoryActivitySubcomponentImpl
            implements BuilderActivityModule_RoadPlanHistoryActivityInjector.RoadPlanHistoryActivitySubcomponent {
        private RoadPlanHistoryActivitySubcomponentImpl(RoadPlanHistoryActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(RoadPlanHistoryActivity instance) {}
    }

    /**
     * Builder for AddCustomCarActivity, keyed separately from AddCarActivity. Each of the two
     * car-adding screens reaches only its own builder.
     */
    private final class AddCustomCarActivitySubcomponentBuilder
            extends BuilderActivityModule_AddCustomCarActivityInjector.AddCustomCarActivitySubcomponent.Builder {
        private AddCustomCarActivity seedInstance;

        @Override
        public BuilderActivityModule_AddCustomCarActivityInjector.AddCustomCarActivitySubcomponent build() {
            if (seedInstance == null) {
                // Example message:
                // "com.obdavel.xianyidian.module.mine.activity.AddCustomCarActivity must be set".
                throw new IllegalStateException(AddCustomCarActivity.class.getCanonicalName() + " must be set");
            }
            return new AddCustomCarActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AddCustomCarActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class AddCustomCarActivitySubcomponentImpl
            implements BuilderActivityModule_AddCustomCarActivityInjector.AddCustomCarActivitySubcomponent {
        private AddCustomCarActivitySubcomponentImpl(AddCustomCarActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(AddCustomCarActivity instance) {}
    }

    /**
     * Builder for CarListActivity. It is obtained through
     * carListActivitySubcomponentBuilderProvider, whose get() builds a new one on each call.
     */
    private final class CarListActivitySubcomponentBuilder
            extends BuilderActivityModule_CarListActivityInjector.CarListActivitySubcomponent.Builder {
        private CarListActivity seedInstance;

        @Override
        public BuilderActivityModule_CarListActivityInjector.CarListActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CarListActivity.class.getCanonicalName() + " must be set");
            }
            return new CarListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CarListActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class CarListActivitySubcomponentImpl
            implements BuilderActivityModule_CarListActivityInjector.CarListActivitySubcomponent {
        private CarListActivitySubcomponentImpl(CarListActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(CarListActivity instance) {}
    }

    /**
     * Builder for ScanActivity from module.charge.activity. For an unseeded builder the message is
     * "com.obdavel.xianyidian.module.charge.activity.ScanActivity must be set".
     */
    private final class ScanActivitySubcomponentBuilder
            extends BuilderActivityModule_ScanActivityInjector.ScanActivitySubcomponent.Builder {
        private ScanActivity seedInstance;

        @Override
        public BuilderActivityModule_ScanActivityInjector.ScanActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ScanActivity.class.getCanonicalName() + " must be set");
            }
            return new ScanActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ScanActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * One instance per ScanActivity injection. Reopening the screen produces a new activity
     * object, and with it a new builder and a new subcomponent.
     */
    private final class ScanActivitySubcomponentImpl
            implements BuilderActivityModule_ScanActivityInjector.ScanActivitySubcomponent {
        private ScanActivitySubcomponentImpl(ScanActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ScanActivity instance) {}
    }

    /**
     * Builder for PolicyActivity. PolicyNewsActivity has the next builder, and the
     * PolicyListFragment builder sits in the fragment group.
     */
    private final class PolicyActivitySubcomponentBuilder
            extends BuilderActivityModule_PolicyActivityInjector.PolicyActivitySubcomponent.Builder {
        private PolicyActivity seedInstance;

        @Override
        public BuilderActivityModule_PolicyActivityInjector.PolicyActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(PolicyActivity.class.getCanonicalName() + " must be set");
            }
            return new PolicyActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PolicyActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class PolicyActivitySubcomponentImpl
            implements BuilderActivityModule_PolicyActivityInjector.PolicyActivitySubcomponent {
        private PolicyActivitySubcomponentImpl(PolicyActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(PolicyActivity instance) {}
    }

    /**
     * Builder for PolicyNewsActivity. Its map key is PolicyNewsActivity.class, not the
     * PolicyNewsFragmentInjector module, whose subcomponent serves PolicyListFragment.
     */
    private final class PolicyNewsActivitySubcomponentBuilder
            extends BuilderActivityModule_PolicyNewsActivityInjector.PolicyNewsActivitySubcomponent.Builder {
        private PolicyNewsActivity seedInstance;

        @Override
        public BuilderActivityModule_PolicyNewsActivityInjector.PolicyNewsActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(PolicyNewsActivity.class.getCanonicalName() + " must be set");
            }
            return new PolicyNewsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PolicyNewsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class PolicyNewsActivitySubcomponentImpl
            implements BuilderActivityModule_PolicyNewsActivityInjector.PolicyNewsActivitySubcomponent {
        private PolicyNewsActivitySubcomponentImpl(PolicyNewsActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(PolicyNewsActivity instance) {}
    }

    /**
     * Builder for ChargeRecordActivity, from presenter.ui.view.activity. RecordDetailActivity,
     * from module.mine.activity, has the next builder.
     */
    private final class ChargeRecordActivitySubcomponentBuilder
            extends BuilderActivityModule_ChargeRecordActivityInjector.ChargeRecordActivitySubcomponent.Builder {
        private ChargeRecordActivity seedInstance;

        @Override
        public BuilderActivityModule_ChargeRecordActivityInjector.ChargeRecordActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ChargeRecordActivity.class.getCanonicalName() + " must be set");
            }
            return new ChargeRecordActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChargeRecordActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ChargeRecordActivitySubcomponentImpl
            implements BuilderActivityModule_ChargeRecordActivityInjector.ChargeRecordActivitySubcomponent {
        private ChargeRecordActivitySubcomponentImpl(ChargeRecordActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ChargeRecordActivity instance) {}
    }

    /**
     * Builder for RecordDetailActivity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.mine.activity.RecordDetailActivity must be set".
     */
    private final class RecordDetailActivitySubcomponentBuilder
            extends BuilderActivityModule_RecordDetailActivityInjector.RecordDetailActivitySubcomponent.Builder {
        private RecordDetailActivity seedInstance;

        @Override
        public BuilderActivityModule_RecordDetailActivityInjector.RecordDetailActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(RecordDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new RecordDetailActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RecordDetailActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class RecordDetailActivitySubcomponentImpl
            implements BuilderActivityModule_RecordDetailActivityInjector.RecordDetailActivitySubcomponent {
        private RecordDetailActivitySubcomponentImpl(RecordDetailActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(RecordDetailActivity instance) {}
    }

    /**
     * Builder for AccountAndSecurityActivity, typed by the BindAccountActivityInjector module's
     * subcomponent. Its key is AccountAndSecurityActivity.class.
     */
    private final class AccountAndSecurityActivitySubcomponentBuilder
            extends BuilderActivityModule_BindAccountActivityInjector.AccountAndSecurityActivitySubcomponent.Builder {
        private AccountAndSecurityActivity seedInstance;

        @Override
        public BuilderActivityModule_BindAccountActivityInjector.AccountAndSecurityActivitySubcomponent build() {
            if (seedInstance == null) {
                // Example message:
                // "com.obdavel.xianyidian.module.pay.activity.AccountAndSecurityActivity must be
                // set".
                throw new IllegalStateException(
                        AccountAndSecurityActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountAndSecurityActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AccountAndSecurityActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class AccountAndSecurityActivitySubcomponentImpl
            implements BuilderActivityModule_BindAccountActivityInjector.AccountAndSecurityActivitySubcomponent {
        private AccountAndSecurityActivitySubcomponentImpl(
                AccountAndSecurityActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(AccountAndSecurityActivity instance) {}
    }

    /**
     * Builder for MessageActivity. NotificationMessageActivity and TransactionMessageActivity from
     * the same package have their own builders further down.
     */
    private final class MessageActivitySubcomponentBuilder
            extends BuilderActivityModule_MessageActivityInjector.MessageActivitySubcomponent.Builder {
        private MessageActivity seedInstance;

        @Override
        public BuilderActivityModule_MessageActivityInjector.MessageActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MessageActivity.class.getCanonicalName() + " must be set");
            }
            return new MessageActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MessageActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class MessageActivitySubcomponentImpl
            implements BuilderActivityModule_MessageActivityInjector.MessageActivitySubcomponent {
        private MessageActivitySubcomponentImpl(MessageActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(MessageActivity instance) {}
    }

    /**
     * Builder for RidersActiveActivity from module.services.activity. Example message when
     * unseeded: "com.obdavel.xianyidian.module.services.activity.RidersActiveActivity must be
     * set".
     */
    private final class RidersActiveActivitySubcomponentBuilder
            extends BuilderActivityModule_RidersActiveActivityInjector.RidersActiveActivitySubcomponent.Builder {
        private RidersActiveActivity seedInstance;

        @Override
        public BuilderActivityModule_RidersActiveActivityInjector.RidersActiveActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(RidersActiveActivity.class.getCanonicalName() + " must be set");
            }
            return new RidersActiveActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RidersActiveActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class RidersActiveActivitySubcomponentImpl
            implements BuilderActivityModule_RidersActiveActivityInjector.RidersActiveActivitySubcomponent {
        private RidersActiveActivitySubcomponentImpl(RidersActiveActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(RidersActiveActivity instance) {}
    }

    /**
     * Builder for MyCommentActivity. seedInstance(null) throws NullPointerException before
     * anything is stored.
     */
    private final class MyCommentActivitySubcomponentBuilder
            extends BuilderActivityModule_MyCommentActivityInjector.MyCommentActivitySubcomponent.Builder {
        private MyCommentActivity seedInstance;

        @Override
        public BuilderActivityModule_MyCommentActivityInjector.MyCommentActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MyCommentActivity.class.getCanonicalName() + " must be set");
            }
            return new MyCommentActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MyCommentActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class MyCommentActivitySubcomponentImpl
            implements BuilderActivityModule_MyCommentActivityInjector.MyCommentActivitySubcomponent {
        private MyCommentActivitySubcomponentImpl(MyCommentActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(MyCommentActivity instance) {}
    }

    /**
     * Builder for DepositActivity from module.pay.activity. Its build() succeeds only once
     * seedInstance has stored a DepositActivity.
     */
    private final class DepositActivitySubcomponentBuilder
            extends BuilderActivityModule_DepositActivityInjector.DepositActivitySubcomponent.Builder {
        private DepositActivity seedInstance;

        @Override
        public BuilderActivityModule_DepositActivityInjector.DepositActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(DepositActivity.class.getCanonicalName() + " must be set");
            }
            return new DepositActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(DepositActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class DepositActivitySubcomponentImpl
            implements BuilderActivityModule_DepositActivityInjector.DepositActivitySubcomponent {
        private DepositActivitySubcomponentImpl(DepositActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(DepositActivity instance) {}
    }

    /**
     * Builder for MyFavorActivity. Each successful build() returns a new
     * MyFavorActivitySubcomponentImpl, even when called twice on the same seeded builder.
     */
    private final class MyFavorActivitySubcomponentBuilder
            extends BuilderActivityModule_MyFavorActivityInjector.MyFavorActivitySubcomponent.Builder {
        private MyFavorActivity seedInstance;

        @Override
        public BuilderActivityModule_MyFavorActivityInjector.MyFavorActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MyFavorActivity.class.getCanonicalName() + " must be set");
            }
            return new MyFavorActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MyFavorActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class MyFavorActivitySubcomponentImpl
            implements BuilderActivityModule_MyFavorActivityInjector.MyFavorActivitySubcomponent {
        private MyFavorActivitySubcomponentImpl(MyFavorActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(MyFavorActivity instance) {}
    }

    /**
     * Builder for MyProfileActivity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.mine.activity.MyProfileActivity must be set".
     */
    private final class MyProfileActivitySubcomponentBuilder
            extends BuilderActivityModule_MyProfileActivityInjector.MyProfileActivitySubcomponent.Builder {
        private MyProfileActivity seedInstance;

        @Override
        public BuilderActivityModule_MyProfileActivityInjector.MyProfileActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MyProfileActivity.class.getCanonicalName() + " must be set");
            }
            return new MyProfileActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MyProfileActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class MyProfileActivitySubcomponentImpl
            implements BuilderActivityModule_MyProfileActivityInjector.MyProfileActivitySubcomponent {
        private MyProfileActivitySubcomponentImpl(MyProfileActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(MyProfileActivity instance) {}
    }

    /**
     * Builder for ChargingActivity. It is unrelated to ChargeFragment, which is a fragment key
     * served by ChargeFragmentSubcomponentBuilder in the fragment map.
     */
    private final class ChargingActivitySubcomponentBuilder
            extends BuilderActivityModule_ChargingActivityInjector.ChargingActivitySubcomponent.Builder {
        private ChargingActivity seedInstance;

        @Override
        public BuilderActivityModule_ChargingActivityInjector.ChargingActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ChargingActivity.class.getCanonicalName() + " must be set");
            }
            return new ChargingActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChargingActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ChargingActivitySubcomponentImpl
            implements BuilderActivityModule_ChargingActivityInjector.ChargingActivitySubcomponent {
        private ChargingActivitySubcomponentImpl(ChargingActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ChargingActivity instance) {}
    }

    /**
     * Builder for AddCarActivity. It has its own key and provider, separate from
     * AddCustomCarActivity's.
     */
    private final class AddCarActivitySubcomponentBuilder
            extends BuilderActivityModule_AddCarActivityInjector.AddCarActivitySubcomponent.Builder {
        private AddCarActivity seedInstance;

        @Override
        public BuilderActivityModule_AddCarActivityInjector.AddCarActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(AddCarActivity.class.getCanonicalName() + " must be set");
            }
            return new AddCarActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AddCarActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class AddCarActivitySubcomponentImpl
            implements BuilderActivityModule_AddCarActivityInjector.AddCarActivitySubcomponent {
        private AddCarActivitySubcomponentImpl(AddCarActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(AddCarActivity instance) {}
    }

    /**
     * Builder for StationActivity from module.pilemap.map. Example message when unseeded:
     * "com.obdavel.xianyidian.module.pilemap.map.StationActivity must be set".
     */
    private final class StationActivitySubcomponentBuilder
            extends BuilderActivityModule_StationActivityInjector.StationActivitySubcomponent.Builder {
        private StationActivity seedInstance;

        @Override
        public BuilderActivityModule_StationActivityInjector.StationActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(StationActivity.class.getCanonicalName() + " must be set");
            }
            return new StationActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(StationActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class StationActivitySubcomponentImpl
            implements BuilderActivityModule_StationActivityInjector.StationActivitySubcomponent {
        private StationActivitySubcomponentImpl(StationActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(StationActivity instance) {}
    }

    /**
     * Builder for ElecPriceDetailActivity, reached through
     * elecPriceDetailActivitySubcomponentBuilderProvider.
     */
    private final class ElecPriceDetailActivitySubcomponentBuilder
            extends BuilderActivityModule_ElecPriceDetailActivityInjector.ElecPriceDetailActivitySubcomponent.Builder {
        private ElecPriceDetailActivity seedInstance;

        @Override
        public BuilderActivityModule_ElecPriceDetailActivityInjector.ElecPriceDetailActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ElecPriceDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new ElecPriceDetailActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ElecPriceDetailActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Created once per ElecPriceDetailActivity injection and dropped by the dispatcher right after
     * inject.
     */
    private final class ElecPriceDetailActivitySubcomponentImpl
            implements BuilderActivityModule_ElecPriceDetailActivityInjector.ElecPriceDetailActivitySubcomponent {
        private ElecPriceDetailActivitySubcomponentImpl(
                ElecPriceDetailActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ElecPriceDetailActivity instance) {}
    }

    /**
     * First of three Hope builders. HopeActivity, HopeCommunicationActivity and
     * HopeWriteApplyPlaceActivity each map to their own builder by exact class.
     */
    private final class HopeActivitySubcomponentBuilder
            extends BuilderActivityModule_HopeActivityInjector.HopeActivitySubcomponent.Builder {
        private HopeActivity seedInstance;

        @Override
        public BuilderActivityModule_HopeActivityInjector.HopeActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(HopeActivity.class.getCanonicalName() + " must be set");
            }
            return new HopeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HopeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class HopeActivitySubcomponentImpl
            implements BuilderActivityModule_HopeActivityInjector.HopeActivitySubcomponent {
        private HopeActivitySubcomponentImpl(HopeActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(HopeActivity instance) {}
    }

    /**
     * Builder for ToolDetailActivity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.mine.activity.ToolDetailActivity must be set".
     */
    private final class ToolDetailActivitySubcomponentBuilder
            extends BuilderActivityModule_ToolDetailActivityInjector.ToolDetailActivitySubcomponent.Builder {
        private ToolDetailActivity seedInstance;

        @Override
        public BuilderActivityModule_ToolDetailActivityInjector.ToolDetailActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ToolDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new ToolDetailActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ToolDetailActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ToolDetailActivitySubcomponentImpl
            implements BuilderActivityModule_ToolDetailActivityInjector.ToolDetailActivitySubcomponent {
        private ToolDetailActivitySubcomponentImpl(ToolDetailActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ToolDetailActivity instance) {}
    }

    /**
     * Builder for SearchActivity from module.pilemap.map. Only an object whose class is exactly
     * SearchActivity reaches it.
     */
    private final class SearchActivitySubcomponentBuilder
            extends BuilderActivityModule_SearchActivityInjector.SearchActivitySubcomponent.Builder {
        private SearchActivity seedInstance;

        @Override
        public BuilderActivityModule_SearchActivityInjector.SearchActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
            }
            return new SearchActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SearchActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class SearchActivitySubcomponentImpl
            implements BuilderActivityModule_SearchActivityInjector.SearchActivitySubcomponent {
        private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(SearchActivity instance) {}
    }

    /**
     * Builder for ComplainListActivity. Its key differs from ComplaintsActivity and
     * ComplainProcessActivity despite the similar names.
     */
    private final class ComplainListActivitySubcomponentBuilder
            extends BuilderActivityModule_ComplainListActivityInjector.ComplainListActivitySubcomponent.Builder {
        private ComplainListActivity seedInstance;

        @Override
        public BuilderActivityModule_ComplainListActivityInjector.ComplainListActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ComplainListActivity.class.getCanonicalName() + " must be set");
            }
            return new ComplainListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ComplainListActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ComplainListActivitySubcomponentImpl
            implements BuilderActivityModule_ComplainListActivityInjector.ComplainListActivitySubcomponent {
        private ComplainListActivitySubcomponentImpl(ComplainListActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ComplainListActivity instance) {}
    }

    /**
     * Builder for CommentPileActivity from module.pilemap.activity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.pilemap.activity.CommentPileActivity must be set".
     */
    private final class CommentPileActivitySubcomponentBuilder
            extends BuilderActivityModule_CommentPileActivityInjector.CommentPileActivitySubcomponent.Builder {
        private CommentPileActivity seedInstance;

        @Override
        public BuilderActivityModule_CommentPileActivityInjector.CommentPileActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(CommentPileActivity.class.getCanonicalName() + " must be set");
            }
            return new CommentPileActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CommentPileActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class CommentPileActivitySubcomponentImpl
            implements BuilderActivityModule_CommentPileActivityInjector.CommentPileActivitySubcomponent {
        private CommentPileActivitySubcomponentImpl(CommentPileActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(CommentPileActivity instance) {}
    }

    /**
     * Builder for Setup1Activity. Setup2Activity has the next builder, and the two never share
     * one.
     */
    private final class Setup1ActivitySubcomponentBuilder
            extends BuilderActivityModule_Setup1ActivityInjector.Setup1ActivitySubcomponent.Builder {
        private Setup1Activity seedInstance;

        @Override
        public BuilderActivityModule_Setup1ActivityInjector.Setup1ActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(Setup1Activity.class.getCanonicalName() + " must be set");
            }
            return new Setup1ActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(Setup1Activity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class Setup1ActivitySubcomponentImpl
            implements BuilderActivityModule_Setup1ActivityInjector.Setup1ActivitySubcomponent {
        private Setup1ActivitySubcomponentImpl(Setup1ActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(Setup1Activity instance) {}
    }

    /**
     * Builder for Setup2Activity, reached through setup2ActivitySubcomponentBuilderProvider.
     */
    private final class Setup2ActivitySubcomponentBuilder
            extends BuilderActivityModule_Setup2ActivityInjector.Setup2ActivitySubcomponent.Builder {
        private Setup2Activity seedInstance;

        @Override
        public BuilderActivityModule_Setup2ActivityInjector.Setup2ActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(Setup2Activity.class.getCanonicalName() + " must be set");
            }
            return new Setup2ActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(Setup2Activity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class Setup2ActivitySubcomponentImpl
            implements BuilderActivityModule_Setup2ActivityInjector.Setup2ActivitySubcomponent {
        private Setup2ActivitySubcomponentImpl(Setup2ActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(Setup2Activity instance) {}
    }

    /**
     * Builder for HopeCommunicationActivity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.services.activity.HopeCommunicationActivity must be set".
     */
    private final class HopeCommunicationActivitySubcomponentBuilder
            extends BuilderActivityModule_HopeCommunicationActivityInjector.HopeCommunicationActivitySubcomponent.Builder {
        private HopeCommunicationActivity seedInstance;

        @Override
        public BuilderActivityModule_HopeCommunicationActivityInjector.HopeCommunicationActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        HopeCommunicationActivity.class.getCanonicalName() + " must be set");
            }
            return new HopeCommunicationActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HopeCommunicationActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class HopeCommunicationActivitySubcomponentImpl
            implements BuilderActivityModule_HopeCommunicationActivityInjector.HopeCommunicationActivitySubcomponent {
        private HopeCommunicationActivitySubcomponentImpl(
                HopeCommunicationActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(HopeCommunicationActivity instance) {}
    }

    /**
     * Builder for HopeWriteApplyPlaceActivity. The same seed-then-build order applies:
     * seedInstance must succeed before build().
     */
    private final class HopeWriteApplyPlaceActivitySubcomponentBuilder
            extends BuilderActivityModule_HopeWriteApplyPlaceActivityInjector.HopeWriteApplyPlaceActivitySubcomponent.Builder {
        private HopeWriteApplyPlaceActivity seedInstance;

        @Override
        public BuilderActivityModule_HopeWriteApplyPlaceActivityInjector.HopeWriteApplyPlaceActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        HopeWriteApplyPlaceActivity.class.getCanonicalName() + " must be set");
            }
            return new HopeWriteApplyPlaceActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HopeWriteApplyPlaceActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class HopeWriteApplyPlaceActivitySubcomponentImpl
            implements BuilderActivityModule_HopeWriteApplyPlaceActivityInjector.HopeWriteApplyPlaceActivitySubcomponent {
        private HopeWriteApplyPlaceActivitySubcomponentImpl(
                HopeWriteApplyPlaceActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(HopeWriteApplyPlaceActivity instance) {}
    }

    /**
     * Builder for NotificationMessageActivity from module.mine.message. Example message when
     * unseeded: "com.obdavel.xianyidian.module.mine.message.NotificationMessageActivity must be
     * set".
     */
    private final class NotificationMessageActivitySubcomponentBuilder
            extends BuilderActivityModule_NotificationMessageActivityInjector.NotificationMessageActivitySubcomponent.Builder {
        private NotificationMessageActivity seedInstance;

        @Override
        public BuilderActivityModule_NotificationMessageActivityInjector.NotificationMessageActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        NotificationMessageActivity.class.getCanonicalName() + " must be set");
            }
            return new NotificationMessageActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NotificationMessageActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class NotificationMessageActivitySubcomponentImpl
            implements BuilderActivityModule_NotificationMessageActivityInjector.NotificationMessageActivitySubcomponent {
        private NotificationMessageActivitySubcomponentImpl(
                NotificationMessageActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(NotificationMessageActivity instance) {}
    }

    /**
     * Builder for TransactionMessageActivity. It is separate from MessageActivity's and
     * NotificationMessageActivity's builders even though all three come from module.mine.message.
     */
    private final class TransactionMessageActivitySubcomponentBuilder
            extends BuilderActivityModule_TransactionMessageActivityInjector.TransactionMessageActivitySubcomponent.Builder {
        private TransactionMessageActivity seedInstance;

        @Override
        public BuilderActivityModule_TransactionMessageActivityInjector.TransactionMessageActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        TransactionMessageActivity.class.getCanonicalName() + " must be set");
            }
            return new TransactionMessageActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(TransactionMessageActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class TransactionMessageActivitySubcomponentImpl
            implements BuilderActivityModule_TransactionMessageActivityInjector.TransactionMessageActivitySubcomponent {
        private TransactionMessageActivitySubcomponentImpl(
                TransactionMessageActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(TransactionMessageActivity instance) {}
    }

    /**
     * Builder for ChargingInputCodeActivity from module.charge.activity. ScanActivity, in the same
     * package, has its own builder.
     */
    private final class ChargingInputCodeActivitySubcomponentBuilder
            extends BuilderActivityModule_ChargingInputCodeActivityInjector.ChargingInputCodeActivitySubcomponent.Builder {
        private ChargingInputCodeActivity seedInstance;

        @Override
        public BuilderActivityModule_ChargingInputCodeActivityInjector.ChargingInputCodeActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        ChargingInputCodeActivity.class.getCanonicalName() + " must be set");
            }
            return new ChargingInputCodeActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChargingInputCodeActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ChargingInputCodeActivitySubcomponentImpl
            implements BuilderActivityModule_ChargingInputCodeActivityInjector.ChargingInputCodeActivitySubcomponent {
        private ChargingInputCodeActivitySubcomponentImpl(
                ChargingInputCodeActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ChargingInputCodeActivity instance) {}
    }

    /**
     * Builder for FilterActivity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.pilemap.activity.FilterActivity must be set".
     */
    private final class FilterActivitySubcomponentBuilder
            extends BuilderActivityModule_FilterActivityInjector.FilterActivitySubcomponent.Builder {
        private FilterActivity seedInstance;

        @Override
        public BuilderActivityModule_FilterActivityInjector.FilterActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(FilterActivity.class.getCanonicalName() + " must be set");
            }
            return new FilterActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(FilterActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class FilterActivitySubcomponentImpl
            implements BuilderActivityModule_FilterActivityInjector.FilterActivitySubcomponent {
        private FilterActivitySubcomponentImpl(FilterActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(FilterActivity instance) {}
    }

    /**
     * Builder for InvoiceDetailActivity from module.mine.invoice, reached through
     * invoiceDetailActivitySubcomponentBuilderProvider.
     */
    private final class InvoiceDetailActivitySubcomponentBuilder
            extends BuilderActivityModule_InvoiceDetailActivityInjector.InvoiceDetailActivitySubcomponent.Builder {
        private InvoiceDetailActivity seedInstance;

        @Override
        public BuilderActivityModule_InvoiceDetailActivityInjector.InvoiceDetailActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(InvoiceDetailActivity.class.getCanonicalName() + " must be set");
            }
            return new InvoiceDetailActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(InvoiceDetailActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class InvoiceDetailActivitySubcomponentImpl
            implements BuilderActivityModule_InvoiceDetailActivityInjector.InvoiceDetailActivitySubcomponent {
        private InvoiceDetailActivitySubcomponentImpl(
                InvoiceDetailActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(InvoiceDetailActivity instance) {}
    }

    /**
     * Builder for ComplainProcessActivity. Example message when unseeded:
     * "com.obdavel.xianyidian.module.mine.activity.ComplainProcessActivity must be set".
     */
    private final class ComplainProcessActivitySubcomponentBuilder
            extends BuilderActivityModule_ComplainProcessActivityInjector.ComplainProcessActivitySubcomponent.Builder {
        private ComplainProcessActivity seedInstance;

        @Override
        public BuilderActivityModule_ComplainProcessActivityInjector.ComplainProcessActivitySubcomponent
        build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        ComplainProcessActivity.class.getCanonicalName() + " must be set");
            }
            return new ComplainProcessActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ComplainProcessActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ComplainProcessActivitySubcomponentImpl
            implements BuilderActivityModule_ComplainProcessActivityInjector.ComplainProcessActivitySubcomponent {
        private ComplainProcessActivitySubcomponentImpl(
                ComplainProcessActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(ComplainProcessActivity instance) {}
    }

    /**
     * Builder for the services-package BindPhoneActivity, typed by the MoveCarActivityInjcetor
     * module's subcomponent and reached through bindPhoneActivitySubcomponentBuilderProvider2.
     * Here the simple name BindPhoneActivity is the imported module.services.activity class.
     */
    private final class BAM_MCAI_BindPhoneActivitySubcomponentBuilder
            extends BuilderActivityModule_MoveCarActivityInjcetor.BindPhoneActivitySubcomponent.Builder {
        private BindPhoneActivity seedInstance;

        @Override
        public BuilderActivityModule_MoveCarActivityInjcetor.BindPhoneActivitySubcomponent build() {
            if (seedInstance == null) {
                // The message names the services package,
                // "com.obdavel.xianyidian.module.services.activity.BindPhoneActivity must be set",
                // unlike the BAM_BPAI builder's message for the pay-package class.
                throw new IllegalStateException(BindPhoneActivity.class.getCanonicalName() + " must be set");
            }
            return new BAM_MCAI_BindPhoneActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BindPhoneActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Its inject takes the services-package BindPhoneActivity, matching the key its provider is
     * stored under in the activity map.
     */
    private final class BAM_MCAI_BindPhoneActivitySubcomponentImpl
            implements BuilderActivityModule_MoveCarActivityInjcetor.BindPhoneActivitySubcomponent {
        private BAM_MCAI_BindPhoneActivitySubcomponentImpl(
                BAM_MCAI_BindPhoneActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(BindPhoneActivity instance) {}
    }

    /**
     * Builder for QuestionnaireActivity, typed by the QuestionnaireActivityInjcetor module's
     * subcomponent. Example message when unseeded:
     * "com.obdavel.xianyidian.module.services.activity.QuestionnaireActivity must be set".
     */
    private final class QuestionnaireActivitySubcomponentBuilder
            extends BuilderActivityModule_QuestionnaireActivityInjcetor.QuestionnaireActivitySubcomponent.Builder {
        private QuestionnaireActivity seedInstance;

        @Override
        public BuilderActivityModule_QuestionnaireActivityInjcetor.QuestionnaireActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        QuestionnaireActivity.class.getCanonicalName() + " must be set");
            }
            return new QuestionnaireActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(QuestionnaireActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class QuestionnaireActivitySubcomponentImpl
            implements BuilderActivityModule_QuestionnaireActivityInjcetor.QuestionnaireActivitySubcomponent {
        private QuestionnaireActivitySubcomponentImpl(
                QuestionnaireActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(QuestionnaireActivity instance) {}
    }

    /**
     * Builder for IntegralListActivity, the last of the 55 activity builders. Its provider is also
     * the last entry put into the activity map.
     */
    private final class IntegralListActivitySubcomponentBuilder
            extends BuilderActivityModule_IntegralListActivityInjector.IntegralListActivitySubcomponent.Builder {
        private IntegralListActivity seedInstance;

        @Override
        public BuilderActivityModule_IntegralListActivityInjector.IntegralListActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(IntegralListActivity.class.getCanonicalName() + " must be set");
            }
            return new IntegralListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(IntegralListActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class IntegralListActivitySubcomponentImpl
            implements BuilderActivityModule_IntegralListActivityInjector.IntegralListActivitySubcomponent {
        private IntegralListActivitySubcomponentImpl(IntegralListActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(IntegralListActivity instance) {}
    }

    /**
     * First fragment builder, for HomeFragment, fed from the fragment map. It follows the same
     * seed-then-build rule as the activity builders, with a support-library Fragment subclass as
     * the seed.
     */
    private final class HomeFragmentSubcomponentBuilder
            extends BuilderFragmentModule_HomeFragmentInjector.HomeFragmentSubcomponent.Builder {
        private HomeFragment seedInstance;

        @Override
        public BuilderFragmentModule_HomeFragmentInjector.HomeFragmentSubcomponent build() {
            if (seedInstance == null) {
                // Example message: "com.obdavel.xianyidian.presenter.ui.view.fragment.HomeFragment
                // must be set".
                throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class HomeFragmentSubcomponentImpl
            implements BuilderFragmentModule_HomeFragmentInjector.HomeFragmentSubcomponent {
        private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(HomeFragment instance) {}
    }

    /**
     * Builder for PileMapFragment from module.pilemap. Each time a PileMapFragment is injected,
     * pileMapFragmentSubcomponentBuilderProvider makes a new builder.
     */
    private final class PileMapFragmentSubcomponentBuilder
            extends BuilderFragmentModule_PileMapFragmentInjector.PileMapFragmentSubcomponent.Builder {
        private PileMapFragment seedInstance;

        @Override
        public BuilderFragmentModule_PileMapFragmentInjector.PileMapFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(PileMapFragment.class.getCanonicalName() + " must be set");
            }
            return new PileMapFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PileMapFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class PileMapFragmentSubcomponentImpl
            implements BuilderFragmentModule_PileMapFragmentInjector.PileMapFragmentSubcomponent {
        private PileMapFragmentSubcomponentImpl(PileMapFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(PileMapFragment instance) {}
    }

    /**
     * Builder for ServicesFragment. Only an object whose class is exactly ServicesFragment reaches
     * it through the fragment map.
     */
    private final class ServicesFragmentSubcomponentBuilder
            extends BuilderFragmentModule_ServicesFragmentInjector.ServicesFragmentSubcomponent.Builder {
        private ServicesFragment seedInstance;

        @Override
        public BuilderFragmentModule_ServicesFragmentInjector.ServicesFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ServicesFragment.class.getCanonicalName() + " must be set");
            }
            return new ServicesFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ServicesFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ServicesFragmentSubcomponentImpl
            implements BuilderFragmentModule_ServicesFragmentInjector.ServicesFragmentSubcomponent {
        private ServicesFragmentSubcomponentImpl(ServicesFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(ServicesFragment instance) {}
    }

    /**
     * Builder for ChargeFragment from module.charge. Example message when unseeded:
     * "com.obdavel.xianyidian.module.charge.ChargeFragment must be set".
     */
    private final class ChargeFragmentSubcomponentBuilder
            extends BuilderFragmentModule_ChargeFragmentInjector.ChargeFragmentSubcomponent.Builder {
        private ChargeFragment seedInstance;

        @Override
        public BuilderFragmentModule_ChargeFragmentInjector.ChargeFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ChargeFragment.class.getCanonicalName() + " must be set");
            }
            return new ChargeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ChargeFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class ChargeFragmentSubcomponentImpl
            implements BuilderFragmentModule_ChargeFragmentInjector.ChargeFragmentSubcomponent {
        private ChargeFragmentSubcomponentImpl(ChargeFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(ChargeFragment instance) {}
    }

    /**
     * Builder for MineFragment. seedInstance(null) throws NullPointerException, and build() before
     * seeding throws IllegalStateException.
     */
    private final class MineFragmentSubcomponentBuilder
            extends BuilderFragmentModule_MineFragmentInjector.MineFragmentSubcomponent.Builder {
        private MineFragment seedInstance;

        @Override
        public BuilderFragmentModule_MineFragmentInjector.MineFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(MineFragment.class.getCanonicalName() + " must be set");
            }
            return new MineFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MineFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class MineFragmentSubcomponentImpl
            implements BuilderFragmentModule_MineFragmentInjector.MineFragmentSubcomponent {
        private MineFragmentSubcomponentImpl(MineFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(MineFragment instance) {}
    }

    /**
     * Builder for NewsListFragment. It is kept apart from NewsListActivity's builder because the
     * two are looked up in different maps.
     */
    private final class NewsListFragmentSubcomponentBuilder
            extends BuilderFragmentModule_NewsListFragmentInjector.NewsListFragmentSubcomponent.Builder {
        private NewsListFragment seedInstance;

        @Override
        public BuilderFragmentModule_NewsListFragmentInjector.NewsListFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NewsListFragment.class.getCanonicalName() + " must be set");
            }
            return new NewsListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(NewsListFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class NewsListFragmentSubcomponentImpl
            implements BuilderFragmentModule_NewsListFragmentInjector.NewsListFragmentSubcomponent {
        private NewsListFragmentSubcomponentImpl(NewsListFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(NewsListFragment instance) {}
    }

    /**
     * Builder for WebViewFragment, typed by the GuildLineFragmentInjector module's subcomponent.
     * Example message when unseeded:
     * "com.obdavel.xianyidian.presenter.ui.view.fragment.WebViewFragment must be set".
     */
    private final class WebViewFragmentSubcomponentBuilder
            extends BuilderFragmentModule_GuildLineFragmentInjector.WebViewFragmentSubcomponent.Builder {
        private WebViewFragment seedInstance;

        @Override
        public BuilderFragmentModule_GuildLineFragmentInjector.WebViewFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(WebViewFragment.class.getCanonicalName() + " must be set");
            }
            return new WebViewFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WebViewFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class WebViewFragmentSubcomponentImpl
            implements BuilderFragmentModule_GuildLineFragmentInjector.WebViewFragmentSubcomponent {
        private WebViewFragmentSubcomponentImpl(WebViewFragmentSubcomponentBuilder builder) {}

        @Override
        public void inject(WebViewFragment instance) {}
    }

    /**
     * Builder for PolicyListFragment, typed by the PolicyNewsFragmentInjector module's
     * subcomponent, and the last of the eight fragment builders.
     */
    private final class PolicyListFragmentSubcomponentBuilder
            extends BuilderFragmentModule_PolicyNewsFragmentInjector.PolicyListFragmentSubcomponent.Builder {
        private PolicyListFragment seedInstance;

        @Override
        public BuilderFragmentModule_PolicyNewsFragmentInjector.PolicyListFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(PolicyListFragment.class.getCanonicalName() + " must be set");
            }
            return new PolicyListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(PolicyListFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    private final class PolicyListFragmentSubcomponentImpl
            implements BuilderFragmentModule_PolicyNewsFragmentInjector.PolicyListFragmentSubcomponent {
        private PolicyListFragmentSubcomponentImpl(PolicyListFragmentSubcomponentBuilder builder) {}

        /**
         * Last step of dispatch for a PolicyListFragment; the empty body returns the fragment
         * unchanged.
         */
        @Override
        public void inject(PolicyListFragment instance) {}
    }

    /**
     * Static because it must exist before any component does; builder() hands it out as
     * AppComponent.Builder. The call order is application(...) and then build(). Each successful
     * build() makes a new, independent component.
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * Left null unless something sets it, in which case build() creates a default AppModule.
         */
        private AppModule appModule;
        /**
         * Required: build() refuses to proceed while this is null, and application(...) refuses to
         * set it to null.
         */
        private Application application;

        @Override
        public AppComponent build() {
            // The default module is assigned before the Application check, so a build() that then
            // throws still leaves this builder holding the module. A retry after application(...)
            // reuses that same module.
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            // Example: builder().build() with no application(...) call throws
            // IllegalStateException with the message "android.app.Application must be set".
            if (application == null) {
                throw new IllegalStateException(
                        Application.class.getCanonicalName() + " must be set");
            }
            // By this point appModule is non-null, which initialize depends on when it creates the
            // Context provider.
            return new DaggerAppComponent(this);
        }

        @Override
        public Builder application(Application application) {
            // checkNotNull throws NullPointerException for a null Application and leaves any
            // earlier value in place.
            this.application = Preconditions.checkNotNull(application);
            // Returning this lets callers chain, for example builder().application(app).build().
            return this;
        }
    }
}
