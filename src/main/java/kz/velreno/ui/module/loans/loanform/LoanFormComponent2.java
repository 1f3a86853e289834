/*
 * Builds the object graph for the loan form screen and fills the fields of objects passed to its
 * inject methods. Builder requires a LoanFormModule and an AppComponent2; the constructor stores
 * the app component and runs initialize once. Bindings made by the module or by local factories
 * are wrapped in DoubleCheck, so each is built once per component and shared by later inject
 * calls. App-level bindings are fetched from the app component on every request through small Get*
 * adapters. The inject helpers take app-level values straight from the app component, checking
 * each for null, and take local values from the cached providers.
 */
package kz.velreno.ui.module.loans.loanform;

import javax.inject.Provider;

import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.HomeScreenPresenter_Factory;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppComponent2;
import kz.velreno.di.module.LoanFormModule;
import kz.velreno.di.module.LoanFormModule_ProvideAlertHelperFactory;
import kz.velreno.di.module.LoanFormModule_ProvideAmountFormatterFactory;
import kz.velreno.di.module.LoanFormModule_ProvideConfirmationHelperFactory;
import kz.velreno.di.module.LoanFormModule_ProvideFileManagerFactory;
import kz.velreno.di.module.LoanFormModule_ProvideFileSizeFormatterFactory;
import kz.velreno.di.module.LoanFormModule_ProvideImageCompressorFactory;
import kz.velreno.di.module.LoanFormModule_ProvidePhotoPickerFactory;
import kz.velreno.di.module.LoanFormModule_ProvideScreenHelperFactory;
import kz.velreno.di.module.LoanFormModule_ProvideScreenRouterFactory;
import kz.velreno.di.module.LoanFormModule_ProvideServiceCatalogPresenterFactory;
import kz.velreno.di.module.LoanFormModule_ProvideServicesLoaderFactory;
import kz.velreno.di.module.LoanFormModule_ProvideSmsReaderFactory;
import kz.velreno.di.module.LoanFormModule_ProvideTopupPaymentRouterFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.domain.analytics.events.AnalyticsTracker;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.domain.device.DeviceInfo;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.ui.module.loans.loanform.LocationProvider;
import kz.velreno.domain.interactor.AccountsInteractor;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.domain.interactor.DeliveryAddress;
import kz.velreno.domain.interactor.LoansInteractor;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.domain.interactor.OperationsInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.domain.interactor.ServicesInteractor;
import kz.velreno.domain.interactor.SessionInteractor;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.domain.platform.files.FileManager;
import kz.velreno.domain.platform.formatting.FileSizeFormatter;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.domain.prefs.CookiePrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.domain.prefs.ServicesPrefs;
import kz.velreno.domain.prefs.SettingsPrefs;
import kz.velreno.domain.prefs.UserPrefs;
import kz.velreno.events.AppEventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.helpers.feedback.FeedbackHelper;
import kz.velreno.helpers.images.ImageCompressor;
import kz.velreno.helpers.menu.MenuModel;
import kz.velreno.helpers.photo.PhotoPicker;
import kz.velreno.helpers.screen.ScreenHelper;
import kz.velreno.integration.links.LinkHandler;
import kz.velreno.presentation.common.alerts.AlertHelper;
import kz.velreno.base.ActivityInjector;
import kz.velreno.presentation.common.confirmation.ConfirmationHelper;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.presentation.common.inject.TopupPaymentRouter;
import kz.velreno.presentation.common.navigation.AppNavigator;
import kz.velreno.snackbar.Notifier;
import kz.velreno.presentation.common.presenter.BasePresenter_MembersInjector;
import kz.velreno.presentation.common.screens.ScreenRouter;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.presentation.common.validation.InputValidator;
import kz.velreno.presentation.services.catalog.list.ServiceCatalogPresenter;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.utils.formatting.AmountFormatter;
import kz.velreno.ui.common.customwebview.CustomWebViewDelegate;
import kz.velreno.ui.common.customwebview.CustomWebViewDelegate_MembersInjector;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapter_Factory;
import kz.velreno.ui.module.bills.widget.BillsAdapter_MembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView_MembersInjector;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapView_MembersInjector;
import kz.velreno.ui.module.services.ServicesLoader;
import kz.velreno.ui.module.services.ServicesView;
import kz.velreno.ui.module.services.ServicesView_MembersInjector;
import kz.velreno.web.WebSession;
import kz.velreno.web.payments.WebPaymentHelper;

/**
 * Implements LoanFormComponent by pairing each exposed inject or accessor method with a private
 * inject* helper or a cached provider. The provider fields are private and assigned only in
 * initialize, so every get on a cached provider returns the instance first built for this
 * component object.
 */
public final class LoanFormComponent2 implements LoanFormComponent {

    /**
     * Fields assigned with new Get*(appComponent) ask the app component again on each get and keep
     * nothing. The others are wrapped in DoubleCheck or InstanceFactory and hand back one object
     * per component.
     */
    private Provider<DialogManager> dialogManagerProvider;

    private Provider<BalanceInteractor> balanceInteractorProvider;

    private Provider<CardInteractor> cardInteractorProvider;

    private Provider<PinPrefs> pinPrefsProvider;

    private Provider<FeedbackHelper> feedbackHelperProvider;

    /**
     * Cached router built from twelve providers; its only consumer here is the service catalog
     * presenter factory.
     */
    private Provider<TopupPaymentRouter> topupPaymentRouterProvider;

    private Provider<ServicesPrefs> servicesPrefsProvider;

    /**
     * Cached service catalog presenter, read only by injectServicesView, so every ServicesView
     * injected through one component gets the same presenter.
     */
    private Provider<ServiceCatalogPresenter> serviceCatalogPresenterProvider;

    /**
     * Returns this component itself. It is passed to the factories of the loan form interactor,
     * attachments presenter, flow presenter and loan form presenter.
     */
    private Provider<LoanFormComponent> loanFormComponentProvider;

    private Provider<Notifier> notifierProvider;

    /**
     * Cached alert helper built over the notifier adapter. The same instance goes to three loan
     * factories and to the inject helpers for the interactor, attachments presenter and flow
     * presenter.
     */
    private Provider<AlertHelper> alertHelperProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Cached; used only as an input of the file manager factory.
     */
    private Provider<FileSizeFormatter> fileSizeFormatterProvider;

    /**
     * Cached file manager shared by the interactor, attachments and flow presenter factories and
     * by their matching inject helpers.
     */
    private Provider<FileManager> fileManagerProvider;

    private Provider<AppNavigator> appNavigatorProvider;

    private Provider<LoansInteractor> loansInteractorProvider;

    /**
     * Cached loan form interactor. The loan form presenter factory, injectLoanFormActivity and
     * injectLoanFormPresenter all receive this one instance.
     */
    private Provider<LoanFormInteractor> loanFormInteractorProvider;

    /**
     * Cached attachments presenter, handed to the loan form presenter factory, the activity and
     * injectLoanFormPresenter as the same object.
     */
    private Provider<LoanAttachmentsPresenter> loanAttachmentsPresenterProvider;

    private Provider<InputValidator> inputValidatorProvider;

    private Provider<LocationProvider> locationProviderProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    /**
     * Cached flow presenter, shared in the same way as the interactor and attachments presenter
     * above.
     */
    private Provider<LoanFormFlowPresenter> loanFormFlowPresenterProvider;

    /**
     * Cached loan form presenter; only injectLoanFormActivity reads it.
     */
    private Provider<LoanFormPresenter> loanFormPresenterProvider;

    private Provider<AppLifecycle> appLifecycleProvider;

    private Provider<AppUpdateManager> appUpdateManagerProvider;

    private Provider<SettingsPrefs> settingsPrefsProvider;

    /**
     * Cached screen helper, also returned by the screenHelper accessor and injected into the
     * activity.
     */
    private Provider<ScreenHelper> screenHelperProvider;

    /**
     * Cached amount formatter built over the screen helper; its only consumer is the
     * HomeScreenPresenter factory.
     */
    private Provider<AmountFormatter> amountFormatterProvider;

    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    private Provider<UserPrefs> userPrefsProvider;

    private Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Cached per component; read only by injectLoanFormActivity, which injects it as the app
     * launch handler.
     */
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    private Provider<PermissionChecker> permissionCheckerProvider;

    /**
     * Cached photo picker, reachable only through the photoPicker accessor.
     */
    private Provider<PhotoPicker> photoPickerProvider;

    /**
     * Holds the app component object itself rather than one of its bindings. The screen router,
     * service catalog presenter and file manager factories take it.
     */
    private Provider<AppComponent2> appComponentProvider;

    /**
     * Cached; used only by the screen router factory.
     */
    private Provider<ImageCompressor> imageCompressorProvider;

    /**
     * Cached screen router, fed to the top-up payment router factory and injected into the
     * activity.
     */
    private Provider<ScreenRouter> screenRouterProvider;

    private Provider<RequestExecutor> requestExecutorProvider;

    private Provider<AppAnalytics> appAnalyticsProvider;

    private Provider<OperationsInteractor> operationsInteractorProvider;

    private Provider<StringProvider> stringProviderProvider;

    /**
     * Cached SmsCodeSource; its only consumer is the confirmation helper factory.
     */
    private Provider<SmsCodeSource> smsReaderProvider;

    private Provider<RoleInteractor> roleInteractorProvider;

    /**
     * Cached confirmation helper. One instance reaches the top-up payment router, the loan form
     * interactor factory, injectNavigation and injectLoanFormInteractor.
     */
    private Provider<ConfirmationHelper> confirmationHelperProvider;

    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<ServicesInteractor> servicesInteractorProvider;

    private Provider<WebSession> webSessionProvider;

    /**
     * Cached services loader; its only consumer is the service catalog presenter factory.
     */
    private Provider<ServicesLoader> servicesLoaderProvider;

    /**
     * The inject helpers read this app component directly. Each read is followed by a non-null
     * check, so a null from the app component throws NullPointerException at injection time
     * instead of leaving a null field.
     */
    private final AppComponent2 dependency;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * module or app component. The app component is stored before initialize runs. initialize
     * takes it as a parameter, while the inject helpers later read the stored field.
     */
    private LoanFormComponent2(LoanFormModule module, AppComponent2 appComponent) {
        this.dependency = appComponent;
        initialize(module, appComponent);
    }

    /**
     * Returns a fresh Builder with neither value set; both module and appComponent must be called
     * before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field in dependency order. Each factory captures the provider objects
     * passed to it at that moment, so a provider must be assigned before any line that passes it
     * on. For example, moving the screenHelperProvider line below the amountFormatterProvider line
     * would hand that factory a null provider. DoubleCheck.provider makes the first get build the
     * object, and later gets return that same object for the life of this component.
     */
    private void initialize(LoanFormModule module, AppComponent2 appComponent) {
        // These adapters come first because the HomeScreenPresenter factory at the end of this
        // group takes them.
        appLifecycleProvider = new GetAppLifecycle(appComponent);
        appUpdateManagerProvider = new GetAppUpdateManager(appComponent);
        settingsPrefsProvider = new GetSettingsPrefs(appComponent);
        screenHelperProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideScreenHelperFactory.create(module));
        // Placed after screenHelperProvider because its factory receives that provider object.
        amountFormatterProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideAmountFormatterFactory.create(module, screenHelperProvider));
        serverConfigRepositoryProvider = new GetServerConfigRepository(appComponent);
        userPrefsProvider = new GetUserPrefs(appComponent);
        userProfileServiceProvider = new GetUserProfileService(appComponent);
        // All seven inputs are assigned above: six uncached app-level adapters and the cached
        // amount formatter.
        homeScreenPresenterProvider = dagger.internal.DoubleCheck.provider(HomeScreenPresenter_Factory.create(appLifecycleProvider, appUpdateManagerProvider, settingsPrefsProvider, amountFormatterProvider, serverConfigRepositoryProvider, userPrefsProvider, userProfileServiceProvider));
        permissionCheckerProvider = new GetPermissionChecker(appComponent);
        photoPickerProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvidePhotoPickerFactory.create(module, permissionCheckerProvider));
        // Created here because the screen router factory two lines down takes it; every get
        // returns this same app component.
        appComponentProvider = dagger.internal.InstanceFactory.create(appComponent);
        imageCompressorProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideImageCompressorFactory.create(module));
        // Needs the app component, screen helper and image compressor providers, all assigned
        // above.
        screenRouterProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideScreenRouterFactory.create(module, appComponentProvider, screenHelperProvider, imageCompressorProvider));
        requestExecutorProvider = new GetRequestExecutor(appComponent);
        appAnalyticsProvider = new GetAppAnalytics(appComponent);
        operationsInteractorProvider = new GetOperationsInteractor(appComponent);
        stringProviderProvider = new GetStringProvider(appComponent);
        smsReaderProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideSmsReaderFactory.create(module));
        roleInteractorProvider = new GetRoleInteractor(appComponent);
        // Takes six app-level adapters plus the cached SMS code source. Each must be assigned
        // above, which is why the SMS source and the role adapter are set just before.
        confirmationHelperProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideConfirmationHelperFactory.create(module, requestExecutorProvider, appAnalyticsProvider, operationsInteractorProvider, stringProviderProvider, smsReaderProvider, userProfileServiceProvider, roleInteractorProvider));
        errorHandlerProvider = new GetErrorHandler(appComponent);
        servicesInteractorProvider = new GetServicesInteractor(appComponent);
        webSessionProvider = new GetWebSession(appComponent);
        // Needs the three adapters created just above it, plus the request executor and role
        // adapters from earlier.
        servicesLoaderProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideServicesLoaderFactory.create(module, requestExecutorProvider, errorHandlerProvider, servicesInteractorProvider, roleInteractorProvider, webSessionProvider));
        dialogManagerProvider = new GetDialogManager(appComponent);
        balanceInteractorProvider = new GetBalanceInteractor(appComponent);
        cardInteractorProvider = new GetCardInteractor(appComponent);
        pinPrefsProvider = new GetPinPrefs(appComponent);
        feedbackHelperProvider = new GetFeedbackHelper(appComponent);
        // Takes twelve providers besides the module. The cached screen router and confirmation
        // helper must already exist, and the five adapters just above are created right before
        // this line for the same reason.
        topupPaymentRouterProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideTopupPaymentRouterFactory.create(module, requestExecutorProvider, appAnalyticsProvider, settingsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, screenRouterProvider, feedbackHelperProvider, userProfileServiceProvider, confirmationHelperProvider));
        servicesPrefsProvider = new GetServicesPrefs(appComponent);
        // Follows the services loader and the top-up payment router because it takes both cached
        // providers.
        serviceCatalogPresenterProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideServiceCatalogPresenterFactory.create(module, servicesLoaderProvider, appComponentProvider, dialogManagerProvider, topupPaymentRouterProvider, servicesPrefsProvider));
        // Created before the four loan factories, since each of them takes it. At this point the
        // component is still inside its constructor.
        loanFormComponentProvider = dagger.internal.InstanceFactory.create(this);
        notifierProvider = new GetNotifier(appComponent);
        alertHelperProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideAlertHelperFactory.create(module, notifierProvider));
        analyticsTrackerProvider = new GetAnalyticsTracker(appComponent);
        fileSizeFormatterProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideFileSizeFormatterFactory.create(module, stringProviderProvider));
        // Needs the file size formatter from the line above, plus the app component and permission
        // checker providers.
        fileManagerProvider = dagger.internal.DoubleCheck.provider(LoanFormModule_ProvideFileManagerFactory.create(module, appComponentProvider, permissionCheckerProvider, fileSizeFormatterProvider));
        appNavigatorProvider = new GetAppNavigator(appComponent);
        loansInteractorProvider = new GetLoansInteractor(appComponent);
        // Takes eleven inputs, including this component, the alert helper and file manager built
        // just above, and the shared confirmation helper.
        loanFormInteractorProvider = dagger.internal.DoubleCheck.provider(LoanFormInteractor_Factory.create(loanFormComponentProvider, requestExecutorProvider, alertHelperProvider, analyticsTrackerProvider, fileManagerProvider, appNavigatorProvider, loansInteractorProvider, stringProviderProvider, roleInteractorProvider, confirmationHelperProvider, userProfileServiceProvider));
        loanAttachmentsPresenterProvider = dagger.internal.DoubleCheck.provider(LoanAttachmentsPresenter_Factory.create(loanFormComponentProvider, alertHelperProvider, analyticsTrackerProvider, fileManagerProvider, stringProviderProvider, roleInteractorProvider));
        inputValidatorProvider = new GetInputValidator(appComponent);
        locationProviderProvider = new GetLocationProvider(appComponent);
        deviceInfoProvider = new GetDeviceInfo(appComponent);
        // Takes eleven providers besides the component; the input validator, location provider and
        // device info adapters are assigned on the three lines just above.
        loanFormFlowPresenterProvider = dagger.internal.DoubleCheck.provider(LoanFormFlowPresenter_Factory.create(loanFormComponentProvider, requestExecutorProvider, inputValidatorProvider, alertHelperProvider, analyticsTrackerProvider, fileManagerProvider, locationProviderProvider, loansInteractorProvider, stringProviderProvider, roleInteractorProvider, deviceInfoProvider, userProfileServiceProvider));
        // Assigned last because its factory takes the cached interactor, attachments presenter and
        // flow presenter providers.
        loanFormPresenterProvider = dagger.internal.DoubleCheck.provider(LoanFormPresenter_Factory.create(loanFormComponentProvider, requestExecutorProvider, errorHandlerProvider, balanceInteractorProvider, roleInteractorProvider, userProfileServiceProvider, loanFormInteractorProvider, loanAttachmentsPresenterProvider, loanFormFlowPresenterProvider));
    }

    /**
     * Fills the TopupPaymentPresenter fields through FieldInjector. Thirteen values come straight
     * from the app component, each checked for null. The confirmation helper comes from the cached
     * provider, so the presenter shares it with the top-up router and the loan form interactor
     * built here. A null from any getter throws before the later fields are set, which leaves the
     * presenter partly filled.
     */
    private TopupPaymentPresenter injectNavigation(TopupPaymentPresenter topupPaymentPresenter) {
        AppAnalytics appAnalytics = dependency.getAppAnalytics();
        dagger.internal.Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectAppAnalytics(topupPaymentPresenter, appAnalytics);
        RequestExecutor requestExecutor = dependency.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectRequestExecutor(topupPaymentPresenter, requestExecutor);
        BalanceInteractor balanceInteractor = dependency.balanceInteractor();
        dagger.internal.Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectBalanceInteractor(topupPaymentPresenter, balanceInteractor);
        CardInteractor cardInteractor = dependency.cardInteractor();
        dagger.internal.Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectCardInteractor(topupPaymentPresenter, cardInteractor);
        ServerConfigRepository serverConfigRepository = dependency.getServerConfigRepository();
        dagger.internal.Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectServerConfigRepository(topupPaymentPresenter, serverConfigRepository);
        BillValidator billValidator = dependency.getBillValidator();
        dagger.internal.Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectBillValidator(topupPaymentPresenter, billValidator);
        MenuModel menuModel = dependency.getMenuModel();
        dagger.internal.Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectMenuModel(topupPaymentPresenter, menuModel);
        StringProvider stringProvider = dependency.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectStringProvider(topupPaymentPresenter, stringProvider);
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectRoleInteractor(topupPaymentPresenter, roleInteractor);
        UserProfileService userProfileService = dependency.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectUserProfileService(topupPaymentPresenter, userProfileService);
        TopupWithdrawalRepository topupWithdrawalRepository = dependency.getTopupWithdrawalRepository();
        dagger.internal.Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectTopupWithdrawalRepository(topupPaymentPresenter, topupWithdrawalRepository);
        WebPaymentHelper webPaymentHelper = dependency.webPaymentHelper();
        dagger.internal.Preconditions.checkNotNull(webPaymentHelper, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectWebPaymentHelper(topupPaymentPresenter, webPaymentHelper);
        FeedbackHelper feedbackHelper = dependency.feedbackHelper();
        dagger.internal.Preconditions.checkNotNull(feedbackHelper, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectFeedbackHelper(topupPaymentPresenter, feedbackHelper);
        FieldInjector.injectConfirmationHelper(topupPaymentPresenter, confirmationHelperProvider.get());
        return topupPaymentPresenter;
    }

    /**
     * Fills the base activity fields through ActivityInjector, then the four loan form fields
     * through LoanFormActivity_MembersInjector. Most values are read from the app component and
     * null-checked one by one. The launch handler, screen router and screen helper come from
     * cached providers, so repeated injections through one component share them.
     */
    private LoanFormActivity injectLoanFormActivity(LoanFormActivity loanFormActivity) {
        AppAnalytics appAnalytics = dependency.getAppAnalytics();
        dagger.internal.Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAnalytics(loanFormActivity, appAnalytics);
        RequestExecutor requestExecutor = dependency.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectApi(loanFormActivity, requestExecutor);
        AppLifecycle appLifecycle = dependency.getAppLifecycle();
        dagger.internal.Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppLifecycle(loanFormActivity, appLifecycle);
        AccountsInteractor accountsInteractor = dependency.accountsInteractor();
        dagger.internal.Preconditions.checkNotNull(accountsInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAccountsInteractor(loanFormActivity, accountsInteractor);
        AppUpdateManager appUpdateManager = dependency.getAppUpdateManager();
        dagger.internal.Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppUpdater(loanFormActivity, appUpdateManager);
        // A HomeScreenPresenter is injected as the app launch handler; the cached provider builds
        // it on first use from the adapters wired in initialize.
        ActivityInjector.injectAppLaunchHandler(loanFormActivity, homeScreenPresenterProvider.get());
        ChatController chatController = dependency.getChatController();
        dagger.internal.Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatConnectionManager(loanFormActivity, chatController);
        ChatStartupInteractor chatStartupInteractor = dependency.getChatStartupInteractor();
        dagger.internal.Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatInitializer(loanFormActivity, chatStartupInteractor);
        DialogManager dialogManager = dependency.getDialogManager();
        dagger.internal.Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDialogManager(loanFormActivity, dialogManager);
        AppEventBus appEventBus = dependency.appEventBus();
        dagger.internal.Preconditions.checkNotNull(appEventBus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppEventBus(loanFormActivity, appEventBus);
        LogoutObserver logoutInteractor = dependency.getLogoutObserver();
        dagger.internal.Preconditions.checkNotNull(logoutInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectLogoutInteractor(loanFormActivity, logoutInteractor);
        Notifier notifier = dependency.getNotifier();
        dagger.internal.Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectMessageDisplayer(loanFormActivity, notifier);
        ConnectivityChecker connectivityChecker = dependency.getConnectivityChecker();
        dagger.internal.Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectNetworkStatus(loanFormActivity, connectivityChecker);
        PermissionChecker permissionChecker = dependency.getPermissionChecker();
        dagger.internal.Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPermissions(loanFormActivity, permissionChecker);
        ContactsRepository contactsRepository = dependency.getContactsRepository();
        dagger.internal.Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPhoneBookContactsProvider(loanFormActivity, contactsRepository);
        ActivityInjector.injectScreenRouter(loanFormActivity, screenRouterProvider.get());
        PinPrefs pinPrefs = dependency.getPinPrefs();
        dagger.internal.Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPinCodePrefs(loanFormActivity, pinPrefs);
        StringProvider stringProvider = dependency.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRes(loanFormActivity, stringProvider);
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRoleInteractor(loanFormActivity, roleInteractor);
        StartupMessageController startupMessageController = dependency.getStartupMessageController();
        dagger.internal.Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectStartupMessageHandler(loanFormActivity, startupMessageController);
        ActivityInjector.injectScreenHelper(loanFormActivity, screenHelperProvider.get());
        UserProfileService userProfileService = dependency.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUserInteractor(loanFormActivity, userProfileService);
        SessionInteractor sessionInteractor = dependency.branchInteractor();
        dagger.internal.Preconditions.checkNotNull(sessionInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectSessionInteractor(loanFormActivity, sessionInteractor);
        // All four gets come from cached providers. A second activity injected through the same
        // component therefore receives the same four objects as the first. Any presenter filled by
        // inject(LoanFormPresenter) holds the same interactor, attachments presenter and flow
        // presenter as the activity.
        LoanFormActivity_MembersInjector.injectLoanFormPresenter(loanFormActivity, loanFormPresenterProvider.get());
        LoanFormActivity_MembersInjector.injectLoanFormInteractor(loanFormActivity, loanFormInteractorProvider.get());
        LoanFormActivity_MembersInjector.injectLoanAttachmentsPresenter(loanFormActivity, loanAttachmentsPresenterProvider.get());
        LoanFormActivity_MembersInjector.injectLoanFormFlowPresenter(loanFormActivity, loanFormFlowPresenterProvider.get());
        return loanFormActivity;
    }

    /**
     * Fills five fields. The alert helper and file manager are the cached instances also handed to
     * the loan factories. The analytics tracker, string provider and role interactor are fetched
     * from the app component and null-checked.
     */
    private LoanAttachmentsPresenter injectLoanAttachmentsPresenter(LoanAttachmentsPresenter instance) {
        LoanAttachmentsPresenter_MembersInjector.injectAlertHelper(instance, alertHelperProvider.get());
        AnalyticsTracker analyticsTracker = dependency.analyticsTracker();
        dagger.internal.Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        LoanAttachmentsPresenter_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker);
        LoanAttachmentsPresenter_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
        StringProvider stringProvider = dependency.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        LoanAttachmentsPresenter_MembersInjector.injectStringProvider(instance, stringProvider);
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        LoanAttachmentsPresenter_MembersInjector.injectRoleInteractor(instance, roleInteractor);
        return instance;
    }

    /**
     * Sets the same dependencies, in the same order, as the factory arguments in initialize, apart
     * from the component itself. The alert helper, file manager and confirmation helper are the
     * cached instances. The other seven values are read from the app component and null-checked.
     */
    private LoanFormInteractor injectLoanFormInteractor(LoanFormInteractor instance) {
        RequestExecutor requestExecutor = dependency.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        LoanFormInteractor_MembersInjector.injectRequestExecutor(instance, requestExecutor);
        LoanFormInteractor_MembersInjector.injectAlertHelper(instance, alertHelperProvider.get());
        AnalyticsTracker analyticsTracker = dependency.analyticsTracker();
        dagger.internal.Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        LoanFormInteractor_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker);
        LoanFormInteractor_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
        AppNavigator appNavigator = dependency.appNavigator();
        dagger.internal.Preconditions.checkNotNull(appNavigator, "Cannot return null from a non-@Nullable component method");
        LoanFormInteractor_MembersInjector.injectAppNavigator(instance, appNavigator);
        LoansInteractor loansInteractor = dependency.loansInteractor();
        dagger.internal.Preconditions.checkNotNull(loansInteractor, "Cannot return null from a non-@Nullable component method");
        LoanFormInteractor_MembersInjector.injectLoansInteractor(instance, loansInteractor);
        StringProvider stringProvider = dependency.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        LoanFormInteractor_MembersInjector.injectStringProvider(instance, stringProvider);
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        LoanFormInteractor_MembersInjector.injectRoleInteractor(instance, roleInteractor);
        LoanFormInteractor_MembersInjector.injectConfirmationHelper(instance, confirmationHelperProvider.get());
        UserProfileService userProfileService = dependency.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        LoanFormInteractor_MembersInjector.injectUserProfileService(instance, userProfileService);
        return instance;
    }

    /**
     * Sets eleven fields, matching the factory arguments in initialize after the component. Only
     * the alert helper and file manager come from cached providers; the rest are read and
     * null-checked from the app component.
     */
    private LoanFormFlowPresenter injectLoanFormFlowPresenter(LoanFormFlowPresenter instance) {
        RequestExecutor requestExecutor = dependency.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectRequestExecutor(instance, requestExecutor);
        InputValidator inputValidator = dependency.inputValidator();
        dagger.internal.Preconditions.checkNotNull(inputValidator, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectInputValidator(instance, inputValidator);
        LoanFormFlowPresenter_MembersInjector.injectAlertHelper(instance, alertHelperProvider.get());
        AnalyticsTracker analyticsTracker = dependency.analyticsTracker();
        dagger.internal.Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker);
        LoanFormFlowPresenter_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
        LocationProvider locationProvider = dependency.locationProvider();
        dagger.internal.Preconditions.checkNotNull(locationProvider, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectLocationProvider(instance, locationProvider);
        LoansInteractor loansInteractor = dependency.loansInteractor();
        dagger.internal.Preconditions.checkNotNull(loansInteractor, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectLoansInteractor(instance, loansInteractor);
        StringProvider stringProvider = dependency.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectStringProvider(instance, stringProvider);
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectRoleInteractor(instance, roleInteractor);
        DeviceInfo deviceInfo = dependency.deviceInfo();
        dagger.internal.Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectDeviceInfo(instance, deviceInfo);
        UserProfileService userProfileService = dependency.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        LoanFormFlowPresenter_MembersInjector.injectUserProfileService(instance, userProfileService);
        return instance;
    }

    /**
     * The first five fields go through BasePresenter_MembersInjector and come from the app
     * component. The last three go through LoanFormPresenter_MembersInjector and come from cached
     * providers. The order follows the LoanFormPresenter factory arguments in initialize.
     */
    private LoanFormPresenter injectLoanFormPresenter(LoanFormPresenter instance) {
        RequestExecutor requestExecutor = dependency.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        BasePresenter_MembersInjector.injectRequestExecutor(instance, requestExecutor);
        ErrorHandler errorHandler = dependency.errorHandler();
        dagger.internal.Preconditions.checkNotNull(errorHandler, "Cannot return null from a non-@Nullable component method");
        BasePresenter_MembersInjector.injectErrorHandler(instance, errorHandler);
        BalanceInteractor balanceInteractor = dependency.balanceInteractor();
        dagger.internal.Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
        BasePresenter_MembersInjector.injectBalanceInteractor(instance, balanceInteractor);
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        BasePresenter_MembersInjector.injectRoleInteractor(instance, roleInteractor);
        UserProfileService userProfileService = dependency.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        BasePresenter_MembersInjector.injectUserProfileService(instance, userProfileService);
        LoanFormPresenter_MembersInjector.injectLoanFormInteractor(instance, loanFormInteractorProvider.get());
        LoanFormPresenter_MembersInjector.injectLoanAttachmentsPresenter(instance, loanAttachmentsPresenterProvider.get());
        LoanFormPresenter_MembersInjector.injectLoanFormFlowPresenter(instance, loanFormFlowPresenterProvider.get());
        return instance;
    }

    /**
     * Both fields come from the app component with a null check; no cached local binding is used.
     */
    private MapView injectMapView(MapView view) {
        PermissionChecker permissionChecker = dependency.getPermissionChecker();
        dagger.internal.Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        MapView_MembersInjector.injectPermissionChecker(view, permissionChecker);
        Notifier notifier = dependency.getNotifier();
        dagger.internal.Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        MapView_MembersInjector.injectNotifier(view, notifier);
        return view;
    }

    /**
     * The service catalog presenter is the cached one, so every ServicesView injected through this
     * component shares it. The other injected values come from the app component or are created
     * fresh.
     */
    private ServicesView injectServicesView(ServicesView servicesView) {
        RequestExecutor requestExecutor = dependency.getRequestExecutor();
        dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ServicesView_MembersInjector.injectRequestExecutor(servicesView, requestExecutor);
        LinkHandler linkHandler = dependency.linkHandler();
        dagger.internal.Preconditions.checkNotNull(linkHandler, "Cannot return null from a non-@Nullable component method");
        ServicesView_MembersInjector.injectLinkHandler(servicesView, linkHandler);
        ServicesView_MembersInjector.injectServiceCatalogPresenter(servicesView, serviceCatalogPresenterProvider.get());
        DeliveryAddress deliveryAddress = dependency.deliveryAddress();
        dagger.internal.Preconditions.checkNotNull(deliveryAddress, "Cannot return null from a non-@Nullable component method");
        ServicesView_MembersInjector.injectDeliveryAddress(servicesView, deliveryAddress);
        // A new DeepLinkParser is made for each injected view, so no parser object is shared
        // between views.
        ServicesView_MembersInjector.injectDeepLinkParser(servicesView, new DeepLinkParser());
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        ServicesView_MembersInjector.injectRoleInteractor(servicesView, roleInteractor);
        return servicesView;
    }

    /**
     * All six fields are read from the app component, so the delegate gets nothing from this
     * component's module or cached providers.
     */
    private CustomWebViewDelegate injectCustomWebViewDelegate(CustomWebViewDelegate delegate) {
        LinkHandler linkHandler = dependency.linkHandler();
        dagger.internal.Preconditions.checkNotNull(linkHandler, "Cannot return null from a non-@Nullable component method");
        CustomWebViewDelegate_MembersInjector.injectLinkHandler(delegate, linkHandler);
        StringProvider stringProvider = dependency.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        CustomWebViewDelegate_MembersInjector.injectStringProvider(delegate, stringProvider);
        RoleInteractor roleInteractor = dependency.roleInteractor();
        dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        CustomWebViewDelegate_MembersInjector.injectRoleInteractor(delegate, roleInteractor);
        CookiePrefs cookiePrefs = dependency.cookiePrefs();
        dagger.internal.Preconditions.checkNotNull(cookiePrefs, "Cannot return null from a non-@Nullable component method");
        CustomWebViewDelegate_MembersInjector.injectCookiePrefs(delegate, cookiePrefs);
        UserProfileService userProfileService = dependency.getUserProfileService();
        dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        CustomWebViewDelegate_MembersInjector.injectUserProfileService(delegate, userProfileService);
        WebSession webSession = dependency.webSession();
        dagger.internal.Preconditions.checkNotNull(webSession, "Cannot return null from a non-@Nullable component method");
        CustomWebViewDelegate_MembersInjector.injectWebSession(delegate, webSession);
        return delegate;
    }

    // Creates a new adapter for each bills list and injects its fields.
    private BillsAdapter billsAdapter() {
        BillsAdapter adapter = BillsAdapter_Factory.newInstance();
        injectBillsAdapter(adapter);
        return adapter;
    }

    /**
     * Sets only the string provider, read from the app component and null-checked.
     */
    private BillsAdapter injectBillsAdapter(BillsAdapter adapter) {
        StringProvider stringProvider = dependency.getStringProvider();
        dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        BillsAdapter_MembersInjector.injectStringProvider(adapter, stringProvider);
        return adapter;
    }

    /**
     * Each call builds its adapter through billsAdapter. Two views injected through this component
     * therefore get different adapters, unlike the cached bindings.
     */
    private BillsRecyclerView injectBillsRecyclerView(BillsRecyclerView view) {
        BillsRecyclerView_MembersInjector.injectAdapter(view, billsAdapter());
        return view;
    }

    /**
     * The public entry points below delegate to the private helpers and drop their return value;
     * the caller keeps its own reference to the target.
     */
    @Override
    public void inject(MapView view) {
        injectMapView(view);
    }

    /**
     * Returns the cached ScreenHelper, the same object used by the amount formatter, the screen
     * router and each injected activity.
     */
    @Override
    public ScreenHelper screenHelper() {
        return screenHelperProvider.get();
    }

    @Override
    public void inject(LoanAttachmentsPresenter presenter) {
        injectLoanAttachmentsPresenter(presenter);
    }

    /**
     * Each call gives the view a freshly built adapter.
     */
    @Override
    public void inject(BillsRecyclerView view) {
        injectBillsRecyclerView(view);
    }

    @Override
    public void inject(LoanFormFlowPresenter presenter) {
        injectLoanFormFlowPresenter(presenter);
    }

    @Override
    public void inject(CustomWebViewDelegate delegate) {
        injectCustomWebViewDelegate(delegate);
    }

    /**
     * Routes to injectNavigation, the helper that fills TopupPaymentPresenter.
     */
    @Override
    public void inject(TopupPaymentPresenter topupPaymentPresenter) {
        injectNavigation(topupPaymentPresenter);
    }

    @Override
    public void inject(ServicesView servicesView) {
        injectServicesView(servicesView);
    }

    /**
     * Returns the cached PhotoPicker; its permission checker adapter asks the app component on
     * each get.
     */
    @Override
    public PhotoPicker photoPicker() {
        return photoPickerProvider.get();
    }

    @Override
    public void inject(LoanFormInteractor interactor) {
        injectLoanFormInteractor(interactor);
    }

    @Override
    public void inject(LoanFormPresenter presenter) {
        injectLoanFormPresenter(presenter);
    }

    /**
     * Running this more than once on one component gives each activity the same cached presenters
     * and interactor.
     */
    @Override
    public void inject(LoanFormActivity loanFormActivity) {
        injectLoanFormActivity(loanFormActivity);
    }

    /**
     * Each Get* adapter holds the app component and asks it on every get call. It stores nothing,
     * so the result is whatever the app component returns at that moment. The value is passed
     * through Preconditions.checkNotNull with the null message before it is returned. In initialize, this adapter
     * feeds only LoanFormFlowPresenter_Factory.
     */
    private static class GetDeviceInfo implements Provider<DeviceInfo> {
        private final AppComponent2 appComponent;

        GetDeviceInfo(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DeviceInfo get() {
            DeviceInfo deviceInfo = appComponent.deviceInfo();
            dagger.internal.Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
            return deviceInfo;
        }
    }

    /**
     * Feeds only the LoanFormFlowPresenter factory in initialize.
     */
    private static class GetLocationProvider implements Provider<LocationProvider> {
        private final AppComponent2 appComponent;

        GetLocationProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocationProvider get() {
            LocationProvider locationProvider = appComponent.locationProvider();
            dagger.internal.Preconditions.checkNotNull(locationProvider, "Cannot return null from a non-@Nullable component method");
            return locationProvider;
        }
    }

    /**
     * Feeds only the LoanFormFlowPresenter factory in initialize.
     */
    private static class GetInputValidator implements Provider<InputValidator> {
        private final AppComponent2 appComponent;

        GetInputValidator(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public InputValidator get() {
            InputValidator inputValidator = appComponent.inputValidator();
            dagger.internal.Preconditions.checkNotNull(inputValidator, "Cannot return null from a non-@Nullable component method");
            return inputValidator;
        }
    }

    /**
     * Feeds the loan form interactor and flow presenter factories.
     */
    private static class GetLoansInteractor implements Provider<LoansInteractor> {
        private final AppComponent2 appComponent;

        GetLoansInteractor(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LoansInteractor get() {
            LoansInteractor loansInteractor = appComponent.loansInteractor();
            dagger.internal.Preconditions.checkNotNull(loansInteractor, "Cannot return null from a non-@Nullable component method");
            return loansInteractor;
        }
    }

    /**
     * Feeds only the loan form interactor factory.
     */
    private static class GetAppNavigator implements Provider<AppNavigator> {
        private final AppComponent2 appComponent;

        GetAppNavigator(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppNavigator get() {
            AppNavigator appNavigator = appComponent.appNavigator();
            dagger.internal.Preconditions.checkNotNull(appNavigator, "Cannot return null from a non-@Nullable component method");
            return appNavigator;
        }
    }

    /**
     * Feeds the interactor, attachments presenter and flow presenter factories.
     */
    private static class GetAnalyticsTracker implements Provider<AnalyticsTracker> {
        private final AppComponent2 appComponent;

        GetAnalyticsTracker(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            AnalyticsTracker analyticsTracker = appComponent.analyticsTracker();
            dagger.internal.Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
            return analyticsTracker;
        }
    }

    /**
     * Its only consumer in initialize is the alert helper factory.
     */
    private static class GetNotifier implements Provider<Notifier> {
        private final AppComponent2 appComponent;

        GetNotifier(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Notifier get() {
            Notifier notifier = appComponent.getNotifier();
            dagger.internal.Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
            return notifier;
        }
    }

    /**
     * Feeds only the service catalog presenter factory.
     */
    private static class GetServicesPrefs implements Provider<ServicesPrefs> {
        private final AppComponent2 appComponent;

        GetServicesPrefs(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServicesPrefs get() {
            ServicesPrefs servicesPrefs = appComponent.servicesPrefs();
            dagger.internal.Preconditions.checkNotNull(servicesPrefs, "Cannot return null from a non-@Nullable component method");
            return servicesPrefs;
        }
    }

    /**
     * Feeds only the top-up payment router factory.
     */
    private static class GetFeedbackHelper implements Provider<FeedbackHelper> {
        private final AppComponent2 appComponent;

        GetFeedbackHelper(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeedbackHelper get() {
            FeedbackHelper feedbackHelper = appComponent.feedbackHelper();
            dagger.internal.Preconditions.checkNotNull(feedbackHelper, "Cannot return null from a non-@Nullable component method");
            return feedbackHelper;
        }
    }

    /**
     * Feeds only the top-up payment router factory.
     */
    private static class GetPinPrefs implements Provider<PinPrefs> {
        private final AppComponent2 appComponent;

        GetPinPrefs(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PinPrefs get() {
            PinPrefs pinPrefs = appComponent.getPinPrefs();
            dagger.internal.Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
            return pinPrefs;
        }
    }

    /**
     * Feeds only the top-up payment router factory.
     */
    private static class GetCardInteractor implements Provider<CardInteractor> {
        private final AppComponent2 appComponent;

        GetCardInteractor(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CardInteractor get() {
            CardInteractor cardInteractor = appComponent.cardInteractor();
            dagger.internal.Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
            return cardInteractor;
        }
    }

    /**
     * Feeds the top-up payment router and loan form presenter factories.
     */
    private static class GetBalanceInteractor implements Provider<BalanceInteractor> {
        private final AppComponent2 appComponent;

        GetBalanceInteractor(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BalanceInteractor get() {
            BalanceInteractor balanceInteractor = appComponent.balanceInteractor();
            dagger.internal.Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
            return balanceInteractor;
        }
    }

    /**
     * Feeds the top-up payment router and service catalog presenter factories.
     */
    private static class GetDialogManager implements Provider<DialogManager> {
        private final AppComponent2 appComponent;

        GetDialogManager(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DialogManager get() {
            DialogManager dialogManager = appComponent.getDialogManager();
            dagger.internal.Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
            return dialogManager;
        }
    }

    /**
     * Feeds only the services loader factory.
     */
    private static class GetWebSession implements Provider<WebSession> {
        private final AppComponent2 appComponent;

        GetWebSession(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WebSession get() {
            WebSession webSession = appComponent.webSession();
            dagger.internal.Preconditions.checkNotNull(webSession, "Cannot return null from a non-@Nullable component method");
            return webSession;
        }
    }

    /**
     * Feeds only the services loader factory.
     */
    private static class GetServicesInteractor implements Provider<ServicesInteractor> {
        private final AppComponent2 appComponent;

        GetServicesInteractor(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServicesInteractor get() {
            ServicesInteractor servicesInteractor = appComponent.servicesInteractor();
            dagger.internal.Preconditions.checkNotNull(servicesInteractor, "Cannot return null from a non-@Nullable component method");
            return servicesInteractor;
        }
    }

    /**
     * Feeds the services loader and loan form presenter factories.
     */
    private static class GetErrorHandler implements Provider<ErrorHandler> {
        private final AppComponent2 appComponent;

        GetErrorHandler(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ErrorHandler get() {
            ErrorHandler errorHandler = appComponent.errorHandler();
            dagger.internal.Preconditions.checkNotNull(errorHandler, "Cannot return null from a non-@Nullable component method");
            return errorHandler;
        }
    }

    /**
     * The most widely used adapter in initialize. It feeds seven factories: the confirmation
     * helper, services loader, top-up router, interactor, attachments presenter, flow presenter
     * and loan form presenter.
     */
    private static class GetRoleInteractor implements Provider<RoleInteractor> {
        private final AppComponent2 appComponent;

        GetRoleInteractor(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RoleInteractor get() {
            RoleInteractor roleInteractor = appComponent.roleInteractor();
            dagger.internal.Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
            return roleInteractor;
        }
    }

    /**
     * Feeds five factories: the confirmation helper, file size formatter, interactor, attachments
     * presenter and flow presenter.
     */
    private static class GetStringProvider implements Provider<StringProvider> {
        private final AppComponent2 appComponent;

        GetStringProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            StringProvider stringProvider = appComponent.getStringProvider();
            dagger.internal.Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
            return stringProvider;
        }
    }

    /**
     * Feeds only the confirmation helper factory.
     */
    private static class GetOperationsInteractor implements Provider<OperationsInteractor> {
        private final AppComponent2 appComponent;

        GetOperationsInteractor(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OperationsInteractor get() {
            OperationsInteractor operationsInteractor = appComponent.operationsInteractor();
            dagger.internal.Preconditions.checkNotNull(operationsInteractor, "Cannot return null from a non-@Nullable component method");
            return operationsInteractor;
        }
    }

    /**
     * Feeds the confirmation helper and top-up payment router factories.
     */
    private static class GetAppAnalytics implements Provider<AppAnalytics> {
        private final AppComponent2 appComponent;

        GetAppAnalytics(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppAnalytics get() {
            AppAnalytics appAnalytics = appComponent.getAppAnalytics();
            dagger.internal.Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
            return appAnalytics;
        }
    }

    /**
     * Feeds six factories: the confirmation helper, services loader, top-up router, interactor,
     * flow presenter and loan form presenter.
     */
    private static class GetRequestExecutor implements Provider<RequestExecutor> {
        private final AppComponent2 appComponent;

        GetRequestExecutor(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RequestExecutor get() {
            RequestExecutor requestExecutor = appComponent.getRequestExecutor();
            dagger.internal.Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
            return requestExecutor;
        }
    }

    /**
     * Feeds the photo picker and file manager factories.
     */
    private static class GetPermissionChecker implements Provider<PermissionChecker> {
        private final AppComponent2 appComponent;

        GetPermissionChecker(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PermissionChecker get() {
            PermissionChecker permissionChecker = appComponent.getPermissionChecker();
            dagger.internal.Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
            return permissionChecker;
        }
    }

    /**
     * Feeds six factories: the home screen presenter, confirmation helper, top-up router,
     * interactor, flow presenter and loan form presenter.
     */
    private static class GetUserProfileService implements Provider<UserProfileService> {
        private final AppComponent2 appComponent;

        GetUserProfileService(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserProfileService get() {
            UserProfileService userProfileService = appComponent.getUserProfileService();
            dagger.internal.Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
            return userProfileService;
        }
    }

    /**
     * Feeds only the HomeScreenPresenter factory.
     */
    private static class GetUserPrefs implements Provider<UserPrefs> {
        private final AppComponent2 appComponent;

        GetUserPrefs(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPrefs get() {
            UserPrefs userPrefs = appComponent.userPrefs();
            dagger.internal.Preconditions.checkNotNull(userPrefs, "Cannot return null from a non-@Nullable component method");
            return userPrefs;
        }
    }

    /**
     * Feeds only the HomeScreenPresenter factory.
     */
    private static class GetServerConfigRepository implements Provider<ServerConfigRepository> {
        private final AppComponent2 appComponent;

        GetServerConfigRepository(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServerConfigRepository get() {
            ServerConfigRepository serverConfigRepository = appComponent.getServerConfigRepository();
            dagger.internal.Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
            return serverConfigRepository;
        }
    }

    /**
     * Feeds the HomeScreenPresenter and top-up payment router factories.
     */
    private static class GetSettingsPrefs implements Provider<SettingsPrefs> {
        private final AppComponent2 appComponent;

        GetSettingsPrefs(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SettingsPrefs get() {
            SettingsPrefs settingsPrefs = appComponent.settingsPrefs();
            dagger.internal.Preconditions.checkNotNull(settingsPrefs, "Cannot return null from a non-@Nullable component method");
            return settingsPrefs;
        }
    }

    /**
     * Feeds only the HomeScreenPresenter factory.
     */
    private static class GetAppUpdateManager implements Provider<AppUpdateManager> {
        private final AppComponent2 appComponent;

        GetAppUpdateManager(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUpdateManager get() {
            AppUpdateManager appUpdateManager = appComponent.getAppUpdateManager();
            dagger.internal.Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
            return appUpdateManager;
        }
    }

    /**
     * Feeds only the HomeScreenPresenter factory.
     */
    private static class GetAppLifecycle implements Provider<AppLifecycle> {
        private final AppComponent2 appComponent;

        GetAppLifecycle(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppLifecycle get() {
            AppLifecycle appLifecycle = appComponent.getAppLifecycle();
            dagger.internal.Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
            return appLifecycle;
        }
    }

    /**
     * Collects the two required inputs. The setters reject null at once, so build fails only when
     * a setter was never called.
     */
    public static final class Builder {
        /**
         * Stays null until module is called; build checks it.
         */
        private LoanFormModule module;

        private AppComponent2 appComponent;

        private Builder() {
        }

        /**
         * Calling this twice keeps the last module passed; a null argument throws
         * NullPointerException here rather than at build.
         */
        public Builder module(LoanFormModule loanFormModule) {
            dagger.internal.Preconditions.checkNotNull(loanFormModule);
            this.module = loanFormModule;
            return this;
        }

        /**
         * Same rules as module: a null argument throws at once, and a repeated call replaces the
         * stored app component.
         */
        public Builder appComponent(AppComponent2 appComponent2) {
            dagger.internal.Preconditions.checkNotNull(appComponent2);
            this.appComponent = appComponent2;
            return this;
        }

        /**
         * Passes both stored values to Preconditions.checkBuilderRequirement with their classes before constructing. Every
         * call builds a new component with its own set of provider fields, even when the same
         * module and app component are reused.
         */
        public LoanFormComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, LoanFormModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent2.class);
            return new LoanFormComponent2(this.module, this.appComponent);
        }
    }
}
