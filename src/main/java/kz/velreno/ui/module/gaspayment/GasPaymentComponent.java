/*
 * Builds and holds the object graph for the gas payment activity and the screens it hosts. A
 * builder collects an activity module, a pistol selection holder and the app-level injector. The
 * private constructor keeps the injector and calls initialize, which wires the providers.
 * Activity-level objects are wrapped in DoubleCheck so each exists once per component, while the
 * small supplier classes ask the app injector again on every get. The injector methods then either
 * fill fields of objects that already exist (the activity, views, web clients, a payment
 * presenter) or build fresh presenters and a view model. Those presenters share the scoped pistol
 * selection, router, location tracker and other single instances held here.
 */
package kz.velreno.ui.module.gaspayment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.data.entity.gas.GasPistolSelection;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.ErrorHandlerFactory;
import kz.velreno.di.providers.QrScannerFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.KeyboardVisibilityDetectorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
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
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;
import kz.velreno.location.LocationTracker;
import kz.velreno.qr.QrScanner;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.router.Router;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter;
import kz.velreno.ui.module.gaspayment.map.GasStationsMapPresenter;
import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;
import kz.velreno.ui.module.gaspayment.pumps.GasPumpsPresenter;
import kz.velreno.ui.module.gaspayment.stations.QrPaymentPresenter;
import kz.velreno.ui.module.gaspayment.success.SuccessViewModel;
import kz.velreno.ui.module.gaspayment.types.GasTypesPresenter;
import kz.velreno.ui.module.gaspayment.view.GasStationConfirmer;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;

/**
 * Dagger component for the gas payment screens; most dependencies come from the app component.
 */
public final class GasPaymentComponent implements GasPaymentInjector {
    /**
     * Unscoped supplier over the app injector's dialog manager; initialize passes it to
     * BalanceCheckPresenterFactory and BillActionsFactory.
     */
    private Provider<DialogManager> dialogManagerProvider;

    /**
     * Unscoped supplier over the app injector's balance interactor, passed only to
     * BalanceCheckPresenterFactory; amountComponent asks the app injector directly instead.
     */
    private Provider<BalanceInteractor> balanceInteractorProvider;

    /**
     * Unscoped supplier over the app injector's card interactor, passed only to
     * BalanceCheckPresenterFactory.
     */
    private Provider<CardInteractor> cardInteractorProvider;

    /**
     * Unscoped supplier over the app injector's PIN prefs, passed only to
     * BalanceCheckPresenterFactory.
     */
    private Provider<PinPrefs> pinPrefsProvider;

    /**
     * Unscoped supplier over the app injector's fingerprint provider, passed only to
     * BalanceCheckPresenterFactory.
     */
    private Provider<FingerprintProvider> fingerprintProvider;

    /**
     * Scoped balance check presenter. BillActions and every GasPaymentPresenter built by
     * amountComponent receive this one instance.
     */
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

    /**
     * Unscoped supplier over the app injector's main screen prefs, passed only to
     * BillActionsFactory.
     */
    private Provider<MainScreenPrefs> mainScreenPrefsProvider;

    /**
     * Scoped bill actions. Every BillWebViewClient injected through injectServices gets the same
     * instance.
     */
    private Provider<BillActions> billActionsProvider;

    /**
     * Scoped router. The activity, the deep link navigator and the screen presenters all get this
     * one object, so navigation from any of them goes through a single router.
     */
    private Provider<Router> routerProvider;

    /**
     * Scoped deep link navigator, built over routerProvider and injected into the activity.
     */
    private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

    /**
     * Unscoped supplier over the app injector's notifier, passed only to ErrorHandlerFactory.
     */
    private Provider<Notifier> notifierProvider;

    /**
     * Scoped error handler, handed to each QrPaymentPresenter built by homeComponent.
     */
    private Provider<ErrorHandler> errorHandlerProvider;

    /**
     * Scoped pistol selection built from the holder given to the builder's setView. The map, list,
     * amount, types, pumps and home presenters all receive this one object.
     */
    private Provider<GasPistolSelection> gasPistolSelectionProvider;

    /**
     * Scoped QR scanner, used by homeComponent.
     */
    private Provider<QrScanner> qrScannerProvider;

    /**
     * Scoped keyboard visibility detector, used by amountComponent.
     */
    private Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;

    /**
     * Unscoped supplier over provideAppLifecycle, read only when HomeScreenPresenter is built.
     */
    private Provider<AppLifecycle> appLifecycleProvider;

    /**
     * Unscoped supplier over the app injector's update manager, read only when HomeScreenPresenter
     * is built.
     */
    private Provider<AppUpdateManager> appUpdateManagerProvider;

    /**
     * Unscoped supplier over the app injector's analytics prefs; it feeds both HomeScreenPresenter
     * and BalanceCheckPresenterFactory.
     */
    private Provider<AnalyticsPrefs> analyticsPrefsProvider;

    /**
     * Scoped system UI controller. The crypto helper, PIN input, QR scanner, the activity and
     * getSystemUi all share this instance.
     */
    private Provider<SystemUiController> systemUiControllerProvider;

    /**
     * Scoped crypto helper built by the activity module from the system UI controller.
     * HomeScreenPresenter receives it wrapped in a Lazy, so it is not built until that presenter
     * first asks for it.
     */
    private Provider<CryptoHelper> cryptoHelperProvider;

    /**
     * Unscoped supplier over the app injector's server config repository, read only when
     * HomeScreenPresenter is built.
     */
    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    /**
     * Unscoped supplier over provideStartupDataStore, read only when HomeScreenPresenter is built.
     */
    private Provider<StartupDataStore> startupDataStoreProvider;

    /**
     * Unscoped supplier over the app injector's user profile service; it feeds
     * HomeScreenPresenter, PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
     */
    private Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Scoped home screen presenter, injected into the activity as its launch handler.
     */
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    /**
     * Unscoped supplier over the app injector's permission checker, passed to the location tracker
     * and QR scanner factories.
     */
    private Provider<PermissionChecker> permissionCheckerProvider;

    /**
     * Scoped location tracker. The map and list presenters and getLocationTracker return or hold
     * the same object.
     */
    private Provider<LocationTracker> locationTrackerProvider;

    /**
     * Provider that always returns the app injector passed to initialize, so factories that take
     * the injector as a Provider can receive it.
     */
    private Provider<AppInjector> appInjectorProvider;

    /**
     * Scoped haptic feedback, shared by the PIN input and the QR scanner.
     */
    private Provider<HapticFeedback> hapticFeedbackProvider;

    /**
     * Scoped PIN input, injected into the activity and passed to the balance check presenter, so
     * both use one instance.
     */
    private Provider<PinCodeInput> pinCodeInputProvider;

    /**
     * Unscoped supplier over the app injector's request executor; it feeds the phone verification
     * view, service navigator and balance check presenter.
     */
    private Provider<RequestExecutor> requestExecutorProvider;

    /**
     * Unscoped supplier over the app injector's analytics; it feeds the phone verification view
     * and the balance check presenter.
     */
    private Provider<AppAnalytics> appAnalyticsProvider;

    /**
     * Unscoped supplier over the app injector's SMS interactor, passed only to
     * PhoneVerifyViewFactory.
     */
    private Provider<SmsInteractor> smsInteractorProvider;

    /**
     * Unscoped supplier over the app injector's string provider, passed only to
     * PhoneVerifyViewFactory; the other string uses call the app injector directly.
     */
    private Provider<StringProvider> stringProvider;

    /**
     * Scoped SMS code source built from the activity module, passed only to
     * PhoneVerifyViewFactory.
     */
    private Provider<SmsCodeSource> smsCodeSourceProvider;

    /**
     * Unscoped supplier over the app injector's role interactor; it feeds the phone verification
     * view, service navigator and balance check presenter.
     */
    private Provider<RoleInteractor> roleInteractorProvider;

    /**
     * Scoped phone verification view. The balance check presenter and every TopupPaymentPresenter
     * filled by injectPaymentCallback share it.
     */
    private Provider<PhoneVerifyView> phoneVerifyViewProvider;

    /**
     * Unscoped supplier over the app injector's permissions, passed only to
     * ServiceNavigatorFactory.
     */
    private Provider<AppPermissions> appPermissionsProvider;

    /**
     * Unscoped supplier over the app injector's auth repository, passed only to
     * ServiceNavigatorFactory.
     */
    private Provider<AuthRepository> authRepositoryProvider;

    /**
     * Unscoped supplier over the app injector's cookie cleaner, passed only to
     * ServiceNavigatorFactory.
     */
    private Provider<CookieCleaner> cookieCleanerProvider;

    /**
     * Scoped service navigator, passed only to BillActionsFactory.
     */
    private Provider<ServiceNavigator> serviceNavigatorProvider;

    /**
     * The app-level injector that every injector method calls directly for app-wide objects; it is
     * set once in the constructor.
     */
    private final AppInjector appComponent;

    /**
     * provideBillsWidget builds a new adapter on every call, so two recycler views injected from
     * this component never share an adapter.
     */
    private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
        BillsRecyclerViewMembersInjector.injectAdapter(instance, provideBillsWidget());

        return instance;
    }

    /**
     * Fills the base activity fields first, then the gas payment ones. Most values come straight
     * from the app injector's accessors with no null check here. The launch handler, PIN input,
     * system UI, deep link navigator and router come from this component's scoped providers. As a
     * result, the activity holds the same router and system UI controller that the presenters and
     * getSystemUi hand out.
     */
    private GasPaymentActivity injectGasPaymentActivity(GasPaymentActivity instance) {
        ActivityInjector.injectAnalytics(instance, appComponent.provideAppAnalytics());
        ActivityInjector.injectApi(instance, appComponent.provideRequestExecutor());
        ActivityInjector.injectAppLifecycle(instance, appComponent.provideAppLifecycle());
        ActivityInjector.injectUpdateChecker(instance, appComponent.provideUpdateStatus());
        ActivityInjector.injectAppUpdater(instance, appComponent.provideAppUpdateManager());
        // On the first call this builds HomeScreenPresenter from seven providers; later injections
        // get the cached instance.
        ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
        ActivityInjector.injectChatConnectionManager(instance, appComponent.chatController());
        ActivityInjector.injectChatInitializer(instance, appComponent.chatStartupInteractor());
        ActivityInjector.injectDialogManager(instance, appComponent.provideDialogManager());
        ActivityInjector.injectEventBus(instance, appComponent.provideEventBus());
        ActivityInjector.injectLogoutInteractor(instance, appComponent.logoutObserver());
        ActivityInjector.injectMessageDisplayer(instance, appComponent.provideNotifier());
        ActivityInjector.injectNetworkStatus(instance, appComponent.provideConnectivityChecker());
        ActivityInjector.injectPermissions(instance, appComponent.providePermissionChecker());
        ActivityInjector.injectPhoneBookContactsProvider(instance, appComponent.provideContactsRepository());
        ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
        ActivityInjector.injectPinCodePrefs(instance, appComponent.providePinPrefs());
        ActivityInjector.injectRes(instance, appComponent.provideStringProvider());
        ActivityInjector.injectRoleInteractor(instance, appComponent.roleInteractor());
        ActivityInjector.injectStartupMessageHandler(instance, appComponent.provideStartupMessageController());
        ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
        ActivityInjector.injectUserInteractor(instance, appComponent.userProfileService());
        ActivityInjector.injectAppInitData(instance, appComponent.startupPresenter());
        // The navigator was built over routerProvider, so it and the router injected on the next
        // line wrap the same router.
        GasPaymentActivityInjector.injectDeeplink(instance, deepLinkNavigatorProvider.get());
        GasPaymentActivityInjector.injectRouter(instance, routerProvider.get());
        return instance;
    }

    /**
     * Each value is passed through Preconditions.checkNotNull. If any app injector getter returns
     * null, a NullPointerException with the shown message is thrown, and the fields after it stay
     * unset.
     */
    private TopupPaymentPresenter injectPaymentView(TopupPaymentPresenter instance) {
        FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
        // The SMS input is the scoped verification view. Every presenter filled here therefore
        // shares it with BalanceCheckPresenter.
        FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
        return instance;
    }

    /**
     * Gives a map view only a permission checker and a notifier, both read fresh from the app
     * injector on each call.
     */
    private MapView injectMapViewMembers(MapView instance) {
        MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills a bill web view client. All values except the bill actions and the parser come from
     * the app injector and are null-checked.
     */
    private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
        BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        // The first get of billActionsProvider builds the service navigator and the balance check
        // presenter behind it, if they do not exist yet.
        BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
        BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
        // A new parser is created for each injected client, so clients do not share parser state.
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills a web view factory entirely from app injector getters, each null-checked, with no
     * scoped state from this component.
     */
    private WebViewFactory injectWebView(WebViewFactory instance) {
        WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The only way to obtain a component, because the constructor is private.
     */
    public static GasPaymentComponentBuilder builder() {
        return new GasPaymentComponentBuilder();
    }

    /**
     * Creates the adapter, sets its string resources, then returns it. Each call yields a separate
     * instance.
     */
    private BillsAdapter provideBillsWidget() {
        BillsAdapter instance = BillsAdapterFactory.create();
        injectBillsWidget(instance);
        return instance;
    }

    /**
     * Builds a new confirmer from the app injector's dialog manager and string provider.
     * mapComponent and listComponent each get their own, even within one component.
     */
    private GasStationConfirmer createPaymentHelper() {
        return new GasStationConfirmer(Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Order matters for factory calls. Each factory receives provider objects at the moment it is
     * called, so every provider passed as an argument must already be assigned above it. For
     * example, permissionCheckerProvider must come before locationTrackerProvider, or the factory
     * would get null. The lambdas at the crypto helper and home presenter read fields only when
     * get runs, so their position does not bind them.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final PistolSelectionHolder pistolSelectionHolderParam,
        AppInjector appInjectorParam) {
        this.appLifecycleProvider = new AppLifecycleSupplier(appInjectorParam);
        this.appUpdateManagerProvider = new AppUpdateManagerSupplier(appInjectorParam);
        this.analyticsPrefsProvider = new AnalyticsPrefsSupplier(appInjectorParam);
        // DoubleCheck caches the first result, so one system UI controller exists per component.
        this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
        // The lambda reads systemUiControllerProvider when the crypto helper is first requested,
        // not at this line.
        this.cryptoHelperProvider = DoubleCheck.provider(() -> activityModuleParam.provideCryptoHelper(systemUiControllerProvider.get()));
        this.serverConfigRepositoryProvider = new ServerConfigRepositorySupplier(appInjectorParam);
        this.startupDataStoreProvider = new StartupDataStoreSupplier(appInjectorParam);
        this.userProfileServiceProvider = new UserProfileServiceSupplier(appInjectorParam);
        // Built on first get. The crypto helper is passed as DoubleCheck.lazy over a scoped
        // provider, so it is created at most once and only when the presenter first reads it.
        this.homeScreenPresenterProvider = DoubleCheck.provider(() -> new HomeScreenPresenter(appLifecycleProvider.get(), appUpdateManagerProvider.get(), analyticsPrefsProvider.get(), DoubleCheck.lazy(cryptoHelperProvider), serverConfigRepositoryProvider.get(), startupDataStoreProvider.get(), userProfileServiceProvider.get()));
        this.permissionCheckerProvider = new PermissionCheckerSupplier(appInjectorParam);
        this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
        // Wraps the given injector so factories can request it through the Provider interface.
        this.appInjectorProvider = InstanceFactory.create(appInjectorParam);
        this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
        // Takes the system UI and haptic providers assigned above, so those two must stay before
        // this line.
        this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appInjectorProvider, systemUiControllerProvider, hapticFeedbackProvider));
        this.requestExecutorProvider = new RequestExecutorSupplier(appInjectorParam);
        this.appAnalyticsProvider = new AppAnalyticsSupplier(appInjectorParam);
        this.smsInteractorProvider = new SmsInteractorSupplier(appInjectorParam);
        this.stringProvider = new StringProviderSupplier(appInjectorParam);
        this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
        this.roleInteractorProvider = new RoleInteractorSupplier(appInjectorParam);
        // Needs all seven providers named here to be assigned above. smsCodeSourceProvider and
        // roleInteractorProvider are set only just before it.
        this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
        this.appPermissionsProvider = new AppPermissionsSupplier(appInjectorParam);
        this.authRepositoryProvider = new AuthRepositorySupplier(appInjectorParam);
        this.cookieCleanerProvider = new CookieCleanerSupplier(appInjectorParam);
        this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
        this.dialogManagerProvider = new DialogManagerSupplier(appInjectorParam);
        this.balanceInteractorProvider = new BalanceInteractorSupplier(appInjectorParam);
        this.cardInteractorProvider = new CardInteractorSupplier(appInjectorParam);
        this.pinPrefsProvider = new PinPrefsSupplier(appInjectorParam);
        this.fingerprintProvider = new FingerprintProviderProvider(appInjectorParam);
        // Shares the scoped PIN input and phone verification view. It therefore uses the same PIN
        // input as the activity and the same SMS input as the payment presenters.
        this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProvider, userProfileServiceProvider, phoneVerifyViewProvider));
        this.mainScreenPrefsProvider = new MainScreenPrefsSupplier(appInjectorParam);
        // Depends on the service navigator and balance check presenter, so it must follow both.
        this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appInjectorProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
        this.routerProvider = DoubleCheck.provider(RouterFactory.create(activityModuleParam));
        // Uses routerProvider, which is assigned on the previous line.
        this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(activityModuleParam, routerProvider));
        this.notifierProvider = new NotifierSupplier(appInjectorParam);
        this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(activityModuleParam, notifierProvider));
        // The holder comes from the builder's setView, which build requires to be non-null.
        this.gasPistolSelectionProvider = DoubleCheck.provider(GasPistolSelectionFactory.create(pistolSelectionHolderParam));
        this.qrScannerProvider = DoubleCheck.provider(QrScannerFactory.create(activityModuleParam, appInjectorProvider, permissionCheckerProvider, systemUiControllerProvider, hapticFeedbackProvider));
        this.keyboardVisibilityDetectorProvider = DoubleCheck.provider(KeyboardVisibilityDetectorFactory.create(activityModuleParam));
    }

    private BillsAdapter injectBillsWidget(BillsAdapter instance) {
        BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Delegates to injectMapViewMembers; the map view's permission checker and notifier come from
     * the app injector.
     */
    @Override
    public void injectMapView(MapView mapView) {
        injectMapViewMembers(mapView);
    }

    /**
     * Returns a new presenter on each call. It shares the scoped pistol selection, router and
     * location tracker, but gets its own confirmer from createPaymentHelper.
     */
    @Override
    public GasStationsMapPresenter mapComponent() {
        return new GasStationsMapPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGasBrandInteractor(), "Cannot return null from a non-@Nullable component method"), createPaymentHelper(), gasPistolSelectionProvider.get(), routerProvider.get(), locationTrackerProvider.get(), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns the same scoped controller the activity, PIN input and QR scanner use.
     */
    @Override
    public SystemUiController getSystemUi() {
        return systemUiControllerProvider.get();
    }

    /**
     * Returns a new presenter on each call. It shares the scoped pistol selection, keyboard
     * detector, balance check presenter and router; the rest is null-checked from the app
     * injector.
     */
    @Override
    public GasPaymentPresenter amountComponent() {
        return new GasPaymentPresenter(Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGasBrandInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGasCouponRepository(), "Cannot return null from a non-@Nullable component method"), gasPistolSelectionProvider.get(), keyboardVisibilityDetectorProvider.get(), balanceCheckPresenterProvider.get(), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDateFormatter(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Must run before the activity reads its injected fields; it delegates to
     * injectGasPaymentActivity.
     */
    @Override
    public void inject(GasPaymentActivity gasPaymentActivity) {
        injectGasPaymentActivity(gasPaymentActivity);
    }

    /**
     * Built from the same argument list as mapComponent, so list and map presenters share
     * selection, router and tracker but not their confirmers.
     */
    @Override
    public StationListPresenter listComponent() {
        return new StationListPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGasBrandInteractor(), "Cannot return null from a non-@Nullable component method"), createPaymentHelper(), gasPistolSelectionProvider.get(), routerProvider.get(), locationTrackerProvider.get(), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each call installs a newly built adapter on the given view.
     */
    @Override
    public void injectBillsRecyclerView(BillsRecyclerView bIllsRecyclerView) {
        injectBillsRecyclerViewMembers(bIllsRecyclerView);
    }

    /**
     * Delegates to injectWebView; nothing scoped in this component is involved.
     */
    @Override
    public void injectCustomWebView(WebViewFactory webViewFactory) {
        injectWebView(webViewFactory);
    }

    /**
     * Returns a new view model built only from app injector getters. It does not receive the
     * pistol selection or the router.
     */
    @Override
    public SuccessViewModel successComponent() {
        return new SuccessViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getBranchFeedbackRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getImpressionController(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Fills the presenter through injectPaymentView; the SMS input is the scoped phone
     * verification view.
     */
    @Override
    public void injectPaymentCallback(TopupPaymentPresenter paymentView) {
        injectPaymentView(paymentView);
    }

    /**
     * Returns a new presenter holding the shared pistol selection and router plus a price
     * formatter.
     */
    @Override
    public GasTypesPresenter typesComponent() {
        return new GasTypesPresenter(gasPistolSelectionProvider.get(), routerProvider.get(), Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a new presenter with the shared pistol selection and router, plus strings and a
     * price formatter.
     */
    @Override
    public GasPumpsPresenter pumpsComponent() {
        return new GasPumpsPresenter(gasPistolSelectionProvider.get(), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Fills the web client through injectBillWebViewClient, including the shared bill actions.
     */
    @Override
    public void injectServices(BillWebViewClient webClient) {
        injectBillWebViewClient(webClient);
    }

    /**
     * Returns the scoped tracker that the map and list presenters also hold.
     */
    @Override
    public LocationTracker getLocationTracker() {
        return locationTrackerProvider.get();
    }

    /**
     * Returns a new presenter on each call. It shares the scoped error handler, pistol selection,
     * QR scanner and router with the rest of the component.
     */
    @Override
    public QrPaymentPresenter homeComponent() {
        return new QrPaymentPresenter(Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"), errorHandlerProvider.get(), Preconditions.checkNotNull(appComponent.getErrorReporter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getGasBrandInteractor(), "Cannot return null from a non-@Nullable component method"), gasPistolSelectionProvider.get(), qrScannerProvider.get(), Preconditions.checkNotNull(appComponent.getQrRepository(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getServicePromoRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Feeds ErrorHandlerFactory. It holds no value of its own, so each get asks the app injector
     * again.
     */
    private static class NotifierSupplier implements Provider<Notifier> {
        private final AppInjector appComponent;

        NotifierSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Notifier get() {
            // A null from the app injector throws NullPointerException with this message instead
            // of reaching the error handler.
            return Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds BillActionsFactory. Each get reads main screen prefs from the app injector again.
     */
    private static class MainScreenPrefsSupplier implements Provider<MainScreenPrefs> {
        private final AppInjector appComponent;

        MainScreenPrefsSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainScreenPrefs get() {
            return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds BalanceCheckPresenterFactory with the app injector's fingerprint provider, fetched on
     * every get.
     */
    private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
        private final AppInjector appComponent;

        FingerprintProviderProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FingerprintProvider get() {
            return Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds BalanceCheckPresenterFactory with PIN prefs, fetched on every get.
     */
    private static class PinPrefsSupplier implements Provider<PinPrefs> {
        private final AppInjector appComponent;

        PinPrefsSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PinPrefs get() {
            // Served by providePinPrefs, the same accessor that injectGasPaymentActivity
            // uses for the activity's PIN prefs.
            return Preconditions.checkNotNull(appComponent.providePinPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds BalanceCheckPresenterFactory with the card interactor, fetched on every get.
     */
    private static class CardInteractorSupplier implements Provider<CardInteractor> {
        private final AppInjector appComponent;

        CardInteractorSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CardInteractor get() {
            return Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds BalanceCheckPresenterFactory with the balance interactor, fetched on every get.
     */
    private static class BalanceInteractorSupplier implements Provider<BalanceInteractor> {
        private final AppInjector appComponent;

        BalanceInteractorSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BalanceInteractor get() {
            return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used by both BalanceCheckPresenterFactory and BillActionsFactory; each get reads the dialog
     * manager again.
     */
    private static class DialogManagerSupplier implements Provider<DialogManager> {
        private final AppInjector appComponent;

        DialogManagerSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DialogManager get() {
            return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds ServiceNavigatorFactory with the cookie cleaner, fetched on every get.
     */
    private static class CookieCleanerSupplier implements Provider<CookieCleaner> {
        private final AppInjector appComponent;

        CookieCleanerSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CookieCleaner get() {
            return Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds ServiceNavigatorFactory with the auth repository, fetched on every get.
     */
    private static class AuthRepositorySupplier implements Provider<AuthRepository> {
        private final AppInjector appComponent;

        AuthRepositorySupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AuthRepository get() {
            return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds ServiceNavigatorFactory with the app permissions, fetched on every get.
     */
    private static class AppPermissionsSupplier implements Provider<AppPermissions> {
        private final AppInjector appComponent;

        AppPermissionsSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPermissions get() {
            return Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by the phone verification view, service navigator and balance check factories; each
     * get reads the role interactor again.
     */
    private static class RoleInteractorSupplier implements Provider<RoleInteractor> {
        private final AppInjector appComponent;

        RoleInteractorSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RoleInteractor get() {
            return Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to PhoneVerifyViewFactory; other string uses in this component call the app
     * injector directly.
     */
    private static class StringProviderSupplier implements Provider<StringProvider> {
        private final AppInjector appComponent;

        StringProviderSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Passed only to PhoneVerifyViewFactory; each get reads the SMS interactor again.
     */
    private static class SmsInteractorSupplier implements Provider<SmsInteractor> {
        private final AppInjector appComponent;

        SmsInteractorSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SmsInteractor get() {
            return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the phone verification view and balance check factories; each get reads analytics
     * again.
     */
    private static class AppAnalyticsSupplier implements Provider<AppAnalytics> {
        private final AppInjector appComponent;

        AppAnalyticsSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppAnalytics get() {
            return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the phone verification view, service navigator and balance check factories; each get
     * reads the request executor again.
     */
    private static class RequestExecutorSupplier implements Provider<RequestExecutor> {
        private final AppInjector appComponent;

        RequestExecutorSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RequestExecutor get() {
            return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the location tracker and QR scanner factories; each get reads the permission checker
     * again.
     */
    private static class PermissionCheckerSupplier implements Provider<PermissionChecker> {
        private final AppInjector appComponent;

        PermissionCheckerSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PermissionChecker get() {
            return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds HomeScreenPresenter and the phone verification view and balance check factories.
     */
    private static class UserProfileServiceSupplier implements Provider<UserProfileService> {
        private final AppInjector appComponent;

        UserProfileServiceSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserProfileService get() {
            return Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only while HomeScreenPresenter is being built.
     */
    private static class StartupDataStoreSupplier implements Provider<StartupDataStore> {
        private final AppInjector appComponent;

        StartupDataStoreSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StartupDataStore get() {
            // Served by provideStartupDataStore; no other code in this component uses that accessor.
            return Preconditions.checkNotNull(appComponent.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only while HomeScreenPresenter is being built; each get asks the app injector again.
     */
    private static class ServerConfigRepositorySupplier implements Provider<ServerConfigRepository> {
        private final AppInjector appComponent;

        ServerConfigRepositorySupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ServerConfigRepository get() {
            return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds HomeScreenPresenter and BalanceCheckPresenterFactory; each get reads the analytics
     * prefs again.
     */
    private static class AnalyticsPrefsSupplier implements Provider<AnalyticsPrefs> {
        private final AppInjector appComponent;

        AnalyticsPrefsSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsPrefs get() {
            return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only while HomeScreenPresenter is being built; each get asks the app injector again.
     */
    private static class AppUpdateManagerSupplier implements Provider<AppUpdateManager> {
        private final AppInjector appComponent;

        AppUpdateManagerSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUpdateManager get() {
            return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read only while HomeScreenPresenter is being built.
     */
    private static class AppLifecycleSupplier implements Provider<AppLifecycle> {
        private final AppInjector appComponent;

        AppLifecycleSupplier(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppLifecycle get() {
            // Served by provideAppLifecycle, the same accessor the activity receives through
            // injectAppLifecycle.
            return Preconditions.checkNotNull(appComponent.provideAppLifecycle(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Private, so instances come only from the builder, which has already rejected missing
     * arguments.
     */
    private GasPaymentComponent(final ActivityModule activityModuleParam,
        final PistolSelectionHolder pistolSelectionHolderParam,
        AppInjector appInjectorParam) {
        // Stored first because the injector methods read this field. initialize itself uses the
        // parameter.
        this.appComponent = appInjectorParam;
        initialize(activityModuleParam,
                pistolSelectionHolderParam,
                appInjectorParam);
    }

    /**
     * Collects the three required inputs. Each build call creates a separate component with its
     * own scoped instances, so two components do not share a router or pistol selection.
     */
    public static final class GasPaymentComponentBuilder {
        /**
         * Activity module from which the scoped activity objects are built.
         */
        private ActivityModule module;

        /**
         * Holder passed to GasPistolSelectionFactory; it is set by setView.
         */
        private PistolSelectionHolder view;

        /**
         * App-level injector that serves every unscoped dependency.
         */
        private AppInjector appComponent;

        /**
         * Rejects null at once with NullPointerException. A later call replaces the earlier
         * module.
         */
        public GasPaymentComponentBuilder setModule(ActivityModule modules) {
            this.module = Preconditions.checkNotNull(modules);
            return this;
        }

        /**
         * Rejects null at once with NullPointerException.
         */
        public GasPaymentComponentBuilder setAppComponent(AppInjector appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Dagger's checkBuilderRequirement throws IllegalStateException naming the missing class.
         * It checks in the order module, view, app injector, so the first unset input is the one
         * reported.
         */
        public GasPaymentInjector build() {
            Preconditions.checkBuilderRequirement(module, ActivityModule.class);
            Preconditions.checkBuilderRequirement(view, PistolSelectionHolder.class);
            Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
            return new GasPaymentComponent(module, view, appComponent);
        }

        /**
         * Rejects null at once with NullPointerException. This holder is the source of the pistol
         * selection every presenter shares.
         */
        public GasPaymentComponentBuilder setView(PistolSelectionHolder pistolSelectionHolder) {
            this.view = Preconditions.checkNotNull(pistolSelectionHolder);
            return this;
        }

        /**
         * Private, so builders come only from GasPaymentComponent.builder().
         */
        private GasPaymentComponentBuilder() {

        }
    }
}
