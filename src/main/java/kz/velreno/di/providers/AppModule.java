package kz.velreno.di.providers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import dagger.Lazy;
import kz.velreno.App;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.access.AccessRule;
import kz.velreno.access.RoleOwnershipRule;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.CompositeAnalytics;
import kz.velreno.analytics.bus.BusAnalyticsImpl;
import kz.velreno.analytics.core.AnalyticsLogger;
import kz.velreno.analytics.core.AnalyticsLoggerImpl;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.analytics.error.ErrorReporterImpl;
import kz.velreno.analytics.insurance.InsuranceEventsImpl;
import kz.velreno.analytics.main.ServiceEventsImpl;
import kz.velreno.locale.LocaleManager;
import kz.velreno.locale.LocaleManagerImpl;
import kz.velreno.core.common.image.AndroidImageLoader;
import kz.velreno.preferences.PushTokenPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.app.data.prefs.SharedPrefsStore;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.AndroidResourceProvider;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.resources.activity.ActivityHolder;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.contacts.ContactsRepositoryImpl;
import kz.velreno.core.system.storage.AndroidImageStore;
import kz.velreno.core.system.storage.ImageStore;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.core.system.permissions.PermissionManager;
import kz.velreno.data.provider.imageloader.ImageLoader;
import kz.velreno.events.EventBus;
import kz.velreno.badge.BadgeCounter;
import kz.velreno.badge.ShortcutBadgeCounter;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.platform.time.ChronometerImpl;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.platform.connectivity.ConnectivityCheckerImpl;
import kz.velreno.platform.files.FileStore;
import kz.velreno.platform.files.FileStoreImpl;
import kz.velreno.fingerprint.AndroidFingerprintProvider;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.platform.menu.MenuModelImpl;
import kz.velreno.platform.notifications.NotificationSink;
import kz.velreno.platform.notifications.NotificationSinkImpl;
import kz.velreno.shortcut.AppShortcutsManager;
import kz.velreno.sound.SoundEffectPlayer;
import kz.velreno.sound.SoundPlayer;
import kz.velreno.appupdate.QrResultRouter;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.datetime.DateFormatterImpl;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.fileopen.IntentFileOpener;
import kz.velreno.notification.NotificationController;
import kz.velreno.notification.NotificationControllerImpl;
import kz.velreno.snackbar.Notifier;
import kz.velreno.snackbar.SnackbarNotifier;

/**
 * Builds app-wide objects. Wherever a constructor here takes the application, it gets the App held
 * by this module. Every provide method constructs a new object on each call.
 */
public class AppModule {
  private final App app;

  public AppModule(App application) {
    this.app = application;
  }

  Notifier provideJobProcessor(ActivityProvider provider,
      StringProvider appSettings) {
    return new SnackbarNotifier(provider, appSettings);
  }

  SoundPlayer provideWidgetState(ErrorReporter httpClient) {
    return new SoundEffectPlayer(app, httpClient);
  }

  QrResultRouter provideEmptyState() {
    return new QrResultRouter();
  }

  /**
   * The application is set as context before loadLocalizedNames runs. Keep that order so the load
   * happens with the context already attached.
   */
  StringProvider provideSession(LocaleManager sessionStore) {
    AndroidResourceProvider settingsResolver =
        new AndroidResourceProvider(sessionStore);
    settingsResolver.setContext(app);
    settingsResolver.loadLocalizedNames();
    return settingsResolver;
  }

  Resources provideResources() {
    return app.getResources();
  }

  /**
   * All four analytics objects share the one AnalyticsLogger passed in. The composite receives the
   * logger itself plus the three event sets built from it.
   */
  AppAnalytics provideJobScheduler(AnalyticsLogger jobReqBuilder) {
    ServiceEventsImpl mainAnalytics = new ServiceEventsImpl(jobReqBuilder);
    BusAnalyticsImpl busAnalytics =
        new BusAnalyticsImpl(jobReqBuilder);
    InsuranceEventsImpl insuranceAnalytics =
        new InsuranceEventsImpl(jobReqBuilder);

    return new CompositeAnalytics(jobReqBuilder, mainAnalytics, busAnalytics,
        insuranceAnalytics);
  }

  AnalyticsLogger provideJobRequest(ActivityProvider cacheStore,
      PermissionChecker searchIndex,
      RoleInteractor sessionStore, UserProfileService queueManager) {
    return new AnalyticsLoggerImpl(app, cacheStore, searchIndex, sessionStore, queueManager);
  }

  Context provideAppContext() {
    return app.getApplicationContext();
  }

  EnvironmentManager provideImageLoader(SessionManager sessionManager) {
    return new EnvironmentManager(app,
        sessionManager);
  }

  AppShortcutsManager provideNetworkMonitor(RoleInteractor sessionStore) {
    return new AppShortcutsManager(app, sessionStore);
  }

  Chronometer provideCrashReporter(UserProfileService queueManager) {
    return new ChronometerImpl(queueManager);
  }

  DateFormatter provideAnalytics(Chronometer crashReporter, StringProvider appSettings) {
    return new DateFormatterImpl(crashReporter, appSettings);
  }

  MenuModel provideLocalStore() {
    return new MenuModelImpl(app);
  }

  /**
   * Lazy breaks a cycle in this module. AnalyticsLogger needs a PermissionChecker, and
   * PermissionChecker needs this ErrorReporter. The logger is created only on the first
   * Lazy.get(), not when the reporter is built.
   */
  ErrorReporter bindJobRunner(Lazy<AnalyticsLogger> jobRequestBuilder) {
    return new ErrorReporterImpl(jobRequestBuilder);
  }

  EventBus provideClock() {
    return new EventBus();
  }

  FileOpener provideMetrics(ActivityProvider cacheStore) {
    return new IntentFileOpener(cacheStore);
  }

  kz.velreno.core.common.image.ImageLoader provideAudioFocus() {
    return new AndroidImageLoader(app);
  }

  KeyValueStore provideJsonAdapter(com.google.gson.Gson gson) {
    return new SharedPrefsStore(app, gson);
  }

  /**
   * Lazy breaks a second cycle. DateFormatter needs a StringProvider, and provideSession builds
   * the StringProvider from this LocaleManager.
   */
  LocaleManager provideSessionStore(ActivityProvider cacheStore,
      Lazy<DateFormatter> dateFormatterProvider) {
    return new LocaleManagerImpl(app, cacheStore, dateFormatterProvider);
  }

  ConnectivityChecker provideBackgroundTasks() {
    return new ConnectivityCheckerImpl(app);
  }

  ActivityProvider provideCacheStore() {
    return new ActivityHolder();
  }

  FileStore provideFileStore() {
    return new FileStoreImpl(app);
  }

  ContactsRepository provideSyncEngine(ActivityProvider cacheStore,
      ContentResolver contentResolver,
      LogoutObserver actionRouter, PermissionChecker searchIndex, UserProfileService queueManager) {
    return new ContactsRepositoryImpl(cacheStore, contentResolver, actionRouter,
        searchIndex, queueManager);
  }

  ContentResolver provideContentResolver() {
    return app.getContentResolver();
  }

  ImageStore provideTransactionLog() {
    return new AndroidImageStore(app);
  }

  NotificationSink provideNotificationSink() {
    return new NotificationSinkImpl(app);
  }

  /**
   * The badge counter built here is what provideImageModel receives as its BadgeCounter.
   */
  BadgeCounter provideLocationTracker(PushTokenPrefs pushTokenPrefs) {
    return new ShortcutBadgeCounter(app, pushTokenPrefs);
  }

  FingerprintProvider provideDeviceInfo() {
    return new AndroidFingerprintProvider(app);
  }

  NotificationController provideImageModel(EventBus eventBus,
      ImageLoader imageLoader,
      BadgeCounter locationTracker, StringProvider appSettings, RoleInteractor sessionStore,
      SessionManager sessionManager) {
    return new NotificationControllerImpl(app, eventBus, imageLoader, locationTracker,
        appSettings, sessionStore, sessionManager);
  }

  /**
   * Depends on ErrorReporter, which reaches AnalyticsLogger and through it this checker again. The
   * Lazy in bindJobRunner is what keeps this resolvable.
   */
  PermissionChecker provideSearchIndex(ActivityProvider cacheStore,
      ErrorReporter httpClient,
      Notifier appSettings) {
    return new PermissionManager(cacheStore, httpClient, appSettings);
  }

  AccessRule provideSettingsStore(RoleInteractor sessionStore,
      UserProfileService queueManager) {
    return new RoleOwnershipRule(sessionStore, queueManager);
  }
}
