/*
 * Builds and hands out the objects behind the role switcher screen, its view model, the bills
 * list, the map, the web views and a top-up presenter, all from an ActivityModule and a parent
 * AppInjector. The Builder collects both inputs, and the constructor then runs initialize, which
 * links Provider fields into a graph. Scoped providers, wrapped in DoubleCheck, create one
 * instance per component on first use. The other providers forward each call to the app injector
 * and reject null. The public inject methods fill a target's fields by calling the app injector
 * directly or by reading those scoped providers.
 */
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

/**
 * Every provider field is assigned once, inside initialize during construction, and no method here
 * reassigns it. Callers can only get an instance through builder().
 */
public final class RoleSwitcherComponent implements RoleSwitcherInjector {
   /**
    * Holds this component itself as a Provider, so RoleSwitcherViewModelFactory can receive the
    * injector alongside its other dependencies.
    */
   private Provider<RoleSwitcherInjector> roleSwitcherInjectorProvider;
   private Provider<RequestExecutor> requestExecutorProvider;
   private Provider<EventBus> eventBusProvider;
   private Provider<StringProvider> stringProviderProvider;
   private Provider<RoleInteractor> roleInteractorProvider;
   private Provider<UserProfileService> userProfileServiceProvider;
   private Provider<FingerprintProvider> fingerprintProviderProvider;
   private Provider<CardInteractor> cardInteractorProvider;
   private Provider<PinPrefs> pinPrefsProvider;
   /**
    * Scoped, so one RoleSwitcherViewModel exists per component. fillActivity hands that same
    * object to every activity attached through this component.
    */
   private Provider<RoleSwitcherViewModel> roleSwitcherViewModelProvider;
   private Provider<StartupDataStore> startupDataStoreProvider;
   private Provider<ServerConfigRepository> serverConfigRepositoryProvider;
   private Provider<PhoneVerifyView> phoneVerifyViewProvider;
   private Provider<AppPermissions> appPermissionsProvider;
   private Provider<AnalyticsPrefs> analyticsPrefsProvider;
   private Provider<ServiceNavigator> serviceNavigatorProvider;
   /**
    * Scoped SystemUiController. It is the object returned by getSystemUi, passed to the
    * CryptoHelper and PinCodeInput factories, and injected twice into the activity.
    */
   private Provider<SystemUiController> systemUiControllerProvider;
   private Provider<HomeScreenPresenter> homeScreenPresenterProvider;
   private Provider<BalanceInteractor> balanceInteractorProvider;
   private Provider<BillActions> billActionsProvider;
   private Provider<SmsInteractor> smsInteractorProvider;
   /**
    * Scoped LocationTracker, exposed only through getLocationTracker.
    */
   private Provider<LocationTracker> locationTrackerProvider;
   private Provider<AuthRepository> authRepositoryProvider;
   private Provider<SmsCodeSource> smsCodeSourceProvider;
   private Provider<PermissionChecker> permissionCheckerProvider;
   private Provider<DialogManager> dialogManagerProvider;
   /**
    * The parent injector in Provider form, for factories such as PinCodeInput and BillActions that
    * take a Provider<AppInjector> and not the injector itself.
    */
   private Provider<AppInjector> appComponentProvider;
   private Provider<AppLifecycle> appLifecycleProvider;
   private Provider<MainScreenPrefs> mainScreenPrefsProvider;
   private Provider<CryptoHelper> cryptoHelperProvider;
   private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
   private Provider<CookieCleaner> cookieCleanerProvider;
   private Provider<AppAnalytics> appAnalyticsProvider;
   private Provider<PinCodeInput> pinCodeInputProvider;
   private Provider<AppUpdateManager> appUpdateManagerProvider;
   private Provider<HapticFeedback> hapticFeedbackProvider;
   /**
    * The parent injector. The fill methods call its getters directly on every injection rather
    * than going through the provider fields. Each returned value is null-checked before use.
    */
   private final AppInjector component;

   /**
    * Sets the fields of a TopupPaymentPresenter through FieldInjector's static setters and returns
    * the same presenter. Thirteen values come straight from the app component. The last one, the
    * PhoneVerifyView, comes from this component's scoped provider. If a getter returns null, the
    * NullPointerException stops the method part way, and the setters already called stay applied.
    */
   private TopupPaymentPresenter fillProfile(TopupPaymentPresenter presenter) {
      AppAnalytics analytics = this.component.getAppAnalytics();
      // checkNotNull throws a NullPointerException with this message when the app component
      // returns null. A broken binding therefore fails at injection time, not later when the
      // presenter first uses the field. Every similar check in this class works the same way.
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
      // Shares the PhoneVerifyView held by BalanceCheckPresenter, because phoneVerifyViewProvider is scoped.
      FieldInjector.injectSmsInput(presenter, this.phoneVerifyViewProvider.get());
      return presenter;
   }

   /**
    * Injects only two app component values, a PermissionChecker and a Notifier. The scoped
    * LocationTracker is not injected here; code that needs it asks getLocationTracker.
    */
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
    * Works in two stages. First the ActivityInjector setters fill the fields the activity shares
    * with other screens, and then the RoleSwitcherActivityInjector setters fill its own. Most
    * values come from the app component. Four come from scoped providers of this component: the
    * HomeScreenPresenter, the PinCodeInput, the SystemUiController (used twice) and the
    * RoleSwitcherViewModel.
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
      // On the first call, this builds the HomeScreenPresenter through ServiceFactory. That can in
      // turn create the scoped CryptoHelper and, through it, the SystemUiController. Later calls
      // on the same component return the cached presenter.
      ActivityInjector.injectAppLaunchHandler(activity, this.homeScreenPresenterProvider.get());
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
      ActivityInjector.injectPinCodeInput(activity, this.pinCodeInputProvider.get());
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
      // The SystemUiController scoped to this component, the same object the activity's own setter
      // receives below.
      ActivityInjector.injectSystemUi(activity, this.systemUiControllerProvider.get());
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUserInteractor(activity, userProfileService);
      UpdateStatus updateStatus = this.component.provideUpdateStatus();
      Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUpdateChecker(activity, updateStatus);
      // Fetches AppAnalytics a second time for the activity-specific setter. Whether this is the
      // same object as the one fetched at the top of the method depends on the app component, not
      // on this class.
      AppAnalytics switcherAnalytics = this.component.getAppAnalytics();
      Preconditions.checkNotNull(switcherAnalytics, "Cannot return null from a non-@Nullable component method");
      RoleSwitcherActivityInjector.injectAppAnalytics(activity, switcherAnalytics);
      // The first get creates the view model through RoleSwitcherViewModelFactory. Since the
      // provider is scoped, a second attach on the same component with a new activity receives the
      // same view model.
      RoleSwitcherActivityInjector.injectRoleSwitcherViewModel(activity, this.roleSwitcherViewModelProvider.get());
      RoleSwitcherActivityInjector.injectSystemUiController(activity, this.systemUiControllerProvider.get());
      return activity;
   }

   /**
    * Fills a RoleSwitcherViewModel with five app component values and returns it. These are the
    * same five dependencies, without the injector, that RoleSwitcherViewModelFactory receives as
    * providers in initialize.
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
    * Injects a BillWebViewClient with four app component values, the scoped BillActions and a
    * DeepLinkParser made here.
    */
   private BillWebViewClient fillService(BillWebViewClient client) {
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRequestExecutor(client, requestExecutor);
      EnvironmentManager environmentManager = this.component.getEnvironmentManager();
      Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectEnvironment(client, environmentManager);
      // The first get builds BillActions, which can pull in the scoped ServiceNavigator and
      // BalanceCheckPresenter and, through the latter, the PhoneVerifyView and PinCodeInput. So
      // the first client injected may trigger that whole chain, and later clients reuse the cached
      // objects.
      BillWebViewClientMembersInjector.injectBillActions(client, this.billActionsProvider.get());
      BillInteractor billInteractor = this.component.getBillInteractor();
      Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectBillInteractor(client, billInteractor);
      // Creates a new DeepLinkParser on every call, so no two clients share a parser.
      BillWebViewClientMembersInjector.injectDeepLinkParser(client, new DeepLinkParser());
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRoleInteractor(client, roleInteractor);
      return client;
   }

   /**
    * Fills a WebViewFactory with six values, all from the app component, and uses none of this
    * component's own providers.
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
    * Starting point for creating the component. Both appModule and dependency must be set on the
    * returned Builder before build.
    */
   public static RoleSwitcherComponent.Builder builder() {
      return new RoleSwitcherComponent.Builder();
   }

   /**
    * Every call yields a separate adapter: it is created by BillsAdapterFactory and then given its
    * StringProvider by fillBillsWidget.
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
      // systemUiControllerProvider must come before cryptoHelperProvider and pinCodeInputProvider,
      // phoneVerifyViewProvider before balanceCheckPresenterProvider, and serviceNavigatorProvider
      // and balanceCheckPresenterProvider before billActionsProvider. Moving one below its consumer
      // would hand that consumer null.
      this.appLifecycleProvider = new RoleSwitcherComponent.AppLifecycleProvider(appComponent);
      // Providers of this kind call the app component on each get and cache nothing themselves.
      this.appUpdateManagerProvider = new RoleSwitcherComponent.AppUpdateManagerProvider(appComponent);
      this.analyticsPrefsProvider = new RoleSwitcherComponent.AnalyticsPrefsProvider(appComponent);
      // DoubleCheck.provider wraps a factory so that the first get creates the value and every
      // later get on this component returns it. DoubleCheck does not call get while wrapping, so
      // scoped objects are created only when first requested.
      this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
      // CryptoHelper is built with the same SystemUiController that getSystemUi returns.
      this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, this.systemUiControllerProvider));
      this.serverConfigRepositoryProvider = new RoleSwitcherComponent.ServerConfigRepositoryProvider(appComponent);
      this.startupDataStoreProvider = new RoleSwitcherComponent.StartupDataStoreProvider(appComponent);
      this.userProfileServiceProvider = new RoleSwitcherComponent.UserProfileServiceProvider(appComponent);
      // ServiceFactory takes seven providers, so the three app component providers just above are
      // created first to be assigned when this line runs.
      this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(
         this.appLifecycleProvider, this.appUpdateManagerProvider, this.analyticsPrefsProvider, this.cryptoHelperProvider, this.serverConfigRepositoryProvider, this.startupDataStoreProvider, this.userProfileServiceProvider
      ));
      // Must be assigned before the LocationTracker factory that follows, which receives it.
      this.permissionCheckerProvider = new RoleSwitcherComponent.PermissionCheckerProvider(appComponent);
      // Scoped LocationTracker, built once with the PermissionChecker looked up through
      // permissionCheckerProvider.
      this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, this.permissionCheckerProvider));
      // InstanceFactory gives back the very appComponent object on each get, with no new instance
      // made.
      this.appComponentProvider = InstanceFactory.create(appComponent);
      // Scoped haptics, used in this graph only by the PinCodeInput factory on the next line.
      this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
      // Needs appComponentProvider and hapticFeedbackProvider, created just above, as well as the
      // SystemUiController.
      this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, this.appComponentProvider, this.systemUiControllerProvider, this.hapticFeedbackProvider));
      // RequestExecutor, AppAnalytics, SmsInteractor and StringProvider are set up here because
      // the PhoneVerifyView factory below takes them. Several later factories take them too.
      this.requestExecutorProvider = new RoleSwitcherComponent.RequestExecutorProvider(appComponent);
      this.appAnalyticsProvider = new RoleSwitcherComponent.AppAnalyticsProvider(appComponent);
      this.smsInteractorProvider = new RoleSwitcherComponent.SmsInteractorProvider(appComponent);
      this.stringProviderProvider = new RoleSwitcherComponent.StringProviderProvider(appComponent);
      // Scoped SmsCodeSource, taken in this method only by the PhoneVerifyView factory.
      this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(module));
      this.roleInteractorProvider = new RoleSwitcherComponent.RoleInteractorProvider(appComponent);
      // Scoped, so the PhoneVerifyView passed to BalanceCheckPresenter below is the same instance
      // that fillProfile injects into TopupPaymentPresenter.
      this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(
         module,
         this.requestExecutorProvider,
         this.appAnalyticsProvider,
         this.smsInteractorProvider,
         this.stringProviderProvider,
         this.smsCodeSourceProvider,
         this.userProfileServiceProvider,
         this.roleInteractorProvider
      ));
      // AppPermissions, AuthRepository and CookieCleaner are assigned here because the
      // ServiceNavigator factory below takes them.
      this.appPermissionsProvider = new RoleSwitcherComponent.AppPermissionsProvider(appComponent);
      this.authRepositoryProvider = new RoleSwitcherComponent.AuthRepositoryProvider(appComponent);
      this.cookieCleanerProvider = new RoleSwitcherComponent.CookieCleanerProvider(appComponent);
      // Scoped ServiceNavigator. Within this class it reaches callers only through BillActions.
      this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(
         module, this.requestExecutorProvider, this.appPermissionsProvider, this.authRepositoryProvider, this.roleInteractorProvider, this.cookieCleanerProvider
      ));
      // Non-scoped, so each get asks the app component again. Both the BalanceCheckPresenter and
      // the BillActions factories take it.
      this.dialogManagerProvider = new RoleSwitcherComponent.DialogManagerProvider(appComponent);
      // BalanceInteractor, CardInteractor, PinPrefs and FingerprintProvider providers are set up
      // for the BalanceCheckPresenter factory below.
      this.balanceInteractorProvider = new RoleSwitcherComponent.BalanceInteractorProvider(appComponent);
      this.cardInteractorProvider = new RoleSwitcherComponent.CardInteractorProvider(appComponent);
      this.pinPrefsProvider = new RoleSwitcherComponent.PinPrefsProvider(appComponent);
      this.fingerprintProviderProvider = new RoleSwitcherComponent.FingerprintProviderProvider(appComponent);
      // Takes phoneVerifyViewProvider and pinCodeInputProvider, both scoped, so the helper shares its
      // PhoneVerifyView and PinCodeInput with the rest of this component instead of getting its
      // own.
      this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(
         module,
         this.requestExecutorProvider,
         this.appAnalyticsProvider,
         this.analyticsPrefsProvider,
         this.balanceInteractorProvider,
         this.cardInteractorProvider,
         this.dialogManagerProvider,
         this.roleInteractorProvider,
         this.pinPrefsProvider,
         this.pinCodeInputProvider,
         this.fingerprintProviderProvider,
         this.userProfileServiceProvider,
         this.phoneVerifyViewProvider
      ));
      // MainScreenPrefs is taken only by the BillActions factory that follows.
      this.mainScreenPrefsProvider = new RoleSwitcherComponent.MainScreenPrefsProvider(appComponent);
      // Needs two scoped providers built above, serviceNavigatorProvider and
      // balanceCheckPresenterProvider, plus the app component through appComponentProvider. All
      // three must already be assigned when this line runs.
      this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(
         module,
         this.serviceNavigatorProvider,
         this.appComponentProvider,
         this.dialogManagerProvider,
         this.balanceCheckPresenterProvider,
         this.mainScreenPrefsProvider
      ));
      // Wraps this component, even though its constructor has not yet returned, so the view model
      // factory can take it as its injector. It comes after the rest of the graph, just before the
      // view model provider that uses it.
      this.roleSwitcherInjectorProvider = InstanceFactory.create(this);
      // EventBus is taken only by the view model factory below.
      this.eventBusProvider = new RoleSwitcherComponent.EventBusProvider(appComponent);
      // Scoped view model. Its factory takes the component plus the five providers that match the
      // values fillSwitcher injects by field.
      this.roleSwitcherViewModelProvider = DoubleCheck.provider(RoleSwitcherViewModelFactory.create(
         this.roleSwitcherInjectorProvider, this.requestExecutorProvider, this.eventBusProvider, this.stringProviderProvider, this.roleInteractorProvider, this.userProfileServiceProvider
      ));
   }

   /**
    * Sets the adapter's only injected value, a StringProvider from the app component.
    */
   private BillsAdapter fillBillsWidget(BillsAdapter adapter) {
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      BillsAdapterMembersInjector.injectResources(adapter, stringProvider);
      return adapter;
   }

   /**
    * Calls createBillsWidget on each injection, so two recycler views injected by one component
    * each get their own adapter.
    */
   private BillsRecyclerView fillBillsView(BillsRecyclerView view) {
      BillsRecyclerViewMembersInjector.injectAdapter(view, this.createBillsWidget());
      return view;
   }

   @Override
   public void injectMapView(MapView view) {
      // Passes the given view to fillMapWidget, which sets a PermissionChecker and a Notifier on
      // it.
      this.fillMapWidget(view);
   }

   @Override
   public SystemUiController getSystemUi() {
      // Returns the scoped SystemUiController, the same object on every call for this component.
      return this.systemUiControllerProvider.get();
   }

   @Override
   public void inject(RoleSwitcherViewModel viewModel) {
      // Fills fields on the passed view model only. The scoped view model provider keeps returning
      // its own instance regardless of what is injected here.
      this.fillSwitcher(viewModel);
   }

   @Override
   public void injectBillsRecyclerView(BillsRecyclerView view) {
      // Hands the view a freshly built and injected BillsAdapter.
      this.fillBillsView(view);
   }

   @Override
   public void injectCustomWebView(WebViewFactory webView) {
      // Fills the given web view factory with the six app component values.
      this.fillWebView(webView);
   }

   @Override
   public void injectPaymentCallback(TopupPaymentPresenter presenter) {
      // Gives the presenter the shared scoped PhoneVerifyView along with the app component values.
      this.fillProfile(presenter);
   }

   @Override
   public void attach(RoleSwitcherActivity activity) {
      // Attaches the activity by filling its base and role switcher fields.
      this.fillActivity(activity);
   }

   @Override
   public void injectServices(BillWebViewClient client) {
      // Fills the client, creating BillActions on first use.
      this.fillService(client);
   }

   @Override
   public LocationTracker getLocationTracker() {
      // Returns the scoped LocationTracker. The first call builds it with the PermissionChecker
      // from the app component.
      return this.locationTrackerProvider.get();
   }

   /**
    * Only Builder.build calls this private constructor. The parent injector is stored before
    * initialize runs, so both the provider graph and the fill methods work from the same parent.
    */
   private RoleSwitcherComponent(ActivityModule module, AppInjector appComponent) {
      this.component = appComponent;
      this.initialize(module, appComponent);
   }

   /**
    * Turns the app component's CardInteractor getter into a Provider for the BalanceCheckPresenter
    * factory. Every get calls the getter again.
    */
   private static class CardInteractorProvider implements Provider<CardInteractor> {
      private final AppInjector component;

      CardInteractorProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public CardInteractor get() {
         CardInteractor cardInteractor = this.component.getCardInteractor();
         // A null from the app component becomes a NullPointerException here, at the moment a
         // factory asks for the value, not when the graph is set up.
         Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
         return cardInteractor;
      }
   }

   /**
    * Gathers the two required inputs. Each setter rejects null at once and returns the builder for
    * chaining.
    */
   public static final class Builder {
      private ActivityModule appModule;
      private AppInjector dependency;

      public RoleSwitcherComponent.Builder appModule(ActivityModule module) {
         // Throws NullPointerException right away on a null module, instead of waiting for build.
         Preconditions.checkNotNull(module);
         this.appModule = module;
         return this;
      }

      /**
       * checkBuilderRequirement throws IllegalStateException naming the class of any input left
       * unset. The setters may be called in either order. Each build makes a new component with
       * its own scoped instances.
       */
      public RoleSwitcherInjector build() {
         Preconditions.checkBuilderRequirement(this.appModule, ActivityModule.class);
         Preconditions.checkBuilderRequirement(this.dependency, AppInjector.class);
         return new RoleSwitcherComponent(this.appModule, this.dependency);
      }

      public RoleSwitcherComponent.Builder dependency(AppInjector appComponent) {
         // Rejects a null parent injector at once. Calling the setter again replaces the earlier
         // value.
         Preconditions.checkNotNull(appComponent);
         this.dependency = appComponent;
         return this;
      }

      /**
       * Private, so builder() is the only way to get a Builder.
       */
      private Builder() {
      }
   }

   /**
    * StartupDataStore is looked up through provideStartupDataStore, not a get accessor.
    */
   private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
      private final AppInjector component;

      /**
       * Used only by the HomeScreenPresenter factory, which receives this provider.
       */
      StartupDataStoreProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public StartupDataStore get() {
         StartupDataStore startupDataStore = this.component.provideStartupDataStore();
         Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
         return startupDataStore;
      }
   }

   /**
    * Passed to the PhoneVerifyView and view model factories. Each get asks the app component
    * again.
    */
   private static class StringProviderProvider implements Provider<StringProvider> {
      private final AppInjector component;

      StringProviderProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public StringProvider get() {
         StringProvider stringProvider = this.component.getStringProvider();
         Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
         return stringProvider;
      }
   }

   /**
    * Only the view model factory receives this provider.
    */
   private static class EventBusProvider implements Provider<EventBus> {
      private final AppInjector component;

      EventBusProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public EventBus get() {
         EventBus eventBus = this.component.getEventBus();
         Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
         return eventBus;
      }
   }

   /**
    * Used by four factories: PhoneVerifyView, ServiceNavigator, BalanceCheckPresenter and
    * RoleSwitcherViewModel.
    */
   private static class RequestExecutorProvider implements Provider<RequestExecutor> {
      private final AppInjector component;

      RequestExecutorProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public RequestExecutor get() {
         RequestExecutor requestExecutor = this.component.getRequestExecutor();
         Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
         return requestExecutor;
      }
   }

   /**
    * Passed to the same four factories as the RequestExecutor provider.
    */
   private static class RoleInteractorProvider implements Provider<RoleInteractor> {
      private final AppInjector component;

      RoleInteractorProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public RoleInteractor get() {
         RoleInteractor roleInteractor = this.component.getRoleInteractor();
         Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
         return roleInteractor;
      }
   }

   /**
    * Used only to build the scoped LocationTracker, so it is read at most when that tracker is
    * first created.
    */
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

   /**
    * Used only by the ServiceNavigator factory.
    */
   private static class AuthRepositoryProvider implements Provider<AuthRepository> {
      private final AppInjector component;

      AuthRepositoryProvider(AppInjector component) {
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
   private static class AppLifecycleProvider implements Provider<AppLifecycle> {
      private final AppInjector component;

      /**
       * Used only by the HomeScreenPresenter factory.
       */
      AppLifecycleProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppLifecycle get() {
         AppLifecycle appLifecycle = this.component.provideAppLifecycle();
         Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
         return appLifecycle;
      }
   }

   /**
    * Passed to both the HomeScreenPresenter and BalanceCheckPresenter factories.
    */
   private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
      private final AppInjector component;

      AnalyticsPrefsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AnalyticsPrefs get() {
         AnalyticsPrefs analyticsPrefs = this.component.getAnalyticsPrefs();
         Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
         return analyticsPrefs;
      }
   }

   /**
    * Passed to both the BalanceCheckPresenter and BillActions factories.
    */
   private static class DialogManagerProvider implements Provider<DialogManager> {
      private final AppInjector component;

      DialogManagerProvider(AppInjector component) {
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
   private static class PinPrefsProvider implements Provider<PinPrefs> {
      private final AppInjector component;

      /**
       * Used only by the BalanceCheckPresenter factory.
       */
      PinPrefsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public PinPrefs get() {
         PinPrefs pinPrefs = this.component.providePinPrefs();
         Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
         return pinPrefs;
      }
   }

   /**
    * Used only by the HomeScreenPresenter factory. fillActivity fetches its own AppUpdateManager
    * directly from the app component.
    */
   private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
      private final AppInjector component;

      AppUpdateManagerProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppUpdateManager get() {
         AppUpdateManager appUpdateManager = this.component.getAppUpdateManager();
         Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
         return appUpdateManager;
      }
   }

   /**
    * Used only by the PhoneVerifyView factory.
    */
   private static class SmsInteractorProvider implements Provider<SmsInteractor> {
      private final AppInjector component;

      SmsInteractorProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public SmsInteractor get() {
         SmsInteractor smsInteractor = this.component.getSmsInteractor();
         Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
         return smsInteractor;
      }
   }

   /**
    * Used only by the ServiceNavigator factory.
    */
   private static class AppPermissionsProvider implements Provider<AppPermissions> {
      private final AppInjector component;

      AppPermissionsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppPermissions get() {
         AppPermissions appPermissions = this.component.getAppPermissions();
         Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
         return appPermissions;
      }
   }

   /**
    * Used only by the BillActions factory.
    */
   private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
      private final AppInjector component;

      MainScreenPrefsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public MainScreenPrefs get() {
         MainScreenPrefs mainScreenPrefs = this.component.getMainScreenPrefs();
         Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
         return mainScreenPrefs;
      }
   }

   /**
    * Used only by the HomeScreenPresenter factory. fillProfile reads the same getter directly.
    */
   private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
      private final AppInjector component;

      ServerConfigRepositoryProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public ServerConfigRepository get() {
         ServerConfigRepository serverConfigRepository = this.component.getServerConfigRepository();
         Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
         return serverConfigRepository;
      }
   }

   /**
    * Used only by the ServiceNavigator factory. fillWebView gets its CookieCleaner straight from
    * the app component.
    */
   private static class CookieCleanerProvider implements Provider<CookieCleaner> {
      private final AppInjector component;

      CookieCleanerProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public CookieCleaner get() {
         CookieCleaner cookieCleaner = this.component.getCookieCleaner();
         Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
         return cookieCleaner;
      }
   }

   /**
    * Passed to the PhoneVerifyView and BalanceCheckPresenter factories.
    */
   private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
      private final AppInjector component;

      AppAnalyticsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppAnalytics get() {
         AppAnalytics analytics = this.component.getAppAnalytics();
         Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
         return analytics;
      }
   }

   /**
    * Used only by the BalanceCheckPresenter factory.
    */
   private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
      private final AppInjector component;

      FingerprintProviderProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public FingerprintProvider get() {
         FingerprintProvider fingerprintProvider = this.component.getFingerprintProvider();
         Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
         return fingerprintProvider;
      }
   }

   /**
    * Used only by the BalanceCheckPresenter factory.
    */
   private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
      private final AppInjector component;

      BalanceInteractorProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public BalanceInteractor get() {
         BalanceInteractor balanceInteractor = this.component.getBalanceInteractor();
         Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
         return balanceInteractor;
      }
   }

   /**
    * Used by the HomeScreenPresenter, PhoneVerifyView, BalanceCheckPresenter and
    * RoleSwitcherViewModel factories.
    */
   private static class UserProfileServiceProvider implements Provider<UserProfileService> {
      private final AppInjector component;

      UserProfileServiceProvider(AppInjector component) {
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
