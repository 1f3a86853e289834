/*
 * Fills the fields of objects that callers have already created for the loans screens and several
 * shared widgets: an activity, presenters, dialog view models, a map view, a bills list and web
 * view helpers. Builder collects an ActivityModule and an AppInjector. The constructor keeps the
 * AppInjector, and initialize assigns a fixed set of Provider fields. Some of those providers are
 * wrapped in DoubleCheck, so every consumer of one component object gets the same instance. The
 * rest call AppInjector on every get(). Each public method passes its argument to a private inject
 * method, which sets fields through the matching injector helpers in a fixed order, taking each
 * value from a provider field or from a direct AppInjector call. Every provider field is assigned
 * inside the constructor, so once build has returned, no method can see one unset.
 */
package kz.velreno.ui.module.loans;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.files.FileRepository;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.repository.UserProfileService;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.ErrorHandlerFactory;
import kz.velreno.di.providers.FileRepositoryFactory;
import kz.velreno.di.providers.ImageCropperFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.events.EventBus;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.core.state.PresenterInjector;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.text.format.PriceFormatter;

/**
 * One instance owns one set of DoubleCheck-backed objects. Two components built from the same
 * AppInjector therefore still hold separate presenters, SystemUiControllers, PinCodeInputs and
 * other memoized values, and share only what AppInjector itself returns.
 */
public final class LoansComponentImpl implements MyLoansComponent {
    /**
     * Memoized provider for the presenter that injectMyLoansActivity gives to each activity. It is
     * the last field initialize assigns because its factory takes nineteen provider arguments, and
     * all of them must already be set when it is created.
     */
    private Provider<MyLoansPresenter> myLoansPresenterProvider;

    /**
     * Per-call provider that LoansFactory receives. injectLoanCalculator does not use it and calls
     * provideChronometer on AppInjector directly instead.
     */
    private Provider<Chronometer> chronometerProvider;

    private Provider<AppAnalytics> appAnalyticsProvider;

    /**
     * Wraps the same AppInjector object that appComponent holds. PinCodeInputFactory,
     * BillActionsFactory and FileRepositoryFactory receive it, so they reach the object the inject
     * methods query.
     */
    private Provider<AppInjector> appInjectorProvider;

    private Provider<AppLifecycle> appLifecycleProvider;

    private Provider<AppUpdateManager> appUpdateManagerProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<BalanceInteractor> balanceInteractorProvider;

    /**
     * Memoized. Its factory receives phoneVerifyViewProvider and pinCodeInputProvider, so any
     * get() that factory makes on them returns the same PhoneVerifyView and PinCodeInput that
     * injectPaymentSheet and injectMyLoansActivity hand out.
     */
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

    /**
     * Memoized BillActions that only injectBillWebViewClient reads. Every BillWebViewClient
     * injected through one component therefore receives the same BillActions object.
     */
    private Provider<BillActions> billActionsProvider;

    private Provider<AnalyticsPrefs> analyticsPrefsProvider;

    /**
     * Holds the ErrorHandler that ErrorHandlerFactory builds from the
     * Notifier provider.
     */
    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<CardInteractor> cardInteractorProvider;

    private Provider<CookieCleaner> cookieCleanerProvider;

    private Provider<MainScreenPrefs> mainScreenPrefsProvider;

    private Provider<ImageCropper> imageCropperProvider;

    private Provider<CryptoHelper> cryptoHelperProvider;

    private Provider<FileOpener> fileOpenerProvider;

    /**
     * The AppInjector that every inject method and every per-call provider class below queries. It
     * is assigned once in the constructor before initialize runs, and initialize's
     * networkModuleParam is this same object.
     */
    private final AppInjector appComponent;

    private Provider<DateFormatter> dateFormatterProvider;

    private Provider<ErrorReporter> errorReporterProvider;

    private Provider<DialogManager> dialogManagerProvider;

    /**
     * Memoized FileRepository, built from the ActivityModule and the AppInjector,
     * PermissionChecker and ImageCropper providers. LoansFactory and injectLoanCalculator both use
     * it, so they see one repository.
     */
    private Provider<FileRepository> fileRepositoryProvider;

    private Provider<PinPrefs> pinPrefsProvider;

    private Provider<RequestExecutor> requestExecutorProvider;

    private Provider<SmsCodeSource> smsCodeSourceProvider;

    private Provider<HapticFeedback> hapticFeedbackProvider;

    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    private Provider<RoleInteractor> roleInteractorProvider;

    /**
     * getLocationTracker is the only reader. No factory or inject method in this component
     * receives it.
     */
    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<LoanRepository> loanRepositoryProvider;

    private Provider<Notifier> notifierProvider;

    /**
     * Holds this component so that LoansFactory can reach it. It is assigned in initialize while
     * the constructor is still running.
     */
    private Provider<MyLoansComponent> myLoansComponentProvider;

    private Provider<AppPermissions> appPermissionsProvider;

    private Provider<PermissionChecker> permissionCheckerProvider;

    /**
     * Memoized PinCodeInput. BalanceCheckPresenterFactory receives it, and injectMyLoansActivity
     * reads it for each activity.
     */
    private Provider<PinCodeInput> pinCodeInputProvider;

    private Provider<ServiceNavigator> serviceNavigatorProvider;

    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    private Provider<SmsInteractor> smsInteractorProvider;

    private Provider<FingerprintProvider> fingerprintProviderProvider;

    private Provider<StartupDataStore> startupDataStoreProvider;

    /**
     * Holds a StringProviderProvider and is passed to PhoneVerifyViewFactory, ImageCropperFactory
     * and LoansFactory. The inject methods call provideStringProvider themselves and do not go
     * through it.
     */
    private Provider<StringProvider> stringProviderSource;

    private Provider<PhoneVerifyView> phoneVerifyViewProvider;

    private Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Memoized SystemUiController. It is the first DoubleCheck provider initialize creates,
     * because CryptoHelperFactory and PinCodeInputFactory take it. getSystemUi returns its value
     * and injectMyLoansActivity hands it out.
     */
    private Provider<SystemUiController> systemUiControllerProvider;

    private BillsAdapter injectBillsAdapter(BillsAdapter billsAdapterInstance) {
        // If provideStringProvider returns null, checkNotNull throws NullPointerException with the
        // message shown. The exception reaches the caller of createBillsAdapter before the adapter
        // is returned.
        BillsAdapterMembersInjector.injectResources(billsAdapterInstance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return billsAdapterInstance;
    }

    /**
     * Every field except the last is fetched from AppInjector on each call. Two presenters
     * injected here share an object only if AppInjector returns the same one.
     */
    private TopupPaymentPresenter injectPaymentSheet(TopupPaymentPresenter instance) {
        // Fields are set one statement at a time. If any AppInjector call returns null, the
        // NullPointerException from checkNotNull stops injection: the fields set above stay filled
        // and the later ones are never set.
        FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.provideBillValidator(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.provideMenuModel(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.providePriceFormatter(), "Cannot return null from a non-@Nullable component method"));
        // provideFingerprintProvider is the same method FingerprintProviderProvider calls for
        // BalanceCheckPresenterFactory. Whether the two receive one object is up to AppInjector.
        FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.provideFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
        // This is the memoized PhoneVerifyView, the same instance that balanceCheckPresenterProvider's factory
        // received in initialize.
        FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
        return instance;
    }

    /**
     * Both values are requested from AppInjector per call, so MapViews injected here share a
     * PermissionChecker or Notifier only when AppInjector returns the same object each time.
     */
    private MapView injectMapView2(MapView instance) {
        MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.provideNotifier(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The PresenterInjector fields are set first and the LoansInjector fields after.
     * RequestExecutor, AppPermissions, BalanceInteractor, RoleInteractor and
     * UserProfileService are each set twice through separate AppInjector calls. Whether both
     * calls return one object is decided by AppInjector.
     */
    private MyLoansPresenter injectLoanCalculator(MyLoansPresenter instance) {
        PresenterInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectAppPermissions(instance, Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectBalanceInteractor(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setRequestExecutor(instance, Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setAppPermissions(instance, Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setChronometer(instance, Preconditions.checkNotNull(appComponent.provideChronometer(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setDateFormatter(instance, Preconditions.checkNotNull(appComponent.provideDateFormatter(), "Cannot return null from a non-@Nullable component method"));
        // Memoized ErrorHandler. Each presenter passed to bindPresenter receives the same object
        // that any get() inside LoansFactory's factory returns.
        LoansInjector.setErrorHandler(instance, errorHandlerProvider.get());
        LoansInjector.setLogger(instance, Preconditions.checkNotNull(appComponent.provideErrorReporter(), "Cannot return null from a non-@Nullable component method"));
        // This is the memoized FileRepository, the same instance LoansFactory receives through
        // fileRepositoryProvider.
        LoansInjector.setFileRepository(instance, fileRepositoryProvider.get());
        LoansInjector.setFileHelper(instance, Preconditions.checkNotNull(appComponent.provideFileOpener(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setResources(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        // loanRepository() is also the call LoanRepositorySource makes when LoansFactory asks it
        // for a value.
        LoansInjector.setLoanRepository(instance, Preconditions.checkNotNull(appComponent.loanRepository(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        LoansInjector.setBalanceInteractor(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The ActivityInjector fields are set first and the MainActivityInjector fields after. Values
     * that come from a DoubleCheck provider are shared with every other consumer in this
     * component. The rest are fetched from AppInjector on each call.
     */
    private MyLoansActivity injectMyLoansActivity(MyLoansActivity instance) {
        // If any of these checkNotNull calls throws, the activity keeps only the fields set above
        // the failing line. None of the MyLoansActivityInjector fields at the end are set in that
        // case.
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.provideAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
        // Memoized HomeScreenPresenter, read only here. The first attachView runs the factory that
        // ServiceFactory.create returned, and every later activity receives that same presenter.
        ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
        ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.provideDialogManager(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.provideEventBus(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.provideNotifier(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.provideConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.provideContactsRepository(), "Cannot return null from a non-@Nullable component method"));
        // This is the memoized PinCodeInput, the same one balanceCheckPresenterProvider's factory received.
        ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
        // The PinPrefs value comes from providePinPrefs, the same method
        // PinPrefsProvider calls.
        ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.provideStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
        // This SystemUiController is also passed to setStatusBarController below. Because of DoubleCheck, both
        // fields hold one object.
        ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
        ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        // The UpdateStatus value comes from provideUpdateStatus.
        ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
        // Memoized presenter. Its first get() runs the factory LoansFactory.create returned, which
        // holds myLoansComponentProvider and so can reach this component. bindPresenter works on
        // whatever instance its caller passes and does not go through this provider.
        MyLoansActivityInjector.setPresenter(instance, myLoansPresenterProvider.get());
        MyLoansActivityInjector.setResources(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        MyLoansActivityInjector.setRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        // getSystemUi returns this same object, so callers of that getter and this activity's
        // status-bar field share one controller.
        MyLoansActivityInjector.setStatusBarController(instance, systemUiControllerProvider.get());
        // provideMainScreenPrefs is also what MainScreenPrefsProvider calls on behalf of
        // BillActionsFactory.
        MyLoansActivityInjector.setLoansPrefs(instance, Preconditions.checkNotNull(appComponent.provideMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only two dependencies, both fetched from AppInjector on each call. Nothing is memoized for
     * these view models.
     */
    private ProlongViewModel injectLoanDetails(ProlongViewModel instance) {
        // Balance goes first and resources second. If getBalanceInteractor returns null,
        // checkNotNull throws and the view model gets neither value.
        ProlongViewModelInjector.setBalanceInteractor(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        ProlongViewModelInjector.setResources(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the same two types as injectLoanDetails, in the same order. A repayment dialog and a
     * prolong dialog share a BalanceInteractor only if AppInjector returns one object each time.
     */
    private CreditRepayViewModel injectLoanList(CreditRepayViewModel instance) {
        CreditRepayViewModelInjector.setBalanceInteractor(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        CreditRepayViewModelInjector.setResources(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only string resources are injected here; this view model gets no BalanceInteractor, unlike
     * the other two dialogs.
     */
    private RepaidViewModel injectLoanForm(RepaidViewModel instance) {
        RepaidViewModelInjector.setResources(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Mixes the memoized BillActions with values fetched per call from AppInjector.
     */
    private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
        BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.provideEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        // This is the memoized BillActions built by BillActionsFactory, whose dependencies include
        // balanceCheckPresenterProvider.
        BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
        BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
        // A new DeepLinkParser is created for every client, so no parser is shared between web
        // view clients. The BillActions injected above, by contrast, is shared.
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Every field is fetched from AppInjector on each call. No DoubleCheck provider is involved.
     */
    private WebViewFactory injectWebView(WebViewFactory instance) {
        WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.provideEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.provideSessionManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        // provideCookieCleaner is also what CookieCleanerProvider calls for
        // ServiceNavigatorFactory.
        WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.provideCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Gets an adapter from BillsAdapterFactory.create() and sets its resources. Nothing here
     * caches the result, so each call repeats both steps.
     */
    private BillsAdapter createBillsAdapter() {
        return injectBillsAdapter(BillsAdapterFactory.create());
    }

    private BillsRecyclerView injectBillsRecyclerView11(BillsRecyclerView instance) {
        // Each recycler view gets the adapter from its own createBillsAdapter call. Two views
        // injected here share an adapter only if BillsAdapterFactory.create() returns the same
        // object.
        BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
        return instance;
    }

    /**
     * Private, so within this class Builder.build is the only caller, and build has already
     * checked that both arguments are set.
     */
    private LoansComponentImpl(ActivityModule appModuleParam, AppInjector networkModuleParam) {
        // Assigned before initialize so the field is ready for the inject methods. initialize
        // itself reads the parameter, which is the same object.
        this.appComponent =  networkModuleParam;
        initialize(appModuleParam, networkModuleParam);
    }

    /**
     * Each factory stores the provider references it is handed, so a field must be assigned before
     * any line that passes it on. For example, systemUiControllerProvider must come before
     * cryptoHelperProvider and pinCodeInputProvider. Likewise, phoneVerifyViewProvider must come
     * before balanceCheckPresenterProvider, balanceCheckPresenterProvider before billActionsProvider, and everything LoansFactory
     * uses before myLoansPresenterProvider. Moving a consumer above its producer would hand that factory a
     * null reference.
     */
    private void initialize(final ActivityModule appModuleParam, final AppInjector networkModuleParam) {
        // These three per-call providers hold only the AppInjector, so their relative order does
        // not matter. They must still come before the ServiceFactory line that takes them.
        this.appLifecycleProvider = new AppLifecycleProvider(networkModuleParam);
        this.appUpdateManagerProvider = new AppUpdateManagerProvider(networkModuleParam);
        this.analyticsPrefsProvider = new AnalyticsPrefsProvider(networkModuleParam);
        // DoubleCheck wraps the factory: the first get() builds the SystemUiController, and later
        // calls from any thread return that one instance.
        this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(appModuleParam));
        // Memoized CryptoHelper. Only the HomeScreenPresenter factory on the ServiceFactory line
        // receives it.
        this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(appModuleParam, systemUiControllerProvider));
        this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(networkModuleParam);
        this.startupDataStoreProvider = new StartupDataStoreProvider(networkModuleParam);
        this.userProfileServiceProvider = new UserProfileServiceProvider(networkModuleParam);
        // Of its seven arguments, only cryptoHelperProvider is memoized. The other six go back to
        // AppInjector on every get().
        this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
        // Passed to LocationTrackerFactory and FileRepositoryFactory. injectMapView2 and
        // injectMyLoansActivity call providePermissionChecker directly instead.
        this.permissionCheckerProvider = new PermissionCheckerProvider(networkModuleParam);
        // Backs getLocationTracker, so each call there returns the same LocationTracker.
        this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(appModuleParam, permissionCheckerProvider));
        // Wraps AppInjector itself. Its get() always returns that same object.
        this.appInjectorProvider = InstanceFactory.create(networkModuleParam);
        // HapticFeedback goes only to PinCodeInputFactory, so this line has to stay above that
        // one.
        this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(appModuleParam));
        // Depends on systemUiControllerProvider and hapticFeedbackProvider, both assigned above.
        this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(appModuleParam, appInjectorProvider, systemUiControllerProvider, hapticFeedbackProvider));
        // RequestExecutor is passed to PhoneVerifyViewFactory, ServiceNavigatorFactory and
        // BalanceCheckPresenterFactory, and twice to LoansFactory.
        this.requestExecutorProvider = new RequestExecutorProvider(networkModuleParam);
        this.appAnalyticsProvider = new AppAnalyticsProvider(networkModuleParam);
        this.smsInteractorProvider = new SmsInteractorProvider(networkModuleParam);
        this.stringProviderSource = new StringProviderProvider(networkModuleParam);
        // Memoized SmsCodeSource, built from the ActivityModule alone and taken only by
        // PhoneVerifyViewFactory.
        this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(appModuleParam));
        // RoleInteractor is the last input PhoneVerifyViewFactory needs, so it must precede that
        // line. ServiceNavigatorFactory, BalanceCheckPresenterFactory and LoansFactory use it
        // later.
        this.roleInteractorProvider = new RoleInteractorProvider(networkModuleParam);
        // Depends on seven providers assigned above. The resulting PhoneVerifyView is shared by
        // balanceCheckPresenterProvider and injectPaymentSheet.
        this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(appModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderSource, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
        this.appPermissionsProvider = new AppPermissionsProvider(networkModuleParam);
        this.authRepositoryProvider = new AuthRepositoryProvider(networkModuleParam);
        this.cookieCleanerProvider = new CookieCleanerProvider(networkModuleParam);
        // Memoized ServiceNavigator. BillActionsFactory is its only consumer, which is why
        // billActionsProvider must come after it.
        this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(appModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
        this.dialogManagerProvider = new DialogManagerProvider(networkModuleParam);
        this.balanceInteractorProvider = new BalanceInteractorProvider(networkModuleParam);
        this.cardInteractorProvider = new CardInteractorProvider(networkModuleParam);
        this.pinPrefsProvider = new PinPrefsProvider(networkModuleParam);
        this.fingerprintProviderProvider = new FingerprintProviderProvider(networkModuleParam);
        // Thirteen positional arguments. pinCodeInputProvider and phoneVerifyViewProvider are the
        // memoized ones among them, and both must already be assigned here or the factory would
        // hold null.
        this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(appModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
        // MainScreenPrefs feeds BillActionsFactory in the next statement.
        this.mainScreenPrefsProvider = new MainScreenPrefsProvider(networkModuleParam);
        // Depends on balanceCheckPresenterProvider and serviceNavigatorProvider, so it must follow both.
        this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(appModuleParam, serviceNavigatorProvider, appInjectorProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
        // Hands this component to LoansFactory before the constructor has finished. The provider
        // only stores the reference; it is read on the first myLoansPresenterProvider.get().
        this.myLoansComponentProvider = InstanceFactory.create(this);
        // The inputs that only LoansFactory or its helpers need are built from here down. Nothing
        // above depends on them, so they can follow billActionsProvider.
        this.chronometerProvider = new ChronometerProvider(networkModuleParam);
        this.dateFormatterProvider = new DateFormatterProvider(networkModuleParam);
        // ErrorHandlerFactory is the only consumer of this provider. injectMapView2 and
        // injectMyLoansActivity call provideNotifier directly.
        this.notifierProvider = new NotifierProvider(networkModuleParam);
        // The ErrorHandler depends on the Notifier from notifierProvider on the previous line.
        this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(appModuleParam, notifierProvider));
        // ErrorReporter goes only to LoansFactory. injectLoanCalculator calls provideErrorReporter
        // itself.
        this.errorReporterProvider = new ErrorReporterProvider(networkModuleParam);
        // Memoized ImageCropper, built from the ActivityModule and the string provider. Only
        // FileRepositoryFactory takes it.
        this.imageCropperProvider = DoubleCheck.provider(ImageCropperFactory.create(appModuleParam, stringProviderSource));
        // Depends on imageCropperProvider, which must stay above it.
        this.fileRepositoryProvider = DoubleCheck.provider(FileRepositoryFactory.create(appModuleParam, appInjectorProvider, permissionCheckerProvider, imageCropperProvider));
        // FileOpener and LoanRepository are the last inputs LoansFactory needs. Both are per-call,
        // so each get() asks AppInjector again.
        this.fileOpenerProvider = new FileOpenerProvider(networkModuleParam);
        this.loanRepositoryProvider = new LoanRepositorySource(networkModuleParam);
        // The arguments are positional, and several providers appear twice: request executor,
        // AppPermissions, RoleInteractor, UserProfileService and BalanceInteractor. Swapping
        // two arguments of the same provider type still compiles, so the order must follow
        // LoansFactory.create's parameter list exactly.
        this.myLoansPresenterProvider = DoubleCheck.provider(LoansFactory.create(myLoansComponentProvider, appPermissionsProvider, requestExecutorProvider, balanceInteractorProvider, roleInteractorProvider, userProfileServiceProvider, errorReporterProvider, requestExecutorProvider, chronometerProvider, appPermissionsProvider, dateFormatterProvider, errorHandlerProvider, fileRepositoryProvider, fileOpenerProvider, stringProviderSource, loanRepositoryProvider, roleInteractorProvider, userProfileServiceProvider, balanceInteractorProvider));
    }

    /**
     * Callers must set both appModule and networkModule before build. Each builder call returns a
     * fresh Builder with neither value set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This class and the ones below it cache nothing. Each get() calls AppInjector again and
     * returns whatever that call gives, so AppInjector decides whether the instance is shared.
     */
    private static final class LoanRepositorySource implements Provider<LoanRepository> {

        /**
         * Holds the AppInjector this provider queries. The same pattern repeats in every nested
         * provider class below.
         */
        private final AppInjector appComponent;

        LoanRepositorySource(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LoanRepository get() {
            // checkNotNull turns a null from AppInjector into a NullPointerException at this
            // get(), so no consumer of the provider ever receives null. The same check appears in
            // each get() below.
            return Preconditions.checkNotNull(appComponent.loanRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to BalanceCheckPresenterFactory. injectPaymentSheet calls getCardInteractor on
     * AppInjector directly.
     */
    private static final class CardInteractorProvider implements Provider<CardInteractor> {

        private final AppInjector appComponent;

        CardInteractorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CardInteractor get() {
            return Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only by LoansFactory.
     */
    private static final class ChronometerProvider implements Provider<Chronometer> {

        private final AppInjector appComponent;

        ChronometerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Chronometer get() {
            return Preconditions.checkNotNull(appComponent.provideChronometer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AppLifecycle through provideAppLifecycle.
     */
    private static final class AppLifecycleProvider implements Provider<AppLifecycle> {

        private final AppInjector appComponent;

        AppLifecycleProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * ServiceFactory is the only consumer of this provider, through appLifecycleProvider.
         */
        @Override
        public AppLifecycle get() {
            return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Also read only by ServiceFactory. injectMyLoansActivity calls provideAppUpdateManager
     * directly.
     */
    private static final class AppUpdateManagerProvider implements Provider<AppUpdateManager> {

        private final AppInjector appComponent;

        AppUpdateManagerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUpdateManager get() {
            return Preconditions.checkNotNull(appComponent.provideAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to ServiceNavigatorFactory. No inject method here sets an AuthRepository.
     */
    private static final class AuthRepositoryProvider implements Provider<AuthRepository> {

        private final AppInjector appComponent;

        AuthRepositoryProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AuthRepository get() {
            return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by ServiceNavigatorFactory. injectWebView calls provideCookieCleaner directly.
     */
    private static final class CookieCleanerProvider implements Provider<CookieCleaner> {

        private final AppInjector appComponent;

        CookieCleanerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CookieCleaner get() {
            return Preconditions.checkNotNull(appComponent.provideCookieCleaner(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared input of BalanceCheckPresenterFactory and BillActionsFactory. Each get() from either
     * asks AppInjector again.
     */
    private static final class DialogManagerProvider implements Provider<DialogManager> {

        private final AppInjector appComponent;

        DialogManagerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DialogManager get() {
            return Preconditions.checkNotNull(appComponent.provideDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Consumed by ServiceFactory and BalanceCheckPresenterFactory.
     */
    private static final class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {

        private final AppInjector appComponent;

        AnalyticsPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsPrefs get() {
            return Preconditions.checkNotNull(appComponent.provideAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Consumed only by BillActionsFactory.
     */
    private static final class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {

        private final AppInjector appComponent;

        MainScreenPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainScreenPrefs get() {
            return Preconditions.checkNotNull(appComponent.provideMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Given to ServiceNavigatorFactory and twice to LoansFactory.
     */
    private static final class AppPermissionsProvider implements Provider<AppPermissions> {

        private final AppInjector appComponent;

        AppPermissionsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPermissions get() {
            return Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Handed to more factories than any other provider here: PhoneVerifyView, ServiceNavigator,
     * BalanceCheckPresenter, and LoansFactory in two argument positions.
     */
    private static final class RequestExecutorProvider implements Provider<RequestExecutor> {

        private final AppInjector appComponent;

        RequestExecutorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RequestExecutor get() {
            return Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds both LocationTrackerFactory and FileRepositoryFactory.
     */
    private static final class PermissionCheckerProvider implements Provider<PermissionChecker> {

        private final AppInjector appComponent;

        PermissionCheckerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PermissionChecker get() {
            return Preconditions.checkNotNull(appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * LoansFactory is its only consumer.
     */
    private static final class ErrorReporterProvider implements Provider<ErrorReporter> {

        private final AppInjector appComponent;

        ErrorReporterProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ErrorReporter get() {
            return Preconditions.checkNotNull(appComponent.provideErrorReporter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies PinPrefs through providePinPrefs.
     */
    private static final class PinPrefsProvider implements Provider<PinPrefs> {

        private final AppInjector appComponent;

        PinPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Called when BalanceCheckPresenterFactory asks for PinPrefs. injectMyLoansActivity calls
         * providePinPrefs separately.
         */
        @Override
        public PinPrefs get() {
            return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only ErrorHandlerFactory takes this provider, and its result is memoized in
     * errorHandlerProvider.
     */
    private static final class NotifierProvider implements Provider<Notifier> {

        private final AppInjector appComponent;

        NotifierProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Notifier get() {
            return Preconditions.checkNotNull(appComponent.provideNotifier(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Stored in the field stringProviderSource and passed to PhoneVerifyViewFactory,
     * ImageCropperFactory and LoansFactory.
     */
    private static final class StringProviderProvider implements Provider<StringProvider> {

        private final AppInjector appComponent;

        StringProviderProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * LoansFactory is its only consumer.
     */
    private static final class FileOpenerProvider implements Provider<FileOpener> {

        private final AppInjector appComponent;

        FileOpenerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FileOpener get() {
            return Preconditions.checkNotNull(appComponent.provideFileOpener(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * LoansFactory is its only consumer; injectLoanCalculator calls provideDateFormatter directly.
     */
    private static final class DateFormatterProvider implements Provider<DateFormatter> {

        private final AppInjector appComponent;

        DateFormatterProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DateFormatter get() {
            return Preconditions.checkNotNull(appComponent.provideDateFormatter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by PhoneVerifyViewFactory, ServiceNavigatorFactory, BalanceCheckPresenterFactory and
     * LoansFactory. LoansFactory takes it twice.
     */
    private static final class RoleInteractorProvider implements Provider<RoleInteractor> {

        private final AppInjector appComponent;

        RoleInteractorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RoleInteractor get() {
            return Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed to PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
     */
    private static final class AppAnalyticsProvider implements Provider<AppAnalytics> {

        private final AppInjector appComponent;

        AppAnalyticsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppAnalytics get() {
            return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies StartupDataStore through provideStartupDataStore.
     */
    private static final class StartupDataStoreProvider implements Provider<StartupDataStore> {

        private final AppInjector appComponent;

        StartupDataStoreProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Read only by ServiceFactory for the HomeScreenPresenter.
         */
        @Override
        public StartupDataStore get() {
            return Preconditions.checkNotNull(appComponent.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to BalanceCheckPresenterFactory.
     */
    private static final class FingerprintProviderProvider implements Provider<FingerprintProvider> {

        private final AppInjector appComponent;

        FingerprintProviderProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FingerprintProvider get() {
            return Preconditions.checkNotNull(appComponent.provideFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to PhoneVerifyViewFactory.
     */
    private static final class SmsInteractorProvider implements Provider<SmsInteractor> {

        private final AppInjector appComponent;

        SmsInteractorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SmsInteractor get() {
            return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to ServiceFactory. injectPaymentSheet calls getServerConfigRepository directly.
     */
    private static final class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {

        private final AppInjector appComponent;

        ServerConfigRepositoryProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServerConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed to ServiceFactory, PhoneVerifyViewFactory, BalanceCheckPresenterFactory, and twice to
     * LoansFactory.
     */
    private static final class UserProfileServiceProvider implements Provider<UserProfileService> {

        private final AppInjector appComponent;

        UserProfileServiceProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserProfileService get() {
            return Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed to BalanceCheckPresenterFactory and twice to LoansFactory.
     */
    private static final class BalanceInteractorProvider implements Provider<BalanceInteractor> {

        private final AppInjector appComponent;

        BalanceInteractorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BalanceInteractor get() {
            return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    @Override
    public void attachView(MyLoansActivity activity) {
        // Calling this again on the same activity sets every field again: memoized values stay the
        // same objects, while the rest are fetched from AppInjector anew.
        injectMyLoansActivity(activity);
    }

    /**
     * Fills the fields of a presenter the caller supplies. The shared presenter in
     * myLoansPresenterProvider is created separately by LoansFactory.
     */
    @Override
    public void bindPresenter(MyLoansPresenter presenter) {
        injectLoanCalculator(presenter);
    }

    @Override
    public void showProlongDialog(ProlongViewModel bottomSheet) {
        // Each prolong sheet is filled independently. A second call on the same sheet just sets
        // its two fields again.
        injectLoanDetails(bottomSheet);
    }

    @Override
    public void showRepaymentDialog(CreditRepayViewModel dialog) {
        // Each repayment dialog gets its own AppInjector lookups. Nothing here is memoized.
        injectLoanList(dialog);
    }

    @Override
    public void showRepaySuccessDialog(RepaidViewModel dialog) {
        // Only the string resources are set on the success dialog.
        injectLoanForm(dialog);
    }

    @Override
    public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView11) {
        injectBillsRecyclerView11(billsRecyclerView11);
    }

    @Override
    public void injectMapView(MapView mapView) {
        injectMapView2(mapView);
    }

    @Override
    public void injectPaymentCallback(TopupPaymentPresenter presenter) {
        // The presenter passed in gets the memoized PhoneVerifyView plus values fetched from
        // AppInjector on this call.
        injectPaymentSheet(presenter);
    }

    @Override
    public void injectCustomWebView(WebViewFactory webViewFactory) {
        injectWebView(webViewFactory);
    }

    @Override
    public void injectServices(BillWebViewClient servicesView2) {
        // The first call in a component is what first reads billActionsProvider, and therefore
        // what triggers creation of the shared BillActions.
        injectBillWebViewClient(servicesView2);
    }

    @Override
    public LocationTracker getLocationTracker() {
        // DoubleCheck makes the first call build the tracker from the ActivityModule and
        // permissionCheckerProvider. Concurrent first calls still produce one instance.
        return locationTrackerProvider.get();
    }

    @Override
    public SystemUiController getSystemUi() {
        // Returns the instance that attachView also hands to activities. Whichever of the two runs
        // first triggers its creation.
        return systemUiControllerProvider.get();
    }

    /**
     * Collects the two required inputs. A setter may be called again before build to replace its
     * value.
     */
    public static final class Builder {
        private AppInjector networkModule;

        private ActivityModule appModule;

        public Builder appModule(ActivityModule appModule) {
            // checkNotNull rejects null at once with NullPointerException, so the mistake surfaces
            // at this call rather than at build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(AppInjector networkModule) {
            // A null AppInjector is rejected here in the same way, before build ever sees it.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Each build creates a new component with its own memoized objects. The Builder keeps its
         * values, so two build calls yield two independent components from the same inputs.
         */
        public MyLoansComponent build() {
            // Throws IllegalStateException naming ActivityModule if appModule was never set. For
            // example, builder().networkModule(x).build() fails here before AppInjector is
            // checked.
            Preconditions.checkBuilderRequirement(this.appModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.networkModule, AppInjector.class);
            // Both values are known to be non-null at this point. The constructor stores the
            // AppInjector and then runs initialize with both.
            return new LoansComponentImpl(this.appModule, this.networkModule);
        }

        /**
         * Private, so instances come only from LoansComponentImpl.builder().
         */
        private Builder() {

        }
    }
}
