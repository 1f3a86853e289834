/*
 * Builds and hands out the objects the QR payment screen needs. A Builder collects an
 * ActivityModule, the screen's QrPaymentArgs and the application-wide AppInjector, and build()
 * creates a component whose constructor runs initialize once to wire up a graph of providers.
 * Screen-owned objects are held in DoubleCheck providers and shared by every injection made from
 * the same component. These include the system UI controller, PIN input, phone verification view,
 * balance check presenter, bill actions, router, and the payment data and QR string taken from the
 * arguments. Application-wide objects are fetched from AppInjector, either directly or through
 * small adapter classes, each time they are needed. Callers use the inject methods to fill the
 * fields of the activity, presenter, web view, web view client, map and bills list, and the get
 * methods to obtain presenters, view models and shared controllers.
 */
package kz.velreno.ui.module.qrpayment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.data.entity.branch.BranchPayment;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.KeyboardVisibilityDetectorFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.permission.AppPermissions;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.router.Router;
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
import kz.velreno.ui.module.qrpayment.form.QrPaymentFormPresenter;
import kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.presentation.dialog.panel.CryptoHelper;

/**
 * Per-activity injector for the QR payment screen. Activity-level objects come from ActivityModule
 * and QrPaymentArgs, and application-level objects come from AppInjector. Every
 * DoubleCheck-wrapped value lives exactly as long as this component instance.
 */
public final class QrPaymentComponent implements QrPaymentInjector {

  /**
   * The application injector, kept so that the inject and get methods can call it directly on
   * every use instead of going through the adapter providers. initialize receives the same object
   * as a parameter and passes it to those adapters and to appComponentProvider.
   */
  private final AppInjector appComponent;

  /**
   * The provider fields are not final because they are assigned in initialize rather than in the
   * constructor. No other method reassigns them. Fields wrapped in DoubleCheck hold screen-scoped
   * singletons; the rest are adapters that ask appComponent again on each get().
   */
  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Scoped HomeScreenPresenter. It is read only in injectActivityMembers, so it is not built until
   * an activity is injected.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Scoped tracker that is read only by getLocationTracker. Nothing here builds it earlier.
   */
  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the already existing appComponent so it can be passed where a Provider is expected. Only
   * the PinCodeInput and BillActions factories consume it.
   */
  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  /**
   * Scoped SMS code source built from the module alone. It is used only as an input to
   * PhoneVerifyView.
   */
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

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  /**
   * Scoped balance check presenter. getFormPresenter reads it directly, and it also reaches every
   * BillWebViewClient indirectly as a dependency of the shared BillActions.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  /**
   * Scoped router, shared by the activity through injectActivityMembers and by every form
   * presenter that getFormPresenter creates.
   */
  private Provider<Router> routerProvider;

  /**
   * Payment data built from the QrPaymentArgs given to the builder. Because it is scoped, the
   * factory's first result is kept, and every form presenter from this component sees that same
   * object.
   */
  private Provider<BranchPayment> branchPaymentProvider;

  private Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;

  /**
   * QR string built from the same QrPaymentArgs and scoped in the same way as
   * branchPaymentProvider. It is passed only to QrPaymentFormPresenter.
   */
  private Provider<String> qrStringProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected any missing
   * argument. The field is set first, although initialize works from its own parameter. The field
   * is what every later inject and get method reads.
   */
  private QrPaymentComponent(ActivityModule module, QrPaymentArgs view, AppInjector appComponent) {
    this.appComponent = appComponent;

    initialize(module, view, appComponent);
  }

  /**
   * Start of component creation. The returned Builder needs module, view and appComponent before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new BillsAdapter on every call and fills its string resources from appComponent. For
   * example, injecting two recycler views A and B gives them two different adapters, each with a
   * StringProvider fetched at that moment.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsWidgetMembers(instance);
    return instance;
  }

  /**
   * Sets the adapter's only injected field and returns the same instance it was given. If
   * appComponent has no StringProvider, it throws NullPointerException before the adapter is
   * touched.
   */
  private BillsAdapter injectBillsWidgetMembers(BillsAdapter instance) {
    StringProvider stringProvider = Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    BillsAdapterMembersInjector.injectResources(instance, stringProvider);
    return instance;
  }

  /**
   * Assignment order matters here. Each factory create call receives the provider fields as they
   * are at that moment, so every provider must be assigned before a later line passes it on.
   * Moving the systemUiControllerProvider assignment below the cryptoHelperProvider line, for
   * example, would hand a null provider to that factory. No object is built in this method: each
   * DoubleCheck-wrapped provider builds its value on its first get() and returns that same value
   * afterwards.
   */
  private void initialize(ActivityModule module, QrPaymentArgs view, AppInjector appComponent) {
    // Adapters over appComponent are assigned early because the HomeScreenPresenter factory below
    // takes several of them. Creating an adapter calls nothing on appComponent yet.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponent);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponent);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponent);
    // There is one SystemUiController per component. The same instance reaches CryptoHelper,
    // PinCodeInput, getSystemUi() and the activity field set in injectActivityMembers.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
    // CryptoHelper receives the scoped SystemUiController provider, not an instance. Wiring this
    // line therefore builds neither object; both wait until something first asks for CryptoHelper
    // or the controller.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponent);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponent);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponent);
    // The first get() builds HomeScreenPresenter, and also builds CryptoHelper and, through it,
    // SystemUiController if they do not exist yet. The seven providers passed here are a mix of
    // scoped ones and adapters that read appComponent on each of their own get() calls.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponent);
    // Only the wiring happens here. The tracker and the PermissionChecker lookup it needs are left
    // to the DoubleCheck, which calls its factory on the first getLocationTracker call.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, permissionCheckerProvider));
    // InstanceFactory returns this exact appComponent on every get(). DoubleCheck is not needed
    // because the value already exists and never changes.
    this.appComponentProvider = InstanceFactory.create(appComponent);
    // HapticFeedback is scoped and depends only on the module. It has to be assigned before the
    // PinCodeInput line that follows, which takes its provider.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
    // PinCodeInput receives the parent component itself through appComponentProvider,
    // together with the scoped SystemUiController and HapticFeedback.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    // The assignments from here down to the PhoneVerifyView line prepare its inputs.
    // userProfileServiceProvider, assigned earlier for HomeScreenPresenter, is reused rather than
    // recreated.
    this.requestExecutorProvider = new RequestExecutorProvider(appComponent);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponent);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponent);
    this.stringProviderProvider = new StringProviderProvider(appComponent);
    // SMS code source is scoped and depends only on the module, so it can be built without any
    // appComponent lookup.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponent);
    // PhoneVerifyView is scoped, so the instance given to BalanceCheckPresenter is the same one that
    // injectFragment later puts into TopupPaymentPresenter.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    // These three adapters feed ServiceNavigator together with requestExecutorProvider and
    // roleInteractorProvider from the block above.
    this.appPermissionsProvider = new AppPermissionsProvider(appComponent);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponent);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponent);
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // Five more adapters for BalanceCheckPresenter. dialogManagerProvider is also passed to
    // BillActions further down.
    this.dialogManagerProvider = new DialogManagerProvider(appComponent);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponent);
    this.cardInteractorProvider = new CardInteractorProvider(appComponent);
    this.pinPrefsProvider = new PinPrefsProvider(appComponent);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponent);
    // This depends on phoneVerifyViewProvider and pinCodeInputProvider, so both must be
    // assigned above this line. Its first get() creates both scoped instances if they do not exist
    // yet.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponent);
    // The first get() also builds ServiceNavigator and BalanceCheckPresenter, and with them
    // PhoneVerifyView, if they are not built yet.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(module, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // The last four scoped providers take no other provider, only the module or the QrPaymentArgs.
    // Their order among themselves therefore does not matter, as long as they are assigned before
    // any inject or get method runs.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(module));
    this.branchPaymentProvider = DoubleCheck.provider(BranchPaymentProvider.create(view));
    this.keyboardVisibilityDetectorProvider = DoubleCheck.provider(KeyboardVisibilityDetectorFactory.create(module));
    this.qrStringProvider = DoubleCheck.provider(QrCodeProvider.create(view));
  }

  /**
   * Field injection for a TopupPaymentPresenter created elsewhere. Calling it again on the same
   * presenter overwrites its fields with fresh appComponent lookups and the same scoped
   * PhoneVerifyView.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter view) {
    // Fills the TopupPaymentPresenter fields through injectFragment.
    injectFragment(view);
  }

  /**
   * Returns a new presenter on each call. Application objects come straight from appComponent,
   * while BranchPayment, the keyboard detector, BalanceCheckPresenter, the QR string and Router
   * are scoped. For example, two calls give p1 != p2, but both hold the same Router the activity
   * received. Java evaluates the arguments left to right, so a null from an early appComponent
   * getter throws before the later scoped providers are built.
   */
  @Override
  public QrPaymentFormPresenter getFormPresenter() {
    return new QrPaymentFormPresenter(
        Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method"),
        branchPaymentProvider.get(),
        keyboardVisibilityDetectorProvider.get(),
        balanceCheckPresenterProvider.get(),
        Preconditions.checkNotNull(appComponent.qrPaymentRepository(), "Cannot return null from a non-@Nullable component method"),
        qrStringProvider.get(),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        routerProvider.get(),
        Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new view model per call from application objects only. No screen-scoped provider is
   * involved, so the result does not depend on anything initialize wired.
   */
  @Override
  public QrPaymentSuccessViewModel getSuccessViewModel() {
    return new QrPaymentSuccessViewModel(
        Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getBranchFeedbackRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getImpressionController(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call gives the view a newly built BillsAdapter through createBillsWidget, replacing any
   * adapter injected before.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
    injectBillsRecyclerMembers(billsRecyclerView);
  }

  /**
   * Sets the permission checker and message displayer from appComponent. No scoped object is
   * touched.
   */
  @Override
  public void injectMapView(MapView mapView) {
    injectMapMembers(mapView);
  }

  /**
   * Returns the scoped LocationTracker built with the PermissionChecker from appComponent.
   * Repeated calls give the same instance.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Fills six fields of the web view from appComponent. No screen-scoped object is used, so
   * repeated calls only repeat the lookups.
   */
  @Override
  public void injectCustomWebView(WebViewFactory customWebView) {
    injectWebViewMembers(customWebView);
  }

  /**
   * The BillActions this client receives is the scoped one, so every client injected by this
   * component shares it.
   */
  @Override
  public void injectServices(BillWebViewClient serviceHost) {
    injectServiceMembers(serviceHost);
  }

  /**
   * Fills the activity's fields. injectActivityMembers shows which of them are shared with other
   * objects from this component.
   */
  @Override
  public void inject(QrPaymentActivity modalPresenter) {
    injectActivityMembers(modalPresenter);
  }

  @Override
  public SystemUiController getSystemUi() {
    // The same instance that is injected into the activity and used by CryptoHelper.
    return systemUiControllerProvider.get();
  }

  /**
   * Returns the same view after giving it a new adapter.
   */
  private BillsRecyclerView injectBillsRecyclerMembers(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * The lookups run in order and each is null-checked. If any getter returns null,
   * NullPointerException is thrown, and the fields assigned before it stay set while the rest are
   * left untouched.
   */
  private WebViewFactory injectWebViewMembers(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only billActionsProvider is scoped here. Every other value is looked up in appComponent on
   * each call, apart from the DeepLinkParser, which is constructed directly.
   */
  private BillWebViewClient injectServiceMembers(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // A new DeepLinkParser is created for each injected BillWebViewClient and is not shared between clients.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Most fields come straight from appComponent. Four come from scoped providers
   * (HomeScreenPresenter, PinCodeInput, SystemUiController and Router), so they match what other
   * objects of this component receive. If a getter returns null, the fields already set stay set
   * and the rest are skipped.
   */
  private QrPaymentActivity injectActivityMembers(QrPaymentActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // This is the scoped HomeScreenPresenter. If this is its first get(), it also creates the
    // SystemUiController injected a few fields below, so both refer to the same instance.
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
    // The same PinCodeInput that BalanceCheckPresenter received, if that was already built.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // Router is set through QrPaymentMembersInjector, separately from the ActivityInjector fields.
    // It is the same router passed to every QrPaymentFormPresenter.
    QrPaymentMembersInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }

  /**
   * Sets thirteen fields from appComponent, then the scoped PhoneVerifyView last. A null from any
   * appComponent getter therefore stops the method before PhoneVerifyView is requested.
   */
  private TopupPaymentPresenter injectFragment(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.cardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Fills the two MapView fields from appComponent, looked up again on each call.
   */
  private MapView injectMapMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the three required inputs. Each setter rejects null at once with NullPointerException
   * and returns this for chaining. Calling the same setter again replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Each of the three fields stays null until its setter is called, and build() checks all of
     * them.
     */
    private AppInjector appComponent;

    private QrPaymentArgs view;

    private ActivityModule module;

    private Builder() {
    }

    public Builder appComponent(AppInjector component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder view(QrPaymentArgs view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public Builder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Checks the inputs in the order module, view, appComponent, and throws IllegalStateException
     * naming the first missing type. For example, module(m).view(v).build() fails on AppInjector.
     * Each successful call creates a new component, so two builds from one Builder share the
     * inputs but have separate scoped instances.
     */
    public QrPaymentInjector build() {
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(view, QrPaymentArgs.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new QrPaymentComponent(module, view, appComponent);
    }
  }

  /**
   * Each adapter below exposes one appComponent method as a Provider. None of them caches: every
   * get() calls appComponent again and throws NullPointerException on null, so whether repeated
   * calls return the same object depends on appComponent. Each class is named after the type it
   * returns.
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
   * Used only to build HomeScreenPresenter.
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
   * Used only to build ServiceNavigator.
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
   * Used only to build HomeScreenPresenter. injectFragment calls getServerConfigRepository
   * directly instead.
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
   * Feeds BalanceCheckPresenter. injectFragment calls getFingerprintProvider directly instead.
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
   * Passed to PhoneVerifyView and BalanceCheckPresenter. The inject and get methods call
   * getAppAnalytics directly.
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
   * Passed to PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter. The inject and get
   * methods call getRequestExecutor directly.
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
   * Used only by BillActions. getFormPresenter calls getMainScreenPrefs directly.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    MainScreenPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter. appComponent exposes
   * this object as roleInteractor(), without a get prefix.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    RoleInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AnalyticsPrefs. Passed both to HomeScreenPresenter and to BalanceCheckPresenter.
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
   * Used only for HomeScreenPresenter. injectActivityMembers calls getAppLifecycle directly.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only for HomeScreenPresenter. injectActivityMembers calls getAppUpdateManager directly.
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
   * Used only for BalanceCheckPresenter. injectActivityMembers calls getPinPrefs directly.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns PermissionChecker. Used only to build the scoped LocationTracker.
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
   * Used only for ServiceNavigator. injectWebViewMembers calls getCookieCleaner directly.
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
   * Passed to BalanceCheckPresenter and BillActions. injectActivityMembers calls getDialogManager
   * directly.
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
   * Used only for ServiceNavigator.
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
   * Used only for BalanceCheckPresenter. It reads appComponent.cardInteractor(), which
   * injectFragment also calls directly.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    CardInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(appComponent.cardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only for BalanceCheckPresenter. getFormPresenter and injectFragment call
   * balanceInteractor() directly.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    BalanceInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only for PhoneVerifyView. Every other string lookup in this component calls
   * getStringProvider directly.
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
   * Used only for PhoneVerifyView.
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
}
