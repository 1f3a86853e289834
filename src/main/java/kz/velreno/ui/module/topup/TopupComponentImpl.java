/*
 * Wires the objects used by the top-up screen: its activity, both presenters, the map view, the
 * web view factory, the bills list and the bill web view client. The builder collects an activity
 * module and the parent injector, and the private constructor then runs initialize. That method
 * chains providers so that screen-level objects are wrapped in DoubleCheck and built at most once
 * per component, while parent-level objects are fetched again on each request. Each public inject
 * method forwards to a private helper, which fills the target's fields through static injector
 * helpers. Those helpers mostly call the parent directly and use the cached providers for the
 * screen-level values. Values read from the parent pass a not-null check, so a parent method
 * returning null stops injection with a NullPointerException.
 */
package kz.velreno.ui.module.topup;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.repository.AuthRepository;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.systemui.SystemUiController;

import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.core.state.PresenterInjector;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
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
import kz.velreno.cookie.CookieCleaner;

/**
 * Only builder() creates an instance, because the constructor is private. Each built component
 * owns its own set of DoubleCheck caches. Two components built for two activities therefore share
 * no screen-level object; they share only what the parent hands out.
 */
public final class TopupComponentImpl implements TopupComponent {
  /**
   * Parent injector read directly by every private inject helper below. initialize uses the
   * constructor argument instead, which is the same object, so both paths reach one parent.
   */
  private final AppInjector component;

  /**
   * Like every provider field here, this is assigned only in initialize, which the constructor
   * always runs. So no provider field is null once a component can be used.
   */
  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  /**
   * Cached controller. getSystemUi() returns it, and it is also passed into the crypto helper and
   * PIN input factories and set on the activity.
   */
  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the parent injector itself so that the PIN input and bill actions factories can take it
   * as a provider argument like any other dependency.
   */
  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  /**
   * Cached. The activity and the balance check presenter both read this provider, so within one
   * component they hold the same PIN input.
   */
  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  /**
   * Cached phone verify view. It goes to the top-up presenter, the payment presenter and the
   * balance check presenter, so all three share one instance per component.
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

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  /**
   * Read nowhere outside initialize. Callers reach the balance check presenter only indirectly,
   * through the bill actions built from it.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  /**
   * Holds this component as a provider so that the top-up presenter factory can take it as its
   * first argument.
   */
  private Provider<TopupComponent> topupComponentProvider;

  private Provider<BillValidator> billValidatorProvider;

  private Provider<TopupWithdrawalRepository> topupWithdrawalRepositoryProvider;

  /**
   * Cached. Every activity injected through one component receives the same presenter from this
   * provider.
   */
  private Provider<TopupPresenter> topupPresenterProvider;

  /**
   * Reached only from TopupComponentBuilder.build(), which has already rejected a missing or null
   * module and parent.
   */
  private TopupComponentImpl(
      ActivityModule activityModuleParam, AppInjector appComponentParam) {
    // Assigned before initialize, so the parent is in place by the time any inject method can run.
    // initialize itself reads only its two parameters.
    this.component = appComponentParam;

    initialize(activityModuleParam, appComponentParam);

  }

  /**
   * Order matters here. Each provider is read from its field at the moment it is passed to a
   * factory, so a provider must be assigned above every factory that takes it. Moving the
   * navigator below the screen router, for example, would hand CryptoHelperFactory a null.
   * Providers wrapped in DoubleCheck are built once per component, on first get(), and then
   * shared. The Get/Provide wrappers cache nothing and ask the parent on every call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ActivityModule activityModuleParam, final AppInjector appComponentParam) {
    // Plain wrapper, so each get() calls the parent again. In this file the home screen presenter
    // factory is its only consumer.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);

    // Plain wrapper feeding only the home screen presenter factory. The activity helper reads the
    // same parent method directly.
    this.appUpdateManagerProvider = new GetAppUpdateManagerProvider(appComponentParam);

    // Passed to two factories, the home screen presenter and the balance check presenter. Each
    // get() reads the parent anew.
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);

    // This is the single navigator for this component. The screen router, the PIN input,
    // getSystemUi() and the activity all receive this instance.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));

    // Takes systemUiControllerProvider, so the navigator must be assigned above this line.
    this.cryptoHelperProvider =
        DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));

    // Feeds only the home screen presenter. The payment presenter helper asks the parent for the
    // same repository on its own.
    this.serverConfigRepositoryProvider = new GetServerConfigRepositoryProvider(appComponentParam);

    // Plain wrapper with one consumer, the home screen presenter factory.
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);

    // Shared wrapper passed to the home screen presenter, phone verify view, balance check
    // presenter and top-up presenter factories. The top-up presenter takes it twice.
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);

    // Seven providers in the factory's positional order; each must already be assigned above,
    // including the cached crypto helper. Only injectTopupActivity calls get() on this one, so the
    // first activity injection builds the presenter, along with the crypto helper and system UI
    // controller if they are not yet built.
    this.homeScreenPresenterProvider =
        DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider,
            appUpdateManagerProvider,
            analyticsPrefsProvider,
            cryptoHelperProvider,
            serverConfigRepositoryProvider,
            startupDataStoreProvider,
            userProfileServiceProvider));

    // Plain wrapper with one consumer, the location tracker factory. The map view and activity
    // helpers read the parent method directly.
    this.permissionCheckerProvider = new GetPermissionCheckerProvider(appComponentParam);

    // Built on the first getLocationTracker() call, and then kept for the life of this component.
    this.locationTrackerProvider = DoubleCheck.provider(
        LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));

    // InstanceFactory keeps the parent object and returns it from every get(). It rejects a null
    // instance, which the builder's checks have already excluded.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);

    // Cached haptics. The PIN input factory is its only consumer, so it is built when the PIN
    // input first is.
    this.hapticFeedbackProvider =
        DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));

    // Four arguments in the factory's order. Both the system UI and haptic providers are assigned
    // above this line, as they must be.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(
        activityModuleParam,
        appComponentProvider,
        systemUiControllerProvider,
        hapticFeedbackProvider));

    // Plain wrapper handed to four factories, with five uses in total, because the top-up
    // presenter takes it twice. Each get() asks the parent again.
    this.requestExecutorProvider = new GetRequestExecutorProvider(appComponentParam);

    // Passed to the phone verify view, balance check presenter and top-up presenter factories.
    this.appAnalyticsProvider = new GetAppAnalyticsProvider(appComponentParam);

    // Plain wrapper whose only consumer is the phone verify view factory.
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);

    // Used by the phone verify view and top-up presenter factories. The inject helpers read the
    // string provider from the parent directly.
    this.stringProviderProvider = new GetStringProviderProvider(appComponentParam);

    // Cached, with the phone verify view as its only consumer. It is therefore first built
    // together with that view.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));

    // Role wrapper used by four factories, twice by the top-up presenter. Like the other plain
    // wrappers it caches nothing.
    this.roleInteractorProvider = new GetRoleInteractorProvider(appComponentParam);

    // Eight arguments matched by position. The user profile and role wrappers above are reused
    // rather than created again. The cached result is what both presenters' SMS or OTP fields
    // receive.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam,
        requestExecutorProvider,
        appAnalyticsProvider,
        smsInteractorProvider,
        stringProviderProvider,
        smsCodeSourceProvider,
        userProfileServiceProvider,
        roleInteractorProvider));

    // Passed to the service navigator factory and, as the second argument, to the top-up presenter
    // factory.
    this.appPermissionsProvider =
        new AppPermissionsProvider(appComponentParam);

    // Plain wrapper with one consumer, the service navigator factory.
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);

    // Used by the service navigator factory. The web view factory helper reads the cookie cleaner
    // from the parent directly instead.
    this.cookieCleanerProvider = new GetCookieCleanerProvider(appComponentParam);

    // Six arguments by position, all assigned above. It is cached, and bill actions is its only
    // consumer, so it is first built when a bill web view client is injected.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(
        activityModuleParam,
        requestExecutorProvider,
        appPermissionsProvider,
        authRepositoryProvider,
        roleInteractorProvider,
        cookieCleanerProvider));

    // Used by the balance check presenter and bill actions factories. The activity helper reads
    // the parent's dialog manager directly.
    this.dialogManagerProvider = new GetDialogManagerProvider(appComponentParam);

    // Balance wrapper used by the balance check presenter and twice by the top-up presenter
    // factory.
    this.balanceInteractorProvider = new GetBalanceInteractorProvider(appComponentParam);

    // Card wrapper used by the balance check presenter and the top-up presenter factories.
    this.cardInteractorProvider = new GetCardInteractorProvider(appComponentParam);

    // Backed by providePinPrefs(), the same parent method the activity helper uses for its PIN
    // prefs field.
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);

    // Fingerprint wrapper, read by the balance check presenter and top-up presenter factories.
    this.fingerprintProviderProvider = new GetFingerprintProviderProvider(appComponentParam);

    // Thirteen providers, matched by position. Only billActionsProvider ever calls get() on this
    // one. So the balance check presenter, together with the PIN input and SMS code source it
    // pulls in, is first built when a BillWebViewClient is injected.
    this.balanceCheckPresenterProvider =
        DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam,
            requestExecutorProvider,
            appAnalyticsProvider,
            analyticsPrefsProvider,
            balanceInteractorProvider,
            cardInteractorProvider,
            dialogManagerProvider,
            roleInteractorProvider,
            pinPrefsProvider,
            pinCodeInputProvider,
            fingerprintProviderProvider,
            userProfileServiceProvider,
            phoneVerifyViewProvider));

    // Main screen prefs wrapper used by two factories, bill actions and the top-up presenter.
    this.mainScreenPrefsProvider = new GetMainScreenPrefsProvider(appComponentParam);

    // Cached: every BillWebViewClient injected through one component receives the same
    // BillActions. Its first get() also builds the service navigator and the balance check
    // presenter. The balance check presenter in turn pulls in the PIN input and the phone verify
    // view if they do not exist yet.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(
        activityModuleParam,
        serviceNavigatorProvider,
        appComponentProvider,
        dialogManagerProvider,
        balanceCheckPresenterProvider,
        mainScreenPrefsProvider));

    // The cast fixes the provider's type to the interface. The provider returns this same
    // component from every get().
    this.topupComponentProvider = InstanceFactory.create((TopupComponent) this);

    // Bill validator wrapper. The top-up presenter factory is its only consumer in initialize.
    this.billValidatorProvider = new GetBillValidatorProvider(appComponentParam);

    // Its only consumer in initialize is the top-up presenter factory. The other helpers ask the
    // parent for the repository directly.
    this.topupWithdrawalRepositoryProvider =
        new GetTopupWithdrawalRepositoryProvider(appComponentParam);

    // Arguments are matched by position and must follow the factory's parameter order. They mirror
    // injectTopupPresenter. After the component come the five values for PresenterInjector:
    // request executor, configuration, balance, role and user. Then come the twelve for
    // TopupPresenterInjector. That is why the request executor, balance, role and user providers
    // each appear twice.
    this.topupPresenterProvider =
        DoubleCheck.provider(TopupPresenterFactory.create(topupComponentProvider,
            requestExecutorProvider,
            appPermissionsProvider,
            balanceInteractorProvider,
            roleInteractorProvider,
            userProfileServiceProvider,
            appAnalyticsProvider,
            requestExecutorProvider,
            balanceInteractorProvider,
            cardInteractorProvider,
            billValidatorProvider,
            stringProviderProvider,
            roleInteractorProvider,
            topupWithdrawalRepositoryProvider,
            userProfileServiceProvider,
            mainScreenPrefsProvider,
            fingerprintProviderProvider,
            phoneVerifyViewProvider));
  }

  /**
   * The first call builds the controller. Later calls, and the activity's system UI field, receive
   * that same object for the life of this component.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * The only public path to the tracker. It is built on the first call, and every later call
   * returns the same tracker.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Fills the base presenter fields first, then the top-up fields. Request executor, balance, role
   * and user are each fetched from the parent twice, once per helper. Only the OTP requester comes
   * from a cached provider here; every other value is whatever the parent returns at call time.
   */
  @SuppressWarnings("unchecked")
  private TopupPresenter injectTopupPresenter(TopupPresenter instance) {
    PresenterInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectAppPermissions(instance, Preconditions.checkNotNull(component.getAppPermissions(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectBalanceInteractor(instance, Preconditions.checkNotNull(component.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectUserProfileService(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setAppAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setRequestExecutor(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setBalanceInteractor(instance, Preconditions.checkNotNull(component.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setCardInteractor(instance, Preconditions.checkNotNull(component.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    // setAlertFactory receives the bill validator and setResources the string provider. The field
    // names and the parent methods differ, so match them by type when editing.
    TopupPresenterInjector.setAlertFactory(instance, Preconditions.checkNotNull(component.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setResources(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setTopupWithdrawalRepository(instance, Preconditions.checkNotNull(component.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setUserInteractor(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setHelpPreferences(instance, Preconditions.checkNotNull(component.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
    TopupPresenterInjector.setFingerprintProvider(instance, Preconditions.checkNotNull(component.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // Shared with the payment presenter and the balance check presenter of this component. All
    // three hold one phone verify view.
    TopupPresenterInjector.setOtpRequester(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Fills a caller-created payment presenter. There is no cached payment presenter in this
   * component. Thirteen values come straight from the parent, and the SMS input comes from the
   * shared phone verify view.
   */
  @SuppressWarnings("unchecked")
  private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(component.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(component.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(component.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(component.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    // getMenuModel fills the environment field and, further down, getPriceFormatter fills the
    // string maker. In this file both parent methods are read only by this helper.
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(component.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(component.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(component.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(component.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Two parent values and nothing cached. A map view injected here holds no object that is
   * specific to this component.
   */
  private MapView injectMapViewMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(component.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets twenty-three base activity fields, then six top-up ones. Four values come from this
   * component's cached providers: the home screen presenter, PIN input, system UI and top-up
   * presenter. The rest are requested from the parent at call time.
   */
  @SuppressWarnings("unchecked")
  private TopupActivity injectTopupActivity(TopupActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(component.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(component.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(component.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // On the first activity injection this get() builds the home screen presenter and whatever
    // cached providers it depends on that are not built yet.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(component.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(component.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(component.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(component.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(component.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(component.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(component.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(component.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Same PIN input the balance check presenter receives, because both read one DoubleCheck
    // provider.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(component.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(component.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(component.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    TopupInjector.setRequestExecutor(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    TopupInjector.setBalanceInteractor(instance, Preconditions.checkNotNull(component.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    TopupInjector.setCardInteractor(instance, Preconditions.checkNotNull(component.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    TopupInjector.setTopupWithdrawalRepository(instance, Preconditions.checkNotNull(component.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    // Cached presenter. Injecting a second activity through the same component hands it the
    // presenter the first activity received.
    TopupInjector.setPresenter(instance, topupPresenterProvider.get());
    TopupInjector.setErrorMapper(instance, Preconditions.checkNotNull(component.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six fields, all read from the parent. The result depends only on the parent, not on the state
   * of this component.
   */
  @SuppressWarnings("unchecked")
  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(component.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(component.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Creates a new adapter on every call. Injecting two recycler views gives them two distinct
   * adapters, each with its string provider set.
   */
  @SuppressWarnings("unchecked")
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
    return instance;
  }

  /**
   * Fills the new adapter's fields before returning it, so the recycler view never receives an
   * adapter whose resources are unset.
   */
  private BillsAdapter createBillsWidget() {
    BillsAdapter adapter = BillsAdapterFactory.create();
    injectBillsAdapter(adapter);
    return adapter;
  }

  /**
   * The string provider is the adapter's only injected field, read from the parent on each call.
   */
  private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mixes parent values, the cached bill actions and a parser created per call. The order of the
   * setter calls does not matter because no field depends on another.
   */
  @SuppressWarnings("unchecked")
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(component.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // The first call here builds bill actions and, through it, the service navigator and the
    // balance check presenter. Later clients on this component reuse them.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(component.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Built with new rather than through a provider, so each client gets its own parser.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The helper's return value is dropped. The view passed in is changed in place.
   */
  @Override
  public void injectMapView(MapView view) {
    injectMapViewMembers(view);
  }

  /**
   * Fills whichever presenter is passed in. The cached presenter held by topupPresenterProvider is
   * affected only if that same object is passed.
   */
  @Override
  public void injectPresenter(TopupPresenter topupPresenter) {
    injectTopupPresenter(topupPresenter);
  }

  /**
   * Each call fills the passed instance again from the parent. Only the SMS input is shared with
   * other objects of this component.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
    injectTopupPaymentPresenter(topupPaymentPresenter);
  }

  /**
   * Call once per activity instance. Repeated calls fetch the parent values again but reuse the
   * cached presenter, PIN input and system UI.
   */
  @Override
  public void injectActivity(TopupActivity target) {
    injectTopupActivity(target);
  }

  /**
   * Forwards to the web view factory helper; nothing here is cached per component.
   */
  @Override
  public void injectCustomWebView(WebViewFactory instance) {
    injectWebViewFactory(instance);
  }

  /**
   * Each call produces a fresh adapter for the given recycler view.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView instance) {
    injectBillsRecyclerViewMembers(instance);
  }

  /**
   * All clients injected here share one BillActions per component.
   */
  @Override
  public void injectServices(BillWebViewClient injected) {
    injectBillWebViewClient(injected);
  }

  /**
   * Entry point: set the module and the parent, then call build(). Each build() returns a new
   * component with empty caches.
   */
  public static TopupComponentBuilder builder() {
    return new TopupComponentBuilder();
  }

  /**
   * Adapts one parent method to Provider, as every nested wrapper below does. get() calls the
   * parent each time, keeps nothing, and throws NullPointerException with the shown message if the
   * parent returns null.
   */
  private static final class GetTopupWithdrawalRepositoryProvider implements Provider<TopupWithdrawalRepository> {
    private final AppInjector component;

    GetTopupWithdrawalRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public TopupWithdrawalRepository get() {
      return Preconditions.checkNotNull(component.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetBillValidatorProvider implements Provider<BillValidator> {
    private final AppInjector component;

    GetBillValidatorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BillValidator get() {
      return Preconditions.checkNotNull(component.getBillValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetMainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector component;

    GetMainScreenPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public MainScreenPrefs get() {
      return Preconditions.checkNotNull(component.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Field name doubles Provider because it wraps FingerprintProvider. It is read by the balance
   * check and top-up presenter factories.
   */
  private static final class GetFingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector component;

    GetFingerprintProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(component.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads providePinPrefs(), not a getter-named method. Keep this in mind when matching wrappers
   * to parent methods.
   */
  private static final class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector component;

    PinPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(component.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetCardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector component;

    GetCardInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(component.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetBalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector component;

    GetBalanceInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(component.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetDialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector component;

    GetDialogManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(component.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the service navigator factory. The web view factory helper reads the parent
   * directly.
   */
  private static final class GetCookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector component;

    GetCookieCleanerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(component.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector component;

    AuthRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(component.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector component;

    AppPermissionsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(component.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetRoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector component;

    GetRoleInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(component.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetStringProviderProvider implements Provider<StringProvider> {
    private final AppInjector component;

    GetStringProviderProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(component.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The phone verify view factory is its only consumer, so this parent call happens only while
   * that cached view is built or afterwards, if the factory keeps the provider.
   */
  private static final class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector component;

    SmsInteractorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(component.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetAppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector component;

    GetAppAnalyticsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(component.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetRequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector component;

    GetRequestExecutorProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(component.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class GetPermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector component;

    GetPermissionCheckerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(component.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most widely shared wrapper in initialize, passed to four factories and to the top-up
   * presenter factory twice.
   */
  private static final class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector component;

    UserProfileServiceProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(component.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector component;

    StartupDataStoreProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(component.getStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer is the home screen presenter factory.
   */
  private static final class GetServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector component;

    GetServerConfigRepositoryProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(component.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector component;

    AnalyticsPrefsProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(component.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Home screen presenter input. The activity helper calls the same parent method directly for its
   * updater field.
   */
  private static final class GetAppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector component;

    GetAppUpdateManagerProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(component.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads provideAppLifecycle(), the same method injectTopupActivity calls for its lifecycle
   * field.
   */
  private static final class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector component;

    AppLifecycleProvider(AppInjector component) {
      this.component = component;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(component.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once. build() then fails with an IllegalStateException naming the
   * class of any setter never called. Calling a setter twice keeps the last value.
   */
  public static final class TopupComponentBuilder {
    private ActivityModule activityModule;

    private AppInjector component;

    private TopupComponentBuilder() {
    }

    public TopupComponentBuilder activityModule(ActivityModule activityModule) {
      // A null module fails here, before build(), so build() can only find it unset, never null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public TopupComponentBuilder appComponent(AppInjector appComponent) {
      // Same rule for the parent: a null argument throws immediately.
      this.component = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Can be called more than once. Each call yields an independent component with its own caches,
     * sharing only the module and parent objects it was given.
     */
    public TopupComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(component, AppInjector.class);
      return new TopupComponentImpl(activityModule, component);
    }
  }
}
