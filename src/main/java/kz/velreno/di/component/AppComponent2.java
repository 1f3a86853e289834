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
import kz.velreno.core.media.audio.AudioFocusManager;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.BusPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.core.settings.files.FileStorage;
import kz.velreno.core.system.storage.ImageStore;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.sound.SoundPlayer;
import kz.velreno.data.fcm.NotificationHandler;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.di.component.data.DataComponent;
import kz.velreno.di.component.data.FragmentInjector;
import kz.velreno.di.component.data.InteractorComponent;
import kz.velreno.di.component.data.ScreenInjector;
import kz.velreno.di.component.data.ServiceInjector;
import kz.velreno.events.EventBus;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.platform.location.LocationProvider;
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

/**
 * Combines the injector interfaces with accessors for app-wide objects. Code handed this component
 * can fetch any of them on demand, as PresenterFactory does when it passes the component to
 * provideBillsManager. An implementation must supply every type listed here and in the extended
 * interfaces, or the graph cannot be built.
 */
public interface AppComponent2 extends
        DataComponent,
        InteractorComponent,
        ServiceInjector,
        FragmentInjector,
        ScreenInjector {

    /**
     * Callers receive the declared return type, PinPrefs here, whatever the method is called;
     * choose accessors by their type.
     */
    PinPrefs provideLocationRepository();

    CityFilterPresenter provideCityFilterPresenter();

    UpdateStatus provideDatabaseDao();

    EventBus provideEventBus();

    AppAnalytics provideAnalytics();

    Notifier provideNotifier();

    StartupMessageController provideStartupMessageController();

    MainScreenPrefs provideMainScreenPrefs();

    PermissionChecker providePermissionChecker();

    CookieCleaner provideCookieCleaner();

    AppLifecycle provideSettings();

    SessionManager provideSessionManager();

    AppUpdateManager provideAppUpdateManager();

    /**
     * Whether this Gson is the same instance other consumers receive depends on its binding's
     * scope, not on this accessor.
     */
    Gson provideGson();

    PriceFormatter providePriceFormatter();

    StringProvider provideStringProvider();

    QrResultRouter provideQrResultRouter();

    ImageLoader provideImageLoader();

    AnalyticsPrefs provideAnalyticsPrefs();

    ActivityProvider provideActivityProvider();

    BillValidator provideBillValidator();

    AudioFocusManager provideAudioFocusManager();

    DateFormatter provideDateFormatter();

    NotificationHandler provideNotificationHandler();

    RequestExecutor provideRequestExecutor();

    FileStorage provideFileStorage();

    AccessRule provideAccessRule();

    BusPrefs provideBusPrefs();

    LocationProvider provideLocationProvider();

    AppShortcutsManager provideAppShortcutsManager();

    FingerprintProvider provideFingerprintProvider();

    Chronometer provideChronometer();

    ContactsRepository provideContactsRepository();

    DialogManager provideDialogManager();

    LocaleManager provideLocaleManager();

    MenuModel provideMenuModel();

    SoundPlayer provideSoundPlayer();

    OkHttpClient provideHttpClient();

    ConnectivityChecker provideConnectivityChecker();

    EnvironmentManager provideEnvironmentManager();

    ImpressionController provideImpressionController();

    StartupDataStore provideSessionStore();

    ErrorReporter provideErrorReporter();

    SessionEventHandler provideSessionEventHandler();

    ImageStore provideImageStore();

    /**
     * Each accessor is independent, so adding or removing one does not affect the others, apart
     * from the need for a binding of its type.
     */
    NotificationController provideNotificationController();

    FileOpener provideFileOpener();
}
