package kz.velreno;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.FacebookSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.security.Security;

import io.reactivex.schedulers.Schedulers;

import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider;
import kz.gov.quaberex.kalkan.xmldsig.KncaXS;
import kz.velreno.buildinfo.BuildConfig;
import kz.velreno.buildinfo.ServerEnvironment;
import kz.velreno.locale.AppLocale;
import kz.velreno.locale.LocaleUtils;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.component.DaggerAppComponent;
import kz.velreno.di.providers.AppModule;
import kz.velreno.di.providers.NetworkModule;
import kz.velreno.ui.base.util.NumberFormats;
import kz.velreno.wallet.network.NetworkStateReceiver;

public class App extends androidx.multidex.MultiDexApplication {

  // Whether the app is currently unlocked
  private boolean unlocked = true;

  private boolean flagEnabled = false;

  // Dependency injection component
  private AppInjector appComponent;

  private static App instance;

  // Static AppCompat configuration
  static {
    androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Get server configuration
   */
  public static ServerEnvironment getConfig() {
    // Throws NullPointerException if called before onCreate, or in a ProcessPhoenix restart
    // process, where instance is never assigned.
    return instance.appComponent.provideEnvironmentManager().getCurrentEnvironment();
  }

  /**
   * Create dependency injection component.
   */
  private void initComponent() {
    DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
    builder.appModule(new AppModule(this));
    builder.networkModule(new NetworkModule(this));

    appComponent = builder.build();

    appComponent.provideImageLoader();

    // Pre-initialize startup dependencies
    appComponent.serverConfigRepository().refresh();
    // The startup data: a logged-in user's stored session at once (user, roles, balance), then fresh from the server
    // (config, update info, startup message, notification sync, banners); logged out, the update info alone.
    appComponent.startupPresenter().getUpdateInfoSingle().subscribeOn(Schedulers.io()).subscribe((info, error) -> { });
    appComponent.provideAppShortcutsManager().observeRole();

    // Initialize app locale
    AppLocale appLocale = LocaleUtils.INSTANCE.getLocale(this);
    appComponent.provideDateFormatter().setLocale(appLocale);
  }

  // Register security provider and init XML security
  private void initSecurity() {
    // Register the Kalkan crypto provider
    Security.addProvider(new KalkanProvider());
    KncaXS.loadXMLSecurity();
  }

  // Initialize crash reporting and analytics services
  private void initFirebase() {
    // Enable crash collection when logging is enabled
    if (BuildConfig.enableLogging) {
      // Collection is only ever switched on here; when logging is disabled, the SDK's own setting
      // is left unchanged.
      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
    FacebookSdk.setAutoLogAppEventsEnabled(true);

    // Initialize Firebase when analytics is enabled
    if (BuildConfig.enableAnalytics) {
      com.google.firebase.FirebaseApp.initializeApp(this);
    }
  }

  /**
   * Null until onCreate has run, and always null in a ProcessPhoenix restart process.
   */
  public AppInjector getComponent() {
    return appComponent;
  }

  @Override
  protected void attachBaseContext(Context base) {
    // Make sure custom locale is always used
    Context wrapped = LocaleUtils.INSTANCE.wrapWithCurrentLocale(base);
    super.attachBaseContext(wrapped);

    // attaching locale may be called before onCreate, so init locale here
    AppLocale appLocale = LocaleUtils.INSTANCE.getLocale(wrapped);
    // attachBaseContext runs before onCreate, so on first attach there is no component yet;
    // initComponent then sets the locale itself.
    if (appComponent != null) {
      appComponent.provideDateFormatter().setLocale(appLocale);
    }
    // Number formats follow the locale read from the wrapped context, not the raw base context.
    NumberFormats.initFormats(appLocale);
  }

  public boolean isFlagEnabled() {
    return flagEnabled;
  }

  public boolean isLocked() {
    return !unlocked;
  }

  /**
   * Lock the app
   */
  public void lock() {
    timber.log.Timber.d("Locking the app");
    unlocked = false;
  }

  public void setFlagEnabled(boolean flagEnabled) {
    this.flagEnabled = flagEnabled;
  }

  /**
   * Unlock the app
   */
  public void unlock() {
    timber.log.Timber.d("Unlocking the app");
    unlocked = true;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // The ProcessPhoenix restart process skips all initialisation, so instance and appComponent
    // stay null there.
    if (ProcessPhoenix.isPhoenixProcess(this)) {
      return;
    }
    instance = this;

    // Library initialization
    com.jakewharton.threetenabp.AndroidThreeTen.init(this);

    // The component must exist before the Rx error handler and the startup manager, because both
    // call into it.
    initComponent();
    initSecurity();
    initFirebase();

    // Set rx error handler.
    io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> {
      // getMessage() may be null, which gives "Unhandled Rx error: null".
      String message = "Unhandled Rx error: " + e.getMessage();
      timber.log.Timber.e(message);
      appComponent.provideErrorReporter().reportTechnicalError(message);
    });

    appComponent.chatStartupInteractor().start();

    // The receiver takes the component, so it is registered here rather than in the manifest.
    registerReceiver(new NetworkStateReceiver(appComponent), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }
}
