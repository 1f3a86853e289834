package kz.velreno.ui.common.pincodeinput.activity;

import dagger.internal.DoubleCheck;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.location.LocationTracker;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.permission.AppPermissions;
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
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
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
import kz.velreno.di.component.AppInjector;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.snackbar.Notifier;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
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
 * Per-activity injector. Every `DoubleCheck` provider below holds one instance for the life of
 * this object, so all targets injected through the same component share it. A second component
 * built from the same `Builder` gets its own set. Bindings reached through the plain nested
 * `Provider` classes are not cached here; each `get()` asks `appComponent` again.
 */
public final class ActivityComponentImpl implements PinCodeUnlockInjector {

    /**
     * These fields are assigned only in `initialize` and are read after the constructor returns.
     * Until then they are null.
     */
    private Provider<AppLifecycle> appProvider;
    private Provider<AppUpdateManager> navigatorProvider;
    private Provider<AnalyticsPrefs> billsProvider;
    private Provider<ServerConfigRepository> walletProvider;
    private Provider<StartupDataStore> settingsProvider;
    private Provider<UserProfileService> analyticsProvider;
    private Provider<PermissionChecker> mapPresenterProvider;
    private Provider<AppPermissions> deviceProvider;
    private Provider<AuthRepository> prefsProvider;
    private Provider<CookieCleaner> profileProvider;
    private Provider<MainScreenPrefs> cardsProvider;
    private Provider<PinPrefs> balanceProvider;
    private Provider<FingerprintProvider> configProvider;

    /**
     * Injection methods read this directly rather than through the nested providers. A null from
     * any of its `provide...` methods becomes a `NullPointerException` with the message shown,
     * thrown at injection time.
     */
    private final AppInjector appComponent;

    private Provider<BillActions> servicesProvider;

    private Provider<SystemUiController> pinStoreProvider;
    private Provider<CryptoHelper> pinPolicyProvider;
    private Provider<AppAnalytics> authProvider;

    private Provider<SmsInteractor> transactionProvider;

    private Provider<StringProvider> receiptProvider;
    private Provider<PhoneVerifyView> pinUnlockProvider;

    private Provider<CardInteractor> userProvider;

    private Provider<DialogManager> lockProvider;
    private Provider<HomeScreenPresenter> appContextProvider;

    private Provider<PinCodeInput> lockScreenProvider;
    private Provider<BalanceInteractor> sessionProvider;

    private Provider<LocationTracker> pinStateProvider;

    private Provider<BalanceCheckPresenter> unlockPresenterProvider;

    private Provider<RequestExecutor> accountStoreProvider;

    private Provider<SmsCodeSource> smsProvider;

    private Provider<RoleInteractor> phoneProvider;

    private Provider<ServiceNavigator> servicesStoreProvider;

    private Provider<HapticFeedback> keyProvider;

    /**
     * Wraps `appComponent` itself so factories that take the whole dependency component as a
     * `Provider` can receive it. Its `get()` always returns the same instance.
     */
    private Provider<AppInjector> dependencies;

    private ActivityComponentImpl(ActivityModule activityModuleParam, AppInjector dependenciesParam) {
        // Assigned before `initialize` so the field is set whenever any injection method runs.
        this.appComponent = dependenciesParam;

        // Must run in the constructor. The injection methods call `get()` on providers that only
        // exist after this.
        initialize(activityModuleParam, dependenciesParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Providers are created in dependency order; scoped ones are wrapped in DoubleCheck.
    private void initialize(final ActivityModule activityModuleParam, final AppInjector dependenciesParam) {
        this.appProvider = new AppProvider(dependenciesParam);
        this.navigatorProvider = new NavigatorProvider(dependenciesParam);
        this.billsProvider = new BillingProvider(dependenciesParam);
        // Created early because three later bindings capture it: `pinPolicyProvider`,
        // `lockScreenProvider` and, through `getSystemUi` and `injectActivity`, the outside world.
        // All of them see the one cached instance.
        this.pinStoreProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
        // Takes `pinStoreProvider` as a `Provider`, not a value, so assigning it before this line
        // is enough. Nothing is built until the first `get()`.
        this.pinPolicyProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, pinStoreProvider));
        this.walletProvider = new EventProvider(dependenciesParam);
        this.settingsProvider = new SmsProvider(dependenciesParam);
        this.analyticsProvider = new AnalyticsProvider(dependenciesParam);
        // Seven inputs, all assigned above. Moving any of those assignments below this line would
        // hand the factory a null field value, and the failure would only surface on the first
        // `get()`.
        this.appContextProvider = DoubleCheck.provider(ServiceFactory.create(appProvider, navigatorProvider, billsProvider, pinPolicyProvider, walletProvider, settingsProvider, analyticsProvider));
        this.mapPresenterProvider = new MapPresenterProvider(dependenciesParam);
        this.pinStateProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, mapPresenterProvider));
        // Needed before `lockScreenProvider` and `servicesProvider`, which take the component as a
        // dependency.
        this.dependencies = InstanceFactory.create(dependenciesParam);
        this.keyProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
        this.lockScreenProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, dependencies, pinStoreProvider, keyProvider));
        this.accountStoreProvider = new TokenProvider(dependenciesParam);
        this.authProvider = new AccountProvider(dependenciesParam);
        this.transactionProvider = new TransactionProvider(dependenciesParam);
        this.receiptProvider = new NavProvider(dependenciesParam);
        this.smsProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
        this.phoneProvider = new PhoneProvider(dependenciesParam);
        // The result is cached and shared by `unlockPresenterProvider` and by `injectPresenter`,
        // so both see the same `PhoneVerifyView`. `analyticsProvider` and `phoneProvider` are the
        // same objects passed to other factories. They are uncached, so each consumer may get a
        // fresh value from `appComponent`.
        this.pinUnlockProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, accountStoreProvider, authProvider, transactionProvider, receiptProvider, smsProvider, analyticsProvider, phoneProvider));
        this.deviceProvider = new DeviceProvider(dependenciesParam);
        this.prefsProvider = new PrefsProvider(dependenciesParam);
        this.profileProvider = new ProfileProvider(dependenciesParam);
        // `accountStoreProvider` and `phoneProvider` are reused here. Both are plain providers, so
        // reusing them shares the lookup, not an instance.
        this.servicesStoreProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, accountStoreProvider, deviceProvider, prefsProvider, phoneProvider, profileProvider));
        this.lockProvider = new LockProvider(dependenciesParam);
        this.sessionProvider = new SessionProvider(dependenciesParam);
        this.userProvider = new UserProvider(dependenciesParam);
        this.balanceProvider = new BalanceProvider(dependenciesParam);
        this.configProvider = new ConfigProvider(dependenciesParam);
        // Depends on two cached bindings built above, `lockScreenProvider` and
        // `pinUnlockProvider`. The presenter it builds therefore holds the same `PinCodeInput` and
        // `PhoneVerifyView` that `injectActivity` and `injectPresenter` hand out.
        this.unlockPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, accountStoreProvider, authProvider, billsProvider, sessionProvider, userProvider, lockProvider, phoneProvider, balanceProvider, lockScreenProvider, configProvider, analyticsProvider, pinUnlockProvider));
        this.cardsProvider = new CardsProvider(dependenciesParam);
        // Last because it depends on `servicesStoreProvider` and `unlockPresenterProvider`, which
        // come from the two scoped chains above. The first `servicesProvider.get()`, in
        // `injectService`, constructs that whole chain.
        this.servicesProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, servicesStoreProvider, dependencies, lockProvider, unlockPresenterProvider, cardsProvider));
    }

    @Override
    public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
        injectRecyclerView(billsRecyclerView);
    }

    @Override
    public void injectCustomWebView(WebViewFactory webViewFactory) {
        injectWebView(webViewFactory);
    }

    @Override
    public void injectMapView(MapView mapView) {
        injectMapView5(mapView);
    }

    @Override
    public SystemUiController getSystemUi() {
        // Returns the cached instance, so the caller and `injectActivity` share one
        // `SystemUiController`.
        return pinStoreProvider.get();
    }

    @Override
    public LocationTracker getPermissionsChecker() {
        // Cached. Its one input, `mapPresenterProvider`, is queried only when this is first built.
        return pinStateProvider.get();
    }

    @Override
    public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
        injectPresenter(topupPaymentPresenter);
    }

    @Override
    public void injectServices(BillWebViewClient billWebViewClient) {
        injectService(billWebViewClient);
    }

    @Override
    public void inject(PinCodeUnlockActivity pinCodeUnlockActivity) {
        injectActivity(pinCodeUnlockActivity);
    }

    /**
     * Builds a new adapter on every call; adapters are never shared between recycler views.
     */
    private BillsAdapter createBillsWidget() {
        BillsAdapter billsAdapter = BillsAdapterFactory.create();
        injectBillsWidget(billsAdapter);
        return billsAdapter;
    }

    /**
     * Fills every field from `appComponent`, except `injectSmsInput`, which takes the shared cached
     * `PhoneVerifyView`. Any null from `appComponent` aborts injection partway through, leaving
     * the fields before it set.
     */
    private TopupPaymentPresenter injectPresenter(TopupPaymentPresenter instance) {
        FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectApi(instance, Preconditions.checkNotNull(this.appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(this.appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(this.appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(this.appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(this.appComponent.provideBillValidator(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(this.appComponent.provideMenuModel(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectResources(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(this.appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(this.appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(this.appComponent.providePriceFormatter(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(this.appComponent.provideFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
        // Calling `get()` here may be the first use, which constructs the `PhoneVerifyViewFactory` object
        // and reads its uncached inputs at this moment.
        FieldInjector.injectSmsInput(instance, pinUnlockProvider.get());
        return instance;
    }

    /**
     * The first call builds the entire `servicesProvider` graph, including
     * `unlockPresenterProvider`, `lockScreenProvider` and `pinUnlockProvider`. It can therefore
     * fail on a null from any of their `appComponent` sources, not only the ones named in this
     * method.
     */
    private BillWebViewClient injectService(BillWebViewClient instance) {
        BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(this.appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(this.appComponent.provideEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectBillActions(instance, servicesProvider.get());
        BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(this.appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
        // A new parser for each client instance; it is not a binding and is not cached.
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private BillsRecyclerView injectRecyclerView(BillsRecyclerView instance) {
        // The adapter is built and injected before being set, so its `StringProvider` is already
        // present when the recycler view receives it.
        BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
        return instance;
    }

    /**
     * Six independent lookups on `appComponent`, none cached here. Injecting two factories may
     * give them different instances if `appComponent` does so.
     */
    private WebViewFactory injectWebView(WebViewFactory instance) {
        WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(this.appComponent.provideEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.appComponent.provideSessionManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(this.appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(this.appComponent.provideCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private BillsAdapter injectBillsWidget(BillsAdapter instance) {
        BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Both values come straight from `appComponent`. The cached `pinStateProvider` is not used
     * here, even though it is built from the same `providePermissionChecker` source.
     */
    private MapView injectMapView5(MapView instance) {
        MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(this.appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(this.appComponent.provideNotifier(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Mixes direct `appComponent` lookups with three cached bindings: `appContextProvider`,
     * `lockScreenProvider` and `pinStoreProvider`. Injecting the activity twice on one component
     * gives both injections the same objects for those three and fresh lookups for the rest.
     */
    private PinCodeUnlockActivity injectActivity(PinCodeUnlockActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectApi(instance, Preconditions.checkNotNull(this.appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(this.appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(this.appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(this.appComponent.provideAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
        // The first use builds `ServiceFactory` from seven providers. Those include
        // `pinPolicyProvider`, which in turn builds `pinStoreProvider` if it has not been built
        // yet.
        ActivityInjector.injectAppLaunchHandler(instance, this.appContextProvider.get());
        ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(this.appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(this.appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(this.appComponent.provideDialogManager(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.provideEventBus(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(this.appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(this.appComponent.provideNotifier(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(this.appComponent.provideConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(this.appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(this.appComponent.provideContactsRepository(), "Cannot return null from a non-@Nullable component method"));
        // The first use constructs this from `dependencies`, `pinStoreProvider` and `keyProvider`.
        // The same instance is later captured by `unlockPresenterProvider`.
        ActivityInjector.injectPinCodeInput(instance, this.lockScreenProvider.get());
        // Same source as `BalanceProvider`.
        ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(this.appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRes(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(this.appComponent.provideStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
        // The same cached object that `getSystemUi` returns and that `pinPolicyProvider` and
        // `lockScreenProvider` were built from.
        ActivityInjector.injectSystemUi(instance, this.pinStoreProvider.get());
        ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(this.appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(this.appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The nested providers below each hold `appComponent` and forward one lookup per `get()`, with
     * no caching. Each throws `NullPointerException` if the lookup returns null.
     */
    private static class CardsProvider implements Provider<MainScreenPrefs> {
        private final AppInjector appComponent;

        CardsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainScreenPrefs get() {
            return Preconditions.checkNotNull(appComponent.provideMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements Provider<FingerprintProvider> {
        private final AppInjector appComponent;

        ConfigProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FingerprintProvider get() {
            return Preconditions.checkNotNull(appComponent.provideFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BalanceProvider implements Provider<PinPrefs> {
        private final AppInjector appComponent;

        BalanceProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PinPrefs get() {
            // Reads `providePinPrefs`; `injectActivity` uses the same source for
            // `PinPrefs`.
            return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class UserProvider implements Provider<CardInteractor> {
        private final AppInjector appComponent;

        UserProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CardInteractor get() {
            return Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SessionProvider implements Provider<BalanceInteractor> {
        private final AppInjector appComponent;

        SessionProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BalanceInteractor get() {
            return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LockProvider implements Provider<DialogManager> {
        private final AppInjector appComponent;

        LockProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DialogManager get() {
            return Preconditions.checkNotNull(appComponent.provideDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ProfileProvider implements Provider<CookieCleaner> {
        private final AppInjector appComponent;

        ProfileProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CookieCleaner get() {
            return Preconditions.checkNotNull(appComponent.provideCookieCleaner(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PrefsProvider implements Provider<AuthRepository> {
        private final AppInjector appComponent;

        PrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AuthRepository get() {
            return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DeviceProvider implements Provider<AppPermissions> {
        private final AppInjector appComponent;

        DeviceProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPermissions get() {
            return Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PhoneProvider implements Provider<RoleInteractor> {
        private final AppInjector appComponent;

        PhoneProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RoleInteractor get() {
            return Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class NavProvider implements Provider<StringProvider> {
        private final AppInjector appComponent;

        NavProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class TransactionProvider implements Provider<SmsInteractor> {
        private final AppInjector appComponent;

        TransactionProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SmsInteractor get() {
            return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AccountProvider implements Provider<AppAnalytics> {
        private final AppInjector appComponent;

        AccountProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppAnalytics get() {
            return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class TokenProvider implements Provider<RequestExecutor> {
        private final AppInjector appComponent;

        TokenProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RequestExecutor get() {
            return Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MapPresenterProvider implements Provider<PermissionChecker> {
        private final AppInjector appComponent;

        MapPresenterProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PermissionChecker get() {
            return Preconditions.checkNotNull(appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsProvider implements Provider<UserProfileService> {
        private final AppInjector appComponent;

        AnalyticsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserProfileService get() {
            return Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SmsProvider implements Provider<StartupDataStore> {
        private final AppInjector appComponent;

        SmsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StartupDataStore get() {
            return Preconditions.checkNotNull(appComponent.provideSessionStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class EventProvider implements Provider<ServerConfigRepository> {
        private final AppInjector appComponent;

        EventProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServerConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BillingProvider implements Provider<AnalyticsPrefs> {
        private final AppInjector appComponent;

        BillingProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsPrefs get() {
            return Preconditions.checkNotNull(appComponent.provideAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class NavigatorProvider implements Provider<AppUpdateManager> {
        private final AppInjector appComponent;

        NavigatorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUpdateManager get() {
            return Preconditions.checkNotNull(appComponent.provideAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppProvider implements Provider<AppLifecycle> {
        private final AppInjector appComponent;

        AppProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppLifecycle get() {
            // Reads `provideAppLifecycle`; `injectActivity` uses the same source for `AppLifecycle`.
            return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters are required before `build()`. Calling a setter again replaces the earlier
     * value.
     */
    public static final class Builder {
        private ActivityModule module;
        private AppInjector dependencies;

        public Builder module(ActivityModule module) {
            // Rejects null at once with `NullPointerException`, so `build()` only has to detect a
            // setter that was never called.
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public Builder dependencies(AppInjector dependencies) {
            Preconditions.checkNotNull(dependencies);
            this.dependencies = dependencies;
            return this;
        }

        /**
         * Each call returns a new component with its own cached instances. Builder state is kept,
         * so repeated calls reuse the same module and dependencies.
         */
        public PinCodeUnlockInjector build() {
            // Throws `IllegalStateException` naming the missing class if `module` was never set.
            // `dependencies` is checked the same way on the next line.
            Preconditions.checkBuilderRequirement(module, ActivityModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppInjector.class);
            return new ActivityComponentImpl(module, dependencies);
        }

        /**
         * Private, so `ActivityComponentImpl.builder()` is the only way to obtain one.
         */
        private Builder() {
        }
    }
}
