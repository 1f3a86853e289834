/*
 * Supplies dependencies to one web-view activity and to a map view, a bills list, a bill web view
 * client, a payment presenter and a web view factory. The builder collects an ActivityModule and
 * an AppInjector; the private constructor stores the injector and runs initialize, which links
 * provider objects into a dependency graph without creating any product. Each public inject method
 * then reads values and passes each one to a static setter on an injector helper class that fills
 * the target. Values from the injector are fetched and null-checked on each call. Objects from the
 * module are built by the first get() and reused after that. The nested static Provider classes
 * turn single injector getters into Provider objects so the module factories can take them as
 * inputs.
 */
package kz.velreno.ui.common.customwebview;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.core.common.image.ImageLoader;
import kz.velreno.permission.AppPermissions;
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
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.base.ActivityInjector;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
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
 * Builds and injects the objects used by CustomWebViewActivity and several widgets. It needs an
 * ActivityModule and an AppInjector. Objects made from the module are built lazily and cached
 * for the life of this component instance. Objects obtained through appComponent are requested
 * from it each time they are needed.
 */
public final class DaggerCustomWebViewComponent implements CustomWebViewComponent {
    /**
     * None of these provider fields can be final because initialize, a separate method, assigns
     * them. Every one is assigned exactly once there, before the constructor returns, so no inject
     * or getter method can see a null field.
     */
    private Provider<MainScreenPrefs> mainScreenPrefsProvider;
    private Provider<AppPermissions> appPermissionsProvider;
    /**
     * Kept so the inject methods can call its getters directly on every injection. The same object
     * is also wrapped by appInjectorProvider and held by each nested Provider adapter.
     */
    private final AppInjector appComponent;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<AppLifecycle> appLifecycleProvider;
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
    private Provider<CryptoHelper> cryptoHelperProvider;
    private Provider<RequestExecutor> requestExecutorProvider;
    private Provider<AnalyticsPrefs> analyticsPrefsProvider;
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;
    private Provider<CardInteractor> cardInteractorProvider;
    private Provider<StartupDataStore> startupDataStoreProvider;
    private Provider<PinCodeInput> pinCodeInputProvider;
    private Provider<LocationTracker> locationTrackerProvider;
    private Provider<BalanceInteractor> balanceInteractorProvider;
    private Provider<SmsCodeSource> smsCodeSourceProvider;
    private Provider<PermissionChecker> permissionCheckerProvider;
    private Provider<AppUpdateManager> appUpdateManagerProvider;
    private Provider<PhoneVerifyView> phoneVerifyViewProvider;
    /**
     * Holds the same AppInjector the constructor received, wrapped so that factories taking a
     * Provider of it can be given one.
     */
    private Provider<AppInjector> appInjectorProvider;
    private Provider<CookieCleaner> cookieCleanerProvider;
    private Provider<FingerprintProvider> fingerprintProviderProvider;
    private Provider<HapticFeedback> hapticFeedbackProvider;
    private Provider<AppAnalytics> appAnalyticsProvider;
    private Provider<SmsInteractor> smsInteractorProvider;
    private Provider<BillActions> billActionsProvider;
    private Provider<RoleInteractor> roleInteractorProvider;
    private Provider<StringProvider> stringProviderProvider;
    private Provider<ServiceNavigator> serviceNavigatorProvider;
    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;
    private Provider<PinPrefs> pinPrefsProvider;
    private Provider<UserProfileService> userProfileServiceProvider;
    private Provider<SystemUiController> systemUiControllerProvider;
    private Provider<DialogManager> dialogManagerProvider;
    /**
     * Holds one WebViewFactory per component, handed to every activity through setConfigFactory.
     * It is a different object from any WebViewFactory a caller passes to injectCustomWebView.
     */
    private Provider<WebViewFactory> webViewFactoryProvider;

    /**
     * Collects the two required inputs before a component can exist. The setters reject null
     * immediately and the build step rejects inputs that were never set. Calling a setter twice
     * keeps the later value.
     */
    public static final class Builder {
        /**
         * Source of every object the module factories create, such as the system UI controller,
         * PIN input and bill actions.
         */
        private ActivityModule module;
        /**
         * Source of every value read through appComponent and of every nested Provider adapter.
         */
        private AppInjector appModule;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here, at set time, so build never sees a
         * null that was passed explicitly.
         */
        public Builder module(ActivityModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        /**
         * Same null rule as module(ActivityModule): a null argument fails here rather than inside
         * build.
         */
        public Builder appModule(AppInjector appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class when a
         * setter was never called. Each call returns a new component with its own caches, so two
         * components built from one builder share no module-built objects.
         */
        public CustomWebViewComponent build() {
            Preconditions.checkBuilderRequirement(this.module, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.appModule, AppInjector.class);
            return new DaggerCustomWebViewComponent(this.module, this.appModule);
        }
    }

    /**
     * The only way to obtain a component, because both this class's constructor and Builder's
     * constructor are private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The injector is stored before initialize runs, although initialize uses its own parameter.
     * Both refer to the same object, so the nested adapters and the inject methods read from one
     * injector.
     */
    private DaggerCustomWebViewComponent(ActivityModule activityModule, AppInjector appComponent) {
        this.appComponent = appComponent;
        initialize(activityModule, appComponent);
    }

    /**
     * Order matters here. Each factory keeps the Provider reference it is given, and Java passes
     * the field's current value. A provider field must therefore be assigned before any line that
     * passes it on. Moving a factory call above its inputs would hand it null, and that only fails
     * on the first get(). For example, systemUiControllerProvider has to stay above cryptoHelperProvider (164) and
     * pinCodeInputProvider (173).
     */
    private void initialize(ActivityModule activityModule, AppInjector appComponent) {
        // The first three adapters only keep a reference to the injector. Creating them calls none
        // of its getters, so initialize itself can't fail on a null injector value.
        this.appLifecycleProvider = new ProviderAppLifecycle(appComponent);
        this.appUpdateManagerProvider = new ProviderAppUpdateManager(appComponent);
        this.analyticsPrefsProvider = new ProviderAnalyticsPrefs(appComponent);
        // Takes only the module, so it has no inputs that must be assigned first. The provider
        // holding it feeds cryptoHelperProvider and pinCodeInputProvider, and getSystemUi and the
        // activity read it too.
        this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModule));
        // On its first get() this also calls get() on systemUiControllerProvider if the factory
        // requests it. The controller object it receives is then the one the activity and
        // getSystemUi see.
        this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModule, this.systemUiControllerProvider));
        // Three injector-backed inputs for the home screen presenter; ProviderUserProfileService
        // is later reused by the phone-verify view and the balance check presenter.
        this.serverConfigRepositoryProvider = new ProviderServerConfigRepository(appComponent);
        this.startupDataStoreProvider = new ProviderStartupDataStore(appComponent);
        this.userProfileServiceProvider = new ProviderUserProfileService(appComponent);
        // homeScreenPresenterProvider needs all seven providers assigned on the lines above it. Its single
        // cached instance is what injectAppLaunchHandler receives for every activity injected
        // through this component.
        this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(this.appLifecycleProvider, this.appUpdateManagerProvider, this.analyticsPrefsProvider, this.cryptoHelperProvider, this.serverConfigRepositoryProvider, this.startupDataStoreProvider, this.userProfileServiceProvider));
        // Used only as an input to the location tracker. Every inject method reads the permission
        // checker from appComponent directly instead.
        this.permissionCheckerProvider = new ProviderPermissionChecker(appComponent);
        // Wrapped in DoubleCheck, so one tracker per component; getLocationTracker is its only
        // reader.
        this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModule, this.permissionCheckerProvider));
        // Unlike the other entries this one is not lazy: it wraps an object that already exists,
        // and its get() returns that same object.
        this.appInjectorProvider = InstanceFactory.create(appComponent);
        // Module-only input to the PIN input; nothing else reads it.
        this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModule));
        // Three of its four inputs are wrapped by this component, so its first get() may also
        // build the system UI controller and the haptic feedback object. The PIN input it yields
        // goes to the activity twice and to the balance check presenter.
        this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModule, this.appInjectorProvider, this.systemUiControllerProvider, this.hapticFeedbackProvider));
        // Request executor, analytics and role adapters are each shared by several factories
        // below; each get() on them asks the injector again.
        this.requestExecutorProvider = new ProviderRequestExecutor(appComponent);
        this.appAnalyticsProvider = new ProviderAppAnalytics(appComponent);
        // The SMS interactor and string provider adapters exist only as inputs to the phone-verify
        // view.
        this.smsInteractorProvider = new ProviderSmsInteractor(appComponent);
        this.stringProviderProvider = new ProviderStringProvider(appComponent);
        // Module-only input to the phone-verify view; cached, so the view built from it and any
        // later reader see one object.
        this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModule));
        this.roleInteractorProvider = new ProviderRoleInteractor(appComponent);
        // Takes the module plus seven providers, two of them cached here and the rest injector
        // adapters. Its first get(), from the balance check presenter or from the payment callback
        // injection, resolves those inputs.
        this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModule, this.requestExecutorProvider, this.appAnalyticsProvider, this.smsInteractorProvider, this.stringProviderProvider, this.smsCodeSourceProvider, this.userProfileServiceProvider, this.roleInteractorProvider));
        // The app permissions, auth repository and cookie cleaner adapters are used only by the
        // service navigator.
        this.appPermissionsProvider = new ProviderAppPermissions(appComponent);
        this.authRepositoryProvider = new ProviderAuthRepository(appComponent);
        this.cookieCleanerProvider = new ProviderCookieCleaner(appComponent);
        // Module plus five providers; it shares the request executor and role adapters with the
        // phone-verify view. Its one cached instance is an input to bill actions.
        this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModule, this.requestExecutorProvider, this.appPermissionsProvider, this.authRepositoryProvider, this.roleInteractorProvider, this.cookieCleanerProvider));
        // Same pattern as the other adapters under a differently ordered name; it feeds both the
        // balance check presenter and bill actions.
        this.dialogManagerProvider = new DialogManagerProvider(appComponent);
        // The balance, card, PIN preference and fingerprint adapters are used only by the balance
        // check presenter.
        this.balanceInteractorProvider = new ProviderBalanceInteractor(appComponent);
        this.cardInteractorProvider = new ProviderCardInteractor(appComponent);
        this.pinPrefsProvider = new ProviderPinPrefs(appComponent);
        this.fingerprintProviderProvider = new ProviderFingerprintProvider(appComponent);
        // balanceCheckPresenterProvider takes thirteen providers, including pinCodeInputProvider (173) and phoneVerifyViewProvider
        // (180). It must stay below both. Its first get() builds those two if they do not exist
        // yet. After that it reuses their cached instances.
        this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModule, this.requestExecutorProvider, this.appAnalyticsProvider, this.analyticsPrefsProvider, this.balanceInteractorProvider, this.cardInteractorProvider, this.dialogManagerProvider, this.roleInteractorProvider, this.pinPrefsProvider, this.pinCodeInputProvider, this.fingerprintProviderProvider, this.userProfileServiceProvider, this.phoneVerifyViewProvider));
        // Used only by the bill actions factory below.
        this.mainScreenPrefsProvider = new ProviderMainScreenPrefs(appComponent);
        // billActionsProvider is the top of the longest chain: serviceNavigatorProvider, balanceCheckPresenterProvider and,
        // through it, pinCodeInputProvider and phoneVerifyViewProvider. Its first get(), from
        // injectBillWebViewClient, builds everything in that chain that is not yet cached.
        this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModule, this.serviceNavigatorProvider, this.appInjectorProvider, this.dialogManagerProvider, this.balanceCheckPresenterProvider, this.mainScreenPrefsProvider));
        // The class name is written out in full because the simple name WebViewFactory in this
        // package means the class the webViewFactoryProvider field produces. The factory class lives under
        // kz.velreno.di.providers and would otherwise clash with it.
        this.webViewFactoryProvider = DoubleCheck.provider(kz.velreno.di.providers.WebViewFactory.create(activityModule));
    }

    /**
     * Fills the activity in a fixed sequence: the ActivityInjector setters first, then the
     * CustomWebViewInjector setters. Each injector value is fetched and null-checked immediately
     * before its setter, so a null throws NullPointerException and leaves earlier fields already
     * set on the activity. The three module-built values come from cached providers and are shared
     * with other targets of this component.
     */
    private CustomWebViewActivity injectCustomWebViewActivity(CustomWebViewActivity customWebViewActivity) {
        // Read directly from the injector, not through appAnalyticsProvider. Both paths call
        // getAppAnalytics, so each returns what the injector gives at that moment.
        AppAnalytics appAnalytics = this.appComponent.getAppAnalytics();
        Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAnalytics(customWebViewActivity, appAnalytics);
        // The request executor for the activity is fetched here on each injection; the copies
        // inside cached presenters were fetched once, when those presenters were built.
        RequestExecutor requestExecutor = this.appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectApi(customWebViewActivity, requestExecutor);
        // provideAppLifecycle is the same getter ProviderAppLifecycle uses for the home screen
        // presenter.
        AppLifecycle appLifecycle = this.appComponent.provideAppLifecycle();
        Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppLifecycle(customWebViewActivity, appLifecycle);
        // The injector's StartupPresenter is handed to injectAppInitData; the two names differ,
        // but this line alone defines the pairing.
        StartupPresenter startupPresenter = this.appComponent.getStartupPresenter();
        Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppInitData(customWebViewActivity, startupPresenter);
        AppUpdateManager appUpdateManager = this.appComponent.getAppUpdateManager();
        Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppUpdater(customWebViewActivity, appUpdateManager);
        // The cached homeScreenPresenterProvider instance, shared by all activities injected through this
        // component.
        ActivityInjector.injectAppLaunchHandler(customWebViewActivity, this.homeScreenPresenterProvider.get());
        // The two chat values are read only by this method; no provider in initialize wraps them.
        ChatController chatController = this.appComponent.getChatController();
        Preconditions.checkNotNull(chatController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatConnectionManager(customWebViewActivity, chatController);
        ChatStartupInteractor chatStartupInteractor = this.appComponent.getChatStartupInteractor();
        Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatInitializer(customWebViewActivity, chatStartupInteractor);
        // Same getter as DialogManagerProvider, called fresh here rather than taken from the
        // balance check presenter or bill actions.
        DialogManager dialogManager = this.appComponent.getDialogManager();
        Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDialogManager(customWebViewActivity, dialogManager);
        // The event bus, logout observer, notifier and connectivity checker are each fetched once
        // per activity and read nowhere else in this component except the notifier, which the map
        // view also receives.
        EventBus eventBus = this.appComponent.getEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectEventBus(customWebViewActivity, eventBus);
        // getLogoutObserver supplies the field set by injectLogoutInteractor.
        LogoutObserver logoutObserver = this.appComponent.getLogoutObserver();
        Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectLogoutInteractor(customWebViewActivity, logoutObserver);
        Notifier notifier = this.appComponent.getNotifier();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectMessageDisplayer(customWebViewActivity, notifier);
        ConnectivityChecker connectivityChecker = this.appComponent.getConnectivityChecker();
        Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectNetworkStatus(customWebViewActivity, connectivityChecker);
        // First of two getPermissionChecker calls for this activity; the second one feeds
        // setPermissionManager. If the injector returns a new object per call, the two fields hold
        // different objects.
        PermissionChecker permissionChecker = this.appComponent.getPermissionChecker();
        Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPermissions(customWebViewActivity, permissionChecker);
        // The contacts repository is used only by this activity injection.
        ContactsRepository contactsRepository = this.appComponent.getContactsRepository();
        Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPhoneBookContactsProvider(customWebViewActivity, contactsRepository);
        // pinCodeInputProvider is cached, so the object placed in slot 16 is the same one passed to
        // setPinCodeInput further down.
        ActivityInjector.injectPinCodeInput(customWebViewActivity, this.pinCodeInputProvider.get());
        // Same getter as ProviderPinPrefs.
        PinPrefs pinPrefs = this.appComponent.providePinPrefs();
        Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPinCodePrefs(customWebViewActivity, pinPrefs);
        // First of two getStringProvider calls; the second feeds setResourceResolver.
        StringProvider stringProvider = this.appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRes(customWebViewActivity, stringProvider);
        RoleInteractor roleInteractor = this.appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRoleInteractor(customWebViewActivity, roleInteractor);
        // The startup message controller is read only here.
        StartupMessageController startupMessageController = this.appComponent.getStartupMessageController();
        Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectStartupMessageHandler(customWebViewActivity, startupMessageController);
        // systemUiControllerProvider is cached, so slot 21, setStyleApplier and getSystemUi() all receive one
        // shared instance.
        ActivityInjector.injectSystemUi(customWebViewActivity, this.systemUiControllerProvider.get());
        // Fetched fresh, while the user profile service inside the cached home screen presenter,
        // phone-verify view and balance check presenter was fetched when each of those was built.
        UserProfileService userProfileService = this.appComponent.getUserProfileService();
        Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUserInteractor(customWebViewActivity, userProfileService);
        // provideUpdateStatus supplies the field set by injectUpdateChecker.
        UpdateStatus updateStatus = this.appComponent.provideUpdateStatus();
        Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUpdateChecker(customWebViewActivity, updateStatus);
        // From here on the setters come from CustomWebViewInjector. The first four values are
        // again fetched and null-checked one by one.
        ErrorReporter errorReporter = this.appComponent.getErrorReporter();
        Preconditions.checkNotNull(errorReporter, "Cannot return null from a non-@Nullable component method");
        CustomWebViewInjector.setErrorReporter(customWebViewActivity, errorReporter);
        // provideAudioFocusManager returns an ImageLoader, which is passed to setFileResolver;
        // types and names are taken as they stand.
        ImageLoader imageLoader = this.appComponent.provideAudioFocusManager();
        Preconditions.checkNotNull(imageLoader, "Cannot return null from a non-@Nullable component method");
        CustomWebViewInjector.setFileResolver(customWebViewActivity, imageLoader);
        // Second permission checker fetch for this activity.
        PermissionChecker webViewPermissionChecker = this.appComponent.getPermissionChecker();
        Preconditions.checkNotNull(webViewPermissionChecker, "Cannot return null from a non-@Nullable component method");
        CustomWebViewInjector.setPermissionManager(customWebViewActivity, webViewPermissionChecker);
        // Second string provider fetch for this activity.
        StringProvider webViewStringProvider = this.appComponent.getStringProvider();
        Preconditions.checkNotNull(webViewStringProvider, "Cannot return null from a non-@Nullable component method");
        CustomWebViewInjector.setResourceResolver(customWebViewActivity, webViewStringProvider);
        // Same cached controller the activity already received through injectSystemUi.
        CustomWebViewInjector.setStyleApplier(customWebViewActivity, this.systemUiControllerProvider.get());
        // webViewFactoryProvider is cached, so every activity injected through this component receives the
        // same instance here.
        CustomWebViewInjector.setConfigFactory(customWebViewActivity, this.webViewFactoryProvider.get());
        // The last setter call; the activity is returned only after all of its fields above are
        // set.
        CustomWebViewInjector.setPinCodeInput(customWebViewActivity, this.pinCodeInputProvider.get());
        // inject discards this return value; it exists so the chain could be used as an
        // expression.
        return customWebViewActivity;
    }

    @Override
    public void inject(CustomWebViewActivity customWebViewActivity) {
        // Public entry point; all work is in injectCustomWebViewActivity.
        injectCustomWebViewActivity(customWebViewActivity);
    }

    /**
     * Needs only two injector values and no cached provider, so injecting a map view never
     * triggers construction of a module-built object.
     */
    private MapView injectMapViewMembers(MapView mapView) {
        PermissionChecker permissionChecker = this.appComponent.getPermissionChecker();
        Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        // The map view receives its own getPermissionChecker result, fetched per injection.
        MapViewInjector.injectPermissions(mapView, permissionChecker);
        Notifier notifier = this.appComponent.getNotifier();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        MapViewInjector.injectMessageDisplayer(mapView, notifier);
        return mapView;
    }

    @Override
    public void injectMapView(MapView mapView) {
        // Delegates to injectMapViewMembers and ignores its return value.
        injectMapViewMembers(mapView);
    }

    @Override
    public LocationTracker getLocationTracker() {
        // locationTrackerProvider is cached, so this returns the same LocationTracker on every call for
        // this component. Its first call may build it from the module and the permission checker
        // provider.
        return this.locationTrackerProvider.get();
    }

    @Override
    public SystemUiController getSystemUi() {
        // Returns the same instance the activity gets through injectSystemUi and setStyleApplier.
        // If called before any activity is injected, this call is the one that builds it.
        return this.systemUiControllerProvider.get();
    }

    /**
     * Fills the callback's fields from appComponent, null-checking each one. The last field comes
     * from the cached phoneVerifyViewProvider, so every callback injected through this component shares
     * that instance.
     */
    private TopupPaymentPresenter injectPaymentCallbackInjector(TopupPaymentPresenter paymentCallbackInjector) {
        // Every value up to the SMS input is fetched from the injector per call, even where an
        // adapter such as appAnalyticsProvider wraps the same getter.
        AppAnalytics appAnalytics = this.appComponent.getAppAnalytics();
        Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectAnalytics(paymentCallbackInjector, appAnalytics);
        RequestExecutor requestExecutor = this.appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectApi(paymentCallbackInjector, requestExecutor);
        // Read directly; balanceInteractorProvider is used only by the balance check presenter
        // factory.
        BalanceInteractor balanceInteractor = this.appComponent.getBalanceInteractor();
        Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectBalanceManager(paymentCallbackInjector, balanceInteractor);
        CardInteractor cardInteractor = this.appComponent.getCardInteractor();
        Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectCardInteractor(paymentCallbackInjector, cardInteractor);
        // Same getter as ProviderServerConfigRepository, called per injection here.
        ServerConfigRepository serverConfigRepository = this.appComponent.getServerConfigRepository();
        Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectConfigInteractor(paymentCallbackInjector, serverConfigRepository);
        // BillValidator from the injector goes to injectDialogFactory, and the MenuModel below
        // goes to injectEnvironment. The getter and setter names do not match, so changing either
        // side means updating the matching line.
        BillValidator billValidator = this.appComponent.getBillValidator();
        Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectDialogFactory(paymentCallbackInjector, billValidator);
        MenuModel menuModel = this.appComponent.getMenuModel();
        Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectEnvironment(paymentCallbackInjector, menuModel);
        StringProvider stringProvider = this.appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectResources(paymentCallbackInjector, stringProvider);
        RoleInteractor roleInteractor = this.appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectRoleInteractor(paymentCallbackInjector, roleInteractor);
        UserProfileService userProfileService = this.appComponent.getUserProfileService();
        Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectUserInteractor(paymentCallbackInjector, userProfileService);
        // The top-up and withdrawal repository is read only here.
        TopupWithdrawalRepository topupWithdrawalRepository = this.appComponent.getTopupWithdrawalRepository();
        Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectTopupWithdrawalInteractor(paymentCallbackInjector, topupWithdrawalRepository);
        // PriceFormatter feeds injectStringMaker; the pairing is fixed by this line.
        PriceFormatter priceFormatter = this.appComponent.getPriceFormatter();
        Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectStringMaker(paymentCallbackInjector, priceFormatter);
        // Same getter as ProviderFingerprintProvider.
        FingerprintProvider fingerprintProvider = this.appComponent.getFingerprintProvider();
        Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectFingerprintProvider(paymentCallbackInjector, fingerprintProvider);
        // The first get() here builds the phoneVerifyViewProvider object, if nothing else has yet, from
        // the seven providers it was created with.
        FieldInjector.injectSmsInput(paymentCallbackInjector, this.phoneVerifyViewProvider.get());
        // The presenter is returned fully filled; a null from any getter above stops this method
        // before that point.
        return paymentCallbackInjector;
    }

    @Override
    public void injectPaymentCallback(TopupPaymentPresenter paymentCallbackInjector) {
        // Delegates and ignores the returned presenter.
        injectPaymentCallbackInjector(paymentCallbackInjector);
    }

    /**
     * Makes a new adapter on every call rather than caching one, so each recycler view gets its
     * own adapter with its resources already set.
     */
    private BillsAdapter createBillsAdapter() {
        // The adapter is constructed with no arguments; its one dependency is set by
        // injectBillsAdapter.
        BillsAdapter billsAdapter = BillsAdapterFactory.create();
        injectBillsAdapter(billsAdapter);
        return billsAdapter;
    }

    /**
     * Sets the adapter's only field, a string provider fetched from the injector per adapter.
     */
    private BillsAdapter injectBillsAdapter(BillsAdapter billsAdapter) {
        StringProvider stringProvider = this.appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        BillsAdapterMembersInjector.injectResources(billsAdapter, stringProvider);
        return billsAdapter;
    }

    @Override
    public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
        // Delegates to injectBillsRecyclerViewMembers.
        injectBillsRecyclerViewMembers(billsRecyclerView);
    }

    /**
     * createBillsAdapter runs fully, including its own injection, before injectAdapter receives
     * the adapter, so the view never holds an adapter without resources.
     */
    private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView billsRecyclerView) {
        BillsRecyclerViewMembersInjector.injectAdapter(billsRecyclerView, createBillsAdapter());
        return billsRecyclerView;
    }

    /**
     * Fills the web view client's fields. Values from appComponent are null-checked; the
     * billActionsProvider value is cached and shared.
     */
    private BillWebViewClient injectBillWebViewClient(BillWebViewClient billWebViewClient) {
        // The request executor and environment manager are fetched per client.
        RequestExecutor requestExecutor = this.appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectRequestExecutor(billWebViewClient, requestExecutor);
        EnvironmentManager environmentManager = this.appComponent.getEnvironmentManager();
        Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectEnvironment(billWebViewClient, environmentManager);
        // The first call here triggers the build of the whole billActionsProvider chain if it is not
        // cached yet.
        BillWebViewClientMembersInjector.injectBillActions(billWebViewClient, this.billActionsProvider.get());
        // The bill interactor is used only by this web view client.
        BillInteractor billInteractor = this.appComponent.getBillInteractor();
        Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectBillInteractor(billWebViewClient, billInteractor);
        // A new parser is made for each client with no dependencies, so clients never share one.
        BillWebViewClientMembersInjector.injectDeepLinkParser(billWebViewClient, new DeepLinkParser());
        // The role interactor here is fetched per client, separate from the copies inside the
        // cached bill actions chain.
        RoleInteractor roleInteractor = this.appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectRoleInteractor(billWebViewClient, roleInteractor);
        // Returned only after all five fields are set.
        return billWebViewClient;
    }

    @Override
    public void injectServices(BillWebViewClient billWebViewClient) {
        // Delegates and ignores the returned client.
        injectBillWebViewClient(billWebViewClient);
    }

    /**
     * Fills fields on the instance the caller passes in. It does not read or change the instance
     * cached in webViewFactoryProvider. Each value is null-checked, and a null throws NullPointerException
     * with the message shown.
     */
    private WebViewFactory injectWebViewFactory(WebViewFactory webViewFactory) {
        // The environment manager and session manager are fetched per call; the session manager is
        // read nowhere else in this component.
        EnvironmentManager environmentManager = this.appComponent.getEnvironmentManager();
        Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectConfigProvider(webViewFactory, environmentManager);
        StringProvider stringProvider = this.appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectStringProvider(webViewFactory, stringProvider);
        // getRoleInteractor feeds the setter named injectRoleRepository.
        RoleInteractor roleInteractor = this.appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectRoleRepository(webViewFactory, roleInteractor);
        SessionManager sessionManager = this.appComponent.getSessionManager();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectSessionManager(webViewFactory, sessionManager);
        // getUserProfileService feeds the setter named injectUserRepository.
        UserProfileService userProfileService = this.appComponent.getUserProfileService();
        Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectUserRepository(webViewFactory, userProfileService);
        // Read directly here, while cookieCleanerProvider is used only to build the service
        // navigator.
        CookieCleaner cookieCleaner = this.appComponent.getCookieCleaner();
        Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectCookieCleaner(webViewFactory, cookieCleaner);
        return webViewFactory;
    }

    @Override
    public void injectCustomWebView(WebViewFactory webViewFactory) {
        // Delegates to injectWebViewFactory and ignores its return value.
        injectWebViewFactory(webViewFactory);
    }

    /**
     * Adapts one injector getter to a Provider, with no caching of its own. It is passed only to
     * the factory behind homeScreenPresenterProvider, so its get() runs only if that presenter's
     * build requests it.
     */
    private static class ProviderAppLifecycle implements Provider<AppLifecycle> {
        /**
         * Holds the injector, not a value, so each get() sees the injector's current result.
         */
        private final AppInjector component;

        ProviderAppLifecycle(AppInjector component) {
            this.component = component;
        }

        @Override
        public AppLifecycle get() {
            // A null from the injector throws NullPointerException here, when the consuming
            // factory asks for the value, not when the adapter is created.
            AppLifecycle appLifecycle = this.component.provideAppLifecycle();
            Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
            return appLifecycle;
        }
    }

    /**
     * Used only by the home screen presenter's factory.
     */
    private static class ProviderAppUpdateManager implements Provider<AppUpdateManager> {
        private final AppInjector component;

        ProviderAppUpdateManager(AppInjector component) {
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
     * Shared by the home screen presenter and the balance check presenter factories; each get()
     * calls the injector again.
     */
    private static class ProviderAnalyticsPrefs implements Provider<AnalyticsPrefs> {
        private final AppInjector component;

        ProviderAnalyticsPrefs(AppInjector component) {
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
     * Used only by the home screen presenter's factory; the payment presenter calls the same
     * getter directly.
     */
    private static class ProviderServerConfigRepository implements Provider<ServerConfigRepository> {
        private final AppInjector component;

        ProviderServerConfigRepository(AppInjector component) {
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
     * Used only by the home screen presenter's factory.
     */
    private static class ProviderStartupDataStore implements Provider<StartupDataStore> {
        private final AppInjector component;

        ProviderStartupDataStore(AppInjector component) {
            this.component = component;
        }

        /**
         * The value comes from provideStartupDataStore().
         */
        @Override
        public StartupDataStore get() {
            StartupDataStore startupDataStore = this.component.provideStartupDataStore();
            Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
            return startupDataStore;
        }
    }

    /**
     * Shared by three factories: home screen presenter, phone-verify view and balance check
     * presenter.
     */
    private static class ProviderUserProfileService implements Provider<UserProfileService> {
        private final AppInjector component;

        ProviderUserProfileService(AppInjector component) {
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
     * Used only by the location tracker factory.
     */
    private static class ProviderPermissionChecker implements Provider<PermissionChecker> {
        private final AppInjector component;

        ProviderPermissionChecker(AppInjector component) {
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
     * Shared by the phone-verify view, service navigator and balance check presenter factories.
     */
    private static class ProviderRequestExecutor implements Provider<RequestExecutor> {
        private final AppInjector component;

        ProviderRequestExecutor(AppInjector component) {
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
     * Shared by the phone-verify view and balance check presenter factories.
     */
    private static class ProviderAppAnalytics implements Provider<AppAnalytics> {
        private final AppInjector component;

        ProviderAppAnalytics(AppInjector component) {
            this.component = component;
        }

        @Override
        public AppAnalytics get() {
            AppAnalytics appAnalytics = this.component.getAppAnalytics();
            Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
            return appAnalytics;
        }
    }

    /**
     * Used only by the phone-verify view factory; no inject method reads the SMS interactor.
     */
    private static class ProviderSmsInteractor implements Provider<SmsInteractor> {
        private final AppInjector component;

        ProviderSmsInteractor(AppInjector component) {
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
     * Used only by the phone-verify view factory; the inject methods call getStringProvider
     * directly.
     */
    private static class ProviderStringProvider implements Provider<StringProvider> {
        private final AppInjector component;

        ProviderStringProvider(AppInjector component) {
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
     * Shared by the phone-verify view, service navigator and balance check presenter factories.
     */
    private static class ProviderRoleInteractor implements Provider<RoleInteractor> {
        private final AppInjector component;

        ProviderRoleInteractor(AppInjector component) {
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
     * Used only by the service navigator factory; the app permissions value is read nowhere else
     * in this component.
     */
    private static class ProviderAppPermissions implements Provider<AppPermissions> {
        private final AppInjector component;

        ProviderAppPermissions(AppInjector component) {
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
     * Used only by the service navigator factory.
     */
    private static class ProviderAuthRepository implements Provider<AuthRepository> {
        private final AppInjector component;

        ProviderAuthRepository(AppInjector component) {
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
     * Used only by the service navigator factory.
     */
    private static class ProviderCookieCleaner implements Provider<CookieCleaner> {
        private final AppInjector component;

        ProviderCookieCleaner(AppInjector component) {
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
     * Shared by the balance check presenter and bill actions factories; the activity fetches its
     * own dialog manager directly.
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
     * Used only by the balance check presenter factory.
     */
    private static class ProviderBalanceInteractor implements Provider<BalanceInteractor> {
        private final AppInjector component;

        ProviderBalanceInteractor(AppInjector component) {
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
     * Used only by the balance check presenter factory.
     */
    private static class ProviderCardInteractor implements Provider<CardInteractor> {
        private final AppInjector component;

        ProviderCardInteractor(AppInjector component) {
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
     * Used only by the balance check presenter factory.
     */
    private static class ProviderPinPrefs implements Provider<PinPrefs> {
        private final AppInjector component;

        ProviderPinPrefs(AppInjector component) {
            this.component = component;
        }

        /**
         * The value comes from providePinPrefs(), the same call
         * injectCustomWebViewActivity uses for slot 17.
         */
        @Override
        public PinPrefs get() {
            PinPrefs pinPrefs = this.component.providePinPrefs();
            Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
            return pinPrefs;
        }
    }

    /**
     * Used only by the balance check presenter factory.
     */
    private static class ProviderFingerprintProvider implements Provider<FingerprintProvider> {
        private final AppInjector component;

        ProviderFingerprintProvider(AppInjector component) {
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
     * Used only by the bill actions factory; the main screen prefs are read nowhere else in this
     * component.
     */
    private static class ProviderMainScreenPrefs implements Provider<MainScreenPrefs> {
        private final AppInjector component;

        ProviderMainScreenPrefs(AppInjector component) {
            this.component = component;
        }

        @Override
        public MainScreenPrefs get() {
            // As in every adapter here, a null result throws NullPointerException with the shared
            // message rather than being passed on to the factory.
            MainScreenPrefs mainScreenPrefs = this.component.getMainScreenPrefs();
            Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
            return mainScreenPrefs;
        }
    }
}
