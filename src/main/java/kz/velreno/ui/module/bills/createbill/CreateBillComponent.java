/*
 * Builds the object graph for the bill-creation screen as a child of an AppInjector parent, and
 * hands out its pieces on request. A Builder collects an ActivityModule and the parent; build()
 * creates the component, whose constructor wires every provider field once in initialize. Later
 * calls to the inject and get methods either ask the parent's getters afresh, null-checking each
 * result, or draw from the DoubleCheck-wrapped providers, which create one instance on first use
 * and return it for the rest of the component's life. The small static Provider classes at the end
 * let the module factories reach single parent getters lazily, through the Provider interface.
 */
package kz.velreno.ui.module.bills.createbill;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.permission.AppPermissions;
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
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.SearchRepository;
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
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.createbill.branches.BranchesViewModel;
import kz.velreno.ui.module.bills.createbill.presenter.CreateBillPresenter;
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
 * Every public entry point is an override of CreateBillInjector, so callers reach this graph only
 * through that interface. The private inject helpers write into objects the caller already owns
 * and create nothing, except createBillsAdapter.
 */
public final class CreateBillComponent implements CreateBillInjector {
  /**
   * All Provider fields are assigned only inside initialize, so they are null until the
   * constructor has run. After that they are never reassigned. Fields wrapped with DoubleCheck
   * give one shared instance per component. The rest forward each get() to the parent.
   */
  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> provideHapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<SmsCodeSource> provideSmsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  private Provider<AppPermissions> appPermissionsProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<CookieCleaner> cookieCleanerProvider;

  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  private Provider<Router> routerProvider;

  /**
   * Kept beside the providers because the inject and get methods mostly call the parent's getters
   * directly instead of going through a Provider field.
   */
  private final AppInjector appComponent;

  /**
   * Private, so the only way in is Builder.build(). That method has already rejected a missing
   * module or parent, so both arguments here are non-null.
   */
  private CreateBillComponent(ActivityModule activityModuleParam, AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Each Builder is independent. Nothing is shared between builders except the objects passed to
   * their setters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each factory receives the provider fields as they
   * stand at the moment of the call, so a provider must be assigned before any line that passes it
   * on. For example, moving the pinCodeInputProvider assignment below the
   * balanceCheckPresenterProvider one would hand a null provider to BalanceCheckPresenterFactory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppInjector appComponentParam) {
    // A plain provider like this holds no value. Every get() asks appComponent again, so whether
    // the returned object is reused is up to AppInjector.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    // Plain forwarder: no value is stored, so each get() reaches AppInjector.getAppUpdateManager()
    // again.
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // Assigned before cryptoHelperProvider because CryptoHelperFactory takes it as an argument.
    // The DoubleCheck wrapper memoizes the first created SystemUiController for this component.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    // Scoped too. The first get() builds the CryptoHelper and, through the provider passed in, the
    // SystemUiController if that does not exist yet.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // Seven providers go into ServiceFactory, so all seven must already be assigned on the lines
    // above. The only get() on this provider is in injectCreateBillActivityMembers. The first
    // activity injection therefore creates the HomeScreenPresenter and reuses it after that.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Served to callers through getLocationTracker(). Until that method is called, neither the
    // tracker nor a PermissionChecker is requested.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
    // InstanceFactory always returns this very appComponentParam object. Factories that take a
    // Provider<AppInjector> therefore receive the parent component itself.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    // Scoped, and used only as an input to pinCodeInputProvider. No inject method takes haptic
    // feedback directly.
    this.provideHapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    // Shares systemUiControllerProvider with cryptoHelperProvider and getSystemUi(), so all
    // three see the same SystemUiController.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appComponentProvider, systemUiControllerProvider, provideHapticFeedbackProvider));
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    // Scoped SmsCodeSource, built from the module alone. Its single consumer is
    // PhoneVerifyViewFactory below.
    this.provideSmsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // Reuses userProfileServiceProvider and roleInteractorProvider from earlier lines. It must be assigned
    // before balanceCheckPresenterProvider, which takes it as its last argument.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, provideSmsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // Consumed only by BillActionsFactory. The navigator is therefore built the first time
    // billActionsProvider.get() runs, which happens inside injectBillWebViewClientMembers.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // Plain forwarder. injectCreateBillActivityMembers calls appComponent.getDialogManager()
    // itself rather than this provider, so whether both paths see one DialogManager depends on the
    // parent.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // Takes thirteen providers, including the scoped pinCodeInputProvider and
    // phoneVerifyViewProvider. Any PinCodeInput or PhoneVerifyView it draws from them is
    // the same instance given to the activity and to TopupPaymentPresenter.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    // Plain forwarder. Its only reader is BillActionsFactory, which is why it is assigned just
    // before billActionsProvider.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Last link in the chain: it needs serviceNavigatorProvider and
    // balanceCheckPresenterProvider, so it must stay after both. Its first get() can therefore
    // build that whole sub-graph at once.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Depends only on the module, so it could sit anywhere in initialize. The Router it memoizes
    // is shared by the activity, every CreateBillPresenter and every BranchesViewModel from this
    // component.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(activityModuleParam));
  }

  /**
   * Each required value is null-checked just before its slot is set. A null from AppInjector
   * throws NullPointerException with the message shown. The slots assigned before that point stay
   * assigned, so the activity is left partly injected. Slots are filled in the sequence of the
   * lines here, not by slot number.
   */
  private CreateBillActivity injectCreateBillActivityMembers(CreateBillActivity instance) {
    // The helper takes the instance and returns it, so a caller can chain the call. Values are
    // written through static injector helpers rather than a constructor, because the activity
    // already exists when inject is called.
    AppAnalytics appAnalytics = appComponent.getAppAnalytics();
    Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAnalytics(instance, appAnalytics);
    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectApi(instance, requestExecutor);
    // provideAppLifecycle() yields the AppLifecycle that appLifecycleProvider also serves.
    AppLifecycle appLifecycle = appComponent.provideAppLifecycle();
    Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppLifecycle(instance, appLifecycle);
    StartupPresenter startupPresenter = appComponent.getStartupPresenter();
    Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppInitData(instance, startupPresenter);
    AppUpdateManager appUpdateManager = appComponent.getAppUpdateManager();
    Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectAppUpdater(instance, appUpdateManager);
    // The first component-scoped value in this method. Calling get() here can build the whole
    // ServiceFactory chain, including CryptoHelper and SystemUiController, if no earlier call has
    // built it.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ChatController chatController = appComponent.getChatController();
    Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatConnectionManager(instance, chatController);
    ChatStartupInteractor chatStartupInteractor = appComponent.getChatStartupInteractor();
    Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectChatInitializer(instance, chatStartupInteractor);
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
    PermissionChecker permissionChecker = appComponent.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPermissions(instance, permissionChecker);
    ContactsRepository contactsRepository = appComponent.getContactsRepository();
    Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectPhoneBookContactsProvider(instance, contactsRepository);
    // Scoped PinCodeInput. BalanceCheckPresenter also receives this instance when
    // balanceCheckPresenterProvider is first used.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    // getPinPrefs() is the getter that returns PinPrefs; the same getter backs pinPrefsProvider.
    PinPrefs pinPrefs = appComponent.getPinPrefs();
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
    // The same instance that getSystemUi() returns, so code holding the component and the
    // activity's field work on one controller.
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    UserProfileService userProfileService = appComponent.getUserProfileService();
    Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUserInteractor(instance, userProfileService);
    // provideUpdateStatus() returns the UpdateStatus. Slot 22 is set after slot 23.
    UpdateStatus updateStatus = appComponent.provideUpdateStatus();
    Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
    ActivityInjector.injectUpdateChecker(instance, updateStatus);
    // The only value written through CreateBillActivityMembersInjector; every earlier one goes
    // through ActivityInjector. It comes from the scoped routerProvider, so getFormComponent and
    // getBranchesComponent later receive the same Router.
    CreateBillActivityMembersInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }

  /**
   * Fills the presenter from AppInjector getters, each null-checked, in the order written. Pair
   * each FieldInjector call with the getter just above it. A null stops injection part-way, with
   * the earlier fields already set.
   */
  private TopupPaymentPresenter injectTopupPaymentPresenterMembers(TopupPaymentPresenter instance) {
    // Unlike the activity path, this method receives only one value from a scoped provider. Every
    // other value is asked of the parent at the moment of injection.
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
    // Pairing follows the argument types, not the injector names: getBillValidator's result goes
    // to injectDialogFactory, and getMenuModel's goes to injectEnvironment two lines later.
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
    // PriceFormatter is written through injectStringMaker. When adding or moving a field, keep the
    // getter, its null check and the injector call together as one three-line unit.
    PriceFormatter priceFormatter = appComponent.getPriceFormatter();
    Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectStringMaker(instance, priceFormatter);
    FingerprintProvider fingerprintProvider = appComponent.getFingerprintProvider();
    Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
    FieldInjector.injectFingerprintProvider(instance, fingerprintProvider);
    // The only value here not taken straight from AppInjector. It is the scoped PhoneVerifyView,
    // shared with the graph behind balanceCheckPresenterProvider.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Every one of the six values is fetched from AppInjector on each call; none is scoped to this
   * component.
   */
  private WebViewFactory injectWebViewFactoryMembers(WebViewFactory instance) {
    // The value order here is the only order of side effects. A null EnvironmentManager stops
    // injection before any field of the WebViewFactory is set.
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
    // Both this method and cookieCleanerProvider read getCookieCleaner(), so any sharing between
    // the web view factory and ServiceNavigator depends on the parent returning one object.
    CookieCleaner cookieCleaner = appComponent.getCookieCleaner();
    Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
    WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);
    return instance;
  }

  @Override
  public void inject(CreateBillActivity createBillActivity) {
    // Returns nothing; the activity is filled in place. Calling it twice simply overwrites the
    // fields with values fetched again, while the scoped values stay the same objects.
    injectCreateBillActivityMembers(createBillActivity);
  }

  @Override
  public CreateBillPresenter getFormComponent() {
    // Builds a new CreateBillPresenter on each call; only the Router inside is shared. For
    // example, two calls give two presenters whose Router is the same object. The arguments are
    // fetched in constructor order, so a null from any getter throws before the presenter is
    // created.
    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BillInteractor billInteractor = appComponent.getBillInteractor();
    Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
    OrganizationRepository organizationRepository = appComponent.getOrganizationRepository();
    Preconditions.checkNotNull(organizationRepository, "Cannot return null from a non-@Nullable component method");
    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    // Not null-checked, unlike the parent getters around it, because it comes from this
    // component's own scoped provider rather than a parent getter.
    Router router = routerProvider.get();
    SearchRepository searchRepository = appComponent.getSearchRepository();
    Preconditions.checkNotNull(searchRepository, "Cannot return null from a non-@Nullable component method");
    return new CreateBillPresenter(requestExecutor, billInteractor, organizationRepository, stringProvider, router, searchRepository);
  }

  @Override
  public BranchesViewModel getBranchesComponent() {
    // Same pattern as getFormComponent: a new BranchesViewModel per call, three values fresh from
    // the parent, and the shared Router.
    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    OrganizationRepository organizationRepository = appComponent.getOrganizationRepository();
    Preconditions.checkNotNull(organizationRepository, "Cannot return null from a non-@Nullable component method");
    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    Router router = routerProvider.get();
    return new BranchesViewModel(requestExecutor, organizationRepository, roleInteractor, router);
  }

  /**
   * Returns the same LocationTracker for the life of this component. The first call creates it
   * from activityModule and permissionCheckerProvider.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * The same SystemUiController that fills the activity's slot 21 and feeds
   * cryptoHelperProvider and pinCodeInputProvider.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter presenter) {
    // Delegates so the interface method name can differ from the private helper. The presenter is
    // filled in place, and the return value of the helper is dropped.
    injectTopupPaymentPresenterMembers(presenter);
  }

  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    // As with the other inject overrides, nothing is built here; the caller's WebViewFactory gets
    // its six fields set.
    injectWebViewFactoryMembers(webViewFactory);
  }

  /**
   * One parent lookup. A null StringProvider throws before the adapter's field is set, leaving the
   * freshly created adapter unused.
   */
  private BillsAdapter injectBillsAdapterMembers(BillsAdapter instance) {
    StringProvider stringProvider = appComponent.getStringProvider();
    Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
    BillsAdapterMembersInjector.injectResources(instance, stringProvider);
    return instance;
  }

  /**
   * Creates a new BillsAdapter on each call, with no caching. Every BillsRecyclerView injected
   * therefore gets its own adapter, while all of them share the parent's StringProvider if the
   * parent returns one.
   */
  private BillsAdapter createBillsAdapter() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsAdapterMembers(instance);
    return instance;
  }

  /**
   * Mixes sources: four values come straight from the parent, one from a scoped provider, and one
   * is created right here.
   */
  private BillWebViewClient injectBillWebViewClientMembers(BillWebViewClient instance) {
    RequestExecutor requestExecutor = appComponent.getRequestExecutor();
    Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);
    EnvironmentManager environmentManager = appComponent.getEnvironmentManager();
    Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);
    // The heaviest call in this class. On first use it builds BillActions, and through it
    // ServiceNavigator and BalanceCheckPresenter, along with PinCodeInput and PhoneVerifyView if
    // no earlier call created them. Later clients reuse all of these.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillInteractor billInteractor = appComponent.getBillInteractor();
    Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);
    // A new DeepLinkParser is made per injection with its no-argument constructor, so no two web
    // view clients share one.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    RoleInteractor roleInteractor = appComponent.getRoleInteractor();
    Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);
    return instance;
  }

  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    // The adapter is created and filled before being handed over, so the recycler view never holds
    // a half-injected adapter.
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
    return instance;
  }

  /**
   * Both values come from AppInjector on each call. A null PermissionChecker throws before the
   * Notifier is read.
   */
  private MapView injectMapViewDependencies(MapView instance) {
    PermissionChecker permissionChecker = appComponent.getPermissionChecker();
    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectPermissions(instance, permissionChecker);
    Notifier notifier = appComponent.getNotifier();
    Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    MapViewInjector.injectMessageDisplayer(instance, notifier);
    return instance;
  }

  @Override
  public void injectMapView(MapView mapView) {
    // The map view is filled in place with the two values described above.
    injectMapViewDependencies(mapView);
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
    // Each call goes through createBillsAdapter, so re-injecting one recycler view replaces its
    // adapter with a new one.
    injectBillsRecyclerViewMembers(billsRecyclerView);
  }

  @Override
  public void injectServices(BillWebViewClient billWebViewClient) {
    // Injecting a BillWebViewClient is what first triggers the scoped bill-actions graph.
    injectBillWebViewClientMembers(billWebViewClient);
  }

  /**
   * Provider classes like this one forward to a single AppInjector getter on every get() and
   * cache nothing. They throw NullPointerException if that getter returns null.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    /**
     * Held so that get() can call the parent lazily. Creating the provider asks the parent for
     * nothing.
     */
    private final AppInjector appComponent;

    BalanceInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      BalanceInteractor balanceInteractor = appComponent.getBalanceInteractor();
      Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
      return balanceInteractor;
    }
  }

  /**
   * Reads provideAppLifecycle() rather than a get-prefixed getter. Its only consumer is
   * ServiceFactory, for the home screen presenter.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      AppLifecycle appLifecycle = appComponent.provideAppLifecycle();
      Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
      return appLifecycle;
    }
  }

  /**
   * Feeds ServiceNavigatorFactory only. No inject method reads AppPermissions directly.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector appComponent;

    AppPermissionsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPermissions get() {
      AppPermissions appPermissions = appComponent.getAppPermissions();
      Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
      return appPermissions;
    }
  }

  /**
   * Passed to the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories. The
   * inject and get methods instead call getRequestExecutor() themselves, so each path makes its
   * own request to the parent.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector appComponent;

    RequestExecutorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      RequestExecutor requestExecutor = appComponent.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      return requestExecutor;
    }
  }

  /**
   * Consumed by ServiceFactory and BalanceCheckPresenterFactory; each of those receives this
   * forwarder, not a fixed value.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector appComponent;

    AnalyticsPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      AnalyticsPrefs analyticsPrefs = appComponent.getAnalyticsPrefs();
      Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
      return analyticsPrefs;
    }
  }

  /**
   * Used by the PhoneVerifyView and BalanceCheckPresenter factories. The activity and presenter
   * inject methods read getAppAnalytics() directly.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector appComponent;

    AppAnalyticsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics appAnalytics = appComponent.getAppAnalytics();
      Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
      return appAnalytics;
    }
  }

  /**
   * Shared by three factories: PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter. The
   * direct getRoleInteractor() calls elsewhere bypass it.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    RoleInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      RoleInteractor roleInteractor = appComponent.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      return roleInteractor;
    }
  }

  /**
   * Read only by BillActionsFactory.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    MainScreenPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      MainScreenPrefs mainScreenPrefs = appComponent.getMainScreenPrefs();
      Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
      return mainScreenPrefs;
    }
  }

  /**
   * Calls provideStartupDataStore() and is passed to ServiceFactory alone. A null result surfaces
   * only when that factory asks for the value.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      StartupDataStore startupDataStore = appComponent.provideStartupDataStore();
      Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
      return startupDataStore;
    }
  }

  /**
   * Read only by PhoneVerifyViewFactory.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector appComponent;

    SmsInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      SmsInteractor smsInteractor = appComponent.getSmsInteractor();
      Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
      return smsInteractor;
    }
  }

  /**
   * Its single consumer is LocationTrackerFactory. MapView and the activity fetch
   * PermissionChecker from the parent directly.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector appComponent;

    PermissionCheckerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      PermissionChecker permissionChecker = appComponent.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      return permissionChecker;
    }
  }

  /**
   * Only PhoneVerifyViewFactory takes this provider; every other StringProvider in this class
   * comes from direct getStringProvider() calls.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector appComponent;

    StringProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      StringProvider stringProvider = appComponent.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      return stringProvider;
    }
  }

  /**
   * Passed to ServiceFactory, PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector appComponent;

    UserProfileServiceProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserProfileService get() {
      UserProfileService userProfileService = appComponent.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      return userProfileService;
    }
  }

  /**
   * Used only by ServiceFactory. The activity gets its AppUpdateManager from a separate direct
   * getter call.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    AppUpdateManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      AppUpdateManager appUpdateManager = appComponent.getAppUpdateManager();
      Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
      return appUpdateManager;
    }
  }

  /**
   * Given to BalanceCheckPresenterFactory and BillActionsFactory.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector appComponent;

    DialogManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager get() {
      DialogManager dialogManager = appComponent.getDialogManager();
      Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
      return dialogManager;
    }
  }

  /**
   * Read only by BalanceCheckPresenterFactory.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      PinPrefs pinPrefs = appComponent.getPinPrefs();
      Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
      return pinPrefs;
    }
  }

  /**
   * Read only by BalanceCheckPresenterFactory. TopupPaymentPresenter gets its FingerprintProvider
   * by a direct parent call.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    FingerprintProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      FingerprintProvider fingerprintProvider = appComponent.getFingerprintProvider();
      Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
      return fingerprintProvider;
    }
  }

  /**
   * Read only by ServiceNavigatorFactory.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector appComponent;

    AuthRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      AuthRepository authRepository = appComponent.getAuthRepository();
      Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
      return authRepository;
    }
  }

  /**
   * Read only by ServiceNavigatorFactory.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector appComponent;

    CookieCleanerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CookieCleaner get() {
      CookieCleaner cookieCleaner = appComponent.getCookieCleaner();
      Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
      return cookieCleaner;
    }
  }

  /**
   * Read only by ServiceFactory. TopupPaymentPresenter asks the parent directly instead.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector appComponent;

    ServerConfigRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigRepository get() {
      ServerConfigRepository serverConfigRepository = appComponent.getServerConfigRepository();
      Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
      return serverConfigRepository;
    }
  }

  /**
   * Read only by BalanceCheckPresenterFactory.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    CardInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      CardInteractor cardInteractor = appComponent.getCardInteractor();
      Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
      return cardInteractor;
    }
  }

  /**
   * Setters may be called in any order and repeated; the last value wins. Nothing is checked for
   * completeness until build().
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called. build() rejects that state.
     */
    private ActivityModule activityModule;

    private AppInjector appComponent;

    private Builder() {
    }

    /**
     * The single-argument checkNotNull throws NullPointerException right away, so a null module
     * fails at this setter rather than later in build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as the module setter: a null parent is refused here, and the builder keeps its
     * earlier value.
     */
    public Builder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call makes a new component with its own scoped instances. Two components built from one
     * Builder share only the ActivityModule and AppInjector passed in.
     */
    public CreateBillInjector build() {
      // If a setter was never called, Dagger's checkBuilderRequirement throws
      // IllegalStateException naming the missing class. The module is checked first, so with both
      // missing the error names ActivityModule.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      // The shown forwarding providers only store the parent reference, so parent getters are
      // first reached when a value is requested, not during build().
      return new CreateBillComponent(activityModule, appComponent);
    }
  }
}
