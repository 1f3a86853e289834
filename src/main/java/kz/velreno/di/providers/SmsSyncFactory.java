package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.app.ui.smscode.PhoneVerifyView;

/**
 * Supplies PhoneVerifyView from ActivityModule.provideSmsCodeView with seven dependencies. None is
 * resolved until get(), so creating the factory never triggers their construction.
 */
public final class SmsSyncFactory implements Factory<PhoneVerifyView> {
  private final ActivityModule module;

  private final Provider<RequestExecutor> apiProvider;

  private final Provider<AppAnalytics> cacheProvider;

  private final Provider<SmsInteractor> tokenProvider;

  private final Provider<StringProvider> prefsProvider;

  private final Provider<SmsCodeSource> smsProvider;

  private final Provider<UserProfileService> queueProvider;

  private final Provider<RoleInteractor> sessionProvider;

  public SmsSyncFactory(ActivityModule activityModule,
      Provider<RequestExecutor> apiProvider,
      Provider<AppAnalytics> cacheProvider,
      Provider<SmsInteractor> tokenProvider,
      Provider<StringProvider> prefsProvider,
      Provider<SmsCodeSource> smsProvider,
      Provider<UserProfileService> queueProvider,
      Provider<RoleInteractor> sessionProvider) {
    this.module = activityModule;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.tokenProvider = tokenProvider;
    this.prefsProvider = prefsProvider;
    this.smsProvider = smsProvider;
    this.queueProvider = queueProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SmsSyncFactory create(ActivityModule activityModule,
      Provider<RequestExecutor> apiProvider,
      Provider<AppAnalytics> cacheProvider,
      Provider<SmsInteractor> tokenProvider,
      Provider<StringProvider> prefsProvider,
      Provider<SmsCodeSource> smsProvider,
      Provider<UserProfileService> queueProvider,
      Provider<RoleInteractor> sessionProvider) {
    return new SmsSyncFactory(activityModule,
        apiProvider,
        cacheProvider,
        tokenProvider,
        prefsProvider,
        smsProvider,
        queueProvider,
        sessionProvider);
  }

  /**
   * The seven parameter types are all distinct, so a misordered argument list fails to compile.
   * Field names do not follow their types: cacheProvider carries AppAnalytics and tokenProvider
   * carries SmsInteractor. Wire by type.
   */
  public static PhoneVerifyView provideSmsSync(ActivityModule activityModule,
      RequestExecutor apiClient,
      AppAnalytics jobScheduler,
      SmsInteractor pushTokenSync,
      StringProvider appSettings,
      SmsCodeSource smsReader,
      UserProfileService queueManager,
      RoleInteractor sessionStore) {
    PhoneVerifyView provideSmsSync =
        activityModule.provideSmsCodeView(apiClient,
            jobScheduler,
            pushTokenSync,
            appSettings,
            smsReader,
            queueManager,
            sessionStore);
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNull(provideSmsSync,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideSmsSync;
  }

  @Override
  public PhoneVerifyView get() {
    // Providers are called in parameter order, each one on every get(), and the module is invoked
    // again each time.
    return provideSmsSync(module,
        apiProvider.get(),
        cacheProvider.get(),
        tokenProvider.get(),
        prefsProvider.get(),
        smsProvider.get(),
        queueProvider.get(),
        sessionProvider.get());
  }
}
