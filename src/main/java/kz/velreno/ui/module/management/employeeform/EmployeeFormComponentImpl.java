/*
 * Supplies the dependencies for the employee form activity and for several views and helpers it
 * hosts, combining objects from an application-wide AppInjector with activity-scoped objects built
 * from an ActivityModule. The Builder checks both inputs. The constructor keeps the AppInjector
 * and calls initialize(), which wires a graph of Provider fields. Scoped objects are wrapped in
 * DoubleCheck, so the first get() builds one instance and later calls reuse it, while small nested
 * adapters forward to AppInjector on every get(). The public inject methods then set fields on a
 * given object in a fixed order, taking values either from those Provider fields or straight from
 * AppInjector.
 */
package kz.velreno.ui.module.management.employeeform;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.SearchRepository;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.base.ActivityInjector;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;

/**
 * Activity-level component for the employee form. Instances wired through DoubleCheck live as long
 * as this object, and one is created per scoped type. Everything else is read from AppInjector
 * each time it is needed.
 */
public final class EmployeeFormComponentImpl implements EmployeeFormInjector {
    /**
     * Used by the private inject helpers, which call AppInjector directly instead of going through
     * the adapter providers. initialize() receives the same object as a parameter and hands it to
     * every adapter.
     */
    private final AppInjector appComponent;

    /**
     * Adapter read only by the bill actions and balance check factories. Activity injection does
     * not use it and asks AppInjector for its dialog manager directly.
     */
    private Provider<DialogManager> dialogManagerProvider;

    /**
     * Adapter shared by the balance check presenter and employee form view model factories.
     */
    private Provider<BalanceInteractor> balanceInteractorProvider;

    /**
     * Adapter read only by the balance check presenter factory, as are the PIN prefs and
     * fingerprint adapters below.
     */
    private Provider<CardInteractor> cardInteractorProvider;

    private Provider<PinPrefs> pinPrefsProvider;

    private Provider<FingerprintProvider> fingerprintProviderProvider;

    /**
     * Scoped, but the only reader in this class is the bill actions factory, so the presenter is
     * reached only through BillActions and never handed out directly.
     */
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

    /**
     * Adapter read only by the bill actions factory.
     */
    private Provider<MainScreenPrefs> mainScreenPrefsProvider;

    /**
     * Scoped. Every BillWebViewClient injected through this component receives this same
     * BillActions object, built on the first injection.
     */
    private Provider<BillActions> billActionsProvider;

    /**
     * This adapter and the search repository adapter below feed only the employee form view model
     * factory.
     */
    private Provider<OrganizationRepository> organizationRepositoryProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    /**
     * Scoped. inject(EmployeeFormActivity) reads it once per call, so every activity injected
     * through this component receives the same view model object.
     */
    private Provider<EmployeeFormViewModel> employeeFormViewModelProvider;

    /**
     * Adapter feeding only the home screen presenter factory. Activity injection calls AppInjector
     * for its lifecycle itself, so it does not pass through this field. The update manager adapter
     * below works the same way.
     */
    private Provider<AppLifecycle> appLifecycleProvider;

    private Provider<AppUpdateManager> appUpdateManagerProvider;

    /**
     * Adapter read by both the home screen presenter factory and the balance check presenter
     * factory.
     */
    private Provider<AnalyticsPrefs> analyticsPrefsProvider;

    /**
     * Scoped and built from the activity module alone. The crypto helper, the PIN input,
     * getSystemUi() and activity injection all capture this field, so they share a single
     * SystemUiController.
     */
    private Provider<SystemUiController> systemUiControllerProvider;

    /**
     * Scoped. It is built from the activity module and the SystemUiController above, and only the
     * home screen presenter factory reads it.
     */
    private Provider<CryptoHelper> cryptoHelperProvider;

    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    private Provider<StartupDataStore> startupDataStoreProvider;

    /**
     * Adapter shared by four factories: home screen presenter, phone verify view, balance check
     * presenter and employee form view model.
     */
    private Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Scoped. It reaches the activity as its app launch handler during injection.
     */
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    /**
     * Adapter feeding only the location tracker factory. MapView and activity injection query
     * AppInjector for the permission checker themselves.
     */
    private Provider<PermissionChecker> permissionCheckerProvider;

    /**
     * Scoped. Its only reader is getLocationTracker().
     */
    private Provider<LocationTracker> locationTrackerProvider;

    /**
     * Presents the AppInjector itself as a Provider, so the PIN input and bill actions factories
     * can depend on the whole component. Each get() returns that same object.
     */
    private Provider<AppInjector> appComponentProvider;

    /**
     * Scoped and built from the activity module. Only the PIN input factory reads it.
     */
    private Provider<HapticFeedback> hapticFeedbackProvider;

    /**
     * Scoped. Activity injection and the balance check presenter factory both capture it, so they
     * share one PinCodeInput.
     */
    private Provider<PinCodeInput> pinCodeInputProvider;

    /**
     * Adapter captured by the phone verify view, service navigator, balance check presenter and
     * employee form view model factories.
     */
    private Provider<RequestExecutor> requestExecutorProvider;

    private Provider<AppAnalytics> appAnalyticsProvider;

    private Provider<SmsInteractor> smsInteractorProvider;

    private Provider<StringProvider> stringProviderProvider;

    /**
     * Scoped and built from the activity module alone. Only the phone verify view factory reads
     * it.
     */
    private Provider<SmsCodeSource> smsCodeSourceProvider;

    /**
     * Adapter captured by the phone verify view, service navigator, balance check presenter and
     * employee form view model factories.
     */
    private Provider<RoleInteractor> roleInteractorProvider;

    /**
     * Scoped. The balance check presenter factory and TopupPaymentPresenter injection both use it,
     * so they share one PhoneVerifyView.
     */
    private Provider<PhoneVerifyView> phoneVerifyViewProvider;

    private Provider<AppPermissions> appPermissionsProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    /**
     * Adapter feeding only the service navigator factory. WebViewFactory injection reads the
     * cookie cleaner from AppInjector directly.
     */
    private Provider<CookieCleaner> cookieCleanerProvider;

    /**
     * Scoped. Only the bill actions factory reads it.
     */
    private Provider<ServiceNavigator> serviceNavigatorProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected missing
     * inputs. Because initialize() runs here, every Provider field is assigned before any public
     * method can be called.
     */
    private EmployeeFormComponentImpl(ActivityModule activityModuleParam, AppInjector appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two inputs. Each setter throws NullPointerException at once for null, and
     * calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppInjector appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModuleParam) {
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public Builder appComponent(AppInjector appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Throws IllegalStateException naming the class whose setter was never called. Each build
         * creates a fresh component with its own DoubleCheck holders, so objects scoped in one
         * build are never shared with another.
         */
        public EmployeeFormInjector build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
            return new EmployeeFormComponentImpl(activityModule, appComponent);
        }
    }

    /**
     * Adapter that defers to AppInjector on every get() and caches nothing here. Whether callers
     * share one object is decided by AppInjector. A null result throws NullPointerException with
     * the message below instead of being passed on.
     */
    private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
        private final AppInjector appComponent;

        AppAnalyticsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppAnalytics get() {
            // Fails on first use instead of in initialize(), because AppInjector is only queried
            // here.
            return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same forwarding pattern as AppAnalyticsProvider. It keeps no instance, and each get() asks
     * AppInjector again and throws NullPointerException on null.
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

    private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
        private final AppInjector appComponent;

        OrganizationRepositoryProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OrganizationRepository get() {
            return Preconditions.checkNotNull(appComponent.getOrganizationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Named differently from its siblings but behaves the same way. Each get() asks AppInjector
     * again for the StringProvider and rejects null.
     */
    private static class StringProviderWrapper implements Provider<StringProvider> {
        private final AppInjector appComponent;

        StringProviderWrapper(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SearchRepositoryProvider implements Provider<SearchRepository> {
        private final AppInjector appComponent;

        SearchRepositoryProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchRepository get() {
            return Preconditions.checkNotNull(appComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Wires providers only. DoubleCheck wrappers and the AppInjector adapters call nothing until
     * get(), so nothing is constructed here. Order still matters: each field must be assigned
     * before a later factory captures it, because Java passes the field's current value, which is
     * null if it has not been assigned yet.
     */
    private void initialize(final ActivityModule activityModuleParam, final AppInjector appComponentParam) {
        // The adapters are plain objects that capture only appComponentParam, so their lines can
        // move freely. Only the DoubleCheck lines depend on fields assigned earlier.
        this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
        this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
        this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
        // Must stay above the crypto helper and PIN input lines, which capture this field. Moved
        // below them, those factories would hold null and fail on their first get().
        this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
        this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
        this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
        this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
        this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
        // Only the crypto helper among these inputs is activity-scoped. The other six inputs are
        // AppInjector adapters, which are queried when the presenter is first built on its first
        // get().
        this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
        this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
        // Captures permissionCheckerProvider, which is assigned on the line just above.
        this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
        // Wraps the already-built AppInjector. Nothing is constructed when get() is called on it
        // later.
        this.appComponentProvider = InstanceFactory.create(appComponentParam);
        this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
        // Captures the AppInjector wrapper, the system UI controller and the haptic feedback
        // holder, all assigned above. The first get() may therefore build those scoped objects
        // too.
        this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
        this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
        this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
        this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
        this.stringProviderProvider = new StringProviderWrapper(appComponentParam);
        this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
        this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
        // All eight inputs are assigned above. The user profile adapter from the home presenter
        // wiring is reused, so both factories reach AppInjector through the same adapter object.
        this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
        this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
        this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
        this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
        // All inputs are AppInjector adapters except the activity module, so building the
        // navigator creates no other scoped object of this component.
        this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
        this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
        this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
        this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
        this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
        this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
        // Needs both pinCodeInputProvider and phoneVerifyViewProvider to be assigned
        // already, so this line must stay after both of them.
        this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
        this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
        // Needs serviceNavigatorProvider, balanceCheckPresenterProvider and
        // mainScreenPrefsProvider to be assigned first. Building BillActions can in turn build the
        // navigator and the balance check presenter, and through it the PIN input and phone verify
        // view.
        this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
        this.organizationRepositoryProvider = new OrganizationRepositoryProvider(appComponentParam);
        this.searchRepositoryProvider = new SearchRepositoryProvider(appComponentParam);
        // Every argument here is an AppInjector adapter, so building the view model builds no
        // other scoped object of this component. Each adapter only has to be assigned somewhere
        // above this line.
        this.employeeFormViewModelProvider = DoubleCheck.provider(EmployeeFormPresenter_Factory.create(requestExecutorProvider, appPermissionsProvider, organizationRepositoryProvider, stringProviderProvider, roleInteractorProvider, searchRepositoryProvider, requestExecutorProvider, appPermissionsProvider, balanceInteractorProvider, roleInteractorProvider, userProfileServiceProvider));
    }

    /**
     * Returns the single SystemUiController held here, built on the first call. It is the same
     * object the activity, the PIN input and the crypto helper receive.
     */
    @Override
    public SystemUiController getSystemUi() {
        return this.systemUiControllerProvider.get();
    }

    /**
     * Returns the scoped LocationTracker. It is built from the activity module and the
     * PermissionChecker taken from AppInjector.
     */
    @Override
    public LocationTracker getLocationTracker() {
        return this.locationTrackerProvider.get();
    }

    /**
     * Each public inject method passes its argument to a private helper that sets the fields. The
     * helper returns the instance, and these void methods discard it.
     */
    @Override
    public void injectCustomWebView(WebViewFactory injectee) {
        injectWebViewFactory(injectee);
    }

    @Override
    public void injectPaymentCallback(TopupPaymentPresenter injectee) {
        injectTopupPaymentPresenter(injectee);
    }

    @Override
    public void injectServices(BillWebViewClient injectee) {
        injectBillWebViewClient(injectee);
    }

    @Override
    public void injectBillsRecyclerView(BillsRecyclerView injectee) {
        injectRecyclerView(injectee);
    }

    @Override
    public void injectMapView(MapView injectee) {
        injectMapViewMembers(injectee);
    }

    @Override
    public void inject(EmployeeFormActivity injectee) {
        injectEmployeeForm(injectee);
    }

    /**
     * Builds a new adapter on every call, so each injected BillsRecyclerView gets its own adapter
     * instead of a shared one. The string provider is set before the adapter is returned.
     */
    private BillsAdapter createBillsAdapter() {
        BillsAdapter instance = BillsAdapterFactory.create();
        injectBillsAdapter(instance);
        return instance;
    }

    /**
     * The adapter is created and filled before it is set on the view, so the view never holds an
     * adapter without its string provider. A null string provider from AppInjector stops this
     * before the view is touched.
     */
    private BillsRecyclerView injectRecyclerView(BillsRecyclerView instance) {
        BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
        return instance;
    }

    /**
     * The string provider is read from AppInjector for each new adapter.
     */
    private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
        BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Every dependency is read from AppInjector at call time. Nothing here uses this component's
     * scoped instances.
     */
    private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
        WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Both fields come straight from AppInjector.
     */
    private MapView injectMapViewMembers(MapView instance) {
        MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fields are set in the order listed. Four values come from this component's scoped providers:
     * the home screen presenter, the PIN input, the system UI controller and the view model. Every
     * other value comes from AppInjector. The first null returned by AppInjector stops
     * injection with a NullPointerException, and the fields set before it remain set.
     */
    private EmployeeFormActivity injectEmployeeForm(EmployeeFormActivity instance) {
        ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
        // On the first injection this get() builds the home screen presenter. That also builds the
        // crypto helper and system UI controller and queries AppInjector through the presenter's
        // adapters.
        ActivityInjector.injectAppLaunchHandler(instance, this.homeScreenPresenterProvider.get());
        ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
        // The first get() builds the PIN input, which may build the haptic feedback and system UI
        // controller. Later activities injected here receive the same PinCodeInput.
        ActivityInjector.injectPinCodeInput(instance, this.pinCodeInputProvider.get());
        ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
        // The same SystemUiController that getSystemUi() returns.
        ActivityInjector.injectSystemUi(instance, this.systemUiControllerProvider.get());
        ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
        ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
        // Set last, after every base activity field. The view model is shared by all activities
        // injected through this component.
        EmployeeFormFieldSetter.injectPresenter(instance, employeeFormViewModelProvider.get());
        return instance;
    }

    /**
     * The bill actions come from this component's scoped provider. The deep link parser is created
     * here, and the rest comes from AppInjector.
     */
    private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
        BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
        BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
        // The first get() may build a chain of scoped objects: the service navigator, the balance
        // check presenter, and through it the PIN input and phone verify view. Later clients reuse
        // all of them.
        BillWebViewClientMembersInjector.injectBillActions(instance, this.billActionsProvider.get());
        BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
        // A new parser is created for each injected client, and nothing in this component keeps or
        // shares it.
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the SMS confirmation handler comes from this component's scoped provider. The other
     * fields are fetched from AppInjector on every call.
     */
    private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
        // If any AppInjector lookup in this method returns null, a NullPointerException stops
        // injection, and the fields set before it remain set on the presenter.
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
        // The first get() builds the phone verify view from its adapters and the SMS code source.
        // The balance check presenter receives this same instance.
        FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
        return instance;
    }

    /**
     * Same pattern as AppAnalyticsProvider: each get() queries AppInjector again, with a null
     * check.
     */
    private static class AppLifecycleProvider implements Provider<AppLifecycle> {
        private final AppInjector appComponent;

        AppLifecycleProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppLifecycle get() {
            return Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
        private final AppInjector appComponent;

        AppUpdateManagerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppUpdateManager get() {
            return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read by two factories. Since the adapter keeps nothing, whether they get one AnalyticsPrefs
     * object or several depends only on AppInjector.
     */
    private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
        private final AppInjector appComponent;

        AnalyticsPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsPrefs get() {
            return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
     * Captured by four factories and once more in the view model wiring. Every get() goes back to
     * AppInjector, so this adapter never caches a RequestExecutor.
     */
    private static class RequestExecutorProvider implements Provider<RequestExecutor> {
        private final AppInjector appComponent;

        RequestExecutorProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RequestExecutor get() {
            return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

    private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
        private final AppInjector appComponent;

        StartupDataStoreProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StartupDataStore get() {
            return Preconditions.checkNotNull(appComponent.getStartupDataStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its only user is the location tracker factory, which calls get() when the tracker is first
     * built.
     */
    private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
        private final AppInjector appComponent;

        PermissionCheckerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PermissionChecker get() {
            return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
     * Forwards to AppInjector on each get(). Only the service navigator factory holds this
     * adapter.
     */
    private static class CookieCleanerProvider implements Provider<CookieCleaner> {
        private final AppInjector appComponent;

        CookieCleanerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CookieCleaner get() {
            return Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
        }
    }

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
     * Forwards to AppInjector on each get(). The PIN prefs reach the balance check presenter
     * through it, while activity injection asks AppInjector itself.
     */
    private static class PinPrefsProvider implements Provider<PinPrefs> {
        private final AppInjector appComponent;

        PinPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PinPrefs get() {
            return Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
        private final AppInjector appComponent;

        MainScreenPrefsProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainScreenPrefs get() {
            return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Captured by the bill actions and balance check presenter factories. Each get() queries
     * AppInjector again and rejects null.
     */
    private static class DialogManagerProvider implements Provider<DialogManager> {
        private final AppInjector appComponent;

        DialogManagerProvider(AppInjector appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DialogManager get() {
            return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
