/*
 * Builds the dependency graph for the announcement banner screen from an ActivityModule and an
 * AppInjector, which are supplied through Builder and turned into providers once, in initialize.
 * There are two kinds of provider. Small static adapters forward every get() to an app-component
 * getter. DoubleCheck-wrapped factories create one activity-level object on first get() and reuse
 * it for this component's lifetime; these are the SystemUiController, Router, PinCodeInput,
 * PhoneVerifyView, BillActions, LocationTracker and the objects built from them. The public inject
 * methods mix both kinds: most values come straight from the app component on each call, and a few
 * come from the cached providers. viewModel builds a fresh AnnouncementBannerViewModel around the
 * cached Router. The private constructor runs initialize before the instance escapes, so every
 * provider field is set before any inject or getter call.
 */
package kz.velreno.ui.module.services.announcementbanner;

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
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BannerRepository;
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
import kz.velreno.core.settings.StringProvider;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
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
 * Implements AnnouncementBannerComponent. Its only entry point is Builder.build(), which rejects a
 * missing module or app component, so neither constructor argument is ever null.
 */
public final class DaggerAnnouncementBannerComponent implements AnnouncementBannerComponent {
   /**
    * Each provider field is assigned once in initialize and is named after the type it provides.
    */
   private Provider<AppLifecycle> appLifecycleProvider;
   private Provider<AppUpdateManager> appUpdateManagerProvider;
   private Provider<AnalyticsPrefs> analyticsPrefsProvider;
   /**
    * Cached CryptoHelper, built from systemUiControllerProvider. Its only consumer is the
    * HomeScreenPresenter factory.
    */
   private Provider<CryptoHelper> cryptoHelperProvider;
   private Provider<ServerConfigRepository> serverConfigRepositoryProvider;
   private Provider<PinPrefs> pinPrefsProvider;
   private Provider<BalanceInteractor> balanceInteractorProvider;
   private Provider<CardInteractor> cardInteractorProvider;
   private Provider<StartupDataStore> startupDataStoreProvider;
   /**
    * Cached HomeScreenPresenter. injectActivity reads it as the activity's app launch handler, so
    * every activity injected by one component instance gets the same presenter.
    */
   private Provider<HomeScreenPresenter> homeScreenPresenterProvider;
   private Provider<PermissionChecker> permissionCheckerProvider;
   private Provider<LocationTracker> locationTrackerProvider;
   /**
    * Cached SystemUiController shared by the activity, getSystemUi(), cryptoHelperProvider and
    * pinCodeInputProvider.
    */
   private Provider<SystemUiController> systemUiControllerProvider;
   private Provider<UserProfileService> userProfileServiceProvider;
   private Provider<FingerprintProvider> fingerprintProviderProvider;
   /**
    * Cached BillActions, read only by injectBillWebViewClient.
    */
   private Provider<BillActions> billActionsProvider;
   /**
    * Plain wrapper around the app component, given to the PinCodeInput and BillActions factories.
    */
   private Provider<AppInjector> appInjectorProvider;
   private Provider<HapticFeedback> hapticFeedbackProvider;
   /**
    * Cached PinCodeInput, used both by injectActivity and as an input of
    * balanceCheckPresenterProvider.
    */
   private Provider<PinCodeInput> pinCodeInputProvider;
   private Provider<RequestExecutor> requestExecutorProvider;
   private Provider<AppAnalytics> appAnalyticsProvider;
   private Provider<SmsInteractor> smsInteractorProvider;
   private Provider<StringProvider> stringProviderProvider;
   private Provider<SmsCodeSource> smsCodeSourceProvider;
   private Provider<RoleInteractor> roleInteractorProvider;
   /**
    * Cached PhoneVerifyView, read by injectPaymentView and passed to
    * balanceCheckPresenterProvider.
    */
   private Provider<PhoneVerifyView> phoneVerifyViewProvider;
   private Provider<AppPermissions> appPermissionsProvider;
   private Provider<AuthRepository> authRepositoryProvider;
   private Provider<CookieCleaner> cookieCleanerProvider;
   private Provider<ServiceNavigator> serviceNavigatorProvider;
   private Provider<DialogManager> dialogManagerProvider;
   /**
    * Cached BalanceCheckPresenter whose only consumer is billActionsProvider.
    */
   private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
   private Provider<MainScreenPrefs> mainScreenPrefsProvider;
   /**
    * Cached DeepLinkNavigator, injected into the activity as its deep-link handler.
    */
   private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;
   /**
    * Cached Router, shared by the activity, viewModel and deepLinkNavigatorProvider.
    */
   private Provider<Router> routerProvider;
   /**
    * The app component, queried directly by the inject methods and viewModel for values this
    * component does not cache.
    */
   private final AppInjector component;

   /**
    * A new BillsAdapter is created and filled on each call, so two recycler views injected by this
    * component never share an adapter.
    */
   private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
      BillsRecyclerViewMembersInjector.injectAdapter(instance, this.provideBillsWidget());
      return instance;
   }

   /**
    * Fills AnnouncementBannerActivity with the ActivityInjector fields first and the two
    * banner-specific fields last, then returns the same object it was given.
    */
   private AnnouncementBannerActivity injectActivity(AnnouncementBannerActivity instance) {
      // App-component values are fetched again for this call and null-checked before use. A null
      // throws NullPointerException partway through, and fields already injected before it stay
      // set on the activity.
      AppAnalytics analytics = this.component.getAppAnalytics();
      Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAnalytics(instance, analytics);
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectApi(instance, requestExecutor);
      AppLifecycle appLifecycle = this.component.provideAppLifecycle();
      Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAppLifecycle(instance, appLifecycle);
      StartupPresenter startupPresenter = this.component.getStartupPresenter();
      Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAppInitData(instance, startupPresenter);
      AppUpdateManager appUpdateManager = this.component.getAppUpdateManager();
      Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectAppUpdater(instance, appUpdateManager);
      // Built by its factory on the first call and reused afterwards; its inputs are the seven
      // providers passed in initialize.
      ActivityInjector.injectAppLaunchHandler(instance, this.homeScreenPresenterProvider.get());
      ChatController chatController = this.component.getChatController();
      Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectChatConnectionManager(instance, chatController);
      ChatStartupInteractor chatStartupInteractor = this.component.getChatStartupInteractor();
      Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectChatInitializer(instance, chatStartupInteractor);
      DialogManager dialogManager = this.component.getDialogManager();
      Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectDialogManager(instance, dialogManager);
      EventBus eventBus = this.component.getEventBus();
      Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectEventBus(instance, eventBus);
      LogoutObserver logoutInteractor = this.component.getLogoutObserver();
      Preconditions.checkNotNull(logoutInteractor, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectLogoutInteractor(instance, logoutInteractor);
      Notifier notifier = this.component.getNotifier();
      Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectMessageDisplayer(instance, notifier);
      ConnectivityChecker connectivityChecker = this.component.getConnectivityChecker();
      Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectNetworkStatus(instance, connectivityChecker);
      PermissionChecker permissionChecker = this.component.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectPermissions(instance, permissionChecker);
      ContactsRepository contactsRepository = this.component.getContactsRepository();
      Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectPhoneBookContactsProvider(instance, contactsRepository);
      // The cached PinCodeInput, also held by balanceCheckPresenterProvider, so the activity and
      // the balance-check presenter work with one instance.
      ActivityInjector.injectPinCodeInput(instance, this.pinCodeInputProvider.get());
      PinPrefs pinPrefs = this.component.providePinPrefs();
      Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectPinCodePrefs(instance, pinPrefs);
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectRes(instance, stringProvider);
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectRoleInteractor(instance, roleInteractor);
      StartupMessageController startupMessageController = this.component.getStartupMessageController();
      Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectStartupMessageHandler(instance, startupMessageController);
      // The same instance getSystemUi() returns.
      ActivityInjector.injectSystemUi(instance, this.systemUiControllerProvider.get());
      // Fetched per call. The cached userProfileServiceProvider is not used here, though both ask
      // the same app-component getter.
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUserInteractor(instance, userProfileService);
      UpdateStatus updateStatus = this.component.provideUpdateStatus();
      Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUpdateChecker(instance, updateStatus);
      // Only these two calls use AnnouncementBannerInjector. Every earlier one goes through the
      // shared ActivityInjector helpers, so a new banner-only field needs a setter there and a
      // call here.
      AnnouncementBannerInjector.setDeeplinkHandler(instance, this.deepLinkNavigatorProvider.get());
      AnnouncementBannerInjector.setRouter(instance, this.routerProvider.get());
      return instance;
   }

   /**
    * MapView gets its two fields straight from the app component per call. No cached provider is
    * involved, so injecting a map view never triggers creation of any activity-level object.
    */
   private MapView injectMapViewMembers(MapView instance) {
      PermissionChecker permissionChecker = this.component.getPermissionChecker();
      Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
      MapViewInjector.injectPermissions(instance, permissionChecker);
      Notifier notifier = this.component.getNotifier();
      Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
      MapViewInjector.injectMessageDisplayer(instance, notifier);
      return instance;
   }

   /**
    * Fills TopupPaymentPresenter through FieldInjector and returns the same object. Thirteen of
    * the fourteen values are fetched from the app component on this call and null-checked in turn,
    * so a null stops injection after the fields before it are already set.
    */
   private TopupPaymentPresenter injectPaymentView(TopupPaymentPresenter instance) {
      AppAnalytics analytics = this.component.getAppAnalytics();
      Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectAnalytics(instance, analytics);
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectApi(instance, requestExecutor);
      BalanceInteractor balanceInteractor = this.component.getBalanceInteractor();
      Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectBalanceManager(instance, balanceInteractor);
      CardInteractor cardInteractor = this.component.getCardInteractor();
      Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectCardInteractor(instance, cardInteractor);
      ServerConfigRepository serverConfigRepository = this.component.getServerConfigRepository();
      Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectConfigInteractor(instance, serverConfigRepository);
      BillValidator billValidator = this.component.getBillValidator();
      Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectDialogFactory(instance, billValidator);
      MenuModel menuModel = this.component.getMenuModel();
      Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectEnvironment(instance, menuModel);
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectResources(instance, stringProvider);
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectRoleInteractor(instance, roleInteractor);
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectUserInteractor(instance, userProfileService);
      TopupWithdrawalRepository topupWithdrawalRepository = this.component.getTopupWithdrawalRepository();
      Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectTopupWithdrawalInteractor(instance, topupWithdrawalRepository);
      PriceFormatter priceFormatter = this.component.getPriceFormatter();
      Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectStringMaker(instance, priceFormatter);
      FingerprintProvider fingerprintProvider = this.component.getFingerprintProvider();
      Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
      FieldInjector.injectFingerprintProvider(instance, fingerprintProvider);
      // The cached PhoneVerifyView, the one balanceCheckPresenterProvider also holds. Every other value
      // in this method is fetched from the app component per call.
      FieldInjector.injectSmsInput(instance, this.phoneVerifyViewProvider.get());
      return instance;
   }

   /**
    * Each setter is named after the field it fills: injectRequestExecutor takes a RequestExecutor,
    * injectRoleInteractor a RoleInteractor. BillActions is the component-cached
    * instance.
    */
   private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
      // Per-call fetch. The cached requestExecutorProvider is not consulted here.
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);
      EnvironmentManager environmentManager = this.component.getEnvironmentManager();
      Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);
      // The first call on this component creates the BillActions through its factory; every later
      // client shares it.
      BillWebViewClientMembersInjector.injectBillActions(instance, this.billActionsProvider.get());
      BillInteractor billInteractor = this.component.getBillInteractor();
      Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);
      // Created directly on each call, not taken from the app component or any provider, so each
      // client gets its own DeepLinkParser.
      BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);
      return instance;
   }

   /**
    * Fills a WebViewFactory with six values, each fetched from the app component on this call.
    * Nothing here touches a cached provider, and a null from any getter throws before the
    * remaining fields are set.
    */
   private WebViewFactory injectWebView(WebViewFactory instance) {
      EnvironmentManager environmentManager = this.component.getEnvironmentManager();
      Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectConfigProvider(instance, environmentManager);
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectStringProvider(instance, stringProvider);
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectRoleRepository(instance, roleInteractor);
      SessionManager sessionManager = this.component.getSessionManager();
      Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectSessionManager(instance, sessionManager);
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectUserRepository(instance, userProfileService);
      CookieCleaner cookieCleaner = this.component.getCookieCleaner();
      Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
      WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);
      return instance;
   }

   /**
    * Both activityModule and appComponent must be set on the returned Builder before build(), or
    * build() throws.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Creates a new adapter through BillsAdapterFactory and injects its resources before returning
    * it.
    */
   private BillsAdapter provideBillsWidget() {
      return this.injectBillsAdapter(BillsAdapterFactory.create());
   }

   // Bindings are created in dependency order: later providers take earlier ones as inputs.
   private void initialize(ActivityModule activityModule, AppInjector appComponent) {
      // Plain providers like this one keep no instance. Each get() asks the app component again,
      // so whether callers share an object depends on how AppInjector scopes that value.
      this.appLifecycleProvider = new DaggerAnnouncementBannerComponent.AppLifecycleProvider(appComponent);
      // Plain provider; its only consumer is the HomeScreenPresenter factory.
      this.appUpdateManagerProvider = new DaggerAnnouncementBannerComponent.AppUpdateManagerProvider(appComponent);
      // Read by both the HomeScreenPresenter and BalanceCheckPresenter factories. Each get() asks
      // the app component again, so the two may or may not share an instance.
      this.analyticsPrefsProvider = new DaggerAnnouncementBannerComponent.AnalyticsPrefsProvider(appComponent);
      // Assigned before cryptoHelperProvider and pinCodeInputProvider because both factories take this
      // field's value when they are created. Java passes the reference as it stands at the call,
      // so moving this line lower would hand them null. The one SystemUiController cached here
      // also goes into the activity and is returned by getSystemUi().
      this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModule));
      // Reads systemUiControllerProvider, so it cannot move above the line before it.
      this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModule, this.systemUiControllerProvider));
      // Inputs of the HomeScreenPresenter factory; all three must be assigned before its call two
      // lines down.
      this.serverConfigRepositoryProvider = new DaggerAnnouncementBannerComponent.ServerConfigRepositoryProvider(appComponent);
      this.startupDataStoreProvider = new DaggerAnnouncementBannerComponent.StartupDataStoreProvider(appComponent);
      // Also an input of phoneVerifyViewProvider and balanceCheckPresenterProvider.
      this.userProfileServiceProvider = new DaggerAnnouncementBannerComponent.UserProfileServiceProvider(appComponent);
      // Takes seven providers, every one assigned above, and must stay below all of them or it
      // would capture a null field.
      this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(this.appLifecycleProvider, this.appUpdateManagerProvider, this.analyticsPrefsProvider, this.cryptoHelperProvider, this.serverConfigRepositoryProvider, this.startupDataStoreProvider, this.userProfileServiceProvider));
      // Only LocationTrackerFactory reads this provider.
      this.permissionCheckerProvider = new DaggerAnnouncementBannerComponent.PermissionCheckerProvider(appComponent);
      // The LocationTracker is cached per component, and getLocationTracker() hands out this
      // same object.
      this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModule, this.permissionCheckerProvider));
      // Wraps the app component itself as a provider, so factories asking for an AppInjector
      // receive this exact instance. InstanceFactory rejects null, and Builder.build() has already
      // ruled that out.
      this.appInjectorProvider = InstanceFactory.create(appComponent);
      // Cached HapticFeedback, needed by pinCodeInputProvider on the next line.
      this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModule));
      // Takes the cached systemUiControllerProvider and hapticFeedbackProvider, so this PhoneVerifyView shares their
      // SystemUiController and HapticFeedback. The same PhoneVerifyView is injected into the
      // activity and passed on to balanceCheckPresenterProvider.
      this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModule, this.appInjectorProvider, this.systemUiControllerProvider, this.hapticFeedbackProvider));
      // Read by the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories below.
      this.requestExecutorProvider = new DaggerAnnouncementBannerComponent.RequestExecutorProvider(appComponent);
      // Read by the PhoneVerifyView and BalanceCheckPresenter factories.
      this.appAnalyticsProvider = new DaggerAnnouncementBannerComponent.AppAnalyticsProvider(appComponent);
      // Read only by the PhoneVerifyView factory.
      this.smsInteractorProvider = new DaggerAnnouncementBannerComponent.SmsInteractorProvider(appComponent);
      // Read only by the PhoneVerifyView factory; the inject methods call getStringProvider
      // directly instead.
      this.stringProviderProvider = new DaggerAnnouncementBannerComponent.StringProviderProvider(appComponent);
      // Cached SmsCodeSource, created from the module alone and read only by
      // phoneVerifyViewProvider.
      this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModule));
      // Read by the PhoneVerifyView, ServiceNavigator and BalanceCheckPresenter factories.
      this.roleInteractorProvider = new DaggerAnnouncementBannerComponent.RoleInteractorProvider(appComponent);
      // Seven inputs, all assigned above. The PhoneVerifyView cached here is the instance
      // TopupPaymentPresenter receives and the one balanceCheckPresenterProvider is built with.
      this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModule, this.requestExecutorProvider, this.appAnalyticsProvider, this.smsInteractorProvider, this.stringProviderProvider, this.smsCodeSourceProvider, this.userProfileServiceProvider, this.roleInteractorProvider));
      // This provider and the next two are read only by the ServiceNavigator factory.
      this.appPermissionsProvider = new DaggerAnnouncementBannerComponent.AppPermissionsProvider(appComponent);
      this.authRepositoryProvider = new DaggerAnnouncementBannerComponent.AuthRepositoryProvider(appComponent);
      this.cookieCleanerProvider = new DaggerAnnouncementBannerComponent.CookieCleanerProvider(appComponent);
      // Cached ServiceNavigator with six inputs. Its only consumer is billActionsProvider, so it
      // must stay above that line.
      this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModule, this.requestExecutorProvider, this.appPermissionsProvider, this.authRepositoryProvider, this.roleInteractorProvider, this.cookieCleanerProvider));
      // Used by both balanceCheckPresenterProvider and billActionsProvider, so it must precede
      // both.
      this.dialogManagerProvider = new DaggerAnnouncementBannerComponent.DialogManagerProvider(appComponent);
      // These four plain providers are read only by balanceCheckPresenterProvider, so they must
      // sit above it.
      this.balanceInteractorProvider = new DaggerAnnouncementBannerComponent.BalanceInteractorProvider(appComponent);
      this.cardInteractorProvider = new DaggerAnnouncementBannerComponent.CardInteractorProvider(appComponent);
      this.pinPrefsProvider = new DaggerAnnouncementBannerComponent.PinPrefsProvider(appComponent);
      this.fingerprintProviderProvider = new DaggerAnnouncementBannerComponent.FingerprintProviderProvider(appComponent);
      // Twelve inputs, among them the cached pinCodeInputProvider and phoneVerifyViewProvider, so
      // this BalanceCheckPresenter shares their instances. It must stay below both of them.
      this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModule, this.requestExecutorProvider, this.appAnalyticsProvider, this.analyticsPrefsProvider, this.balanceInteractorProvider, this.cardInteractorProvider, this.dialogManagerProvider, this.roleInteractorProvider, this.pinPrefsProvider, this.pinCodeInputProvider, this.fingerprintProviderProvider, this.userProfileServiceProvider, this.phoneVerifyViewProvider));
      // Read only by the BillActions factory.
      this.mainScreenPrefsProvider = new DaggerAnnouncementBannerComponent.MainScreenPrefsProvider(appComponent);
      // End of the chain: needs serviceNavigatorProvider, balanceCheckPresenterProvider and mainScreenPrefsProvider from
      // above. The BillActions cached here is the one every BillWebViewClient injected by this
      // component receives.
      this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModule, this.serviceNavigatorProvider, this.appInjectorProvider, this.dialogManagerProvider, this.balanceCheckPresenterProvider, this.mainScreenPrefsProvider));
      // Needs nothing but the module, so it can go anywhere above deepLinkNavigatorProvider.
      this.routerProvider = DoubleCheck.provider(RouterFactory.create(activityModule));
      // The deep-link handler is built around routerProvider itself. It, viewModel and the
      // activity's router field therefore all resolve to the single Router this component caches.
      // routerProvider must be assigned on the line above.
      this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(activityModule, this.routerProvider));
   }

   /**
    * Sets the adapter's resources from a per-call app-component fetch and returns the same
    * adapter.
    */
   private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      BillsAdapterMembersInjector.injectResources(instance, stringProvider);
      return instance;
   }

   /**
    * Each public inject method delegates to a private helper that mutates the argument in place;
    * the returned reference is the argument itself and is discarded.
    */
   @Override
   public void inject(AnnouncementBannerActivity activity) {
      this.injectActivity(activity);
   }

   @Override
   public void injectMapView(MapView view) {
      this.injectMapViewMembers(view);
   }

   @Override
   public void injectPaymentCallback(TopupPaymentPresenter view) {
      this.injectPaymentView(view);
   }

   @Override
   public void injectBillsRecyclerView(BillsRecyclerView view) {
      this.injectBillsRecyclerViewMembers(view);
   }

   /**
    * The first call creates the LocationTracker from the module and permissionCheckerProvider;
    * later calls return that object.
    */
   @Override
   public LocationTracker getLocationTracker() {
      return this.locationTrackerProvider.get();
   }

   /**
    * Builds a new view model on each call. The request executor and banner repository are fetched
    * from the app component for this call, while the Router is the component's cached one. A null
    * from either getter throws before the constructor runs.
    */
   @Override
   public AnnouncementBannerViewModel viewModel() {
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      BannerRepository bannerRepository = this.component.getBannerRepository();
      Preconditions.checkNotNull(bannerRepository, "Cannot return null from a non-@Nullable component method");
      return new AnnouncementBannerViewModel(requestExecutor, bannerRepository, this.routerProvider.get());
   }

   /**
    * Pass-through to the app component, with a null check that turns a null into
    * NullPointerException here rather than at the caller.
    */
   @Override
   public ImageLoader imageLoader() {
      ImageLoader imageLoader = this.component.getImageLoader();
      Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
   }

   /**
    * Pass-through to getStringProvider with a null check, the same value the inject methods use
    * for their resource fields.
    */
   @Override
   public StringProvider resourceProvider() {
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      return stringProvider;
   }

   /**
    * Delegates to injectBillWebViewClient, the only reader of the cached BillActions.
    */
   @Override
   public void injectServices(BillWebViewClient client) {
      this.injectBillWebViewClient(client);
   }

   /**
    * Same cached instance that cryptoHelperProvider and pinCodeInputProvider were built with.
    */
   @Override
   public SystemUiController getSystemUi() {
      return this.systemUiControllerProvider.get();
   }

   /**
    * Delegates to injectWebView; no cached provider is involved.
    */
   @Override
   public void injectCustomWebView(WebViewFactory factory) {
      this.injectWebView(factory);
   }

   /**
    * The app component is stored before initialize runs. initialize itself reads only its
    * parameters, but the inject methods, viewModel and the pass-through getters depend on this
    * field.
    */
   private DaggerAnnouncementBannerComponent(ActivityModule activityModule, AppInjector appComponent) {
      this.component = appComponent;
      this.initialize(activityModule, appComponent);
   }

   /**
    * Adapts one AppInjector getter to a Provider. Nothing is cached: every get() calls the
    * getter again and throws NullPointerException if it returns null. A missing value therefore
    * surfaces only when a consumer first asks, not when the component is built. This class is
    * consumed only by balanceCheckPresenterProvider.
    */
   private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
      /**
       * The app component whose getter every get() forwards to.
       */
      private final AppInjector component;

      BalanceInteractorProvider(AppInjector component) {
         this.component = component;
      }

      /**
       * Each call repeats the getter and the null check; nothing is remembered between calls.
       */
      @Override
      public BalanceInteractor get() {
         BalanceInteractor balanceInteractor = this.component.getBalanceInteractor();
         Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
         return balanceInteractor;
      }
   }

   /**
    * Consumed only by the HomeScreenPresenter factory through appLifecycleProvider.
    */
   private static class AppLifecycleProvider implements Provider<AppLifecycle> {
      private final AppInjector component;

      AppLifecycleProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppLifecycle get() {
         // Uses provideAppLifecycle, the same getter injectActivity calls directly for the
         // activity's app lifecycle field.
         AppLifecycle appLifecycle = this.component.provideAppLifecycle();
         Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
         return appLifecycle;
      }
   }

   /**
    * Forwards to getAppAnalytics; read by the PhoneVerifyView and BalanceCheckPresenter factories.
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
    * Forwards to getFingerprintProvider; read only by the BalanceCheckPresenter factory, while
    * injectPaymentView fetches directly.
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
    * Forwards to getServerConfigRepository; read only by the HomeScreenPresenter factory.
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
    * Forwards to getCookieCleaner; read only by the ServiceNavigator factory, while injectWebView
    * fetches directly.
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
    * Forwards to getRequestExecutor; read by the PhoneVerifyView, ServiceNavigator and
    * BalanceCheckPresenter factories.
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
    * Forwards to getAnalyticsPrefs; read by the HomeScreenPresenter and BalanceCheckPresenter
    * factories.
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
    * Forwards to provideStartupDataStore; read only by the HomeScreenPresenter factory.
    */
   private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
      private final AppInjector component;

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
    * Forwards to getPermissionChecker; read only by the LocationTracker factory.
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
    * Forwards to getAuthRepository; read only by the ServiceNavigator factory.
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
    * Forwards to getAppUpdateManager; read only by the HomeScreenPresenter factory.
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
    * Shared by balanceCheckPresenterProvider and billActionsProvider. Each may receive a different
    * DialogManager, depending on the app component.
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
    * Forwards to getUserProfileService; read by the HomeScreenPresenter, PhoneVerifyView and
    * BalanceCheckPresenter factories.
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

   /**
    * Forwards to getAppPermissions; read only by the ServiceNavigator factory.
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
    * Forwards to providePinPrefs; read only by the BalanceCheckPresenter factory.
    */
   private static class PinPrefsProvider implements Provider<PinPrefs> {
      private final AppInjector component;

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
    * Forwards to getRoleInteractor; read by the PhoneVerifyView, ServiceNavigator and
    * BalanceCheckPresenter factories.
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
    * Forwards to getSmsInteractor; read only by the PhoneVerifyView factory.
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
    * Forwards to getMainScreenPrefs; read only by the BillActions factory.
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
    * Forwards to getStringProvider; read only by the PhoneVerifyView factory.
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
    * Forwards to getCardInteractor; read only by the BalanceCheckPresenter factory.
    */
   private static class CardInteractorProvider implements Provider<CardInteractor> {
      private final AppInjector component;

      CardInteractorProvider(AppInjector component) {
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
    * Collects the two required inputs; setters may be called in any order, and calling one twice
    * keeps the last value.
    */
   public static final class Builder {
      private ActivityModule activityModule;
      private AppInjector appComponent;

      /**
       * A null module throws NullPointerException here, at the setter, rather than later in
       * build().
       */
      public Builder activityModule(ActivityModule module) {
         this.activityModule = Preconditions.checkNotNull(module);
         return this;
      }

      /**
       * A null component throws NullPointerException here; build() then only has to check that the
       * setter was called at all.
       */
      public Builder appComponent(AppInjector component) {
         this.appComponent = Preconditions.checkNotNull(component);
         return this;
      }

      /**
       * Throws IllegalStateException naming the missing class if either setter was skipped.
       * Otherwise it builds a new component, and each call returns a separate instance with its
       * own cached providers.
       */
      public AnnouncementBannerComponent build() {
         Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
         Preconditions.checkBuilderRequirement(this.appComponent, AppInjector.class);
         return new DaggerAnnouncementBannerComponent(this.activityModule, this.appComponent);
      }

      /**
       * Private, so builder() is the only way to get a Builder.
       */
      private Builder() {
      }
   }
}
