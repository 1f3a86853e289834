package kz.velreno.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kz.velreno.AppConfigHolder;
import kz.velreno.AppConfigHolder_Factory;
import kz.velreno.config.url.BaseUrlProvider;
import kz.velreno.core.access.AccessManager;
import kz.velreno.core.access.AccessManager_Factory;
import kz.velreno.core.analytics.tracker.AnalyticsTracker;
import kz.velreno.core.auth.AuthManager;
import kz.velreno.core.auth.impl.AuthManagerImpl;
import kz.velreno.preferences.SessionManager;
import kz.velreno.core.chat.common.ChatCoordinator;
import kz.velreno.core.chat.common.ChatSettings;
import kz.velreno.core.chat.common.mapper.*;
import kz.velreno.core.chat.interactor.*;
import kz.velreno.core.chat.local.*;
import kz.velreno.chat.api.ChatApi;
import kz.velreno.core.chat.remote.ChatRemoteDataSource;
import kz.velreno.core.chat.remote.ChatRemoteDataSource_Factory;
import kz.velreno.locale.LocaleManager;
import kz.velreno.core.media.FileDownloader;
import kz.velreno.core.media.FileDownloader_MembersInjector;
import kz.velreno.core.network.api.*;
import kz.velreno.core.network.error.ErrorHandler;
import kz.velreno.core.network.error.ErrorHandler_Factory;
import kz.velreno.core.network.error.ErrorParser;
import kz.velreno.core.network.error.ErrorParser_Factory;
import kz.velreno.core.network.interceptor.*;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.platform.contacts.ContactsProvider;
import kz.velreno.core.platform.device.DeviceInfo;
import kz.velreno.core.platform.file.FileStorage;
import kz.velreno.core.platform.notification.NotificationHelper;
import kz.velreno.core.platform.widget.AppWidgetUpdater;
import kz.velreno.core.platform.widget.AppWidgetUpdater_MembersInjector;
import kz.velreno.core.prefs.*;
import kz.velreno.core.prefs.storage.PrefsStorage;
import kz.velreno.core.push.PushTokenSync;
import kz.velreno.core.repository.*;
import kz.velreno.data.db.VelrenoDatabase;
import kz.velreno.data.fcm.FcmHandler;
import kz.velreno.data.fcm.FcmHandler_Factory;
import kz.velreno.data.fcm.FcmHandler_MembersInjector;
import kz.velreno.data.fcm.FcmService;
import kz.velreno.data.fcm.FcmService_MembersInjector;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.di.module.*;
import kz.velreno.navigation.AppRouter;
import kz.velreno.presentation.manager.auth.AuthNavigator;
import kz.velreno.presentation.manager.auth.AuthNavigator_Factory;
import kz.velreno.presentation.manager.auth.BiometricHelper;
import kz.velreno.presentation.manager.auth.PinCodeManager;
import kz.velreno.presentation.manager.auth.PinCodeManager_Factory;
import kz.velreno.presentation.manager.banner.BannerManager;
import kz.velreno.presentation.manager.banner.BannerManager_Factory;
import kz.velreno.presentation.manager.base.BaseController;
import kz.velreno.presentation.manager.base.BaseController_Holder_MembersInjector;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.manager.dictionary.DictionaryManager;
import kz.velreno.presentation.manager.dictionary.DictionaryManager_Factory;
import kz.velreno.presentation.manager.language.LanguageManager;
import kz.velreno.presentation.manager.notification.PushNotificationManager;
import kz.velreno.presentation.manager.permission.PermissionManager;
import kz.velreno.presentation.manager.rating.RateAppManager;
import kz.velreno.presentation.manager.rating.RateAppManager_Factory;
import kz.velreno.presentation.ui.screen.CatalogScreen;
import kz.velreno.presentation.ui.screen.CatalogScreen_MembersInjector;
import kz.velreno.presentation.ui.screen.HomeScreen;
import kz.velreno.presentation.ui.screen.HomeScreen_MembersInjector;
import kz.velreno.presentation.ui.screen.list.ServiceListView;
import kz.velreno.presentation.ui.screen.list.ServiceListView_MembersInjector;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.presentation.util.ConnectivityChecker_Factory;
import kz.velreno.presentation.util.TextFormatter;
import kz.velreno.presentation.util.TextFormatter_Factory;
import kz.velreno.service.app.AppSettings;
import kz.velreno.service.badge.BadgeManager;
import kz.velreno.service.clipboard.ClipboardHelper;
import kz.velreno.service.feature.FeatureToggle;
import kz.velreno.service.keyboard.KeyboardHelper;
import kz.velreno.service.session.SessionWatcher;
import kz.velreno.service.share.ShareHelper;
import kz.velreno.service.toast.ToastHelper;
import kz.velreno.ui.common.deeplink.MarkNotificationAsReadService;
import kz.velreno.ui.common.deeplink.MarkNotificationAsReadService_MembersInjector;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView_MembersInjector;
import kz.velreno.ui.widget.timetable.TimeTableDayView;
import kz.velreno.ui.widget.timetable.TimeTableDayView_MembersInjector;
import kz.velreno.util.ShortcutUpdater;
import kz.velreno.util.ShortcutUpdater_Factory;
import kz.velreno.util.ShortcutUpdater_MembersInjector;
import kz.velreno.util.format.AmountFormatter;
import kz.velreno.util.format.AmountFormatter_Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The app's object graph. Every stored binding except appComponentProvider is a DoubleCheck or a
 * DelegateFactory over one, so each type resolves to one instance per component. The constructor
 * only wires providers and never calls get(). Nothing is instantiated until the first accessor or
 * inject call. Bindings that depend on each other in a loop are passed as DelegateFactory
 * placeholders and completed later with setDelegate.
 */
public final class DaggerAppComponent implements AppComponent2 {

	/**
	 * Each field is assigned exactly once, in initFirstBindings or initSecondBindings. Fields that
	 * start as a DelegateFactory are completed through setDelegate and never reassigned.
	 */
	private Provider<RequestIdGenerator> requestIdGeneratorProvider;
	private Provider<SendMessageInteractor> sendMessageInteractorProvider;
	private Provider<RegistrationInteractor> registrationInteractorProvider;
	private Provider<HeadersInterceptor> headersInterceptorProvider;
	private Provider<PaymentApi> paymentApiProvider;
	private Provider<RatingPrefs> ratingPrefsProvider;
	private Provider<LoggingInterceptor> loggingInterceptorProvider;
	private Provider<PaymentRepository> paymentRepositoryProvider;
	private Provider<ImpressionApi> impressionApiProvider;
	/**
	 * Two OkHttpClient bindings exist, told apart only by field. This one is built with the auth,
	 * headers and logging interceptors. baseOkHttpClientProvider is built without them.
	 */
	private Provider<OkHttpClient> okHttpClientProvider;
	private Provider<AuthApi> authApiProvider;
	private Provider<ImpressionRepository> impressionRepositoryProvider;
	private Provider<ProfileApi> profileApiProvider;
	private Provider<NotificationApi> notificationApiProvider;
	private Provider<AddressApi> addressApiProvider;
	private Provider<ProfileRepository> profileRepositoryProvider;
	private Provider<NotificationRepository> notificationRepositoryProvider;
	private Provider<DictionaryManager> dictionaryManagerProvider;
	private Provider<AnalyticsTracker> analyticsTrackerProvider;
	private Provider<AuthRepository> authRepositoryProvider;
	private Provider<AddressRepository> addressRepositoryProvider;
	private Provider<UserRepository> userRepositoryProvider;
	private Provider<PinInteractor> pinInteractorProvider;
	private Provider<HistoryApi> historyApiProvider;
	private Provider<AppSettings> appSettingsProvider;
	private Provider<StartupInteractor> startupInteractorProvider;
	private Provider<HistoryRepository> historyRepositoryProvider;
	private Provider<LanguageManager> languageManagerProvider;
	private Provider<NewsApi> newsApiProvider;
	private Provider<SettingsApi> settingsApiProvider;
	private Provider<DialogManager> dialogManagerProvider;
	private Provider<NewsRepository> newsRepositoryProvider;
	private Provider<SettingsRepository> settingsRepositoryProvider;
	private Provider<NotificationHelper> notificationHelperProvider;
	private Provider<CityApi> cityApiProvider;
	private Provider<StatsApi> statsApiProvider;
	private Provider<AuthManagerImpl> authManagerImplProvider;
	private Provider<CityRepository> cityRepositoryProvider;
	private Provider<StatsRepository> statsRepositoryProvider;
	private Provider<ToastHelper> toastHelperProvider;
	private Provider<BusApi> busApiProvider;
	private Provider<PremiereApi> premiereApiProvider;
	private Provider<UserApi> userApiProvider;
	private Provider<BusPrefs> busPrefsProvider;
	private Provider<PremiereRepository> premiereRepositoryProvider;
	private Provider<NotificationPrefs> notificationPrefsProvider;
	private Provider<BusRepository> busRepositoryProvider;
	private Provider<TopupWithdrawalApi> topupWithdrawalApiProvider;
	private Provider<BadgeManager> badgeManagerProvider;
	private Provider<BilimApi> bilimApiProvider;
	private Provider<TopupWithdrawalRepository> topupWithdrawalRepositoryProvider;
	private Provider<Context> contextProvider;
	private Provider<BilimRepository> bilimRepositoryProvider;
	private Provider<AuthManager> authManagerProvider;
	private Provider<ImageLoader> imageLoaderProvider;
	private Provider<CardApi> cardApiProvider;
	private Provider<AppConfigPrefs> appConfigPrefsProvider;
	private Provider<PushNotificationManager> pushNotificationManagerProvider;
	private Provider<CardInteractor> cardInteractorProvider;
	private Provider<AppConfigHolder> appConfigHolderProvider;
	private Provider<AccessManager> accessManagerProvider;
	private Provider<DictionaryApi> dictionaryApiProvider;
	private Provider<FeatureToggle> featureToggleProvider;
	private Provider<ChatSettings> chatSettingsProvider;
	private Provider<DictionaryRepository> dictionaryRepositoryProvider;
	private Provider<TextFormatter> textFormatterProvider;
	private Provider<ChatApi> chatApiProvider;
	private Provider<ErcApi> ercApiProvider;
	private Provider<ClipboardHelper> clipboardHelperProvider;
	private Provider<ChatRemoteDataSource> chatRemoteDataSourceProvider;
	private Provider<ErcRepository> ercRepositoryProvider;
	private Provider<AuthNavigator> authNavigatorProvider;
	private Provider<AttachmentMapper> attachmentMapperProvider;
	private Provider<BranchFeedbackApi> branchFeedbackApiProvider;
	private Provider<FcmHandler> fcmHandlerProvider;
	private Provider<SenderMapper> senderMapperProvider;
	private Provider<BranchFeedbackRepository> branchFeedbackRepositoryProvider;
	private Provider<ShareHelper> shareHelperProvider;
	private Provider<MessageMapper> messageMapperProvider;
	private Provider<GasBrandApi> gasBrandApiProvider;
	private Provider<BannerManager> bannerManagerProvider;
	private Provider<Gson> gsonProvider;
	private Provider<FileStorage> fileStorageProvider;
	private Provider<GasBrandInteractor> gasBrandInteractorProvider;
	private Provider<PushTokenSync> pushTokenSyncProvider;
	private Provider<PrefsStorage> prefsStorageProvider;
	private Provider<AttachmentStorage> attachmentStorageProvider;
	private Provider<GasCouponApi> gasCouponApiProvider;
	private Provider<SessionWatcher> sessionWatcherProvider;
	private Provider<DeviceInfo> deviceInfoProvider;
	private Provider<ContentResolver> contentResolverProvider;
	private Provider<GasCouponRepository> gasCouponRepositoryProvider;
	private Provider<RateAppManager> rateAppManagerProvider;
	private Provider<ConnectivityChecker> connectivityCheckerProvider;
	private Provider<ContactsProvider> contactsProviderProvider;
	private Provider<InsuranceApi> insuranceApiProvider;
	private Provider<PinCodeManager> pinCodeManagerProvider;
	private Provider<SessionManager> sessionManagerProvider;
	private Provider<ChatMemberMapper> chatMemberMapperProvider;
	private Provider<InsuranceRepository> insuranceRepositoryProvider;
	private Provider<AmountFormatter> amountFormatterProvider;
	private Provider<ErrorHandler> errorHandlerProvider;
	private Provider<VelrenoDatabase> velrenoDatabaseProvider;
	private Provider<VehicleBalanceApi> vehicleBalanceApiProvider;
	private Provider<ShortcutUpdater> shortcutUpdaterProvider;
	private Provider<AppComponent2> appComponentProvider;
	private Provider<ChatRoomRepository> chatRoomRepositoryProvider;
	private Provider<VehicleBalanceRepository> vehicleBalanceRepositoryProvider;
	private Provider<KeyboardHelper> keyboardHelperProvider;
	private Provider<OkHttpClient> baseOkHttpClientProvider;
	private Provider<ChatRoomMapper> chatRoomMapperProvider;
	private Provider<TicketApi> ticketApiProvider;
	private Provider<MainScreenPrefs> mainScreenPrefsProvider;
	private Provider<TokenPrefs> tokenPrefsProvider;
	private Provider<MessageRepository> messageRepositoryProvider;
	private Provider<EventApi> eventApiProvider;
	private Provider<BaseUrlProvider> baseUrlProviderProvider;
	private Provider<MessageInteractor> messageInteractorProvider;
	private Provider<TicketRepository> ticketRepositoryProvider;
	private Provider<TokenRefresher> tokenRefresherProvider;
	private Provider<MessageListInteractor> messageListInteractorProvider;
	private Provider<LoanApi> loanApiProvider;
	private Provider<UserProvider> userProviderProvider;
	private Provider<Resources> resourcesProvider;
	private Provider<LoanRepository> loanRepositoryProvider;
	private Provider<LogoutInteractor> logoutInteractorProvider;
	private Provider<ChatCoordinator> chatCoordinatorProvider;
	private Provider<SmsApi> smsApiProvider;
	private Provider<Retrofit> retrofitProvider;
	private Provider<DraftMapper> draftMapperProvider;
	private Provider<SmsInteractor> smsInteractorProvider;
	private Provider<RoleApi> roleApiProvider;
	private Provider<DraftRepository> draftRepositoryProvider;
	private Provider<OrganizationApi> organizationApiProvider;
	private Provider<BalanceApi> balanceApiProvider;
	private Provider<OutgoingMessageRepository> outgoingMessageRepositoryProvider;
	private Provider<OrganizationRepository> organizationRepositoryProvider;
	private Provider<ErrorParser> errorParserProvider;
	private Provider<ChatNotificationInteractor> chatNotificationInteractorProvider;
	private Provider<ParkingApi> parkingApiProvider;
	private Provider<BalanceHistoryRepository> balanceHistoryRepositoryProvider;
	private Provider<ChatRoomInteractor> chatRoomInteractorProvider;
	private Provider<ParkingRepository> parkingRepositoryProvider;
	private Provider<UserPrefs> userPrefsProvider;
	private Provider<ChatListInteractor> chatListInteractorProvider;
	private Provider<QrPaymentApi> qrPaymentApiProvider;
	private Provider<AppRouter> appRouterProvider;
	private Provider<UnreadCountInteractor> unreadCountInteractorProvider;
	private Provider<QrPaymentRepository> qrPaymentRepositoryProvider;
	private Provider<BalanceInteractor> balanceInteractorProvider;
	private Provider<DraftInteractor> draftInteractorProvider;
	private Provider<PromoCodeApi> promoCodeApiProvider;
	private Provider<RoleInteractor> roleInteractorProvider;
	private Provider<ChatPrefs> chatPrefsProvider;
	private Provider<PromoCodeRepository> promoCodeRepositoryProvider;
	private Provider<AuthInterceptor> authInterceptorProvider;
	private Provider<TransferApi> transferApiProvider;
	private Provider<QrApi> qrApiProvider;
	private Provider<LocaleManager> localeManagerProvider;
	private Provider<TransferRepository> transferRepositoryProvider;
	private Provider<QrRepository> qrRepositoryProvider;
	private Provider<StringProvider> stringProviderProvider;
	private Provider<PaymentMessageMapper> paymentMessageMapperProvider;
	private Provider<RegistrationApi> registrationApiProvider;
	/**
	 * Kept past construction only for biometricHelper() and permissionManager(), which call the
	 * module on demand.
	 */
	private final AppModule appModule;

	/**
	 * Both appModule(...) and networkModule(...) must be called before build().
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Wires the first part of the graph and creates every DelegateFactory placeholder. A plain
	 * provider field must be assigned before a later line passes it on, or the factory captures
	 * null. Only placeholders may be passed before they hold a delegate. Each placeholder takes
	 * exactly one setDelegate; a second call throws IllegalStateException. Calling get() on a
	 * placeholder before that also throws.
	 */
	private void initFirstBindings(AppModule appModule, NetworkModule networkModule, ApiModule apiModule, ChatModule chatModule, DatabaseModule databaseModule, UserModule userModule) {
		this.gsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModule));
		this.prefsStorageProvider = DoubleCheck.provider(AppModule_ProvidePrefsStorageFactory.create(appModule, this.gsonProvider));
		this.deviceInfoProvider = DoubleCheck.provider(AppModule_ProvideDeviceInfoFactory.create(appModule));
		this.connectivityCheckerProvider = DoubleCheck.provider(ConnectivityChecker_Factory.create(this.deviceInfoProvider));
		// SessionManager sits in a loop: SessionManager -> AuthManagerImpl -> NotificationHelper
		// -> SessionManager. NotificationHelper's factory takes this placeholder, and the delegate
		// is set once AuthManagerImpl is wired.
		this.sessionManagerProvider = new DelegateFactory<>();
		// ErrorHandler sits in a loop: ErrorHandler -> SessionManager -> AuthManagerImpl ->
		// RoleInteractor -> BalanceInteractor -> ErrorHandler. BalanceInteractor takes this
		// placeholder before ErrorHandler's factory exists.
		this.errorHandlerProvider = new DelegateFactory<>();
		// Hands this component to the factories of TokenRefresher, AuthInterceptor,
		// HeadersInterceptor, FcmHandler and ShortcutUpdater. Most fields are still null at this
		// point. That causes no trouble only because nothing here calls get() during construction,
		// so any get() runs against a finished component.
		this.appComponentProvider = InstanceFactory.create(this);
		// This client is built from NetworkModule alone and takes none of the three interceptors
		// wired below. TokenRefresher must stay on this client. The other client's AuthInterceptor
		// depends on TokenRefresher, so giving TokenRefresher okHttpClientProvider would make the
		// two require each other.
		this.baseOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideBaseOkHttpClientFactory.create(networkModule));
		this.tokenPrefsProvider = new DelegateFactory<>();
		this.baseUrlProviderProvider = new DelegateFactory<>();
		// tokenPrefs and baseUrlProvider are still placeholders here. They receive delegates only
		// near the end of this method, after UserProvider is wired.
		this.tokenRefresherProvider = DoubleCheck.provider(TokenRefresher_Factory.create(this.appComponentProvider, this.gsonProvider, this.baseOkHttpClientProvider, this.tokenPrefsProvider, this.baseUrlProviderProvider));
		this.userProviderProvider = new DelegateFactory<>();
		this.logoutInteractorProvider = new DelegateFactory<>();
		// Retrofit is needed before it can be defined. The loop is RoleApi -> Retrofit ->
		// OkHttpClient -> AuthInterceptor -> RoleInteractor -> RoleApi. RoleApi and BalanceApi
		// take this placeholder on the next lines, and the placeholder receives its delegate only
		// after the OkHttpClient is wired.
		this.retrofitProvider = new DelegateFactory<>();
		this.roleApiProvider = DoubleCheck.provider(ApiModule_ProvideRoleApiFactory.create(apiModule, this.retrofitProvider));
		this.balanceApiProvider = DoubleCheck.provider(ApiModule_ProvideBalanceApiFactory.create(apiModule, this.retrofitProvider));
		this.errorParserProvider = DoubleCheck.provider(ErrorParser_Factory.create(this.gsonProvider));
		this.balanceHistoryRepositoryProvider = DoubleCheck.provider(BalanceHistoryRepository_Factory.create(this.balanceApiProvider, this.errorParserProvider));
		this.userPrefsProvider = DoubleCheck.provider(UserPrefs_Factory.create(this.prefsStorageProvider, this.userProviderProvider));
		this.appRouterProvider = DoubleCheck.provider(AppModule_ProvideAppRouterFactory.create(appModule));
		// errorHandler and userProvider are passed here while still placeholders. The factory only
		// stores them, so their delegates can arrive later in this method.
		this.balanceInteractorProvider = DoubleCheck.provider(BalanceInteractor_Factory.create(this.errorHandlerProvider, this.balanceApiProvider, this.balanceHistoryRepositoryProvider, this.errorParserProvider, this.userPrefsProvider, this.appRouterProvider, this.userProviderProvider));
		this.roleInteractorProvider = DoubleCheck.provider(RoleInteractor_Factory.create(this.roleApiProvider, this.balanceInteractorProvider, this.userProviderProvider, this.errorParserProvider, this.tokenPrefsProvider, this.userPrefsProvider));
		this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptor_Factory.create(this.appComponentProvider, this.tokenRefresherProvider, this.tokenPrefsProvider, this.userProviderProvider, this.logoutInteractorProvider, this.roleInteractorProvider));
		this.localeManagerProvider = new DelegateFactory<>();
		this.stringProviderProvider = new DelegateFactory<>();
		this.requestIdGeneratorProvider = DoubleCheck.provider(RequestIdGenerator_Factory.create());
		// localeManager and stringProvider are still placeholders here. Both are set only after
		// LanguageManager exists.
		this.headersInterceptorProvider = DoubleCheck.provider(HeadersInterceptor_Factory.create(this.appComponentProvider, this.tokenPrefsProvider, this.localeManagerProvider, this.stringProviderProvider, this.requestIdGeneratorProvider));
		this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptor_Factory.create());
		// Retrofit is built from this client, so every *Api binding below uses the client that
		// carries AuthInterceptor, HeadersInterceptor and LoggingInterceptor.
		this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, this.authInterceptorProvider, this.headersInterceptorProvider, this.loggingInterceptorProvider));
		// Fills the Retrofit placeholder. RoleApi and BalanceApi hold this same placeholder, so
		// they reach the one Retrofit instance built here.
		DelegateFactory.setDelegate(this.retrofitProvider, DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModule, this.okHttpClientProvider, this.gsonProvider, this.baseUrlProviderProvider)));
		this.profileApiProvider = DoubleCheck.provider(ApiModule_ProvideProfileApiFactory.create(apiModule, this.retrofitProvider));
		this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepository_Factory.create(this.profileApiProvider, this.localeManagerProvider, this.userProviderProvider, this.roleInteractorProvider, this.errorParserProvider));
		this.analyticsTrackerProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsTrackerFactory.create(appModule));
		// UserRepository and LogoutInteractor each take the other's provider, so one of them has
		// to go in as a placeholder. LogoutInteractor is defined on the next line with this
		// placeholder.
		this.userRepositoryProvider = new DelegateFactory<>();
		// Fills the placeholder that AuthInterceptor took earlier. Several of this binding's own
		// dependencies are still placeholders at this point: errorHandler, userProvider,
		// userRepository, stringProvider and tokenPrefs.
		DelegateFactory.setDelegate(this.logoutInteractorProvider, DoubleCheck.provider(UserModule_ProvideLogoutInteractorFactory.create(userModule, this.errorHandlerProvider, this.profileRepositoryProvider, this.userProviderProvider, this.roleApiProvider, this.analyticsTrackerProvider, this.userRepositoryProvider, this.stringProviderProvider, this.errorParserProvider, this.roleInteractorProvider, this.tokenPrefsProvider, this.userPrefsProvider)));
		this.appSettingsProvider = DoubleCheck.provider(AppModule_ProvideAppSettingsFactory.create(appModule, this.logoutInteractorProvider));
		// First link of the loop LocaleManager -> LanguageManager -> StringProvider ->
		// LocaleManager. LanguageManager is wired against the stringProvider placeholder.
		// localeManager is then set from LanguageManager, and stringProvider from localeManager.
		this.languageManagerProvider = DoubleCheck.provider(AppModule_ProvideLanguageManagerFactory.create(appModule, this.appSettingsProvider, this.stringProviderProvider));
		DelegateFactory.setDelegate(this.localeManagerProvider, DoubleCheck.provider(AppModule_ProvideLocaleManagerFactory.create(appModule, this.deviceInfoProvider, this.languageManagerProvider)));
		DelegateFactory.setDelegate(this.stringProviderProvider, DoubleCheck.provider(AppModule_ProvideStringProviderFactory.create(appModule, this.localeManagerProvider)));
		this.dialogManagerProvider = DoubleCheck.provider(AppModule_ProvideDialogManagerFactory.create(appModule, this.deviceInfoProvider, this.stringProviderProvider));
		this.notificationHelperProvider = DoubleCheck.provider(AppModule_ProvideNotificationHelperFactory.create(appModule, this.deviceInfoProvider, this.sessionManagerProvider, this.dialogManagerProvider));
		this.authManagerImplProvider = DoubleCheck.provider(AppModule_ProvideAuthManagerImplFactory.create(appModule, this.deviceInfoProvider, this.notificationHelperProvider, this.roleInteractorProvider, this.logoutInteractorProvider));
		// Closes the SessionManager loop. NotificationHelper's factory, two lines up, already
		// holds this placeholder.
		DelegateFactory.setDelegate(this.sessionManagerProvider, DoubleCheck.provider(AppModule_ProvideSessionManagerFactory.create(appModule, this.authManagerImplProvider)));
		this.toastHelperProvider = DoubleCheck.provider(AppModule_ProvideToastHelperFactory.create(appModule));
		// Closes the ErrorHandler loop. BalanceInteractor took this placeholder near the start of
		// this method.
		DelegateFactory.setDelegate(this.errorHandlerProvider, DoubleCheck.provider(ErrorHandler_Factory.create(this.connectivityCheckerProvider, this.sessionManagerProvider, this.appRouterProvider, this.stringProviderProvider, this.dialogManagerProvider, this.toastHelperProvider)));
		this.userApiProvider = DoubleCheck.provider(ApiModule_ProvideUserApiFactory.create(apiModule, this.retrofitProvider));
		this.notificationPrefsProvider = DoubleCheck.provider(NotificationPrefs_Factory.create(this.prefsStorageProvider));
		this.badgeManagerProvider = DoubleCheck.provider(AppModule_ProvideBadgeManagerFactory.create(appModule, this.notificationPrefsProvider));
		this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule));
		this.imageLoaderProvider = DoubleCheck.provider(NetworkModule_ProvideImageLoaderFactory.create(networkModule, this.contextProvider));
		this.pushNotificationManagerProvider = DoubleCheck.provider(AppModule_ProvidePushNotificationManagerFactory.create(appModule, this.appRouterProvider, this.imageLoaderProvider, this.badgeManagerProvider, this.stringProviderProvider, this.roleInteractorProvider, this.tokenPrefsProvider));
		// UserRepository depends on RoleInteractor, LogoutInteractor and BalanceInteractor, which
		// were all wired while userProviderProvider was still empty. UserProvider is set on the
		// next line from this repository, which closes the loop UserProvider -> UserRepository ->
		// RoleInteractor -> UserProvider.
		DelegateFactory.setDelegate(this.userRepositoryProvider, DoubleCheck.provider(UserRepository_Factory.create(this.errorHandlerProvider, this.sessionManagerProvider, this.userApiProvider, this.balanceInteractorProvider, this.badgeManagerProvider, this.toastHelperProvider, this.pushNotificationManagerProvider, this.notificationPrefsProvider, this.errorParserProvider, this.roleInteractorProvider, this.logoutInteractorProvider, this.appRouterProvider)));
		DelegateFactory.setDelegate(this.userProviderProvider, DoubleCheck.provider(UserProvider_Factory.create(this.userRepositoryProvider)));
		// TokenPrefs needs UserProvider, so it can only be set after the line above.
		// TokenRefresher, AuthInterceptor, HeadersInterceptor and RoleInteractor all took it
		// earlier as a placeholder.
		DelegateFactory.setDelegate(this.tokenPrefsProvider, DoubleCheck.provider(TokenPrefs_Factory.create(this.prefsStorageProvider, this.userProviderProvider)));
		// After this line all ten placeholders created above hold a delegate: retrofit,
		// logoutInteractor, localeManager, stringProvider, sessionManager, errorHandler,
		// userRepository, userProvider, tokenPrefs and baseUrlProvider. Every line after this one,
		// including initSecondBindings, uses them as ordinary providers.
		DelegateFactory.setDelegate(this.baseUrlProviderProvider, DoubleCheck.provider(AppModule_ProvideBaseUrlProviderFactory.create(appModule, this.tokenPrefsProvider)));
		this.accessManagerProvider = DoubleCheck.provider(AccessManager_Factory.create(this.roleInteractorProvider));
		this.chatSettingsProvider = DoubleCheck.provider(ChatModule_ProvideChatSettingsFactory.create(chatModule, this.roleInteractorProvider));
		this.chatApiProvider = DoubleCheck.provider(ApiModule_ProvideChatApiFactory.create(apiModule, this.retrofitProvider));
		this.chatRemoteDataSourceProvider = DoubleCheck.provider(ChatRemoteDataSource_Factory.create(this.chatApiProvider, this.tokenPrefsProvider, this.errorParserProvider, this.roleInteractorProvider));
		this.attachmentMapperProvider = DoubleCheck.provider(AttachmentMapper_Factory.create(this.chatSettingsProvider));
		this.senderMapperProvider = DoubleCheck.provider(SenderMapper_Factory.create(this.chatSettingsProvider));
		this.messageMapperProvider = DoubleCheck.provider(MessageMapper_Factory.create(this.chatSettingsProvider, this.attachmentMapperProvider, this.senderMapperProvider));
		this.fileStorageProvider = DoubleCheck.provider(AppModule_ProvideFileStorageFactory.create(appModule));
		this.attachmentStorageProvider = DoubleCheck.provider(AttachmentStorage_Factory.create(this.fileStorageProvider, this.imageLoaderProvider));
		this.contentResolverProvider = DoubleCheck.provider(AppModule_ProvideContentResolverFactory.create(appModule));
		this.contactsProviderProvider = DoubleCheck.provider(AppModule_ProvideContactsProviderFactory.create(appModule, this.deviceInfoProvider, this.contentResolverProvider, this.userProviderProvider, this.notificationHelperProvider, this.logoutInteractorProvider));
		this.chatMemberMapperProvider = DoubleCheck.provider(ChatMemberMapper_Factory.create(this.chatSettingsProvider, this.logoutInteractorProvider));
		this.velrenoDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideVelrenoDatabaseFactory.create(databaseModule, this.contextProvider));
		this.chatRoomRepositoryProvider = DoubleCheck.provider(ChatRoomRepository_Factory.create(this.attachmentStorageProvider, this.chatRemoteDataSourceProvider, this.contactsProviderProvider, this.chatMemberMapperProvider, this.velrenoDatabaseProvider, this.userProviderProvider));
		this.chatRoomMapperProvider = DoubleCheck.provider(ChatRoomMapper_Factory.create(this.chatSettingsProvider, this.chatRoomRepositoryProvider));
		this.messageRepositoryProvider = DoubleCheck.provider(MessageRepository_Factory.create(this.attachmentStorageProvider, this.chatSettingsProvider, this.chatRoomRepositoryProvider, this.velrenoDatabaseProvider, this.chatRoomMapperProvider));
		this.messageInteractorProvider = DoubleCheck.provider(MessageInteractor_Factory.create(this.chatSettingsProvider, this.messageRepositoryProvider, this.chatRoomMapperProvider));
		this.messageListInteractorProvider = DoubleCheck.provider(MessageListInteractor_Factory.create(this.messageMapperProvider, this.messageInteractorProvider));
		this.resourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(appModule));
		this.chatCoordinatorProvider = DoubleCheck.provider(ChatModule_ProvideChatCoordinatorFactory.create(chatModule, this.baseUrlProviderProvider, this.accessManagerProvider, this.chatSettingsProvider, this.chatRemoteDataSourceProvider, this.userProviderProvider, this.messageListInteractorProvider, this.appRouterProvider, this.toastHelperProvider, this.resourcesProvider, this.roleInteractorProvider));
		this.draftMapperProvider = DoubleCheck.provider(DraftMapper_Factory.create(this.chatSettingsProvider));
		this.draftRepositoryProvider = DoubleCheck.provider(DraftRepository_Factory.create(this.attachmentStorageProvider, this.chatRoomRepositoryProvider, this.velrenoDatabaseProvider, this.gsonProvider));
		this.outgoingMessageRepositoryProvider = DoubleCheck.provider(OutgoingMessageRepository_Factory.create(this.draftRepositoryProvider, this.velrenoDatabaseProvider, this.gsonProvider, this.draftMapperProvider));
		this.chatNotificationInteractorProvider = DoubleCheck.provider(ChatNotificationInteractor_Factory.create(this.chatRoomRepositoryProvider, this.messageRepositoryProvider, this.pushNotificationManagerProvider));
		this.chatRoomInteractorProvider = DoubleCheck.provider(ChatRoomInteractor_Factory.create(this.chatSettingsProvider, this.chatRoomMapperProvider, this.draftMapperProvider, this.outgoingMessageRepositoryProvider, this.chatNotificationInteractorProvider));
		this.chatListInteractorProvider = DoubleCheck.provider(ChatListInteractor_Factory.create(this.chatRoomInteractorProvider, this.messageInteractorProvider));
		this.unreadCountInteractorProvider = DoubleCheck.provider(UnreadCountInteractor_Factory.create(this.chatRoomRepositoryProvider));
		this.draftInteractorProvider = DoubleCheck.provider(DraftInteractor_Factory.create(this.draftRepositoryProvider, this.roleInteractorProvider));
		this.chatPrefsProvider = DoubleCheck.provider(ChatPrefs_Factory.create(this.prefsStorageProvider));
		this.transferApiProvider = DoubleCheck.provider(ApiModule_ProvideTransferApiFactory.create(apiModule, this.retrofitProvider));
		this.transferRepositoryProvider = DoubleCheck.provider(TransferRepository_Factory.create(this.balanceInteractorProvider, this.transferApiProvider, this.errorParserProvider));
		this.paymentMessageMapperProvider = DoubleCheck.provider(PaymentMessageMapper_Factory.create(this.balanceInteractorProvider, this.chatSettingsProvider));
		this.sendMessageInteractorProvider = DoubleCheck.provider(SendMessageInteractor_Factory.create(this.chatPrefsProvider, this.chatSettingsProvider, this.chatRoomInteractorProvider, this.transferRepositoryProvider, this.accessManagerProvider, this.stringProviderProvider, this.senderMapperProvider, this.paymentMessageMapperProvider));
		this.paymentApiProvider = DoubleCheck.provider(ApiModule_ProvidePaymentApiFactory.create(apiModule, this.retrofitProvider));
		this.paymentRepositoryProvider = DoubleCheck.provider(PaymentRepository_Factory.create(this.balanceInteractorProvider, this.paymentApiProvider, this.errorParserProvider));
		this.authApiProvider = DoubleCheck.provider(ApiModule_ProvideAuthApiFactory.create(apiModule, this.retrofitProvider));
		this.notificationApiProvider = DoubleCheck.provider(ApiModule_ProvideNotificationApiFactory.create(apiModule, this.retrofitProvider));
		this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepository_Factory.create(this.errorHandlerProvider, this.notificationApiProvider, this.toastHelperProvider, this.errorParserProvider, this.userPrefsProvider, this.userProviderProvider));
		this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(this.authApiProvider, this.tokenRefresherProvider, this.balanceInteractorProvider, this.notificationRepositoryProvider, this.userProviderProvider, this.userRepositoryProvider, this.roleInteractorProvider, this.tokenPrefsProvider, this.userPrefsProvider, this.errorParserProvider, this.logoutInteractorProvider));
		this.pinInteractorProvider = DoubleCheck.provider(PinInteractor_Factory.create(this.authRepositoryProvider, this.userPrefsProvider));
		this.startupInteractorProvider = DoubleCheck.provider(StartupInteractor_Factory.create(this.authRepositoryProvider, this.balanceInteractorProvider, this.profileRepositoryProvider, this.userProviderProvider, this.localeManagerProvider, this.userRepositoryProvider, this.pinInteractorProvider, this.logoutInteractorProvider));
		this.newsApiProvider = DoubleCheck.provider(ApiModule_ProvideNewsApiFactory.create(apiModule, this.retrofitProvider));
		this.newsRepositoryProvider = DoubleCheck.provider(NewsRepository_Factory.create(this.newsApiProvider, this.errorParserProvider));
		this.cityApiProvider = DoubleCheck.provider(ApiModule_ProvideCityApiFactory.create(apiModule, this.retrofitProvider));
		this.cityRepositoryProvider = DoubleCheck.provider(CityRepository_Factory.create(this.cityApiProvider, this.appSettingsProvider, this.languageManagerProvider, this.localeManagerProvider, this.errorParserProvider));
	}

	/**
	 * Must run after initFirstBindings. It reads fields that only that method assigns, such as
	 * retrofitProvider, balanceInteractorProvider, userProviderProvider and errorParserProvider;
	 * running it first would pass null into these factories. It creates no placeholders of its
	 * own.
	 */
	private void initSecondBindings(AppModule appModule, NetworkModule networkModule, ApiModule apiModule, ChatModule chatModule, DatabaseModule databaseModule, UserModule userModule) {
		this.busApiProvider = DoubleCheck.provider(ApiModule_ProvideBusApiFactory.create(apiModule, this.retrofitProvider));
		this.busPrefsProvider = DoubleCheck.provider(BusPrefs_Factory.create(this.prefsStorageProvider));
		this.busRepositoryProvider = DoubleCheck.provider(BusRepository_Factory.create(this.balanceInteractorProvider, this.busApiProvider, this.busPrefsProvider, this.errorParserProvider));
		this.bilimApiProvider = DoubleCheck.provider(ApiModule_ProvideBilimApiFactory.create(apiModule, this.retrofitProvider));
		this.bilimRepositoryProvider = DoubleCheck.provider(BilimRepository_Factory.create(this.bilimApiProvider, this.errorParserProvider));
		this.cardApiProvider = DoubleCheck.provider(ApiModule_ProvideCardApiFactory.create(apiModule, this.retrofitProvider));
		this.cardInteractorProvider = DoubleCheck.provider(CardInteractor_Factory.create(this.cardApiProvider, this.errorParserProvider, this.userProviderProvider));
		this.dictionaryApiProvider = DoubleCheck.provider(ApiModule_ProvideDictionaryApiFactory.create(apiModule, this.retrofitProvider));
		this.dictionaryRepositoryProvider = DoubleCheck.provider(DictionaryRepository_Factory.create(this.dictionaryApiProvider, this.localeManagerProvider, this.errorParserProvider));
		this.ercApiProvider = DoubleCheck.provider(ApiModule_ProvideErcApiFactory.create(apiModule, this.retrofitProvider));
		this.ercRepositoryProvider = DoubleCheck.provider(ErcRepository_Factory.create(this.appSettingsProvider, this.languageManagerProvider, this.ercApiProvider, this.stringProviderProvider, this.errorParserProvider, this.userProviderProvider));
		this.branchFeedbackApiProvider = DoubleCheck.provider(ApiModule_ProvideBranchFeedbackApiFactory.create(apiModule, this.retrofitProvider));
		this.branchFeedbackRepositoryProvider = DoubleCheck.provider(BranchFeedbackRepository_Factory.create(this.branchFeedbackApiProvider, this.errorParserProvider));
		this.gasBrandApiProvider = DoubleCheck.provider(ApiModule_ProvideGasBrandApiFactory.create(apiModule, this.retrofitProvider));
		this.gasBrandInteractorProvider = DoubleCheck.provider(GasBrandInteractor_Factory.create(this.balanceInteractorProvider, this.userProviderProvider, this.gasBrandApiProvider, this.errorParserProvider));
		this.gasCouponApiProvider = DoubleCheck.provider(ApiModule_ProvideGasCouponApiFactory.create(apiModule, this.retrofitProvider));
		this.gasCouponRepositoryProvider = DoubleCheck.provider(GasCouponRepository_Factory.create(this.gasCouponApiProvider, this.errorParserProvider));
		this.insuranceApiProvider = DoubleCheck.provider(ApiModule_ProvideInsuranceApiFactory.create(apiModule, this.retrofitProvider));
		this.insuranceRepositoryProvider = DoubleCheck.provider(InsuranceRepository_Factory.create(this.insuranceApiProvider, this.errorParserProvider, this.userProviderProvider));
		this.vehicleBalanceApiProvider = DoubleCheck.provider(ApiModule_ProvideVehicleBalanceApiFactory.create(apiModule, this.retrofitProvider));
		this.vehicleBalanceRepositoryProvider = DoubleCheck.provider(VehicleBalanceRepository_Factory.create(this.vehicleBalanceApiProvider, this.errorParserProvider));
		this.ticketApiProvider = DoubleCheck.provider(ApiModule_ProvideTicketApiFactory.create(apiModule, this.retrofitProvider));
		this.eventApiProvider = DoubleCheck.provider(ApiModule_ProvideEventApiFactory.create(apiModule, this.retrofitProvider));
		this.ticketRepositoryProvider = DoubleCheck.provider(TicketRepository_Factory.create(this.userProviderProvider, this.errorParserProvider, this.ticketApiProvider, this.eventApiProvider));
		this.loanApiProvider = DoubleCheck.provider(ApiModule_ProvideLoanApiFactory.create(apiModule, this.retrofitProvider));
		this.loanRepositoryProvider = DoubleCheck.provider(LoanRepository_Factory.create(this.balanceInteractorProvider, this.loanApiProvider, this.localeManagerProvider, this.errorParserProvider));
		this.smsApiProvider = DoubleCheck.provider(ApiModule_ProvideSmsApiFactory.create(apiModule, this.retrofitProvider));
		this.smsInteractorProvider = DoubleCheck.provider(SmsInteractor_Factory.create(this.smsApiProvider, this.errorParserProvider));
		this.organizationApiProvider = DoubleCheck.provider(ApiModule_ProvideOrganizationApiFactory.create(apiModule, this.retrofitProvider));
		this.organizationRepositoryProvider = DoubleCheck.provider(OrganizationRepository_Factory.create(this.analyticsTrackerProvider, this.userProviderProvider, this.organizationApiProvider, this.stringProviderProvider, this.errorParserProvider));
		this.parkingApiProvider = DoubleCheck.provider(ApiModule_ProvideParkingApiFactory.create(apiModule, this.retrofitProvider));
		this.parkingRepositoryProvider = DoubleCheck.provider(ParkingRepository_Factory.create(this.userProviderProvider, this.parkingApiProvider, this.errorParserProvider));
		this.qrPaymentApiProvider = DoubleCheck.provider(ApiModule_ProvideQrPaymentApiFactory.create(apiModule, this.retrofitProvider));
		this.qrPaymentRepositoryProvider = DoubleCheck.provider(QrPaymentRepository_Factory.create(this.balanceInteractorProvider, this.qrPaymentApiProvider, this.errorParserProvider));
		this.promoCodeApiProvider = DoubleCheck.provider(ApiModule_ProvidePromoCodeApiFactory.create(apiModule, this.retrofitProvider));
		this.promoCodeRepositoryProvider = DoubleCheck.provider(PromoCodeRepository_Factory.create(this.promoCodeApiProvider, this.errorParserProvider));
		this.qrApiProvider = DoubleCheck.provider(ApiModule_ProvideQrApiFactory.create(apiModule, this.retrofitProvider));
		this.qrRepositoryProvider = DoubleCheck.provider(QrRepository_Factory.create(this.qrApiProvider, this.errorParserProvider));
		this.registrationApiProvider = DoubleCheck.provider(ApiModule_ProvideRegistrationApiFactory.create(apiModule, this.retrofitProvider));
		this.registrationInteractorProvider = DoubleCheck.provider(RegistrationInteractor_Factory.create(this.registrationApiProvider, this.errorParserProvider, this.logoutInteractorProvider));
		this.ratingPrefsProvider = DoubleCheck.provider(RatingPrefs_Factory.create(this.prefsStorageProvider));
		this.impressionApiProvider = DoubleCheck.provider(ApiModule_ProvideImpressionApiFactory.create(apiModule, this.retrofitProvider));
		this.impressionRepositoryProvider = DoubleCheck.provider(ImpressionRepository_Factory.create(this.errorParserProvider, this.ratingPrefsProvider, this.impressionApiProvider));
		this.addressApiProvider = DoubleCheck.provider(ApiModule_ProvideAddressApiFactory.create(apiModule, this.retrofitProvider));
		this.dictionaryManagerProvider = DoubleCheck.provider(DictionaryManager_Factory.create(this.errorHandlerProvider, this.dictionaryRepositoryProvider, this.stringProviderProvider, this.userProviderProvider, this.logoutInteractorProvider));
		this.addressRepositoryProvider = DoubleCheck.provider(AddressRepository_Factory.create(this.errorParserProvider, this.cityApiProvider, this.addressApiProvider, this.dictionaryManagerProvider, this.logoutInteractorProvider));
		this.historyApiProvider = DoubleCheck.provider(ApiModule_ProvideHistoryApiFactory.create(apiModule, this.retrofitProvider));
		this.historyRepositoryProvider = DoubleCheck.provider(HistoryRepository_Factory.create(this.errorParserProvider, this.historyApiProvider));
		this.settingsApiProvider = DoubleCheck.provider(ApiModule_ProvideSettingsApiFactory.create(apiModule, this.retrofitProvider));
		this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(this.errorParserProvider, this.settingsApiProvider));
		this.statsApiProvider = DoubleCheck.provider(ApiModule_ProvideStatsApiFactory.create(apiModule, this.retrofitProvider));
		this.statsRepositoryProvider = DoubleCheck.provider(StatsRepository_Factory.create(this.errorParserProvider, this.statsApiProvider));
		this.premiereApiProvider = DoubleCheck.provider(ApiModule_ProvidePremiereApiFactory.create(apiModule, this.retrofitProvider));
		this.premiereRepositoryProvider = DoubleCheck.provider(PremiereRepository_Factory.create(this.userProviderProvider, this.stringProviderProvider, this.errorParserProvider, this.dictionaryManagerProvider, this.premiereApiProvider, this.eventApiProvider));
		this.topupWithdrawalApiProvider = DoubleCheck.provider(ApiModule_ProvideTopupWithdrawalApiFactory.create(apiModule, this.retrofitProvider));
		this.topupWithdrawalRepositoryProvider = DoubleCheck.provider(TopupWithdrawalRepository_Factory.create(this.balanceInteractorProvider, this.errorParserProvider, this.topupWithdrawalApiProvider));
		this.authManagerProvider = DoubleCheck.provider(AppModule_ProvideAuthManagerFactory.create(appModule, this.authManagerImplProvider));
		this.appConfigPrefsProvider = DoubleCheck.provider(AppConfigPrefs_Factory.create(this.prefsStorageProvider, this.userProviderProvider));
		this.appConfigHolderProvider = DoubleCheck.provider(AppConfigHolder_Factory.create(this.appConfigPrefsProvider));
		this.featureToggleProvider = DoubleCheck.provider(AppModule_ProvideFeatureToggleFactory.create(appModule, this.roleInteractorProvider));
		// the provider built here is not kept
		DoubleCheck.provider(AppModule_ProvideCrashReporterFactory.create(appModule));
		this.textFormatterProvider = DoubleCheck.provider(TextFormatter_Factory.create(this.stringProviderProvider));
		this.clipboardHelperProvider = DoubleCheck.provider(AppModule_ProvideClipboardHelperFactory.create(appModule));
		this.authNavigatorProvider = DoubleCheck.provider(AuthNavigator_Factory.create(this.sessionManagerProvider, this.appRouterProvider, this.connectivityCheckerProvider, this.userProviderProvider, this.dialogManagerProvider, this.toastHelperProvider, this.stringProviderProvider, this.tokenPrefsProvider, this.logoutInteractorProvider));
		this.fcmHandlerProvider = DoubleCheck.provider(FcmHandler_Factory.create(this.appComponentProvider, this.logoutInteractorProvider, this.prefsStorageProvider));
		this.shareHelperProvider = DoubleCheck.provider(AppModule_ProvideShareHelperFactory.create(appModule));
		this.bannerManagerProvider = DoubleCheck.provider(BannerManager_Factory.create(this.errorHandlerProvider, this.connectivityCheckerProvider, this.impressionRepositoryProvider, this.stringProviderProvider));
		this.pushTokenSyncProvider = DoubleCheck.provider(AppModule_ProvidePushTokenSyncFactory.create(appModule, this.roleInteractorProvider, this.logoutInteractorProvider));
		this.sessionWatcherProvider = DoubleCheck.provider(AppModule_ProvideSessionWatcherFactory.create(appModule, this.sessionManagerProvider));
		this.rateAppManagerProvider = DoubleCheck.provider(RateAppManager_Factory.create(this.connectivityCheckerProvider, this.ratingPrefsProvider, this.userPrefsProvider, this.logoutInteractorProvider));
		this.pinCodeManagerProvider = DoubleCheck.provider(PinCodeManager_Factory.create(this.errorHandlerProvider, this.deviceInfoProvider, this.connectivityCheckerProvider, this.sessionManagerProvider, this.dialogManagerProvider, this.toastHelperProvider, this.stringProviderProvider, this.userPrefsProvider, this.pinInteractorProvider));
		this.amountFormatterProvider = DoubleCheck.provider(AmountFormatter_Factory.create(this.stringProviderProvider));
		this.shortcutUpdaterProvider = DoubleCheck.provider(ShortcutUpdater_Factory.create(this.appComponentProvider, this.contextProvider, this.userProviderProvider));
		this.keyboardHelperProvider = DoubleCheck.provider(AppModule_ProvideKeyboardHelperFactory.create(appModule));
		this.mainScreenPrefsProvider = DoubleCheck.provider(MainScreenPrefs_Factory.create(this.prefsStorageProvider, this.userProviderProvider));
	}

	/**
	 * logoutInteractor and roleInteractor go in as Lazy and are resolved on first use, not here.
	 * Both lead back to Retrofit, through ProfileRepository and RoleApi. Retrofit needs the
	 * OkHttpClient that is built with this interceptor. If this ran while that client was still
	 * being resolved, fetching them eagerly would re-enter that client's own provider.
	 */
	private AuthInterceptor injectMembers(AuthInterceptor instance) {
		AuthInterceptor_MembersInjector.injectTokenRefresher(instance, tokenRefresherProvider.get());
		AuthInterceptor_MembersInjector.injectTokenPrefs(instance, tokenPrefsProvider.get());
		AuthInterceptor_MembersInjector.injectUserProvider(instance, userProviderProvider.get());
		AuthInterceptor_MembersInjector.injectLogoutInteractor(instance, DoubleCheck.lazy(logoutInteractorProvider));
		AuthInterceptor_MembersInjector.injectRoleInteractor(instance, DoubleCheck.lazy(roleInteractorProvider));
		return instance;
	}

	/**
	 * Takes baseOkHttpClient, as TokenRefresher's factory does, so token refresh stays off the
	 * client that carries AuthInterceptor.
	 */
	private TokenRefresher injectMembers(TokenRefresher instance) {
		TokenRefresher_MembersInjector.injectGson(instance, gsonProvider.get());
		TokenRefresher_MembersInjector.injectOkHttpClient(instance, baseOkHttpClientProvider.get());
		TokenRefresher_MembersInjector.injectTokenPrefs(instance, tokenPrefsProvider.get());
		TokenRefresher_MembersInjector.injectBaseUrlProvider(instance, baseUrlProviderProvider.get());
		return instance;
	}

	private CatalogScreen injectMembers(CatalogScreen instance) {
		CatalogScreen_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		CatalogScreen_MembersInjector.injectAccessManager(instance, accessManagerProvider.get());
		CatalogScreen_MembersInjector.injectPaymentRepository(instance, paymentRepositoryProvider.get());
		CatalogScreen_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
		CatalogScreen_MembersInjector.injectStringProvider(instance, stringProviderProvider.get());
		CatalogScreen_MembersInjector.injectRoleInteractor(instance, roleInteractorProvider.get());
		return instance;
	}

	private HomeScreen injectMembers(HomeScreen instance) {
		HomeScreen_MembersInjector.injectAuthManager(instance, authManagerProvider.get());
		HomeScreen_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		HomeScreen_MembersInjector.injectBalanceInteractor(instance, balanceInteractorProvider.get());
		HomeScreen_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
		HomeScreen_MembersInjector.injectStringProvider(instance, stringProviderProvider.get());
		return instance;
	}

	private ServiceListView injectMembers(ServiceListView instance) {
		ServiceListView_MembersInjector.injectPaymentRepository(instance, paymentRepositoryProvider.get());
		ServiceListView_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
		ServiceListView_MembersInjector.injectStringProvider(instance, stringProviderProvider.get());
		ServiceListView_MembersInjector.injectRoleInteractor(instance, roleInteractorProvider.get());
		return instance;
	}

	private FcmService injectMembers(FcmService service) {
		FcmService_MembersInjector.injectPushNotificationManager(service, pushNotificationManagerProvider.get());
		FcmService_MembersInjector.injectUserRepository(service, userRepositoryProvider.get());
		return service;
	}

	private FcmHandler injectMembers(FcmHandler instance) {
		FcmHandler_MembersInjector.injectLogoutInteractor(instance, logoutInteractorProvider.get());
		FcmHandler_MembersInjector.injectPrefsStorage(instance, prefsStorageProvider.get());
		return instance;
	}

	private AppWidgetUpdater injectMembers(AppWidgetUpdater instance) {
		AppWidgetUpdater_MembersInjector.injectStringProvider(instance, stringProviderProvider.get());
		AppWidgetUpdater_MembersInjector.injectPrefsStorage(instance, prefsStorageProvider.get());
		return instance;
	}

	private BaseController.Holder injectMembers(BaseController.Holder instance) {
		BaseController_Holder_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
		BaseController_Holder_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
		BaseController_Holder_MembersInjector.injectToastHelper(instance, toastHelperProvider.get());
		return instance;
	}

	private MarkNotificationAsReadService injectMembers(MarkNotificationAsReadService service) {
		MarkNotificationAsReadService_MembersInjector.injectErrorHandler(service, errorHandlerProvider.get());
		MarkNotificationAsReadService_MembersInjector.injectBadgeManager(service, badgeManagerProvider.get());
		MarkNotificationAsReadService_MembersInjector.injectUserRepository(service, userRepositoryProvider.get());
		MarkNotificationAsReadService_MembersInjector.injectPushNotificationManager(service, pushNotificationManagerProvider.get());
		MarkNotificationAsReadService_MembersInjector.injectRoleInteractor(service, roleInteractorProvider.get());
		return service;
	}

	/**
	 * Receives both clients: baseOkHttpClient, without this graph's interceptors, and
	 * okHttpClient, with them.
	 */
	private FileDownloader injectMembers(FileDownloader instance) {
		FileDownloader_MembersInjector.injectAppRouter(instance, appRouterProvider.get());
		FileDownloader_MembersInjector.injectToastHelper(instance, toastHelperProvider.get());
		FileDownloader_MembersInjector.injectBaseOkHttpClient(instance, baseOkHttpClientProvider.get());
		FileDownloader_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
		return instance;
	}

	private OldReloadView injectMembers(OldReloadView view) {
		OldReloadView_MembersInjector.injectAppRouter(view, appRouterProvider.get());
		OldReloadView_MembersInjector.injectToastHelper(view, toastHelperProvider.get());
		return view;
	}

	private HeadersInterceptor injectMembers(HeadersInterceptor instance) {
		HeadersInterceptor_MembersInjector.injectTokenPrefs(instance, tokenPrefsProvider.get());
		HeadersInterceptor_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
		HeadersInterceptor_MembersInjector.injectStringProvider(instance, stringProviderProvider.get());
		HeadersInterceptor_MembersInjector.injectRequestIdGenerator(instance, requestIdGeneratorProvider.get());
		return instance;
	}

	private TimeTableDayView injectMembers(TimeTableDayView view) {
		TimeTableDayView_MembersInjector.injectStringProvider(view, stringProviderProvider.get());
		return view;
	}

	private ShortcutUpdater injectMembers(ShortcutUpdater instance) {
		ShortcutUpdater_MembersInjector.injectContext(instance, contextProvider.get());
		ShortcutUpdater_MembersInjector.injectUserProvider(instance, userProviderProvider.get());
		return instance;
	}

	/**
	 * Like every accessor backed by a DoubleCheck field, this returns the same instance on each
	 * call to this component. A second DaggerAppComponent would hold its own instances.
	 */
	@Override
	public QrPaymentRepository qrPaymentRepository() {
		return qrPaymentRepositoryProvider.get();
	}

	@Override
	public AppConfigPrefs appConfigPrefs() {
		return appConfigPrefsProvider.get();
	}

	@Override
	public RateAppManager rateAppManager() {
		return rateAppManagerProvider.get();
	}

	@Override
	public PinInteractor pinInteractor() {
		return pinInteractorProvider.get();
	}

	@Override
	public AppRouter appRouter() {
		return appRouterProvider.get();
	}

	@Override
	public NotificationRepository notificationRepository() {
		return notificationRepositoryProvider.get();
	}

	@Override
	public AuthManager authManager() {
		return authManagerProvider.get();
	}

	@Override
	public PromoCodeRepository promoCodeRepository() {
		return promoCodeRepositoryProvider.get();
	}

	@Override
	public StartupInteractor startupInteractor() {
		return startupInteractorProvider.get();
	}

	@Override
	public SettingsRepository settingsRepository() {
		return settingsRepositoryProvider.get();
	}

	/**
	 * Fields are filled from the component's singletons, so the first inject can build much of the
	 * graph. ErrorHandler alone pulls in SessionManager, AuthManagerImpl, RoleInteractor and
	 * BalanceInteractor.
	 */
	@Override
	public void inject(CatalogScreen catalogScreen) {
		injectMembers(catalogScreen);
	}

	@Override
	public ChatListInteractor chatListInteractor() {
		return chatListInteractorProvider.get();
	}

	@Override
	public KeyboardHelper keyboardHelper() {
		return keyboardHelperProvider.get();
	}

	@Override
	public DialogManager dialogManager() {
		return dialogManagerProvider.get();
	}

	@Override
	public MainScreenPrefs mainScreenPrefs() {
		return mainScreenPrefsProvider.get();
	}

	@Override
	public void inject(TokenRefresher tokenRefresher) {
		injectMembers(tokenRefresher);
	}

	@Override
	public void injectReloadView(OldReloadView oldReloadView) {
		injectMembers(oldReloadView);
	}

	@Override
	public NotificationHelper notificationHelper() {
		return notificationHelperProvider.get();
	}

	@Override
	public BilimRepository bilimRepository() {
		return bilimRepositoryProvider.get();
	}

	@Override
	public DictionaryRepository dictionaryRepository() {
		return dictionaryRepositoryProvider.get();
	}

	@Override
	public SendMessageInteractor sendMessageInteractor() {
		return sendMessageInteractorProvider.get();
	}

	@Override
	public ShortcutUpdater shortcutUpdater() {
		return shortcutUpdaterProvider.get();
	}

	@Override
	public void injectTimeTableDayView(TimeTableDayView timeTableDayView) {
		injectMembers(timeTableDayView);
	}

	@Override
	public TopupWithdrawalRepository topupWithdrawalRepository() {
		return topupWithdrawalRepositoryProvider.get();
	}

	@Override
	public BalanceInteractor balanceInteractor() {
		return balanceInteractorProvider.get();
	}

	@Override
	public MessageListInteractor messageListInteractor() {
		return messageListInteractorProvider.get();
	}

	@Override
	public AppConfigHolder appConfigHolder() {
		return appConfigHolderProvider.get();
	}

	@Override
	public CardInteractor cardInteractor() {
		return cardInteractorProvider.get();
	}

	@Override
	public void inject(AuthInterceptor authInterceptor) {
		injectMembers(authInterceptor);
	}

	@Override
	public TokenPrefs tokenPrefs() {
		return tokenPrefsProvider.get();
	}

	@Override
	public LogoutInteractor logoutInteractor() {
		return logoutInteractorProvider.get();
	}

	@Override
	public PinCodeManager pinCodeManager() {
		return pinCodeManagerProvider.get();
	}

	@Override
	public Gson gson() {
		return gsonProvider.get();
	}

	@Override
	public void inject(HeadersInterceptor headersInterceptor) {
		injectMembers(headersInterceptor);
	}

	@Override
	public DictionaryManager dictionaryManager() {
		return dictionaryManagerProvider.get();
	}

	@Override
	public StringProvider stringProvider() {
		return stringProviderProvider.get();
	}

	@Override
	public AuthNavigator authNavigator() {
		return authNavigatorProvider.get();
	}

	@Override
	public void injectMarkReadService(MarkNotificationAsReadService markNotificationAsReadService) {
		injectMembers(markNotificationAsReadService);
	}

	@Override
	public ImageLoader imageLoader() {
		return imageLoaderProvider.get();
	}

	@Override
	public ChatPrefs chatPrefs() {
		return chatPrefsProvider.get();
	}

	@Override
	public ParkingRepository parkingRepository() {
		return parkingRepositoryProvider.get();
	}

	@Override
	public AuthRepository authRepository() {
		return authRepositoryProvider.get();
	}

	@Override
	public PushNotificationManager pushNotificationManager() {
		return pushNotificationManagerProvider.get();
	}

	@Override
	public HistoryRepository historyRepository() {
		return historyRepositoryProvider.get();
	}

	@Override
	public TextFormatter textFormatter() {
		return textFormatterProvider.get();
	}

	@Override
	public LoanRepository loanRepository() {
		return loanRepositoryProvider.get();
	}

	@Override
	public SmsInteractor smsInteractor() {
		return smsInteractorProvider.get();
	}

	@Override
	public AnalyticsTracker analyticsTracker() {
		return analyticsTrackerProvider.get();
	}

	@Override
	public ContactsProvider contactsProvider() {
		return contactsProviderProvider.get();
	}

	@Override
	public ProfileRepository profileRepository() {
		return profileRepositoryProvider.get();
	}

	@Override
	public FcmHandler fcmHandler() {
		return fcmHandlerProvider.get();
	}

	@Override
	public ErrorHandler errorHandler() {
		return errorHandlerProvider.get();
	}

	@Override
	public PaymentRepository paymentRepository() {
		return paymentRepositoryProvider.get();
	}

	@Override
	public void injectFcmHandler(FcmHandler fcmHandler) {
		injectMembers(fcmHandler);
	}

	@Override
	public DeviceInfo deviceInfo() {
		return deviceInfoProvider.get();
	}

	@Override
	public RegistrationInteractor registrationInteractor() {
		return registrationInteractorProvider.get();
	}

	@Override
	public UnreadCountInteractor unreadCountInteractor() {
		return unreadCountInteractorProvider.get();
	}

	@Override
	public ErcRepository ercRepository() {
		return ercRepositoryProvider.get();
	}

	@Override
	public MessageInteractor messageInteractor() {
		return messageInteractorProvider.get();
	}

	@Override
	public void inject(ServiceListView serviceListView) {
		injectMembers(serviceListView);
	}

	@Override
	public PushTokenSync pushTokenSync() {
		return pushTokenSyncProvider.get();
	}

	@Override
	public void inject(BaseController.Holder holder) {
		injectMembers(holder);
	}

	@Override
	public void inject(HomeScreen homeScreen) {
		injectMembers(homeScreen);
	}

	@Override
	public RoleInteractor roleInteractor() {
		return roleInteractorProvider.get();
	}

	@Override
	public BusPrefs busPrefs() {
		return busPrefsProvider.get();
	}

	@Override
	public BusRepository busRepository() {
		return busRepositoryProvider.get();
	}

	@Override
	public BranchFeedbackRepository branchFeedbackRepository() {
		return branchFeedbackRepositoryProvider.get();
	}

	@Override
	public ShareHelper shareHelper() {
		return shareHelperProvider.get();
	}

	@Override
	public GasBrandInteractor gasBrandInteractor() {
		return gasBrandInteractorProvider.get();
	}

	@Override
	public PremiereRepository premiereRepository() {
		return premiereRepositoryProvider.get();
	}

	@Override
	public ChatRoomInteractor chatRoomInteractor() {
		return chatRoomInteractorProvider.get();
	}

	@Override
	public DraftInteractor draftInteractor() {
		return draftInteractorProvider.get();
	}

	@Override
	public StatsRepository statsRepository() {
		return statsRepositoryProvider.get();
	}

	@Override
	public ToastHelper toastHelper() {
		return toastHelperProvider.get();
	}

	@Override
	public FeatureToggle featureToggle() {
		return featureToggleProvider.get();
	}

	@Override
	public AppSettings appSettings() {
		return appSettingsProvider.get();
	}

	@Override
	public AccessManager accessManager() {
		return accessManagerProvider.get();
	}

	@Override
	public NewsRepository newsRepository() {
		return newsRepositoryProvider.get();
	}

	@Override
	public ConnectivityChecker connectivityChecker() {
		return connectivityCheckerProvider.get();
	}

	@Override
	public BannerManager bannerManager() {
		return bannerManagerProvider.get();
	}

	@Override
	public ClipboardHelper clipboardHelper() {
		return clipboardHelperProvider.get();
	}

	@Override
	public void injectFcmService(FcmService fcmService) {
		injectMembers(fcmService);
	}

	@Override
	public void inject(FileDownloader fileDownloader) {
		injectMembers(fileDownloader);
	}

	@Override
	public BalanceHistoryRepository balanceHistoryRepository() {
		return balanceHistoryRepositoryProvider.get();
	}

	@Override
	public ChatCoordinator chatCoordinator() {
		return chatCoordinatorProvider.get();
	}

	@Override
	public LocaleManager localeManager() {
		return localeManagerProvider.get();
	}

	@Override
	public QrRepository qrRepository() {
		return qrRepositoryProvider.get();
	}

	@Override
	public OkHttpClient baseOkHttpClient() {
		return baseOkHttpClientProvider.get();
	}

	@Override
	public InsuranceRepository insuranceRepository() {
		return insuranceRepositoryProvider.get();
	}

	@Override
	public UserProvider userProvider() {
		return userProviderProvider.get();
	}

	@Override
	public AmountFormatter amountFormatter() {
		return amountFormatterProvider.get();
	}

	@Override
	public OrganizationRepository organizationRepository() {
		return organizationRepositoryProvider.get();
	}

	@Override
	public TicketRepository ticketRepository() {
		return ticketRepositoryProvider.get();
	}

	@Override
	public BaseUrlProvider baseUrlProvider() {
		return baseUrlProviderProvider.get();
	}

	@Override
	public void inject(AppWidgetUpdater appWidgetUpdater) {
		injectMembers(appWidgetUpdater);
	}

	@Override
	public CityRepository cityRepository() {
		return cityRepositoryProvider.get();
	}

	@Override
	public LanguageManager languageManager() {
		return languageManagerProvider.get();
	}

	@Override
	public VehicleBalanceRepository vehicleBalanceRepository() {
		return vehicleBalanceRepositoryProvider.get();
	}

	@Override
	public UserPrefs userPrefs() {
		return userPrefsProvider.get();
	}

	@Override
	public SessionManager sessionManager() {
		return sessionManagerProvider.get();
	}

	@Override
	public UserRepository userRepository() {
		return userRepositoryProvider.get();
	}

	@Override
	public AddressRepository addressRepository() {
		return addressRepositoryProvider.get();
	}

	@Override
	public void inject(ShortcutUpdater shortcutUpdater) {
		injectMembers(shortcutUpdater);
	}

	/**
	 * Not cached. Each call runs the module method again, so whether two calls return the same
	 * object depends on AppModule alone.
	 */
	@Override
	public BiometricHelper biometricHelper() {
		return AppModule_ProvideBiometricHelperFactory.provideBiometricHelper(appModule);
	}

	@Override
	public FileStorage fileStorage() {
		return fileStorageProvider.get();
	}

	@Override
	public SessionWatcher sessionWatcher() {
		return sessionWatcherProvider.get();
	}

	/**
	 * Not cached either. Only DeviceInfo is shared, taken from its singleton provider on each
	 * call.
	 */
	@Override
	public PermissionManager permissionManager() {
		return AppModule_ProvidePermissionManagerFactory.providePermissionManager(appModule, deviceInfoProvider.get());
	}

	@Override
	public GasCouponRepository gasCouponRepository() {
		return gasCouponRepositoryProvider.get();
	}

	/**
	 * The order of the two init calls is fixed, since the second reads fields only the first
	 * assigns. appModule is kept because biometricHelper() and permissionManager() call into it
	 * after construction.
	 */
	private DaggerAppComponent(AppModule appModule, NetworkModule networkModule, ApiModule apiModule, ChatModule chatModule, DatabaseModule databaseModule, UserModule userModule) {
		this.appModule = appModule;
		initFirstBindings(appModule, networkModule, apiModule, chatModule, databaseModule, userModule);
		initSecondBindings(appModule, networkModule, apiModule, chatModule, databaseModule, userModule);
	}

	/**
	 * Only appModule and networkModule can be supplied, and build() refuses to run without both.
	 * The other four modules have no setters, so build() always creates them with their
	 * no-argument constructors.
	 */
	public static final class Builder {
		private AppModule appModule;

		private NetworkModule networkModule;

		private ApiModule apiModule;

		private ChatModule chatModule;

		private DatabaseModule databaseModule;

		private UserModule userModule;

		public Builder networkModule(NetworkModule networkModule) {
			// A null module fails here with NullPointerException, not later in build().
			Preconditions.checkNotNull(networkModule);
			this.networkModule = networkModule;
			return this;
		}

		public Builder appModule(AppModule appModule) {
			Preconditions.checkNotNull(appModule);
			this.appModule = appModule;
			return this;
		}

		public AppComponent2 build() {
			// Throws IllegalStateException naming the module class if its setter was never called.
			Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
			Preconditions.checkBuilderRequirement(this.networkModule, NetworkModule.class);
			// None of these four has a setter, so the field is always null here and a fresh module
			// is always created.
			if (this.apiModule == null) {
				this.apiModule = new ApiModule();
			}
			if (this.chatModule == null) {
				this.chatModule = new ChatModule();
			}
			if (this.databaseModule == null) {
				this.databaseModule = new DatabaseModule();
			}
			if (this.userModule == null) {
				this.userModule = new UserModule();
			}
			return new DaggerAppComponent(this.appModule, this.networkModule, this.apiModule, this.chatModule, this.databaseModule, this.userModule);
		}

		private Builder() {
		}
	}
}
