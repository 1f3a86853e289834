package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;

/**
 * Supplies BalanceCheckPresenter from ActivityModule.providePaymentHandler, which takes twelve
 * dependencies, each read from its own Provider on every get call.
 */
public final class ContentPresenterFactory implements Factory<BalanceCheckPresenter> {
  private final ActivityModule module;

  private final Provider<RequestExecutor> sourceProvider;

  private final Provider<AppAnalytics> authProvider;

  private final Provider<AnalyticsPrefs> sessionProvider;

  private final Provider<BalanceInteractor> storageProvider;

  private final Provider<CardInteractor> networkProvider;

  private final Provider<DialogManager> cacheProvider;

  private final Provider<RoleInteractor> configProvider;

  private final Provider<PinPrefs> preferenceProvider;

  private final Provider<PinCodeInput> analyticsProvider;

  private final Provider<FingerprintProvider> loggerProvider;

  private final Provider<UserProfileService> scheduleProvider;

  private final Provider<PhoneVerifyView> routerProvider;

  /**
   * Module and providers are stored unchecked, so a null one fails only when get runs, not here.
   */
  public ContentPresenterFactory(
      ActivityModule module,
      Provider<RequestExecutor> sourceProvider,
      Provider<AppAnalytics> authProvider,
      Provider<AnalyticsPrefs> sessionProvider,
      Provider<BalanceInteractor> storageProvider,
      Provider<CardInteractor> networkProvider,
      Provider<DialogManager> cacheProvider,
      Provider<RoleInteractor> configProvider,
      Provider<PinPrefs> preferenceProvider,
      Provider<PinCodeInput> analyticsProvider,
      Provider<FingerprintProvider> loggerProvider,
      Provider<UserProfileService> scheduleProvider,
      Provider<PhoneVerifyView> routerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.preferenceProvider = preferenceProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.scheduleProvider = scheduleProvider;
    this.routerProvider = routerProvider;
  }

  public static ContentPresenterFactory create(ActivityModule module,
      Provider<RequestExecutor> sourceProvider, Provider<AppAnalytics> authProvider,
      Provider<AnalyticsPrefs> sessionProvider, Provider<BalanceInteractor> storageProvider,
      Provider<CardInteractor> networkProvider, Provider<DialogManager> cacheProvider,
      Provider<RoleInteractor> configProvider, Provider<PinPrefs> preferenceProvider,
      Provider<PinCodeInput> analyticsProvider, Provider<FingerprintProvider> loggerProvider,
      Provider<UserProfileService> scheduleProvider, Provider<PhoneVerifyView> routerProvider) {
    return new ContentPresenterFactory(module, sourceProvider, authProvider, sessionProvider, storageProvider, networkProvider, cacheProvider, configProvider, preferenceProvider, analyticsProvider, loggerProvider, scheduleProvider, routerProvider);
  }

  /**
   * Parameters follow the order of the constructor's providers and of the module method. All
   * twelve types differ, so a swapped argument fails to compile rather than silently mixing
   * values.
   */
  public static BalanceCheckPresenter provide(ActivityModule instance, RequestExecutor requestExecutor,
      AppAnalytics authManager, AnalyticsPrefs session, BalanceInteractor storageManager,
      CardInteractor networkClient, DialogManager cacheManager, RoleInteractor configRepository,
      PinPrefs preferenceManager, PinCodeInput analyticsTracker,
      FingerprintProvider loggerHelper, UserProfileService scheduleManager,
      PhoneVerifyView router) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.providePaymentHandler(requestExecutor, authManager, session, storageManager, networkClient, cacheManager, configRepository, preferenceManager, analyticsTracker, loggerHelper, scheduleManager, router), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BalanceCheckPresenter get() {
    // Java evaluates these arguments left to right, so providers are asked in this order. If one
    // throws, the later ones and the module are never called. Each provider is matched by its type
    // parameter, not its field name.
    return provide(module, sourceProvider.get(), authProvider.get(), sessionProvider.get(), storageProvider.get(), networkProvider.get(), cacheProvider.get(), configProvider.get(), preferenceProvider.get(), analyticsProvider.get(), loggerProvider.get(), scheduleProvider.get(), routerProvider.get());
  }
}
