/*
 * Builds and hands out the object graph for the cards screen from an ActivityModule and a parent
 * AppInjector. The builder checks both inputs, and the constructor assigns every provider field in
 * initialize() before any public method can run. Values the parent owns are reached through small
 * wrapper providers or fetched straight from the parent, each fetch null-checked. Values built by
 * module factories are wrapped in DoubleCheck, so each is created on its first get() and reused
 * for the life of this component. Each public inject method hands an existing object to a private
 * helper that sets its fields, and the two getters return scoped values.
 */
package kz.velreno.ui.module.cards;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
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
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.permission.AppPermissions;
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
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.text.format.PriceFormatter;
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

/**
 * Wires the cards screen from two inputs, an ActivityModule and the parent AppInjector. Bindings
 * wrapped in DoubleCheck live once per instance of this class. The nested provider classes call
 * the parent again on every get() and cache nothing.
 */
public final class DaggerCardsComponent implements CardsComponent {
  /**
   * Unscoped wrapper over the parent. Its only reader in this component is the ServiceFactory
   * chain behind homeScreenPresenterProvider.
   */
  private Provider<AppLifecycle> appLifecycleProvider;
  
  /**
   * Unscoped wrapper, passed only to the ServiceFactory chain. The activity's AppUpdater slot
   * fetches the same parent getter directly instead of going through this field.
   */
  private Provider<AppUpdateManager> appUpdateManagerProvider;
  
  /**
   * Passed to two scoped chains, the home screen presenter and the balance check presenter. It
   * caches nothing, so each get() returns whatever the parent returns at that moment.
   */
  private Provider<AnalyticsPrefs> analyticsPrefsProvider;
  
  /**
   * Scoped: DoubleCheck runs the module factory on the first get() and returns that same object
   * afterwards. Two components built separately each get their own instance.
   */
  private Provider<SystemUiController> systemUiControllerProvider;
  
  /**
   * Scoped, and read only as an input to the ServiceFactory chain behind
   * homeScreenPresenterProvider.
   */
  private Provider<CryptoHelper> cryptoHelperProvider;
  
  /**
   * Unscoped; passed only to the ServiceFactory chain. injectPaymentView reads the same repository
   * from the parent directly.
   */
  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;
  
  private Provider<StartupDataStore> startupDataStoreProvider;
  
  /**
   * Passed to four scoped chains: home screen presenter, phone verify view, balance check
   * presenter and cards presenter.
   */
  private Provider<UserProfileService> userProfileServiceProvider;
  
  /**
   * Scoped. Its only reader is the AppLaunchHandler slot of injectCardsActivity, so two activities
   * injected by the same component receive the same presenter.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;
  
  /**
   * Feeds only locationTrackerProvider. injectMapView9 fetches the permission checker from the
   * parent directly instead.
   */
  private Provider<PermissionChecker> permissionCheckerProvider;
  
  private Provider<LocationTracker> locationTrackerProvider;
  
  /**
   * Unlike the nested wrappers, which call a single parent getter, this holds the parent object
   * itself. It is read by the pin code input and bill actions factories.
   */
  private Provider<AppInjector> dependencyProvider;
  
  /**
   * Scoped and read only by the pin code input factory.
   */
  private Provider<HapticFeedback> hapticFeedbackProvider;
  
  /**
   * Scoped. It is shared by the activity's PinCodeInput slot and the balance check presenter
   * chain, so both see one PinCodeInput per component.
   */
  private Provider<PinCodeInput> pinCodeInputProvider;
  
  /**
   * Feeds four scoped chains: phone verify view, service navigator, balance check presenter and
   * cards presenter.
   */
  private Provider<RequestExecutor> requestExecutorProvider;
  
  private Provider<AppAnalytics> appAnalyticsProvider;
  
  /**
   * Unscoped; its only consumer is the phone verify view factory.
   */
  private Provider<SmsInteractor> smsInteractorProvider;
  
  private Provider<StringProvider> stringProviderProvider;
  
  private Provider<SmsCodeSource> smsCodeSourceProvider;
  
  private Provider<RoleInteractor> roleInteractorProvider;
  
  private Provider<PhoneVerifyView> phoneVerifyViewProvider;
  
  /**
   * Unscoped; its only consumer is the service navigator factory. injectWebView fetches the
   * cleaner from the parent directly.
   */
  private Provider<CookieCleaner> cookieCleanerProvider;
  
  private Provider<AppPermissions> appPermissionsProvider;
  
  private Provider<AuthRepository> authRepositoryProvider;
  
  /**
   * Scoped; read only by the bill actions factory, so it is first resolved through
   * billActionsProvider.
   */
  private Provider<ServiceNavigator> serviceNavigatorProvider;
  
  /**
   * Unscoped; passed to the balance check presenter and bill actions factories.
   */
  private Provider<DialogManager> dialogManagerProvider;
  
  private Provider<BillValidator> billValidatorProvider;
  
  private Provider<EnvironmentManager> environmentManagerProvider;
  
  /**
   * Unscoped; passed only to the balance check presenter chain. injectPaymentView fetches its own
   * copy from the parent.
   */
  private Provider<BalanceInteractor> balanceInteractorProvider;
  
  private Provider<CardInteractor> cardInteractorProvider;
  
  private Provider<PinPrefs> pinPrefsProvider;
  
  private Provider<FingerprintProvider> fingerprintProviderProvider;
  
  /**
   * Scoped; read only by the bill actions factory.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
  
  private Provider<MainScreenPrefs> mainScreenPrefsProvider;
  
  /**
   * Scoped; reached only from injectBillWebViewClient.
   */
  private Provider<BillActions> billActionsProvider;
  
  /**
   * Wraps this component so the cards presenter factory can receive it as a provider.
   * InstanceFactory returns the same reference on every get().
   */
  private Provider<CardsComponent> cardsComponent;
  
  /**
   * Scoped. The activity's Presenter slot reads it, so repeated activity injections on one
   * component share one CardsPresenter.
   */
  private Provider<CardsPresenter> cardsPresenterProvider;
  
  /**
   * Collects the two required inputs. Both setters must be called, in either order, before
   * build().
   */
  public static final class CardsComponentBuilder {
    /**
     * Stays null until activityModule(...) is called; build() checks for that.
     */
    private ActivityModule activityModule;
    
    private AppInjector appComponent;
    
    /**
     * A null argument throws NullPointerException here, not later in build(). A second call
     * replaces the earlier value.
     */
    public CardsComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    /**
     * Same rule as activityModule: null fails at once, and the latest call wins.
     */
    public CardsComponentBuilder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    /**
     * Each call creates a separate component. Scoped values are therefore not shared between two
     * builds: two components each create their own SystemUiController on first use.
     */
    public CardsComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class. The module
      // is checked first, so if both setters were skipped, the module is reported.
      Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppInjector.class);
      return (CardsComponent)new DaggerCardsComponent(this.activityModule, this.appComponent);
    }
    
    /**
     * Private, so builder() is the only way to obtain a builder.
     */
    private CardsComponentBuilder() {}
  }
  
  /**
   * Returns a fresh builder with both inputs unset.
   */
  public static CardsComponentBuilder builder() {
    return new CardsComponentBuilder();
  }
  
  /**
   * The parent, read directly by every inject helper. Each nested provider keeps its own reference
   * to this same object.
   */
  private final AppInjector dependencies;
  
  /**
   * Reached only through build(), which has already rejected null for both arguments.
   */
  private DaggerCardsComponent(ActivityModule activityModuleParam, AppInjector appComponentParam) {
    this.dependencies = appComponentParam;
    // Every provider field is assigned once this returns, so all public methods can rely on
    // non-null providers.
    initialize(activityModuleParam, appComponentParam);
  }
  
  /**
   * Fills CardsActivity through the shared ActivityInjector first, then the CardsActivityInjector
   * fields. Values taken straight from the parent are fetched again on every call. The
   * homeScreenPresenterProvider, pinCodeInputProvider, systemUiControllerProvider and cardsPresenterProvider values are the
   * single instances held by this component.
   */
  private CardsActivity injectCardsActivity(CardsActivity instance) {
    // Each parent value is null-checked as it is fetched. A null stops injection with a
    // NullPointerException and leaves the fields already set in place, so the activity ends up
    // partly filled.
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.dependencies.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(this.dependencies.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(this.dependencies.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(this.dependencies.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    // Fetched per call, unlike the scoped values this same method reads from providers.
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(this.dependencies.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // First use of homeScreenPresenterProvider builds it together with its seven inputs. Any null those inputs
    // return from the parent fails here with NullPointerException, not during build().
    ActivityInjector.injectAppLaunchHandler(instance, this.homeScreenPresenterProvider.get());
    // From here the method goes back to direct parent fetches. The chat controller and chat
    // startup interactor are used only in this helper.
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(this.dependencies.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(this.dependencies.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(this.dependencies.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.dependencies.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(this.dependencies.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(this.dependencies.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(this.dependencies.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(this.dependencies.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(this.dependencies.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // The first call resolves the PinCodeInput through its factory, which holds the scoped
    // SystemUiController and HapticFeedback providers plus the parent wrapper. Later calls return
    // the cached object.
    ActivityInjector.injectPinCodeInput(instance, this.pinCodeInputProvider.get());
    // PinPrefs comes from the parent's providePinPrefs(); the same getter backs
    // PinPrefsProvider.
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(this.dependencies.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(this.dependencies.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.dependencies.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(this.dependencies.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    // This is the same SystemUiController object passed, as a provider, to the crypto helper and
    // pin code input factories.
    ActivityInjector.injectSystemUi(instance, this.systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(this.dependencies.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    // UpdateStatus comes from the parent's provideUpdateStatus().
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(this.dependencies.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // CardsActivityInjector fields are set only after every ActivityInjector field. A failure in
    // any base field therefore leaves these three unset.
    CardsActivityInjector.injectRegistrationStore(instance, Preconditions.checkNotNull(this.dependencies.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    // The first call builds the CardsPresenter through CardsPresenterFactory with the component
    // itself as an input. Afterwards every activity injected by this component gets that instance.
    CardsActivityInjector.injectPresenter(instance, this.cardsPresenterProvider.get());
    // The BillValidator fills the slot named DialogFactory. It is fetched from the parent on each
    // call.
    CardsActivityInjector.injectDialogFactory(instance, Preconditions.checkNotNull(this.dependencies.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * One field, the string resources, fetched from the parent per call.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(this.dependencies.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Both fields come straight from the parent. The scoped locationTrackerProvider is not touched
   * here.
   */
  private MapView injectMapView9(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(this.dependencies.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(this.dependencies.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  private BillsRecyclerView injectBillsRecyclerView5(BillsRecyclerView instance) {
    // Each call builds a new adapter through createBillsView(). Two recycler views injected by one
    // component therefore get two distinct adapters.
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsView());
    return instance;
  }
  
  /**
   * Mirrors the set handed to the factory behind cardsPresenterProvider. The paginator is the
   * component-scoped phoneVerifyViewProvider value, the same one the payment presenter receives.
   */
  private CardsPresenter injectCardsView(CardsPresenter instance) {
    // Nine fields: eight are fetched from the parent on each call and one is scoped. Example:
    // calling injectPresenter twice fetches AppAnalytics twice but hands both presenters the same
    // PhoneVerifyView.
    CardsPresenterMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.dependencies.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    CardsPresenterMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(this.dependencies.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    CardsPresenterMembersInjector.injectCardInteractor(instance, Preconditions.checkNotNull(this.dependencies.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    CardsPresenterMembersInjector.injectBillValidator(instance, Preconditions.checkNotNull(this.dependencies.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    CardsPresenterMembersInjector.injectStringProvider(instance, Preconditions.checkNotNull(this.dependencies.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    CardsPresenterMembersInjector.injectEnvironmentManager(instance, Preconditions.checkNotNull(this.dependencies.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    CardsPresenterMembersInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(this.dependencies.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // Resolving this scoped value for the first time also feeds its factory the SMS code source,
    // whose only consumer is this chain.
    CardsPresenterMembersInjector.injectPhoneVerifyView(instance, this.phoneVerifyViewProvider.get());
    CardsPresenterMembersInjector.injectUserProfileService(instance, Preconditions.checkNotNull(this.dependencies.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Not scoped: each call creates and fills a new adapter.
   */
  private BillsAdapter createBillsView() {
    BillsAdapter billsAdapter = BillsAdapterFactory.create();
    // The adapter comes out of the factory with its resources unset, and this call fills them
    // before the adapter is returned.
    injectBillsWidget(billsAdapter);
    return billsAdapter;
  }
  
  /**
   * Six fields, every one fetched from the parent at the time of the call. No scoped value is
   * involved.
   */
  private WebViewFactory injectWebView(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(this.dependencies.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(this.dependencies.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(this.dependencies.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    // The session manager is requested only in this helper.
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.dependencies.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(this.dependencies.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    // Fetched directly from the parent rather than through cookieCleanerProvider; both paths call
    // getCookieCleaner().
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(this.dependencies.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Thirteen of the fourteen fields come from the parent. Only injectSmsInput uses a scoped value,
   * the same phoneVerifyViewProvider instance the cards presenter gets.
   */
  private TopupPaymentPresenter injectPaymentView(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.dependencies.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(this.dependencies.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(this.dependencies.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(this.dependencies.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(this.dependencies.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(this.dependencies.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    // The MenuModel fills the slot named Environment.
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(this.dependencies.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(this.dependencies.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.dependencies.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(this.dependencies.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(this.dependencies.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    // The PriceFormatter fills the slot named StringMaker.
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(this.dependencies.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(this.dependencies.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // This is the only field in this helper that outlives the call as a shared object. Its first
    // resolution pulls in the request executor, analytics, SMS, string, SMS code, profile and role
    // providers.
    FieldInjector.injectSmsInput(instance, this.phoneVerifyViewProvider.get());
    return instance;
  }
  
  /**
   * The payment mapper is the component-scoped billActionsProvider value. Its first use creates the
   * services presenter and payment view-model chain behind it.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    // Six fields: four parent fetches, one scoped value and one freshly constructed object.
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(this.dependencies.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(this.dependencies.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // The first resolution runs the bill actions factory, which reaches the service navigator and
    // balance check presenter. Those in turn touch the pin code input and phone verify view
    // providers.
    BillWebViewClientMembersInjector.injectBillActions(instance, this.billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(this.dependencies.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // A new DeepLinkParser is made on each call and is not shared with any other object here.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.dependencies.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Order matters: each factory receives the current value of every field passed to it. A provider
   * must be assigned above the first line that passes it, or null would be passed instead. This
   * method itself calls no get(), so build() does not read any parent getter.
   */
  private void initialize(final ActivityModule activityModuleParam, final AppInjector appComponentParam) {
    // Plain wrappers: each get() calls the parent again and null-checks the result.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // The scoped SystemUiController is shared by cryptoHelperProvider, pinCodeInputProvider, activity slot 21
    // and getSystemUi().
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    // Needs systemUiControllerProvider assigned first; passing it as a provider keeps creation of the
    // SystemUiController lazy.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, this.systemUiControllerProvider));
    // These three wrappers exist only as inputs to the ServiceFactory call two lines below.
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // Seven provider inputs, one of them scoped, the crypto helper. The rest are parent wrappers.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(this.appLifecycleProvider, this.appUpdateManagerProvider, this.analyticsPrefsProvider, this.cryptoHelperProvider, this.serverConfigRepositoryProvider, this.startupDataStoreProvider, this.userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Used only by getLocationTracker(); the LocationTracker is never built unless that method
    // is called.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, this.permissionCheckerProvider));
    // Wraps the parent itself so module factories can receive AppInjector as a provider.
    // InstanceFactory rejects null, but the builder already guarantees a non-null parent.
    this.dependencyProvider = InstanceFactory.create(appComponentParam);
    // Scoped and consumed only by pinCodeInputProvider, so it must be assigned before that line.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    // Depends on dependencyProvider, systemUiControllerProvider and hapticFeedbackProvider, which must all be
    // assigned before this line.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, this.dependencyProvider, this.systemUiControllerProvider, this.hapticFeedbackProvider));
    // Shared inputs for the phone verify view, service navigator, balance check presenter and
    // cards presenter factories.
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    // Consumed only by phoneVerifyViewProvider.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    // Assigned before phoneVerifyViewProvider, the first of the three chains that take it.
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // One instance serves the cards presenter, the payment presenter and balanceCheckPresenterProvider,
    // so state kept in it is shared between them.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, this.requestExecutorProvider, this.appAnalyticsProvider, this.smsInteractorProvider, this.stringProviderProvider, this.smsCodeSourceProvider, this.userProfileServiceProvider, this.roleInteractorProvider));
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    // Needs requestExecutorProvider and roleInteractorProvider from earlier, plus the three parent wrappers just
    // above.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, this.requestExecutorProvider, this.appPermissionsProvider, this.authRepositoryProvider, this.roleInteractorProvider, this.cookieCleanerProvider));
    // These wrappers must exist before balanceCheckPresenterProvider and cardsPresenterProvider
    // are created below.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.billValidatorProvider = new BillValidatorProvider(appComponentParam);
    this.environmentManagerProvider = new EnvironmentManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // The widest chain here. It depends on pinCodeInputProvider and phoneVerifyViewProvider, so both scoped
    // values are created when this one is first resolved.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, this.requestExecutorProvider, this.appAnalyticsProvider, this.analyticsPrefsProvider, this.balanceInteractorProvider, this.cardInteractorProvider, this.dialogManagerProvider, this.roleInteractorProvider, this.pinPrefsProvider, this.pinCodeInputProvider, this.fingerprintProviderProvider, this.userProfileServiceProvider, this.phoneVerifyViewProvider));
    // Assigned immediately before its sole consumer.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Must follow serviceNavigatorProvider and balanceCheckPresenterProvider; it is the only consumer
    // of mainScreenPrefsProvider.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, this.serviceNavigatorProvider, this.dependencyProvider, this.dialogManagerProvider, this.balanceCheckPresenterProvider, this.mainScreenPrefsProvider));
    // Assigned after every other provider except cardsPresenterProvider, which needs it. The
    // constructor has not returned yet at this point.
    this.cardsComponent = InstanceFactory.create(this);
    // Ten inputs. Unlike the module-based factories above, this one takes no ActivityModule; its
    // first argument is the component itself.
    this.cardsPresenterProvider = DoubleCheck.provider(CardsPresenterFactory.create(this.cardsComponent, this.appAnalyticsProvider, this.requestExecutorProvider, this.cardInteractorProvider, this.billValidatorProvider, this.stringProviderProvider, this.environmentManagerProvider, this.fingerprintProviderProvider, this.phoneVerifyViewProvider, this.userProfileServiceProvider));
  }
  
  /**
   * Static, so it keeps no reference to this component, only to the parent passed in.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector dependencies;
    
    AppLifecycleProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AppLifecycle get() {
      // Backed by the parent's provideAppLifecycle(), the same getter used for activity slot 5.
      return Preconditions.checkNotNull(this.dependencies.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector dependencies;
    
    AppUpdateManagerProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(this.dependencies.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector dependencies;
    
    AnalyticsPrefsProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AnalyticsPrefs get() {
      // This wrapper is read by both the home screen and balance check chains. A null from the
      // parent fails whichever of them resolves first.
      return Preconditions.checkNotNull(this.dependencies.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector dependencies;
    
    ServerConfigRepositoryProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public ServerConfigRepository get() {
      // Forwarded to the ServiceFactory chain only. Each call re-asks the parent.
      return Preconditions.checkNotNull(this.dependencies.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector dependencies;
    
    StartupDataStoreProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public StartupDataStore get() {
      // Backed by the parent's provideStartupDataStore().
      return Preconditions.checkNotNull(this.dependencies.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector dependencies;
    
    UserProfileServiceProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public UserProfileService get() {
      // Reached by four scoped chains. Each of them gets whatever the parent returns when that
      // chain asks.
      return Preconditions.checkNotNull(this.dependencies.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector dependencies;
    
    PermissionCheckerProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(this.dependencies.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector dependencies;
    
    RequestExecutorProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(this.dependencies.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector dependencies;
    
    AppAnalyticsProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(this.dependencies.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector dependencies;
    
    SmsInteractorProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public SmsInteractor get() {
      // A null from getSmsInteractor() surfaces while the phone verify view is first resolved.
      return Preconditions.checkNotNull(this.dependencies.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector dependencies;
    
    StringProviderProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(this.dependencies.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector dependencies;
    
    RoleInteractorProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public RoleInteractor get() {
      // Role data is also fetched directly by the activity, web view, payment and bill web view
      // client helpers.
      return Preconditions.checkNotNull(this.dependencies.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector dependencies;
    
    AppPermissionsProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(this.dependencies.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector dependencies;
    
    CookieCleanerProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(this.dependencies.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector dependencies;
    
    AuthRepositoryProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AuthRepository get() {
      // Used only by the service navigator chain.
      return Preconditions.checkNotNull(this.dependencies.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector dependencies;
    
    DialogManagerProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(this.dependencies.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class BillValidatorProvider implements Provider<BillValidator> {
    private final AppInjector dependencies;
    
    BillValidatorProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public BillValidator get() {
      return Preconditions.checkNotNull(this.dependencies.getBillValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class EnvironmentManagerProvider implements Provider<EnvironmentManager> {
    private final AppInjector dependencies;
    
    EnvironmentManagerProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public EnvironmentManager get() {
      return Preconditions.checkNotNull(this.dependencies.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector dependencies;
    
    BalanceInteractorProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public BalanceInteractor get() {
      // Used only by the balance check presenter chain.
      return Preconditions.checkNotNull(this.dependencies.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector dependencies;
    
    CardInteractorProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(this.dependencies.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector dependencies;
    
    PinPrefsProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(this.dependencies.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector dependencies;
    
    FingerprintProviderProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(this.dependencies.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector dependencies;
    
    MainScreenPrefsProvider(AppInjector dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public MainScreenPrefs get() {
      // The only path by which MainScreenPrefs reaches this graph, through the bill actions
      // factory.
      return Preconditions.checkNotNull(this.dependencies.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  /**
   * Returns the component-scoped SystemUiController (secure store), the same object injected into CardsActivity and used
   * by the checkout presenter.
   */
  @Override
  public SystemUiController getSystemUi() {
    // The first call, from here or from any injection that needs it, creates the object. All later
    // calls on this component return that object.
    return this.systemUiControllerProvider.get();
  }
  
  /**
   * Repeated calls return the same tracker for the life of this component.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return this.locationTrackerProvider.get();
  }
  
  /**
   * Fills an already constructed activity. Calling it again fetches the parent values again and
   * assigns the same scoped objects as before.
   */
  @Override
  public void inject(CardsActivity activity) {
    injectCardsActivity(activity);
  }
  
  /**
   * Delegates to injectMapView9, which sets two parent-backed fields.
   */
  @Override
  public void injectMapView(MapView mapView) {
    injectMapView9(mapView);
  }
  
  /**
   * Each call attaches a fresh BillsAdapter.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
    injectBillsRecyclerView5(billsRecyclerView);
  }
  
  /**
   * Sets fields on a presenter the caller supplies, without going through cardsPresenterProvider,
   * so the presenter passed in need not be the scoped instance.
   */
  @Override
  public void injectPresenter(CardsPresenter presenter) {
    injectCardsView(presenter);
  }
  
  /**
   * Every field set by injectWebView is fetched from the parent at call time.
   */
  @Override
  public void injectCustomWebView(WebViewFactory webView) {
    injectWebView(webView);
  }
  
  /**
   * Delegates to injectPaymentView; the scoped phone verify view is the only field shared with
   * other injected objects.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter registrationStore) {
    injectPaymentView(registrationStore);
  }
  
  /**
   * The first call also resolves billActionsProvider, the deepest scoped chain in this component.
   */
  @Override
  public void injectServices(BillWebViewClient servicesView) {
    injectBillWebViewClient(servicesView);
  }
}
