/*
 * Builds and injects the objects of the gallery screen, a map view, web views, bill lists and a
 * top-up payment presenter. A caller gets a Builder, sets an ActivityModule and an AppInjector,
 * and calls build(). The constructor runs initialize, so every inject and get method can be called
 * as soon as build() returns. Each inject method takes an object the caller already made and fills
 * its fields. Each value comes either from a fresh AppInjector getter call or from one of the
 * cached providers set up in initialize. Those cached providers are the state this class shares,
 * so the PinCodeInput given to the activity is the same one built into BalanceCheckPresenter,
 * which BillActions in turn holds.
 */
package kz.velreno.ui.module.gallery;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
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
import kz.velreno.permission.AppPermissions;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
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
import kz.velreno.cookie.CookieCleaner;

/**
 * Dependency graph for the gallery screen, built only through Builder from an ActivityModule and
 * an AppInjector. Bindings made from ActivityModule are wrapped in DoubleCheck, so each is
 * created once per instance of this class on first use. Bindings taken from AppInjector are
 * requested from it again on every use, and whether those calls return the same object is up to
 * AppInjector.
 */
public final class GalleryComponentImpl implements GalleryPresenter {

    private Provider<FingerprintProvider> fingerprintProvider;

    private Provider<MainScreenPrefs> mainScreenPrefsProvider;

    /**
     * Cached by DoubleCheck. It is an input only to billActionsProvider, so nothing here builds it
     * until a BillActions is first needed.
     */
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

    /**
     * Cached. Its single value is handed to every BillWebViewClient that injectServices fills.
     */
    private Provider<BillActions> billActionsProvider;

    /**
     * Cached HomeScreenPresenter. The activity receives it as its app launch handler, and each
     * attachView on this component gets the same object.
     */
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    private Provider<PermissionChecker> permissionCheckerProvider;

    /**
     * Cached. It is read only by getLocationTracker, so it is built on that method's first call.
     */
    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<AppPermissions> appPermissionsProvider;

    /**
     * Cached. It goes both to the activity's pin code input and to BalanceCheckPresenterFactory.
     */
    private Provider<PinCodeInput> pinCodeInputProvider;

    /**
     * Cached. It is only an input to the HomeScreenPresenter binding.
     */
    private Provider<CryptoHelper> cryptoHelperProvider;

    private Provider<HapticFeedback> hapticFeedbackProvider;

    /**
     * Cached. It is shared by the activity, getSystemUi, cryptoHelperProvider and
     * pinCodeInputProvider.
     */
    private Provider<SystemUiController> systemUiControllerProvider;

    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    private Provider<AppUpdateManager> appUpdateManagerProvider;

    /**
     * Cached. It is only an input to phoneVerifyViewProvider.
     */
    private Provider<SmsCodeSource> smsCodeSourceProvider;

    private Provider<RoleInteractor> roleInteractorProvider;

    /**
     * Cached with no inputs, so every GalleryActivity injected by one component shares one view
     * model.
     */
    private Provider<GalleryViewModel> galleryViewModelProvider;

    /**
     * Cached. It is only an input to billActionsProvider.
     */
    private Provider<ServiceNavigator> serviceNavigatorProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<UserProfileService> userProfileServiceProvider;

    private Provider<CookieCleaner> cookieCleanerProvider;

    private Provider<AppAnalytics> appAnalyticsProvider;

    private Provider<StringProvider> stringProvider;

    private Provider<StartupDataStore> startupDataStoreProvider;

    /**
     * Cached. It goes to BalanceCheckPresenterFactory and to each TopupPaymentPresenter as its SMS
     * input.
     */
    private Provider<PhoneVerifyView> phoneVerifyViewProvider;

    private Provider<AppLifecycle> appLifecycleProvider;

    private Provider<DialogManager> dialogManagerProvider;

    private Provider<AnalyticsPrefs> analyticsPrefsProvider;

    private Provider<CardInteractor> cardInteractorProvider;

    private Provider<BalanceInteractor> balanceInteractorProvider;

    private Provider<PinPrefs> pinPrefsProvider;

    /**
     * Holds the AppInjector itself as a provider, because PinCodeInputFactory and
     * BillActionsFactory take the whole component as an input.
     */
    private Provider<AppInjector> appComponentProvider;

    private Provider<RequestExecutor> requestExecutorProvider;

    private Provider<SmsInteractor> smsInteractorProvider;

    /**
     * The same AppInjector the nested adapters wrap. The inject methods call its getters directly
     * on every injection and keep nothing.
     */
    private final AppInjector component;

    /**
     * Only Builder.build calls this, and it has already rejected a missing module or component, so
     * neither argument is null here.
     */
    private GalleryComponentImpl(ActivityModule activityModule,
            AppInjector appComponent) {

        // initialize reads its parameter and not this field, so the two refer to one object
        // whatever the order. The field serves the inject methods that run later.
        this.component = appComponent;
        initialize(activityModule, appComponent);
    }

    /**
     * Each call returns an independent Builder with both inputs unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    // Wires the providers in dependency order; module-scoped ones are wrapped in DoubleCheck
    private void initialize(final ActivityModule activityModule,
            final AppInjector appComponent) {
        // Plain AppInjector adapters come first because the factory calls below capture the
        // current field values. A field used before it is assigned would be passed as null.
        this.appLifecycleProvider = new AppLifecycleProvider(appComponent);
        // Read only by the HomeScreenPresenter binding below.
        this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponent);
        // Shared by two bindings, HomeScreenPresenter and BalanceCheckPresenter.
        this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponent);
        // Must precede cryptoHelperProvider and pinCodeInputProvider, which take it as an input. Its cached
        // value is also injected into GalleryActivity slot 21 and returned by getSystemUi, so all
        // of these share one object.
        this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModule));
        this.cryptoHelperProvider =
                DoubleCheck
                        .provider(
                                CryptoHelperFactory
                                        .create(activityModule, systemUiControllerProvider));
        // These three adapters, with the ones above, make up the seven inputs ServiceFactory
        // needs. They must be assigned before it.
        this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponent);
        this.startupDataStoreProvider = new StartupDataStoreProvider(appComponent);
        this.userProfileServiceProvider = new UserProfileServiceProvider(appComponent);
        // DoubleCheck defers ServiceFactory's work until the first get(). Assigning it here does
        // not build a HomeScreenPresenter; attachView does.
        this.homeScreenPresenterProvider =
                DoubleCheck
                        .provider(ServiceFactory
                                .create(appLifecycleProvider, appUpdateManagerProvider,
                                        analyticsPrefsProvider, cryptoHelperProvider,
                                        serverConfigRepositoryProvider, startupDataStoreProvider,
                                        userProfileServiceProvider));
        // The only AppInjector adapter that locationTrackerProvider takes.
        this.permissionCheckerProvider = new PermissionCheckerProvider(appComponent);
        // Built from permissionCheckerProvider, so it must come after that line. Its single cached instance
        // is what getLocationTracker returns.
        this.locationTrackerProvider =
                DoubleCheck.provider(LocationTrackerFactory.create(activityModule, permissionCheckerProvider));
        // Returns the same appComponent on every get(). Builder has already checked it is
        // non-null.
        this.appComponentProvider = InstanceFactory.create(appComponent);
        // Used only as an input to pinCodeInputProvider, so it must be assigned before that
        // binding.
        this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModule));
        // Needs appComponentProvider, systemUiControllerProvider and hapticFeedbackProvider first, and must come
        // before balanceCheckPresenterProvider, which takes it. GalleryActivity slot 16 and that
        // presenter receive the same cached object.
        this.pinCodeInputProvider =
                DoubleCheck.provider(PinCodeInputFactory.create(activityModule,
                        appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
        // Shared by phoneVerifyView, serviceNavigator and balanceCheck, the three bindings below.
        this.requestExecutorProvider = new RequestExecutorProvider(appComponent);
        this.appAnalyticsProvider = new AppAnalyticsProvider(appComponent);
        this.smsInteractorProvider = new SmsInteractorProvider(appComponent);
        this.stringProvider = new StringProviderProvider(appComponent);
        // Takes only the module. It is built once, on the first PhoneVerifyView request.
        this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModule));
        this.roleInteractorProvider = new RoleInteractorProvider(appComponent);
        // Needs the seven providers above. Its cached value goes both to
        // balanceCheckPresenterProvider and to TopupPaymentPresenter through injectSmsInput, so
        // they share one instance.
        this.phoneVerifyViewProvider =
                DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModule, requestExecutorProvider,
                        appAnalyticsProvider, smsInteractorProvider, stringProvider,
                        smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
        // These three adapters are consumed only by serviceNavigatorProvider.
        this.appPermissionsProvider = new AppPermissionsProvider(appComponent);
        this.authRepositoryProvider = new AuthRepositoryProvider(appComponent);
        this.cookieCleanerProvider = new CookieCleanerProvider(appComponent);
        // Takes requestExecutorProvider and roleInteractorProvider from above along with the three adapters
        // just assigned. Must precede billActionsProvider.
        this.serviceNavigatorProvider =
                DoubleCheck.provider(ServiceNavigatorFactory.create(activityModule, requestExecutorProvider,
                        appPermissionsProvider, authRepositoryProvider,
                        roleInteractorProvider, cookieCleanerProvider));
        // dialogManager feeds both balanceCheckPresenterProvider and billActionsProvider. The
        // other four adapters here feed only balanceCheckPresenterProvider.
        this.dialogManagerProvider = new DialogManagerProvider(appComponent);
        this.balanceInteractorProvider = new BalanceInteractorProvider(appComponent);
        this.cardInteractorProvider = new CardInteractorProvider(appComponent);
        this.pinPrefsProvider = new PinPrefsProvider(appComponent);
        this.fingerprintProvider = new FingerprintProviderProvider(appComponent);
        // Thirteen inputs, including pinCodeInputProvider and phoneVerifyViewProvider, so this can only be built
        // after both of them.
        this.balanceCheckPresenterProvider =
                DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModule, requestExecutorProvider,
                        appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider,
                        cardInteractorProvider, dialogManagerProvider,
                        roleInteractorProvider, pinPrefsProvider,
                        pinCodeInputProvider, fingerprintProvider, userProfileServiceProvider,
                        phoneVerifyViewProvider));
        // Read only by billActionsProvider.
        this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponent);
        // Depends on serviceNavigatorProvider and balanceCheckPresenterProvider, so it is
        // assigned after them. Every BillWebViewClient injected by this component gets this one
        // cached value as its payment mapper.
        this.billActionsProvider =
                DoubleCheck
                        .provider(BillActionsFactory
                                .create(activityModule,
                                        serviceNavigatorProvider,
                                        appComponentProvider, dialogManagerProvider,
                                        balanceCheckPresenterProvider,
                                        mainScreenPrefsProvider));
        // No dependencies, so its position in this method is free. It is still cached per
        // component.
        this.galleryViewModelProvider =
                DoubleCheck.provider(GalleryViewModelFactory.create());
    }

    /**
     * Fields are set in the order written. If a component method returns null, checkNotNull throws
     * NullPointerException with the given message, and slots set before that point stay set on
     * instance. Slots 4, 16 and 21 come from this component's own cached providers instead of
     * AppInjector.
     */
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
        // Each getter is called anew for every injected activity. Two activities share a value
        // only if AppInjector returns the same object.
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAppAnalytics(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectApi(instance, Preconditions.checkNotNull(component.getRequestExecutor(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(component.getAppLifecycle(),
                "Cannot return null from a non-@Nullable component method"));
        // This slot is filled from getStartupPresenter, not from startupDataStoreProvider.
        ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(component.getStartupPresenter(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(component.getAppUpdateManager(),
                "Cannot return null from a non-@Nullable component method"));
        // On the first attachView this get() builds the HomeScreenPresenter from its seven inputs.
        // Later activities injected by this component receive that same instance.
        ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
        ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(component.getChatController(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(component.getChatStartupInteractor(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(component.getDialogManager(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(component.getEventBus(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(component.getLogoutObserver(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(component.getConnectivityChecker(),
                "Cannot return null from a non-@Nullable component method"));
        // Called directly on the component, not through permissionCheckerProvider, so it does not
        // touch the cached location tracker.
        ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(component.getPermissionChecker(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(component.getContactsRepository(),
                "Cannot return null from a non-@Nullable component method"));
        // Calling get() here builds the PinCodeInput if nothing has yet. A BalanceCheckPresenter
        // built later then reuses this object.
        ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
        ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(component.getPinPrefs(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRes(instance, Preconditions.checkNotNull(component.getStringProvider(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(component.getRoleInteractor(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(component.getStartupMessageController(),
                "Cannot return null from a non-@Nullable component method"));
        // Reads the cached SystemUiController. If cryptoHelper or pinCodeInput was built first,
        // this is the object they already hold.
        ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
        ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(component.getUserProfileService(),
                "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(component.getUpdateStatus(),
                "Cannot return null from a non-@Nullable component method"));
        // Set last, after the ActivityInjector fields. If any earlier checkNotNull throws, the
        // view model is never assigned.
        GalleryActivityInjector.injectViewModel(instance,
                galleryViewModelProvider.get());
        return instance;
    }

    @Override
    public void attachView(GalleryActivity instance) {
        // The activity is changed in place, and the returned reference is dropped.
        injectGalleryActivity(instance);
    }

    /**
     * All six values come straight from AppInjector and nothing is cached here. A null from any
     * of them throws before the rest are set.
     */
    private WebViewFactory injectWebView(WebViewFactory instance) {
        // The config provider slot is filled from getEnvironmentManager. The same getter also
        // supplies BillWebViewClient's environment.
        WebViewFactoryInjector.injectConfigProvider(instance,
                Preconditions.checkNotNull(component.getEnvironmentManager(),
                        "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectStringProvider(instance,
                Preconditions.checkNotNull(component.getStringProvider(),
                        "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectRoleRepository(instance,
                Preconditions.checkNotNull(component.getRoleInteractor(),
                        "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectSessionManager(instance,
                Preconditions.checkNotNull(component.getSessionManager(),
                        "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectUserRepository(instance,
                Preconditions.checkNotNull(component.getUserProfileService(),
                        "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectCookieCleaner(instance,
                Preconditions.checkNotNull(component.getCookieCleaner(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void injectCustomWebView(WebViewFactory instance) {
        // Fills the given factory in place. Calling it twice fetches all six values again and
        // overwrites them.
        injectWebView(instance);
    }

    /**
     * Thirteen values come from AppInjector, then injectSmsInput receives phoneVerifyViewProvider's
     * cached instance, the same one balanceCheckPresenterProvider was built with.
     */
    private TopupPaymentPresenter injectPaymentView(TopupPaymentPresenter instance) {
        // Every value up to the SMS input is fetched fresh from AppInjector, even those this
        // component also holds as adapters, such as request executor and analytics.
        FieldInjector.injectAnalytics(instance,
                Preconditions.checkNotNull(component.getAppAnalytics(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectApi(instance,
                Preconditions.checkNotNull(component.getRequestExecutor(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectBalanceManager(instance,
                Preconditions.checkNotNull(component.getBalanceInteractor(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectCardInteractor(instance,
                Preconditions.checkNotNull(component.getCardInteractor(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectConfigInteractor(instance,
                Preconditions.checkNotNull(component.getServerConfigRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        // The dialog factory slot is filled from getBillValidator, and the environment slot below
        // from getMenuModel.
        FieldInjector.injectDialogFactory(instance,
                Preconditions.checkNotNull(component.getBillValidator(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectEnvironment(instance,
                Preconditions.checkNotNull(component.getMenuModel(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectResources(instance,
                Preconditions.checkNotNull(component.getStringProvider(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectRoleInteractor(instance,
                Preconditions.checkNotNull(component.getRoleInteractor(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectUserInteractor(instance,
                Preconditions.checkNotNull(component.getUserProfileService(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectTopupWithdrawalInteractor(instance,
                Preconditions.checkNotNull(component.getTopupWithdrawalRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        FieldInjector.injectStringMaker(instance,
                Preconditions.checkNotNull(component.getPriceFormatter(),
                        "Cannot return null from a non-@Nullable component method"));
        // Fetched straight from the component rather than via fingerprintProvider. A
        // BalanceCheckPresenter built elsewhere may therefore hold a different object if
        // AppInjector returns new ones.
        FieldInjector.injectFingerprintProvider(instance,
                Preconditions.checkNotNull(component.getFingerprintProvider(),
                        "Cannot return null from a non-@Nullable component method"));
        // If no PhoneVerifyView exists yet, this get() builds it from its seven inputs. After that
        // each payment presenter reuses it.
        FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
        return instance;
    }

    @Override
    public void injectPaymentCallback(TopupPaymentPresenter instance) {
        // Injects in place. A payment presenter injected twice gets fresh AppInjector values but
        // the same cached SMS input.
        injectPaymentView(instance);
    }

    /**
     * Both values are fetched from AppInjector on each call, so a second MapView is served by
     * whatever the component returns then.
     */
    private MapView injectMapViewMembers(MapView instance) {
        // Both getters are the component's own. This method never reads permissionCheckerProvider,
        // so it builds no location tracker.
        MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(component.getPermissionChecker(),
                "Cannot return null from a non-@Nullable component method"));
        MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(component.getNotifier(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void injectMapView(MapView instance) {
        // The MapView is changed in place, and the return value is unused.
        injectMapViewMembers(instance);
    }

    /**
     * The payment mapper is the cached billActionsProvider value and is shared by every client. The
     * DeepLinkParser below is created fresh for each injected client.
     */
    private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
        // The request executor and environment come fresh from AppInjector on each client
        // injected.
        BillWebViewClientMembersInjector.injectRequestExecutor(instance,
                Preconditions.checkNotNull(component.getRequestExecutor(),
                        "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectEnvironment(instance,
                Preconditions.checkNotNull(component.getEnvironmentManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // The first get() builds BillActions. That in turn pulls serviceNavigator and
        // balanceCheckPresenter, and through them pinCodeInput and phoneVerifyView, into the
        // cache, so one bill web view can create most of this graph.
        BillWebViewClientMembersInjector.injectBillActions(instance,
                billActionsProvider.get());
        // getBillInteractor has no adapter in this class and is read only here.
        BillWebViewClientMembersInjector.injectBillInteractor(instance,
                Preconditions.checkNotNull(component.getBillInteractor(),
                        "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance,
                new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(instance,
                Preconditions.checkNotNull(component.getRoleInteractor(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void injectServices(BillWebViewClient instance) {
        // Each BillWebViewClient passed in is filled in place. Calling it for a new client reuses
        // the cached BillActions.
        injectBillWebViewClient(instance);
    }

    /**
     * Sets only the resources field, from getStringProvider. A null from that getter throws before
     * the adapter reaches its recycler view.
     */
    private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
        BillsAdapterMembersInjector.injectResources(instance,
                Preconditions.checkNotNull(component.getStringProvider(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Makes a new adapter through the factory on every call and injects it before returning, so no
     * adapter is ever shared.
     */
    private BillsAdapter createBillsAdapter() {
        return injectBillsAdapter(BillsAdapterFactory.create());
    }

    /**
     * Each recycler view gets its own freshly built and injected adapter. Injecting the same view
     * twice replaces its adapter with a new one.
     */
    private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
        BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
        return instance;
    }

    @Override
    public void injectBillsRecyclerView(BillsRecyclerView instance) {
        // Changes the view in place. If the adapter's injection throws, the view's adapter is left
        // unset.
        injectBillsRecyclerViewMembers(instance);
    }

    @Override
    public LocationTracker getLocationTracker() {
        return locationTrackerProvider.get();
    }

    @Override
    public SystemUiController getSystemUi() {
        // Returns the same cached object the activity and the pin and crypto bindings use. If
        // nothing has built it yet, this call creates it.
        return systemUiControllerProvider.get();
    }

    /**
     * Each nested provider keeps only the AppInjector reference and calls it on every get(); a
     * null result throws NullPointerException. They are static, so they hold no reference to the
     * enclosing component.
     */
    private static class AppAnalyticsProvider implements Provider<AppAnalytics> {

        /**
         * The only state in each adapter. It is set once in the constructor and read on every
         * get().
         */
        private final AppInjector component;

        AppAnalyticsProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public AppAnalytics get() {
            // Consumed by phoneVerifyViewProvider and balanceCheckPresenterProvider. Each of them
            // receives whatever the component returns at that moment.
            return Preconditions.checkNotNull(component.getAppAnalytics(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DialogManagerProvider implements Provider<DialogManager> {

        private final AppInjector component;

        DialogManagerProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public DialogManager get() {
            // Its only consumers are BalanceCheckPresenterFactory and BillActionsFactory.
            return Preconditions.checkNotNull(component.getDialogManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppPermissionsProvider implements Provider<AppPermissions> {

        private final AppInjector component;

        AppPermissionsProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public AppPermissions get() {
            // Only serviceNavigatorProvider takes this adapter.
            return Preconditions.checkNotNull(component.getAppPermissions(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {

        private final AppInjector component;

        BalanceInteractorProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public BalanceInteractor get() {
            // Used only when the cached BalanceCheckPresenter is first built.
            return Preconditions.checkNotNull(component.getBalanceInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {

        private final AppInjector component;

        AppUpdateManagerProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public AppUpdateManager get() {
            // Read once, when the HomeScreenPresenter is first built. Later changes in
            // AppInjector's answer do not reach the cached presenter.
            return Preconditions.checkNotNull(component.getAppUpdateManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PermissionCheckerProvider implements Provider<PermissionChecker> {

        private final AppInjector component;

        PermissionCheckerProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public PermissionChecker get() {
            // The single input, besides the module, of the cached location tracker.
            return Preconditions.checkNotNull(component.getPermissionChecker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CookieCleanerProvider implements Provider<CookieCleaner> {

        private final AppInjector component;

        CookieCleanerProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public CookieCleaner get() {
            // Feeds serviceNavigatorProvider. injectWebView calls the same getter directly.
            return Preconditions.checkNotNull(component.getCookieCleaner(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PinPrefsProvider implements Provider<PinPrefs> {

        private final AppInjector component;

        PinPrefsProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public PinPrefs get() {
            // Consumed only by BalanceCheckPresenterFactory.
            return Preconditions.checkNotNull(component.getPinPrefs(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {

        private final AppInjector component;

        FingerprintProviderProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public FingerprintProvider get() {
            // An input to BalanceCheckPresenterFactory. TopupPaymentPresenter bypasses this
            // adapter and calls the getter itself.
            return Preconditions.checkNotNull(component.getFingerprintProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CardInteractorProvider implements Provider<CardInteractor> {

        private final AppInjector component;

        CardInteractorProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public CardInteractor get() {
            // Consumed only by the BalanceCheckPresenter binding.
            return Preconditions.checkNotNull(component.getCardInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class UserProfileServiceProvider implements Provider<UserProfileService> {

        private final AppInjector component;

        UserProfileServiceProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public UserProfileService get() {
            // Shared by three cached bindings, HomeScreenPresenter, PhoneVerifyView and
            // BalanceCheckPresenter. Each reads it when first built.
            return Preconditions.checkNotNull(component.getUserProfileService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AppLifecycle; it fills appLifecycleProvider, the first input to ServiceFactory.
     */
    private static class AppLifecycleProvider implements Provider<AppLifecycle> {

        private final AppInjector component;

        AppLifecycleProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public AppLifecycle get() {
            // The message is split across two literals, but joined it is the same text the other
            // adapters use.
            return Preconditions.checkNotNull(component.getAppLifecycle(), "Cannot return null from a non-@Nullable " +
                    "component method");
        }
    }

    private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {

        private final AppInjector component;

        MainScreenPrefsProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public MainScreenPrefs get() {
            // Read only when billActionsProvider first builds BillActions.
            return Preconditions.checkNotNull(component.getMainScreenPrefs(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StringProviderProvider implements Provider<StringProvider> {

        private final AppInjector component;

        StringProviderProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public StringProvider get() {
            // The only consumer is PhoneVerifyViewFactory. The inject methods call
            // getStringProvider directly.
            return Preconditions.checkNotNull(component.getStringProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RoleInteractorProvider implements Provider<RoleInteractor> {

        private final AppInjector component;

        RoleInteractorProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public RoleInteractor get() {
            // Consumed by phoneVerifyView, serviceNavigator and balanceCheckPresenter. Each
            // receives this adapter, not a fixed value.
            return Preconditions.checkNotNull(component.getRoleInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {

        private final AppInjector component;

        AnalyticsPrefsProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public AnalyticsPrefs get() {
            // An input to both HomeScreenPresenter and BalanceCheckPresenter.
            return Preconditions.checkNotNull(component.getAnalyticsPrefs(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AuthRepositoryProvider implements Provider<AuthRepository> {

        private final AppInjector component;

        AuthRepositoryProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public AuthRepository get() {
            // Read only by serviceNavigatorProvider.
            return Preconditions.checkNotNull(component.getAuthRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StartupDataStoreProvider implements Provider<StartupDataStore> {

        private final AppInjector component;

        StartupDataStoreProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public StartupDataStore get() {
            // Used only by ServiceFactory for the HomeScreenPresenter.
            return Preconditions.checkNotNull(component.getStartupDataStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {

        private final AppInjector component;

        ServerConfigRepositoryProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public ServerConfigRepository get() {
            // Feeds the HomeScreenPresenter. injectPaymentView calls the same getter on its own.
            return Preconditions.checkNotNull(component.getServerConfigRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SmsInteractorProvider implements Provider<SmsInteractor> {

        private final AppInjector component;

        SmsInteractorProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public SmsInteractor get() {
            // The only consumer is PhoneVerifyViewFactory.
            return Preconditions.checkNotNull(component.getSmsInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RequestExecutorProvider implements Provider<RequestExecutor> {

        private final AppInjector component;

        RequestExecutorProvider(AppInjector component) {
            this.component = component;
        }

        @Override
        public RequestExecutor get() {
            // Shared by three bindings, PhoneVerifyView, ServiceNavigator and
            // BalanceCheckPresenter.
            return Preconditions.checkNotNull(component.getRequestExecutor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {

        /**
         * Null until appComponent() is called. build() rejects it while it is still null.
         */
        private AppInjector appComponent;

        /**
         * Null until module() is called, and also checked in build().
         */
        private ActivityModule module;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here, so the field never holds null once
         * set. A second call replaces the earlier component.
         */
        public Builder appComponent(AppInjector appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before the component, so with both missing the error names
         * ActivityModule. A missing input throws IllegalStateException. Each call makes a new
         * component with empty caches, even from the same builder.
         */
        public GalleryPresenter build() {
            Preconditions.checkBuilderRequirement(module, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
            return new GalleryComponentImpl(module, appComponent);
        }

        /**
         * Rejects null at once with NullPointerException. The value is passed only to the provider
         * factories in initialize.
         */
        public Builder module(ActivityModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
