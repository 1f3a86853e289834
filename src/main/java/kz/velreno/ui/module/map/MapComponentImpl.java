/*
 * Builds and holds the object graph for the map screens from three inputs that the Builder
 * collects: an ActivityModule, a SearchManagerProvider and a parent AppInjector. initialize fills
 * every Provider field once. Some fields pass through to a parent getter on each get(). Others are
 * wrapped in DoubleCheck, so each component instance creates one object and reuses it. The
 * MapInjector methods push values into activities, views, web-view helpers and
 * TopupPaymentPresenter, mixing fresh parent lookups with this component's cached objects.
 * getSystemUi and getLocationTracker hand out two of those cached objects, so callers see the same
 * instances that were injected.
 */
package kz.velreno.ui.module.map;

import com.yandex.mapkit.search.SearchManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.permission.AppPermissions;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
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
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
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

/**
 * Dagger component wiring the dependencies of the map screens.
 */
@SuppressWarnings("unchecked")
public final class MapComponentImpl implements MapInjector {
  /**
   * The parent graph, received as networkModuleParam. The inject helpers call its getters directly
   * each time they run, so those values are whatever the parent returns at injection time and are
   * never cached here. appInjectorProvider wraps this same object.
   */
  private final AppInjector component;

  /**
   * Every provider field is assigned once in initialize and never reassigned. Fields built with
   * DoubleCheck return one instance per component. The rest call back into the parent AppInjector
   * on each get().
   */
  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  /**
   * Cached. CryptoHelper, PinCodeInput, both activity injections and getSystemUi all draw from
   * this field, so they all see the same SystemUiController.
   */
  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Cached and built by ServiceFactory from seven providers. It is injected into both activities
   * as the app launch handler, so MapActivity and ShowOnMapActivity share it when the same
   * component injects them.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Cached, and read only by getLocationTracker. No inject method sets it into a screen.
   */
  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the exact object also held in component, so get() always returns that parent graph
   * itself. The PinCodeInput and BillActions factories receive it.
   */
  private Provider<AppInjector> appInjectorProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  /**
   * Cached. BalanceCheckPresenter's factory and TopupPaymentPresenter injection both take it from
   * here, so within one component they share one PhoneVerifyView.
   */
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

  /**
   * Cached. Its only consumer in this component is the BillActions factory.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  /**
   * Cached, so every BillWebViewClient injected by one component receives the same BillActions
   * object.
   */
  private Provider<BillActions> billActionsProvider;

  /**
   * Cached, so injecting MapActivity twice through the same component hands both activities one
   * MapViewModel.
   */
  private Provider<MapViewModel> mapViewModelProvider;

  private Provider<DictionaryRepository> dictionaryRepositoryProvider;

  /**
   * Cached and built from the SearchManagerProvider module. Its only consumer is the ShowOnMap
   * factory.
   */
  private Provider<SearchManager> searchManagerProvider;

  /**
   * Cached view model set into ShowOnMapActivity as the last injection step.
   */
  private Provider<ShowOnMapViewModel> showOnMapViewModelProvider;

  /**
   * Private, so builder() is the only way to construct one. The parent is stored first because the
   * inject helpers read the field, while initialize works only from the parameters passed in.
   */
  private MapComponentImpl(ActivityModule appModuleParam, SearchManagerProvider mapModuleParam,
      AppInjector networkModuleParam) {
    this.component = networkModuleParam;
    initialize(appModuleParam, mapModuleParam, networkModuleParam);

  }

  /**
   * Returns a fresh Builder with no module defaulted. All three setters must be called before
   * build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new BillsAdapter on every call and never caches it. Each BillsRecyclerView that gets
   * injected therefore owns a separate adapter.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter billsAdapter = BillsAdapterFactory.create();
    // Resources are set before the adapter is returned, so no caller receives it without its
    // StringProvider.
    injectBillsWidget(billsAdapter);
    return billsAdapter;
  }

  /**
   * Order matters here: every provider field is read at the moment it is handed to a factory, so
   * it must be assigned on an earlier line. A field still null at that point would be captured as
   * null and only fail later, on first get(). For example, systemUiControllerProvider must be set before
   * cryptoHelperProvider and pinCodeInputProvider, and searchManagerProvider before
   * showOnMapViewModelProvider.
   */
  private void initialize(final ActivityModule appModuleParam,
      final SearchManagerProvider mapModuleParam, final AppInjector networkModuleParam) {
    // Pass-through providers. Each get() calls the matching AppInjector getter again, so a value
    // the parent swaps out later is picked up on the next lookup.
    this.appLifecycleProvider = new AppLifecycleProvider(networkModuleParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(networkModuleParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(networkModuleParam);
    // DoubleCheck builds the SystemUiController from the ActivityModule on the first get() and
    // returns that same object on every later get().
    this.systemUiControllerProvider =
        DoubleCheck.provider((Provider) SystemUiControllerFactory.create(appModuleParam));
    // Receives the cached systemUiControllerProvider rather than an instance, so building
    // CryptoHelper will reuse the component-wide SystemUiController.
    this.cryptoHelperProvider = DoubleCheck
        .provider((Provider) CryptoHelperFactory.create(appModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(networkModuleParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(networkModuleParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(networkModuleParam);
    // Sits at the end of a chain: HomeScreenPresenter needs CryptoHelper, which needs
    // SystemUiController. All three assignments must keep this relative order.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory
        .create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider,
            cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider,
            userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(networkModuleParam);
    // Gets the pass-through PermissionChecker provider, so any checker it asks for comes from the
    // parent at that moment rather than from a copy held here.
    this.locationTrackerProvider = DoubleCheck.provider((Provider) LocationTrackerFactory
        .create(appModuleParam, permissionCheckerProvider));
    // InstanceFactory wraps the already-built parent object and returns that same reference from
    // every get(), with no factory call.
    this.appInjectorProvider = InstanceFactory.create(networkModuleParam);
    this.hapticFeedbackProvider =
        DoubleCheck.provider((Provider) HapticFeedbackFactory.create(appModuleParam));
    // Takes the scoped systemUiControllerProvider and hapticFeedbackProvider, so the PinCodeInput is built
    // on the same instances that the rest of this component hands out.
    this.pinCodeInputProvider = DoubleCheck
        .provider((Provider) PinCodeInputFactory.create(appModuleParam, appInjectorProvider,
            systemUiControllerProvider, hapticFeedbackProvider));
    // These four, together with userProfileServiceProvider and roleInteractorProvider, exist here
    // mainly to feed the PhoneVerifyView factory below. They must be assigned before it.
    this.requestExecutorProvider = new RequestExecutorProvider(networkModuleParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(networkModuleParam);
    this.smsInteractorProvider = new SmsInteractorProvider(networkModuleParam);
    this.stringProviderProvider = new StringProviderProvider(networkModuleParam);
    // Cached. It is built from the ActivityModule alone and feeds only PhoneVerifyView.
    this.smsCodeSourceProvider =
        DoubleCheck.provider((Provider) SmsCodeSourceFactory.create(appModuleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(networkModuleParam);
    // Takes eight inputs, the ActivityModule plus seven providers, all assigned above. Moving any
    // of those assignments below this line would hand the factory a null provider.
    this.phoneVerifyViewProvider = DoubleCheck.provider((Provider) PhoneVerifyViewFactory
        .create(appModuleParam, requestExecutorProvider, appAnalyticsProvider,
            smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider,
            userProfileServiceProvider, roleInteractorProvider));
    this.appPermissionsProvider = new AppPermissionsProvider(networkModuleParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(networkModuleParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(networkModuleParam);
    // appPermissionsProvider, authRepositoryProvider and cookieCleanerProvider are assigned just
    // above for this factory alone. ServiceNavigator in turn is consumed only by BillActions.
    this.serviceNavigatorProvider = DoubleCheck.provider((Provider) ServiceNavigatorFactory.create(
        appModuleParam, requestExecutorProvider, appPermissionsProvider,
        authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    this.dialogManagerProvider = new DialogManagerProvider(networkModuleParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(networkModuleParam);
    this.cardInteractorProvider = new CardInteractorProvider(networkModuleParam);
    this.pinPrefsProvider = new PinPrefsProvider(networkModuleParam);
    this.fingerprintProvider = new FingerprintProviderProvider(networkModuleParam);
    // The widest node in the graph, with thirteen inputs. It must stay below pinCodeInputProvider
    // and phoneVerifyViewProvider, which are themselves cached, so the presenter shares those
    // instances with the activities and TopupPaymentPresenter.
    this.balanceCheckPresenterProvider = DoubleCheck.provider((Provider) BalanceCheckPresenterFactory
        .create(appModuleParam, requestExecutorProvider, appAnalyticsProvider,
            analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider,
            dialogManagerProvider, roleInteractorProvider, pinPrefsProvider,
            pinCodeInputProvider, fingerprintProvider, userProfileServiceProvider,
            phoneVerifyViewProvider));
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(networkModuleParam);
    // The top of the bill chain: it combines ServiceNavigator, BalanceCheckPresenter,
    // DialogManager, MainScreenPrefs and the parent AppInjector. It must come after all of them.
    this.billActionsProvider = DoubleCheck.provider((Provider) BillActionsFactory.create(appModuleParam,
        serviceNavigatorProvider, appInjectorProvider, dialogManagerProvider,
        balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // MapModuleFactory.getInstance() receives nothing from this component. The MapViewModel
    // therefore depends on no module or parent value, and DoubleCheck limits it to one per
    // component.
    this.mapViewModelProvider = DoubleCheck.provider(MapModuleFactory.getInstance());
    this.dictionaryRepositoryProvider = new DictionaryRepositoryProvider(networkModuleParam);
    // The only place mapModuleParam is used. It produces the SearchManager for the ShowOnMap view
    // model.
    this.searchManagerProvider =
        DoubleCheck.provider((Provider) SearchManagerFactory.create(mapModuleParam));
    // Assigned last because it needs searchManagerProvider and dictionaryRepositoryProvider, which
    // are set just above. The factory yields the provider for ShowOnMapViewModel.
    this.showOnMapViewModelProvider = DoubleCheck
        .provider((Provider) ShowOnMapPresenterFactory.create(requestExecutorProvider,
            dictionaryRepositoryProvider, searchManagerProvider, userProfileServiceProvider));
  }

  /**
   * checkNotNull throws NullPointerException with the given message when the parent returns null,
   * before the field is set. Every parent lookup in the inject helpers below follows this same
   * pattern.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(
        component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Passes in a newly built adapter on each call, so two recycler views injected by the same
   * component never share an adapter.
   */
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * Sets twenty-three ActivityInjector fields and then the MapActivity view model. Three come from
   * this component's cached providers: launch handler, PinCodeInput and SystemUiController. The
   * other twenty are fetched fresh from the parent. A null from any getter aborts midway, leaving
   * earlier fields set and later ones unset.
   */
  private MapActivity injectMapActivityMembers(MapActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(component.getAppLifecycle(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(component.getStartupPresenter(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(component.getAppUpdateManager(),
        "Cannot return null from a non-@Nullable component method"));
    // The first activity injected through this component triggers the ServiceFactory build. Later
    // injections reuse that presenter.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(component.getChatController(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(
        component.getChatStartupInteractor(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(component.getDialogManager(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(component.getEventBus(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(component.getLogoutObserver(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(
        component.getConnectivityChecker(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(
        component.getPermissionChecker(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(
        component.getContactsRepository(),
        "Cannot return null from a non-@Nullable component method"));
    // The same PinCodeInput instance that BalanceCheckPresenter's factory receives from this
    // component.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(component.getPinPrefs(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(component.getStringProvider(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(
        component.getStartupMessageController(),
        "Cannot return null from a non-@Nullable component method"));
    // The same instance getSystemUi returns, so code using either path works on one controller.
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(
        component.getUserProfileService(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(component.getUpdateStatus(),
        "Cannot return null from a non-@Nullable component method"));
    // The screen's own view model is set after all the shared ActivityInjector fields. This is the
    // only step that differs from ShowOnMapActivity injection.
    MapActivityFieldSetter.injectViewModel(instance, mapViewModelProvider.get());
    return instance;
  }

  /**
   * Only two fields are set, both looked up fresh from the parent on each call. Nothing cached in
   * this component reaches MapView.
   */
  private MapView injectMapViewMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(
        component.getPermissionChecker(),
        "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the identical ActivityInjector sequence as MapActivity injection, then sets the ShowOnMap
   * view model. A shared field added to one method must be added to the other to keep the two
   * screens alike.
   */
  private ShowOnMapActivity injectShowOnMapActivityMembers(ShowOnMapActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(component.getAppLifecycle(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(component.getStartupPresenter(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(component.getAppUpdateManager(),
        "Cannot return null from a non-@Nullable component method"));
    // Shares the launch-handler instance with MapActivity when both activities are injected by the
    // same component.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(component.getChatController(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(
        component.getChatStartupInteractor(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(component.getDialogManager(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(component.getEventBus(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(component.getLogoutObserver(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(
        component.getConnectivityChecker(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(
        component.getPermissionChecker(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(
        component.getContactsRepository(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(component.getPinPrefs(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(component.getStringProvider(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(
        component.getStartupMessageController(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(
        component.getUserProfileService(),
        "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(component.getUpdateStatus(),
        "Cannot return null from a non-@Nullable component method"));
    // The first call builds ShowOnMapViewModel, and with it the cached SearchManager. Later
    // ShowOnMapActivity injections reuse both.
    ShowOnMapFieldSetter.injectViewModel(instance, showOnMapViewModelProvider.get());
    return instance;
  }

  /**
   * Each of the six fields comes straight from the parent. Nothing cached in this component is
   * used, so a WebViewFactory would get the same values from any component that shares the parent.
   */
  private WebViewFactory injectWebViewFactoryMembers(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(
        component.getEnvironmentManager(),
        "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(
        component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(
        component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(
        component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(
        component.getUserProfileService(),
        "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(
        component.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mixes fresh parent lookups with two values from this component: the cached BillActions and a
   * newly created DeepLinkParser.
   */
  private BillWebViewClient injectBillWebViewClientMembers(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(
        component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(
        component.getEnvironmentManager(),
        "Cannot return null from a non-@Nullable component method"));
    // The first client injected creates the cached BillActions. Every later client from this
    // component receives that same object.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(
        component.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // A new parser is created for each client, so parsers are never shared between
    // BillWebViewClient instances.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(
        component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Thirteen fields come fresh from the parent. Only the SMS input comes from this component's
   * cache.
   */
  private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(component.getBalanceInteractor(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(component.getCardInteractor(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(
        component.getServerConfigRepository(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(component.getBillValidator(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(component.getMenuModel(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(component.getStringProvider(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(
        component.getUserProfileService(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(
        component.getTopupWithdrawalRepository(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(component.getPriceFormatter(),
        "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(
        component.getFingerprintProvider(),
        "Cannot return null from a non-@Nullable component method"));
    // Resolves to the same PhoneVerifyView that BalanceCheckPresenter holds, since both go through
    // the one cached provider.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Each MapInjector entry point delegates to a private helper. The helper returns the instance it
   * filled, and the entry point discards that return value.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView instance) {
    injectBillsRecyclerViewMembers(instance);
  }

  @Override
  public void injectServices(BillWebViewClient instance) {
    injectBillWebViewClientMembers(instance);
  }

  @Override
  public void injectMapActivity(MapActivity instance) {
    injectMapActivityMembers(instance);
  }

  @Override
  public void injectMapView(MapView instance) {
    injectMapViewMembers(instance);
  }

  @Override
  public void injectShowOnMapActivity(ShowOnMapActivity instance) {
    injectShowOnMapActivityMembers(instance);
  }

  @Override
  public void injectCustomWebView(WebViewFactory instance) {
    injectWebViewFactoryMembers(instance);
  }

  /**
   * Returns the cached controller. If no activity injection has run yet, this call creates it.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * Delegates to the helper that sets fourteen fields on the presenter.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter instance) {
    injectTopupPaymentPresenter(instance);
  }

  /**
   * The first call creates the LocationTracker from the ActivityModule and PermissionChecker
   * provider. Later calls return that same object.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Pass-through provider pattern shared by every nested class below. It keeps the parent and
   * calls one of its getters on each get(), with no caching. A null result throws
   * NullPointerException. This one feeds only the ServiceNavigator factory.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector component;

    AuthRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(component.getAuthRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike its siblings, it calls provideStartupDataStore rather than a get-prefixed method. It
   * feeds only ServiceFactory.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector component;

    StartupDataStoreProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(component.provideStartupDataStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories. The inject
   * helpers do not use it; they call getRoleInteractor on the parent directly.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector component;

    RoleInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(component.getRoleInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the PhoneVerifyView and BalanceCheckPresenter factories. Activity injection fetches
   * analytics from the parent directly instead.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector component;

    AppAnalyticsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(component.getAppAnalytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the BalanceCheckPresenter and BillActions factories with the parent's DialogManager.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector component;

    DialogManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(component.getDialogManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only ServiceFactory. TopupPaymentPresenter injection asks the parent directly and does
   * not go through this provider.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector component;

    ServerConfigRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(component.getServerConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the BalanceCheckPresenter factory.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector component;

    BalanceInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(component.getBalanceInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ServiceFactory for the HomeScreenPresenter.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector component;

    AppLifecycleProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(component.getAppLifecycle(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ServiceFactory for the HomeScreenPresenter.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector component;

    AppUpdateManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(component.getAppUpdateManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the LocationTracker factory. Views and activities look up the checker on the parent
   * themselves.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector component;

    PermissionCheckerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(component.getPermissionChecker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the ShowOnMap view model factory.
   */
  private static class DictionaryRepositoryProvider implements Provider<DictionaryRepository> {
    private final AppInjector component;

    DictionaryRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DictionaryRepository get() {
      return Preconditions.checkNotNull(component.getDictionaryRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Named with a doubled suffix because the type it supplies is FingerprintProvider. It feeds only
   * the BalanceCheckPresenter factory.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector component;

    FingerprintProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(component.getFingerprintProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the BillActions factory.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector component;

    MainScreenPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public MainScreenPrefs get() {
      return Preconditions.checkNotNull(component.getMainScreenPrefs(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the ServiceNavigator factory.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector component;

    AppPermissionsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(component.getAppPermissions(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the PhoneVerifyView factory.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector component;

    SmsInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(component.getSmsInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the BalanceCheckPresenter factory. Activities receive pin prefs from the parent
   * directly.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector component;

    PinPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(component.getPinPrefs(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the BalanceCheckPresenter factory.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector component;

    CardInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(component.getCardInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the PhoneVerifyView factory. Adapters, activities and web helpers call the parent's
   * getStringProvider themselves.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector component;

    StringProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(component.getStringProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the ServiceNavigator factory. WebViewFactory injection asks the parent directly.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector component;

    CookieCleanerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(component.getCookieCleaner(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most widely shared pass-through here. It feeds the PhoneVerifyView, ServiceNavigator,
   * BalanceCheckPresenter and ShowOnMap factories.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector component;

    RequestExecutorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(component.getRequestExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ServiceFactory and the BalanceCheckPresenter factory.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector component;

    AnalyticsPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(component.getAnalyticsPrefs(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ServiceFactory and the PhoneVerifyView, BalanceCheckPresenter and ShowOnMap factories.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector component;

    UserProfileServiceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(component.getUserProfileService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the three inputs the component needs. Each setter rejects null immediately with
   * NullPointerException. build() then rejects any input never set. For example,
   * builder().appModule(m).build() fails naming SearchManagerProvider, because networkModule is
   * checked after it.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called. build() refuses to proceed while it is null.
     */
    private ActivityModule appModule;

    /**
     * Holds the parent AppInjector despite the field name. It becomes the component field and the
     * source of every pass-through provider.
     */
    private AppInjector networkModule;

    /**
     * Holds the SearchManagerProvider that only the SearchManager provider uses.
     */
    private SearchManagerProvider mapModule;

    /**
     * Private so instances come only from MapComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * Returns this for chaining. Calling it again replaces the earlier module.
     */
    public Builder appModule(ActivityModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class. Checks run in
     * the order ActivityModule, SearchManagerProvider, AppInjector, so only the first gap is
     * reported. The builder is not reset, so calling build() again yields a second component with
     * its own separate cached instances.
     */
    public MapInjector build() {
      Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(mapModule, SearchManagerProvider.class);
      Preconditions.checkBuilderRequirement(networkModule, AppInjector.class);
      return new MapComponentImpl(appModule, mapModule, networkModule);
    }

    /**
     * Returns this for chaining. A second call overwrites the stored module.
     */
    public Builder mapModule(SearchManagerProvider mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    /**
     * Returns this for chaining. The same object later serves as both the component field and the
     * appInjectorProvider instance.
     */
    public Builder networkModule(AppInjector networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
