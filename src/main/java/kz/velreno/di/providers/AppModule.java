/*
 * Holds the App instance and turns it, plus the dependencies passed in, into the concrete objects
 * that per-type factories such as NotifierFactory or AccessRuleFactory request. Every method
 * builds a new object on each call, except provideResources, provideAppContext and
 * provideContentResolver, which return what the App hands back. The objects form two dependency
 * loops: AnalyticsLogger needs PermissionChecker, which needs ErrorReporter, which needs
 * AnalyticsLogger; and LocaleManager feeds StringProvider, which DateFormatter needs, which
 * LocaleManager takes. Both loops are cut at methods that take a Lazy parameter,
 * provideErrorReporter and provideLocaleManager.
 */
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
 * All provide methods are package-private, so only classes in kz.velreno.di.providers, such as the
 * factories here, can call them.
 */
public class AppModule {
  /**
   * Set once in the constructor. Most builders below receive it directly, while provideResources,
   * provideAppContext and provideContentResolver read from it.
   */
  private final App app;

  public AppModule(App application) {
    this.app = application;
  }

  Notifier provideNotifier(ActivityProvider activityProvider,
      StringProvider stringProvider) {
    return new SnackbarNotifier(activityProvider, stringProvider);
  }

  SoundPlayer provideSoundPlayer(ErrorReporter errorReporter) {
    return new SoundEffectPlayer(app, errorReporter);
  }

  QrResultRouter provideQrResultRouter() {
    return new QrResultRouter();
  }

  StringProvider provideStringProvider(LocaleManager localeManager) {
    AndroidResourceProvider resourceProvider =
        new AndroidResourceProvider(localeManager);
    // setContext runs before loadLocalizedNames, and the provider is returned only after both
    // calls, so callers receive one whose localized names are already loaded.
    resourceProvider.setContext(app);
    resourceProvider.loadLocalizedNames();
    return resourceProvider;
  }

  Resources provideResources() {
    return app.getResources();
  }

  AppAnalytics provideAppAnalytics(AnalyticsLogger analyticsLogger) {
    ServiceEventsImpl mainAnalytics = new ServiceEventsImpl(analyticsLogger);
    BusAnalyticsImpl busAnalytics =
        new BusAnalyticsImpl(analyticsLogger);
    InsuranceEventsImpl insuranceAnalytics =
        new InsuranceEventsImpl(analyticsLogger);

    // The composite and its three sub-analytics all share the single logger passed in; the
    // composite also receives that logger directly as its first argument.
    return new CompositeAnalytics(analyticsLogger, mainAnalytics, busAnalytics,
        insuranceAnalytics);
  }

  AnalyticsLogger provideAnalyticsLogger(ActivityProvider activityProvider,
      PermissionChecker permissionChecker,
      RoleInteractor roleInteractor, UserProfileService userProfileService) {
    return new AnalyticsLoggerImpl(app, activityProvider, permissionChecker, roleInteractor, userProfileService);
  }

  Context provideAppContext() {
    // Unlike most methods here, which pass the App object itself, this returns whatever
    // getApplicationContext reports.
    return app.getApplicationContext();
  }

  EnvironmentManager provideEnvironmentManager(SessionManager sessionManager) {
    return new EnvironmentManager(app,
        sessionManager);
  }

  AppShortcutsManager provideAppShortcutsManager(RoleInteractor roleInteractor) {
    return new AppShortcutsManager(app, roleInteractor);
  }

  Chronometer provideChronometer(UserProfileService userProfileService) {
    return new ChronometerImpl(userProfileService);
  }

  DateFormatter provideDateFormatter(Chronometer chronometer, StringProvider stringProvider) {
    return new DateFormatterImpl(chronometer, stringProvider);
  }

  MenuModel provideMenuModel() {
    return new MenuModelImpl(app);
  }

  /**
   * Because the logger is held as a Lazy, creating an ErrorReporter does not build an
   * AnalyticsLogger; one is requested only when get() is first called on the Lazy.
   */
  ErrorReporter provideErrorReporter(Lazy<AnalyticsLogger> analyticsLogger) {
    return new ErrorReporterImpl(analyticsLogger);
  }

  EventBus provideEventBus() {
    // Each call returns a new EventBus; nothing in this method shares one instance between
    // callers.
    return new EventBus();
  }

  FileOpener provideFileOpener(ActivityProvider activityProvider) {
    return new IntentFileOpener(activityProvider);
  }

  /**
   * This image loader comes from kz.velreno.core.common.image, a different type from the
   * data.provider ImageLoader that provideNotificationController takes.
   */
  kz.velreno.core.common.image.ImageLoader provideImageLoader() {
    return new AndroidImageLoader(app);
  }

  KeyValueStore provideKeyValueStore(com.google.gson.Gson gson) {
    // Gson is supplied by the caller, so the store serializes with whatever configuration that
    // Gson instance carries.
    return new SharedPrefsStore(app, gson);
  }

  /**
   * Lazy breaks a second cycle. DateFormatter needs a StringProvider, and provideStringProvider builds
   * the StringProvider from this LocaleManager.
   */
  LocaleManager provideLocaleManager(ActivityProvider activityProvider,
      Lazy<DateFormatter> dateFormatterProvider) {
    return new LocaleManagerImpl(app, activityProvider, dateFormatterProvider);
  }

  ConnectivityChecker provideConnectivityChecker() {
    return new ConnectivityCheckerImpl(app);
  }

  ActivityProvider provideActivityProvider() {
    // Each call creates a separate ActivityHolder, so two callers that each invoke this method get
    // different holders.
    return new ActivityHolder();
  }

  FileStore provideFileStore() {
    return new FileStoreImpl(app);
  }

  ContactsRepository provideContactsRepository(ActivityProvider activityProvider,
      ContentResolver contentResolver,
      LogoutObserver logoutObserver, PermissionChecker permissionChecker, UserProfileService userProfileService) {
    return new ContactsRepositoryImpl(activityProvider, contentResolver, logoutObserver,
        permissionChecker, userProfileService);
  }

  ContentResolver provideContentResolver() {
    return app.getContentResolver();
  }

  ImageStore provideImageStore() {
    return new AndroidImageStore(app);
  }

  NotificationSink provideNotificationSink() {
    return new NotificationSinkImpl(app);
  }

  /**
   * The badge counter built here is what provideNotificationController receives as its BadgeCounter.
   */
  BadgeCounter provideBadgeCounter(PushTokenPrefs pushTokenPrefs) {
    return new ShortcutBadgeCounter(app, pushTokenPrefs);
  }

  FingerprintProvider provideFingerprintProvider() {
    return new AndroidFingerprintProvider(app);
  }

  NotificationController provideNotificationController(EventBus eventBus,
      ImageLoader imageLoader,
      BadgeCounter badgeCounter, StringProvider stringProvider, RoleInteractor roleInteractor,
      SessionManager sessionManager) {
    // The App goes first, followed by the six parameters in the order they arrive; the
    // BadgeCounter is the one described at provideBadgeCounter.
    return new NotificationControllerImpl(app, eventBus, imageLoader, badgeCounter,
        stringProvider, roleInteractor, sessionManager);
  }

  /**
   * Depends on ErrorReporter, which reaches AnalyticsLogger and through it this checker again. The
   * Lazy in provideErrorReporter is what keeps this resolvable.
   */
  PermissionChecker providePermissionChecker(ActivityProvider activityProvider,
      ErrorReporter errorReporter,
      Notifier notifier) {
    return new PermissionManager(activityProvider, errorReporter, notifier);
  }

  AccessRule provideAccessRule(RoleInteractor roleInteractor,
      UserProfileService userProfileService) {
    // Each call yields a new RoleOwnershipRule; AccessRuleFactory reaches this through its static
    // provideAccessRule, which adds the null check.
    return new RoleOwnershipRule(roleInteractor, userProfileService);
  }
}
