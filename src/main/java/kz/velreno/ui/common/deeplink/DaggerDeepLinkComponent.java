/*
 * Builds and hands out the dependencies for a deep-link activity and for several views and helpers
 * it hosts. A builder takes an activity-level module and a parent injector. initialize then turns
 * them into one Provider field per dependency: some wrap module factories in DoubleCheck, so this
 * component builds them once and reuses them, and the rest forward each get() to the parent with a
 * null check. The public inject and get methods read those fields or call the parent directly, and
 * push the values into their targets through static injector helpers. Factories capture provider
 * fields by value, so initialize must assign each field before any line that passes it on.
 */
package kz.velreno.ui.common.deeplink;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.permission.AppPermissions;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.DeepLinkHandlerFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.snackbar.Notifier;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.QrRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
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
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;

/**
 * No field is reassigned after construction, because each Provider field is set once, inside
 * initialize, before the constructor returns. Any inject or get method may then be called in any
 * order and any number of times. Cached objects are created on the first call that needs them,
 * either directly or through a chain of factories.
 */
public final class DaggerDeepLinkComponent implements DeepLinkComponent {
  /**
   * The declaration order of these fields does not matter; only the assignment order inside
   * initialize does.
   */
  private Provider<QrRepository> qrRepositoryProvider;

  private Provider<kz.velreno.core.settings.StringProvider> stringProviderProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<kz.velreno.cookie.CookieCleaner> cookieCleanerProvider;

  private Provider<kz.velreno.preferences.AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<AppPermissions> appPermissionsProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  /**
   * Wrapped in DoubleCheck, so one BalanceCheckPresenter exists per component; within this class
   * only the BillActions factory receives this provider.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  /**
   * The cached BillActions reaches the DeepLinkHandler factory and every BillWebViewClient
   * injected through this component.
   */
  private Provider<kz.velreno.bills.dialog.BillActions> billActionsProvider;

  private Provider<kz.velreno.haptics.HapticFeedback> hapticFeedbackProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<kz.velreno.location.LocationTracker> locationTrackerProvider;

  /**
   * A Provider view of the parent injector itself, for factories that take the whole injector
   * rather than single values from it.
   */
  private Provider<kz.velreno.di.component.AppInjector> appInjectorProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<kz.velreno.appupdate.QrResultRouter> qrResultRouterProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<kz.velreno.preferences.PinPrefs> pinPrefsProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<kz.velreno.device.smsreader.SmsCodeSource> smsReaderProvider;

  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  private Provider<kz.velreno.preferences.StartupDataStore> startupDataStoreProvider;

  private Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private Provider<Notifier> notifierProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<kz.velreno.preferences.MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  /**
   * The parent injector, read directly by the private inject methods for every value that has no
   * provider field here. Those calls are not cached by this class, so each injection asks the
   * parent again.
   */
  private final kz.velreno.di.component.AppInjector component;

  /**
   * Private, so instances come only from DeepLinkComponentBuilder.build(), which has already
   * rejected a missing module or parent.
   */
  private DaggerDeepLinkComponent(kz.velreno.di.providers.ActivityModule appComponentParam,
      kz.velreno.di.component.AppInjector sourceComponentParam) {
    // Stored before initialize runs, but initialize does not read this field and uses its own
    // parameter instead; the inject methods are the readers.
    this.component = sourceComponentParam;

    // Runs once per instance, so every DoubleCheck cache belongs to this instance. Two components
    // built from the same parent share the parent's objects, but each gets its own
    // SystemUiController, PinCodeInput, DeepLinkHandler and the other cached objects.
    this.initialize(appComponentParam, sourceComponentParam);
  }

  /**
   * Typical chain: builder().activityModule(module).appComponent(parent).build(). The two setters
   * can come in either order, and build() fails if either was skipped.
   */
  public static DeepLinkComponentBuilder builder() {
    return new DeepLinkComponentBuilder();
  }

  /**
   * No line here calls get() on any provider, so no dependency is requested while the component is
   * being built; that work waits for the first inject or get call.
   */
  private void initialize(final kz.velreno.di.providers.ActivityModule appComponentParam,
      final kz.velreno.di.component.AppInjector sourceComponentParam) {
    // This and the next two forwarders are handed to the HomeScreenPresenter factory below, so
    // they must be assigned before it.
    this.appLifecycleProvider = new AppLifecycleProvider(sourceComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(sourceComponentParam);
    // ParserProvider returns the parent's AnalyticsPrefs; this single field is passed to both the
    // HomeScreenPresenter and BalanceCheckPresenter factories.
    this.analyticsPrefsProvider = new ParserProvider(sourceComponentParam);
    // Must come before cryptoHelperProvider, homeScreenPresenterProvider and pinCodeInputProvider, which all receive this
    // field. Being memoized, getSystemUi() and injectDeepLinkActivity hand out this same
    // SystemUiController.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(appComponentParam));
    // Receives systemUiControllerProvider itself, not its value, so the SystemUiController is built only when
    // the status-bar object is first needed.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(appComponentParam, this.systemUiControllerProvider));
    // These three forwarders also feed the HomeScreenPresenter factory, and
    // userProfileServiceProvider is passed to three more factories further down.
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(sourceComponentParam);
    this.startupDataStoreProvider = new ViewProvider(sourceComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(sourceComponentParam);
    // Six of these seven arguments are forwarding providers. Only the HomeScreenPresenter is cached
    // here; what it pulls from the parent is cached or not as the parent decides.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(this.appLifecycleProvider, this.appUpdateManagerProvider, this.analyticsPrefsProvider, this.cryptoHelperProvider, this.serverConfigRepositoryProvider, this.startupDataStoreProvider, this.userProfileServiceProvider));
    // Used only by the LocationTracker factory; the activity and MapView fetch the permission
    // checker from the parent directly instead.
    this.permissionCheckerProvider = new PermissionCheckerProvider(sourceComponentParam);
    // Cached per component. For example, the first getLocationTracker() call runs the factory with
    // the module and permissionCheckerProvider, and a second call returns that same tracker.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(appComponentParam, this.permissionCheckerProvider));
    // get() on this provider returns sourceComponentParam itself; the PinCodeInput and BillActions
    // factories take it to reach the parent as a whole.
    this.appInjectorProvider = InstanceFactory.create(sourceComponentParam);
    // Built from the module alone and cached; its only consumer here is the PinCodeInput factory
    // on the next line.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(appComponentParam));
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(appComponentParam, this.appInjectorProvider, this.systemUiControllerProvider, this.hapticFeedbackProvider));
    // requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider and
    // stringProviderProvider are each created once here and shared by every later factory that
    // needs them, rather than one forwarder per consumer.
    this.requestExecutorProvider = new RequestExecutorProvider(sourceComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(sourceComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(sourceComponentParam);
    this.stringProviderProvider = new AnalyzerProvider(sourceComponentParam);
    // Module-made and cached, so the phone verification view below and any other holder of this
    // provider see one SmsCodeSource.
    this.smsReaderProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(appComponentParam));
    this.roleInteractorProvider = new RoleInteractorProvider(sourceComponentParam);
    // userProfileServiceProvider and roleInteractorProvider are reused here from earlier assignments. Those providers
    // must be assigned before this line.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(appComponentParam, this.requestExecutorProvider, this.appAnalyticsProvider, this.smsInteractorProvider, this.stringProviderProvider, this.smsReaderProvider, this.userProfileServiceProvider, this.roleInteractorProvider));
    // These three forwarders serve only the ServiceNavigator factory.
    this.appPermissionsProvider = new AppPermissionsProvider(sourceComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(sourceComponentParam);
    this.cookieCleanerProvider = new AccountProvider(sourceComponentParam);
    // Cached. Both billActionsProvider and deepLinkHandlerProvider below receive this provider, so
    // they share one ServiceNavigator.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(appComponentParam, this.requestExecutorProvider, this.appPermissionsProvider, this.authRepositoryProvider, this.roleInteractorProvider, this.cookieCleanerProvider));
    // dialogManagerProvider is passed to three factories below. The card, pin prefs and
    // fingerprint forwarders that follow serve only the BalanceCheckPresenter factory.
    this.dialogManagerProvider = new DialogManagerProvider(sourceComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(sourceComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(sourceComponentParam);
    this.pinPrefsProvider = new StateProvider(sourceComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(sourceComponentParam);
    // Takes thirteen providers, including the memoized pinCodeInputProvider and phoneVerifyViewProvider.
    // The content presenter therefore shares the same checkout presenter and SMS sync object that
    // the activity and TopupPaymentPresenter receive.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(appComponentParam, this.requestExecutorProvider, this.appAnalyticsProvider, this.analyticsPrefsProvider, this.balanceInteractorProvider, this.cardInteractorProvider, this.dialogManagerProvider, this.roleInteractorProvider, this.pinPrefsProvider, this.pinCodeInputProvider, this.fingerprintProviderProvider, this.userProfileServiceProvider, this.phoneVerifyViewProvider));
    // Only the BillActions factory uses this forwarder.
    this.mainScreenPrefsProvider = new ClientProvider(sourceComponentParam);
    // Depends on balanceCheckPresenterProvider and serviceNavigatorProvider, so it must stay below both. Its first get()
    // can cascade into building the content presenter, the service host and the checkout
    // presenter.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(appComponentParam, this.serviceNavigatorProvider, this.appInjectorProvider, this.dialogManagerProvider, this.balanceCheckPresenterProvider, this.mainScreenPrefsProvider));
    // These three forwarders are consumed only by the DeepLinkHandler factory.
    this.notifierProvider = new NotifierProvider(sourceComponentParam);
    this.qrRepositoryProvider = new QrRepositoryProvider(sourceComponentParam);
    this.qrResultRouterProvider = new HandlerProvider(sourceComponentParam);
    // Last assignment because it reads billActionsProvider and serviceNavigatorProvider. Moving it up would
    // capture nulls.
    this.deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkHandlerFactory.create(appComponentParam, this.requestExecutorProvider, this.balanceInteractorProvider, this.billActionsProvider, this.dialogManagerProvider, this.notifierProvider, this.qrRepositoryProvider, this.qrResultRouterProvider, this.stringProviderProvider, this.roleInteractorProvider, this.serviceNavigatorProvider, this.userProfileServiceProvider));
  }

  /**
   * Each call writes every field on the given activity. Injecting the same activity twice
   * overwrites its fields with the same cached objects, freshly fetched parent values and a new
   * DeepLinkParser.
   */
  @Override
  public void inject(DeepLinkActivity activity) {
    injectDeepLinkActivity(activity);
  }

  @Override
  public kz.velreno.systemui.SystemUiController getSystemUi() {
    // Returns this component's cached SystemUiController; whichever request reaches it first, here
    // or through a factory, causes it to be built from the module.
    return systemUiControllerProvider.get();
  }

  @Override
  public void injectMapView(MapView mapView) {
    // The helper reads only the parent, so a MapView receives nothing from this component's
    // caches.
    injectMapView4(mapView);
  }

  @Override
  public kz.velreno.location.LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
    // The helper asks createBillsWidget for an adapter on every call; this component keeps no
    // adapter between calls.
    injectBillsRecyclerView3(billsRecyclerView);
  }

  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    // Fills six fields of the given WebViewFactory, all taken straight from the parent.
    injectWebView(webViewFactory);
  }

  @Override
  public void injectServices(BillWebViewClient billWebViewClient) {
    // The helper mixes parent values with the cached BillActions, so the first call here can be
    // the one that builds the BillActions chain.
    injectBillWebViewClient(billWebViewClient);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
    // Fills the given TopupPaymentPresenter through FieldInjector; all of its fields except the
    // SMS input come straight from the parent.
    injectPageParams(topupPaymentPresenter);
  }

  /**
   * Applies the ActivityInjector setters for the shared activity fields first, then the two
   * DeepLinkActivityInjector setters. Each parent value passes through checkNotNull, so a null
   * from the parent throws NullPointerException with the message shown and leaves the fields set
   * before it in place.
   */
  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(component.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(component.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(component.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // From this component's cache, not from the parent. Every activity injected through the same
    // component instance gets the same HomeScreenPresenter.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    // Values such as the chat controller and chat initializer have no provider field here, so they
    // are fetched from the parent anew on each injection.
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(component.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(component.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(component.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(component.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(component.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(component.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(component.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(component.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Same memoized instance that balanceCheckPresenterProvider was built with, once both have been requested.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    // Fetched through providePinPrefs, the same parent call that StateProvider makes, but done
    // directly here rather than through pinPrefsProvider.
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(component.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    // Same parent getStringProvider call that AnalyzerProvider makes, done directly here.
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(component.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(component.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // Cached DeepLinkHandler. On the first injection this get() builds it, and that can cascade
    // into building BillActions, ServiceNavigator, BalanceCheckPresenter, PinCodeInput and
    // PhoneVerifyView, because each is wrapped in DoubleCheck and built on first request.
    DeepLinkActivityInjector.injectGlobalDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    // Constructed directly with no arguments and never cached, so every injected activity, like
    // every BillWebViewClient, gets its own DeepLinkParser.
    DeepLinkActivityInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    // Returned only for chaining; inject() ignores the result.
    return instance;
  }

  /**
   * Fills a TopupPaymentPresenter through fourteen FieldInjector setters. Thirteen of them read
   * the parent on every call; only the SMS input comes from a cached provider of this component.
   */
  private TopupPaymentPresenter injectPageParams(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(component.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(component.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(component.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(component.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(component.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(component.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(component.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    // Fetched straight from the parent here, not through fingerprintProviderProvider, though both
    // call getFingerprintProvider.
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(component.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // Same PhoneVerifyView instance that the content presenter was built with, since
    // phoneVerifyViewProvider is memoized.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Sets only two fields, both read from the parent; no provider field of this component is
   * touched.
   */
  private MapView injectMapView4(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(component.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BillsRecyclerView injectBillsRecyclerView3(BillsRecyclerView instance) {
    // The adapter comes from createBillsWidget, which obtains and fills one on every call.
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * All six values come from the parent on each call; this component caches nothing for
   * WebViewFactory.
   */
  private WebViewFactory injectWebView(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(component.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    // Same getCookieCleaner call that AccountProvider makes, done directly here.
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(component.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    // Of the six setters, only BillActions comes from this component's caches; the DeepLinkParser
    // is new, and the rest come from the parent.
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(component.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // First call can build the presenter chain behind billActionsProvider. Later calls, and any
    // later service-host users, get the same object.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(component.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // A fresh parser per client, as in the activity injection.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the adapter's single injected field, its string provider, taken from the parent.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Obtains the instance from BillsAdapterFactory.create() and fills it before returning, so a
   * caller never receives an adapter without its string provider.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsWidget(instance);
    return instance;
  }

  /**
   * Collects the two inputs. Both setters reject null at once, build() checks that neither was
   * skipped, and calling a setter twice keeps the last value.
   */
  public static final class DeepLinkComponentBuilder {
    private kz.velreno.di.providers.ActivityModule appComponent;

    private kz.velreno.di.component.AppInjector sourceComponent;

    private DeepLinkComponentBuilder() {
    }

    public DeepLinkComponentBuilder activityModule(kz.velreno.di.providers.ActivityModule appComponent) {
      // checkNotNull without a message: passing null throws NullPointerException here, before
      // build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DeepLinkComponentBuilder appComponent(
        kz.velreno.di.component.AppInjector sourceComponent) {
      // The same immediate null check, applied to the parent injector.
      this.sourceComponent = Preconditions.checkNotNull(sourceComponent);
      return this;
    }

    /**
     * Example: builder().activityModule(m).build() throws IllegalStateException because the parent
     * injector was never set. The builder keeps its values, so each further build() returns a
     * separate component with its own caches over the same module and parent.
     */
    public DeepLinkComponent build() {
      // The module is checked first, so when both inputs are missing it is the one reported.
      Preconditions.checkBuilderRequirement(appComponent, kz.velreno.di.providers.ActivityModule.class);
      Preconditions.checkBuilderRequirement(sourceComponent, kz.velreno.di.component.AppInjector.class);
      return new DaggerDeepLinkComponent(appComponent, sourceComponent);
    }
  }

  /**
   * Forwards each get() to the parent's getQrResultRouter and caches nothing. A null result throws
   * NullPointerException at the time of that call, not when the component is built. Only the
   * DeepLinkHandler factory receives this provider.
   */
  private static class HandlerProvider implements Provider<kz.velreno.appupdate.QrResultRouter> {
    /**
     * Set once by the constructor and read on every get().
     */
    private final kz.velreno.di.component.AppInjector component;

    HandlerProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public kz.velreno.appupdate.QrResultRouter get() {
      return Preconditions.checkNotNull(component.getQrResultRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwarder used only by the DeepLinkHandler factory.
   */
  private static class QrRepositoryProvider implements Provider<QrRepository> {
    private final kz.velreno.di.component.AppInjector component;

    QrRepositoryProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public QrRepository get() {
      return Preconditions.checkNotNull(component.getQrRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the DeepLinkHandler factory; the activity and MapView call getNotifier on the
   * parent directly.
   */
  private static class NotifierProvider implements Provider<Notifier> {
    private final kz.velreno.di.component.AppInjector component;

    NotifierProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public Notifier get() {
      return Preconditions.checkNotNull(component.getNotifier(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves only the BillActions factory.
   */
  private static class ClientProvider implements Provider<kz.velreno.preferences.MainScreenPrefs> {
    private final kz.velreno.di.component.AppInjector component;

    ClientProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public kz.velreno.preferences.MainScreenPrefs get() {
      return Preconditions.checkNotNull(component.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves only the BalanceCheckPresenter factory; injectPageParams asks the parent for the same
   * type directly.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final kz.velreno.di.component.AppInjector component;

    FingerprintProviderProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(component.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed as PinPrefs, and the value comes from the parent's providePinPrefs. The same
   * lookup feeds injectPinCodePrefs in the activity.
   */
  private static class StateProvider implements Provider<kz.velreno.preferences.PinPrefs> {
    private final kz.velreno.di.component.AppInjector component;

    StateProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public kz.velreno.preferences.PinPrefs get() {
      // The parent is called inside get(), so each request through this provider returns whatever
      // providePinPrefs gives at that moment.
      return Preconditions.checkNotNull(component.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves only the BalanceCheckPresenter factory.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final kz.velreno.di.component.AppInjector component;

    CardInteractorProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(component.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the BalanceCheckPresenter and DeepLinkHandler factories.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final kz.velreno.di.component.AppInjector component;

    BalanceInteractorProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(component.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the BalanceCheckPresenter, BillActions and DeepLinkHandler factories.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final kz.velreno.di.component.AppInjector component;

    DialogManagerProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(component.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's CookieCleaner; only the ServiceNavigator factory receives it.
   */
  private static class AccountProvider implements Provider<kz.velreno.cookie.CookieCleaner> {
    private final kz.velreno.di.component.AppInjector component;

    AccountProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public kz.velreno.cookie.CookieCleaner get() {
      return Preconditions.checkNotNull(component.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the ServiceNavigator factory receives this forwarder.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final kz.velreno.di.component.AppInjector component;

    AuthRepositoryProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(component.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the ServiceNavigator factory receives this forwarder.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final kz.velreno.di.component.AppInjector component;

    AppPermissionsProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(component.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to four factories: PhoneVerifyView, ServiceNavigator, BalanceCheckPresenter and
   * DeepLinkHandler.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final kz.velreno.di.component.AppInjector component;

    RoleInteractorProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's StringProvider; passed to the PhoneVerifyView and DeepLinkHandler
   * factories.
   */
  private static class AnalyzerProvider implements Provider<kz.velreno.core.settings.StringProvider> {
    private final kz.velreno.di.component.AppInjector component;

    AnalyzerProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public kz.velreno.core.settings.StringProvider get() {
      return Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the PhoneVerifyView factory receives this forwarder.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final kz.velreno.di.component.AppInjector component;

    SmsInteractorProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(component.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the PhoneVerifyView and BalanceCheckPresenter factories.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final kz.velreno.di.component.AppInjector component;

    AppAnalyticsProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(component.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to four factories: PhoneVerifyView, ServiceNavigator, BalanceCheckPresenter and
   * DeepLinkHandler.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final kz.velreno.di.component.AppInjector component;

    RequestExecutorProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the LocationTracker factory receives this forwarder.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final kz.velreno.di.component.AppInjector component;

    PermissionCheckerProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(component.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to four factories: HomeScreenPresenter, PhoneVerifyView, BalanceCheckPresenter and
   * DeepLinkHandler.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final kz.velreno.di.component.AppInjector component;

    UserProfileServiceProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed as StartupDataStore, and the value comes from the parent's provideStartupDataStore.
   */
  private static class ViewProvider implements Provider<kz.velreno.preferences.StartupDataStore> {
    private final kz.velreno.di.component.AppInjector component;

    ViewProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public kz.velreno.preferences.StartupDataStore get() {
      // Each get() asks provideStartupDataStore again; only the HomeScreenPresenter factory holds
      // this provider.
      return Preconditions.checkNotNull(component.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the HomeScreenPresenter factory receives this forwarder.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final kz.velreno.di.component.AppInjector component;

    ServerConfigRepositoryProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(component.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the parent's AnalyticsPrefs; passed to the HomeScreenPresenter and
   * BalanceCheckPresenter factories.
   */
  private static class ParserProvider implements Provider<kz.velreno.preferences.AnalyticsPrefs> {
    private final kz.velreno.di.component.AppInjector component;

    ParserProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public kz.velreno.preferences.AnalyticsPrefs get() {
      return Preconditions.checkNotNull(component.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the HomeScreenPresenter factory receives this forwarder.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final kz.velreno.di.component.AppInjector component;

    AppUpdateManagerProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(component.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed as AppLifecycle, and the value comes from the parent's provideAppLifecycle, the same call
   * used for injectAppLifecycle.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final kz.velreno.di.component.AppInjector component;

    AppLifecycleProvider(kz.velreno.di.component.AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      // Only the HomeScreenPresenter factory holds this provider; the activity gets its
      // AppLifecycle by calling the parent directly.
      return Preconditions.checkNotNull(component.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
