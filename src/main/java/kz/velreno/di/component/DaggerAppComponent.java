/*
 * Builds the app's dependency graph and hands out its objects on request. A Builder takes the two
 * modules that carry outside state, and the private constructor adds four modules it makes itself.
 * Every binding is a Provider field whose lambda reads the module fields and other bindings only
 * when first asked. The public accessors return a binding's current instance, while the inject
 * methods push such instances into objects built elsewhere. Bindings share state only through
 * those cached instances, so an object here meets the same Gson, SessionManager, OkHttp client and
 * Retrofit as every API service that reaches them.
 */
package kz.velreno.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kz.velreno.di.providers.ApiModule;
import kz.velreno.di.providers.AppModule;
import kz.velreno.di.providers.ChatModule;
import kz.velreno.di.providers.DatabaseModule;
import kz.velreno.di.providers.NetworkModule;
import kz.velreno.di.providers.UserModule;

/**
 * The app's object graph. Each binding is a DoubleCheck over a lambda that builds its object from
 * a constructor or a di.providers factory, so each type resolves to one instance per component and
 * nothing is built until the first accessor or inject call asks for it. The location tracker is the
 * exception: it is built anew on each request, for the activity current at that time. The bindings are fields
 * read through this, so their order does not matter; loops are broken where the classes take a
 * Lazy.
 */
public final class DaggerAppComponent implements AppInjector {

	/**
	 * Assigned in the constructor, which runs after every field initializer has already created
	 * its provider. The lambdas read this field through this at call time, so they see the module
	 * the Builder set, not the null it holds while the initializers run.
	 */
	private AppModule appModule;
	/**
	 * Second module supplied by the caller, read by the Gson, plain client, authenticated client
	 * and data.provider image loader lambdas; none of them can be built before the constructor has
	 * set it.
	 */
	private NetworkModule networkModule;
	/**
	 * Made by the constructor, not the caller; it is passed to RetrofitFactory and to every API
	 * service factory, so all services come from one module object per component.
	 */
	private ApiModule apiModule;
	/**
	 * Read only by the chat connection and chat controller factories.
	 */
	private ChatModule chatModule;
	/**
	 * Read only by the database factory, so the database settings it carries reach every chat
	 * repository through the one database instance.
	 */
	private DatabaseModule databaseModule;
	/**
	 * Read only by the UserProfileService factory.
	 */
	private UserModule userModule;

	/**
	 * Root of serialization: the key-value store, TokenRefresher, Retrofit, ResponseParser and the
	 * chat conversation and message repositories all get this one instance, so a change to how
	 * GsonFactory configures it reaches storage, token refresh and API parsing at once.
	 */
	private final Provider<com.google.gson.Gson> gson = DoubleCheck.provider(() -> kz.velreno.di.providers.GsonFactory.provideGson(this.networkModule));
	/**
	 * Built from AppModule plus the shared Gson. Every Prefs binding, SessionManager,
	 * StartupDataStore and the image picker injection receive this same store, so values written
	 * by one are in the store the others read.
	 */
	private final Provider<kz.velreno.app.data.prefs.KeyValueStore> keyValueStore = DoubleCheck.provider(() -> kz.velreno.di.providers.KeyValueStoreFactory.provideKeyValueStore(this.appModule, this.gson.get()));
	/**
	 * One holder of the current activity, given to the dialog manager, notifier, permission
	 * checker, locale manager, analytics logger, file opener, contacts repository, app update
	 * manager and location tracker.
	 */
	private final Provider<kz.velreno.resources.activity.ActivityProvider> activityProvider = DoubleCheck.provider(() -> kz.velreno.di.providers.ActivityProviderFactory.provideActivityProvider(this.appModule));
	/**
	 * Receives the ActivityProvider rather than an Activity, so the cached manager is not bound at
	 * build time to one activity, unlike the location tracker below.
	 */
	private final Provider<kz.velreno.viewmodel.factory.DialogManager> dialogManager = DoubleCheck.provider(() -> new kz.velreno.viewmodel.factory.DialogManager(this.activityProvider.get()));
	/**
	 * Needs LogoutObserver, whose lambda only wraps NotificationInteractor in a Lazy. Without that
	 * Lazy, building SessionManager would build NotificationInteractor, whose RoleInteractor needs
	 * SessionManager again; the same thread would re-enter this DoubleCheck while it is still
	 * uninitialized and recurse until the stack overflows.
	 */
	private final Provider<kz.velreno.preferences.SessionManager> sessionManager = DoubleCheck.provider(() -> new kz.velreno.preferences.SessionManager(this.keyValueStore.get(), this.logoutObserver.get()));
	/**
	 * A second OkHttpClient made from NetworkModule alone, without the auth, header and retry
	 * interceptor instances from this graph. TokenRefresher is its only consumer here, which keeps
	 * it apart from the client whose interceptor chain itself depends on TokenRefresher.
	 */
	private final Provider<okhttp3.OkHttpClient> okHttpClientPlain = DoubleCheck.provider(() -> kz.velreno.di.providers.ClientFactory.provideClient(this.networkModule));
	/**
	 * Depends on SessionManager, so asking for the environment first also builds Gson, the
	 * key-value store and LogoutObserver.
	 */
	private final Provider<kz.velreno.buildinfo.EnvironmentManager> environmentManager = DoubleCheck.provider(() -> kz.velreno.di.providers.EnvironmentManagerFactory.provideEnvironmentManager(this.appModule, this.sessionManager.get()));
	/**
	 * Java evaluates the constructor arguments left to right: Gson, plain client, SessionManager,
	 * then EnvironmentManager. If one factory throws, the earlier ones stay cached; DoubleCheck
	 * caches nothing for a failed attempt, so the next get() retries from the failed part onward.
	 */
	private final Provider<kz.velreno.net.interceptor.TokenRefresher> tokenRefresher = DoubleCheck.provider(() -> new kz.velreno.net.interceptor.TokenRefresher(this.gson.get(), this.okHttpClientPlain.get(), this.sessionManager.get(), this.environmentManager.get()));
	/**
	 * Gets the same SessionManager and TokenRefresher instances the rest of the graph holds, so
	 * any state kept in them is shared with every other holder.
	 */
	private final Provider<kz.velreno.net.interceptor.RefreshingAuthInterceptor> refreshingAuthInterceptor = DoubleCheck.provider(() -> new kz.velreno.net.interceptor.RefreshingAuthInterceptor(this.sessionManager.get(), this.tokenRefresher.get()));
	/**
	 * Reads from the same SessionManager as the auth interceptor and the token refresher.
	 */
	private final Provider<kz.velreno.net.interceptor.HeaderInterceptor> headerInterceptor = DoubleCheck.provider(() -> new kz.velreno.net.interceptor.HeaderInterceptor(this.sessionManager.get()));
	/**
	 * Has no dependencies; scoping it only means the client factory always gets the same
	 * interceptor object.
	 */
	private final Provider<kz.velreno.net.interceptor.RetryInterceptor> retryInterceptor = DoubleCheck.provider(() -> new kz.velreno.net.interceptor.RetryInterceptor());
	/**
	 * The client behind Retrofit and the network receiver injection. This class fixes only the
	 * argument order, auth then header then retry; where each interceptor sits in the chain is
	 * decided by HttpClientFactory.
	 */
	private final Provider<okhttp3.OkHttpClient> okHttpClient = DoubleCheck.provider(() -> kz.velreno.di.providers.HttpClientFactory.provideHttpClient(this.networkModule, this.refreshingAuthInterceptor.get(), this.headerInterceptor.get(), this.retryInterceptor.get()));
	/**
	 * EnvironmentManager reaches Retrofit only through the factory at first build. This class
	 * never rebuilds the cached Retrofit, and every API service below is created from this one
	 * instance.
	 */
	private final Provider<retrofit2.Retrofit> retrofit = DoubleCheck.provider(() -> kz.velreno.di.providers.RetrofitFactory.provideRetrofit(this.apiModule, this.okHttpClient.get(), this.gson.get(), this.environmentManager.get()));
	/**
	 * Each API service binding has this shape: its factory gets the ApiModule and the shared
	 * Retrofit, and the result is cached, so the service object is made once per component.
	 */
	private final Provider<kz.velreno.api.service.BannerApi> bannerApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BannerApiFactory.provideBannerApi(this.apiModule, this.retrofit.get()));
	/**
	 * Shared by RoleInteractor and UserProfileService.
	 */
	private final Provider<kz.velreno.api.service.UserApi> userApi = DoubleCheck.provider(() -> kz.velreno.di.providers.UserApiFactory.provideUserApi(this.apiModule, this.retrofit.get()));
	/**
	 * One service object used by both BalanceHistoryRepository and BalanceInteractor.
	 */
	private final Provider<kz.velreno.api.service.BalanceApi> balanceApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BalanceApiFactory.provideBalanceApi(this.apiModule, this.retrofit.get()));
	/**
	 * Takes the same Gson that Retrofit was given, so bodies it parses use the same configuration
	 * as Retrofit's typed responses.
	 */
	private final Provider<kz.velreno.api.result.ResponseParser> responseParser = DoubleCheck.provider(() -> new kz.velreno.api.result.ResponseParser(this.gson.get()));
	private final Provider<kz.velreno.repository.BalanceHistoryRepository> balanceHistoryRepository = DoubleCheck.provider(() -> new kz.velreno.repository.BalanceHistoryRepository(this.balanceApi.get(), this.responseParser.get()));
	/**
	 * Like SessionManager it takes LogoutObserver, and it too can be built without recursion only
	 * because LogoutObserver defers NotificationInteractor.
	 */
	private final Provider<kz.velreno.preferences.StartupDataStore> startupDataStore = DoubleCheck.provider(() -> new kz.velreno.preferences.StartupDataStore(this.keyValueStore.get(), this.logoutObserver.get()));
	/**
	 * One bus per component; the repositories, controllers and every inject method that sets an
	 * event bus receive this instance.
	 */
	private final Provider<kz.velreno.events.EventBus> eventBus = DoubleCheck.provider(() -> kz.velreno.di.providers.EventBusFactory.provideEventBus(this.appModule));
	/**
	 * Its first get builds RequestExecutor, and with it the dialog manager, error reporter, string
	 * provider, notifier and connectivity checker, before the balance API, history repository and
	 * startup store are made.
	 */
	private final Provider<kz.velreno.repository.BalanceInteractor> balanceInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.BalanceInteractor(this.requestExecutor.get(), this.balanceApi.get(), this.balanceHistoryRepository.get(), this.responseParser.get(), this.startupDataStore.get(), this.eventBus.get(), this.logoutObserver.get()));
	/**
	 * Taken by thirteen bindings and three inject methods, so the cost of building it and its user
	 * API, balance interactor and session chain falls on whichever of them is requested first.
	 */
	private final Provider<kz.velreno.repository.RoleInteractor> roleInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.RoleInteractor(this.userApi.get(), this.balanceInteractor.get(), this.logoutObserver.get(), this.responseParser.get(), this.sessionManager.get(), this.startupDataStore.get()));
	/**
	 * Sits on a loop closed by a Lazy: BannerRepository needs LocaleManager, LocaleManager needs
	 * DateFormatter, DateFormatter needs Chronometer, Chronometer needs UserProfileService, and
	 * UserProfileService needs BannerRepository. LocaleManager takes DateFormatter as a Lazy, so
	 * building BannerRepository stops there.
	 */
	private final Provider<kz.velreno.repository.BannerRepository> bannerRepository = DoubleCheck.provider(() -> new kz.velreno.repository.BannerRepository(this.bannerApi.get(), this.localeManager.get(), this.logoutObserver.get(), this.roleInteractor.get(), this.responseParser.get()));
	/**
	 * A different type from the data.provider ImageLoader further down. The two are separate
	 * singletons; this one is what provideAudioFocusManager returns and what
	 * OrganizationRepository receives.
	 */
	private final Provider<kz.velreno.core.common.image.ImageLoader> imageLoader = DoubleCheck.provider(() -> kz.velreno.di.providers.AndroidImageLoaderFactory.provideImageLoader(this.appModule));
	/**
	 * Takes UserModule and eleven bindings. It reaches NotificationInteractor directly, while
	 * NotificationInteractor gets UserProfileService only as a Lazy, which lets this lambda finish
	 * before anything calls back into it.
	 */
	private final Provider<kz.velreno.repository.UserProfileService> userProfileService = DoubleCheck.provider(() -> kz.velreno.di.providers.UserProfileServiceFactory.provideUserProfileService(this.userModule, this.requestExecutor.get(), this.bannerRepository.get(), this.logoutObserver.get(), this.userApi.get(), this.imageLoader.get(), this.notificationInteractor.get(), this.stringProvider.get(), this.responseParser.get(), this.roleInteractor.get(), this.sessionManager.get(), this.startupDataStore.get()));
	/**
	 * Because it takes UserProfileService, the first request for this clock, or for a
	 * DateFormatter, builds the user profile service and everything behind it.
	 */
	private final Provider<kz.velreno.platform.time.Chronometer> chronometer = DoubleCheck.provider(() -> kz.velreno.di.providers.ChronometerFactory.provideChronometer(this.appModule, this.userProfileService.get()));
	/**
	 * Also pulls in StringProvider, which needs LocaleManager; that does not recurse, because
	 * LocaleManager holds DateFormatter only as a Lazy.
	 */
	private final Provider<kz.velreno.datetime.DateFormatter> dateFormatter = DoubleCheck.provider(() -> kz.velreno.di.providers.DateFormatterFactory.provideDateFormatter(this.appModule, this.chronometer.get(), this.stringProvider.get()));
	/**
	 * DoubleCheck.lazy wraps the dateFormatter provider without calling it. Since that provider is
	 * itself a DoubleCheck, the Lazy and every direct user end up with the same DateFormatter,
	 * built on the Lazy's first get().
	 */
	private final Provider<kz.velreno.locale.LocaleManager> localeManager = DoubleCheck.provider(() -> kz.velreno.di.providers.LocaleManagerFactory.provideLocaleManager(this.appModule, this.activityProvider.get(), (dagger.Lazy) DoubleCheck.lazy(this.dateFormatter)));
	/**
	 * Taking LocaleManager means its first build also builds LocaleManager and ActivityProvider,
	 * but not DateFormatter.
	 */
	private final Provider<kz.velreno.core.settings.StringProvider> stringProvider = DoubleCheck.provider(() -> kz.velreno.di.providers.StringProviderFactory.provideStringProvider(this.appModule, this.localeManager.get()));
	/**
	 * Needs both the activity provider and strings, and is shared by the error handler, permission
	 * checker, request executor, app update manager and session event handler.
	 */
	private final Provider<kz.velreno.snackbar.Notifier> notifier = DoubleCheck.provider(() -> kz.velreno.di.providers.NotifierFactory.provideNotifier(this.appModule, this.activityProvider.get(), this.stringProvider.get()));
	/**
	 * Bound to MessageErrorHandler, so every errorHandler() caller gets that implementation around
	 * the shared notifier.
	 */
	private final Provider<kz.velreno.ui.base.error.ErrorHandler> errorHandler = DoubleCheck.provider(() -> new kz.velreno.ui.base.error.MessageErrorHandler(this.notifier.get()));
	/**
	 * Another loop closed by a Lazy: PermissionChecker needs ErrorReporter, ErrorReporter receives
	 * AnalyticsLogger lazily, and AnalyticsLogger needs PermissionChecker. The Lazy lets
	 * ErrorReporter exist before AnalyticsLogger does.
	 */
	private final Provider<kz.velreno.core.system.permissions.PermissionChecker> permissionChecker = DoubleCheck.provider(() -> kz.velreno.di.providers.PermissionCheckerFactory.providePermissionChecker(this.appModule, this.activityProvider.get(), this.errorReporter.get(), this.notifier.get()));
	/**
	 * Its direct dependencies on roles and the user profile mean that the first use of the Lazy
	 * inside ErrorReporter can build a large part of the graph at the moment an error is reported.
	 */
	private final Provider<kz.velreno.analytics.core.AnalyticsLogger> analyticsLogger = DoubleCheck.provider(() -> kz.velreno.di.providers.AnalyticsLoggerFactory.provideAnalyticsLogger(this.appModule, this.activityProvider.get(), this.permissionChecker.get(), this.roleInteractor.get(), this.userProfileService.get()));
	/**
	 * The one reporter shared by RequestExecutor, NotificationInteractor, PermissionChecker,
	 * AppUpdateManager, SoundPlayer, SessionEventHandler and the incoming bill presenter's logger.
	 */
	private final Provider<kz.velreno.analytics.error.ErrorReporter> errorReporter = DoubleCheck.provider(() -> kz.velreno.di.providers.ErrorReporterFactory.provideErrorReporter(this.appModule, (dagger.Lazy) DoubleCheck.lazy(this.analyticsLogger)));
	/**
	 * Depends only on AppModule, so requesting it early builds nothing else.
	 */
	private final Provider<kz.velreno.connectivity.ConnectivityChecker> connectivityChecker = DoubleCheck.provider(() -> kz.velreno.di.providers.ConnectivityCheckerFactory.provideConnectivityChecker(this.appModule));
	/**
	 * Takes six UI-facing collaborators. The accessors and the inject methods for the mark-as-read
	 * service, bill presenters and view-model dependencies all hand out this one executor.
	 */
	private final Provider<kz.velreno.api.result.RequestExecutor> requestExecutor = DoubleCheck.provider(() -> new kz.velreno.api.result.RequestExecutor(this.dialogManager.get(), this.errorReporter.get(), this.eventBus.get(), this.stringProvider.get(), this.notifier.get(), this.connectivityChecker.get()));
	private final Provider<kz.velreno.api.service.NotificationApi> notificationApi = DoubleCheck.provider(() -> kz.velreno.di.providers.NotificationApiFactory.provideNotificationApi(this.apiModule, this.retrofit.get()));
	/**
	 * Shares the key-value store but takes no LogoutObserver, unlike PinPrefs, StartupDataStore
	 * and MainScreenPrefs.
	 */
	private final Provider<kz.velreno.preferences.PushTokenPrefs> pushTokenPrefs = DoubleCheck.provider(() -> new kz.velreno.preferences.PushTokenPrefs(this.keyValueStore.get()));
	/**
	 * Built from the push-token prefs through AppModule; NotificationController,
	 * NotificationInteractor, FcmMessageHandler and the mark-as-read injection share it.
	 */
	private final Provider<kz.velreno.badge.BadgeCounter> badgeCounter = DoubleCheck.provider(() -> kz.velreno.di.providers.BadgeCounterFactory.provide(this.appModule, this.pushTokenPrefs.get()));
	/**
	 * Context from AppModule, read by the data.provider image loader, the database, the file
	 * store, the notification manager, FcmMessageHandler and the cookie cleaner injection.
	 */
	private final Provider<android.content.Context> context = DoubleCheck.provider(() -> kz.velreno.di.providers.AppContextFactory.provideAppContext(this.appModule));
	/**
	 * provideImageLoader and getImageLoader both return this binding, not the core.common.image
	 * loader; AvatarStore and NotificationController also receive it.
	 */
	private final Provider<kz.velreno.data.provider.imageloader.ImageLoader> glideImageLoader = DoubleCheck.provider(() -> kz.velreno.di.providers.ImageLoaderFactory.provideImageLoader(this.networkModule, this.context.get()));
	/**
	 * Shares the event bus, badge counter, strings, roles and session with the rest of the graph,
	 * and uses the data.provider image loader.
	 */
	private final Provider<kz.velreno.notification.NotificationController> notificationController = DoubleCheck.provider(() -> kz.velreno.di.providers.NotificationControllerFactory.provide(this.appModule, this.eventBus.get(), this.glideImageLoader.get(), this.badgeCounter.get(), this.stringProvider.get(), this.roleInteractor.get(), this.sessionManager.get()));
	/**
	 * Takes UserProfileService as a Lazy, which closes the loop with UserProfileService, which
	 * takes this class directly. The Lazy yields the same UserProfileService singleton on its
	 * first get.
	 */
	private final Provider<kz.velreno.repository.NotificationInteractor> notificationInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.NotificationInteractor(this.requestExecutor.get(), this.errorReporter.get(), this.notificationApi.get(), this.balanceInteractor.get(), this.badgeCounter.get(), this.connectivityChecker.get(), this.notificationController.get(), this.pushTokenPrefs.get(), this.responseParser.get(), this.roleInteractor.get(), (dagger.Lazy) DoubleCheck.lazy(this.userProfileService), this.eventBus.get()));
	/**
	 * Built with nothing but a Lazy, so it is the cheapest binding here and can be handed to
	 * SessionManager, StartupDataStore and many repositories before NotificationInteractor exists.
	 * The first use of that Lazy builds NotificationInteractor with its whole dependency tree.
	 */
	private final Provider<kz.velreno.repository.LogoutObserver> logoutObserver = DoubleCheck.provider(() -> new kz.velreno.repository.LogoutObserver((dagger.Lazy) DoubleCheck.lazy(this.notificationInteractor)));
	/**
	 * The only dependency of AppLifecycle; like SessionManager it also receives LogoutObserver.
	 */
	private final Provider<kz.velreno.preferences.PinPrefs> pinPrefs = DoubleCheck.provider(() -> new kz.velreno.preferences.PinPrefs(this.keyValueStore.get(), this.logoutObserver.get()));
	private final Provider<kz.velreno.api.service.CategoryApi> categoryApi = DoubleCheck.provider(() -> kz.velreno.di.providers.CategoryApiFactory.provide(this.apiModule, this.retrofit.get()));
	/**
	 * Shares LocaleManager, so the first dictionary request can trigger the locale and activity
	 * provider builds.
	 */
	private final Provider<kz.velreno.repository.DictionaryRepository> dictionaryRepository = DoubleCheck.provider(() -> new kz.velreno.repository.DictionaryRepository(this.categoryApi.get(), this.localeManager.get(), this.responseParser.get()));
	/**
	 * Cached, so TicketonRepository, SearchRepository and both accessors all receive the same
	 * presenter instance.
	 */
	private final Provider<kz.velreno.p.b.service.CityFilterPresenter> cityFilterPresenter = DoubleCheck.provider(() -> new kz.velreno.p.b.service.CityFilterPresenter(this.requestExecutor.get(), this.dictionaryRepository.get(), this.stringProvider.get(), this.logoutObserver.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.api.service.AuthApi> authApi = DoubleCheck.provider(() -> kz.velreno.di.providers.AuthApiFactory.provideAuthApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.api.service.ConfigApi> configApi = DoubleCheck.provider(() -> kz.velreno.di.providers.ConfigApiFactory.provide(this.apiModule, this.retrofit.get()));
	/**
	 * Also takes RequestExecutor, ConnectivityChecker, StartupDataStore and LogoutObserver;
	 * AuthRepository is its only consumer among the bindings.
	 */
	private final Provider<kz.velreno.repository.ServerConfigRepository> serverConfigRepository = DoubleCheck.provider(() -> new kz.velreno.repository.ServerConfigRepository(this.requestExecutor.get(), this.configApi.get(), this.connectivityChecker.get(), this.responseParser.get(), this.startupDataStore.get(), this.logoutObserver.get()));
	/**
	 * Combines token refresh, balance, server config, notifications, roles, session, startup data
	 * and profile, so its first get builds nearly the whole network and repository layer.
	 */
	private final Provider<kz.velreno.repository.AuthRepository> authRepository = DoubleCheck.provider(() -> new kz.velreno.repository.AuthRepository(this.authApi.get(), this.tokenRefresher.get(), this.balanceInteractor.get(), this.serverConfigRepository.get(), this.logoutObserver.get(), this.notificationInteractor.get(), this.roleInteractor.get(), this.sessionManager.get(), this.startupDataStore.get(), this.responseParser.get(), this.userProfileService.get()));
	/**
	 * AppUpdateManager and StartupPresenter reach AuthRepository through this binding.
	 */
	private final Provider<kz.velreno.repository.UpdateStatus> updateStatus = DoubleCheck.provider(() -> new kz.velreno.repository.UpdateStatus(this.authRepository.get(), this.startupDataStore.get()));
	/**
	 * Built over the shared AnalyticsLogger; requesting it builds the logger at once, not through
	 * a Lazy.
	 */
	private final Provider<kz.velreno.analytics.AppAnalytics> appAnalytics = DoubleCheck.provider(() -> kz.velreno.di.providers.AppAnalyticsFactory.provideAppAnalytics(this.appModule, this.analyticsLogger.get()));
	/**
	 * Also read by ImpressionRepository, so startup messages and impressions keep their prefs in
	 * one object.
	 */
	private final Provider<kz.velreno.preferences.StartupMessagePrefs> startupMessagePrefs = DoubleCheck.provider(() -> new kz.velreno.preferences.StartupMessagePrefs(this.keyValueStore.get()));
	/**
	 * Combines dialogs, startup prefs, startup data and the user profile.
	 */
	private final Provider<kz.velreno.app.ui.startup.StartupMessageController> startupMessageController = DoubleCheck.provider(() -> new kz.velreno.app.ui.startup.StartupMessageController(this.dialogManager.get(), this.startupMessagePrefs.get(), this.startupDataStore.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.preferences.MainScreenPrefs> mainScreenPrefs = DoubleCheck.provider(() -> new kz.velreno.preferences.MainScreenPrefs(this.keyValueStore.get(), this.logoutObserver.get()));
	/**
	 * Receives the component itself. Because this is captured inside the lambda, the CookieCleaner
	 * only ever sees a fully constructed component; injectActivity further down is what sets its
	 * logout observer and context.
	 */
	private final Provider<kz.velreno.cookie.CookieCleaner> cookieCleaner = DoubleCheck.provider(() -> new kz.velreno.cookie.CookieCleaner(this));
	private final Provider<kz.velreno.AppLifecycle> appLifecycle = DoubleCheck.provider(() -> new kz.velreno.AppLifecycle(this.pinPrefs.get()));
	/**
	 * Takes nine collaborators; through UpdateStatus its first get also builds AuthRepository.
	 */
	private final Provider<kz.velreno.appupdate.AppUpdateManager> appUpdateManager = DoubleCheck.provider(() -> new kz.velreno.appupdate.AppUpdateManager(this.requestExecutor.get(), this.activityProvider.get(), this.dialogManager.get(), this.errorReporter.get(), this.notifier.get(), this.connectivityChecker.get(), this.stringProvider.get(), this.startupDataStore.get(), this.updateStatus.get()));
	/**
	 * Built with a no-arg constructor and then given its StringProvider before the lambda returns.
	 * DoubleCheck caches only the returned, already-injected formatter, so no caller receives one
	 * without its resources.
	 */
	private final Provider<kz.velreno.text.format.PriceFormatter> priceFormatter = DoubleCheck.provider(() -> { kz.velreno.text.format.PriceFormatter formatter = new kz.velreno.text.format.PriceFormatter(); kz.velreno.text.format.PriceFormatterInjector.injectResources(formatter, this.stringProvider.get()); return formatter; });
	private final Provider<kz.velreno.appupdate.QrResultRouter> qrResultRouter = DoubleCheck.provider(() -> kz.velreno.di.providers.QrResultRouterFactory.provideQrResultRouter(this.appModule));
	/**
	 * Also passed to the chat MoneyTransferInteractor.
	 */
	private final Provider<kz.velreno.preferences.AnalyticsPrefs> analyticsPrefs = DoubleCheck.provider(() -> new kz.velreno.preferences.AnalyticsPrefs(this.keyValueStore.get()));
	private final Provider<kz.velreno.viewmodel.factory.BillValidator> billValidator = DoubleCheck.provider(() -> new kz.velreno.viewmodel.factory.BillValidator(this.stringProvider.get()));
	/**
	 * NotificationManagerCompat.from wraps the given context; caching it hands FcmMessageHandler
	 * one wrapper around the shared Context.
	 */
	private final Provider<androidx.core.app.NotificationManagerCompat> notificationManagerCompat = DoubleCheck.provider(() -> androidx.core.app.NotificationManagerCompat.from(this.context.get()));
	/**
	 * Constructed here with all its dependencies. FcmService, by contrast, has its fields set by
	 * injectFcmService.
	 */
	private final Provider<kz.velreno.notification.FcmMessageHandler> fcmMessageHandler = DoubleCheck.provider(() -> new kz.velreno.notification.FcmMessageHandler(this.context.get(), this.eventBus.get(), this.badgeCounter.get(), this.stringProvider.get(), this.notificationManagerCompat.get(), this.sessionManager.get()));
	/**
	 * Held as the concrete class; provideFileStore exposes it only as FileStore.
	 */
	private final Provider<kz.velreno.platform.files.FileStoreImpl> fileStoreImpl = DoubleCheck.provider(() -> new kz.velreno.platform.files.FileStoreImpl(this.context.get()));
	/**
	 * Built from roles and the user profile, so its first get builds both.
	 */
	private final Provider<kz.velreno.access.AccessRule> accessRule = DoubleCheck.provider(() -> kz.velreno.di.providers.AccessRuleFactory.provideAccessRule(this.appModule, this.roleInteractor.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.preferences.BusPrefs> busPrefs = DoubleCheck.provider(() -> new kz.velreno.preferences.BusPrefs(this.keyValueStore.get()));
	/**
	 * What getActivity returns at that moment, including a null if no activity is current, goes
	 * straight into the LocationTrackerImpl constructor. A tracker obtained earlier keeps the
	 * activity it was given, while PermissionChecker is still the shared singleton.
	 */
	private final Provider<kz.velreno.location.LocationTracker> locationTracker = () -> new kz.velreno.location.LocationTrackerImpl(this.activityProvider.get().getActivity(), this.permissionChecker.get());
	private final Provider<kz.velreno.shortcut.AppShortcutsManager> appShortcutsManager = DoubleCheck.provider(() -> kz.velreno.di.providers.AppShortcutsManagerFactory.provideAppShortcutsManager(this.appModule, this.roleInteractor.get()));
	private final Provider<kz.velreno.fingerprint.FingerprintProvider> fingerprintProvider = DoubleCheck.provider(() -> kz.velreno.di.providers.FingerprintProviderFactory.provide(this.appModule));
	private final Provider<android.content.ContentResolver> contentResolver = DoubleCheck.provider(() -> kz.velreno.di.providers.ContentResolverFactory.provide(this.appModule));
	/**
	 * Combines activity, content resolver, permissions, profile and logout; the chat
	 * ContactRepository takes it for device contacts.
	 */
	private final Provider<kz.velreno.contacts.ContactsRepository> contactsRepository = DoubleCheck.provider(() -> kz.velreno.di.providers.ContactsRepositoryFactory.provideContactsRepository(this.appModule, this.activityProvider.get(), this.contentResolver.get(), this.logoutObserver.get(), this.permissionChecker.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.platform.menu.MenuModel> menuModel = DoubleCheck.provider(() -> kz.velreno.di.providers.MenuModelFactory.provideMenuModel(this.appModule));
	/**
	 * Only the error reporter is injected, so a sound player can exist before AnalyticsLogger is
	 * built.
	 */
	private final Provider<kz.velreno.sound.SoundPlayer> soundPlayer = DoubleCheck.provider(() -> kz.velreno.di.providers.SoundPlayerFactory.provideSoundPlayer(this.appModule, this.errorReporter.get()));
	private final Provider<kz.velreno.api.service.ImpressionApi> impressionApi = DoubleCheck.provider(() -> kz.velreno.di.providers.ImpressionApiFactory.provideImpressionApi(this.apiModule, this.retrofit.get()));
	/**
	 * Reuses StartupMessagePrefs rather than a prefs object of its own.
	 */
	private final Provider<kz.velreno.repository.ImpressionRepository> impressionRepository = DoubleCheck.provider(() -> new kz.velreno.repository.ImpressionRepository(this.responseParser.get(), this.startupMessagePrefs.get(), this.impressionApi.get()));
	/**
	 * Takes RequestExecutor, DialogManager, StringProvider and ImpressionRepository;
	 * provideImpressionController and getImpressionController both return this instance.
	 */
	private final Provider<kz.velreno.impression.ImpressionController> impressionController = DoubleCheck.provider(() -> new kz.velreno.impression.ImpressionController(this.requestExecutor.get(), this.dialogManager.get(), this.impressionRepository.get(), this.stringProvider.get()));
	/**
	 * Nine collaborators; through UserProfileService its first get builds the profile and
	 * notification chain.
	 */
	private final Provider<kz.velreno.appupdate.SessionEventHandler> sessionEventHandler = DoubleCheck.provider(() -> new kz.velreno.appupdate.SessionEventHandler(this.errorReporter.get(), this.eventBus.get(), this.dialogManager.get(), this.logoutObserver.get(), this.notifier.get(), this.connectivityChecker.get(), this.stringProvider.get(), this.sessionManager.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.core.system.storage.ImageStore> imageStore = DoubleCheck.provider(() -> kz.velreno.di.providers.ImageStoreFactory.provide(this.appModule));
	private final Provider<kz.velreno.fileopen.FileOpener> fileOpener = DoubleCheck.provider(() -> kz.velreno.di.providers.FileOpenerFactory.provideFileOpener(this.appModule, this.activityProvider.get()));
	private final Provider<kz.velreno.api.service.InvoiceApi> invoiceApi = DoubleCheck.provider(() -> kz.velreno.di.providers.InvoiceApiFactory.provideInvoiceApi(this.apiModule, this.retrofit.get()));
	/**
	 * Goes through the shared BalanceInteractor; it is also what the bill presenter and bill
	 * actions injections receive.
	 */
	private final Provider<kz.velreno.repository.BillInteractor> billInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.BillInteractor(this.balanceInteractor.get(), this.invoiceApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.FeedbackApi> feedbackApi = DoubleCheck.provider(() -> kz.velreno.di.providers.FeedbackApiFactory.provideFeedbackApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.BranchFeedbackRepository> branchFeedbackRepository = DoubleCheck.provider(() -> new kz.velreno.repository.BranchFeedbackRepository(this.feedbackApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.RelatedBranchApi> relatedBranchApi = DoubleCheck.provider(() -> kz.velreno.di.providers.RelatedBranchApiFactory.provideRelatedBranchApi(this.apiModule, this.retrofit.get()));
	/**
	 * Takes Chronometer and DateFormatter directly, so its first get builds both eagerly, unlike
	 * LocaleManager's lazy hold.
	 */
	private final Provider<kz.velreno.repository.BranchInteractor> branchInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.BranchInteractor(this.relatedBranchApi.get(), this.chronometer.get(), this.dateFormatter.get(), this.localeManager.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.BankCardApi> bankCardApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BankCardApiFactory.provide(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.CardInteractor> cardInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.CardInteractor(this.bankCardApi.get(), this.responseParser.get(), this.logoutObserver.get()));
	private final Provider<kz.velreno.permission.AppPermissions> appPermissions = DoubleCheck.provider(() -> new kz.velreno.permission.AppPermissions(this.roleInteractor.get()));
	/**
	 * One connection per component, shared by every XMPP helper, the group chat repository and
	 * manager, ChatController, MessagesInteractor, the transfer status handler and the chat money
	 * transfer interactor.
	 */
	private final Provider<kz.velreno.chat.connection.ChatConnection> chatConnection = DoubleCheck.provider(() -> kz.velreno.di.providers.ChatConnectionFactory.provideChatConnection(this.chatModule, this.roleInteractor.get()));
	private final Provider<kz.velreno.chat.api.ChatApi> chatApi = DoubleCheck.provider(() -> kz.velreno.di.providers.ChatApiFactory.provide(this.apiModule, this.retrofit.get()));
	/**
	 * Server-side chat contacts, read with the same SessionManager and RoleInteractor as the rest
	 * of the app.
	 */
	private final Provider<kz.velreno.chat.api.ChatContactsRepository> chatContactsRepository = DoubleCheck.provider(() -> new kz.velreno.chat.api.ChatContactsRepository(this.chatApi.get(), this.sessionManager.get(), this.responseParser.get(), this.roleInteractor.get()));
	private final Provider<kz.velreno.chat.xmpp.LastActivityXmpp> lastActivityXmpp = DoubleCheck.provider(() -> new kz.velreno.chat.xmpp.LastActivityXmpp(this.chatConnection.get()));
	private final Provider<kz.velreno.chat.xmpp.StanzaSender> stanzaSender = DoubleCheck.provider(() -> new kz.velreno.chat.xmpp.StanzaSender(this.chatConnection.get()));
	/**
	 * Uses the same connection and StanzaSender as the other chat bindings, not instances of its
	 * own.
	 */
	private final Provider<kz.velreno.chat.xmpp.RosterPresenceListener> rosterPresenceListener = DoubleCheck.provider(() -> new kz.velreno.chat.xmpp.RosterPresenceListener(this.chatConnection.get(), this.lastActivityXmpp.get(), this.stanzaSender.get()));
	/**
	 * Combines ImageStore with the data.provider image loader; contact, group and conversation
	 * repositories share it.
	 */
	private final Provider<kz.velreno.chat.repository.AvatarStore> avatarStore = DoubleCheck.provider(() -> new kz.velreno.chat.repository.AvatarStore(this.imageStore.get(), this.glideImageLoader.get()));
	private final Provider<kz.velreno.chat.xmpp.VCardSyncer> vCardSyncer = DoubleCheck.provider(() -> new kz.velreno.chat.xmpp.VCardSyncer(this.chatConnection.get(), this.userProfileService.get()));
	/**
	 * One database instance for every chat repository; the factory receives the shared Context.
	 */
	private final Provider<kz.velreno.data.db.VelrenoDatabase> velrenoDatabase = DoubleCheck.provider(() -> kz.velreno.di.providers.DatabaseFactory.provideDatabase(this.databaseModule, this.context.get()));
	/**
	 * Joins server contacts, device contacts, vCards and the local database; GroupChatXmpp, the
	 * group chat and conversation repositories, the chat notification interactor and
	 * ContactUpdateManager build on it.
	 */
	private final Provider<kz.velreno.chat.repository.ContactRepository> contactRepository = DoubleCheck.provider(() -> new kz.velreno.chat.repository.ContactRepository(this.avatarStore.get(), this.chatContactsRepository.get(), this.contactsRepository.get(), this.vCardSyncer.get(), this.velrenoDatabase.get(), this.logoutObserver.get()));
	/**
	 * GroupChatRepository and GroupChatManager both take this helper, so they share one object for
	 * group chat calls.
	 */
	private final Provider<kz.velreno.chat.xmpp.GroupChatXmpp> groupChatXmpp = DoubleCheck.provider(() -> new kz.velreno.chat.xmpp.GroupChatXmpp(this.chatConnection.get(), this.contactRepository.get()));
	private final Provider<kz.velreno.chat.repository.GroupChatRepository> groupChatRepository = DoubleCheck.provider(() -> new kz.velreno.chat.repository.GroupChatRepository(this.avatarStore.get(), this.chatConnection.get(), this.contactRepository.get(), this.velrenoDatabase.get(), this.groupChatXmpp.get()));
	private final Provider<kz.velreno.chat.interactor.GroupChatManager> groupChatManager = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.GroupChatManager(this.chatConnection.get(), this.groupChatRepository.get(), this.groupChatXmpp.get()));
	/**
	 * Combines the roster listener with GroupChatManager; ChatController receives it.
	 */
	private final Provider<kz.velreno.chat.interactor.PresenceInteractor> presenceInteractor = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.PresenceInteractor(this.rosterPresenceListener.get(), this.groupChatManager.get()));
	private final Provider<android.content.res.Resources> resources = DoubleCheck.provider(() -> kz.velreno.di.providers.ResourcesFactory.provideResources(this.appModule));
	/**
	 * Takes ChatModule and ten bindings, including the environment, permissions and resources; its
	 * first get builds the connection, contacts and presence chain.
	 */
	private final Provider<kz.velreno.chat.connection.ChatController> chatController = DoubleCheck.provider(() -> kz.velreno.di.providers.ChatControllerFactory.provideChatController(this.chatModule, this.environmentManager.get(), this.appPermissions.get(), this.chatConnection.get(), this.chatContactsRepository.get(), this.logoutObserver.get(), this.presenceInteractor.get(), this.eventBus.get(), this.connectivityChecker.get(), this.resources.get(), this.roleInteractor.get()));
	private final Provider<kz.velreno.chat.xmpp.ChatMessageListener> chatMessageListener = DoubleCheck.provider(() -> new kz.velreno.chat.xmpp.ChatMessageListener(this.chatConnection.get()));
	private final Provider<kz.velreno.chat.repository.ConversationRepository> conversationRepository = DoubleCheck.provider(() -> new kz.velreno.chat.repository.ConversationRepository(this.avatarStore.get(), this.contactRepository.get(), this.velrenoDatabase.get(), this.gson.get()));
	/**
	 * Shares Gson and the database with ConversationRepository, which it also receives directly.
	 */
	private final Provider<kz.velreno.chat.repository.MessageRepository> messageRepository = DoubleCheck.provider(() -> new kz.velreno.chat.repository.MessageRepository(this.conversationRepository.get(), this.velrenoDatabase.get(), this.gson.get(), this.chatMessageListener.get()));
	/**
	 * The chat package's NotificationInteractor, a different class from
	 * repository.NotificationInteractor; it reaches the shared NotificationController, not the
	 * repository interactor.
	 */
	private final Provider<kz.velreno.chat.interactor.NotificationInteractor> chatNotificationInteractor = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.NotificationInteractor(this.contactRepository.get(), this.groupChatRepository.get(), this.notificationController.get()));
	/**
	 * Brings the connection, group chat, listener, message storage and chat notifications
	 * together; ChatStartupInteractor and the chat money transfer interactor depend on it.
	 */
	private final Provider<kz.velreno.chat.interactor.MessagesInteractor> messagesInteractor = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.MessagesInteractor(this.chatConnection.get(), this.groupChatXmpp.get(), this.chatMessageListener.get(), this.messageRepository.get(), this.chatNotificationInteractor.get()));
	/**
	 * Its first get builds MessagesInteractor and GroupChatManager, and through them most of the
	 * chat graph.
	 */
	private final Provider<kz.velreno.chat.interactor.ChatStartupInteractor> chatStartupInteractor = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.ChatStartupInteractor(this.messagesInteractor.get(), this.groupChatManager.get()));
	private final Provider<kz.velreno.api.service.ErcApi> ercApi = DoubleCheck.provider(() -> kz.velreno.di.providers.ErcApiFactory.provideErcApi(this.apiModule, this.retrofit.get()));
	/**
	 * Takes Chronometer and DateFormatter directly, as BranchInteractor does.
	 */
	private final Provider<kz.velreno.repository.ErcRepository> ercRepository = DoubleCheck.provider(() -> new kz.velreno.repository.ErcRepository(this.chronometer.get(), this.dateFormatter.get(), this.ercApi.get(), this.stringProvider.get(), this.responseParser.get(), this.logoutObserver.get()));
	private final Provider<kz.velreno.api.service.GasApi> gasApi = DoubleCheck.provider(() -> kz.velreno.di.providers.GasApiFactory.provideGasApi(this.apiModule, this.retrofit.get()));
	/**
	 * Reaches the shared BalanceInteractor.
	 */
	private final Provider<kz.velreno.repository.GasBrandInteractor> gasBrandInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.GasBrandInteractor(this.balanceInteractor.get(), this.logoutObserver.get(), this.gasApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.CouponApi> couponApi = DoubleCheck.provider(() -> kz.velreno.di.providers.CouponApiFactory.provideCouponApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.GasCouponRepository> gasCouponRepository = DoubleCheck.provider(() -> new kz.velreno.repository.GasCouponRepository(this.couponApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.InsuranceApi> insuranceApi = DoubleCheck.provider(() -> kz.velreno.di.providers.InsuranceApiFactory.provideInsuranceApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.InsuranceRepository> insuranceRepository = DoubleCheck.provider(() -> new kz.velreno.repository.InsuranceRepository(this.insuranceApi.get(), this.responseParser.get(), this.logoutObserver.get()));
	private final Provider<kz.velreno.api.service.BranchApi> branchApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BranchApiFactory.provideBranchApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.OrganizationRepository> organizationRepository = DoubleCheck.provider(() -> new kz.velreno.repository.OrganizationRepository(this.imageLoader.get(), this.logoutObserver.get(), this.branchApi.get(), this.stringProvider.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.TicketonApi> ticketonApi = DoubleCheck.provider(() -> kz.velreno.di.providers.TicketonApiFactory.provide(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.api.service.PromoApi> promoApi = DoubleCheck.provider(() -> kz.velreno.di.providers.PromoApiFactory.providePromoApi(this.apiModule, this.retrofit.get()));
	/**
	 * Shares PromoApi with KairatRepository and CityFilterPresenter with SearchRepository.
	 */
	private final Provider<kz.velreno.repository.TicketonRepository> ticketonRepository = DoubleCheck.provider(() -> new kz.velreno.repository.TicketonRepository(this.logoutObserver.get(), this.stringProvider.get(), this.responseParser.get(), this.cityFilterPresenter.get(), this.ticketonApi.get(), this.promoApi.get()));
	private final Provider<kz.velreno.api.service.QrApi> qrApi = DoubleCheck.provider(() -> kz.velreno.di.providers.QrApiFactory.provideQrApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.QrRepository> qrRepository = DoubleCheck.provider(() -> new kz.velreno.repository.QrRepository(this.qrApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.RegistrationApi> registrationApi = DoubleCheck.provider(() -> kz.velreno.di.providers.RegistrationApiFactory.provideRegistrationApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.RegistrationInteractor> registrationInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.RegistrationInteractor(this.registrationApi.get(), this.responseParser.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.api.service.BranchSearchApi> branchSearchApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BranchSearchApiFactory.provide(this.apiModule, this.retrofit.get()));
	/**
	 * Uses RelatedBranchApi, which BranchInteractor also uses, besides its own search API.
	 */
	private final Provider<kz.velreno.repository.SearchRepository> searchRepository = DoubleCheck.provider(() -> new kz.velreno.repository.SearchRepository(this.responseParser.get(), this.relatedBranchApi.get(), this.branchSearchApi.get(), this.cityFilterPresenter.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.api.service.ServiceBonusApi> serviceBonusApi = DoubleCheck.provider(() -> kz.velreno.di.providers.ServiceBonusApiFactory.provide(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.ServicePromoRepository> servicePromoRepository = DoubleCheck.provider(() -> new kz.velreno.repository.ServicePromoRepository(this.responseParser.get(), this.serviceBonusApi.get()));
	private final Provider<kz.velreno.api.service.SmsApi> smsApi = DoubleCheck.provider(() -> kz.velreno.di.providers.SmsApiFactory.provideSmsApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.SmsInteractor> smsInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.SmsInteractor(this.smsApi.get(), this.responseParser.get()));
	/**
	 * Takes eight bindings; its first get builds AuthRepository, UpdateStatus and the banner loop
	 * described above.
	 */
	private final Provider<kz.velreno.repository.StartupPresenter> startupPresenter = DoubleCheck.provider(() -> new kz.velreno.repository.StartupPresenter(this.authRepository.get(), this.balanceInteractor.get(), this.bannerRepository.get(), this.logoutObserver.get(), this.localeManager.get(), this.notificationInteractor.get(), this.updateStatus.get(), this.userProfileService.get()));
	private final Provider<kz.velreno.api.service.OperationsApi> operationsApi = DoubleCheck.provider(() -> kz.velreno.di.providers.OperationsApiFactory.provide(this.apiModule, this.retrofit.get()));
	/**
	 * Like several payment repositories it goes through the shared BalanceInteractor.
	 */
	private final Provider<kz.velreno.repository.TopupWithdrawalRepository> topupWithdrawalRepository = DoubleCheck.provider(() -> new kz.velreno.repository.TopupWithdrawalRepository(this.balanceInteractor.get(), this.responseParser.get(), this.operationsApi.get()));
	private final Provider<kz.velreno.api.service.TransferApi> transferApi = DoubleCheck.provider(() -> kz.velreno.di.providers.TransferApiFactory.provideTransferApi(this.apiModule, this.retrofit.get()));
	/**
	 * The repository MoneyTransferInteractor; the chat interactor two lines down wraps it.
	 */
	private final Provider<kz.velreno.repository.MoneyTransferInteractor> moneyTransferInteractor = DoubleCheck.provider(() -> new kz.velreno.repository.MoneyTransferInteractor(this.balanceInteractor.get(), this.transferApi.get(), this.responseParser.get()));
	/**
	 * Combines BalanceInteractor with the chat connection; only the chat money transfer interactor
	 * takes it.
	 */
	private final Provider<kz.velreno.chat.xmpp.TransferStatusHandler> transferStatusHandler = DoubleCheck.provider(() -> new kz.velreno.chat.xmpp.TransferStatusHandler(this.balanceInteractor.get(), this.chatConnection.get()));
	/**
	 * The chat package's MoneyTransferInteractor; moneyTransferInteractor() returns this one, not
	 * the repository class of the same simple name.
	 */
	private final Provider<kz.velreno.chat.interactor.MoneyTransferInteractor> chatMoneyTransferInteractor = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.MoneyTransferInteractor(this.analyticsPrefs.get(), this.chatConnection.get(), this.messagesInteractor.get(), this.moneyTransferInteractor.get(), this.appPermissions.get(), this.stringProvider.get(), this.stanzaSender.get(), this.transferStatusHandler.get()));
	private final Provider<kz.velreno.chat.interactor.ContactUpdateManager> contactUpdateManager = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.ContactUpdateManager(this.contactRepository.get()));
	/**
	 * Joins ConversationRepository with the app-wide RoleInteractor.
	 */
	private final Provider<kz.velreno.chat.interactor.ChatRoleInteractor> chatRoleInteractor = DoubleCheck.provider(() -> new kz.velreno.chat.interactor.ChatRoleInteractor(this.conversationRepository.get(), this.roleInteractor.get()));
	private final Provider<kz.velreno.api.service.KairatApi> kairatApi = DoubleCheck.provider(() -> kz.velreno.di.providers.KairatApiFactory.provideKairatApi(this.apiModule, this.retrofit.get()));
	/**
	 * Shares PromoApi with TicketonRepository.
	 */
	private final Provider<kz.velreno.repository.KairatRepository> kairatRepository = DoubleCheck.provider(() -> new kz.velreno.repository.KairatRepository(this.logoutObserver.get(), this.responseParser.get(), this.kairatApi.get(), this.promoApi.get()));
	private final Provider<kz.velreno.api.service.StatsApi> statsApi = DoubleCheck.provider(() -> kz.velreno.di.providers.StatsApiFactory.provide(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.StatsRepository> statsRepository = DoubleCheck.provider(() -> new kz.velreno.repository.StatsRepository(this.responseParser.get(), this.statsApi.get()));
	private final Provider<kz.velreno.api.service.KazAutoZholApi> kazAutoZholApi = DoubleCheck.provider(() -> kz.velreno.di.providers.KazAutoZholApiFactory.provideKazAutoZholApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.VehicleBalanceRepository> vehicleBalanceRepository = DoubleCheck.provider(() -> new kz.velreno.repository.VehicleBalanceRepository(this.kazAutoZholApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.ParkingApi> parkingApi = DoubleCheck.provider(() -> kz.velreno.di.providers.ParkingApiFactory.provideParkingApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.ParkingRepository> parkingRepository = DoubleCheck.provider(() -> new kz.velreno.repository.ParkingRepository(this.logoutObserver.get(), this.parkingApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.PaymentApi> paymentApi = DoubleCheck.provider(() -> kz.velreno.di.providers.PaymentApiFactory.providePaymentApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.QrPaymentRepository> qrPaymentRepository = DoubleCheck.provider(() -> new kz.velreno.repository.QrPaymentRepository(this.balanceInteractor.get(), this.paymentApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.BankAccountApi> bankAccountApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BankAccountApiFactory.provideBankAccountApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.BankAccountRepository> bankAccountRepository = DoubleCheck.provider(() -> new kz.velreno.repository.BankAccountRepository(this.bankAccountApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.BilimApi> bilimApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BilimApiFactory.provideBilimApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.BilimRepository> bilimRepository = DoubleCheck.provider(() -> new kz.velreno.repository.BilimRepository(this.bilimApi.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.BusApi> busApi = DoubleCheck.provider(() -> kz.velreno.di.providers.BusApiFactory.provide(this.apiModule, this.retrofit.get()));
	/**
	 * Uses BusPrefs, the same instance provideBusPrefs returns.
	 */
	private final Provider<kz.velreno.repository.BusRepository> busRepository = DoubleCheck.provider(() -> new kz.velreno.repository.BusRepository(this.balanceInteractor.get(), this.busApi.get(), this.busPrefs.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.SettingsApi> settingsApi = DoubleCheck.provider(() -> kz.velreno.di.providers.SettingsApiFactory.provide(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.SettingsRepository> settingsRepository = DoubleCheck.provider(() -> new kz.velreno.repository.SettingsRepository(this.responseParser.get(), this.settingsApi.get()));
	private final Provider<kz.velreno.api.service.LoanApi> loanApi = DoubleCheck.provider(() -> kz.velreno.di.providers.LoanApiFactory.provideLoanApi(this.apiModule, this.retrofit.get()));
	/**
	 * Also takes LocaleManager, so its first get can build the locale chain.
	 */
	private final Provider<kz.velreno.repository.LoanRepository> loanRepository = DoubleCheck.provider(() -> new kz.velreno.repository.LoanRepository(this.balanceInteractor.get(), this.loanApi.get(), this.localeManager.get(), this.responseParser.get()));
	private final Provider<kz.velreno.api.service.PromocodeApi> promocodeApi = DoubleCheck.provider(() -> kz.velreno.di.providers.PromoCodeApiFactory.providePromocodeApi(this.apiModule, this.retrofit.get()));
	private final Provider<kz.velreno.repository.PromoCodeRepository> promoCodeRepository = DoubleCheck.provider(() -> new kz.velreno.repository.PromoCodeRepository(this.promocodeApi.get(), this.responseParser.get()));

	/**
	 * Every accessor only calls get() on a field, so each returns that binding's cached instance.
	 * Several provide-prefixed methods share a field with a get-prefixed or unprefixed method
	 * below, and both names return the same object.
	 */
	@Override
	public kz.velreno.preferences.PinPrefs providePinPrefs() {
		return this.pinPrefs.get();
	}

	@Override
	public kz.velreno.p.b.service.CityFilterPresenter provideCityFilterPresenter() {
		return this.cityFilterPresenter.get();
	}

	@Override
	public kz.velreno.repository.UpdateStatus provideUpdateStatus() {
		return this.updateStatus.get();
	}

	@Override
	public kz.velreno.events.EventBus provideEventBus() {
		return this.eventBus.get();
	}

	@Override
	public kz.velreno.analytics.AppAnalytics provideAppAnalytics() {
		return this.appAnalytics.get();
	}

	@Override
	public kz.velreno.snackbar.Notifier provideNotifier() {
		return this.notifier.get();
	}

	@Override
	public kz.velreno.app.ui.startup.StartupMessageController provideStartupMessageController() {
		return this.startupMessageController.get();
	}

	@Override
	public kz.velreno.preferences.MainScreenPrefs provideMainScreenPrefs() {
		return this.mainScreenPrefs.get();
	}

	@Override
	public kz.velreno.core.system.permissions.PermissionChecker providePermissionChecker() {
		return this.permissionChecker.get();
	}

	@Override
	public kz.velreno.cookie.CookieCleaner provideCookieCleaner() {
		return this.cookieCleaner.get();
	}

	@Override
	public kz.velreno.AppLifecycle provideAppLifecycle() {
		return this.appLifecycle.get();
	}

	@Override
	public kz.velreno.preferences.SessionManager provideSessionManager() {
		return this.sessionManager.get();
	}

	@Override
	public kz.velreno.appupdate.AppUpdateManager provideAppUpdateManager() {
		return this.appUpdateManager.get();
	}

	@Override
	public com.google.gson.Gson provideGson() {
		return this.gson.get();
	}

	@Override
	public kz.velreno.text.format.PriceFormatter providePriceFormatter() {
		return this.priceFormatter.get();
	}

	@Override
	public kz.velreno.core.settings.StringProvider provideStringProvider() {
		return this.stringProvider.get();
	}

	@Override
	public kz.velreno.appupdate.QrResultRouter provideQrResultRouter() {
		return this.qrResultRouter.get();
	}

	@Override
	public kz.velreno.data.provider.imageloader.ImageLoader provideImageLoader() {
		// Returns the data.provider image loader field, the same one getImageLoader returns.
		return this.glideImageLoader.get();
	}

	@Override
	public kz.velreno.preferences.AnalyticsPrefs provideAnalyticsPrefs() {
		return this.analyticsPrefs.get();
	}

	@Override
	public kz.velreno.resources.activity.ActivityProvider provideActivityProvider() {
		return this.activityProvider.get();
	}

	@Override
	public kz.velreno.viewmodel.factory.BillValidator provideBillValidator() {
		return this.billValidator.get();
	}

	/**
	 * Returns the core.common.image ImageLoader singleton, the one OrganizationRepository and
	 * UserProfileService hold.
	 */
	@Override
	public kz.velreno.core.common.image.ImageLoader provideAudioFocusManager() {
		return this.imageLoader.get();
	}

	@Override
	public kz.velreno.datetime.DateFormatter provideDateFormatter() {
		return this.dateFormatter.get();
	}

	@Override
	public kz.velreno.notification.FcmMessageHandler provideFcmMessageHandler() {
		return this.fcmMessageHandler.get();
	}

	@Override
	public kz.velreno.api.result.RequestExecutor provideRequestExecutor() {
		return this.requestExecutor.get();
	}

	@Override
	public kz.velreno.platform.files.FileStore provideFileStore() {
		// Returns the FileStoreImpl singleton typed as the FileStore interface.
		return this.fileStoreImpl.get();
	}

	@Override
	public kz.velreno.access.AccessRule provideAccessRule() {
		return this.accessRule.get();
	}

	@Override
	public kz.velreno.preferences.BusPrefs provideBusPrefs() {
		return this.busPrefs.get();
	}

	@Override
	public kz.velreno.location.LocationTracker provideLocationTracker() {
		// Runs the unscoped lambda, so each call gives a new tracker made for the activity current
		// at that call.
		return this.locationTracker.get();
	}

	@Override
	public kz.velreno.shortcut.AppShortcutsManager provideAppShortcutsManager() {
		return this.appShortcutsManager.get();
	}

	@Override
	public kz.velreno.fingerprint.FingerprintProvider provideFingerprintProvider() {
		return this.fingerprintProvider.get();
	}

	@Override
	public kz.velreno.platform.time.Chronometer provideChronometer() {
		return this.chronometer.get();
	}

	@Override
	public kz.velreno.contacts.ContactsRepository provideContactsRepository() {
		return this.contactsRepository.get();
	}

	@Override
	public kz.velreno.viewmodel.factory.DialogManager provideDialogManager() {
		return this.dialogManager.get();
	}

	@Override
	public kz.velreno.locale.LocaleManager provideLocaleManager() {
		return this.localeManager.get();
	}

	@Override
	public kz.velreno.platform.menu.MenuModel provideMenuModel() {
		return this.menuModel.get();
	}

	@Override
	public kz.velreno.sound.SoundPlayer provideSoundPlayer() {
		return this.soundPlayer.get();
	}

	@Override
	public okhttp3.OkHttpClient provideHttpClient() {
		// Returns the interceptor-bearing okHttpClient; okHttpClientPlain has no accessor here and
		// is reachable only through TokenRefresher.
		return this.okHttpClient.get();
	}

	@Override
	public kz.velreno.connectivity.ConnectivityChecker provideConnectivityChecker() {
		return this.connectivityChecker.get();
	}

	@Override
	public kz.velreno.buildinfo.EnvironmentManager provideEnvironmentManager() {
		return this.environmentManager.get();
	}

	@Override
	public kz.velreno.impression.ImpressionController provideImpressionController() {
		return this.impressionController.get();
	}

	@Override
	public kz.velreno.preferences.StartupDataStore provideStartupDataStore() {
		return this.startupDataStore.get();
	}

	@Override
	public kz.velreno.analytics.error.ErrorReporter provideErrorReporter() {
		return this.errorReporter.get();
	}

	@Override
	public kz.velreno.appupdate.SessionEventHandler provideSessionEventHandler() {
		return this.sessionEventHandler.get();
	}

	@Override
	public kz.velreno.core.system.storage.ImageStore provideImageStore() {
		return this.imageStore.get();
	}

	@Override
	public kz.velreno.notification.NotificationController provideNotificationController() {
		return this.notificationController.get();
	}

	@Override
	public kz.velreno.fileopen.FileOpener provideFileOpener() {
		return this.fileOpener.get();
	}

	/**
	 * Reads the same field as provideAnalyticsPrefs; the get-prefixed methods from here down
	 * repeat many provide-prefixed ones with identical results.
	 */
	@Override
	public kz.velreno.preferences.AnalyticsPrefs getAnalyticsPrefs() {
		return this.analyticsPrefs.get();
	}

	@Override
	public kz.velreno.analytics.AppAnalytics getAppAnalytics() {
		return this.appAnalytics.get();
	}

	@Override
	public kz.velreno.AppLifecycle getAppLifecycle() {
		return this.appLifecycle.get();
	}

	@Override
	public kz.velreno.appupdate.AppUpdateManager getAppUpdateManager() {
		return this.appUpdateManager.get();
	}

	/**
	 * Its first call builds nearly all of the network and repository layer.
	 */
	@Override
	public kz.velreno.repository.AuthRepository getAuthRepository() {
		return this.authRepository.get();
	}

	@Override
	public kz.velreno.repository.BalanceInteractor getBalanceInteractor() {
		return this.balanceInteractor.get();
	}

	@Override
	public kz.velreno.repository.BannerRepository getBannerRepository() {
		return this.bannerRepository.get();
	}

	@Override
	public kz.velreno.repository.BillInteractor getBillInteractor() {
		return this.billInteractor.get();
	}

	@Override
	public kz.velreno.viewmodel.factory.BillValidator getBillValidator() {
		return this.billValidator.get();
	}

	@Override
	public kz.velreno.repository.BranchFeedbackRepository getBranchFeedbackRepository() {
		return this.branchFeedbackRepository.get();
	}

	@Override
	public kz.velreno.repository.BranchInteractor getBranchInteractor() {
		return this.branchInteractor.get();
	}

	@Override
	public kz.velreno.repository.CardInteractor getCardInteractor() {
		return this.cardInteractor.get();
	}

	/**
	 * Its first call builds most of the chat graph, starting with the chat connection.
	 */
	@Override
	public kz.velreno.chat.connection.ChatController getChatController() {
		return this.chatController.get();
	}

	@Override
	public kz.velreno.chat.interactor.ChatStartupInteractor getChatStartupInteractor() {
		return this.chatStartupInteractor.get();
	}

	@Override
	public kz.velreno.p.b.service.CityFilterPresenter getCityFilterPresenter() {
		return this.cityFilterPresenter.get();
	}

	@Override
	public kz.velreno.connectivity.ConnectivityChecker getConnectivityChecker() {
		return this.connectivityChecker.get();
	}

	@Override
	public kz.velreno.contacts.ContactsRepository getContactsRepository() {
		return this.contactsRepository.get();
	}

	@Override
	public kz.velreno.cookie.CookieCleaner getCookieCleaner() {
		return this.cookieCleaner.get();
	}

	@Override
	public kz.velreno.datetime.DateFormatter getDateFormatter() {
		return this.dateFormatter.get();
	}

	@Override
	public kz.velreno.viewmodel.factory.DialogManager getDialogManager() {
		return this.dialogManager.get();
	}

	@Override
	public kz.velreno.repository.DictionaryRepository getDictionaryRepository() {
		return this.dictionaryRepository.get();
	}

	@Override
	public kz.velreno.buildinfo.EnvironmentManager getEnvironmentManager() {
		return this.environmentManager.get();
	}

	@Override
	public kz.velreno.repository.ErcRepository getErcRepository() {
		return this.ercRepository.get();
	}

	@Override
	public kz.velreno.analytics.error.ErrorReporter getErrorReporter() {
		return this.errorReporter.get();
	}

	@Override
	public kz.velreno.events.EventBus getEventBus() {
		return this.eventBus.get();
	}

	@Override
	public kz.velreno.fileopen.FileOpener getFileOpener() {
		return this.fileOpener.get();
	}

	@Override
	public kz.velreno.fingerprint.FingerprintProvider getFingerprintProvider() {
		return this.fingerprintProvider.get();
	}

	@Override
	public kz.velreno.repository.GasBrandInteractor getGasBrandInteractor() {
		return this.gasBrandInteractor.get();
	}

	@Override
	public kz.velreno.repository.GasCouponRepository getGasCouponRepository() {
		return this.gasCouponRepository.get();
	}

	@Override
	public kz.velreno.impression.ImpressionController getImpressionController() {
		return this.impressionController.get();
	}

	@Override
	public kz.velreno.repository.InsuranceRepository getInsuranceRepository() {
		return this.insuranceRepository.get();
	}

	/**
	 * LogoutObserver, getLogoutObserver and logoutObserver all return the instance that holds
	 * NotificationInteractor only as a Lazy.
	 */
	@Override
	public kz.velreno.repository.LogoutObserver getLogoutObserver() {
		return this.logoutObserver.get();
	}

	@Override
	public kz.velreno.preferences.MainScreenPrefs getMainScreenPrefs() {
		return this.mainScreenPrefs.get();
	}

	/** The process's lifecycle: players and observers that live as long as the app is in the foreground. */
	@Override
	public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
		// Not held in a field: ProcessLifecycleOwner.get() returns the library's process-wide
		// owner on each call.
		return androidx.lifecycle.ProcessLifecycleOwner.get();
	}

	@Override
	public kz.velreno.notification.NotificationController getNotificationController() {
		return this.notificationController.get();
	}

	@Override
	public kz.velreno.snackbar.Notifier getNotifier() {
		return this.notifier.get();
	}

	@Override
	public kz.velreno.repository.OrganizationRepository getOrganizationRepository() {
		return this.organizationRepository.get();
	}

	@Override
	public kz.velreno.permission.AppPermissions getAppPermissions() {
		return this.appPermissions.get();
	}

	@Override
	public kz.velreno.preferences.PinPrefs getPinPrefs() {
		return this.pinPrefs.get();
	}

	@Override
	public kz.velreno.repository.TicketonRepository getTicketonRepository() {
		return this.ticketonRepository.get();
	}

	@Override
	public kz.velreno.text.format.PriceFormatter getPriceFormatter() {
		return this.priceFormatter.get();
	}

	@Override
	public kz.velreno.repository.QrRepository getQrRepository() {
		return this.qrRepository.get();
	}

	@Override
	public kz.velreno.appupdate.QrResultRouter getQrResultRouter() {
		return this.qrResultRouter.get();
	}

	@Override
	public kz.velreno.repository.RegistrationInteractor getRegistrationInteractor() {
		return this.registrationInteractor.get();
	}

	@Override
	public kz.velreno.api.result.RequestExecutor getRequestExecutor() {
		return this.requestExecutor.get();
	}

	@Override
	public kz.velreno.repository.RoleInteractor getRoleInteractor() {
		return this.roleInteractor.get();
	}

	@Override
	public kz.velreno.repository.SearchRepository getSearchRepository() {
		return this.searchRepository.get();
	}

	@Override
	public kz.velreno.repository.ServerConfigRepository getServerConfigRepository() {
		return this.serverConfigRepository.get();
	}

	@Override
	public kz.velreno.repository.ServicePromoRepository getServicePromoRepository() {
		return this.servicePromoRepository.get();
	}

	@Override
	public kz.velreno.preferences.SessionManager getSessionManager() {
		return this.sessionManager.get();
	}

	@Override
	public kz.velreno.repository.SmsInteractor getSmsInteractor() {
		return this.smsInteractor.get();
	}

	@Override
	public kz.velreno.preferences.StartupDataStore getStartupDataStore() {
		return this.startupDataStore.get();
	}

	@Override
	public kz.velreno.app.ui.startup.StartupMessageController getStartupMessageController() {
		return this.startupMessageController.get();
	}

	@Override
	public kz.velreno.repository.StartupPresenter getStartupPresenter() {
		return this.startupPresenter.get();
	}

	@Override
	public kz.velreno.core.settings.StringProvider getStringProvider() {
		return this.stringProvider.get();
	}

	@Override
	public kz.velreno.repository.TopupWithdrawalRepository getTopupWithdrawalRepository() {
		return this.topupWithdrawalRepository.get();
	}

	@Override
	public kz.velreno.repository.UpdateStatus getUpdateStatus() {
		return this.updateStatus.get();
	}

	@Override
	public kz.velreno.repository.UserProfileService getUserProfileService() {
		return this.userProfileService.get();
	}

	@Override
	public kz.velreno.data.provider.imageloader.ImageLoader getImageLoader() {
		// Returns the data.provider image loader, not the core.common.image one.
		return this.glideImageLoader.get();
	}

	@Override
	public kz.velreno.core.system.permissions.PermissionChecker getPermissionChecker() {
		return this.permissionChecker.get();
	}

	@Override
	public kz.velreno.repository.NotificationInteractor getNotificationInteractor() {
		return this.notificationInteractor.get();
	}

	@Override
	public kz.velreno.platform.menu.MenuModel getMenuModel() {
		return this.menuModel.get();
	}

	@Override
	public kz.velreno.platform.time.Chronometer getChronometer() {
		return this.chronometer.get();
	}

	/**
	 * Returns the MessageErrorHandler bound above, seen only as ErrorHandler.
	 */
	@Override
	public kz.velreno.ui.base.error.ErrorHandler errorHandler() {
		return this.errorHandler.get();
	}

	/**
	 * Same field as getChatStartupInteractor, so both return one instance.
	 */
	@Override
	public kz.velreno.chat.interactor.ChatStartupInteractor chatStartupInteractor() {
		return this.chatStartupInteractor.get();
	}

	@Override
	public kz.velreno.chat.interactor.MoneyTransferInteractor moneyTransferInteractor() {
		// Returns the chat-package MoneyTransferInteractor held in chatMoneyTransferInteractor.
		return this.chatMoneyTransferInteractor.get();
	}

	@Override
	public kz.velreno.chat.interactor.PresenceInteractor presenceInteractor() {
		return this.presenceInteractor.get();
	}

	@Override
	public kz.velreno.chat.interactor.ContactUpdateManager contactUpdateManager() {
		return this.contactUpdateManager.get();
	}

	@Override
	public kz.velreno.chat.interactor.GroupChatManager groupChatManager() {
		return this.groupChatManager.get();
	}

	@Override
	public kz.velreno.chat.interactor.MessagesInteractor messagesInteractor() {
		return this.messagesInteractor.get();
	}

	@Override
	public kz.velreno.chat.interactor.ChatRoleInteractor chatRoleInteractor() {
		return this.chatRoleInteractor.get();
	}

	@Override
	public kz.velreno.chat.connection.ChatController chatController() {
		return this.chatController.get();
	}

	/**
	 * Same field as getUserProfileService; the remaining unprefixed methods likewise mirror
	 * get-prefixed ones where both exist.
	 */
	@Override
	public kz.velreno.repository.UserProfileService userProfileService() {
		return this.userProfileService.get();
	}

	@Override
	public kz.velreno.repository.TicketonRepository ticketonRepository() {
		return this.ticketonRepository.get();
	}

	@Override
	public kz.velreno.repository.KairatRepository kairatRepository() {
		return this.kairatRepository.get();
	}

	@Override
	public kz.velreno.repository.RoleInteractor roleInteractor() {
		return this.roleInteractor.get();
	}

	@Override
	public kz.velreno.repository.StatsRepository statsRepository() {
		return this.statsRepository.get();
	}

	@Override
	public kz.velreno.repository.LogoutObserver logoutObserver() {
		return this.logoutObserver.get();
	}

	@Override
	public kz.velreno.repository.SearchRepository searchRepository() {
		return this.searchRepository.get();
	}

	@Override
	public kz.velreno.repository.BranchFeedbackRepository branchFeedbackRepository() {
		return this.branchFeedbackRepository.get();
	}

	@Override
	public kz.velreno.repository.VehicleBalanceRepository vehicleBalanceRepository() {
		return this.vehicleBalanceRepository.get();
	}

	@Override
	public kz.velreno.repository.BannerRepository bannerRepository() {
		return this.bannerRepository.get();
	}

	@Override
	public kz.velreno.repository.RegistrationInteractor registrationInteractor() {
		return this.registrationInteractor.get();
	}

	@Override
	public kz.velreno.repository.BranchInteractor branchInteractor() {
		return this.branchInteractor.get();
	}

	@Override
	public kz.velreno.repository.AuthRepository authRepository() {
		return this.authRepository.get();
	}

	@Override
	public kz.velreno.repository.StartupPresenter startupPresenter() {
		return this.startupPresenter.get();
	}

	@Override
	public kz.velreno.repository.BillInteractor billInteractor() {
		return this.billInteractor.get();
	}

	@Override
	public kz.velreno.repository.BalanceHistoryRepository balanceHistoryRepository() {
		return this.balanceHistoryRepository.get();
	}

	@Override
	public kz.velreno.repository.QrRepository qrRepository() {
		return this.qrRepository.get();
	}

	@Override
	public kz.velreno.repository.InsuranceRepository insuranceRepository() {
		return this.insuranceRepository.get();
	}

	@Override
	public kz.velreno.repository.BalanceInteractor balanceInteractor() {
		return this.balanceInteractor.get();
	}

	@Override
	public kz.velreno.repository.GasCouponRepository gasCouponRepository() {
		return this.gasCouponRepository.get();
	}

	@Override
	public kz.velreno.repository.ParkingRepository parkingRepository() {
		return this.parkingRepository.get();
	}

	@Override
	public kz.velreno.repository.ErcRepository ercRepository() {
		return this.ercRepository.get();
	}

	@Override
	public kz.velreno.repository.QrPaymentRepository qrPaymentRepository() {
		return this.qrPaymentRepository.get();
	}

	@Override
	public kz.velreno.repository.OrganizationRepository organizationRepository() {
		return this.organizationRepository.get();
	}

	@Override
	public kz.velreno.repository.BankAccountRepository bankAccountRepository() {
		return this.bankAccountRepository.get();
	}

	@Override
	public kz.velreno.repository.ServicePromoRepository servicePromoRepository() {
		return this.servicePromoRepository.get();
	}

	@Override
	public kz.velreno.repository.CardInteractor cardInteractor() {
		return this.cardInteractor.get();
	}

	@Override
	public kz.velreno.repository.GasBrandInteractor gasBrandInteractor() {
		return this.gasBrandInteractor.get();
	}

	@Override
	public kz.velreno.repository.BilimRepository bilimRepository() {
		return this.bilimRepository.get();
	}

	@Override
	public kz.velreno.repository.SmsInteractor smsInteractor() {
		return this.smsInteractor.get();
	}

	@Override
	public kz.velreno.repository.BusRepository busRepository() {
		return this.busRepository.get();
	}

	@Override
	public kz.velreno.repository.NotificationInteractor notificationInteractor() {
		return this.notificationInteractor.get();
	}

	@Override
	public kz.velreno.repository.SettingsRepository settingsRepository() {
		return this.settingsRepository.get();
	}

	@Override
	public kz.velreno.repository.LoanRepository loanRepository() {
		return this.loanRepository.get();
	}

	@Override
	public kz.velreno.repository.PromoCodeRepository promoCodeRepository() {
		return this.promoCodeRepository.get();
	}

	@Override
	public kz.velreno.repository.TopupWithdrawalRepository topupWithdrawalRepository() {
		return this.topupWithdrawalRepository.get();
	}

	@Override
	public kz.velreno.repository.DictionaryRepository dictionaryRepository() {
		return this.dictionaryRepository.get();
	}

	@Override
	public kz.velreno.repository.ServerConfigRepository serverConfigRepository() {
		return this.serverConfigRepository.get();
	}

	/**
	 * Changes nothing on the instance it is given; the TokenRefresher binding above supplies its
	 * dependencies through the constructor.
	 */
	@Override
	public void injectTokenRefresher(kz.velreno.net.interceptor.TokenRefresher instance) {
	}

	@Override
	public void injectRefreshingAuthInterceptor(kz.velreno.net.interceptor.RefreshingAuthInterceptor instance) {
	}

	@Override
	public void injectHeaderInterceptor(kz.velreno.net.interceptor.HeaderInterceptor instance) {
	}

	/**
	 * Each call hands over the component's singletons, so a service injected twice, or two
	 * services, share the same executor, badge counter, controller, notification interactor and
	 * roles.
	 */
	@Override
	public void injectMarkAsReadService(kz.velreno.ui.common.deeplink.MarkNotificationAsReadService instance) {
		// The first get here can build the dialog, error, strings, notifier and connectivity chain
		// if no one has requested RequestExecutor before.
		kz.velreno.ui.common.deeplink.MarkNotificationAsReadServiceInjector.injectRequestExecutor(instance, this.requestExecutor.get());
		kz.velreno.ui.common.deeplink.MarkNotificationAsReadServiceInjector.injectLauncherBadge(instance, this.badgeCounter.get());
		kz.velreno.ui.common.deeplink.MarkNotificationAsReadServiceInjector.injectNotificationHandler(instance, this.notificationController.get());
		// NotificationInteractor's own UserProfileService stays a Lazy, so this line does not by
		// itself build the profile service.
		kz.velreno.ui.common.deeplink.MarkNotificationAsReadServiceInjector.injectNotificationInteractor(instance, this.notificationInteractor.get());
		kz.velreno.ui.common.deeplink.MarkNotificationAsReadServiceInjector.injectRoleInteractor(instance, this.roleInteractor.get());
	}

	@Override
	public void injectFcmHandler(kz.velreno.notification.FcmMessageHandler instance) {
	}

	@Override
	public void injectFcmService(kz.velreno.data.fcm.FcmService instance) {
		// Written as direct field assignments from another package, so both fields must be public
		// in FcmService.
		instance.notificationHandler = this.notificationController.get();
		// Taken after notificationController; NotificationInteractor needs that controller anyway,
		// so the earlier line has already built it.
		instance.notificationInteractor = this.notificationInteractor.get();
	}

	@Override
	public void injectPresenter(kz.velreno.wallet.network.NetworkStateReceiver instance) {
		// Both client setters receive the same okHttpClient singleton, the client given the auth,
		// header and retry interceptors.
		kz.velreno.wallet.network.NetworkReceiverInjector.injectSecondaryHttpClient(instance, this.okHttpClient.get());
		kz.velreno.wallet.network.NetworkReceiverInjector.injectEventBus(instance, this.eventBus.get());
		kz.velreno.wallet.network.NetworkReceiverInjector.injectNetworkChecker(instance, this.connectivityChecker.get());
		kz.velreno.wallet.network.NetworkReceiverInjector.injectPrimaryHttpClient(instance, this.okHttpClient.get());
	}

	@Override
	public void injectImagePicker(kz.velreno.files.ImagePickerImpl instance) {
		// The picker's store is the same key-value store every Prefs binding uses.
		kz.velreno.files.ImagePickerInjector.setKeyValueStore(instance, this.keyValueStore.get());
		kz.velreno.files.ImagePickerInjector.setStringResolver(instance, this.stringProvider.get());
	}

	@Override
	public void injectActivity(kz.velreno.cookie.CookieCleaner instance) {
		// Sets the fields this CookieCleaner needs; the cookieCleaner binding itself only passes
		// the component to the constructor.
		kz.velreno.cookie.CookieCleanerMembersInjector.injectLogoutObserver(instance, this.logoutObserver.get());
		kz.velreno.cookie.CookieCleanerMembersInjector.injectContext(instance, this.context.get());
	}

	@Override
	public void injectDialogFragment(kz.velreno.bill.detail.BillDetailPresenter instance) {
		// Six setters, each given a singleton; the bills interactor brings in BalanceInteractor
		// with it.
		kz.velreno.bill.detail.BillDetailPresenterInjector.injectRequestExecutor(instance, this.requestExecutor.get());
		kz.velreno.bill.detail.BillDetailPresenterInjector.injectAppPermissions(instance, this.appPermissions.get());
		kz.velreno.bill.detail.BillDetailPresenterInjector.injectBillsInteractor(instance, this.billInteractor.get());
		kz.velreno.bill.detail.BillDetailPresenterInjector.injectEventBus(instance, this.eventBus.get());
		kz.velreno.bill.detail.BillDetailPresenterInjector.injectRes(instance, this.stringProvider.get());
		kz.velreno.bill.detail.BillDetailPresenterInjector.injectRoleInteractor(instance, this.roleInteractor.get());
	}

	@Override
	public void injectReloadView(kz.velreno.ui.widget.oldreloadview.OldReloadView instance) {
		// The view gets the shared bus and connectivity checker, the same instances the network
		// receiver injection uses.
		kz.velreno.ui.widget.oldreloadview.OldReloadViewInjector.setEventBus(instance, this.eventBus.get());
		kz.velreno.ui.widget.oldreloadview.OldReloadViewInjector.setConnectivity(instance, this.connectivityChecker.get());
	}

	@Override
	public void injectTimetableView(kz.velreno.ui.widget.timetable.TimeTableDayView instance) {
		// The resource helper slot is filled with the shared StringProvider.
		kz.velreno.ui.widget.timetable.DayViewFieldInjector.injectResourceHelper(instance, this.stringProvider.get());
	}

	@Override
	public void injectFragment(kz.velreno.base.InitializableViewModel.Dependencies instance) {
		// Public fields set directly. api receives the RequestExecutor, so code reading
		// Dependencies.api works through the shared executor.
		instance.eventBus = this.eventBus.get();
		instance.networkStatus = this.connectivityChecker.get();
		instance.api = this.requestExecutor.get();
	}

	@Override
	public void injectListFragment(kz.velreno.bill.detail.IncomingBillPresenter instance) {
		// Setter names differ from the binding names: setLogger receives the ErrorReporter and
		// setBalanceSource receives BalanceInteractor.
		kz.velreno.bill.detail.IncomingBillPresenterSetters.setAnalytics(instance, this.appAnalytics.get());
		kz.velreno.bill.detail.IncomingBillPresenterSetters.setRequestExecutor(instance, this.requestExecutor.get());
		kz.velreno.bill.detail.IncomingBillPresenterSetters.setLogger(instance, this.errorReporter.get());
		kz.velreno.bill.detail.IncomingBillPresenterSetters.setBalanceSource(instance, this.balanceInteractor.get());
		kz.velreno.bill.detail.IncomingBillPresenterSetters.setStringProvider(instance, this.stringProvider.get());
	}

	@Override
	public void injectScreen(kz.velreno.bills.dialog.BillActionsController instance) {
		// Shares BillInteractor, EventBus, StringProvider and RoleInteractor with the bill detail
		// presenter injection.
		kz.velreno.bills.dialog.BillStateSetters.setBillsInteractor(instance, this.billInteractor.get());
		kz.velreno.bills.dialog.BillStateSetters.setEventBus(instance, this.eventBus.get());
		kz.velreno.bills.dialog.BillStateSetters.setStringProvider(instance, this.stringProvider.get());
		kz.velreno.bills.dialog.BillStateSetters.setRoleInteractor(instance, this.roleInteractor.get());
	}

	/**
	 * Private, so only Builder.build reaches it, after both caller modules are known to be
	 * non-null. The field initializers have already run when this body executes; that works
	 * because they only create providers and touch no module.
	 */
	private DaggerAppComponent(AppModule appModule, NetworkModule networkModule) {
		this.appModule = appModule;
		this.networkModule = networkModule;
		// The four modules below are created here with no arguments, so every component gets its
		// own and never shares them with another.
		this.apiModule = new ApiModule();
		this.chatModule = new ChatModule();
		this.databaseModule = new DatabaseModule();
		this.userModule = new UserModule();
	}

	/**
	 * Each call returns a fresh Builder with neither module set.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Collects the two caller-supplied modules; build() can be called more than once, and each
	 * call makes an independent component with its own singletons while sharing the same two
	 * module objects.
	 */
	public static final class Builder {
		private AppModule appModule;
		private NetworkModule networkModule;

		/**
		 * Private, so builder() is the only way to obtain one.
		 */
		private Builder() {
		}

		/**
		 * checkNotNull throws NullPointerException here on null, so a null module fails at the
		 * setter and not deep inside a binding; calling it twice keeps the last module.
		 */
		public Builder appModule(AppModule appModule) {
			this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
			return this;
		}

		/**
		 * Same rules as appModule: null fails at once, and a later call replaces the earlier
		 * module.
		 */
		public Builder networkModule(NetworkModule networkModule) {
			this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
			return this;
		}

		/**
		 * Throws IllegalStateException naming the module that was never set.
		 */
		public AppInjector build() {
			// The checks run in this order, so when both modules are missing the exception names
			// AppModule, and NetworkModule is reported only once AppModule is set.
			dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
			dagger.internal.Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
			// Passes the checked modules on; nothing in the graph is built yet, since every
			// provider waits for its first get().
			return new DaggerAppComponent(appModule, networkModule);
		}
	}
}
