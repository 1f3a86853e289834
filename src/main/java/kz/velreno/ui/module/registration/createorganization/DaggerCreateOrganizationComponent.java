/*
 * Wires the create-organization screen's objects from three inputs: an ActivityModule, the
 * CreateOrganizationInput screen value and a parent AppInjector. Builder collects the inputs and
 * build() checks them. The private constructor stores the parent and runs initialize once, which
 * links the Provider fields in dependency order before any getter or inject method can be called.
 * Getter methods construct a new presenter on each call. Inject methods set fields on objects the
 * caller already holds. Both mix values read from the parent at call time with values from this
 * component's memoized providers, and the nested static classes adapt single parent getters into
 * Providers for the factories.
 */
package kz.velreno.ui.module.registration.createorganization;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.ActivityComponent;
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
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.location.LocationTracker;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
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
import kz.velreno.ui.module.registration.createorganization.form.OrganizationFormPresenter;
import kz.velreno.ui.module.registration.createorganization.setpassword.SetPasswordPresenter;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;

/**
 * Component for the create-organization screen. Its bindings come from three places: the
 * ActivityModule, the CreateOrganizationInput screen value and the parent AppInjector. Providers
 * wrapped in DoubleCheck hold one instance for the life of this component object. All other
 * providers ask appComponent again on every get().
 */
public final class DaggerCreateOrganizationComponent implements CreateOrganizationComponent {
  /**
   * Read directly by the getter and inject methods at call time. The Provider fields below exist
   * only where a factory needs a Provider input or where a value is memoized per component.
   */
  private final AppInjector appComponent;

  /**
   * Memoized, so getSetPasswordPresenter, getFormPresenter and the activity's router field all
   * receive the same Router from one component.
   */
  private Provider<Router> routerProvider;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  /**
   * Used only to fill the activity's app-launch field. Building it first pulls
   * cryptoHelperProvider and, through that, the SystemUiController.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Wraps the parent AppInjector itself as a Provider whose get() returns the very object given to
   * the builder. This lets PinCodeInputFactory, BillActionsFactory and FileRepositoryFactory take
   * the whole parent like any other input.
   */
  private Provider<AppInjector> componentHolder;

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

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  /**
   * Read only by getFormPresenter, so every form presenter made by this component gets one params
   * object derived from the screen input.
   */
  private Provider<CreateOrganizationParams> createOrganizationParamsProvider;

  private Provider<Notifier> notifierProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<ImageCropper> imageCropperProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  /**
   * Private, so components come only from Builder.build, which has already rejected a null for
   * each of the three arguments.
   */
  private DaggerCreateOrganizationComponent(ActivityModule module,
      CreateOrganizationInput screen, AppInjector appComponentParam) {
    // Assigned before initialize runs. initialize itself uses the parameter, while the field
    // serves the later getter and inject methods.
    this.appComponent = appComponentParam;
    initialize(module, screen, appComponentParam);
  }

  /**
   * Each call returns a fresh, empty Builder; separate builders share nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Providers are created in dependency order; later ones take earlier ones as inputs.
  private void initialize(final ActivityModule module, final CreateOrganizationInput screen,
      final AppInjector appComponentParam) {
    // Each factory captures the provider references it is given at the moment it is created. A
    // provider must therefore be assigned above any line that passes it in. For example, moving
    // systemUiControllerProvider below cryptoHelperProvider would hand CryptoHelperFactory a null reference.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // This provider is memoized. The same SystemUiController goes to cryptoHelperProvider, pinCodeInputProvider,
    // getSystemUi() and activity slot 21.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // All seven inputs are assigned above. Six are pass-throughs to appComponent, and
    // cryptoHelperProvider is the memoized one that itself depends on systemUiControllerProvider.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Must stay below permissionCheckerProvider. The tracker it memoizes is read only through
    // getLocationTracker.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, permissionCheckerProvider));
    // Placed before pinCodeInputProvider, billActionsProvider and fileRepositoryProvider, the
    // three factories that take it.
    this.componentHolder = InstanceFactory.create(appComponentParam);
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
    // Needs componentHolder, systemUiControllerProvider and hapticFeedbackProvider, all assigned above. The
    // resulting PinCodeInput is shared by activity slot 16 and balanceCheckPresenterProvider.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, componentHolder, systemUiControllerProvider, hapticFeedbackProvider));
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    // Built from the module alone and consumed only by phoneVerifyViewProvider.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // The PhoneVerifyView built here is shared by balanceCheckPresenterProvider and the smsInput field of
    // TopupPaymentPresenter, so both see one instance. It reuses userProfileServiceProvider and
    // roleInteractorProvider from earlier lines.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // serviceNavigatorProvider feeds only billActionsProvider. It must stay above that line.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // Takes thirteen inputs. pinCodeInputProvider and phoneVerifyViewProvider must already exist, which is why
    // this line comes after both.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Depends on serviceNavigatorProvider and balanceCheckPresenterProvider, so it must stay below them. Its
    // BillActions is read only by injectBillWebViewClient.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(module, serviceNavigatorProvider, componentHolder, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Needs only the module, and no factory in this method takes routerProvider, so its position
    // here is free. It exists before any getter runs because the constructor finishes initialize
    // first.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(module));
    // Wraps the screen value passed to the builder; the memoized result is what getFormPresenter
    // hands to every OrganizationFormPresenter.
    this.createOrganizationParamsProvider = DoubleCheck.provider(OrganizationProvider.create(screen));
    this.notifierProvider = new NotifierProvider(appComponentParam);
    // Memoized, so every form presenter from this component shares one ErrorHandler, which reads
    // the Notifier only when it is first built.
    this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(module, notifierProvider));
    // Takes stringProviderProvider, assigned much earlier for phoneVerifyViewProvider. It must
    // stay above fileRepositoryProvider.
    this.imageCropperProvider = DoubleCheck.provider(ImageCropperFactory.create(module, stringProviderProvider));
    // Needs imageCropperProvider (the ImageCropper) from the line above, plus permissionCheckerProvider and
    // componentHolder.
    this.fileRepositoryProvider = DoubleCheck.provider(FileRepositoryFactory.create(module, componentHolder, permissionCheckerProvider, imageCropperProvider));
  }

  @Override
  public SetPasswordPresenter getSetPasswordPresenter() {
    // Builds a new SetPasswordPresenter on each call. Of its nine arguments, only the Router is
    // this component's own memoized value. The other eight are read from appComponent now. If any
    // of them returns null, checkNotNull throws NullPointerException with the shown message, so
    // the constructor is never reached.
    return new SetPasswordPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNotificationInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRegistrationInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void injectMapView(MapView view) {
    // Delegates to injectMapViewMembers. The returned instance is dropped because the caller
    // already holds the view.
    injectMapViewMembers(view);
  }

  @Override
  public SystemUiController getSystemUi() {
    // The first call builds the controller from the module. Later calls, the activity's system UI
    // field, and the PinCodeInput and CryptoHelper factories all see that same object.
    return systemUiControllerProvider.get();
  }

  @Override
  public OrganizationFormPresenter getFormPresenter() {
    // Builds a new presenter per call from eight arguments. Four of them (params, ErrorHandler,
    // FileRepository, Router) come from memoized providers and are shared by all form presenters
    // of this component. The other four are read from appComponent each time. The first call also
    // builds the ImageCropper that the FileRepository depends on.
    return new OrganizationFormPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), createOrganizationParamsProvider.get(), errorHandlerProvider.get(), Preconditions.checkNotNull(appComponent.getErrorReporter(), "Cannot return null from a non-@Nullable component method"), fileRepositoryProvider.get(), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getDictionaryRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void injectServices(BillWebViewClient client) {
    // Delegates to injectBillWebViewClient. The method name differs from the target type, so
    // search by parameter type when tracing callers.
    injectBillWebViewClient(client);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter presenter) {
    // Delegates to injectPaymentSheet, which fills the presenter's fields in place.
    injectPaymentSheet(presenter);
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    // Each call leads to a new BillsAdapter being created and set on the view.
    injectBillsRecyclerViewMembers(view);
  }

  @Override
  public void injectCustomWebView(WebViewFactory factory) {
    // Delegates to injectWebViewFactory. No memoized provider of this component is touched on this
    // path.
    injectWebViewFactory(factory);
  }

  @Override
  public LocationTracker getLocationTracker() {
    // Returns the same LocationTracker on every call. The first call builds it from the
    // PermissionChecker that permissionCheckerProvider reads from appComponent.
    return locationTrackerProvider.get();
  }

  @Override
  public void inject(CreateOrganizationActivity activity) {
    // Delegates to injectCreateOrganizationActivity.
    injectCreateOrganizationActivity(activity);
  }

  /**
   * Fills the activity's fields in sequence through ActivityInjector, then its router through
   * CreateOrganizationMembersInjector. Only the home-screen presenter, PinCodeInput,
   * SystemUiController and Router come from memoized providers. Every other value is fetched from
   * appComponent per call. A null from any getter throws midway and leaves the earlier fields
   * already set.
   */
  private CreateOrganizationActivity injectCreateOrganizationActivity(
      CreateOrganizationActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // The first get here builds the HomeScreenPresenter and the CryptoHelper behind it. A second
    // activity injected by this same component receives the same presenter.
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
    // The same SystemUiController returned by getSystemUi().
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // Runs after all ActivityInjector calls. The router is the same one passed to presenters from
    // getSetPasswordPresenter and getFormPresenter.
    CreateOrganizationMembersInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }

  /**
   * Sets fields on an existing TopupPaymentPresenter. Only the smsInput field comes from this
   * component, as the shared PhoneVerifyView. All other fields are read from appComponent at call time.
   */
  private TopupPaymentPresenter injectPaymentSheet(TopupPaymentPresenter instance) {
    // Each appComponent getter is called again for every injection. A null from any of them throws
    // before smsInput is reached, leaving the fields set so far in place.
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
    // The first call here may build the PhoneVerifyView graph if nothing has requested it yet.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Sets two fields, both read fresh from appComponent on each call; this component contributes
   * nothing of its own to a MapView.
   */
  private MapView injectMapViewMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets six fields in order. Only BillActions comes from a memoized provider; the rest are read
   * from appComponent at call time.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // The first call builds billActionsProvider's chain, including serviceNavigatorProvider and
    // balanceCheckPresenterProvider.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Each client gets its own DeepLinkParser from the no-argument constructor, so clients never
    // share a parser.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * All six fields are read from appComponent at call time, so injecting a WebViewFactory never
   * triggers construction of any provider in this component.
   */
  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The adapter comes from createBillsWidget on every call, so two recycler views injected by this
   * component never share an adapter.
   */
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * Creation and injection are split: the factory makes the adapter, and injectBillsWidget sets
   * its resources before the recycler view receives it.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsWidget(instance);
    return instance;
  }

  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    // The adapter's only injected field, read from appComponent at call time.
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the three inputs for one component. Every build() makes a new component with its own
   * memoized instances. For example, two builds over the same module give two different
   * SystemUiController objects.
   */
  public static final class Builder {
    private ActivityModule module;

    private CreateOrganizationInput screen;

    private AppInjector appComponent;

    private Builder() {
    }

    public Builder setModule(ActivityModule module) {
      // Rejects null at once with NullPointerException. Calling the setter again replaces the
      // earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setScreen(CreateOrganizationInput screen) {
      // Same null rule as setModule. This value ends up only in createOrganizationParamsProvider.
      this.screen = Preconditions.checkNotNull(screen);
      return this;
    }

    public Builder setAppComponent(AppInjector appComponent) {
      // Same null rule as setModule. This becomes both the appComponent field and the source of
      // every pass-through provider.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the type if a setter was never
     * called. Because of the check order, a missing module is reported before a missing screen or
     * appComponent.
     */
    public CreateOrganizationComponent build() {
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(screen, CreateOrganizationInput.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      // The builder keeps its references, so calling build again yields a second, independent
      // component over the same three inputs.
      return new DaggerCreateOrganizationComponent(module, screen, appComponent);
    }
  }

  /**
   * Bridges one appComponent getter into a Provider. It caches nothing, so whether callers share a
   * value is up to AppInjector. The same pattern holds for every nested provider class below.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      // The same provideAppLifecycle() value also fills activity slot 5.
      return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only homeScreenPresenterProvider; the activity's updater field calls
   * getAppUpdateManager() directly instead of going through this class.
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
   * Feeds homeScreenPresenterProvider and balanceCheckPresenterProvider.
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
   * Feeds only homeScreenPresenterProvider; injectPaymentSheet calls the same getter directly.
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

  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      // Reads provideStartupDataStore() and hands it out as a StartupDataStore for homeScreenPresenterProvider.
      return Preconditions.checkNotNull(appComponent.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds homeScreenPresenterProvider, phoneVerifyViewProvider and balanceCheckPresenterProvider.
   * The getter and inject methods call getUserProfileService() directly instead.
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
   * Feeds locationTrackerProvider and fileRepositoryProvider.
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
   * Feeds phoneVerifyViewProvider, serviceNavigatorProvider and balanceCheckPresenterProvider.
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
   * Feeds phoneVerifyViewProvider and balanceCheckPresenterProvider.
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
   * Feeds only phoneVerifyViewProvider.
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
   * Feeds phoneVerifyViewProvider and imageCropperProvider.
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
   * Feeds phoneVerifyViewProvider, serviceNavigatorProvider and balanceCheckPresenterProvider.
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
   * Feeds only serviceNavigatorProvider.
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
   * Feeds only serviceNavigatorProvider; getSetPasswordPresenter calls getAuthRepository()
   * directly.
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
   * Feeds only serviceNavigatorProvider; injectWebViewFactory calls getCookieCleaner() directly.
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
   * Feeds balanceCheckPresenterProvider and billActionsProvider; the activity's dialog field calls
   * getDialogManager() directly.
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
   * Feeds only balanceCheckPresenterProvider.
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
   * Feeds only balanceCheckPresenterProvider.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      // Reads providePinPrefs() and hands it out as PinPrefs. The same getter fills
      // activity slot 17.
      return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only balanceCheckPresenterProvider; injectPaymentSheet calls getFingerprintProvider()
   * directly.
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
   * Feeds only balanceCheckPresenterProvider.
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

  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    MainScreenPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      // Used only by billActionsProvider, which asks for it once because billActionsProvider is memoized.
      return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotifierProvider implements Provider<Notifier> {
    private final AppInjector appComponent;

    NotifierProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Notifier get() {
      // Read only when errorHandlerProvider first builds its ErrorHandler.
      return Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
