/*
 * Creates and hands out the objects used by the loan-history screen: its activity, its presenter,
 * a payment presenter, map and bills views, and web view helpers. The Builder collects an
 * ActivityModule and the parent AppInjector, and the private constructor runs initialize once.
 * initialize fills the provider fields in dependency order. Parent-backed wrappers come first,
 * then DoubleCheck-wrapped factories that take earlier fields as inputs. Each public inject or get
 * method hands off to a private helper. That helper sets members on the passed object, mixing
 * memoized values from the scoped fields with lookups made on appComponent at the moment of the
 * call.
 */
package kz.velreno.ui.module.loans.history;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import kz.velreno.ServiceFactory;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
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
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.core.state.PresenterInjector;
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

/**
 * Wires the loan-history screens from scoped bindings built on the ActivityModule plus
 * pass-throughs to the parent AppInjector. Every DoubleCheck binding lives exactly as long as
 * one instance of this class, so building a new component yields new instances of those.
 * Pass-through values are whatever the parent returns on each request.
 */
public final class DaggerLoanHistoryComponent implements LoanHistoryComponent {
    /**
     * Parent-backed wrapper that calls getUserProfileService() on every get(). It feeds four
     * factories: ServiceFactory, PhoneVerifyViewFactory, BalanceCheckPresenterFactory and
     * LoanHistoryPresenterFactory.
     */
    private Provider<UserProfileService> userProfileServiceProvider;

    private Provider<kz.velreno.fingerprint.FingerprintProvider> fingerprintProviderProvider;

    /**
     * Holds this component itself, so LoanHistoryPresenterFactory can receive it as its first
     * input. It is assigned late in initialize, just before that factory call needs it.
     */
    private Provider<kz.velreno.ui.module.loans.history.LoanHistoryComponent>
            componentProvider;

    private Provider<kz.velreno.viewmodel.factory.DialogManager> dialogManagerProvider;

    private Provider<kz.velreno.presentation.dialog.panel.CryptoHelper> cryptoHelperProvider;

    private Provider<kz.velreno.appupdate.AppUpdateManager> appUpdateManagerProvider;

    private Provider<kz.velreno.api.result.RequestExecutor> requestExecutorProvider;

    private Provider<kz.velreno.pincode.input.PinCodeInput> pinCodeInputProvider;

    private Provider<kz.velreno.haptics.HapticFeedback> hapticFeedbackProvider;

    private Provider<kz.velreno.ui.module.services.ServiceNavigator>
            serviceNavigatorProvider;

    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

    private Provider<kz.velreno.AppLifecycle> appLifecycleProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<kz.velreno.preferences.PinPrefs> pinPrefsProvider;

    private Provider<kz.velreno.repository.CardInteractor> cardInteractorProvider;

    private Provider<LoanRepository> loanRepositoryProvider;

    private Provider<kz.velreno.bills.dialog.BillActions> billActionsProvider;

    /**
     * Memoized history presenter. The activity receives the instance this provider creates on its
     * first get().
     */
    private Provider<kz.velreno.ui.module.loans.history.LoanHistoryPresenter>
            historyPresenterProvider;

    private Provider<kz.velreno.repository.BalanceInteractor> balanceInteractorProvider;

    private Provider<kz.velreno.preferences.MainScreenPrefs> mainScreenPrefsProvider;

    private Provider<kz.velreno.core.system.permissions.PermissionChecker>
            permissionCheckerProvider;

    private Provider<SystemUiController> systemUiControllerProvider;

    private Provider<kz.velreno.HomeScreenPresenter> homeScreenPresenterProvider;

    private Provider<kz.velreno.preferences.AnalyticsPrefs> analyticsPrefsProvider;

    private Provider<kz.velreno.preferences.StartupDataStore> startupDataStoreProvider;

    private Provider<SmsInteractor> smsInteractorProvider;

    private Provider<kz.velreno.core.settings.StringProvider> stringProvider;

    private Provider<kz.velreno.device.smsreader.SmsCodeSource> smsCodeSourceProvider;

    private Provider<RoleInteractor> roleInteractorProvider;

    private Provider<kz.velreno.app.ui.smscode.PhoneVerifyView> phoneVerifyViewProvider;

    private Provider<kz.velreno.permission.AppPermissions> appPermissionsProvider;

    private Provider<kz.velreno.repository.AuthRepository> authRepositoryProvider;

    private Provider<kz.velreno.cookie.CookieCleaner> cookieCleanerProvider;

    private Provider<kz.velreno.repository.ServerConfigRepository>
            serverConfigRepositoryProvider;

    /**
     * Wraps the parent AppInjector as an injectable value, so factories can take the whole parent
     * rather than single bindings from it.
     */
    private Provider<AppInjector> appInjectorProvider;

    private Provider<kz.velreno.analytics.AppAnalytics> appAnalyticsProvider;

    /**
     * The same object the Builder received as networkModule. The inject helpers call it directly
     * instead of going through the wrapper fields, so each of those calls is a new request to the
     * parent.
     */
    private final AppInjector appComponent;

    /**
     * Both arguments arrive non-null, because Builder.build has checked them. networkModule is
     * kept as appComponent for the inject helpers, and initialize then wires every provider field
     * in one pass.
     */
    private DaggerLoanHistoryComponent(ActivityModule appModule,
            AppInjector networkModule) {
        this.appComponent = networkModule;
        initialize(appModule, networkModule);
    }

    /**
     * A caller must call both appModule and networkModule before build. If either is missing,
     * build throws IllegalStateException from checkBuilderRequirement.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory call stores the provider references it is given at that moment. So any field
     * passed to a factory must be assigned on an earlier line, or the factory keeps null. The
     * parent-backed wrappers hold no instance and ask the parent on each get(). A DoubleCheck
     * wrapper builds its instance on the first get() and returns that same instance afterwards.
     */
    private void initialize(final ActivityModule appModule,
            final AppInjector networkModule) {
        // These three parent-backed wrappers are inputs to ServiceFactory.create, so they must
        // exist before homeScreenPresenterProvider is built.
        this.appLifecycleProvider = new CoreProvider(networkModule);
        this.appUpdateManagerProvider = new FormatterProvider(networkModule);
        this.analyticsPrefsProvider = new ErrorHandlerProvider(networkModule);
        // The assignment to systemUiControllerProvider sits inside the argument, so that field is
        // set here and then reused by the PIN code input setup. Java passes a field's current
        // value, so moving this assignment below pinCodeInputProvider would hand null to
        // PinCodeInputFactory.create.
        this.cryptoHelperProvider =
                DoubleCheck.provider(CryptoHelperFactory.create(appModule,
                        this.systemUiControllerProvider =
                                DoubleCheck.provider(SystemUiControllerFactory.create(
                                        appModule))));
        // The server config, startup data store and user profile wrappers complete the seven
        // inputs that ServiceFactory.create takes, in its parameter order.
        this.serverConfigRepositoryProvider =
                new PreferencesProvider(networkModule);
        this.startupDataStoreProvider = new NavigatorProvider(networkModule);
        this.userProfileServiceProvider = new UserProfileServiceProvider(networkModule);
        // Memoized, so every activity injected through this component gets the same launch
        // handler. For example, injecting two activities calls get() twice but yields one
        // presenter.
        this.homeScreenPresenterProvider =
                DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider,
                        appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider,
                        serverConfigRepositoryProvider, startupDataStoreProvider,
                        userProfileServiceProvider));
        // The permission checker wrapper must be assigned before LocationTrackerFactory.create
        // takes it on the next statement.
        this.permissionCheckerProvider =
                new MapConfigProvider(networkModule);
        // Read only by getLocationTracker. Repeated calls return one tracker for as long as this
        // component exists.
        this.locationTrackerProvider = DoubleCheck.provider(
                LocationTrackerFactory.create(appModule, permissionCheckerProvider));
        // This exposes the parent itself as a dependency, so PinCodeInputFactory and
        // BillActionsFactory can take AppInjector directly. InstanceFactory rejects null, but the
        // Builder has already checked this value.
        this.appInjectorProvider = InstanceFactory.create(networkModule);
        // Assigned before pinCodeInputProvider because it is one of that factory's four inputs.
        this.hapticFeedbackProvider =
                DoubleCheck.provider(HapticFeedbackFactory.create(appModule));
        // One PIN code input per component. The activity and balanceCheckPresenterProvider both
        // draw from this same memoized provider.
        this.pinCodeInputProvider =
                DoubleCheck.provider(PinCodeInputFactory.create(appModule,
                        appInjectorProvider, systemUiControllerProvider,
                        hapticFeedbackProvider));
        // These parent-backed wrappers are inputs to PhoneVerifyViewFactory.
        // requestExecutorProvider, stringProvider and roleInteractorProvider are passed again to
        // later factories, so they must stay above those calls.
        this.requestExecutorProvider = new DataSourceProvider(networkModule);
        this.appAnalyticsProvider = new ClientProvider(networkModule);
        this.smsInteractorProvider = new SmsInteractorProvider(networkModule);
        this.stringProvider = new TokenProvider(networkModule);
        // Built from the module alone and memoized, so phoneVerifyViewProvider is always given one
        // SMS code source.
        this.smsCodeSourceProvider =
                DoubleCheck.provider(SmsCodeSourceFactory.create(appModule));
        this.roleInteractorProvider = new RoleInteractorProvider(networkModule);
        // Memoized phone verification view. It is shared by balanceCheckPresenterProvider and by
        // each TopupPaymentPresenter injected here.
        this.phoneVerifyViewProvider =
                DoubleCheck.provider(PhoneVerifyViewFactory.create(appModule,
                        requestExecutorProvider, appAnalyticsProvider,
                        smsInteractorProvider, stringProvider,
                        smsCodeSourceProvider, userProfileServiceProvider,
                        roleInteractorProvider));
        // The app permissions, auth repository and cookie cleaner wrappers exist for
        // ServiceNavigatorFactory. appPermissionsProvider is also an input of the history
        // presenter factory.
        this.appPermissionsProvider =
                new SessionProvider(networkModule);
        this.authRepositoryProvider = new AnalyticsProvider(networkModule);
        this.cookieCleanerProvider = new ConfigProvider(networkModule);
        // This must be assigned before billActionsProvider, which takes it as its first dependency.
        this.serviceNavigatorProvider =
                DoubleCheck.provider(ServiceNavigatorFactory.create(appModule,
                        requestExecutorProvider, appPermissionsProvider,
                        authRepositoryProvider, roleInteractorProvider,
                        cookieCleanerProvider));
        // Parent-backed wrappers for BalanceCheckPresenterFactory. dialogManagerProvider is passed
        // to BillActionsFactory as well.
        this.dialogManagerProvider = new LoanCacheProvider(networkModule);
        this.balanceInteractorProvider = new SettingsProvider(networkModule);
        this.cardInteractorProvider = new LoanDetailsProvider(networkModule);
        this.pinPrefsProvider = new LoanRepositoryProvider(networkModule);
        this.fingerprintProviderProvider = new AuthStateProvider(networkModule);
        // Argument order is fixed by BalanceCheckPresenterFactory.create's parameters.
        // pinCodeInputProvider and phoneVerifyViewProvider are memoized, so the instances behind them are the
        // same ones handed to the activity and to TopupPaymentPresenter.
        this.balanceCheckPresenterProvider =
                DoubleCheck.provider(BalanceCheckPresenterFactory.create(appModule,
                        requestExecutorProvider, appAnalyticsProvider,
                        analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider,
                        roleInteractorProvider, pinPrefsProvider,
                        pinCodeInputProvider, fingerprintProviderProvider,
                        userProfileServiceProvider, phoneVerifyViewProvider));
        // MainScreenPrefs is the last input BillActionsFactory needs, so it is created just before
        // that call.
        this.mainScreenPrefsProvider = new ProfileProvider(networkModule);
        // BillActions takes both serviceNavigatorProvider and balanceCheckPresenterProvider, so
        // this statement must stay below both of their assignments.
        this.billActionsProvider =
                DoubleCheck.provider(BillActionsFactory.create(appModule,
                        serviceNavigatorProvider, appInjectorProvider,
                        dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
        // InstanceFactory returns this same component on every get(). That lets the history
        // presenter factory receive it like any other dependency.
        this.componentProvider = InstanceFactory.create(this);
        // Each get() calls loanRepository() on the parent. Only the history presenter factory uses
        // it, so it is created right before that factory.
        this.loanRepositoryProvider = new ScopedOptionalProvider(networkModule);
        // The history presenter factory is given componentProvider plus several parent-backed
        // wrappers. The DoubleCheck wrapper keeps one presenter for this component's lifetime.
        this.historyPresenterProvider =
                DoubleCheck.provider(LoanHistoryPresenterFactory.create(componentProvider,
                        requestExecutorProvider, appPermissionsProvider,
                        balanceInteractorProvider, roleInteractorProvider,
                        userProfileServiceProvider, requestExecutorProvider,
                        loanRepositoryProvider, stringProvider, roleInteractorProvider,
                        userProfileServiceProvider));
    }

    /**
     * Fills the activity's fields in a fixed sequence. Most values are fetched from the parent on
     * each call and passed through Preconditions.checkNotNull, which throws NullPointerException
     * with the given message when the parent returns null. A null therefore stops injection
     * partway, leaving earlier fields already set. The launch handler, PIN input, system UI
     * controller and presenter come from this component's memoized providers instead.
     */
    private LoanHistoryActivity injectLoanHistoryActivity(
            LoanHistoryActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
        // The activity's launch handler comes from the memoized provider rather than the parent,
        // so it is the one instance built for this component.
        ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
        ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
        // The same PIN code input that balanceCheckPresenterProvider was built with.
        ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
        ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
        // The same controller that getSystemUi returns and that CryptoHelperFactory and
        // PinCodeInputFactory were given.
        ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
        ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.provideUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
        // Set after all base activity fields. Injecting a second activity with this component
        // hands it the same presenter instance.
        LoanHistoryPresenterInjector.setPresenter(instance, historyPresenterProvider.get());
        return instance;
    }

    /**
     * Sets only two fields, both fetched from the parent at call time. It returns the view, though
     * injectMapView ignores the result.
     */
    private kz.velreno.ui.module.map.widget.MapView injectMapView2(
            MapView instance) {
        MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Makes a new adapter on every call and injects it before returning. So each BillsRecyclerView
     * gets its own adapter, and none is ever handed over uninjected.
     */
    private BillsAdapter createBillsWidget() {
        BillsAdapter billsAdapter = BillsAdapterFactory.create();
        injectBillsWidget(billsAdapter);
        return billsAdapter;
    }

    /**
     * The adapter's only injected member is the parent's string provider.
     */
    private void injectBillsWidget(BillsAdapter instance) {
        BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * createBillsWidget runs first, so the view receives an adapter whose resources are already
     * set.
     */
    private BillsRecyclerView injectBillsRecyclerView2(
            BillsRecyclerView instance) {
        BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
        return instance;
    }

    /**
     * Makes thirteen parent lookups, each null-checked, then sets the memoized SMS input. A null
     * from any lookup throws before the later fields are set.
     */
    private TopupPaymentPresenter injectLoanFragment(TopupPaymentPresenter instance) {
        FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.cardInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
        // The fragment gets the same instance that phoneVerifyViewProvider hands to every other consumer in
        // this component, including balanceCheckPresenterProvider.
        FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
        return instance;
    }

    /**
     * A fresh DeepLinkParser is made on every injection. The payment mapper from billActionsProvider
     * is shared by every client injected through this component.
     */
    private BillWebViewClient injectServiceView(BillWebViewClient instance) {
        // Of the six members set here, only BillActions comes from a memoized provider. The four
        // parent lookups are made anew on each call.
        BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
        BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets six members, all fetched from the parent on this call; none is cached by this
     * component. The same factory object is returned.
     */
    private WebViewFactory injectWebView(WebViewFactory instance) {
        WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Public entry point. The helper changes the passed view in place, so its return value is not
     * needed.
     */
    @Override
    public void injectMapView(MapView injected) {
        injectMapView2(injected);
    }

    /**
     * Memoized. It returns the controller shared with the activity and the PIN code input; the
     * first caller, whoever it is, triggers its creation.
     */
    @Override
    public SystemUiController getSystemUi() {
        return systemUiControllerProvider.get();
    }

    /**
     * The recycler view receives a fresh adapter on each call.
     */
    @Override
    public void injectBillsRecyclerView(BillsRecyclerView injected) {
        injectBillsRecyclerView2(injected);
    }

    /**
     * The factory is injected in place with parent values.
     */
    @Override
    public void injectCustomWebView(WebViewFactory injected) {
        injectWebView(injected);
    }

    /**
     * Every presenter injected here shares the one phone verification view held by this component.
     */
    @Override
    public void injectPaymentCallback(TopupPaymentPresenter injected) {
        injectLoanFragment(injected);
    }

    /**
     * Sets members on a presenter the caller already has. It does not use
     * historyPresenterProvider, so this instance need not be the one the activity got.
     */
    @Override
    public void injectPresenter(LoanHistoryPresenter injected) {
        injectHistoryPresenter(injected);
    }

    /**
     * Among other fields, the activity receives the memoized history presenter.
     */
    @Override
    public void injectActivity(LoanHistoryActivity injected) {
        injectLoanHistoryActivity(injected);
    }

    /**
     * Each client gets a new DeepLinkParser and the shared BillActions.
     */
    @Override
    public void injectServices(BillWebViewClient injected) {
        injectServiceView(injected);
    }

    /**
     * Returns the same tracker on every call during this component's life.
     */
    @Override
    public LocationTracker getLocationTracker() {
        return locationTrackerProvider.get();
    }

    /**
     * Members are set in two passes: first the PresenterInjector fields, then
     * LoanHistoryPresenterSetters. getRequestExecutor(), roleInteractor() and getUserProfileService()
     * are each requested twice. Both passes hold the same object only if the parent returns the
     * same one every time.
     */
    private LoanHistoryPresenter injectHistoryPresenter(
            LoanHistoryPresenter instance) {
        PresenterInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectAppPermissions(instance, Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectBalanceInteractor(instance, Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        LoanHistoryPresenterSetters.setRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        // The loan service is fetched from the parent directly, not through
        // loanRepositoryProvider, so it is a separate request to the parent.
        LoanHistoryPresenterSetters.setLoanService(instance, Preconditions.checkNotNull(appComponent.loanRepository(), "Cannot return null from a non-@Nullable component method"));
        LoanHistoryPresenterSetters.setResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        LoanHistoryPresenterSetters.setRoleProvider(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
        LoanHistoryPresenterSetters.setUserSession(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once with
     * NullPointerException, and calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private ActivityModule appModule;

        private AppInjector networkModule;

        private Builder() {
        }

        public Builder appModule(ActivityModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(
                AppInjector networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * The Builder keeps its values after build, so calling build again makes another separate
         * component from the same inputs.
         */
        public LoanHistoryComponent build() {
            Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(networkModule, AppInjector.class);
            return new DaggerLoanHistoryComponent(appModule, networkModule);
        }
    }

    /**
     * Unscoped wrapper: each get() calls getAuthRepository() on the parent and throws
     * NullPointerException with the shown message on null. It feeds ServiceNavigatorFactory.
     */
    private static class AnalyticsProvider
            implements Provider<kz.velreno.repository.AuthRepository> {
        private final AppInjector appComponent;

        AnalyticsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.repository.AuthRepository get() {
            return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() returns the parent's getAppAnalytics() result after a null check. It is used by
     * the phone verification and balance check factories.
     */
    private static class ClientProvider
            implements Provider<kz.velreno.analytics.AppAnalytics> {
        private final AppInjector appComponent;

        ClientProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.analytics.AppAnalytics get() {
            return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passes the parent's cookie cleaner to ServiceNavigatorFactory. WebViewFactory injection
     * calls getCookieCleaner() directly instead.
     */
    private static class ConfigProvider
            implements Provider<kz.velreno.cookie.CookieCleaner> {
        private final AppInjector appComponent;

        ConfigProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.cookie.CookieCleaner get() {
            return Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The AppLifecycle binding is read from provideAppLifecycle().
     */
    private static class CoreProvider
            implements Provider<kz.velreno.AppLifecycle> {
        private final AppInjector appComponent;

        CoreProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Used by homeScreenPresenterProvider. The activity's own injectAppLifecycle calls
         * provideAppLifecycle() directly rather than through this wrapper.
         */
        @Override
        public kz.velreno.AppLifecycle get() {
            return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds four factories: phone verification, service navigator, balance check and history
     * presenter. Each get() is a fresh getRequestExecutor() call.
     */
    private static class DataSourceProvider
            implements Provider<kz.velreno.api.result.RequestExecutor> {
        private final AppInjector appComponent;

        DataSourceProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.api.result.RequestExecutor get() {
            return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the parent's getAnalyticsPrefs() result to ServiceFactory and
     * BalanceCheckPresenterFactory, with a null check on each get().
     */
    private static class ErrorHandlerProvider
            implements Provider<kz.velreno.preferences.AnalyticsPrefs> {
        private final AppInjector appComponent;

        ErrorHandlerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.preferences.AnalyticsPrefs get() {
            return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the parent's getAppUpdateManager() result to ServiceFactory. The activity's
     * injectAppUpdater reads the parent directly.
     */
    private static class FormatterProvider
            implements Provider<kz.velreno.appupdate.AppUpdateManager> {
        private final AppInjector appComponent;

        FormatterProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.appupdate.AppUpdateManager get() {
            return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passes the parent's getDialogManager() result to BalanceCheckPresenterFactory and
     * BillActionsFactory.
     */
    private static class LoanCacheProvider
            implements Provider<kz.velreno.viewmodel.factory.DialogManager> {
        private final AppInjector appComponent;

        LoanCacheProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.viewmodel.factory.DialogManager get() {
            return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passes the parent's cardInteractor() result to BalanceCheckPresenterFactory; null throws
     * NullPointerException on get().
     */
    private static class LoanDetailsProvider
            implements Provider<kz.velreno.repository.CardInteractor> {
        private final AppInjector appComponent;

        LoanDetailsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.repository.CardInteractor get() {
            return Preconditions.checkNotNull(appComponent.cardInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The PinPrefs binding is read from providePinPrefs().
     */
    private static class LoanRepositoryProvider
            implements Provider<kz.velreno.preferences.PinPrefs> {
        private final AppInjector appComponent;

        LoanRepositoryProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Feeds BalanceCheckPresenterFactory. The activity's injectPinCodePrefs calls
         * providePinPrefs() directly instead.
         */
        @Override
        public kz.velreno.preferences.PinPrefs get() {
            return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passes the parent's permission checker to LocationTrackerFactory. injectMapView2 and the
     * activity call getPermissionChecker() directly instead.
     */
    private static class MapConfigProvider
            implements Provider<kz.velreno.core.system.permissions.PermissionChecker> {
        private final AppInjector appComponent;

        MapConfigProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.core.system.permissions.PermissionChecker get() {
            return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The StartupDataStore binding is read from provideStartupDataStore().
     */
    private static class NavigatorProvider
            implements Provider<kz.velreno.preferences.StartupDataStore> {
        private final AppInjector appComponent;

        NavigatorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Its only consumer here is ServiceFactory, through startupDataStoreProvider.
         */
        @Override
        public kz.velreno.preferences.StartupDataStore get() {
            return Preconditions.checkNotNull(appComponent.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies getServerConfigRepository() to ServiceFactory. The payment presenter's config
     * interactor is read from the parent directly.
     */
    private static class PreferencesProvider
            implements Provider<kz.velreno.repository.ServerConfigRepository> {
        private final AppInjector appComponent;

        PreferencesProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.repository.ServerConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies getMainScreenPrefs() to BillActionsFactory, the last of that factory's inputs.
     */
    private static class ProfileProvider
            implements Provider<kz.velreno.preferences.MainScreenPrefs> {
        private final AppInjector appComponent;

        ProfileProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.preferences.MainScreenPrefs get() {
            return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds PhoneVerifyViewFactory with the parent's SMS interactor, checking for null on each
     * get().
     */
    private static class SmsInteractorProvider
            implements Provider<SmsInteractor> {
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
     * Each get() asks the parent's loanRepository() anew; this wrapper keeps nothing between
     * calls. It feeds the history presenter factory.
     */
    private static class ScopedOptionalProvider
            implements Provider<LoanRepository> {
        private final AppInjector appComponent;

        ScopedOptionalProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LoanRepository get() {
            return Preconditions.checkNotNull(appComponent.loanRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies getAppPermissions() to ServiceNavigatorFactory and LoanHistoryPresenterFactory.
     */
    private static class SessionProvider
            implements Provider<kz.velreno.permission.AppPermissions> {
        private final AppInjector appComponent;

        SessionProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.permission.AppPermissions get() {
            return Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies balanceInteractor() to BalanceCheckPresenterFactory and
     * LoanHistoryPresenterFactory.
     */
    private static class SettingsProvider
            implements Provider<kz.velreno.repository.BalanceInteractor> {
        private final AppInjector appComponent;

        SettingsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.repository.BalanceInteractor get() {
            return Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies getStringProvider() to PhoneVerifyViewFactory and LoanHistoryPresenterFactory.
     */
    private static class TokenProvider
            implements Provider<kz.velreno.core.settings.StringProvider> {
        private final AppInjector appComponent;

        TokenProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.core.settings.StringProvider get() {
            return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies roleInteractor() to four factories: phone verification, service navigator, balance
     * check and history presenter.
     */
    private static class RoleInteractorProvider
            implements Provider<RoleInteractor> {
        private final AppInjector appComponent;

        RoleInteractorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RoleInteractor get() {
            return Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Backs userProfileServiceProvider. A null from getUserProfileService() surfaces as
     * NullPointerException at the first get() of any consumer.
     */
    private static class UserProfileServiceProvider
            implements Provider<UserProfileService> {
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
     * Passes getFingerprintProvider() to BalanceCheckPresenterFactory. The payment presenter reads
     * the same parent method directly.
     */
    private static class AuthStateProvider
            implements Provider<kz.velreno.fingerprint.FingerprintProvider> {
        private final AppInjector appComponent;

        AuthStateProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public kz.velreno.fingerprint.FingerprintProvider get() {
            return Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
