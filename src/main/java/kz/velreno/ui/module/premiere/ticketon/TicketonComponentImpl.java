/*
 * Builds and hands out the objects that the event, session, seat, payment, review and history
 * screens need, drawing each one from a parent AppInjector or an ActivityModule. The Builder
 * collects both inputs, the constructor stores the parent, and initialize wires one Provider field
 * per dependency without creating anything yet. The getter methods return presenters and view
 * models, most of them new on each call, and the inject methods fill fields on objects made
 * elsewhere, such as TicketonActivity, its fragments, a map view, a bills list, a web view factory
 * and a web view client. The scoped providers are state that these paths share, so one router or
 * system UI controller reaches many of the objects this component serves.
 */
package kz.velreno.ui.module.premiere.ticketon;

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
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.TicketonRepository;
import kz.velreno.repository.QrRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.appupdate.QrResultRouter;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.service.CityFilterPresenter;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.snackbar.Notifier;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.premiere.ServiceTitleLoader;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkHandler;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;
import kz.velreno.ui.module.premiere.ticketon.detail.EventsPresenter;
import kz.velreno.ui.module.premiere.ticketon.detail.TicketonEventDetailFragment;
import kz.velreno.ui.module.premiere.ticketon.detail.TicketonInjector;
import kz.velreno.ui.module.premiere.ticketon.history.PremiereHistoryViewModel;
import kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel;
import kz.velreno.ui.module.premiere.ticketon.home.TicketonHomeViewModel;
import kz.velreno.ui.module.premiere.ticketon.payment.PaymentPresenter;
import kz.velreno.ui.module.premiere.ticketon.places.PlacesPresenter;
import kz.velreno.ui.module.premiere.ticketon.places.TicketonViewModelFactory;
import kz.velreno.ui.module.premiere.ticketon.review.EventReviewsViewModel;
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewFragment;
import kz.velreno.ui.module.premiere.ticketon.review.SubmitReviewViewModel;
import kz.velreno.ui.module.premiere.ticketon.review.TicketonFragmentInjector;
import kz.velreno.ui.module.premiere.ticketon.seatreservation.SeatReservationViewModel;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;
import kz.velreno.ui.module.premiere.ticketon.sessions.ShowDetailViewModel;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModelFactory;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;

/**
 * Scoped bindings, the ones wrapped in DoubleCheck, live exactly as long as this object, so a new
 * component yields new instances of them. Everything else comes from the parent AppInjector on
 * each request. A null from the parent fails at once with a NullPointerException carrying the
 * shown message.
 */
public final class TicketonComponentImpl implements kz.velreno.ui.module.premiere.ticketon.TicketonInjector {
    /**
     * Unscoped, so each get() asks the parent again. It feeds BalanceCheckPresenterFactory,
     * BillActionsFactory and the deep-link handler lambda; the inject methods fetch their
     * DialogManager from the parent directly instead.
     */
    private Provider<DialogManager> dialogManagerProvider;

    /**
     * Read by the balance-check presenter and the deep-link handler. getPaymentPresenter fetches
     * its own BalanceInteractor from the parent rather than through this field.
     */
    private Provider<BalanceInteractor> balanceInteractorProvider;

    /**
     * Only BalanceCheckPresenterFactory takes this provider; injectTopupPaymentPresenter asks the
     * parent for its card interactor directly.
     */
    private Provider<CardInteractor> cardInteractorProvider;

    /**
     * Only BalanceCheckPresenterFactory takes this provider; the activity's pin prefs come
     * straight from the parent.
     */
    private Provider<PinPrefs> pinPrefsProvider;

    /**
     * Only BalanceCheckPresenterFactory takes this provider.
     */
    private Provider<FingerprintProvider> fingerprintProviderProvider;

    /**
     * Scoped. BillActionsFactory and getPaymentPresenter both draw from it, so the bill actions
     * and every payment presenter of one component share a single balance-check presenter.
     */
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

    /**
     * Feeds only BillActionsFactory; getPaymentPresenter reads MainScreenPrefs from the parent
     * itself.
     */
    private Provider<MainScreenPrefs> mainScreenPrefsProvider;

    /**
     * Scoped, so the deep-link handler and every BillWebViewClient injected here share one
     * BillActions.
     */
    private Provider<BillActions> billActionsProvider;

    /**
     * Scoped and built from the activity module alone, so it needs no other field. The activity,
     * the deep-link navigator, the sessions and places bindings and each presenter or view model
     * built by the getters all receive this one instance.
     */
    private Provider<Router> routerProvider;

    /**
     * Scoped. The activity, the places presenter, PremiereHistoryViewModel and EventsPresenter all
     * receive the same ServiceTitleLoader.
     */
    private Provider<ServiceTitleLoader> serviceTitleLoaderProvider;

    /**
     * Unscoped and fed only to the sessions-tab and places factories. The other users call the
     * parent's getCityFilterPresenter themselves, which is the same getter this provider calls.
     */
    private Provider<CityFilterPresenter> cityFilterPresenterProvider;

    /**
     * Unscoped like the city filter provider and used only by the sessions-tab and places
     * factories.
     */
    private Provider<TicketonRepository> ticketonRepositoryProvider;

    private Provider<SessionsTabViewModel> sessionsTabViewModelProvider;

    /**
     * Used only by the deep-link handler lambda.
     */
    private Provider<Notifier> notifierProvider;

    /**
     * Used only by the deep-link handler lambda.
     */
    private Provider<QrRepository> qrRepositoryProvider;

    /**
     * Used only by the deep-link handler lambda.
     */
    private Provider<QrResultRouter> qrResultRouterProvider;

    /**
     * Scoped, and getPaymentPresenter is its only reader, so every payment presenter built here
     * gets the same handler.
     */
    private Provider<DeepLinkHandler> deepLinkHandlerProvider;

    private Provider<PlacesPresenter> placesPresenterProvider;

    /**
     * Scoped and read only when TicketonActivity is injected.
     */
    private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

    /**
     * Used only by ServiceFactory when the home screen presenter is built.
     */
    private Provider<AppLifecycle> appLifecycleProvider;

    /**
     * Used only by ServiceFactory.
     */
    private Provider<AppUpdateManager> appUpdateManagerProvider;

    /**
     * Read by ServiceFactory and by BalanceCheckPresenterFactory.
     */
    private Provider<AnalyticsPrefs> analyticsPrefsProvider;

    /**
     * Scoped and built from the activity module alone. It is assigned early because the crypto
     * helper and the pin code input factories take it.
     */
    private Provider<SystemUiController> systemUiControllerProvider;

    /**
     * Scoped; its only consumer is ServiceFactory.
     */
    private Provider<CryptoHelper> cryptoHelperProvider;

    /**
     * Used only by ServiceFactory.
     */
    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    /**
     * Used only by ServiceFactory.
     */
    private Provider<StartupDataStore> startupDataStoreProvider;

    /**
     * Unscoped. It is handed to the home screen, phone verify view, balance-check, sessions-tab
     * and places factories and to the deep-link handler, and each get() asks the parent anew.
     */
    private Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Scoped; read only during activity injection, where it becomes the activity's launch handler.
     */
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    /**
     * Only LocationTrackerFactory takes this provider.
     */
    private Provider<PermissionChecker> permissionCheckerProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    /**
     * Holds the parent itself rather than one of its getters, so get() returns the very
     * AppInjector given to the builder. PinCodeInputFactory and BillActionsFactory receive it.
     */
    private Provider<AppInjector> appComponentProvider;

    /**
     * Scoped; used only by PinCodeInputFactory.
     */
    private Provider<HapticFeedback> hapticFeedbackProvider;

    /**
     * Scoped, so the balance-check presenter and the injected activity share one PinCodeInput.
     */
    private Provider<PinCodeInput> pinCodeInputProvider;

    /**
     * Unscoped. It feeds the phone verify view, service navigator, balance-check, sessions-tab,
     * places and deep-link bindings; the getters and inject methods call the parent's
     * getRequestExecutor directly.
     */
    private Provider<RequestExecutor> requestExecutorProvider;

    /**
     * Feeds PhoneVerifyViewFactory and BalanceCheckPresenterFactory.
     */
    private Provider<AppAnalytics> appAnalyticsProvider;

    /**
     * Feeds only PhoneVerifyViewFactory.
     */
    private Provider<SmsInteractor> smsInteractorProvider;

    /**
     * Feeds PhoneVerifyViewFactory, the deep-link handler and the places factory.
     */
    private Provider<StringProvider> stringProviderProvider;

    /**
     * Scoped; only PhoneVerifyViewFactory reads it.
     */
    private Provider<SmsCodeSource> smsCodeSourceProvider;

    /**
     * Unscoped. Besides the factories that take it, the ServiceTitleLoader lambda calls get() on
     * it once, when the loader is first built.
     */
    private Provider<RoleInteractor> roleInteractorProvider;

    /**
     * Scoped, so the balance-check presenter and every TopupPaymentPresenter injected here share
     * one PhoneVerifyView.
     */
    private Provider<PhoneVerifyView> phoneVerifyViewProvider;

    /**
     * Only ServiceNavigatorFactory takes this provider.
     */
    private Provider<AppPermissions> appPermissionsProvider;

    /**
     * Only ServiceNavigatorFactory takes this provider.
     */
    private Provider<AuthRepository> authRepositoryProvider;

    /**
     * Only ServiceNavigatorFactory takes this provider; injectWebViewFactory asks the parent for a
     * CookieCleaner directly.
     */
    private Provider<CookieCleaner> cookieCleanerProvider;

    /**
     * Scoped and read by BillActionsFactory and the deep-link handler, so both end up with the
     * same navigator.
     */
    private Provider<ServiceNavigator> serviceNavigatorProvider;

    /**
     * The parent, used by the inject methods and getters, which call its getters directly on every
     * use rather than going through the provider fields.
     */
    private final AppInjector appComponent;

    /**
     * Stores the parent before initialize runs; initialize works from its own parameter, which is
     * the same object. Builder.build is the only caller.
     */
    private TicketonComponentImpl(ActivityModule activityModule, AppInjector appComponent) {
      this.appComponent = appComponent;
      initialize(activityModule, appComponent);
    }

    /**
     * Each call returns a new Builder with neither input set, so build() fails until both setters
     * have run.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Makes a new adapter on every call and injects its string provider before returning it, so
     * each recycler view injected here gets its own adapter.
     */
    private BillsAdapter createBillsAdapter() {
      return injectBillsAdapter(BillsAdapterFactory.create());
    }

    /**
     * Order matters here. Each factory captures the Provider object held in a field at the moment
     * it is called, so every provider must be assigned above any line that passes it on. For
     * example, moving the systemUiControllerProvider assignment below the cryptoHelperProvider
     * line would hand CryptoHelperFactory a null provider, and the failure would only show when the
     * crypto helper is first requested. Nothing is built in this method; the wrapped factories run
     * on the first get().
     */
    private void initialize(final ActivityModule activityModule, final AppInjector appComponentParam) {
      // The parent-backed providers only store the parent when created; no parent getter runs
      // until their get() is called.
      this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
      this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
      this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
      this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModule));
      this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModule, systemUiControllerProvider));
      this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
      this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
      this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
      // ServiceFactory receives seven providers, all assigned above, including the scoped crypto
      // helper. Its result becomes the launch handler set on TicketonActivity.
      this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
      this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
      // permissionCheckerProvider must be set first. The tracker is scoped and is what
      // getLocationTracker returns.
      this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModule, permissionCheckerProvider));
      // Wraps the parent object itself; the next two scoped bindings use it.
      this.appComponentProvider = InstanceFactory.create(appComponentParam);
      this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModule));
      // The pin code input depends on the parent, the system UI controller and the haptics
      // provider, all assigned above.
      this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModule, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
      this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
      this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
      this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
      this.stringProviderProvider = new StringProviderProvider(appComponentParam);
      this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModule));
      this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
      // PhoneVerifyViewFactory takes the module and seven providers. The role interactor provider
      // on the line above is the last of them to be assigned.
      this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModule, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
      this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
      this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
      this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
      // Needs the request executor, appPermissions, auth repository, role interactor and
      // cookie cleaner providers, all assigned just above.
      this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModule, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
      this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
      this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
      this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
      this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
      this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
      // BalanceCheckPresenterFactory takes twelve providers plus the module, and every one of them
      // is already set. Two of them, pin code input and phone verify view, are scoped, so the
      // presenter shares those instances with the activity and with injected top-up presenters.
      this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModule, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
      this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
      // BillActions needs the scoped service navigator and balance-check presenter built above,
      // plus the parent wrapper, so this line must stay below all three.
      this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModule, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
      // The router takes only the activity module and could move anywhere above its first user,
      // the sessions-tab line.
      this.routerProvider = DoubleCheck.provider(RouterFactory.create(activityModule));
      // The lambda reads the roleInteractorProvider field when the loader is first requested, not
      // when this line runs. It passes a resolved RoleInteractor rather than a provider.
      this.serviceTitleLoaderProvider = DoubleCheck.provider(() -> new ServiceTitleLoader(roleInteractorProvider.get()));
      this.cityFilterPresenterProvider = new CityFilterPresenterProvider(appComponentParam);
      this.ticketonRepositoryProvider = new TicketonRepositoryProvider(appComponentParam);
      // Scoped. getSessionsTabViewModel returns this instance, and every ShowDetailViewModel from
      // getShowDetailViewModel receives it as well. Any state held in it is therefore shared between
      // the sessions list and each show detail built by this component.
      this.sessionsTabViewModelProvider = DoubleCheck.provider(SessionsTabViewModelFactory.create(requestExecutorProvider, routerProvider, cityFilterPresenterProvider, ticketonRepositoryProvider, userProfileServiceProvider));
      this.notifierProvider = new NotifierProvider(appComponentParam);
      this.qrRepositoryProvider = new QrRepositoryProvider(appComponentParam);
      this.qrResultRouterProvider = new QrResultRouterProvider(appComponentParam);
      // Must come after billActionsProvider, notifierProvider, qrRepositoryProvider and
      // qrResultRouterProvider. Its first get() can pull in the payment mapper and, beneath that,
      // the service navigator and balance-check presenter.
      this.deepLinkHandlerProvider = DoubleCheck.provider(() -> activityModule.provideDeepLinkHandler(requestExecutorProvider.get(), balanceInteractorProvider.get(), billActionsProvider.get(), dialogManagerProvider.get(), notifierProvider.get(), qrRepositoryProvider.get(), qrResultRouterProvider.get(), stringProviderProvider.get(), roleInteractorProvider.get(), serviceNavigatorProvider.get(), userProfileServiceProvider.get()));
      // Scoped, so getPlacesPresenter hands out the same instance on every call for the life of
      // this component.
      this.placesPresenterProvider = DoubleCheck.provider(TicketonViewModelFactory.create(requestExecutorProvider, serviceTitleLoaderProvider, stringProviderProvider, routerProvider, cityFilterPresenterProvider, ticketonRepositoryProvider, userProfileServiceProvider));
      // Needs only the module and the router, which is assigned well above.
      this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(activityModule, routerProvider));
    }

    /**
     * Sets only the string provider, taken from the parent on each call; a null there throws
     * before the adapter is returned.
     */
    private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
      BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Each recycler view passed in receives a freshly built adapter, never one shared with another
     * view.
     */
    private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
      BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsAdapter());
      return instance;
    }

    /**
     * Sets the fields in the order written. If a parent getter returns null, the
     * NullPointerException leaves the fields set on earlier lines in place and does not set the
     * later ones. All values except the last come straight from the parent.
     */
    private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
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
      // The only field here not fetched from the parent. It is the scoped PhoneVerifyView, built
      // on first use and shared with whatever the balance-check presenter was given.
      FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
      return instance;
    }

    /**
     * Fills two fields, both taken from the parent on each call; no scoped binding is touched.
     */
    private MapView injectMapViewMembers(MapView instance) {
      MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
      MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Mixes parent lookups with the scoped BillActions and a new DeepLinkParser, in the order the
     * lines run.
     */
    private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
      BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
      BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
      // The first use of billActionsProvider can pull in the service navigator and the
      // balance-check presenter, and beneath that the pin code input and phone verify view, so the
      // first client injected may cost more than later ones.
      BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
      BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
      // A new parser for each client; clients never share one.
      BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
      BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills the base fields through ActivityInjector first and then the screen-specific ones
     * through TicketonActivityInjector. Each parent value is checked for null as it is fetched, so
     * a null stops injection at that line.
     */
    private TicketonActivity injectTicketonActivity(TicketonActivity instance) {
      ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
      // Scoped. The first activity injection creates the home screen presenter through
      // ServiceFactory, and later injections into another activity from the same component reuse
      // it.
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
      // The same scoped PinCodeInput the balance-check presenter receives.
      ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
      ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
      // The same controller that getSystemUi returns and that the event detail fragment and
      // several presenters receive.
      ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
      ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
      ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
      // The first activity injection builds the deep-link navigator from the module and the shared
      // router.
      TicketonActivityInjector.injectDeeplinkHandler(instance, deepLinkNavigatorProvider.get());
      TicketonActivityInjector.injectPremiereServiceTitle(instance, serviceTitleLoaderProvider.get());
      TicketonActivityInjector.injectRouter(instance, routerProvider.get());
      // The repository and city filter come from the parent directly here rather than through
      // ticketonRepositoryProvider or cityFilterPresenterProvider; both routes call the same
      // parent getter.
      TicketonActivityInjector.injectTicketonInteractor(instance, Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"));
      TicketonActivityInjector.injectSearchFilters(instance, Preconditions.checkNotNull(appComponent.getCityFilterPresenter(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private TicketonEventDetailFragment injectEventDetailFragment(TicketonEventDetailFragment instance) {
      // TicketonInjector here is the type imported from the detail package. It is a separate type
      // from the interface this class implements, which is why the class header and build() give
      // that one with its full package.
      TicketonInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
      TicketonInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
      // Gives the fragment the scoped system UI controller, shared with the activity.
      TicketonInjector.injectSystemUi(instance, systemUiControllerProvider.get());
      return instance;
    }

    /**
     * Same image loader and string provider as the event detail fragment, but no system UI
     * controller.
     */
    private SubmitReviewFragment injectSubmitReviewFragment(SubmitReviewFragment instance) {
      TicketonFragmentInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
      TicketonFragmentInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills six fields, all taken from the parent on each call; nothing scoped to this component
     * is involved.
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

    @Override
    public EventDetailPresenter getEventDetailPresenter() {
      // Builds a new presenter per call. Only the router and system UI controller are shared
      // across calls; every other argument is fetched from the parent and checked for null each
      // time.
      return new EventDetailPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDateFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getCityFilterPresenter(), "Cannot return null from a non-@Nullable component method"), systemUiControllerProvider.get(), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * New view model on each call. The SessionsTabViewModel passed to it is the scoped one, the
     * same object getSessionsTabViewModel returns.
     */
    @Override
    public ShowDetailViewModel getShowDetailViewModel() {
      return new ShowDetailViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"), sessionsTabViewModelProvider.get());
    }

    @Override
    public void injectMapView(MapView mapView) {
      // Delegates to the private member injector; the map view receives only parent-provided
      // values.
      injectMapViewMembers(mapView);
    }

    @Override
    public SubmitReviewViewModel getSubmitReviewViewModel() {
      // A new view model per call, sharing the scoped system UI controller and router with the
      // other screens.
      return new SubmitReviewViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), systemUiControllerProvider.get(), routerProvider.get());
    }

    @Override
    public SystemUiController getSystemUi() {
      // Returns the scoped controller; the first caller, whether this getter or an injection,
      // triggers its creation from the activity module.
      return systemUiControllerProvider.get();
    }

    @Override
    public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
      // Each call also builds a new BillsAdapter for the view.
      injectBillsRecyclerViewMembers(billsRecyclerView);
    }

    @Override
    public void injectReviewSubmit(SubmitReviewFragment fragment) {
      // Delegates to the injector that sets the image loader and string provider on the fragment.
      injectSubmitReviewFragment(fragment);
    }

    @Override
    public SeatReservationViewModel getSeatReservationViewModel() {
      // A new view model per call; only the router is shared, the rest comes from the parent.
      return new SeatReservationViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public PremiereHistoryViewModel getPremiereHistoryViewModel() {
      // A new view model per call that shares the scoped router and ServiceTitleLoader; the
      // loader's first creation reads the role interactor.
      return new PremiereHistoryViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), serviceTitleLoaderProvider.get(), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public PaymentPresenter getPaymentPresenter() {
      // Java evaluates these arguments left to right, so balanceCheckPresenterProvider.get() runs
      // before deepLinkHandlerProvider.get(). On the first call the balance-check presenter is
      // therefore created first, and building the handler then reuses it through the bill actions.
      // Each call also gets its own DeepLinkParser.
      return new PaymentPresenter(Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"), balanceCheckPresenterProvider.get(), Preconditions.checkNotNull(appComponent.getImpressionController(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"), new DeepLinkParser(), deepLinkHandlerProvider.get(), Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectCustomWebView(WebViewFactory webViewFactory) {
      // Delegates; the web view factory receives parent-provided values only.
      injectWebViewFactory(webViewFactory);
    }

    @Override
    public EventsPresenter getEventsPresenter() {
      // A new presenter per call; shares the scoped ServiceTitleLoader and router with the places
      // presenter and the activity.
      return new EventsPresenter(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), serviceTitleLoaderProvider.get(), Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getCityFilterPresenter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public SessionsTabViewModel getSessionsTabViewModel() {
      // If getShowDetailViewModel ran earlier, this returns the instance that call already created
      // rather than building another.
      return sessionsTabViewModelProvider.get();
    }

    @Override
    public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
      // Fills the top-up presenter's fields, ending with the shared PhoneVerifyView.
      injectTopupPaymentPresenter(topupPaymentPresenter);
    }

    @Override
    public TicketonHistoryDetailViewModel getTicketonHistoryDetailViewModel() {
      // A new view model per call, built from two parent lookups and the shared router.
      return new TicketonHistoryDetailViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void injectServices(BillWebViewClient client) {
      // Injects the web view client, building the shared BillActions on the first call.
      injectBillWebViewClient(client);
    }

    @Override
    public LocationTracker getLocationTracker() {
      // No other binding here takes the tracker, so this getter is the only way it is created; the
      // first call builds it.
      return locationTrackerProvider.get();
    }

    @Override
    public void injectActivity(TicketonActivity activity) {
      // Fills the activity's fields from parent lookups and the scoped bindings.
      injectTicketonActivity(activity);
    }

    @Override
    public EventReviewsViewModel getEventReviewsViewModel() {
      // A new view model per call; only the router is shared.
      return new EventReviewsViewModel(Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method"), routerProvider.get());
    }

    @Override
    public PlacesPresenter getPlacesPresenter() {
      // The first call builds the presenter, which can in turn create the ServiceTitleLoader and
      // router if nothing has requested them yet.
      return placesPresenterProvider.get();
    }

    @Override
    public void injectEventDetails(TicketonEventDetailFragment fragment) {
      // Sets the image loader, string provider and shared system UI controller on the fragment.
      injectEventDetailFragment(fragment);
    }

    @Override
    public TicketonHomeViewModel getTicketonHomeViewModel() {
      // A new view model per call with just a string provider and the shared router.
      return new TicketonHomeViewModel(Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), routerProvider.get());
    }

    /**
     * Adapts the parent's getQrResultRouter to a Provider so a factory or lambda can take it. Like
     * every parent-backed provider here, it caches nothing and calls the parent on each get().
     */
    private static class QrResultRouterProvider implements Provider<QrResultRouter> {
      private final AppInjector appComponent;

      QrResultRouterProvider(AppInjector appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public QrResultRouter get() {
        // A null from the parent throws a NullPointerException at this call rather than being
        // handed on.
        return Preconditions.checkNotNull(appComponent.getQrResultRouter(), "Cannot return null from a non-@Nullable component method");
      }
    }

    /**
     * Parent-backed provider for the QR repository; only the deep-link handler uses it.
     */
    private static class QrRepositoryProvider implements Provider<QrRepository> {
      private final AppInjector appComponent;

      QrRepositoryProvider(AppInjector appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public QrRepository get() {
        return Preconditions.checkNotNull(appComponent.getQrRepository(), "Cannot return null from a non-@Nullable component method");
      }
    }

    /**
     * Parent-backed provider; only the deep-link handler takes it, while the map view and activity
     * injection ask the parent for a Notifier directly.
     */
    private static class NotifierProvider implements Provider<Notifier> {
      private final AppInjector appComponent;

      NotifierProvider(AppInjector appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Notifier get() {
        return Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method");
      }
    }

    /**
     * Parent-backed provider read only by the sessions-tab and places factories.
     */
    private static class TicketonRepositoryProvider implements Provider<TicketonRepository> {
      private final AppInjector appComponent;

      TicketonRepositoryProvider(AppInjector appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TicketonRepository get() {
        return Preconditions.checkNotNull(appComponent.getTicketonRepository(), "Cannot return null from a non-@Nullable component method");
      }
    }

    /**
     * Parent-backed provider read only by the sessions-tab and places factories.
     */
    private static class CityFilterPresenterProvider implements Provider<CityFilterPresenter> {
      private final AppInjector appComponent;

      CityFilterPresenterProvider(AppInjector appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CityFilterPresenter get() {
        return Preconditions.checkNotNull(appComponent.getCityFilterPresenter(), "Cannot return null from a non-@Nullable component method");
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
     * Parent-backed provider for BalanceCheckPresenterFactory; the top-up presenter asks the
     * parent directly.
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
     * Parent-backed provider shared by three bindings in initialize.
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

    /**
     * Parent-backed provider handed only to ServiceNavigatorFactory.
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
     * Parent-backed provider whose get() runs again for every binding that asks, including once
     * for the ServiceTitleLoader lambda.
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
     * Parent-backed provider for the phone verify view, deep-link handler and places bindings.
     */
    private static class StringProviderProvider implements Provider<StringProvider> {
      private final AppInjector appComponent;

      StringProviderProvider(AppInjector appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StringProvider get() {
        return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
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
     * Parent-backed provider with the most consumers in initialize; each of them asks the parent
     * through it.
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

    /**
     * Parent-backed provider used only by LocationTrackerFactory.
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

    /**
     * Parent-backed provider; every binding that receives it gets a fresh lookup on each get().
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
     * Parent-backed provider used only by ServiceFactory.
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

    /**
     * Collects the two required inputs. Each build() creates a separate component with its own
     * scoped instances, even when the same module and parent are reused.
     */
    public static final class Builder {
      private ActivityModule activityModule;

      private AppInjector appComponent;

      private Builder() {
      }

      public Builder activityModule(ActivityModule activityModule) {
        // Rejects null at once with a NullPointerException, so build() can only fail for a setter
        // that was never called.
        this.activityModule = Preconditions.checkNotNull(activityModule);
        return this;
      }

      public Builder appComponent(AppInjector appComponent) {
        // Same immediate null check as the module setter.
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
      }

      public kz.velreno.ui.module.premiere.ticketon.TicketonInjector build() {
        // Throws IllegalStateException naming the missing class if activityModule was never set;
        // the parent is checked next in the same way.
        Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
        // Returns the component through the outer interface type, so callers see only the getter
        // and inject methods.
        return new TicketonComponentImpl(activityModule, appComponent);
      }
    }
  }
