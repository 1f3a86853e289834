/*
 * Builds the object graph for the insurance web-payment screen and injects it into that screen's
 * activity, views, web clients and presenter. Builder collects an ActivityModule, a
 * ResultHandlerProvider and a parent AppInjector, and build() hands them to the constructor, whose
 * initialize step links providers together. Each screen-level factory is wrapped in a DoubleCheck,
 * so it runs on the first get() and its object is kept for this component's lifetime. The attach
 * and inject methods then fill fields, taking parent services straight from AppInjector and
 * screen-level objects from those cached providers. The static adapter classes at the end turn
 * single AppInjector getters into Provider objects that the factories can call later.
 */
package kz.velreno.ui.module.insurance.insurancepayment.webpayment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.permission.AppPermissions;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.InsuranceRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.bills.dialog.BillActions;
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
 * Implements InsurancePaymentComponent from an ActivityModule, a ResultHandlerProvider and a
 * parent AppInjector. Objects behind DoubleCheck providers are created once and live as long as
 * this component. Everything else is fetched from AppInjector on each request, so its lifetime
 * is whatever AppInjector gives.
 */
public final class DaggerWebPaymentComponent implements InsurancePaymentComponent {
  /**
   * Adapter over AppInjector.provideAppLifecycle(); ServiceFactory is its one reader, so it is
   * asked only when the HomeScreenPresenter is first built.
   */
  private Provider<AppLifecycle> appLifecycleProvider;

  /**
   * Read only by ServiceFactory, alongside appLifecycleProvider.
   */
  private Provider<AppUpdateManager> appUpdateManagerProvider;

  /**
   * Shared by ServiceFactory and BalanceCheckPresenterFactory; each of those two cached objects
   * reaches appComponent through this same adapter.
   */
  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Cached HomeScreenPresenter, read only by injectPaymentActivity.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  /**
   * Cached CryptoHelper whose single consumer is ServiceFactory, when the HomeScreenPresenter is
   * built.
   */
  private Provider<CryptoHelper> cryptoHelperProvider;

  /**
   * Adapter used only inside LocationTrackerFactory. The activity and the map view fetch
   * PermissionChecker straight from appComponent, so they hold the same object only if AppInjector
   * returns one shared instance.
   */
  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Exposes the parent AppInjector itself as a Provider, for the two factories that take the whole
   * parent: PinCodeInputFactory and BillActionsFactory.
   */
  private Provider<AppInjector> appComponentProvider;

  /**
   * Cached HapticFeedback, read only by PinCodeInputFactory.
   */
  private Provider<HapticFeedback> hapticFeedbackProvider;

  /**
   * Cached PinCodeInput, shared between the activity and BalanceCheckPresenter.
   */
  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  /**
   * Cached SmsCodeSource, consumed only by PhoneVerifyViewFactory.
   */
  private Provider<SmsCodeSource> smsCodeSourceProvider;

  /**
   * Adapter read by three cached factories: PhoneVerifyView, ServiceNavigator and
   * BalanceCheckPresenter.
   */
  private Provider<RoleInteractor> roleInteractorProvider;

  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  private Provider<AppPermissions> appPermissionsProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<CookieCleaner> cookieCleanerProvider;

  /**
   * Cached ServiceNavigator; BillActionsFactory is its single reader.
   */
  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  private Provider<EnvironmentManager> environmentManagerProvider;

  /**
   * Cached handler built from the ResultHandlerProvider given to the Builder; read only by
   * InsurancePaymentHandlerFactory.
   */
  private Provider<PaymentResultHandler> paymentResultHandlerProvider;

  /**
   * Holds this component so that InsurancePaymentHandlerFactory can receive it as a Provider.
   */
  private Provider<InsurancePaymentComponent> componentProvider;

  /**
   * Cached view model; both the activity and the web client's factory take it from here, so they
   * share one instance.
   */
  private Provider<InsurancePaymentViewModel> insurancePaymentViewModelProvider;

  /**
   * Cached web client, requested only by injectPaymentActivity.
   */
  private Provider<InsurancePaymentWebClient> webClientProvider;

  /**
   * Kept for the inject methods, which call its getters directly on every injection instead of
   * going through the adapter providers.
   */
  private final AppInjector appComponent;

  /**
   * Private: only Builder.build() calls it, after checking that all three inputs were set, so none
   * of the parameters is null here.
   */
  private DaggerWebPaymentComponent(ActivityModule activityModuleParam,
      ResultHandlerProvider resultHandlerProviderParam, AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    // initialize reads the parameter, not the field, so swapping these two lines would not change
    // what it wires.
    initialize(activityModuleParam, resultHandlerProviderParam, appComponentParam);
  }

  /**
   * Each call returns an independent Builder. Two components built from the same inputs still keep
   * separate cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers; every screen-level object is created later, on its first get(). Each
   * create call receives the current value of the fields it names, so a provider must be assigned
   * before any line that passes it. DoubleCheck locks on its first get(), so concurrent first
   * requests still yield one cached object.
   */
  private void initialize(final ActivityModule activityModuleParam,
      final ResultHandlerProvider resultHandlerProviderParam, final AppInjector appComponentParam) {
    // These adapters keep the parameter itself, the same object the constructor stored in
    // appComponent, and each of their get() calls asks it again.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // DoubleCheck keeps the first SystemUiController built for this component. The same object
    // reaches cryptoHelperProvider, pinCodeInputProvider, the activity and getSystemUi(). Only a
    // new component yields a fresh one.
    this.systemUiControllerProvider =
        DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    // Cached CryptoHelper built with the cached SystemUiController provider, so it sees the same
    // controller as the activity.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // The first get() here pulls from seven providers. The plain adapters call appComponent each
    // time. cryptoHelperProvider supplies its own cached CryptoHelper and builds the cached
    // SystemUiController first if it does not exist yet.
    this.homeScreenPresenterProvider =
        DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    // Its one reader is LocationTrackerFactory on the next line.
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Cached tracker, reached only through getLocationTracker().
    this.locationTrackerProvider =
        DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
    // Returns the same AppInjector on every get(). Dagger's InstanceFactory.create rejects null,
    // and the Builder has already refused a null parent.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    // Cached HapticFeedback, passed only to PinCodeInputFactory below.
    this.hapticFeedbackProvider =
        DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    // PinCodeInput receives the parent AppInjector plus the cached SystemUiController and
    // HapticFeedback, so it holds the same controller the activity receives. injectPaymentActivity
    // and balanceCheckPresenterProvider both request it, and whichever comes first builds it.
    this.pinCodeInputProvider =
        DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    // These four adapters, together with smsCodeSourceProvider and roleInteractorProvider, feed
    // PhoneVerifyViewFactory; requestExecutorProvider and appAnalyticsProvider also feed other
    // cached factories.
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    // Cached per component and read only by PhoneVerifyViewFactory.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    // Goes to PhoneVerifyViewFactory, ServiceNavigatorFactory and BalanceCheckPresenterFactory.
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // The one PhoneVerifyView made here is shared by balanceCheckPresenterProvider and
    // injectPaymentFragment for the life of the component.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    // These three adapters are read only by ServiceNavigatorFactory.
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // Cached ServiceNavigator; BillActionsFactory is its one consumer.
    this.serviceNavigatorProvider =
        DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // dialogManagerProvider goes to both BalanceCheckPresenterFactory and BillActionsFactory; the
    // next four adapters go only to BalanceCheckPresenterFactory.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // Cached presenter that takes the cached PinCodeInput and PhoneVerifyView, so it shares them
    // with the activity and with TopupPaymentPresenter respectively. Building it first builds
    // whichever of those two does not exist yet.
    this.balanceCheckPresenterProvider =
        DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    // Read only by BillActionsFactory.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // BillActions is only requested in injectServicesWidget. Until a BillWebViewClient is
    // injected, this chain stays unbuilt, including serviceNavigatorProvider,
    // balanceCheckPresenterProvider and the cached objects those need.
    this.billActionsProvider =
        DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Wraps this component while its constructor is still running.
    // insurancePaymentViewModelProvider is the only reader, and its DoubleCheck defers
    // InsurancePaymentHandlerFactory until the first get(). That get() can only happen after
    // construction has finished and every field here is assigned.
    this.componentProvider = InstanceFactory.create(this);
    // Cached result handler derived from the ResultHandlerProvider given to the Builder;
    // InsurancePaymentHandlerFactory is its one reader.
    this.paymentResultHandlerProvider =
        DoubleCheck.provider(WebPaymentModuleFactory.create(resultHandlerProviderParam));
    // Cached view model built from this component and the result handler; injectPaymentActivity
    // and webClientProvider both read it.
    this.insurancePaymentViewModelProvider =
        DoubleCheck.provider(InsurancePaymentHandlerFactory.create(componentProvider, paymentResultHandlerProvider));
    // Read only by InsurancePaymentWebClientFactory.
    this.environmentManagerProvider = new EnvironmentManagerProvider(appComponentParam);
    // environmentManagerProvider is assigned on the previous line because the factory must
    // receive the non-null field.
    this.webClientProvider =
        DoubleCheck.provider(InsurancePaymentWebClientFactory.create(insurancePaymentViewModelProvider, environmentManagerProvider));
  }

  /**
   * Every value read from appComponent is checked for null as it is read. A misconfigured
   * AppInjector therefore surfaces as a NullPointerException with this message during injection,
   * not when the component is built. Values from this component's own DoubleCheck providers are
   * not rechecked here. The shared ActivityInjector fields are set first, then the three
   * InsurancePaymentActivityInjector fields.
   */
  private InsurancePaymentActivity injectPaymentActivity(InsurancePaymentActivity instance) {
    // None of these lookups depends on an earlier one, so reordering them changes only which
    // missing dependency is reported first.
    AppAnalytics appAnalytics = appComponent.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAnalytics(instance, appAnalytics);

    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectApi(instance, requestExecutor);

    // Fetched directly, so this equals the AppLifecycle inside the cached HomeScreenPresenter only
    // if AppInjector returns the same object each time.
    AppLifecycle appLifecycle = appComponent.provideAppLifecycle();
    Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppLifecycle(instance, appLifecycle);

    StartupPresenter startupPresenter = appComponent.getStartupPresenter();
    Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppInitData(instance, startupPresenter);

    AppUpdateManager appUpdateManager = appComponent.getAppUpdateManager();
    Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppUpdater(instance, appUpdateManager);

    // The first activity injection builds the HomeScreenPresenter, and with it the CryptoHelper
    // and SystemUiController. Later activities injected by this component receive the same
    // presenter.
    HomeScreenPresenter presenter = homeScreenPresenterProvider.get();
    ActivityInjector.injectAppLaunchHandler(instance, presenter);

    ChatController chatController = appComponent.getChatController();
    Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatConnectionManager(instance, chatController);

    ChatStartupInteractor chatStartupInteractor = appComponent.getChatStartupInteractor();
    Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatInitializer(instance, chatStartupInteractor);

    // A direct lookup; BalanceCheckPresenter and BillActions get theirs through
    // dialogManagerProvider instead.
    DialogManager dialogManager = appComponent.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectDialogManager(instance, dialogManager);

    EventBus eventBus = appComponent.getEventBus();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectEventBus(instance, eventBus);

    LogoutObserver logoutObserver = appComponent.getLogoutObserver();
    Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectLogoutInteractor(instance, logoutObserver);

    Notifier notifier = appComponent.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectMessageDisplayer(instance, notifier);

    ConnectivityChecker connectivityChecker = appComponent.getConnectivityChecker();
    Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectNetworkStatus(instance, connectivityChecker);

    // A separate lookup from the one LocationTrackerFactory makes through
    // permissionCheckerProvider.
    PermissionChecker permissionChecker = appComponent.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPermissions(instance, permissionChecker);

    ContactsRepository contactsRepository = appComponent.getContactsRepository();
    Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPhoneBookContactsProvider(instance, contactsRepository);

    // The same cached PinCodeInput that balanceCheckPresenterProvider depends on.
    PinCodeInput pinCodeInput = pinCodeInputProvider.get();
    ActivityInjector.injectPinCodeInput(instance, pinCodeInput);

    // Direct lookup; BalanceCheckPresenter gets PinPrefs through pinPrefsProvider.
    PinPrefs pinPrefs = appComponent.providePinPrefs();
    Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPinCodePrefs(instance, pinPrefs);

    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRes(instance, stringProvider);

    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRoleInteractor(instance, roleInteractor);

    StartupMessageController startupMessageController = appComponent.getStartupMessageController();
    Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectStartupMessageHandler(instance, startupMessageController);

    // The same instance getSystemUi() returns.
    SystemUiController systemUiController = systemUiControllerProvider.get();
    ActivityInjector.injectSystemUi(instance, systemUiController);

    UserProfileService userProfileService = appComponent.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUserInteractor(instance, userProfileService);

    UpdateStatus updateStatus = appComponent.provideUpdateStatus();
    Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUpdateChecker(instance, updateStatus);

    // The first of the three InsurancePaymentActivityInjector fields, and the one place this
    // component requests an InsuranceRepository.
    InsuranceRepository insuranceRepository = appComponent.getInsuranceRepository();
    Preconditions.checkNotNull(insuranceRepository, "Cannot return null from a non-@Nullable component method");
    InsurancePaymentActivityInjector.injectInsuranceInteractor(instance, insuranceRepository);

    // Cached; the first call builds the view model from this component and the cached result
    // handler.
    InsurancePaymentViewModel insurancePaymentViewModel = insurancePaymentViewModelProvider.get();
    InsurancePaymentActivityInjector.injectViewModel(instance, insurancePaymentViewModel);

    // Building the web client reads the cached view model, so the client wraps the same instance
    // injected just above. Swapping the two requests would not change that.
    InsurancePaymentWebClient insurancePaymentWebClient = webClientProvider.get();
    InsurancePaymentActivityInjector.injectWebViewClient(instance, insurancePaymentWebClient);

    // attachActivity ignores this return value.
    return instance;
  }

  /**
   * Each call makes two fresh AppInjector lookups; no cached object of this component reaches a
   * MapView.
   */
  private MapView fillMapView(MapView instance) {
    PermissionChecker permissionChecker = appComponent.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectPermissions(instance, permissionChecker);

    Notifier notifier = appComponent.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectMessageDisplayer(instance, notifier);

    return instance;
  }

  /**
   * Nothing is cached here: every BillsRecyclerView injection makes another
   * BillsAdapterFactory.create() call and injects its result.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter billsAdapter = BillsAdapterFactory.create();
    injectBillsWidget(billsAdapter);
    return billsAdapter;
  }

  /**
   * The adapter's single dependency is a StringProvider, fetched and null-checked on each call.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    BillsAdapterMembersInjector.injectResources(instance, stringProvider);

    return instance;
  }

  /**
   * Mixes direct AppInjector lookups with the cached BillActions, so every client injected by this
   * component holds one shared BillActions. Whether the other values are shared depends on
   * AppInjector.
   */
  private BillWebViewClient injectServicesWidget(BillWebViewClient instance) {
    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);

    // A direct lookup, separate from environmentManagerProvider, which only the insurance web
    // client uses.
    EnvironmentManager environmentManager = appComponent.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);

    // The first BillActions request in the life of the component builds the whole BillActionsFactory
    // chain. Later ones reuse it.
    BillActions billActions = billActionsProvider.get();
    BillWebViewClientMembersInjector.injectBillActions(instance, billActions);

    BillInteractor billInteractor = appComponent.getBillInteractor();
    Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);

    // Constructed here rather than taken from a provider, so each injected client receives its own
    // DeepLinkParser.
    DeepLinkParser deepLinkParser = new DeepLinkParser();
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, deepLinkParser);

    // Direct lookup; the BillActions chain reached its RoleInteractor through
    // roleInteractorProvider.
    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);

    return instance;
  }

  /**
   * The adapter is built and injected before it is set, so the view never holds an adapter that
   * still lacks its StringProvider.
   */
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsAdapter billsAdapter = createBillsWidget();
    BillsRecyclerViewMembersInjector.injectAdapter(instance, billsAdapter);

    return instance;
  }

  /**
   * All six values come straight from appComponent; like fillMapView, this touches none of the
   * component's cached objects.
   */
  private WebViewFactory injectWebView(WebViewFactory instance) {
    EnvironmentManager environmentManager = appComponent.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectConfigProvider(instance, environmentManager);

    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectStringProvider(instance, stringProvider);

    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectRoleRepository(instance, roleInteractor);

    SessionManager sessionManager = appComponent.getSessionManager();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectSessionManager(instance, sessionManager);

    UserProfileService userProfileService = appComponent.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectUserRepository(instance, userProfileService);

    // The same getter that cookieCleanerProvider calls for ServiceNavigatorFactory.
    CookieCleaner cookieCleaner = appComponent.getCookieCleaner();
    Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);

    return instance;
  }

  /**
   * All values except the last are fetched from appComponent again on every call. Only the
   * PhoneVerifyView is shared, through phoneVerifyViewProvider, with balanceCheckPresenterProvider.
   */
  private TopupPaymentPresenter injectPaymentFragment(TopupPaymentPresenter instance) {
    AppAnalytics appAnalytics = appComponent.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectAnalytics(instance, appAnalytics);

    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectApi(instance, requestExecutor);

    BalanceInteractor balanceInteractor = appComponent.getBalanceInteractor();
    Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectBalanceManager(instance, balanceInteractor);

    CardInteractor cardInteractor = appComponent.getCardInteractor();
    Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectCardInteractor(instance, cardInteractor);

    ServerConfigRepository serverConfigRepository = appComponent.getServerConfigRepository();
    Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectConfigInteractor(instance, serverConfigRepository);

    BillValidator billValidator = appComponent.getBillValidator();
    Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectDialogFactory(instance, billValidator);

    MenuModel menuModel = appComponent.getMenuModel();
    Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectEnvironment(instance, menuModel);

    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectResources(instance, stringProvider);

    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectRoleInteractor(instance, roleInteractor);

    UserProfileService userProfileService = appComponent.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectUserInteractor(instance, userProfileService);

    TopupWithdrawalRepository topupWithdrawalRepository = appComponent.getTopupWithdrawalRepository();
    Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectTopupWithdrawalInteractor(instance, topupWithdrawalRepository);

    PriceFormatter priceFormatter = appComponent.getPriceFormatter();
    Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectStringMaker(instance, priceFormatter);

    FingerprintProvider fingerprintProvider = appComponent.getFingerprintProvider();
    Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectFingerprintProvider(instance, fingerprintProvider);

    // The first call here builds PhoneVerifyView, with its cached SmsCodeSource, unless
    // balanceCheckPresenterProvider already built it.
    PhoneVerifyView phoneVerifyView = phoneVerifyViewProvider.get();
    FieldInjector.injectSmsInput(instance, phoneVerifyView);

    // injectPaymentCallback discards this return value.
    return instance;
  }

  // The view model has no members to inject.
  @Override
  public void attachViewModel(InsurancePaymentViewModel viewModel) {
  }

  /**
   * The first call in a component's life builds the HomeScreenPresenter, CryptoHelper,
   * SystemUiController, HapticFeedback, PinCodeInput, view model and web client; later calls reuse
   * them all.
   */
  @Override
  public void attachActivity(InsurancePaymentActivity activity) {
    injectPaymentActivity(activity);
  }

  /**
   * Delegates; the returned MapView is dropped.
   */
  @Override
  public void injectMapView(MapView view) {
    fillMapView(view);
  }

  /**
   * Each call adds another BillsAdapter request through createBillsWidget.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    injectBillsRecyclerViewMembers(view);
  }

  /**
   * The first call builds the BillActions chain described in injectServicesWidget.
   */
  @Override
  public void injectServices(BillWebViewClient client) {
    injectServicesWidget(client);
  }

  /**
   * Delegates to injectWebView, which uses only direct AppInjector lookups.
   */
  @Override
  public void injectCustomWebView(WebViewFactory factory) {
    injectWebView(factory);
  }

  /**
   * The first call may build PhoneVerifyView; later calls reuse it.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter presenter) {
    injectPaymentFragment(presenter);
  }

  /**
   * Calling this before any activity is attached builds the controller here, and later injections
   * reuse that same object.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * The first call builds the LocationTracker through LocationTrackerFactory, asking appComponent
   * for a PermissionChecker at that point. Later calls return the same tracker.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Setters reject null at once with a NullPointerException, and build() rejects any input never
   * set with an IllegalStateException. A setter called twice keeps the last value, and one Builder
   * can build several components that share the inputs but not their cached objects.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ResultHandlerProvider resultHandlerProvider;

    private AppInjector appComponent;

    private Builder() {
    }

    /**
     * Returns this so calls chain, as in
     * builder().activityModule(m).resultHandlerProvider(r).appComponent(a).build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * The module is read later by WebPaymentModuleFactory when the result handler is first
     * requested.
     */
    public Builder resultHandlerProvider(ResultHandlerProvider resultHandlerProvider) {
      this.resultHandlerProvider = Preconditions.checkNotNull(resultHandlerProvider);
      return this;
    }

    /**
     * This parent supplies every value that is not built by this component's own factories.
     */
    public Builder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public InsurancePaymentComponent build() {
      // Checks run in the order of the three inputs, so when several are missing the exception
      // names the first one.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Example: builder().activityModule(m).appComponent(a).build() passes the check above and
      // throws IllegalStateException here, saying ResultHandlerProvider must be set.
      Preconditions.checkBuilderRequirement(resultHandlerProvider, ResultHandlerProvider.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      // Returned as the interface type, so callers see only the InsurancePaymentComponent methods.
      return new DaggerWebPaymentComponent(activityModule, resultHandlerProvider, appComponent);
    }
  }

  /**
   * Each get() asks appComponent again, and nothing is cached here. Whether repeated calls give
   * the same object depends on AppInjector. A null result is rejected with a
   * NullPointerException carrying this message.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    /**
     * Being a static nested class, it keeps only the parent reference and no reference to the
     * enclosing component.
     */
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      AppLifecycle instance = appComponent.provideAppLifecycle();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern as AppLifecycleProvider; reached only through ServiceFactory.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    AppUpdateManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      AppUpdateManager instance = appComponent.getAppUpdateManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; ServiceFactory and BalanceCheckPresenterFactory read it.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector appComponent;

    AnalyticsPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      AnalyticsPrefs instance = appComponent.getAnalyticsPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; only ServiceFactory reads it, while injectPaymentFragment calls the same getter
   * directly.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector appComponent;

    ServerConfigRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigRepository get() {
      ServerConfigRepository instance = appComponent.getServerConfigRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by ServiceFactory.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      // Calls provideStartupDataStore(), not a get-prefixed getter; renaming either side must keep
      // the two in step.
      StartupDataStore instance = appComponent.provideStartupDataStore();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read by ServiceFactory, PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector appComponent;

    UserProfileServiceProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserProfileService get() {
      UserProfileService instance = appComponent.getUserProfileService();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; its single reader is LocationTrackerFactory.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector appComponent;

    PermissionCheckerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      PermissionChecker instance = appComponent.getPermissionChecker();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read by PhoneVerifyViewFactory, ServiceNavigatorFactory and
   * BalanceCheckPresenterFactory.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector appComponent;

    RequestExecutorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      RequestExecutor instance = appComponent.getRequestExecutor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read by PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector appComponent;

    AppAnalyticsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics instance = appComponent.getAppAnalytics();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by PhoneVerifyViewFactory.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector appComponent;

    SmsInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      SmsInteractor instance = appComponent.getSmsInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by PhoneVerifyViewFactory, while the inject methods call
   * getStringProvider() directly.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector appComponent;

    StringProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      StringProvider instance = appComponent.getStringProvider();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read by three cached factories, each of which reaches appComponent through it.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    RoleInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      RoleInteractor instance = appComponent.getRoleInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; its only reader is ServiceNavigatorFactory.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector appComponent;

    AppPermissionsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPermissions get() {
      AppPermissions instance = appComponent.getAppPermissions();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by ServiceNavigatorFactory.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector appComponent;

    AuthRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      AuthRepository instance = appComponent.getAuthRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by ServiceNavigatorFactory.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector appComponent;

    CookieCleanerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CookieCleaner get() {
      CookieCleaner instance = appComponent.getCookieCleaner();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read by BalanceCheckPresenterFactory and BillActionsFactory.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector appComponent;

    DialogManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager get() {
      DialogManager instance = appComponent.getDialogManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by BalanceCheckPresenterFactory.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    BalanceInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      BalanceInteractor instance = appComponent.getBalanceInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by BalanceCheckPresenterFactory.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    CardInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      CardInteractor instance = appComponent.getCardInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by BalanceCheckPresenterFactory.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      // Calls providePinPrefs(), the same getter injectPaymentActivity uses directly.
      PinPrefs instance = appComponent.providePinPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by BalanceCheckPresenterFactory.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    FingerprintProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      FingerprintProvider instance = appComponent.getFingerprintProvider();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by BillActionsFactory.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    MainScreenPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      MainScreenPrefs instance = appComponent.getMainScreenPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Same pattern; read only by InsurancePaymentWebClientFactory.
   */
  private static class EnvironmentManagerProvider implements Provider<EnvironmentManager> {
    private final AppInjector appComponent;

    EnvironmentManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EnvironmentManager get() {
      EnvironmentManager instance = appComponent.getEnvironmentManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
