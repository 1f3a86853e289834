package kz.velreno.ui.common.deeplink

import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import kz.velreno.di.component.AppComponent2
import kz.velreno.di.providers.ActivityModule

/**
 * The screen's object graph: what ActivityModule provides is built once per component, from this
 * activity; the app-wide objects come from the parent AppComponent2; the rest (presenters, view
 * models) is built new at each request.
 */
@Suppress("UNCHECKED_CAST")
class DaggerDeepLinkComponent private constructor(
    private val activityModule: ActivityModule,
    private val component: AppComponent2,
) : kz.velreno.ui.common.deeplink.DeepLinkComponent {

    private val serviceNavigatorProvider: Provider<kz.velreno.ui.module.services.ServiceNavigator> = DoubleCheck.provider(Provider { activityModule.provideServiceNavigator(component.getRequestExecutor(), component.getPermissionChecker2(), component.getAuthRepository(), component.getRoleInteractor(), component.getCookieCleaner()) })
    private val systemUiControllerProvider: Provider<kz.velreno.systemui.SystemUiController> = DoubleCheck.provider(Provider { activityModule.provideSystemUi() })
    private val hapticFeedbackProvider: Provider<kz.velreno.haptics.HapticFeedback> = DoubleCheck.provider(Provider { activityModule.provideVibrator() })
    private val pinCodeInputProvider: Provider<kz.velreno.pincode.input.PinCodeInput> = DoubleCheck.provider(Provider { activityModule.providePinCodeInput(component, systemUiControllerProvider.get(), hapticFeedbackProvider.get()) })
    private val smsCodeSourceProvider: Provider<kz.velreno.device.smsreader.SmsCodeSource> = DoubleCheck.provider(Provider { activityModule.provideSmsReader() })
    private val phoneVerifyViewProvider: Provider<kz.velreno.app.ui.smscode.PhoneVerifyView> = DoubleCheck.provider(Provider { activityModule.provideSmsCodeView(component.getRequestExecutor(), component.getAppAnalytics(), component.getSmsInteractor(), component.getStringProvider(), smsCodeSourceProvider.get(), component.getUserProfileService(), component.getRoleInteractor()) })
    private val balanceCheckPresenterProvider: Provider<kz.velreno.p.b.inject.BalanceCheckPresenter> = DoubleCheck.provider(Provider { activityModule.providePaymentHandler(component.getRequestExecutor(), component.getAppAnalytics(), component.getAnalyticsPrefs(), component.getBalanceInteractor(), component.getCardInteractor(), component.getDialogManager(), component.getRoleInteractor(), component.getPinPrefs(), pinCodeInputProvider.get(), component.getFingerprintProvider(), component.getUserProfileService(), phoneVerifyViewProvider.get()) })
    private val billActionsProvider: Provider<kz.velreno.bills.dialog.BillActions> = DoubleCheck.provider(Provider { activityModule.provideBillsManager(serviceNavigatorProvider.get(), component, component.getDialogManager(), balanceCheckPresenterProvider.get(), component.getMainScreenPrefs()) })
    private val locationTrackerProvider: Provider<kz.velreno.location.LocationTracker> = DoubleCheck.provider(Provider { activityModule.providePermissionsChecker(component.getPermissionChecker()) })
    private val cryptoHelperProvider: Provider<kz.velreno.presentation.dialog.panel.CryptoHelper> = DoubleCheck.provider(Provider { activityModule.provideSystemUiController(systemUiControllerProvider.get()) })
    private val deepLinkHandlerProvider: Provider<kz.velreno.ui.common.deeplink.DeepLinkHandler> = DoubleCheck.provider(Provider { activityModule.provideDeepLinkProcessor(component.getRequestExecutor(), component.getBalanceInteractor(), billActionsProvider.get(), component.getDialogManager(), component.getNotifier(), component.getQrRepository(), component.getQrResultRouter(), component.getStringProvider(), component.getRoleInteractor(), serviceNavigatorProvider.get(), component.getUserProfileService()) })

    override fun injectMapView(view: kz.velreno.ui.module.map.widget.MapView) {
        kz.velreno.ui.module.map.widget.MapViewInjector.injectPresenter(view, component.getNotifier())
        kz.velreno.ui.module.map.widget.MapViewInjector.injectLocator(view, component.getPermissionChecker())
    }

    override fun injectCustomWebView(factory: kz.velreno.ui.common.customwebview.WebViewFactory) {
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectConfigProvider(factory, component.getEnvironmentManager())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectAppInfo(factory, component.getSessionManager())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectRoleRepository(factory, component.getRoleInteractor())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectUserRepository(factory, component.getUserProfileService())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectDeviceInfo(factory, component.getCookieCleaner())
        kz.velreno.ui.common.customwebview.WebViewFactoryInjector.injectAuthSession(factory, component.getStringProvider())
    }

    override fun injectBillsRecyclerView(view: kz.velreno.ui.module.bills.widget.BillsRecyclerView) {
        val adapter = kz.velreno.ui.module.bills.widget.BillsAdapter()
        kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector.injectResources(adapter, component.getStringProvider())
        kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector.injectAdapter(view, adapter)
    }

    override fun injectServices(billWebViewClient: kz.velreno.ui.module.services.BillWebViewClient) {
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectBillRepository(billWebViewClient, component.getRequestExecutor())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectEnvironment(billWebViewClient, component.getEnvironmentManager())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectDeepLinkParser(billWebViewClient, kz.velreno.ui.common.deeplink.DeepLinkParser())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectPaymentMapper(billWebViewClient, billActionsProvider.get())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectBillApi(billWebViewClient, component.getBillInteractor())
        kz.velreno.ui.module.services.BillWebViewClientMembersInjector.injectExecutor(billWebViewClient, component.getRoleInteractor())
    }

    override fun injectPaymentCallback(callback: kz.velreno.p.b.inject.TopupPaymentPresenter) {
        kz.velreno.p.b.inject.FieldInjector.injectAnalytics(callback, component.getAppAnalytics())
        kz.velreno.p.b.inject.FieldInjector.injectApi(callback, component.getRequestExecutor())
        kz.velreno.p.b.inject.FieldInjector.injectBalanceManager(callback, component.getBalanceInteractor())
        kz.velreno.p.b.inject.FieldInjector.injectCardInteractor(callback, component.getCardInteractor())
        kz.velreno.p.b.inject.FieldInjector.injectConfigInteractor(callback, component.getServerConfigRepository())
        kz.velreno.p.b.inject.FieldInjector.injectDialogFactory(callback, component.getBillValidator())
        kz.velreno.p.b.inject.FieldInjector.injectEnvironment(callback, component.getMenuModel())
        kz.velreno.p.b.inject.FieldInjector.injectFingerprintProvider(callback, component.getFingerprintProvider())
        kz.velreno.p.b.inject.FieldInjector.injectResources(callback, component.getStringProvider())
        kz.velreno.p.b.inject.FieldInjector.injectRoleInteractor(callback, component.getRoleInteractor())
        kz.velreno.p.b.inject.FieldInjector.injectSmsInput(callback, phoneVerifyViewProvider.get())
        kz.velreno.p.b.inject.FieldInjector.injectStringMaker(callback, component.getPriceFormatter())
        kz.velreno.p.b.inject.FieldInjector.injectTopupWithdrawalInteractor(callback, component.getTopupWithdrawalRepository())
        kz.velreno.p.b.inject.FieldInjector.injectUserInteractor(callback, component.getUserProfileService())
    }

    override val systemUi: kz.velreno.systemui.SystemUiController
        get() = systemUiControllerProvider.get()

    override val permissionsChecker: kz.velreno.location.LocationTracker
        get() = locationTrackerProvider.get()

    override fun inject(deepLinkActivity: kz.velreno.ui.common.deeplink.DeepLinkActivity) {
        kz.velreno.base.ActivityInjector.injectAnalytics(deepLinkActivity, component.getAppAnalytics())
        kz.velreno.base.ActivityInjector.injectApi(deepLinkActivity, component.getRequestExecutor())
        kz.velreno.base.ActivityInjector.injectAppInitData(deepLinkActivity, component.getStartupPresenter())
        kz.velreno.base.ActivityInjector.injectAppLaunchHandler(deepLinkActivity, kz.velreno.HomeScreenPresenter(component.getAppLifecycle(), component.getAppUpdateManager(), component.getAnalyticsPrefs(), DoubleCheck.lazy(cryptoHelperProvider), component.getServerConfigRepository(), component.getStartupDataStore(), component.getUserProfileService()))
        kz.velreno.base.ActivityInjector.injectAppLifecycle(deepLinkActivity, component.getAppLifecycle())
        kz.velreno.base.ActivityInjector.injectAppUpdater(deepLinkActivity, component.getAppUpdateManager())
        kz.velreno.base.ActivityInjector.injectChatConnectionManager(deepLinkActivity, component.getChatController())
        kz.velreno.base.ActivityInjector.injectChatInitializer(deepLinkActivity, component.getChatStartupInteractor())
        kz.velreno.base.ActivityInjector.injectDialogManager(deepLinkActivity, component.getDialogManager())
        kz.velreno.base.ActivityInjector.injectEventBus(deepLinkActivity, component.getEventBus())
        kz.velreno.base.ActivityInjector.injectLogoutInteractor(deepLinkActivity, component.getLogoutObserver())
        kz.velreno.base.ActivityInjector.injectMessageDisplayer(deepLinkActivity, component.getNotifier())
        kz.velreno.base.ActivityInjector.injectNetworkStatus(deepLinkActivity, component.getConnectivityChecker())
        kz.velreno.base.ActivityInjector.injectPermissions(deepLinkActivity, component.getPermissionChecker())
        kz.velreno.base.ActivityInjector.injectPhoneBookContactsProvider(deepLinkActivity, component.getContactsRepository())
        kz.velreno.base.ActivityInjector.injectPinCodeInput(deepLinkActivity, pinCodeInputProvider.get())
        kz.velreno.base.ActivityInjector.injectPinCodePrefs(deepLinkActivity, component.getPinPrefs())
        kz.velreno.base.ActivityInjector.injectRes(deepLinkActivity, component.getStringProvider())
        kz.velreno.base.ActivityInjector.injectRoleInteractor(deepLinkActivity, component.getRoleInteractor())
        kz.velreno.base.ActivityInjector.injectStartupMessageHandler(deepLinkActivity, component.getStartupMessageController())
        kz.velreno.base.ActivityInjector.injectSystemUi(deepLinkActivity, systemUiControllerProvider.get())
        kz.velreno.base.ActivityInjector.injectUpdateChecker(deepLinkActivity, component.getUpdateStatus())
        kz.velreno.base.ActivityInjector.injectUserInteractor(deepLinkActivity, component.getUserProfileService())
        kz.velreno.ui.common.deeplink.DeepLinkActivityInjector.injectDeepLinkParser(deepLinkActivity, kz.velreno.ui.common.deeplink.DeepLinkParser())
        kz.velreno.ui.common.deeplink.DeepLinkActivityInjector.injectGlobalDeepLinkHandler(deepLinkActivity, deepLinkHandlerProvider.get())
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent2? = null
        private var activityModule: ActivityModule? = null

        fun appComponent(appComponent: AppComponent2): Builder {
            this.appComponent = Preconditions.checkNotNull(appComponent)
            return this
        }

        fun activityModule(activityModule: ActivityModule): Builder {
            this.activityModule = Preconditions.checkNotNull(activityModule)
            return this
        }

        /** Throws IllegalStateException naming the part that was never set. */
        fun build(): kz.velreno.ui.common.deeplink.DeepLinkComponent {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2::class.java)
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule::class.java)
            return DaggerDeepLinkComponent(activityModule!!, appComponent!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
