/*
 * Assembles the object graph for the card registration screen and fills the fields of its
 * activity, payment fragment, web views, map view and bills list. The constructor runs initialize
 * once, and initialize assigns every provider field in dependency order. Some of those providers
 * ask the parent AppInjector again on each get(). Others are DoubleCheck wrappers around factories
 * that take the ActivityModule. Each public CardRegistrationPresenter method hands its argument to
 * a private inject routine. That routine writes values into the object through static injector
 * helpers, reading parent values straight from component getters and screen-level values from the
 * cached providers. Builder collects the two modules and the parent and refuses to build until all
 * three are present.
 */
package kz.velreno.ui.module.cards.registration;

import dagger.internal.DoubleCheck;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.permission.AppPermissions;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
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
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.events.EventBus;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.snackbar.Notifier;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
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
 * Dagger component for the card registration screen. It builds its own graph from an
 * ActivityModule, a CardRegistrationModule and the parent AppInjector, and it is itself the
 * CardRegistrationPresenter handed to callers. Bindings wrapped in DoubleCheck are created at most
 * once per component instance. Building a second component gives a second, separate set of those
 * objects.
 */
public final class DaggerCardRegistrationComponent implements CardRegistrationPresenter {
  /**
   * Parent graph. The inject routines call its getters directly on every injection instead of
   * going through the plain provider fields, so each injection reads whatever the parent returns
   * at that moment.
   */
  private final AppInjector component;

  /**
   * Unlike the injection routines, which call component.getDialogManager() directly, this provider
   * is only handed to the BalanceCheckPresenter and BillActions factories.
   */
  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  /**
   * Scoped by DoubleCheck, so the BillActions factory and every later consumer share one
   * BalanceCheckPresenter per component.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  /**
   * Read by injectBillWebViewClient. Every BillWebViewClient injected by one component receives
   * the same BillActions instance.
   */
  private Provider<BillActions> billActionsProvider;

  /**
   * Holds an InstanceFactory around this component. It is assigned inside the argument expression
   * of the view model factory call in initialize rather than on a line of its own.
   */
  private Provider<CardRegistrationPresenter> cardRegistrationPresenterProvider;

  /**
   * The activity and the web view client factory both draw from this one scoped provider.
   */
  private Provider<CardRegistrationViewModel> cardRegistrationViewModelProvider;

  /**
   * Built from CardRegistrationModule, the only use of that module in the graph.
   */
  private Provider<CardRegistrationCallback> cardRegistrationCallbackProvider;

  private Provider<CardRegistrationWebViewClient> cardRegistrationWebViewClientProvider;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the parent itself as a Provider, for factories that take the whole AppInjector instead
   * of single bindings.
   */
  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  private Provider<AppPermissions> appPermissionsProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<CookieCleaner> cookieCleanerProvider;

  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private DaggerCardRegistrationComponent(ActivityModule activityModuleParam,
      CardRegistrationModule cardRegistrationModuleParam, AppInjector appComponentParam) {
    // Stored before initialize runs. initialize itself reads the parent from its parameter, but
    // every inject routine depends on this field.
    this.component = appComponentParam;
    initialize(activityModuleParam, cardRegistrationModuleParam, appComponentParam);
  }

  /**
   * Each call returns a new Builder with no modules set. build() then fails until all three
   * setters have been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. Each factory receives provider objects, not values, so a
   * provider passed as an argument must already be assigned or the factory captures null. The
   * statements are ordered so every dependency appears above its first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final CardRegistrationModule cardRegistrationModuleParam,
      final AppInjector appComponentParam) {
    // Plain providers like this one cache nothing. Each get() asks AppInjector again, so any
    // caching is up to the parent.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // Scoped: the same SystemUiController is passed to CryptoHelper and PinCodeInput, injected
    // into the activity, and returned by getSystemUi.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    // Depends on systemUiControllerProvider, so it has to stay below that assignment.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // DoubleCheck defers ServiceFactory until the first get(), which happens in
    // injectCardRegistrationActivity. At that point each of the seven providers is asked for its
    // value, and cryptoHelperProvider in turn builds the scoped SystemUiController if it does not
    // exist yet.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    // Assigned directly before locationTrackerProvider because that factory is the only one here
    // that captures it.
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
    // InstanceFactory returns the same parent object on every get(). The builder has already
    // rejected a null parent.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    // Uses systemUiControllerProvider and hapticFeedbackProvider, which are built above. The activity and the
    // content presenter share this scoped instance.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    // Scoped, so phoneVerifyViewProvider below captures a single SmsCodeSource for this component.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // Reuses userProfileServiceProvider from the HomeScreenPresenter setup above. The resulting
    // PhoneVerifyView is cached and is the same object later written into the payment fragment by
    // injectCardRegistrationFragment.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // All six inputs are assigned above. appPermissionsProvider, authRepositoryProvider and
    // cookieCleanerProvider are set on the three lines just before for this factory alone.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // These five plain providers are set here because balanceCheckPresenterProvider, two lines below,
    // is the first place that captures them. Moving them after it would hand that factory nulls.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // The last dependency to be created, phoneVerifyViewProvider, is listed last. Every provider passed here
    // must be assigned above this line.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    // Needed only by BillActions, so it is assigned just before that factory instead of with the
    // other parent providers.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Depends on balanceCheckPresenterProvider and serviceNavigatorProvider, so it must come after
    // both.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // InstanceFactory.create(this) wraps this component while its constructor is still running.
    // The assignment inside the argument stores the wrapper in cardRegistrationPresenterProvider,
    // and that same object goes to the view model factory. DoubleCheck does not call the factory's
    // get() until its own first get().
    this.cardRegistrationViewModelProvider = DoubleCheck.provider(CardRegistrationViewModelFactory.create(cardRegistrationPresenterProvider = InstanceFactory.create(this)));
    // Must be assigned before the web view client provider on the next statement, which captures
    // it.
    this.cardRegistrationCallbackProvider = DoubleCheck.provider(CardRegistrationViewFactory.create(cardRegistrationModuleParam));
    // Shares cardRegistrationViewModelProvider with the activity. The web view client and the activity therefore
    // always see the same CardRegistrationViewModel.
    this.cardRegistrationWebViewClientProvider = DoubleCheck.provider(CardRegistrationWebViewClientFactory.create(cardRegistrationViewModelProvider, cardRegistrationCallbackProvider));
  }

  /**
   * Writes into the passed adapter in place. The return value exists only so calls can be chained,
   * and createBillsWidget ignores it. A null StringProvider from the parent throws
   * NullPointerException with the given message before the adapter is touched.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    BillsAdapterMembersInjector.injectResources(instance, stringProvider);
    return instance;
  }

  /**
   * Not cached. Every call builds a new BillsAdapter and fills its resources field.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsWidget(instance);
    return instance;
  }

  /**
   * Calls createBillsWidget each time, so two BillsRecyclerView instances injected by the same
   * component get two distinct adapters.
   */
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * The permission checker and notifier are fetched fresh from the parent on each call. Fields are
   * written in order, so if getNotifier returns null, the NullPointerException leaves the view
   * with its permissions field already set.
   */
  private MapView injectMapViewMembers(MapView instance) {
    PermissionChecker permissionChecker = component.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectPermissions(instance, permissionChecker);
    Notifier notifier = component.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectMessageDisplayer(instance, notifier);
    return instance;
  }

  /**
   * Mixes three sources. Parent getters are read on every call. BillActions is scoped and shared
   * across calls. DeepLinkParser is newly constructed for each client. The first call here also
   * builds BillActions, which pulls BalanceCheckPresenter, ServiceNavigator and their own chains
   * through initialize's providers.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);
    EnvironmentManager environmentManager = component.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);
    // The first get() on this component creates BillActions from the factory. Later calls return
    // that cached object.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillInteractor billInteractor = component.getBillInteractor();
    Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);
    // A new parser per client. Nothing in this component keeps or shares it.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);
    return instance;
  }

  /**
   * Every value comes straight from parent getters, so this routine relies on no provider built by
   * initialize. The checks run in the order shown, and the first null stops injection with the
   * earlier fields already written.
   */
  private WebViewFactory injectWebViewFactoryMembers(WebViewFactory instance) {
    EnvironmentManager environmentManager = component.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectConfigProvider(instance, environmentManager);
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectStringProvider(instance, stringProvider);
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectRoleRepository(instance, roleInteractor);
    SessionManager sessionManager = component.getSessionManager();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectSessionManager(instance, sessionManager);
    UserProfileService userProfileService = component.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectUserRepository(instance, userProfileService);
    CookieCleaner cookieCleaner = component.getCookieCleaner();
    Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);
    return instance;
  }

  /**
   * Despite its name, this routine takes a TopupPaymentPresenter and fills its fields through
   * FieldInjector. The BillValidator goes into injectDialogFactory and the MenuModel into
   * injectEnvironment, as the helper names stand. The last field gets the screen-scoped
   * PhoneVerifyView.
   */
  private TopupPaymentPresenter injectCardRegistrationFragment(
      TopupPaymentPresenter instance) {
    AppAnalytics appAnalytics = component.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectAnalytics(instance, appAnalytics);
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectApi(instance, requestExecutor);
    BalanceInteractor balanceInteractor = component.getBalanceInteractor();
    Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectBalanceManager(instance, balanceInteractor);
    CardInteractor cardInteractor = component.getCardInteractor();
    Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectCardInteractor(instance, cardInteractor);
    ServerConfigRepository serverConfigRepository = component.getServerConfigRepository();
    Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectConfigInteractor(instance, serverConfigRepository);
    BillValidator billValidator = component.getBillValidator();
    Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectDialogFactory(instance, billValidator);
    MenuModel menuModel = component.getMenuModel();
    Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectEnvironment(instance, menuModel);
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectResources(instance, stringProvider);
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectRoleInteractor(instance, roleInteractor);
    UserProfileService userProfileService = component.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectUserInteractor(instance, userProfileService);
    TopupWithdrawalRepository topupWithdrawalRepository = component.getTopupWithdrawalRepository();
    Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectTopupWithdrawalInteractor(instance, topupWithdrawalRepository);
    PriceFormatter priceFormatter = component.getPriceFormatter();
    Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectStringMaker(instance, priceFormatter);
    FingerprintProvider fingerprintProvider = component.getFingerprintProvider();
    Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectFingerprintProvider(instance, fingerprintProvider);
    // phoneVerifyViewProvider is DoubleCheck-scoped, so every fragment injected by this component
    // receives the same PhoneVerifyView.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Fills the shared activity fields through ActivityInjector, then the card-specific ones through
   * CardRegistrationActivityInjector. Three values come from scoped providers and are fixed per
   * component: the home screen presenter, PinCodeInput and SystemUiController. The rest are read
   * from the parent at call time.
   */
  private CardRegistrationActivity injectCardRegistrationActivity(
      CardRegistrationActivity instance) {
    AppAnalytics appAnalytics = component.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAnalytics(instance, appAnalytics);
    RequestExecutor requestExecutor = component.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectApi(instance, requestExecutor);
    // The AppLifecycle is read from provideAppLifecycle, the same getter AppLifecycleProvider uses.
    AppLifecycle appLifecycle = component.provideAppLifecycle();
    Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppLifecycle(instance, appLifecycle);
    StartupPresenter startupPresenter = component.getStartupPresenter();
    Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppInitData(instance, startupPresenter);
    AppUpdateManager appUpdateManager = component.getAppUpdateManager();
    Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppUpdater(instance, appUpdateManager);
    // The first get() here is what builds HomeScreenPresenter through ServiceFactory. Injecting a
    // second activity with the same component reuses that object.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ChatController chatController = component.getChatController();
    Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatConnectionManager(instance, chatController);
    ChatStartupInteractor chatStartupInteractor = component.getChatStartupInteractor();
    Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatInitializer(instance, chatStartupInteractor);
    DialogManager dialogManager = component.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectDialogManager(instance, dialogManager);
    EventBus eventBus = component.getEventBus();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectEventBus(instance, eventBus);
    LogoutObserver logoutObserver = component.getLogoutObserver();
    Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectLogoutInteractor(instance, logoutObserver);
    Notifier notifier = component.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectMessageDisplayer(instance, notifier);
    ConnectivityChecker connectivityChecker = component.getConnectivityChecker();
    Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectNetworkStatus(instance, connectivityChecker);
    PermissionChecker permissionChecker = component.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPermissions(instance, permissionChecker);
    ContactsRepository contactsRepository = component.getContactsRepository();
    Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPhoneBookContactsProvider(instance, contactsRepository);
    // The first get() builds PinCodeInput, which also creates the scoped SystemUiController and
    // HapticFeedback if they are still missing.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    // The PinPrefs is read from providePinPrefs, the same getter PinPrefsProvider uses.
    PinPrefs pinPrefs = component.providePinPrefs();
    Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPinCodePrefs(instance, pinPrefs);
    StringProvider stringProvider = component.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRes(instance, stringProvider);
    RoleInteractor roleInteractor = component.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectRoleInteractor(instance, roleInteractor);
    StartupMessageController startupMessageController = component.getStartupMessageController();
    Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectStartupMessageHandler(instance, startupMessageController);
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    UserProfileService userProfileService = component.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUserInteractor(instance, userProfileService);
    // The UpdateStatus is read from provideUpdateStatus.
    UpdateStatus updateStatus = component.provideUpdateStatus();
    Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUpdateChecker(instance, updateStatus);
    CardInteractor cardInteractor = component.getCardInteractor();
    Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
    CardRegistrationActivityInjector.injectRepository(instance, cardInteractor);
    // The view model is requested before the web view client. Because the client's factory holds
    // the same scoped provider, the order does not change which instance either receives.
    CardRegistrationActivityInjector.injectViewModel(instance, cardRegistrationViewModelProvider.get());
    // The first get() also builds the CardRegistrationCallback from the module.
    CardRegistrationActivityInjector.injectWebViewClient(instance, cardRegistrationWebViewClientProvider.get());
    return instance;
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView bills) {
    // Each call gives the view a freshly built BillsAdapter.
    injectBillsRecyclerViewMembers(bills);
  }

  @Override
  public void bindViewModel(CardRegistrationViewModel viewModel) {
  }

  @Override
  public void injectMapView(MapView view) {
    // Writes the permissions and notifier fields into the passed MapView.
    injectMapViewMembers(view);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter fragment) {
    // Forwards to injectCardRegistrationFragment, which writes the parent values and the scoped
    // PhoneVerifyView into the fragment.
    injectCardRegistrationFragment(fragment);
  }

  @Override
  public LocationTracker getLocationTracker() {
    // The first call runs LocationTrackerFactory with the activity module and permission checker.
    // Every later call on this component returns that same tracker.
    return locationTrackerProvider.get();
  }

  @Override
  public void injectServices(BillWebViewClient presenter) {
    // Each call injects the passed BillWebViewClient and creates a new DeepLinkParser for it.
    injectBillWebViewClient(presenter);
  }

  @Override
  public void attachView(CardRegistrationActivity activity) {
    // Entry point for the screen's activity. All field injection happens here, and it also
    // triggers the lazy creation of several scoped objects.
    injectCardRegistrationActivity(activity);
  }

  @Override
  public SystemUiController getSystemUi() {
    // The same instance that CryptoHelper, PinCodeInput and the activity receive.
    return systemUiControllerProvider.get();
  }

  @Override
  public void injectCustomWebView(WebViewFactory customWebView) {
    // Fills the factory's fields from the parent only.
    injectWebViewFactoryMembers(customWebView);
  }

  /**
   * Collects the three inputs one at a time. Calling a setter again replaces the earlier value,
   * and one Builder can build several components that share the same modules and parent.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule is called. build() checks that it has been set.
     */
    private ActivityModule activityModule;

    private CardRegistrationModule cardRegistrationModule;

    private AppInjector appComponent;

    /**
     * Private, so instances come only from DaggerCardRegistrationComponent.builder().
     */
    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class, so calling
     * build() with only the parent set fails on ActivityModule first. Each successful build
     * creates a new component with its own scoped objects.
     */
    public CardRegistrationPresenter build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(cardRegistrationModule, CardRegistrationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new DaggerCardRegistrationComponent(activityModule, cardRegistrationModule, appComponent);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException right away instead of failing later in
      // build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder cardRegistrationModule(CardRegistrationModule cardRegistrationModule) {
      // Same immediate null rejection as the other setters.
      this.cardRegistrationModule = Preconditions.checkNotNull(cardRegistrationModule);
      return this;
    }

    public Builder appComponent(AppInjector appComponent) {
      // Stored as given. The component keeps it for the lifetime of its graph.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Feeds only ServiceFactory for HomeScreenPresenter. Like every nested provider, it holds the
   * parent and re-reads it on each get().
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector component;

    StartupDataStoreProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StartupDataStore get() {
      StartupDataStore instance = component.getStartupDataStore();
      // A null from the parent becomes a NullPointerException carrying this message, so the
      // DoubleCheck wrapper that asked for it does not cache a value.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Captured only by BalanceCheckPresenterFactory. The inject routines call getFingerprintProvider
   * themselves instead.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector component;

    FingerprintProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      FingerprintProvider instance = component.getFingerprintProvider();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Captured only by BalanceCheckPresenterFactory. The activity routine reads providePinPrefs
   * directly.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector component;

    PinPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PinPrefs get() {
      // The PinPrefs comes from providePinPrefs.
      PinPrefs instance = component.providePinPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Consumed by BalanceCheckPresenterFactory. injectCardRegistrationActivity and
   * injectCardRegistrationFragment call getCardInteractor on the parent directly.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector component;

    CardInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      CardInteractor instance = component.getCardInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Passed only to BalanceCheckPresenterFactory.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector component;

    BalanceInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      BalanceInteractor instance = component.getBalanceInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Shared by the BalanceCheckPresenter and BillActions factories.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector component;

    DialogManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      DialogManager instance = component.getDialogManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by ServiceNavigatorFactory.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector component;

    CookieCleanerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CookieCleaner get() {
      CookieCleaner instance = component.getCookieCleaner();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by ServiceNavigatorFactory.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector component;

    AuthRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      AuthRepository instance = component.getAuthRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by ServiceNavigatorFactory.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector component;

    AppPermissionsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      AppPermissions instance = component.getAppPermissions();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Captured by three factories: PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector component;

    RoleInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      RoleInteractor instance = component.getRoleInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Only the PhoneVerifyView factory captures this provider. The inject routines call
   * getStringProvider directly.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector component;

    StringProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StringProvider get() {
      StringProvider instance = component.getStringProvider();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by PhoneVerifyViewFactory.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector component;

    SmsInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      SmsInteractor instance = component.getSmsInteractor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Captured by the PhoneVerifyView and BalanceCheckPresenter factories.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector component;

    AppAnalyticsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics instance = component.getAppAnalytics();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Captured by the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector component;

    RequestExecutorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      RequestExecutor instance = component.getRequestExecutor();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by LocationTrackerFactory, so it must be assigned before locationTrackerProvider.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector component;

    PermissionCheckerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      PermissionChecker instance = component.getPermissionChecker();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Captured by ServiceFactory, PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector component;

    UserProfileServiceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      UserProfileService instance = component.getUserProfileService();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by BillActionsFactory.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector component;

    MainScreenPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public MainScreenPrefs get() {
      MainScreenPrefs instance = component.getMainScreenPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by ServiceFactory.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector component;

    ServerConfigRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      ServerConfigRepository instance = component.getServerConfigRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Captured by ServiceFactory and BalanceCheckPresenterFactory.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector component;

    AnalyticsPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AnalyticsPrefs get() {
      AnalyticsPrefs instance = component.getAnalyticsPrefs();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by ServiceFactory. The activity routine calls getAppUpdateManager itself.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector component;

    AppUpdateManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      AppUpdateManager instance = component.getAppUpdateManager();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  /**
   * Used only by ServiceFactory. It reads the same parent getter that
   * injectCardRegistrationActivity calls directly.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector component;

    AppLifecycleProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      // The AppLifecycle comes from provideAppLifecycle.
      AppLifecycle instance = component.provideAppLifecycle();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
