/*
 * Builds the object graph for one PIN-code unlock screen and fills the fields of the activity,
 * presenter, web view client and views that ask for it. `Builder` collects an `ActivityModule` and
 * an `AppInjector`, and the constructor runs `initialize`, which wires two kinds of providers.
 * Nested lookup classes ask `AppInjector` again on every `get()`. Module factories wrapped in
 * `DoubleCheck` build once on first use and keep that object for this component's life. Public
 * methods delegate to private `inject*` methods that mix fresh lookups with those cached objects.
 */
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
 * Each instance keeps its own cache for every `DoubleCheck` binding. Two components built from the
 * same module and `AppInjector` therefore hand out different `SystemUiController`, `PinCodeInput`
 * and other scoped objects.
 */
public final class ActivityComponentImpl implements PinCodeUnlockInjector {

    /**
     * This field and the ones up to `fingerprintProviderProvider` hold lookup providers created
     * with `new ...Provider(dependenciesParam)`. Those classes keep no value and call
     * `AppInjector` again on every `get()`, so whether two consumers share an object depends only
     * on what `AppInjector` returns.
     */
    private Provider<AppLifecycle> appLifecycleProvider;
    private Provider<AppUpdateManager> appUpdateManagerProvider;
    private Provider<AnalyticsPrefs> analyticsPrefsProvider;
    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;
    private Provider<StartupDataStore> startupDataStoreProvider;
    private Provider<UserProfileService> userProfileServiceProvider;
    private Provider<PermissionChecker> permissionCheckerProvider;
    private Provider<AppPermissions> appPermissionsProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<CookieCleaner> cookieCleanerProvider;
    private Provider<MainScreenPrefs> mainScreenPrefsProvider;
    private Provider<PinPrefs> pinPrefsProvider;
    private Provider<FingerprintProvider> fingerprintProviderProvider;

    /**
     * The one `AppInjector` passed to the builder, final and never reassigned. Every direct lookup
     * in the `inject*` methods reads it, and every nested lookup provider holds the same
     * reference.
     */
    private final AppInjector appComponent;

    /**
     * Cached and read only by `injectService`, so every `BillWebViewClient` injected through this
     * component receives the same `BillActions`.
     */
    private Provider<BillActions> billActionsProvider;

    /**
     * Cached for the life of this component. It is read by `getSystemUi` and `injectActivity`, and
     * passed as a provider into the `CryptoHelper` and `PinCodeInput` factories.
     */
    private Provider<SystemUiController> systemUiControllerProvider;
    /**
     * Cached; its only consumer here is `homeScreenPresenterProvider`.
     */
    private Provider<CryptoHelper> cryptoHelperProvider;
    private Provider<AppAnalytics> appAnalyticsProvider;

    /**
     * Lookup provider whose only consumer is `phoneVerifyViewProvider`.
     */
    private Provider<SmsInteractor> smsInteractorProvider;

    private Provider<StringProvider> stringProviderProvider;
    /**
     * Cached; read by `injectPresenter` and passed into `balanceCheckPresenterProvider`.
     */
    private Provider<PhoneVerifyView> phoneVerifyViewProvider;

    private Provider<CardInteractor> cardInteractorProvider;

    /**
     * Lookup provider passed to both `balanceCheckPresenterProvider` and `billActionsProvider`;
     * each consumer's `get()` is a separate `provideDialogManager` call.
     */
    private Provider<DialogManager> dialogManagerProvider;
    /**
     * Cached; read only by `injectActivity` for its launch handler field.
     */
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    /**
     * Cached; read by `injectActivity` and passed into `balanceCheckPresenterProvider`.
     */
    private Provider<PinCodeInput> pinCodeInputProvider;
    private Provider<BalanceInteractor> balanceInteractorProvider;

    /**
     * Cached; read only by `getLocationTracker`.
     */
    private Provider<LocationTracker> locationTrackerProvider;

    /**
     * Cached; its only consumer here is `billActionsProvider`.
     */
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

    /**
     * Lookup provider shared by three factories: `phoneVerifyViewProvider`,
     * `serviceNavigatorProvider` and `balanceCheckPresenterProvider`.
     */
    private Provider<RequestExecutor> requestExecutorProvider;

    /**
     * Cached; passed only into `phoneVerifyViewProvider`.
     */
    private Provider<SmsCodeSource> smsCodeSourceProvider;

    /**
     * Lookup provider passed into three cached bindings. The `inject*` methods call
     * `getRoleInteractor` directly instead of going through it.
     */
    private Provider<RoleInteractor> roleInteractorProvider;

    /**
     * Cached; its only consumer here is `billActionsProvider`.
     */
    private Provider<ServiceNavigator> serviceNavigatorProvider;

    /**
     * Cached; passed only into `pinCodeInputProvider`.
     */
    private Provider<HapticFeedback> hapticFeedbackProvider;

    /**
     * Wraps the `AppInjector` itself as a provider, so `get()` returns that same reference every
     * time. The `PinCodeInput` and `BillActions` factories receive the component this way.
     */
    private Provider<AppInjector> dependencies;

    /**
     * Only `Builder.build` calls this, after checking that both arguments are non-null.
     * `initialize` reads the parameters, not the field, and the lookup providers it creates
     * receive `dependenciesParam`, which is the same object stored in `appComponent`.
     */
    private ActivityComponentImpl(ActivityModule activityModuleParam, AppInjector dependenciesParam) {
        this.appComponent = dependenciesParam;

        initialize(activityModuleParam, dependenciesParam);
    }

    /**
     * Returns a fresh `Builder` on every call; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Providers are created in dependency order; scoped ones are wrapped in DoubleCheck.
    private void initialize(final ActivityModule activityModuleParam, final AppInjector dependenciesParam) {
        // Creating a lookup provider only stores the `AppInjector` reference, and nothing is asked
        // of it until a consumer calls `get()`.
        this.appLifecycleProvider = new AppLifecycleProvider(dependenciesParam);
        this.appUpdateManagerProvider = new AppUpdateManagerProvider(dependenciesParam);
        this.analyticsPrefsProvider = new AnalyticsPrefsProvider(dependenciesParam);
        // Created early because three later bindings capture it: `cryptoHelperProvider`,
        // `pinCodeInputProvider` and, through `getSystemUi` and `injectActivity`, the outside world.
        // All of them see the one cached instance.
        this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
        // Takes `systemUiControllerProvider` as a `Provider`, not a value, so assigning it before this line
        // is enough. Nothing is built until the first `get()`.
        this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
        // These three and the three lookup providers at the top, together with
        // `cryptoHelperProvider`, make up the seven inputs of the `ServiceFactory` binding below.
        this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(dependenciesParam);
        this.startupDataStoreProvider = new StartupDataStoreProvider(dependenciesParam);
        this.userProfileServiceProvider = new UserProfileServiceProvider(dependenciesParam);
        // Cached. Nothing reads it except `injectActivity`, so it is first built during the first
        // activity injection on this component.
        this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
        // Serves only `locationTrackerProvider`; `injectMapView5` and `injectActivity` call
        // `providePermissionChecker` directly instead.
        this.permissionCheckerProvider = new PermissionCheckerProvider(dependenciesParam);
        this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
        // Needed before `pinCodeInputProvider` and `billActionsProvider`, which take the component as a
        // dependency.
        this.dependencies = InstanceFactory.create(dependenciesParam);
        this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
        this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, dependencies, systemUiControllerProvider, hapticFeedbackProvider));
        // The six providers from here down, plus `userProfileServiceProvider`, are the non-module
        // inputs of `phoneVerifyViewProvider`. `requestExecutorProvider`, `appAnalyticsProvider`
        // and `roleInteractorProvider` go to later factories as well.
        this.requestExecutorProvider = new RequestExecutorProvider(dependenciesParam);
        this.appAnalyticsProvider = new AppAnalyticsProvider(dependenciesParam);
        this.smsInteractorProvider = new SmsInteractorProvider(dependenciesParam);
        this.stringProviderProvider = new StringProviderProvider(dependenciesParam);
        this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
        this.roleInteractorProvider = new RoleInteractorProvider(dependenciesParam);
        // The result is cached and shared by `balanceCheckPresenterProvider` and by `injectPresenter`,
        // so both see the same `PhoneVerifyView`. `userProfileServiceProvider` and `roleInteractorProvider` are the
        // same objects passed to other factories. They are uncached, so each consumer may get a
        // fresh value from `appComponent`.
        this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
        // These three lookup providers exist only to feed `serviceNavigatorProvider` below.
        this.appPermissionsProvider = new AppPermissionsProvider(dependenciesParam);
        this.authRepositoryProvider = new AuthRepositoryProvider(dependenciesParam);
        this.cookieCleanerProvider = new CookieCleanerProvider(dependenciesParam);
        // `requestExecutorProvider` and `roleInteractorProvider` are reused here. Both are plain providers, so
        // reusing them shares the lookup, not an instance.
        this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
        // `dialogManagerProvider` through `fingerprintProviderProvider` are inputs to
        // `balanceCheckPresenterProvider`. `dialogManagerProvider` also goes to
        // `billActionsProvider`.
        this.dialogManagerProvider = new DialogManagerProvider(dependenciesParam);
        this.balanceInteractorProvider = new BalanceInteractorProvider(dependenciesParam);
        this.cardInteractorProvider = new CardInteractorProvider(dependenciesParam);
        this.pinPrefsProvider = new PinPrefsProvider(dependenciesParam);
        this.fingerprintProviderProvider = new FingerprintProviderProvider(dependenciesParam);
        // Depends on two cached bindings built above, `pinCodeInputProvider` and
        // `phoneVerifyViewProvider`. The presenter it builds therefore holds the same `PinCodeInput` and
        // `PhoneVerifyView` that `injectActivity` and `injectPresenter` hand out.
        this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
        // Lookup provider used only by `billActionsProvider`.
        this.mainScreenPrefsProvider = new MainScreenPrefsProvider(dependenciesParam);
        // Last because it depends on `serviceNavigatorProvider` and `balanceCheckPresenterProvider`, which
        // come from the two scoped chains above. The first `billActionsProvider.get()`, in
        // `injectService`, constructs that whole chain.
        this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, dependencies, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    }

    /**
     * Each call builds a new `BillsAdapter` for the given view, so two recycler views never share
     * an adapter.
     */
    @Override
    public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
        injectRecyclerView(billsRecyclerView);
    }

    /**
     * Fills six fields from direct `AppInjector` lookups; no cached binding is involved.
     */
    @Override
    public void injectCustomWebView(WebViewFactory webViewFactory) {
        injectWebView(webViewFactory);
    }

    /**
     * Delegates to `injectMapView5`. A null from the second lookup throws after the permission
     * checker has already been set.
     */
    @Override
    public void injectMapView(MapView mapView) {
        injectMapView5(mapView);
    }

    /**
     * The first call builds the controller from the module factory and caches it. Every later
     * call, and every `injectActivity` on this component, returns that same object.
     */
    @Override
    public SystemUiController getSystemUi() {
        return systemUiControllerProvider.get();
    }

    @Override
    public LocationTracker getLocationTracker() {
        // Cached. Its one input, `permissionCheckerProvider`, is queried only when this is first built.
        return locationTrackerProvider.get();
    }

    /**
     * Delegates to `injectPresenter`, which fills the presenter in place; the returned reference
     * is discarded here.
     */
    @Override
    public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
        injectPresenter(topupPaymentPresenter);
    }

    /**
     * Delegates to `injectService`. The first such call on this component is the one that builds
     * `BillActions` and its chain.
     */
    @Override
    public void injectServices(BillWebViewClient billWebViewClient) {
        injectService(billWebViewClient);
    }

    /**
     * Entry point for the activity; `injectActivity` makes 23 injection calls in a fixed order.
     */
    @Override
    public void inject(PinCodeUnlockActivity pinCodeUnlockActivity) {
        injectActivity(pinCodeUnlockActivity);
    }

    /**
     * Creates an adapter with `BillsAdapterFactory.create()` and fills its one injected field
     * before returning it. The result is never cached, so each caller gets its own.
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
        // Analytics is injected first. If `getAppAnalytics` returns null, `checkNotNull` throws a
        // `NullPointerException` with the quoted message before any field is set.
        FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectApi(instance, Preconditions.checkNotNull(this.appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(this.appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(this.appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
        // Direct lookup; `homeScreenPresenterProvider` reaches the same
        // `getServerConfigRepository` method through `serverConfigRepositoryProvider`.
        FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(this.appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(this.appComponent.provideBillValidator(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(this.appComponent.provideMenuModel(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectResources(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(this.appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(this.appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(this.appComponent.providePriceFormatter(), "Cannot return null from a non-@Nullable component method"));
        // Direct lookup of the same `provideFingerprintProvider` source that
        // `fingerprintProviderProvider` wraps for `balanceCheckPresenterProvider`.
        FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(this.appComponent.provideFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
        // Calling `get()` here may be the first use, which constructs the `PhoneVerifyViewFactory` object
        // and reads its uncached inputs at this moment.
        FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
        return instance;
    }

    /**
     * The first call builds the entire `billActionsProvider` graph, including
     * `balanceCheckPresenterProvider`, `pinCodeInputProvider` and `phoneVerifyViewProvider`. It can therefore
     * fail on a null from any of their `appComponent` sources, not only the ones named in this
     * method.
     */
    private BillWebViewClient injectService(BillWebViewClient instance) {
        // These two direct lookups run before `billActionsProvider.get()`. A null from either
        // throws before the `BillActions` graph is touched.
        BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(this.appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(this.appComponent.provideEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
        // Looked up after `BillActions` is obtained. A null here leaves the first three fields set
        // and the `BillActions` cache already filled for later calls.
        BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(this.appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
        // A new `DeepLinkParser` for each client; it is not shared through any provider.
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private BillsRecyclerView injectRecyclerView(BillsRecyclerView instance) {
        // Each call, including a second one for the same view, passes a newly built adapter from
        // `createBillsWidget`.
        BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
        return instance;
    }

    private WebViewFactory injectWebView(WebViewFactory instance) {
        // Fields are set in this order. A null from `provideEnvironmentManager` stops before any
        // field is set, and a null from `provideCookieCleaner` stops after five are set.
        WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(this.appComponent.provideEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(this.appComponent.provideSessionManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(this.appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(this.appComponent.provideCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private BillsAdapter injectBillsWidget(BillsAdapter instance) {
        // The single dependency is a fresh `provideStringProvider` lookup for each adapter.
        BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Both values come straight from `appComponent`. The cached `locationTrackerProvider` is not used
     * here, even though it is built from the same `providePermissionChecker` source.
     */
    private MapView injectMapView5(MapView instance) {
        MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(this.appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(this.appComponent.provideNotifier(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Mixes direct `appComponent` lookups with three cached bindings: `homeScreenPresenterProvider`,
     * `pinCodeInputProvider` and `systemUiControllerProvider`. Injecting the activity twice on one component
     * gives both injections the same objects for those three and fresh lookups for the rest.
     */
    private PinCodeUnlockActivity injectActivity(PinCodeUnlockActivity instance) {
        // The first five lookups come straight from `AppInjector`. A null among them throws before
        // the cached `homeScreenPresenterProvider` is built.
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectApi(instance, Preconditions.checkNotNull(this.appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(this.appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(this.appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(this.appComponent.provideAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
        // The first use builds `ServiceFactory` from seven providers. Those include
        // `cryptoHelperProvider`, which in turn builds `systemUiControllerProvider` if it has not been built
        // yet.
        ActivityInjector.injectAppLaunchHandler(instance, this.homeScreenPresenterProvider.get());
        ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(this.appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(this.appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
        // Direct lookup; `balanceCheckPresenterProvider` and `billActionsProvider` reach the same
        // `provideDialogManager` method through `dialogManagerProvider`.
        ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(this.appComponent.provideDialogManager(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.provideEventBus(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(this.appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(this.appComponent.provideNotifier(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(this.appComponent.provideConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
        // Direct lookup, unlike `getLocationTracker`, which returns the cached tracker built
        // through `permissionCheckerProvider`.
        ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(this.appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(this.appComponent.provideContactsRepository(), "Cannot return null from a non-@Nullable component method"));
        // The first use constructs this from `dependencies`, `systemUiControllerProvider` and `hapticFeedbackProvider`.
        // The same instance is later captured by `balanceCheckPresenterProvider`.
        ActivityInjector.injectPinCodeInput(instance, this.pinCodeInputProvider.get());
        // Same source as `PinPrefsProvider`.
        ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(this.appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
        // Direct lookup; `phoneVerifyViewProvider` reaches `provideStringProvider` through
        // `stringProviderProvider`.
        ActivityInjector.injectRes(instance, Preconditions.checkNotNull(this.appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(this.appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(this.appComponent.provideStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
        // The same cached object that `getSystemUi` returns and that `cryptoHelperProvider` and
        // `pinCodeInputProvider` were built from.
        ActivityInjector.injectSystemUi(instance, this.systemUiControllerProvider.get());
        // The last two lookups run after every cached binding has been read. A null here leaves
        // the home-screen presenter, `PinCodeInput` and `SystemUiController` already built and
        // injected.
        ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(this.appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(this.appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Lookup provider with no stored value. Each `get()` calls `provideMainScreenPrefs` and throws
     * `NullPointerException` with the component-method message if it returns null.
     * `billActionsProvider` is its only consumer.
     */
    private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
        private final AppInjector appComponent;

        MainScreenPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainScreenPrefs get() {
            return Preconditions.checkNotNull(appComponent.provideMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds `balanceCheckPresenterProvider`, while `injectPresenter` calls
     * `provideFingerprintProvider` directly. The two may hold different objects if `AppInjector`
     * returns a new one per call.
     */
    private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
        private final AppInjector appComponent;

        FingerprintProviderProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FingerprintProvider get() {
            return Preconditions.checkNotNull(appComponent.provideFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Consumed only by `balanceCheckPresenterProvider`. Like the other lookup classes, it repeats
     * the lookup on every `get()`.
     */
    private static class PinPrefsProvider implements Provider<PinPrefs> {
        private final AppInjector appComponent;

        PinPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PinPrefs get() {
            // Reads `providePinPrefs`; `injectActivity` uses the same source for
            // `PinPrefs`.
            return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Input to `balanceCheckPresenterProvider`; `injectPresenter` performs its own
     * `getCardInteractor` lookup.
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

    /**
     * Input to `balanceCheckPresenterProvider`; `injectPresenter` performs its own
     * `getBalanceInteractor` lookup.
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
     * Passed to both `balanceCheckPresenterProvider` and `billActionsProvider`; each `get()` is a
     * separate `provideDialogManager` call.
     */
    private static class DialogManagerProvider implements Provider<DialogManager> {
        private final AppInjector appComponent;

        DialogManagerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DialogManager get() {
            return Preconditions.checkNotNull(appComponent.provideDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Input to `serviceNavigatorProvider`; `injectWebView` calls `provideCookieCleaner` directly.
     */
    private static class CookieCleanerProvider implements Provider<CookieCleaner> {
        private final AppInjector appComponent;

        CookieCleanerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CookieCleaner get() {
            return Preconditions.checkNotNull(appComponent.provideCookieCleaner(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only consumer is `serviceNavigatorProvider`; no inject method reads `getAuthRepository`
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
     * Only consumer is `serviceNavigatorProvider`; no inject method reads `getAppPermissions`
     * directly.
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
     * Passed to three cached bindings. The inject methods for the presenter, web view client, web
     * view factory and activity each call `getRoleInteractor` themselves.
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
     * Input to `phoneVerifyViewProvider` only; four inject methods call `provideStringProvider`
     * themselves.
     */
    private static class StringProviderProvider implements Provider<StringProvider> {
        private final AppInjector appComponent;

        StringProviderProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNull(appComponent.provideStringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only consumer is `phoneVerifyViewProvider`.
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
     * Input to `phoneVerifyViewProvider` and `balanceCheckPresenterProvider`; `injectPresenter`
     * and `injectActivity` look up `getAppAnalytics` directly.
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
     * Input to three cached bindings; `injectPresenter`, `injectService` and `injectActivity` look
     * up `provideRequestExecutor` directly.
     */
    private static class RequestExecutorProvider implements Provider<RequestExecutor> {
        private final AppInjector appComponent;

        RequestExecutorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RequestExecutor get() {
            return Preconditions.checkNotNull(appComponent.provideRequestExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Only consumer is `locationTrackerProvider`.
     */
    private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
        private final AppInjector appComponent;

        PermissionCheckerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PermissionChecker get() {
            return Preconditions.checkNotNull(appComponent.providePermissionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fed to `homeScreenPresenterProvider`, `phoneVerifyViewProvider` and
     * `balanceCheckPresenterProvider`; `injectPresenter`, `injectWebView` and `injectActivity`
     * call `getUserProfileService` directly.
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
     * Only consumer is `homeScreenPresenterProvider`.
     */
    private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
        private final AppInjector appComponent;

        StartupDataStoreProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StartupDataStore get() {
            return Preconditions.checkNotNull(appComponent.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Input to `homeScreenPresenterProvider`.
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

    /**
     * Input to `homeScreenPresenterProvider` and `balanceCheckPresenterProvider`; no inject method
     * reads `provideAnalyticsPrefs` directly.
     */
    private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
        private final AppInjector appComponent;

        AnalyticsPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsPrefs get() {
            return Preconditions.checkNotNull(appComponent.provideAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Input to `homeScreenPresenterProvider`; `injectActivity` calls `provideAppUpdateManager`
     * directly for its updater field.
     */
    private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
        private final AppInjector appComponent;

        AppUpdateManagerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUpdateManager get() {
            return Preconditions.checkNotNull(appComponent.provideAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Input to `homeScreenPresenterProvider` only.
     */
    private static class AppLifecycleProvider implements Provider<AppLifecycle> {
        private final AppInjector appComponent;

        AppLifecycleProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppLifecycle get() {
            // Reads `provideAppLifecycle`; `injectActivity` uses the same source for `AppLifecycle`.
            return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once with
     * `NullPointerException` and replaces any earlier value, so the last call wins.
     */
    public static final class Builder {
        private ActivityModule module;
        private AppInjector dependencies;

        public Builder module(ActivityModule module) {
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
         * Throws `IllegalStateException` if either input was never set. Each call creates a
         * separate component with empty caches, so calling `build()` twice gives two sets of
         * scoped objects over the same module and `AppInjector`.
         */
        public PinCodeUnlockInjector build() {
            Preconditions.checkBuilderRequirement(module, ActivityModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppInjector.class);
            return new ActivityComponentImpl(module, dependencies);
        }

        /**
         * Private, so `ActivityComponentImpl.builder()` is the only way to get one.
         */
        private Builder() {
        }
    }
}
