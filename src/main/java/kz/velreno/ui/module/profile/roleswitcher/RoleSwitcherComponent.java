package kz.velreno.ui.module.profile.roleswitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.permission.AppPermissions;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.api.result.RequestExecutor;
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
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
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
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.text.format.PriceFormatter;

public final class RoleSwitcherComponent implements RoleSwitcherInjector {
   private Provider<RoleSwitcherInjector> switcherProvider;
   private Provider<RequestExecutor> deviceProvider;
   private Provider<EventBus> contextProvider;
   private Provider<StringProvider> clockProvider;
   private Provider<RoleInteractor> dialogProvider;
   private Provider<UserProfileService> userSessionProvider;
   private Provider<FingerprintProvider> tokenProvider;
   private Provider<CardInteractor> accountProvider;
   private Provider<PinPrefs> profileRepositoryProvider;
   private Provider<RoleSwitcherViewModel> switcherPresenterProvider;
   private Provider<StartupDataStore> configProvider;
   private Provider<ServerConfigRepository> mapperProvider;
   private Provider<PhoneVerifyView> balanceProvider;
   private Provider<AppPermissions> scheduleProvider;
   private Provider<AnalyticsPrefs> cacheProvider;
   private Provider<ServiceNavigator> serviceProvider;
   private Provider<SystemUiController> preferencesProvider;
   private Provider<HomeScreenPresenter> mainRepositoryProvider;
   private Provider<BalanceInteractor> userProvider;
   private Provider<BillActions> billsProvider;
   private Provider<SmsInteractor> resourceProvider;
   private Provider<LocationTracker> localeProvider;
   private Provider<AuthRepository> linkProvider;
   private Provider<SmsCodeSource> smsReaderProvider;
   private Provider<PermissionChecker> loggerProvider;
   private Provider<DialogManager> profileProvider;
   private Provider<AppInjector> dispatcherProvider;
   private Provider<AppLifecycle> networkProvider;
   private Provider<MainScreenPrefs> sessionProvider;
   private Provider<CryptoHelper> apiProvider;
   private Provider<BalanceCheckPresenter> roleProvider;
   private Provider<CookieCleaner> storeProvider;
   private Provider<AppAnalytics> timerProvider;
   private Provider<PinCodeInput> analyticsProvider;
   private Provider<AppUpdateManager> repositoryProvider;
   private Provider<HapticFeedback> storageProvider;
   private final AppInjector component;

   /**
    * Fills the presenter's fields in place. Every value comes from the app component except the
    * PhoneVerifyView, which comes from this component's scoped provider. The presenter is returned
    * only for chaining.
    */
   private TopupPaymentPresenter fillProfile(TopupPaymentPresenter presenter) {
      AppAnalytics analytics = this.component.getAppAnalytics();
      Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectAnalytics(presenter, analytics);
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectApi(presenter, requestExecutor);
      BalanceInteractor balanceInteractor = this.component.getBalanceInteractor();
      Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectBalanceManager(presenter, balanceInteractor);
      CardInteractor cardInteractor = this.component.getCardInteractor();
      Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectCardInteractor(presenter, cardInteractor);
      ServerConfigRepository serverConfigRepository = this.component.getServerConfigRepository();
      Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectConfigInteractor(presenter, serverConfigRepository);
      BillValidator billValidator = this.component.getBillValidator();
      Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectDialogFactory(presenter, billValidator);
      MenuModel menuModel = this.component.getMenuModel();
      Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectEnvironment(presenter, menuModel);
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectResources(presenter, stringProvider);
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectRoleInteractor(presenter, roleInteractor);
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectUserInteractor(presenter, userProfileService);
      TopupWithdrawalRepository topupWithdrawalRepository = this.component.getTopupWithdrawalRepository();
      Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectTopupWithdrawalInteractor(presenter, topupWithdrawalRepository);
      PriceFormatter priceFormatter = this.component.getPriceFormatter();
      Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectStringMaker(presenter, priceFormatter);
      FingerprintProvider fingerprintProvider = this.component.getFingerprintProvider();
      Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectFingerprintProvider(presenter, fingerprintProvider);
      // Shares the PhoneVerifyView held by BalanceCheckPresenter, because balanceProvider is scoped.
      FieldInjector.injectSmsInput(presenter, this.balanceProvider.get());
      return presenter;
   }

   private MapView fillMapWidget(MapView view) {
      PermissionChecker permissionChecker = this.component.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      MapViewInjector.injectPermissions(view, permissionChecker);
      Notifier notifier = this.component.getNotifier();
      Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
      MapViewInjector.injectMessageDisplayer(view, notifier);
      return view;
   }

   /**
    * Fills base-class fields through ActivityInjector first, then RoleSwitcherActivity's own
    * fields through RoleSwitcherActivityInjector. Every app-component lookup is checked, and a
    * null result throws NullPointerException with the shown message. That stops injection partway
    * and leaves earlier fields set and later ones empty.
    */
   private RoleSwitcherActivity fillActivity(RoleSwitcherActivity activity) {
      AppAnalytics analytics = this.component.getAppAnalytics();
      Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAnalytics(activity, analytics);
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectApi(activity, requestExecutor);
      AppLifecycle appLifecycle = this.component.provideAppLifecycle();
      Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAppLifecycle(activity, appLifecycle);
      StartupPresenter startupPresenter = this.component.getStartupPresenter();
      Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAppInitData(activity, startupPresenter);
      AppUpdateManager appUpdateManager = this.component.getAppUpdateManager();
      Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAppUpdater(activity, appUpdateManager);
      // Scoped, so every activity attached through this component receives the same
      // HomeScreenPresenter.
      ActivityInjector.injectAppLaunchHandler(activity, this.mainRepositoryProvider.get());
      ChatController chatController = this.component.getChatController();
      Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectChatConnectionManager(activity, chatController);
      ChatStartupInteractor chatStartupInteractor = this.component.getChatStartupInteractor();
      Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectChatInitializer(activity, chatStartupInteractor);
      DialogManager dialogManager = this.component.getDialogManager();
      Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectDialogManager(activity, dialogManager);
      EventBus eventBus = this.component.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectEventBus(activity, eventBus);
      LogoutObserver logoutObserver = this.component.getLogoutObserver();
      Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectLogoutInteractor(activity, logoutObserver);
      Notifier notifier = this.component.getNotifier();
      Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectMessageDisplayer(activity, notifier);
      ConnectivityChecker connectivityChecker = this.component.getConnectivityChecker();
      Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectNetworkStatus(activity, connectivityChecker);
      PermissionChecker permissionChecker = this.component.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectPermissions(activity, permissionChecker);
      ContactsRepository contactsRepository = this.component.getContactsRepository();
      Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectPhoneBookContactsProvider(activity, contactsRepository);
      // Scoped PinCodeInput, the same instance that BalanceCheckPresenter receives.
      ActivityInjector.injectPinCodeInput(activity, this.analyticsProvider.get());
      PinPrefs pinPrefs = this.component.providePinPrefs();
      Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectPinCodePrefs(activity, pinPrefs);
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectRes(activity, stringProvider);
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectRoleInteractor(activity, roleInteractor);
      StartupMessageController startupMessageController = this.component.getStartupMessageController();
      Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectStartupMessageHandler(activity, startupMessageController);
      ActivityInjector.injectSystemUi(activity, this.preferencesProvider.get());
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUserInteractor(activity, userProfileService);
      UpdateStatus updateStatus = this.component.provideUpdateStatus();
      Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUpdateChecker(activity, updateStatus);
      // A second lookup instead of reusing the earlier analytics. Whether both fields hold one
      // object depends on how the app component binds AppAnalytics.
      AppAnalytics switcherAnalytics = this.component.getAppAnalytics();
      Preconditions.checkNotNull(switcherAnalytics, "Cannot return null from a non-@Nullable component method");
      RoleSwitcherActivityInjector.injectAppAnalytics(activity, switcherAnalytics);
      RoleSwitcherActivityInjector.injectRoleSwitcherViewModel(activity, this.switcherPresenterProvider.get());
      // The same scoped SystemUiController as the base-class step above, so both fields hold one
      // instance.
      RoleSwitcherActivityInjector.injectSystemUiController(activity, this.preferencesProvider.get());
      return activity;
   }

   /**
    * Fills the view model's fields from the app component in this order. A null lookup throws
    * NullPointerException before the remaining fields are set.
    */
   private RoleSwitcherViewModel fillSwitcher(RoleSwitcherViewModel viewModel) {
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      RoleSwitcherViewModelInjector.injectRequestExecutor(viewModel, requestExecutor);
      EventBus eventBus = this.component.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      RoleSwitcherViewModelInjector.injectEventBus(viewModel, eventBus);
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      RoleSwitcherViewModelInjector.injectStringProvider(viewModel, stringProvider);
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      RoleSwitcherViewModelInjector.injectRoleInteractor(viewModel, roleInteractor);
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      RoleSwitcherViewModelInjector.injectUserProfileService(viewModel, userProfileService);
      return viewModel;
   }

   /**
    * Mixes sources: most fields come from the app component, BillActions from this component's
    * scope, and DeepLinkParser is created on the spot.
    */
   private BillWebViewClient fillService(BillWebViewClient client) {
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRequestExecutor(client, requestExecutor);
      EnvironmentManager environmentManager = this.component.getEnvironmentManager();
      Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectEnvironment(client, environmentManager);
      // BillActions is scoped, so every client injected by this component shares one instance.
      BillWebViewClientMembersInjector.injectBillActions(client, this.billsProvider.get());
      BillInteractor billInteractor = this.component.getBillInteractor();
      Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectBillInteractor(client, billInteractor);
      // A new DeepLinkParser per client; it is neither scoped nor shared.
      BillWebViewClientMembersInjector.injectDeepLinkParser(client, new DeepLinkParser());
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRoleInteractor(client, roleInteractor);
      return client;
   }

   /**
    * Fills the web view factory from the app component only. Nothing here comes from this
    * component's scoped providers.
    */
   private WebViewFactory fillWebView(WebViewFactory webView) {
      EnvironmentManager environmentManager = this.component.getEnvironmentManager();
      Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectConfigProvider(webView, environmentManager);
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectStringProvider(webView, stringProvider);
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectRoleRepository(webView, roleInteractor);
      SessionManager sessionManager = this.component.getSessionManager();
      Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectSessionManager(webView, sessionManager);
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectUserRepository(webView, userProfileService);
      CookieCleaner cookieCleaner = this.component.getCookieCleaner();
      Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectCookieCleaner(webView, cookieCleaner);
      return webView;
   }

   /**
    * The only way to create this component, because both its constructor and Builder's are
    * private.
    */
   public static RoleSwitcherComponent.Builder builder() {
      return new RoleSwitcherComponent.Builder();
   }

   /**
    * Builds a new adapter on every call, so BillsRecyclerView instances never share an adapter.
    */
   private BillsAdapter createBillsWidget() {
      BillsAdapter adapter = BillsAdapterFactory.create();
      this.fillBillsWidget(adapter);
      return adapter;
   }

   // Wires the provider graph; scoped bindings are wrapped in DoubleCheck.
   private void initialize(ActivityModule module, AppInjector appComponent) {
      // Order matters in this method: each factory receives the provider fields as they stand when
      // it is created, so a field must be assigned before any factory that takes it. For example,
      // preferencesProvider must come before apiProvider and analyticsProvider, balanceProvider
      // before roleProvider, and serviceProvider and roleProvider before billsProvider. Moving one
      // below its consumer would hand that consumer null.
      this.networkProvider = new RoleSwitcherComponent.LocaleProvider(appComponent);
      this.repositoryProvider = new RoleSwitcherComponent.RepositoryProvider(appComponent);
      this.cacheProvider = new RoleSwitcherComponent.NetworkProvider(appComponent);
      // DoubleCheck makes this one SystemUiController per component instance, created on the first
      // get() and guarded against concurrent first calls. The same object goes to CryptoHelper,
      // PinCodeInput, getSystemUi() and both activity injection points.
      this.preferencesProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
      this.apiProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, this.preferencesProvider));
      this.mapperProvider = new RoleSwitcherComponent.SettingsProvider(appComponent);
      this.configProvider = new RoleSwitcherComponent.BillsProvider(appComponent);
      this.userSessionProvider = new RoleSwitcherComponent.UserSessionProvider(appComponent);
      // Built once per component on the first get(). Its inputs are mostly unscoped bridges, so
      // the app component is queried for them only when the presenter is first created, not on
      // every later get().
      this.mainRepositoryProvider = DoubleCheck.provider(ServiceFactory.create(
         this.networkProvider, this.repositoryProvider, this.cacheProvider, this.apiProvider, this.mapperProvider, this.configProvider, this.userSessionProvider
      ));
      this.loggerProvider = new RoleSwitcherComponent.PermissionCheckerProvider(appComponent);
      // Scoped LocationTracker, built once with the PermissionChecker looked up through
      // loggerProvider.
      this.localeProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, this.loggerProvider));
      // InstanceFactory wraps the given object as it is, so every get() returns this same app
      // component.
      this.dispatcherProvider = InstanceFactory.create(appComponent);
      this.storageProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
      this.analyticsProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, this.dispatcherProvider, this.preferencesProvider, this.storageProvider));
      this.deviceProvider = new RoleSwitcherComponent.DeviceProvider(appComponent);
      this.timerProvider = new RoleSwitcherComponent.TimerProvider(appComponent);
      this.resourceProvider = new RoleSwitcherComponent.ResourceProvider(appComponent);
      this.clockProvider = new RoleSwitcherComponent.ClockProvider(appComponent);
      this.smsReaderProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
      this.dialogProvider = new RoleSwitcherComponent.DialogProvider(appComponent);
      // Scoped, so the PhoneVerifyView passed to BalanceCheckPresenter below is the same instance
      // that fillProfile injects into TopupPaymentPresenter.
      this.balanceProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(
         module,
         this.deviceProvider,
         this.timerProvider,
         this.resourceProvider,
         this.clockProvider,
         this.smsReaderProvider,
         this.userSessionProvider,
         this.dialogProvider
      ));
      this.scheduleProvider = new RoleSwitcherComponent.ScheduleProvider(appComponent);
      this.linkProvider = new RoleSwitcherComponent.LinkProvider(appComponent);
      this.storeProvider = new RoleSwitcherComponent.StoreProvider(appComponent);
      this.serviceProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(
         module, this.deviceProvider, this.scheduleProvider, this.linkProvider, this.dialogProvider, this.storeProvider
      ));
      this.profileProvider = new RoleSwitcherComponent.ProfileProvider(appComponent);
      this.userProvider = new RoleSwitcherComponent.UserProvider(appComponent);
      this.accountProvider = new RoleSwitcherComponent.AccountProvider(appComponent);
      this.profileRepositoryProvider = new RoleSwitcherComponent.ProfileRepositoryProvider(appComponent);
      this.tokenProvider = new RoleSwitcherComponent.TokenProvider(appComponent);
      // Takes balanceProvider and analyticsProvider, both scoped, so the helper shares its
      // PhoneVerifyView and PinCodeInput with the rest of this component instead of getting its
      // own.
      this.roleProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(
         module,
         this.deviceProvider,
         this.timerProvider,
         this.cacheProvider,
         this.userProvider,
         this.accountProvider,
         this.profileProvider,
         this.dialogProvider,
         this.profileRepositoryProvider,
         this.analyticsProvider,
         this.tokenProvider,
         this.userSessionProvider,
         this.balanceProvider
      ));
      this.sessionProvider = new RoleSwitcherComponent.SessionProvider(appComponent);
      // Needs two scoped providers built above, serviceProvider and roleProvider, plus the app
      // component through dispatcherProvider. All three must already be assigned when this line
      // runs.
      this.billsProvider = DoubleCheck.provider(BillActionsFactory.create(
         module,
         this.serviceProvider,
         this.dispatcherProvider,
         this.profileProvider,
         this.roleProvider,
         this.sessionProvider
      ));
      // Hands this component itself to the view model factory. It is wired last so that every
      // other provider field is already assigned before anything can reach the component through
      // this reference.
      this.switcherProvider = InstanceFactory.create(this);
      this.contextProvider = new RoleSwitcherComponent.ContextProvider(appComponent);
      // Scoped, so fillActivity injects one view model per component however many times attach is
      // called.
      this.switcherPresenterProvider = DoubleCheck.provider(RoleSwitcherViewModelFactory.create(
         this.switcherProvider, this.deviceProvider, this.contextProvider, this.clockProvider, this.dialogProvider, this.userSessionProvider
      ));
   }

   /**
    * Only the resources field is filled. A null StringProvider from the app component throws
    * NullPointerException.
    */
   private BillsAdapter fillBillsWidget(BillsAdapter adapter) {
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      BillsAdapterMembersInjector.injectResources(adapter, stringProvider);
      return adapter;
   }

   private BillsRecyclerView fillBillsView(BillsRecyclerView view) {
      // Each view gets a freshly created and filled adapter, never a cached one.
      BillsRecyclerViewMembersInjector.injectAdapter(view, this.createBillsWidget());
      return view;
   }

   @Override
   public void injectMapView(MapView view) {
      // Injection changes the passed object in place. The returned reference is the same object
      // and is not needed.
      this.fillMapWidget(view);
   }

   @Override
   public SystemUiController getSystemUi() {
      // Returns the scoped instance shared with activities, CryptoHelper and PinCodeInput.
      return this.preferencesProvider.get();
   }

   @Override
   public void inject(RoleSwitcherViewModel viewModel) {
      this.fillSwitcher(viewModel);
   }

   @Override
   public void injectBillsRecyclerView(BillsRecyclerView view) {
      this.fillBillsView(view);
   }

   @Override
   public void injectCustomWebView(WebViewFactory webView) {
      this.fillWebView(webView);
   }

   @Override
   public void injectPaymentCallback(TopupPaymentPresenter presenter) {
      this.fillProfile(presenter);
   }

   @Override
   public void attach(RoleSwitcherActivity activity) {
      this.fillActivity(activity);
   }

   @Override
   public void injectServices(BillWebViewClient client) {
      this.fillService(client);
   }

   @Override
   public LocationTracker getPermissionsChecker() {
      // Returns the scoped LocationTracker, the same instance on every call for this component.
      return this.localeProvider.get();
   }

   private RoleSwitcherComponent(ActivityModule module, AppInjector appComponent) {
      // component must be set before any fill method runs, because they all read it. initialize
      // itself uses only the appComponent argument.
      this.component = appComponent;
      this.initialize(module, appComponent);
   }

   /**
    * Unscoped bridge to the app component. Each get() asks the app component again, so any caching
    * belongs to that side. Null is never passed on: it throws NullPointerException with the shown
    * message. The other nested providers below follow the same pattern for their own types.
    */
   private static class AccountProvider implements Provider<CardInteractor> {
      private final AppInjector component;

      AccountProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public CardInteractor get() {
         CardInteractor cardInteractor = this.component.getCardInteractor();
         Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
         return cardInteractor;
      }
   }

   /**
    * Both appModule and dependency must be set before build(). The setters can be called in any
    * order and return the builder for chaining.
    */
   public static final class Builder {
      private ActivityModule appModule;
      private AppInjector dependency;

      public RoleSwitcherComponent.Builder appModule(ActivityModule module) {
         // Rejects null immediately with NullPointerException, so a null module fails at this call
         // rather than inside build().
         Preconditions.checkNotNull(module);
         this.appModule = module;
         return this;
      }

      public RoleSwitcherInjector build() {
         // If either setter was never called, build() throws IllegalStateException naming the
         // missing type, rather than failing later inside initialize.
         Preconditions.checkBuilderRequirement(this.appModule, ActivityModule.class);
         Preconditions.checkBuilderRequirement(this.dependency, AppInjector.class);
         // build() does not clear the builder. Calling it again creates a second component with
         // its own set of scoped instances.
         return new RoleSwitcherComponent(this.appModule, this.dependency);
      }

      public RoleSwitcherComponent.Builder dependency(AppInjector appComponent) {
         // Rejects null immediately with NullPointerException, as appModule does.
         Preconditions.checkNotNull(appComponent);
         this.dependency = appComponent;
         return this;
      }

      /**
       * Private, so builder() is the only way to obtain one.
       */
      private Builder() {
      }
   }

   /**
    * StartupDataStore is looked up through provideStartupDataStore, not a get accessor.
    */
   private static class BillsProvider implements Provider<StartupDataStore> {
      private final AppInjector component;

      BillsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public StartupDataStore get() {
         StartupDataStore startupDataStore = this.component.provideStartupDataStore();
         Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
         return startupDataStore;
      }
   }

   private static class ClockProvider implements Provider<StringProvider> {
      private final AppInjector component;

      ClockProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public StringProvider get() {
         StringProvider stringProvider = this.component.getStringProvider();
         Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
         return stringProvider;
      }
   }

   private static class ContextProvider implements Provider<EventBus> {
      private final AppInjector component;

      ContextProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public EventBus get() {
         EventBus eventBus = this.component.getEventBus();
         Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
         return eventBus;
      }
   }

   private static class DeviceProvider implements Provider<RequestExecutor> {
      private final AppInjector component;

      DeviceProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public RequestExecutor get() {
         RequestExecutor requestExecutor = this.component.getRequestExecutor();
         Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
         return requestExecutor;
      }
   }

   private static class DialogProvider implements Provider<RoleInteractor> {
      private final AppInjector component;

      DialogProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public RoleInteractor get() {
         RoleInteractor roleInteractor = this.component.getRoleInteractor();
         Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
         return roleInteractor;
      }
   }

   private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
      private final AppInjector component;

      PermissionCheckerProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public PermissionChecker get() {
         PermissionChecker permissionChecker = this.component.getPermissionChecker();
         Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
         return permissionChecker;
      }
   }

   private static class LinkProvider implements Provider<AuthRepository> {
      private final AppInjector component;

      LinkProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AuthRepository get() {
         AuthRepository authRepository = this.component.getAuthRepository();
         Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
         return authRepository;
      }
   }

   /**
    * AppLifecycle is looked up through provideAppLifecycle, the same call fillActivity uses.
    */
   private static class LocaleProvider implements Provider<AppLifecycle> {
      private final AppInjector component;

      LocaleProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppLifecycle get() {
         AppLifecycle appLifecycle = this.component.provideAppLifecycle();
         Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
         return appLifecycle;
      }
   }

   private static class NetworkProvider implements Provider<AnalyticsPrefs> {
      private final AppInjector component;

      NetworkProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AnalyticsPrefs get() {
         AnalyticsPrefs analyticsPrefs = this.component.getAnalyticsPrefs();
         Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
         return analyticsPrefs;
      }
   }

   private static class ProfileProvider implements Provider<DialogManager> {
      private final AppInjector component;

      ProfileProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public DialogManager get() {
         DialogManager dialogManager = this.component.getDialogManager();
         Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
         return dialogManager;
      }
   }

   /**
    * PinPrefs is looked up through providePinPrefs, the same call fillActivity uses.
    */
   private static class ProfileRepositoryProvider implements Provider<PinPrefs> {
      private final AppInjector component;

      ProfileRepositoryProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public PinPrefs get() {
         PinPrefs pinPrefs = this.component.providePinPrefs();
         Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
         return pinPrefs;
      }
   }

   private static class RepositoryProvider implements Provider<AppUpdateManager> {
      private final AppInjector component;

      RepositoryProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppUpdateManager get() {
         AppUpdateManager appUpdateManager = this.component.getAppUpdateManager();
         Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
         return appUpdateManager;
      }
   }

   private static class ResourceProvider implements Provider<SmsInteractor> {
      private final AppInjector component;

      ResourceProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public SmsInteractor get() {
         SmsInteractor smsInteractor = this.component.getSmsInteractor();
         Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
         return smsInteractor;
      }
   }

   private static class ScheduleProvider implements Provider<AppPermissions> {
      private final AppInjector component;

      ScheduleProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppPermissions get() {
         AppPermissions appPermissions = this.component.getAppPermissions();
         Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
         return appPermissions;
      }
   }

   private static class SessionProvider implements Provider<MainScreenPrefs> {
      private final AppInjector component;

      SessionProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public MainScreenPrefs get() {
         MainScreenPrefs mainScreenPrefs = this.component.getMainScreenPrefs();
         Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
         return mainScreenPrefs;
      }
   }

   private static class SettingsProvider implements Provider<ServerConfigRepository> {
      private final AppInjector component;

      SettingsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public ServerConfigRepository get() {
         ServerConfigRepository serverConfigRepository = this.component.getServerConfigRepository();
         Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
         return serverConfigRepository;
      }
   }

   private static class StoreProvider implements Provider<CookieCleaner> {
      private final AppInjector component;

      StoreProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public CookieCleaner get() {
         CookieCleaner cookieCleaner = this.component.getCookieCleaner();
         Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
         return cookieCleaner;
      }
   }

   private static class TimerProvider implements Provider<AppAnalytics> {
      private final AppInjector component;

      TimerProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppAnalytics get() {
         AppAnalytics analytics = this.component.getAppAnalytics();
         Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
         return analytics;
      }
   }

   private static class TokenProvider implements Provider<FingerprintProvider> {
      private final AppInjector component;

      TokenProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public FingerprintProvider get() {
         FingerprintProvider fingerprintProvider = this.component.getFingerprintProvider();
         Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
         return fingerprintProvider;
      }
   }

   private static class UserProvider implements Provider<BalanceInteractor> {
      private final AppInjector component;

      UserProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public BalanceInteractor get() {
         BalanceInteractor balanceInteractor = this.component.getBalanceInteractor();
         Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
         return balanceInteractor;
      }
   }

   private static class UserSessionProvider implements Provider<UserProfileService> {
      private final AppInjector component;

      UserSessionProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public UserProfileService get() {
         UserProfileService userProfileService = this.component.getUserProfileService();
         Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
         return userProfileService;
      }
   }
}
