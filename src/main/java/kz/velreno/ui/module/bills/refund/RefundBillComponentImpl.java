/*
 * Builds and holds the dependency graph for the refund bill screen. The builder takes an
 * ActivityModule and an AppInjector, and the constructor passes both to initialize, which wires
 * every Provider field once. Bindings made from the module are wrapped in DoubleCheck, so each is
 * created on its first get() and reused for the life of this component. The small nested Provider
 * classes forward each request to the app component and reject null. The inject methods fill
 * members of an activity, web view client, web view factory, map view, recycler view or payment
 * presenter, using app-component values read at call time and, for some, the scoped instances.
 * initialize must run before any inject or getter call, and the private constructor guarantees
 * that order.
 */
package kz.velreno.ui.module.bills.refund;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.KeyboardVisibilityDetectorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.location.LocationTracker;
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
 * Activity-level component for the refund bill screen. Scoped bindings built from ActivityModule
 * live as long as this object does. Everything else is fetched from AppInjector when asked for.
 * The only way to get an instance is builder().
 */
public final class RefundBillComponentImpl implements RefundBillComponent {
  /**
   * Unscoped bridge to the app component's DialogManager. It is handed to both
   * BalanceCheckPresenterFactory and BillActionsFactory, and every get() asks the app component
   * again.
   */
  private Provider<DialogManager> dialogManagerProvider;

  /**
   * Unscoped bridge that is passed only to BalanceCheckPresenterFactory. No inject method in this
   * component reads it.
   */
  private Provider<BalanceInteractor> balanceInteractorProvider;

  /**
   * Passed only to BalanceCheckPresenterFactory. injectBills does not use this field; it reads
   * getCardInteractor from the app component directly.
   */
  private Provider<CardInteractor> cardInteractorProvider;

  /**
   * Passed only to BalanceCheckPresenterFactory. The activity's PIN prefs member is filled by
   * calling providePinPrefs directly instead.
   */
  private Provider<PinPrefs> pinPrefsProvider;

  /**
   * Passed only to BalanceCheckPresenterFactory. The payment presenter gets its fingerprint member
   * from getFingerprintProvider directly, not through this bridge.
   */
  private Provider<FingerprintProvider> fingerprintProviderProvider;

  /**
   * Scoped, so there is one per component. It is only passed to BillActionsFactory, and no method
   * in this component calls its get() directly.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  /**
   * Unscoped bridge whose only consumer is BillActionsFactory.
   */
  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  /**
   * Scoped BillActions. Its get() is called only from injectServiceFragment.
   */
  private Provider<BillActions> billActionsProvider;

  /**
   * Bridge fed only to RefundPresenterFactory. injectServiceFragment reads getBillInteractor from
   * the app component directly.
   */
  private Provider<BillInteractor> billInteractorProvider;

  /**
   * Bridge fed only to RefundPresenterFactory.
   */
  private Provider<DateFormatter> dateFormatterProvider;

  /**
   * Scoped and built from the module alone. Its only consumer is RefundPresenterFactory.
   */
  private Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;

  /**
   * Bridge fed only to RefundPresenterFactory. injectBills reads getPriceFormatter directly rather
   * than through this field.
   */
  private Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Scoped view model. get() runs only in bindRefundBillActivity, so a second activity injected
   * through the same component receives this same instance.
   */
  private Provider<RefundBillViewModel> refundBillViewModelProvider;

  /**
   * Bridge used only by ServiceFactory. The activity's lifecycle member calls provideAppLifecycle
   * directly.
   */
  private Provider<AppLifecycle> appLifecycleProvider;

  /**
   * Bridge used only by ServiceFactory.
   */
  private Provider<AppUpdateManager> appUpdateManagerProvider;

  /**
   * Bridge shared by ServiceFactory and BalanceCheckPresenterFactory.
   */
  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  /**
   * Scoped and built from the module with no provider inputs, which is why it can be assigned
   * before every factory that takes it.
   */
  private Provider<SystemUiController> systemUiControllerProvider;

  /**
   * Scoped CryptoHelper built from the module and systemUiControllerProvider. Its only consumer
   * here is ServiceFactory.
   */
  private Provider<CryptoHelper> cryptoHelperProvider;

  /**
   * Bridge used only by ServiceFactory. injectBills reads getServerConfigRepository directly.
   */
  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  /**
   * Bridge used only by ServiceFactory. It is fetched through provideStartupDataStore, not a
   * get-prefixed method.
   */
  private Provider<StartupDataStore> startupDataStoreProvider;

  /**
   * Bridge shared by ServiceFactory, PhoneVerifyViewFactory and BalanceCheckPresenterFactory. Each
   * get() queries the app component anew.
   */
  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Scoped result of ServiceFactory. It is read only by bindRefundBillActivity.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  /**
   * Bridge used only by LocationTrackerFactory. injectMapView7 and the activity call
   * getPermissionChecker directly.
   */
  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Scoped tracker whose get() runs only from getLocationTracker.
   */
  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the app component itself as a Provider, so that PinCodeInputFactory and
   * BillActionsFactory can receive it like any other dependency. It always yields the same object.
   */
  private Provider<AppInjector> componentHolder;

  /**
   * Scoped and module-built. Its only consumer is PinCodeInputFactory.
   */
  private Provider<HapticFeedback> hapticFeedbackProvider;

  /**
   * Scoped PinCodeInput, shared by the activity injection and BalanceCheckPresenterFactory.
   */
  private Provider<PinCodeInput> pinCodeInputProvider;

  /**
   * Bridge given to the PhoneVerifyView, ServiceNavigator, BalanceCheckPresenter and
   * RefundPresenter factories.
   */
  private Provider<RequestExecutor> requestExecutorProvider;

  /**
   * Bridge given to PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
   */
  private Provider<AppAnalytics> appAnalyticsProvider;

  /**
   * Bridge used only by PhoneVerifyViewFactory.
   */
  private Provider<SmsInteractor> smsInteractorProvider;

  /**
   * Bridge given to PhoneVerifyViewFactory and RefundPresenterFactory. Four inject helpers read
   * getStringProvider directly instead.
   */
  private Provider<StringProvider> stringProviderProvider;

  /**
   * Scoped, module-built source whose only consumer is PhoneVerifyViewFactory.
   */
  private Provider<SmsCodeSource> smsCodeSourceProvider;

  /**
   * Bridge given to the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories.
   */
  private Provider<RoleInteractor> roleInteractorProvider;

  /**
   * Scoped PhoneVerifyView. Its factory takes the module plus seven providers.
   */
  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  /**
   * Bridge used only by ServiceNavigatorFactory.
   */
  private Provider<AppPermissions> appPermissionsProvider;

  /**
   * Bridge used only by ServiceNavigatorFactory.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  /**
   * Bridge used only by ServiceNavigatorFactory. injectWebViewComponents reads getCookieCleaner
   * directly.
   */
  private Provider<CookieCleaner> cookieCleanerProvider;

  /**
   * Scoped navigator built from the module plus five bridges: request executor, app permissions,
   * auth, role and cookie cleaner.
   */
  private Provider<ServiceNavigator> serviceNavigatorProvider;

  /**
   * The inject helpers call this component's getters directly. Those values are fetched and
   * null-checked on each injection, and this component does not cache them.
   */
  private final AppInjector appComponent;

  /**
   * Fills the payment presenter's members. All but the last come from the app component and throw
   * NullPointerException with the given message if it returns null. The storage member gets the
   * component-scoped PhoneVerifyView, the same one balanceCheckPresenterProvider was built with.
   */
  private TopupPaymentPresenter injectBills(TopupPaymentPresenter instance) {
    // Each checkNotNull throws NullPointerException at injection time. A null from any getter
    // therefore leaves the presenter partly filled, because members injected on earlier lines are
    // already set.
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // This is the only member taken through a scoped provider. If nothing has requested the
    // PhoneVerifyView yet, this get() creates it, and later calls return that same instance.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Fills just two MapView members, both read from the app component on each call. The
   * LocationTracker is not injected here and is exposed separately through getLocationTracker.
   */
  private MapView injectMapView7(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the base activity members, then the view model. Four values come from this component's
   * scoped providers: the home-screen presenter, PinCodeInput, SystemUiController and the view
   * model. The rest come from app-component getters, each null-checked as it is read. A null from
   * any getter throws and leaves the members set before it in place.
   */
  private RefundBillActivity bindRefundBillActivity(RefundBillActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // This is the only read of homeScreenPresenterProvider. The first activity injection is
    // therefore where the ServiceFactory binding is first asked for its instance.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // The view model is built from six providers. keyboardVisibilityDetectorProvider is the only
    // scoped one among them; the other five are app-component bridges.
    RefundBillActivityMembersInjector.injectViewModel(instance, refundBillViewModelProvider.get());
    return instance;
  }

  /**
   * Sets six members of a web view client. BillActions is component-scoped, so every client
   * injected through one component shares it. The DeepLinkParser is created new on each call, so
   * no two clients share one.
   */
  private BillWebViewClient injectServiceFragment(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills six WebViewFactory members, all taken straight from app-component getters with null
   * checks. No scoped object of this component is touched, so calling it creates no
   * component-level instance.
   */
  private WebViewFactory injectWebViewComponents(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Returns a new Builder on each call. Both module and appComponent must be set on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new adapter on every call and injects it before returning it. Adapters are never
   * cached here.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsWidget(instance);
    return instance;
  }

  // Builds the providers; scoped bindings are wrapped in DoubleCheck.
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule module, final AppInjector appComponentParam) {
    // Order matters here: each field must be assigned before a later factory receives it, because
    // every factory keeps the Provider reference it is given. Moving the systemUiControllerProvider line
    // below cryptoHelperProvider or pinCodeInputProvider would hand those factories null instead of a provider,
    // and that would surface only on first use. Nothing in this method calls get(), so no
    // dependency is created and no null check runs until an instance is first requested.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // There is one SystemUiController per component. The same instance reaches CryptoHelperFactory,
    // PinCodeInputFactory, the activity's slot 21 and getSystemUi().
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // ServiceFactory takes seven providers, all assigned above. cryptoHelperProvider is the only
    // scoped one among them.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Takes permissionCheckerProvider, so it must stay below the line that assigns it.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, permissionCheckerProvider));
    this.componentHolder = InstanceFactory.create(appComponentParam);
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
    // This factory takes componentHolder, systemUiControllerProvider and hapticFeedbackProvider, so those three
    // lines must stay above it. The resulting PinCodeInput is also slot 16 of the activity.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, componentHolder, systemUiControllerProvider, hapticFeedbackProvider));
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    // Module-only binding with no provider inputs. Its position only has to precede
    // PhoneVerifyViewFactory, which takes it.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // phoneVerifyViewProvider must exist before balanceCheckPresenterProvider, which takes it. The payment presenter's
    // storage member also reads it directly, so both see the one scoped PhoneVerifyView.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // This line must come before billActionsProvider, which is its only consumer here.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // These five bridges feed the BalanceCheckPresenter line below and must stay above it.
    // dialogManagerProvider is also passed to BillActionsFactory further down.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // This binding depends on pinCodeInputProvider and phoneVerifyViewProvider, so it stays below both. Its
    // thirteen inputs include several non-scoped bridges, which are only queried when the
    // presenter is first built.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // It is built last among the presenter bindings because it takes serviceNavigatorProvider and
    // balanceCheckPresenterProvider. The resulting BillActions is the one every BillWebViewClient gets as its
    // payment mapper.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(module, serviceNavigatorProvider, componentHolder, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    this.billInteractorProvider = new BillInteractorProvider(appComponentParam);
    this.dateFormatterProvider = new DateFormatterProvider(appComponentParam);
    // Module-only scoped binding. Its only requirement is to be assigned before
    // RefundPresenterFactory reads it.
    this.keyboardVisibilityDetectorProvider = DoubleCheck.provider(KeyboardVisibilityDetectorFactory.create(module));
    this.priceFormatterProvider = new PriceFormatterProvider(appComponentParam);
    // Assigned last. All six of its inputs are assigned on earlier lines, including
    // requestExecutorProvider and stringProviderProvider from well above.
    this.refundBillViewModelProvider = DoubleCheck.provider(RefundPresenterFactory.create(requestExecutorProvider, billInteractorProvider, dateFormatterProvider, keyboardVisibilityDetectorProvider, stringProviderProvider, priceFormatterProvider));
  }

  /**
   * The StringProvider is the only member set here. A null from getStringProvider throws during
   * adapter creation, before the recycler view receives anything.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each recycler view injected gets its own adapter, because createBillsWidget builds a new one
   * per call.
   */
  private BillsRecyclerView injectRecyclerViewComponents(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * Each public inject method delegates to a private helper that fills the given object in place.
   * The helper's return value is discarded.
   */
  @Override
  public void injectMapView(MapView mapView) {
    injectMapView7(mapView);
  }

  /**
   * May be called before the activity is injected. Whichever request reaches the scoped provider
   * first creates the SystemUiController, and every later caller receives that one.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView recyclerView) {
    injectRecyclerViewComponents(recyclerView);
  }

  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    injectWebViewComponents(webViewFactory);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter callback) {
    injectBills(callback);
  }

  @Override
  public void injectRefundBillActivity(RefundBillActivity activity) {
    bindRefundBillActivity(activity);
  }

  @Override
  public void injectServices(BillWebViewClient fragment) {
    injectServiceFragment(fragment);
  }

  @Override
  public LocationTracker getLocationTracker() {
    // Scoped LocationTracker. It is built from PermissionCheckerProvider, so its permission checker is
    // fetched from the app component when the tracker is first created.
    return locationTrackerProvider.get();
  }

  /**
   * Stores the app component before calling initialize. The inject helpers read the appComponent
   * field, while initialize works only from its parameters.
   */
  private RefundBillComponentImpl(ActivityModule moduleParam, AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(moduleParam, appComponentParam);
  }

  /**
   * Bridge pattern shared by every nested Provider class below. Each keeps the app component and,
   * on each get(), calls one getter and throws NullPointerException if it returns null. Nothing is
   * cached, so repeated get() calls return whatever the app component hands back at that moment.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector component;

    AppLifecycleProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      // Uses provideAppLifecycle, the same getter that bindRefundBillActivity calls directly for
      // the activity's lifecycle member.
      AppLifecycle appLifecycle = component.provideAppLifecycle();
      Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
      return appLifecycle;
    }
  }

  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector component;

    AppUpdateManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      AppUpdateManager appUpdateManager = component.getAppUpdateManager();
      Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
      return appUpdateManager;
    }
  }

  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector component;

    AnalyticsPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AnalyticsPrefs get() {
      AnalyticsPrefs analyticsPrefs = component.getAnalyticsPrefs();
      Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
      return analyticsPrefs;
    }
  }

  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector component;

    ServerConfigRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      ServerConfigRepository serverConfigRepository = component.getServerConfigRepository();
      Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
      return serverConfigRepository;
    }
  }

  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector component;

    StartupDataStoreProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StartupDataStore get() {
      // Uses provideStartupDataStore rather than a get-prefixed method. Its only consumer here is
      // ServiceFactory.
      StartupDataStore startupDataStore = component.provideStartupDataStore();
      Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
      return startupDataStore;
    }
  }

  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector component;

    UserProfileServiceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      UserProfileService userProfileService = component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      return userProfileService;
    }
  }

  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector component;

    PermissionCheckerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      // Uses the same getter that injectMapView7 and bindRefundBillActivity call directly.
      PermissionChecker permissionChecker = component.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      return permissionChecker;
    }
  }

  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector component;

    RequestExecutorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      // Uses getRequestExecutor, which injectBills, bindRefundBillActivity and
      // injectServiceFragment also call directly.
      RequestExecutor requestExecutor = component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      return requestExecutor;
    }
  }

  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector component;

    AppAnalyticsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      AppAnalytics appAnalytics = component.getAppAnalytics();
      Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
      return appAnalytics;
    }
  }

  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector component;

    SmsInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      SmsInteractor smsInteractor = component.getSmsInteractor();
      Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
      return smsInteractor;
    }
  }

  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector component;

    StringProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StringProvider get() {
      // Uses getStringProvider, which injectBills, bindRefundBillActivity, injectWebViewComponents
      // and injectBillsWidget also call directly.
      StringProvider stringProvider = component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      return stringProvider;
    }
  }

  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector component;

    RoleInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      // Uses getRoleInteractor, which injectBills, bindRefundBillActivity, injectServiceFragment
      // and injectWebViewComponents also call directly.
      RoleInteractor roleInteractor = component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      return roleInteractor;
    }
  }

  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector component;

    AppPermissionsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      AppPermissions appPermissions = component.getAppPermissions();
      Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
      return appPermissions;
    }
  }

  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector component;

    AuthRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      AuthRepository authRepository = component.getAuthRepository();
      Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
      return authRepository;
    }
  }

  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector component;

    CookieCleanerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CookieCleaner get() {
      // Uses the same getter that injectWebViewComponents calls for its cookie cleaner member.
      CookieCleaner cookieCleaner = component.getCookieCleaner();
      Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
      return cookieCleaner;
    }
  }

  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector component;

    DialogManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      // Uses getDialogManager, which bindRefundBillActivity also calls directly for the activity.
      DialogManager dialogManager = component.getDialogManager();
      Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
      return dialogManager;
    }
  }

  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector component;

    BalanceInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      BalanceInteractor balanceInteractor = component.getBalanceInteractor();
      Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
      return balanceInteractor;
    }
  }

  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector component;

    CardInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      CardInteractor cardInteractor = component.getCardInteractor();
      Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
      return cardInteractor;
    }
  }

  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector component;

    PinPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PinPrefs get() {
      // PinPrefs here comes from providePinPrefs, the same method that feeds slot 17 of
      // the activity.
      PinPrefs pinPrefs = component.providePinPrefs();
      Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
      return pinPrefs;
    }
  }

  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector component;

    FingerprintProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      FingerprintProvider fingerprintProvider = component.getFingerprintProvider();
      Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
      return fingerprintProvider;
    }
  }

  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector component;

    MainScreenPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public MainScreenPrefs get() {
      MainScreenPrefs mainScreenPrefs = component.getMainScreenPrefs();
      Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
      return mainScreenPrefs;
    }
  }

  private static class BillInteractorProvider implements Provider<BillInteractor> {
    private final AppInjector component;

    BillInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BillInteractor get() {
      // Uses getBillInteractor, which injectServiceFragment also calls directly.
      BillInteractor billInteractor = component.getBillInteractor();
      Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
      return billInteractor;
    }
  }

  private static class DateFormatterProvider implements Provider<DateFormatter> {
    private final AppInjector component;

    DateFormatterProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DateFormatter get() {
      DateFormatter dateFormatter = component.getDateFormatter();
      Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
      return dateFormatter;
    }
  }

  private static class PriceFormatterProvider implements Provider<PriceFormatter> {
    private final AppInjector component;

    PriceFormatterProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PriceFormatter get() {
      // Uses getPriceFormatter, which injectBills also calls directly for the payment presenter.
      PriceFormatter priceFormatter = component.getPriceFormatter();
      Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
      return priceFormatter;
    }
  }

  /**
   * Collects the two inputs. Each setter rejects null immediately with NullPointerException, and a
   * later call to the same setter overwrites the earlier value.
   */
  public static final class Builder {
    private ActivityModule module;

    private AppInjector appComponent;

    private Builder() {
    }

    public Builder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either input was never set. One
     * Builder can build more than once, and each result has its own scoped instances while sharing
     * the same module and app component objects.
     */
    public RefundBillComponent build() {
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new RefundBillComponentImpl(module, appComponent);
    }
  }
}
