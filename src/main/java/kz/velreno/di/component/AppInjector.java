/*
 * Declares the app-wide component contract: one interface that merges the data, interactor,
 * service, fragment and screen injector interfaces and adds two groups of no-argument accessors,
 * one prefixed provide and one prefixed get. Many types appear in both groups. With no qualifiers,
 * a Dagger implementation serves both methods for a type from the same binding, so changing that
 * binding changes what both return. Factories in the providers package build several of these
 * objects from AppModule, NetworkModule and other modules, and BillActionsFactory passes this
 * whole component into BillActions.
 */
package kz.velreno.di.component;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import kz.velreno.AppLifecycle;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.access.AccessRule;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.BusPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.platform.files.FileStore;
import kz.velreno.core.system.storage.ImageStore;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.sound.SoundPlayer;
import kz.velreno.notification.FcmMessageHandler;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.di.component.data.DataComponent;
import kz.velreno.di.component.data.FragmentInjector;
import kz.velreno.di.component.data.InteractorComponent;
import kz.velreno.di.component.data.ScreenInjector;
import kz.velreno.di.component.data.ServiceInjector;
import kz.velreno.events.EventBus;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.notification.NotificationController;
import kz.velreno.shortcut.AppShortcutsManager;
import kz.velreno.snackbar.Notifier;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.appupdate.QrResultRouter;
import kz.velreno.appupdate.SessionEventHandler;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.p.b.service.CityFilterPresenter;
import kz.velreno.text.format.PriceFormatter;
import kz.velreno.impression.ImpressionController;
import kz.velreno.locale.LocaleManager;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;

import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BannerRepository;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.BranchFeedbackRepository;
import kz.velreno.repository.BranchInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.ErcRepository;
import kz.velreno.repository.GasBrandInteractor;
import kz.velreno.repository.GasCouponRepository;
import kz.velreno.repository.InsuranceRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.TicketonRepository;
import kz.velreno.repository.QrRepository;
import kz.velreno.repository.RegistrationInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.SearchRepository;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.ServicePromoRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.repository.NotificationInteractor;

/**
 * Combines the injector interfaces with accessors for app-wide objects. Code handed this component
 * can fetch any of them on demand, as BillActionsFactory does when it passes the component to
 * provideBillActions. An implementation must supply every type listed here and in the extended
 * interfaces, or the graph cannot be built.
 */
public interface AppInjector extends
        DataComponent,
        InteractorComponent,
        ServiceInjector,
        FragmentInjector,
        ScreenInjector {

    /**
     * Provide-prefixed accessors start here. Gson, OkHttpClient, FileStore and ActivityProvider
     * are reachable only through this group and have no get counterpart.
     */
    PinPrefs providePinPrefs();

    CityFilterPresenter provideCityFilterPresenter();

    UpdateStatus provideUpdateStatus();

    EventBus provideEventBus();

    AppAnalytics provideAppAnalytics();

    Notifier provideNotifier();

    StartupMessageController provideStartupMessageController();

    MainScreenPrefs provideMainScreenPrefs();

    PermissionChecker providePermissionChecker();

    CookieCleaner provideCookieCleaner();

    AppLifecycle provideAppLifecycle();

    SessionManager provideSessionManager();

    AppUpdateManager provideAppUpdateManager();

    /**
     * GsonFactory shows one way a Gson is made, through NetworkModule.buildGson, and
     * KeyValueStoreFactory takes a Gson when it builds the key-value store.
     */
    Gson provideGson();

    PriceFormatter providePriceFormatter();

    StringProvider provideStringProvider();

    QrResultRouter provideQrResultRouter();

    /**
     * Returns the data-provider ImageLoader, the type ImageLoaderFactory builds from a Context
     * through NetworkModule.createImageLoader; getImageLoader returns the same type.
     */
    ImageLoader provideImageLoader();

    AnalyticsPrefs provideAnalyticsPrefs();

    ActivityProvider provideActivityProvider();

    BillValidator provideBillValidator();

    /**
     * Returns kz.velreno.core.common.image.ImageLoader, a type distinct from the ImageLoader
     * returned by provideImageLoader. AndroidImageLoaderFactory builds this type from AppModule,
     * and UserProfileServiceFactory takes it as a dependency.
     */
    kz.velreno.core.common.image.ImageLoader provideAudioFocusManager();

    DateFormatter provideDateFormatter();

    /**
     * The component both hands out an FcmMessageHandler here and, through
     * ServiceInjector.injectFcmHandler, fills the members of one created elsewhere.
     */
    FcmMessageHandler provideFcmMessageHandler();

    RequestExecutor provideRequestExecutor();

    FileStore provideFileStore();

    AccessRule provideAccessRule();

    BusPrefs provideBusPrefs();

    LocationTracker provideLocationTracker();

    AppShortcutsManager provideAppShortcutsManager();

    FingerprintProvider provideFingerprintProvider();

    Chronometer provideChronometer();

    ContactsRepository provideContactsRepository();

    DialogManager provideDialogManager();

    LocaleManager provideLocaleManager();

    MenuModel provideMenuModel();

    SoundPlayer provideSoundPlayer();

    /**
     * OkHttpClient is exposed only here; ClientFactory builds one through
     * NetworkModule.buildUncachedHttpClient.
     */
    OkHttpClient provideHttpClient();

    ConnectivityChecker provideConnectivityChecker();

    EnvironmentManager provideEnvironmentManager();

    ImpressionController provideImpressionController();

    StartupDataStore provideStartupDataStore();

    /**
     * ErrorReporterFactory builds this type around a Lazy AnalyticsLogger, so the logger is not
     * resolved until something calls get() on that Lazy.
     */
    ErrorReporter provideErrorReporter();

    SessionEventHandler provideSessionEventHandler();

    ImageStore provideImageStore();

    NotificationController provideNotificationController();

    /**
     * FileOpenerFactory's helper needs an ActivityProvider, the type that provideActivityProvider
     * above returns.
     */
    FileOpener provideFileOpener();

    // The components of the screens fetch the app-wide objects by their types' names.
    AnalyticsPrefs getAnalyticsPrefs();

    AppAnalytics getAppAnalytics();

    AppLifecycle getAppLifecycle();

    AppUpdateManager getAppUpdateManager();

    /**
     * AuthRepository and every type whose name ends in Interactor are reachable only through this
     * get group, never through a provide method.
     */
    AuthRepository getAuthRepository();

    BalanceInteractor getBalanceInteractor();

    BannerRepository getBannerRepository();

    BillInteractor getBillInteractor();

    BillValidator getBillValidator();

    BranchFeedbackRepository getBranchFeedbackRepository();

    BranchInteractor getBranchInteractor();

    CardInteractor getCardInteractor();

    ChatController getChatController();

    ChatStartupInteractor getChatStartupInteractor();

    CityFilterPresenter getCityFilterPresenter();

    ConnectivityChecker getConnectivityChecker();

    ContactsRepository getContactsRepository();

    CookieCleaner getCookieCleaner();

    DateFormatter getDateFormatter();

    DialogManager getDialogManager();

    DictionaryRepository getDictionaryRepository();

    EnvironmentManager getEnvironmentManager();

    ErcRepository getErcRepository();

    ErrorReporter getErrorReporter();

    EventBus getEventBus();

    FileOpener getFileOpener();

    FingerprintProvider getFingerprintProvider();

    GasBrandInteractor getGasBrandInteractor();

    GasCouponRepository getGasCouponRepository();

    ImpressionController getImpressionController();

    InsuranceRepository getInsuranceRepository();

    LogoutObserver getLogoutObserver();

    MainScreenPrefs getMainScreenPrefs();

    /**
     * LifecycleOwner has no provide counterpart and is written with its full androidx name because
     * it is not imported.
     */
    androidx.lifecycle.LifecycleOwner getLifecycleOwner();

    NotificationController getNotificationController();

    Notifier getNotifier();

    OrganizationRepository getOrganizationRepository();

    AppPermissions getAppPermissions();

    PinPrefs getPinPrefs();

    TicketonRepository getTicketonRepository();

    PriceFormatter getPriceFormatter();

    QrRepository getQrRepository();

    QrResultRouter getQrResultRouter();

    RegistrationInteractor getRegistrationInteractor();

    RequestExecutor getRequestExecutor();

    RoleInteractor getRoleInteractor();

    SearchRepository getSearchRepository();

    ServerConfigRepository getServerConfigRepository();

    ServicePromoRepository getServicePromoRepository();

    SessionManager getSessionManager();

    SmsInteractor getSmsInteractor();

    StartupDataStore getStartupDataStore();

    StartupMessageController getStartupMessageController();

    StartupPresenter getStartupPresenter();

    StringProvider getStringProvider();

    TopupWithdrawalRepository getTopupWithdrawalRepository();

    UpdateStatus getUpdateStatus();

    /**
     * Built through UserModule from eleven dependencies in UserProfileServiceFactory, and itself
     * one of the eleven collaborators DeepLinkHandlerFactory passes to the activity module.
     */
    UserProfileService getUserProfileService();

    /**
     * Same data-provider ImageLoader type as provideImageLoader, not the core-common one returned
     * by provideAudioFocusManager.
     */
    ImageLoader getImageLoader();

    PermissionChecker getPermissionChecker();

    NotificationInteractor getNotificationInteractor();

    MenuModel getMenuModel();

    Chronometer getChronometer();

    /**
     * The only accessor with neither prefix; its return type is written fully qualified because it
     * is not imported.
     */
    kz.velreno.ui.base.error.ErrorHandler errorHandler();
}
