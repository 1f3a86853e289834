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
   * Every appComponent getter used here is null-checked where it is used. A null therefore throws
   * a NullPointerException when the dependent object is requested, not when the component is
   * built.
   */
  private final AppInjector appComponent;

  private Provider<Router> routerProvider;

  private Provider<AppLifecycle> contextProvider;

  private Provider<AppUpdateManager> navigatorProvider;

  private Provider<AnalyticsPrefs> tokenProvider;

  private Provider<StartupDataStore> preferencesProvider;

  private Provider<ServerConfigRepository> apiProvider;

  private Provider<UserProfileService> resourcesProvider;

  private Provider<CryptoHelper> localeProvider;

  private Provider<SystemUiController> deviceInfoProvider;

  private Provider<HomeScreenPresenter> appProvider;

  private Provider<LocationTracker> stateProvider;

  private Provider<PermissionChecker> mapProvider;

  private Provider<AppInjector> componentHolder;

  private Provider<HapticFeedback> sessionProvider;

  private Provider<PinCodeInput> authProvider;

  private Provider<RequestExecutor> contextHolderProvider;

  private Provider<AppAnalytics> sharedPrefsProvider;

  private Provider<SmsInteractor> networkProvider;

  private Provider<StringProvider> settingsStoreProvider;

  private Provider<SmsCodeSource> smsReaderProvider;

  private Provider<RoleInteractor> clientProvider;

  private Provider<PhoneVerifyView> smsSyncProvider;

  private Provider<AppPermissions> logProvider;

  private Provider<AuthRepository> sessionDataProvider;

  private Provider<CookieCleaner> timerProvider;

  private Provider<ServiceNavigator> servicesProvider;

  private Provider<DialogManager> presenterCacheProvider;

  private Provider<BalanceInteractor> accountProvider;

  private Provider<CardInteractor> profileProvider;

  private Provider<PinPrefs> ownerRepositoryProvider;

  private Provider<FingerprintProvider> sessionStateProvider;

  private Provider<BalanceCheckPresenter> mapPresenterProvider;

  private Provider<MainScreenPrefs> walletProvider;

  private Provider<BillActions> billingProvider;

  private Provider<CreateOrganizationParams> presenterFactoryProvider;

  private Provider<Notifier> mapViewStateProvider;

  private Provider<ErrorHandler> dialogProvider;

  private Provider<ImageCropper> paymentProvider;

  private Provider<FileRepository> settingsProvider;

  /**
   * Reached only through Builder.build(), which has already rejected missing arguments. initialize
   * runs inside the constructor, so every provider field is set before any public method can run.
   */
  private DaggerCreateOrganizationComponent(ActivityModule module,
      CreateOrganizationInput screen, AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(module, screen, appComponentParam);
  }

  /**
   * The constructor is private, so every instance starts from a Builder. Each build() makes a new
   * component with its own set of memoized instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Providers are created in dependency order; later ones take earlier ones as inputs.
  private void initialize(final ActivityModule module, final CreateOrganizationInput screen,
      final AppInjector appComponentParam) {
    // Each factory captures the provider references it is given at the moment it is created. A
    // provider must therefore be assigned above any line that passes it in. For example, moving
    // deviceInfoProvider below localeProvider would hand CryptoHelperFactory a null reference.
    this.contextProvider = new ContextProvider(appComponentParam);
    this.navigatorProvider = new NavigatorProvider(appComponentParam);
    this.tokenProvider = new TokenProvider(appComponentParam);
    // This provider is memoized. The same SystemUiController goes to localeProvider, authProvider,
    // getSystemUi() and activity slot 21.
    this.deviceInfoProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
    this.localeProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, deviceInfoProvider));
    this.apiProvider = new ApiProvider(appComponentParam);
    this.preferencesProvider = new PreferencesProvider(appComponentParam);
    this.resourcesProvider = new ResourcesProvider(appComponentParam);
    // Gives one HomeScreenPresenter per component, used for activity slot 4. All seven inputs must
    // already be assigned above this line.
    this.appProvider = DoubleCheck.provider(ServiceFactory.create(contextProvider, navigatorProvider, tokenProvider, localeProvider, apiProvider, preferencesProvider, resourcesProvider));
    this.mapProvider = new MapProvider(appComponentParam);
    this.stateProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, mapProvider));
    // Wraps this exact appComponent so factories can take it as a Provider. get() returns that
    // same object every time.
    this.componentHolder = InstanceFactory.create(appComponentParam);
    this.sessionProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
    // Needs componentHolder, deviceInfoProvider and sessionProvider, all assigned above. The
    // resulting PinCodeInput is shared by activity slot 16 and mapPresenterProvider.
    this.authProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, componentHolder, deviceInfoProvider, sessionProvider));
    this.contextHolderProvider = new ContextHolderProvider(appComponentParam);
    this.sharedPrefsProvider = new SharedPrefsProvider(appComponentParam);
    this.networkProvider = new NetworkProvider(appComponentParam);
    this.settingsStoreProvider = new SettingsStoreProvider(appComponentParam);
    this.smsReaderProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
    this.clientProvider = new ClientProvider(appComponentParam);
    // The PhoneVerifyView built here is shared by mapPresenterProvider and the smsInput field of
    // TopupPaymentPresenter, so both see one instance. It reuses resourcesProvider and
    // clientProvider from earlier lines.
    this.smsSyncProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, contextHolderProvider, sharedPrefsProvider, networkProvider, settingsStoreProvider, smsReaderProvider, resourcesProvider, clientProvider));
    this.logProvider = new LogProvider(appComponentParam);
    this.sessionDataProvider = new SessionDataProvider(appComponentParam);
    this.timerProvider = new TimerProvider(appComponentParam);
    // servicesProvider feeds only billingProvider. It must stay above that line.
    this.servicesProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, contextHolderProvider, logProvider, sessionDataProvider, clientProvider, timerProvider));
    this.presenterCacheProvider = new PresenterCacheProvider(appComponentParam);
    this.accountProvider = new AccountProvider(appComponentParam);
    this.profileProvider = new ProfileProvider(appComponentParam);
    this.ownerRepositoryProvider = new OwnerRepositoryProvider(appComponentParam);
    this.sessionStateProvider = new SessionStateProvider(appComponentParam);
    // Takes thirteen inputs. authProvider and smsSyncProvider must already exist, which is why
    // this line comes after both.
    this.mapPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, contextHolderProvider, sharedPrefsProvider, tokenProvider, accountProvider, profileProvider, presenterCacheProvider, clientProvider, ownerRepositoryProvider, authProvider, sessionStateProvider, resourcesProvider, smsSyncProvider));
    this.walletProvider = new WalletProvider(appComponentParam);
    // Depends on servicesProvider and mapPresenterProvider, so it must stay below them. Its
    // BillActions is read only by injectBillWebViewClient.
    this.billingProvider = DoubleCheck.provider(BillActionsFactory.create(module, servicesProvider, componentHolder, presenterCacheProvider, mapPresenterProvider, walletProvider));
    // No factory here takes routerProvider as an input. It is read only inside public methods, so
    // its place in this sequence is not constrained. The same Router goes to SetPasswordPresenter,
    // OrganizationFormPresenter and the activity.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(module));
    // The screen value is captured once. Every getFormPresenter() call receives the same
    // CreateOrganizationParams for the life of this component.
    this.presenterFactoryProvider = DoubleCheck.provider(OrganizationProvider.create(screen));
    this.mapViewStateProvider = new MapViewStateProvider(appComponentParam);
    // Wraps the Notifier from appComponent once. Later notifier changes in appComponent do not
    // reach this ErrorHandler.
    this.dialogProvider = DoubleCheck.provider(ErrorHandlerFactory.create(module, mapViewStateProvider));
    this.paymentProvider = DoubleCheck.provider(ImageCropperFactory.create(module, settingsStoreProvider));
    // Needs paymentProvider (the ImageCropper) from the line above, plus mapProvider and
    // componentHolder.
    this.settingsProvider = DoubleCheck.provider(FileRepositoryFactory.create(module, componentHolder, mapProvider, paymentProvider));
  }

  @Override
  public SetPasswordPresenter getSetPasswordPresenter() {
    // Builds a new SetPasswordPresenter on every call. Only the Router is shared. Everything else
    // is read from appComponent at call time, and any null from it throws before the presenter is
    // constructed.
    return new SetPasswordPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNotificationInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRegistrationInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void injectMapView(MapView view) {
    // Fills fields on the view passed in. Nothing is created, and the returned instance is
    // discarded.
    injectMapViewMembers(view);
  }

  @Override
  public SystemUiController getSystemUi() {
    // Returns the component-wide instance, so repeated calls give the same object.
    return deviceInfoProvider.get();
  }

  @Override
  public OrganizationFormPresenter getFormPresenter() {
    // Builds a new OrganizationFormPresenter on every call. The params, ErrorHandler,
    // FileRepository and Router are the same objects across calls. The remaining arguments come
    // from appComponent when called.
    return new OrganizationFormPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), presenterFactoryProvider.get(), dialogProvider.get(), Preconditions.checkNotNull(appComponent.getErrorReporter(), "Cannot return null from a non-@Nullable component method"), settingsProvider.get(), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getDictionaryRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void injectServices(BillWebViewClient client) {
    injectBillWebViewClient(client);
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter presenter) {
    injectPaymentSheet(presenter);
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    injectBillsRecyclerViewMembers(view);
  }

  @Override
  public void injectCustomWebView(WebViewFactory factory) {
    injectWebViewFactory(factory);
  }

  @Override
  public LocationTracker getPermissionsChecker() {
    // Returns the same LocationTracker on every call. The first call builds it from the
    // PermissionChecker that mapProvider reads from appComponent.
    return stateProvider.get();
  }

  @Override
  public void inject(CreateOrganizationActivity activity) {
    // Members injection only; the activity itself is created elsewhere.
    injectCreateOrganizationActivity(activity);
  }

  /**
   * Sets fields on an existing activity; nothing is constructed. The fields handled by
   * ActivityInjector are all set before the activity's own router.
   */
  private CreateOrganizationActivity injectCreateOrganizationActivity(
      CreateOrganizationActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // Slots 4, 16 and 21 take this component's memoized instances rather than appComponent values.
    // The first injection triggers construction of those graphs.
    ActivityInjector.injectAppLaunchHandler(instance, appProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPinCodeInput(instance, authProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    // The same SystemUiController returned by getSystemUi().
    ActivityInjector.injectSystemUi(instance, deviceInfoProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // The same Router instance handed to both presenters.
    CreateOrganizationMembersInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }

  /**
   * Sets fields on an existing TopupPaymentPresenter. Only the smsInput field comes from this
   * component, as the shared PhoneVerifyView. All other fields are read from appComponent at call time.
   */
  private TopupPaymentPresenter injectPaymentSheet(TopupPaymentPresenter instance) {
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
    FieldInjector.injectSmsInput(instance, smsSyncProvider.get());
    return instance;
  }

  /**
   * Both values come directly from appComponent. This component adds nothing of its own to
   * MapView.
   */
  private MapView injectMapViewMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each injected client gets a fresh DeepLinkParser. Its payment mapper, by contrast, is the
   * component-wide BillActions.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // The first call builds billingProvider's chain, including servicesProvider and
    // mapPresenterProvider.
    BillWebViewClientMembersInjector.injectBillActions(instance, billingProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Every value here is read from appComponent at call time. The factory holds no instance owned
   * by this component.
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
   * Each BillsRecyclerView gets its own newly built adapter. Adapters are never shared between
   * views.
   */
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * The adapter is fully injected before it is handed to the view, so the view never sees it
   * without its resources.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter instance = BillsAdapterFactory.create();
    injectBillsWidget(instance);
    return instance;
  }

  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the three required inputs. Setters may be called in any order. A later call to the
   * same setter replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule module;

    private CreateOrganizationInput screen;

    private AppInjector appComponent;

    private Builder() {
    }

    public Builder setModule(ActivityModule module) {
      // Rejects null at once with a NullPointerException, so a null argument fails here rather
      // than in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setScreen(CreateOrganizationInput screen) {
      this.screen = Preconditions.checkNotNull(screen);
      return this;
    }

    public Builder setAppComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each missing input makes checkBuilderRequirement throw IllegalStateException naming that
     * class. Inputs are checked in order module, screen, appComponent, so the first missing one is
     * reported.
     */
    public CreateOrganizationComponent build() {
      Preconditions.checkBuilderRequirement(module, ActivityModule.class);
      Preconditions.checkBuilderRequirement(screen, CreateOrganizationInput.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      // Every call returns a new component. Memoized instances are not shared between components
      // built from the same Builder.
      return new DaggerCreateOrganizationComponent(module, screen, appComponent);
    }
  }

  /**
   * Bridges one appComponent getter into a Provider. It caches nothing, so whether callers share a
   * value is up to AppInjector. The same pattern holds for every nested provider class below.
   */
  private static class ContextProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    ContextProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      // The same provideAppLifecycle() value also fills activity slot 5.
      return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NavigatorProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    NavigatorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TokenProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector appComponent;

    TokenProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiProvider implements Provider<ServerConfigRepository> {
    private final AppInjector appComponent;

    ApiProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferencesProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    PreferencesProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      // Reads provideSessionStore() and hands it out as a StartupDataStore for appProvider.
      return Preconditions.checkNotNull(appComponent.provideSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<UserProfileService> {
    private final AppInjector appComponent;

    ResourcesProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MapProvider implements Provider<PermissionChecker> {
    private final AppInjector appComponent;

    MapProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextHolderProvider implements Provider<RequestExecutor> {
    private final AppInjector appComponent;

    ContextHolderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPrefsProvider implements Provider<AppAnalytics> {
    private final AppInjector appComponent;

    SharedPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NetworkProvider implements Provider<SmsInteractor> {
    private final AppInjector appComponent;

    NetworkProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsStoreProvider implements Provider<StringProvider> {
    private final AppInjector appComponent;

    SettingsStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ClientProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    ClientProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LogProvider implements Provider<AppPermissions> {
    private final AppInjector appComponent;

    LogProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionDataProvider implements Provider<AuthRepository> {
    private final AppInjector appComponent;

    SessionDataProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TimerProvider implements Provider<CookieCleaner> {
    private final AppInjector appComponent;

    TimerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PresenterCacheProvider implements Provider<DialogManager> {
    private final AppInjector appComponent;

    PresenterCacheProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AccountProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    AccountProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OwnerRepositoryProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    OwnerRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      // Reads providePinPrefs() and hands it out as PinPrefs. The same getter fills
      // activity slot 17.
      return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionStateProvider implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    SessionStateProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    ProfileProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WalletProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    WalletProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      // Used only by billingProvider, which asks for it once because billingProvider is memoized.
      return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MapViewStateProvider implements Provider<Notifier> {
    private final AppInjector appComponent;

    MapViewStateProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Notifier get() {
      // Read only when dialogProvider first builds its ErrorHandler.
      return Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
