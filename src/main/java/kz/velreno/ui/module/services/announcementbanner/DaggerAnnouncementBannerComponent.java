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
 * Component for the announcement banner screen and the views it hosts. Values built from
 * activityModule are wrapped in DoubleCheck, so each is created on first use and then kept for
 * this component's life. Everything else is fetched from the app component on demand.
 */
public final class DaggerAnnouncementBannerComponent implements AnnouncementBannerComponent {
   /**
    * Each provider field is assigned once in initialize. The type parameter, not the field name,
    * shows what it provides.
    */
   private Provider<AppLifecycle> appProvider;
   private Provider<AppUpdateManager> paymentProvider;
   private Provider<AnalyticsPrefs> tariffProvider;
   private Provider<CryptoHelper> currencyProvider;
   private Provider<ServerConfigRepository> settingsProvider;
   private Provider<PinPrefs> profileProvider;
   private Provider<BalanceInteractor> accountProvider;
   private Provider<CardInteractor> sessionProvider;
   private Provider<StartupDataStore> deviceProvider;
   private Provider<HomeScreenPresenter> networkProvider;
   private Provider<PermissionChecker> locationProvider;
   private Provider<LocationTracker> currencyRateProvider;
   private Provider<SystemUiController> cardInfoProvider;
   private Provider<UserProfileService> productProvider;
   private Provider<FingerprintProvider> balanceProvider;
   private Provider<BillActions> mapPresenterFactory;
   private Provider<AppInjector> smsProvider;
   private Provider<HapticFeedback> authProvider;
   private Provider<PinCodeInput> smsInputProvider;
   private Provider<RequestExecutor> currencyPresenterProvider;
   private Provider<AppAnalytics> authPresenterProvider;
   private Provider<SmsInteractor> resourcesProvider;
   private Provider<StringProvider> settingsUseCaseProvider;
   private Provider<SmsCodeSource> smsReaderProvider;
   private Provider<RoleInteractor> profileUseCaseProvider;
   private Provider<PhoneVerifyView> productPresenterProvider;
   private Provider<AppPermissions> profileApiProvider;
   private Provider<AuthRepository> networkClientProvider;
   private Provider<CookieCleaner> cardsProvider;
   private Provider<ServiceNavigator> servicesProvider;
   private Provider<DialogManager> presenterProvider;
   private Provider<BalanceCheckPresenter> paymentPresenterFactory;
   private Provider<MainScreenPrefs> userProvider;
   private Provider<DeepLinkNavigator> deepLinkProvider;
   private Provider<Router> routerProvider;
   /**
    * The app component, queried directly by the inject methods and viewModel for values this
    * component does not cache.
    */
   private final AppInjector component;

   /**
    * This component keeps no adapter. provideBillsWidget runs once per view, so each view triggers
    * a separate create() call and its own StringProvider injection.
    */
   private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
      BillsRecyclerViewMembersInjector.injectAdapter(instance, this.provideBillsWidget());
      return instance;
   }

   /**
    * Each app-component value is null-checked just before its setter. A null return throws
    * NullPointerException with the fixed message and stops here, leaving the activity partly
    * injected: every field set above the failing getter keeps its value. The four values from this
    * component's own cached providers skip the check.
    */
   private AnnouncementBannerActivity injectActivity(AnnouncementBannerActivity instance) {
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
      // The first call builds the cached HomeScreenPresenter and pulls the seven providers it was
      // created with. Later injections on the same component reuse it.
      ActivityInjector.injectAppLaunchHandler(instance, this.networkProvider.get());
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
      ActivityInjector.injectPinCodeInput(instance, this.smsInputProvider.get());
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
      ActivityInjector.injectSystemUi(instance, this.cardInfoProvider.get());
      UserProfileService userProfileService = this.component.getUserProfileService();
      Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUserInteractor(instance, userProfileService);
      UpdateStatus updateStatus = this.component.provideUpdateStatus();
      Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
      ActivityInjector.injectUpdateChecker(instance, updateStatus);
      // Handler and router both come from this component's cache, and the handler was constructed
      // around routerProvider, so the two refer to one Router.
      AnnouncementBannerInjector.setDeeplinkHandler(instance, this.deepLinkProvider.get());
      AnnouncementBannerInjector.setRouter(instance, this.routerProvider.get());
      return instance;
   }

   /**
    * PermissionChecker and Notifier come straight from the app component on each call, not through
    * this component's providers.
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
      // The cached PhoneVerifyView, the one paymentPresenterFactory also holds. Every other value
      // in this method is fetched from the app component per call.
      FieldInjector.injectSmsInput(instance, this.productPresenterProvider.get());
      return instance;
   }

   /**
    * Each setter is named after the field it fills: injectRequestExecutor takes a RequestExecutor,
    * injectRoleInteractor a RoleInteractor. BillActions is the component-cached
    * instance.
    */
   private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);
      EnvironmentManager environmentManager = this.component.getEnvironmentManager();
      Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);
      BillWebViewClientMembersInjector.injectBillActions(instance, this.mapPresenterFactory.get());
      BillInteractor billInteractor = this.component.getBillInteractor();
      Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);
      // Each client gets its own parser; none is cached or shared here.
      BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
      RoleInteractor roleInteractor = this.component.getRoleInteractor();
      Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
      BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);
      return instance;
   }

   /**
    * All six values are fetched from the app component per call. This component caches nothing for
    * web views.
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
    * A new Builder on every call; builders are never shared.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Not cached: every call asks BillsAdapterFactory.create() again and injects into whatever it
    * returns.
    */
   private BillsAdapter provideBillsWidget() {
      BillsAdapter adapter = BillsAdapterFactory.create();
      return this.injectBillsAdapter(adapter);
   }

   // Bindings are created in dependency order: later providers take earlier ones as inputs.
   private void initialize(ActivityModule activityModule, AppInjector appComponent) {
      // Plain providers like this one keep no instance. Each get() asks the app component again,
      // so whether callers share an object depends on how AppInjector scopes that value.
      this.appProvider = new DaggerAnnouncementBannerComponent.AppProvider(appComponent);
      this.paymentProvider = new DaggerAnnouncementBannerComponent.PaymentPresenterProvider(appComponent);
      this.tariffProvider = new DaggerAnnouncementBannerComponent.CurrencyRateProvider(appComponent);
      // Assigned before currencyProvider and smsInputProvider because both factories take this
      // field's value when they are created. Java passes the reference as it stands at the call,
      // so moving this line lower would hand them null. The one SystemUiController cached here
      // also goes into the activity and is returned by getSystemUi().
      this.cardInfoProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModule));
      // Reads cardInfoProvider, so it cannot move above the line before it.
      this.currencyProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModule, this.cardInfoProvider));
      this.settingsProvider = new DaggerAnnouncementBannerComponent.CardInfoProvider(appComponent);
      this.deviceProvider = new DaggerAnnouncementBannerComponent.DeviceProvider(appComponent);
      this.productProvider = new DaggerAnnouncementBannerComponent.ProductProvider(appComponent);
      // Seven inputs, all assigned above. The HomeScreenPresenter is built on the first get(),
      // which injectActivity makes, and is then reused for the life of this component.
      this.networkProvider = DoubleCheck.provider(ServiceFactory.create(this.appProvider, this.paymentProvider, this.tariffProvider, this.currencyProvider, this.settingsProvider, this.deviceProvider, this.productProvider));
      this.locationProvider = new DaggerAnnouncementBannerComponent.LocationProvider(appComponent);
      // The LocationTracker is cached per component, and getPermissionsChecker() hands out this
      // same object.
      this.currencyRateProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModule, this.locationProvider));
      // Wraps the app component itself as a provider, so factories asking for an AppInjector
      // receive this exact instance. InstanceFactory rejects null, and Builder.build() has already
      // ruled that out.
      this.smsProvider = InstanceFactory.create(appComponent);
      this.authProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModule));
      // Takes the cached cardInfoProvider and authProvider, so this PhoneVerifyView shares their
      // SystemUiController and HapticFeedback. The same PhoneVerifyView is injected into the
      // activity and passed on to paymentPresenterFactory.
      this.smsInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModule, this.smsProvider, this.cardInfoProvider, this.authProvider));
      this.currencyPresenterProvider = new DaggerAnnouncementBannerComponent.CurrencyProvider(appComponent);
      this.authPresenterProvider = new DaggerAnnouncementBannerComponent.AuthProvider(appComponent);
      this.resourcesProvider = new DaggerAnnouncementBannerComponent.ResourceProvider(appComponent);
      this.settingsUseCaseProvider = new DaggerAnnouncementBannerComponent.SettingsProvider(appComponent);
      this.smsReaderProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModule));
      this.profileUseCaseProvider = new DaggerAnnouncementBannerComponent.ProfileUseCaseProvider(appComponent);
      // Seven inputs, all assigned above. The PhoneVerifyView cached here is the instance
      // TopupPaymentPresenter receives and the one paymentPresenterFactory is built with.
      this.productPresenterProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModule, this.currencyPresenterProvider, this.authPresenterProvider, this.resourcesProvider, this.settingsUseCaseProvider, this.smsReaderProvider, this.productProvider, this.profileUseCaseProvider));
      this.profileApiProvider = new DaggerAnnouncementBannerComponent.ProfileApiProvider(appComponent);
      this.networkClientProvider = new DaggerAnnouncementBannerComponent.NetworkProvider(appComponent);
      this.cardsProvider = new DaggerAnnouncementBannerComponent.CardsProvider(appComponent);
      this.servicesProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModule, this.currencyPresenterProvider, this.profileApiProvider, this.networkClientProvider, this.profileUseCaseProvider, this.cardsProvider));
      this.presenterProvider = new DaggerAnnouncementBannerComponent.PresenterProvider(appComponent);
      this.accountProvider = new DaggerAnnouncementBannerComponent.AccountProvider(appComponent);
      this.sessionProvider = new DaggerAnnouncementBannerComponent.TariffProvider(appComponent);
      this.profileProvider = new DaggerAnnouncementBannerComponent.ProfileProvider(appComponent);
      this.balanceProvider = new DaggerAnnouncementBannerComponent.BalanceProvider(appComponent);
      // Twelve inputs, among them the cached smsInputProvider and productPresenterProvider, so
      // this BalanceCheckPresenter shares their instances. It must stay below both of them.
      this.paymentPresenterFactory = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModule, this.currencyPresenterProvider, this.authPresenterProvider, this.tariffProvider, this.accountProvider, this.sessionProvider, this.presenterProvider, this.profileUseCaseProvider, this.profileProvider, this.smsInputProvider, this.balanceProvider, this.productProvider, this.productPresenterProvider));
      this.userProvider = new DaggerAnnouncementBannerComponent.SessionProvider(appComponent);
      // End of the chain: needs servicesProvider, paymentPresenterFactory and userProvider from
      // above. The BillActions cached here is the one every BillWebViewClient injected by this
      // component receives.
      this.mapPresenterFactory = DoubleCheck.provider(BillActionsFactory.create(activityModule, this.servicesProvider, this.smsProvider, this.presenterProvider, this.paymentPresenterFactory, this.userProvider));
      // The first get() builds the Router from activityModule. Every later get() on this instance
      // returns that object.
      this.routerProvider = DoubleCheck.provider(RouterFactory.create(activityModule));
      // The deep-link handler is built around routerProvider itself. It, viewModel and the
      // activity's router field therefore all resolve to the single Router this component caches.
      // routerProvider must be assigned on the line above.
      this.deepLinkProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(activityModule, this.routerProvider));
   }

   /**
    * StringProvider is fetched and null-checked once per adapter.
    */
   private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      BillsAdapterMembersInjector.injectResources(instance, stringProvider);
      return instance;
   }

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
    * Returns the cached LocationTracker, so repeated calls give the same object for this
    * component.
    */
   @Override
   public LocationTracker getPermissionsChecker() {
      return this.currencyRateProvider.get();
   }

   /**
    * Builds a new view model on every call. RequestExecutor and BannerRepository are fetched from
    * the app component each time. The Router is the component-cached one, shared with the activity
    * and the deep-link handler. If either getter returns null, the call throws before the
    * constructor runs.
    */
   @Override
   public AnnouncementBannerViewModel viewModel() {
      RequestExecutor requestExecutor = this.component.getRequestExecutor();
      Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
      BannerRepository bannerRepository = this.component.getBannerRepository();
      Preconditions.checkNotNull(bannerRepository, "Cannot return null from a non-@Nullable component method");
      return new AnnouncementBannerViewModel(requestExecutor, bannerRepository, this.routerProvider.get());
   }

   @Override
   public ImageLoader imageLoader() {
      ImageLoader imageLoader = this.component.getImageLoader();
      Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
      return imageLoader;
   }

   @Override
   public StringProvider resourceProvider() {
      StringProvider stringProvider = this.component.getStringProvider();
      Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
      return stringProvider;
   }

   @Override
   public void injectServices(BillWebViewClient client) {
      this.injectBillWebViewClient(client);
   }

   /**
    * Same cached instance that currencyProvider and smsInputProvider were built with.
    */
   @Override
   public SystemUiController getSystemUi() {
      return this.cardInfoProvider.get();
   }

   @Override
   public void injectCustomWebView(WebViewFactory factory) {
      this.injectWebView(factory);
   }

   /**
    * Private: instances come only from Builder.build(), which has checked both arguments. The
    * component field is set first, and every provider field is assigned by initialize before the
    * constructor returns, so any inject method runs with all providers in place.
    */
   private DaggerAnnouncementBannerComponent(ActivityModule activityModule, AppInjector appComponent) {
      this.component = appComponent;
      this.initialize(activityModule, appComponent);
   }

   /**
    * Adapts one AppInjector getter to a Provider. Nothing is cached: every get() calls the
    * getter again and throws NullPointerException if it returns null. A missing value therefore
    * surfaces only when a consumer first asks, not when the component is built. This class is
    * consumed only by paymentPresenterFactory.
    */
   private static class AccountProvider implements Provider<BalanceInteractor> {
      private final AppInjector component;

      AccountProvider(AppInjector component) {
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
    * Consumed only by the HomeScreenPresenter factory through appProvider.
    */
   private static class AppProvider implements Provider<AppLifecycle> {
      private final AppInjector component;

      AppProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppLifecycle get() {
         AppLifecycle appLifecycle = this.component.provideAppLifecycle();
         Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
         return appLifecycle;
      }
   }

   private static class AuthProvider implements Provider<AppAnalytics> {
      private final AppInjector component;

      AuthProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppAnalytics get() {
         AppAnalytics analytics = this.component.getAppAnalytics();
         Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
         return analytics;
      }
   }

   private static class BalanceProvider implements Provider<FingerprintProvider> {
      private final AppInjector component;

      BalanceProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public FingerprintProvider get() {
         FingerprintProvider fingerprintProvider = this.component.getFingerprintProvider();
         Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
         return fingerprintProvider;
      }
   }

   private static class CardInfoProvider implements Provider<ServerConfigRepository> {
      private final AppInjector component;

      CardInfoProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public ServerConfigRepository get() {
         ServerConfigRepository serverConfigRepository = this.component.getServerConfigRepository();
         Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
         return serverConfigRepository;
      }
   }

   private static class CardsProvider implements Provider<CookieCleaner> {
      private final AppInjector component;

      CardsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public CookieCleaner get() {
         CookieCleaner cookieCleaner = this.component.getCookieCleaner();
         Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
         return cookieCleaner;
      }
   }

   private static class CurrencyProvider implements Provider<RequestExecutor> {
      private final AppInjector component;

      CurrencyProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public RequestExecutor get() {
         RequestExecutor requestExecutor = this.component.getRequestExecutor();
         Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
         return requestExecutor;
      }
   }

   private static class CurrencyRateProvider implements Provider<AnalyticsPrefs> {
      private final AppInjector component;

      CurrencyRateProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AnalyticsPrefs get() {
         AnalyticsPrefs analyticsPrefs = this.component.getAnalyticsPrefs();
         Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
         return analyticsPrefs;
      }
   }

   private static class DeviceProvider implements Provider<StartupDataStore> {
      private final AppInjector component;

      DeviceProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public StartupDataStore get() {
         StartupDataStore sessionStore = this.component.provideSessionStore();
         Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
         return sessionStore;
      }
   }

   /**
    * Feeds the cached LocationTracker. Because that tracker is built once, it keeps the
    * PermissionChecker it obtained first.
    */
   private static class LocationProvider implements Provider<PermissionChecker> {
      private final AppInjector component;

      LocationProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public PermissionChecker get() {
         PermissionChecker permissionChecker = this.component.getPermissionChecker();
         Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
         return permissionChecker;
      }
   }

   private static class NetworkProvider implements Provider<AuthRepository> {
      private final AppInjector component;

      NetworkProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AuthRepository get() {
         AuthRepository authRepository = this.component.getAuthRepository();
         Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
         return authRepository;
      }
   }

   private static class PaymentPresenterProvider implements Provider<AppUpdateManager> {
      private final AppInjector component;

      PaymentPresenterProvider(AppInjector component) {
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
    * Shared by paymentPresenterFactory and mapPresenterFactory. Each may receive a different
    * DialogManager, depending on the app component.
    */
   private static class PresenterProvider implements Provider<DialogManager> {
      private final AppInjector component;

      PresenterProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public DialogManager get() {
         DialogManager dialogManager = this.component.getDialogManager();
         Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
         return dialogManager;
      }
   }

   private static class ProductProvider implements Provider<UserProfileService> {
      private final AppInjector component;

      ProductProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public UserProfileService get() {
         UserProfileService userProfileService = this.component.getUserProfileService();
         Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
         return userProfileService;
      }
   }

   private static class ProfileApiProvider implements Provider<AppPermissions> {
      private final AppInjector component;

      ProfileApiProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public AppPermissions get() {
         AppPermissions appPermissions = this.component.getAppPermissions();
         Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
         return appPermissions;
      }
   }

   private static class ProfileProvider implements Provider<PinPrefs> {
      private final AppInjector component;

      ProfileProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public PinPrefs get() {
         PinPrefs pinPrefs = this.component.providePinPrefs();
         Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
         return pinPrefs;
      }
   }

   private static class ProfileUseCaseProvider implements Provider<RoleInteractor> {
      private final AppInjector component;

      ProfileUseCaseProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public RoleInteractor get() {
         RoleInteractor roleInteractor = this.component.getRoleInteractor();
         Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
         return roleInteractor;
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

   private static class SettingsProvider implements Provider<StringProvider> {
      private final AppInjector component;

      SettingsProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public StringProvider get() {
         StringProvider stringProvider = this.component.getStringProvider();
         Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
         return stringProvider;
      }
   }

   private static class TariffProvider implements Provider<CardInteractor> {
      private final AppInjector component;

      TariffProvider(AppInjector component) {
         this.component = component;
      }

      @Override
      public CardInteractor get() {
         CardInteractor cardInteractor = this.component.getCardInteractor();
         Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
         return cardInteractor;
      }
   }

   public static final class Builder {
      private ActivityModule activityModule;
      private AppInjector appComponent;

      /**
       * Rejects null at once with NullPointerException, rather than at build().
       */
      public Builder activityModule(ActivityModule module) {
         this.activityModule = Preconditions.checkNotNull(module);
         return this;
      }

      /**
       * Null is rejected here as well. This value also becomes the InstanceFactory binding in
       * initialize.
       */
      public Builder appComponent(AppInjector component) {
         this.appComponent = Preconditions.checkNotNull(component);
         return this;
      }

      /**
       * Both setters are required; a missing one makes build() throw IllegalStateException naming
       * the class. Each call creates a new component with its own cached instances, even from the
       * same builder.
       */
      public AnnouncementBannerComponent build() {
         Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
         Preconditions.checkBuilderRequirement(this.appComponent, AppInjector.class);
         return new DaggerAnnouncementBannerComponent(this.activityModule, this.appComponent);
      }

      /**
       * Private, so builder() is the only way to obtain one.
       */
      private Builder() {
      }
   }
}
