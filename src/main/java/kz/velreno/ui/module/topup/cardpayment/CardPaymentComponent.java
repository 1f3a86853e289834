/*
 * Builds the object graph for the card payment screen and fills the fields of the activity, its
 * web view clients, the bills list, the map view and the top-up presenter. The constructor runs
 * initialize once to wire two kinds of Provider. Thin nested wrappers ask the parent AppInjector
 * again on every get(). DoubleCheck-wrapped factories build one instance on their first get() and
 * reuse it for the life of this component. Each inject method then writes fields through static
 * member-injector helpers, mixing values fetched straight from the parent with instances from the
 * scoped providers. Instances come only from builder(), which demands an ActivityModule, a
 * CardPaymentModule and the parent AppInjector before build().
 */
package kz.velreno.ui.module.topup.cardpayment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.repository.AuthRepository;
import kz.velreno.permission.AppPermissions;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.AppLifecycle;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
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

/**
 * Per-screen injector for the card payment flow. Objects behind DoubleCheck live as long as this
 * component: a second component gets its own HomeScreenPresenter, view model, web view client, SMS
 * verifier and the other scoped objects.
 */
public final class CardPaymentComponent implements CardPaymentInjector {
  /**
   * Parent graph that the inject methods query directly. Each nested provider holds the same
   * reference, since the constructor passes the one argument to both this field and initialize.
   */
  private final AppInjector appComponent;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Scoped presenter, injected as the activity's launch handler. Its dependencies are the seven
   * providers assigned just before it in initialize.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the parent itself so PinCodeInputFactory and BillActionsFactory can take it as a
   * dependency; get() returns that same object every time.
   */
  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  /**
   * Unscoped wrapper around the parent's getStringProvider. PhoneVerifyViewFactory is its only
   * consumer in this class.
   */
  private Provider<StringProvider> stringProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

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

  private Provider<FingerprintProvider> fingerprintProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  /**
   * Wraps this component, so CardPaymentViewModelFactory receives the component itself as its
   * CardPaymentInjector.
   */
  private Provider<CardPaymentInjector> cardPaymentInjectorProvider;

  private Provider<CardPaymentViewModel> cardPaymentViewModelProvider;

  /**
   * Scoped client built only from the CardPaymentModule passed to build(). This is the one place
   * that module is used.
   */
  private Provider<CardPaymentClient> cardPaymentClientProvider;

  private Provider<CardPaymentWebViewClient> cardPaymentWebViewClientProvider;

  /**
   * Private, so instances only come from CardPaymentComponentBuilder.build(), which has already
   * rejected any missing argument. The field is assigned before initialize runs, so inject methods
   * never see it unset.
   */
  private CardPaymentComponent(ActivityModule appModule, CardPaymentModule cardPaymentModule,
      AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appModule, cardPaymentModule, appComponentParam);
  }

  /**
   * Each DoubleCheck or factory here takes earlier fields as arguments, so those fields must
   * already be assigned when it is created, or it would capture null. For example,
   * serviceNavigatorProvider must precede billActionsProvider, and cardPaymentViewModelProvider
   * must precede cardPaymentWebViewClientProvider. DoubleCheck defers construction of each wrapped
   * object until its first get().
   */
  private void initialize(final ActivityModule appModule,
      final CardPaymentModule cardPaymentModule, final AppInjector appComponentParam) {
    // These three are unscoped parent wrappers. The first two feed only ServiceFactory.
    // analyticsPrefsProvider also goes to BalanceCheckPresenterFactory.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // Set first because cryptoHelperProvider, pinCodeInputProvider, getSystemUi() and injectActivity all
    // rely on it. DoubleCheck gives all of them one shared SystemUiController per component.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(appModule));
    // Scoped, and takes the shared SystemUiController provider. Its only consumer here is
    // ServiceFactory for HomeScreenPresenter.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(appModule, this.systemUiControllerProvider));
    // Plain parent wrappers. Each is handed to ServiceFactory, and userProfileServiceProvider also
    // goes to PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // Nothing is built here. HomeScreenPresenter is created on the first get(), which injectActivity
    // triggers. That first call also pulls the config and the SystemUiController through their own
    // cached providers.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(this.appLifecycleProvider, this.appUpdateManagerProvider, this.analyticsPrefsProvider, this.cryptoHelperProvider, this.serverConfigRepositoryProvider, this.startupDataStoreProvider, this.userProfileServiceProvider));
    // PermissionChecker is reached through an unscoped wrapper, while the LocationTracker built
    // from it is scoped. Every getLocationTracker() call therefore returns one tracker.
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(appModule, this.permissionCheckerProvider));
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    // Scoped haptics object whose only consumer is PinCodeInputFactory.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(appModule));
    // One PinCodeInput per component. The activity receives it through injectPinCodeInput, and
    // balanceCheckPresenterProvider receives it as well, so both see the same instance.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(appModule, this.appComponentProvider, this.systemUiControllerProvider, this.hapticFeedbackProvider));
    // These four parent wrappers are shared inputs. requestExecutorProvider also feeds
    // ServiceNavigator and the checkout presenter, and appAnalyticsProvider also feeds the
    // checkout presenter.
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProvider = new StringProviderProvider(appComponentParam);
    // Scoped SMS code source, used only by PhoneVerifyViewFactory.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(appModule));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // One PhoneVerifyView per component, shared by the checkout presenter and by every
    // TopupPaymentPresenter injected here through injectSmsInput.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(appModule, this.requestExecutorProvider, this.appAnalyticsProvider, this.smsInteractorProvider, this.stringProvider, this.smsCodeSourceProvider, this.userProfileServiceProvider, this.roleInteractorProvider));
    // These three wrappers feed only ServiceNavigatorFactory.
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // Scoped, so BillActions and any later consumer share one ServiceNavigator per component.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(appModule, this.requestExecutorProvider, this.appPermissionsProvider, this.authRepositoryProvider, this.roleInteractorProvider, this.cookieCleanerProvider));
    // These five wrappers exist for BalanceCheckPresenterFactory. dialogManagerProvider is also
    // passed to BillActionsFactory.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProvider = new FingerprintProviderProvider(appComponentParam);
    // Scoped, so the checkout presenter is created at most once per component. It is reached
    // through billActionsProvider, which is itself scoped.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(appModule, this.requestExecutorProvider, this.appAnalyticsProvider, this.analyticsPrefsProvider, this.balanceInteractorProvider, this.cardInteractorProvider, this.dialogManagerProvider, this.roleInteractorProvider, this.pinPrefsProvider, this.pinCodeInputProvider, this.fingerprintProvider, this.userProfileServiceProvider, this.phoneVerifyViewProvider));
    // Parent wrapper consumed only by BillActionsFactory.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Scoped handler combining the navigator, parent, dialog manager, checkout presenter and
    // main-screen prefs. injectBillWebViewClient is its only reader.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(appModule, this.serviceNavigatorProvider, this.appComponentProvider, this.dialogManagerProvider, this.balanceCheckPresenterProvider, this.mainScreenPrefsProvider));
    // Holds this component while the constructor is still running. Because the view model factory
    // is wrapped in DoubleCheck, the component is only handed out on the first get(), after
    // initialize has finished.
    this.cardPaymentInjectorProvider = InstanceFactory.create(this);
    // One view model per component. It is read both by injectActivity and by the web view client
    // factory below.
    this.cardPaymentViewModelProvider = DoubleCheck.provider(CardPaymentViewModelFactory.create(this.cardPaymentInjectorProvider));
    this.cardPaymentClientProvider = DoubleCheck.provider(CardPaymentClientFactory.create(cardPaymentModule));
    // Built on cardPaymentViewModelProvider, which keeps one instance, so the web view client holds the
    // same CardPaymentViewModel that injectActivity puts into the activity. If either provider
    // stopped caching, the activity and its web view client would talk to different view models.
    this.cardPaymentWebViewClientProvider = DoubleCheck.provider(CardPaymentWebViewClientFactory.create(this.cardPaymentViewModelProvider, this.cardPaymentClientProvider));
  }

  /**
   * Has no effect: its body is empty and it stores nothing, so the view model passed in is not
   * recorded by this component.
   */
  @Override
  public void onConfigured(CardPaymentViewModel viewModel) {
  }

  /**
   * Entry point for the screen's activity; all field writes happen in injectActivity.
   */
  @Override
  public void inject(CardPaymentActivity activity) {
    injectActivity(activity);
  }

  /**
   * Gives the recycler view a freshly built adapter on each call; see createBillsAdapter.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    injectBillsView(view);
  }

  /**
   * Sets only the permission checker and message displayer on the map view.
   */
  @Override
  public void injectMapView(MapView view) {
    injectMapViewMembers(view);
  }

  /**
   * Fills the TopupPaymentPresenter's fields, mostly from the parent plus the scoped
   * PhoneVerifyView.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter presenter) {
    injectFragment(presenter);
  }

  /**
   * Fills the WebViewFactory entirely from the parent's getters.
   */
  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    injectWebView(webViewFactory);
  }

  /**
   * Fills a BillWebViewClient, including the scoped BillActions.
   */
  @Override
  public void injectServices(BillWebViewClient billWebViewClient) {
    injectBillWebViewClient(billWebViewClient);
  }

  /**
   * Builds the LocationTracker on the first call and returns that same tracker afterwards.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Returns the one SystemUiController that CryptoHelper, PinCodeInput and the activity also
   * receive.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * Unscoped: every call makes a new adapter. Two recycler views injected by this component
   * therefore never share one.
   */
  private BillsAdapter createBillsAdapter() {
    BillsAdapter adapter = BillsAdapterFactory.create();
    injectBillsAdapter(adapter);
    return adapter;
  }

  /**
   * Sets the adapter's resources from the parent's StringProvider and returns the same instance so
   * it can be used inline.
   */
  private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the adapter field is written, and the recycler view's other members are left as they
   * were.
   */
  private BillsRecyclerView injectBillsView(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
    return instance;
  }

  /**
   * Everything except the storage field is fetched from the parent on each call. Injecting two
   * presenters therefore asks the parent twice, but both get the one scoped PhoneVerifyView.
   */
  private TopupPaymentPresenter injectFragment(TopupPaymentPresenter instance) {
    // Each checkNotNull runs in order. If the parent returns null for one of them, a
    // NullPointerException with the given message is thrown before the later fields are written,
    // so earlier fields stay set.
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
    // This is the only field here drawn from a local scoped provider rather than straight from the
    // parent.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Both values are read from the parent on every call. Nothing component-scoped, such as the
   * LocationTracker, is written here.
   */
  private MapView injectMapViewMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The request executor and the environment are fetched from the parent per call.
   * getEnvironmentManager also backs the WebViewFactory's config provider.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // The first call builds BillActions along with its scoped ServiceNavigator and
    // checkout presenter. After that, every BillWebViewClient receives the same handler.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    // Bill interactor and role interactor come straight from the parent; the role interactor is
    // asked for again on each client injected.
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Built with new for every client, so two BillWebViewClients never share a DeepLinkParser.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Every value comes from the parent, so this component's scoped state plays no part in
   * configuring a WebViewFactory.
   */
  private WebViewFactory injectWebView(WebViewFactory instance) {
    // The same getEnvironmentManager result type also feeds injectBillWebViewClient's environment
    // field.
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields with no local provider are fetched from the parent each time. HomeScreenPresenter,
   * PinCodeInput, SystemUiController, the view model and the web view client come from this
   * component's scoped providers, so injecting the activity again reuses them.
   */
  private CardPaymentActivity injectActivity(CardPaymentActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    // Read from provideAppLifecycle directly, not through appLifecycleProvider, so the parent is
    // asked separately for the activity and for HomeScreenPresenter.
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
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
    // The activity gets the component-scoped PinCodeInput, the same object
    // BalanceCheckPresenterFactory receives.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    // providePinPrefs is called again here; the scoped checkout presenter got its PinPrefs from
    // its own call through pinPrefsProvider.
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    // Same SystemUiController instance that getSystemUi() returns.
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    // getUserProfileService is called here and again below for CardPaymentActivityInjector, so one
    // activity injection queries the parent twice.
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // Must be the same object that cardPaymentWebViewClientProvider was built with, which the scoped
    // cardPaymentViewModelProvider guarantees.
    CardPaymentActivityInjector.injectViewModel(instance, cardPaymentViewModelProvider.get());
    // The first get() builds the client from the cached view model and the scoped
    // CardPaymentClient. Later injections reuse it.
    CardPaymentActivityInjector.injectWebViewClient(instance, cardPaymentWebViewClientProvider.get());
    // The repository is read from the parent each time, the same getter injectFragment uses for
    // the presenter's withdrawal interactor.
    CardPaymentActivityInjector.injectTopupWithdrawalRepository(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    CardPaymentActivityInjector.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call returns a new, empty builder. Nothing is shared between builders or with existing
   * components.
   */
  public static CardPaymentComponentBuilder builder() {
    return new CardPaymentComponentBuilder();
  }

  /**
   * Collects the three required arguments. Setters may be called in any order and repeated; a
   * later call replaces the stored value.
   */
  public static final class CardPaymentComponentBuilder {
    private ActivityModule appModule;

    private CardPaymentModule cardPaymentModule;

    private AppInjector appComponent;

    private CardPaymentComponentBuilder() {
    }

    public CardPaymentComponentBuilder setAppModule(ActivityModule appModule) {
      // A null argument throws a NullPointerException at once instead of failing later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public CardPaymentComponentBuilder setAppComponent(AppInjector appComponent) {
      // The same reference is stored in the component's field and in every nested parent wrapper.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the first missing class, checked
     * as ActivityModule, then CardPaymentModule, then AppInjector. Each call creates a fresh
     * component with its own scoped instances.
     */
    public CardPaymentInjector build() {
      Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(cardPaymentModule, CardPaymentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new CardPaymentComponent(appModule, cardPaymentModule, appComponent);
    }

    /**
     * The supplied module's only use is CardPaymentClientFactory, yet build() still requires it.
     */
    public CardPaymentComponentBuilder setCardPaymentModule(CardPaymentModule cardPaymentModule) {
      this.cardPaymentModule = Preconditions.checkNotNull(cardPaymentModule);
      return this;
    }
  }

  /**
   * Static nested wrapper holding only the parent, not this component. It feeds BillActionsFactory
   * alone.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    MainScreenPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      // Holds no cache: two get() calls make two parent calls, and whether they return the same
      // object is up to the parent.
      return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds BalanceCheckPresenterFactory. injectFragment reads getFingerprintProvider from the
   * parent directly instead.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    FingerprintProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds BalanceCheckPresenterFactory only.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      // PinPrefs is taken from providePinPrefs. injectActivity passes the same method's
      // result to injectPinCodePrefs, so both paths stay consistent.
      return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getCardInteractor for BalanceCheckPresenterFactory. injectFragment asks the parent
   * directly for the presenter's card interactor.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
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
   * Wraps getBalanceInteractor for the checkout presenter. injectFragment reads the same getter on
   * its own.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    BalanceInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by BalanceCheckPresenterFactory and BillActionsFactory. The activity's dialog manager
   * comes from a separate direct parent call.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector appComponent;

    DialogManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wrapper used only by ServiceNavigatorFactory. injectWebView calls getCookieCleaner on the
   * parent directly.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector appComponent;

    CookieCleanerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getAuthRepository. ServiceNavigatorFactory is its only consumer.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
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
   * Wraps getAppPermissions, consumed only by ServiceNavigatorFactory.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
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
   * Passed to PhoneVerifyViewFactory, ServiceNavigatorFactory and BalanceCheckPresenterFactory.
   * Each may call get() and so reach the parent separately.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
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
   * Feeds PhoneVerifyViewFactory. Adapters, presenters, web view factories and the activity call
   * getStringProvider on the parent themselves.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector appComponent;

    StringProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getSmsInteractor for PhoneVerifyViewFactory, its only consumer.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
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
   * Shared by PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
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
   * Shared by PhoneVerifyView, ServiceNavigator and the checkout presenter factories. Each get()
   * returns what the parent gives at that moment.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector appComponent;

    RequestExecutorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getPermissionChecker for LocationTrackerFactory. The map view and the activity read the
   * same getter directly.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector appComponent;

    PermissionCheckerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getUserProfileService for ServiceFactory, PhoneVerifyViewFactory and
   * BalanceCheckPresenterFactory.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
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
   * Used only by ServiceFactory when HomeScreenPresenter is first built.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(appComponent.getStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by ServiceFactory. injectFragment's config interactor is a direct parent call.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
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
   * Passed to both ServiceFactory and BalanceCheckPresenterFactory.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector appComponent;

    AnalyticsPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ServiceFactory. The activity's updater comes from its own getAppUpdateManager call.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    AppUpdateManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ServiceFactory only. The null check throws with the same message text used by every
   * other parent wrapper.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      // AppLifecycle is taken from provideAppLifecycle. injectActivity uses the same method for
      // injectAppLifecycle.
      return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
