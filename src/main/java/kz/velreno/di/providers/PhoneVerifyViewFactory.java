/*
 * Assembles a PhoneVerifyView from ActivityModule by resolving seven providers in a fixed order
 * and passing the results through the static providePhoneVerifyView, which rejects a null result.
 * The constructor and the static create only store the module and providers. Each get() repeats
 * the whole resolution and module call, so no view or dependency instance is kept between calls.
 */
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
 * Supplies PhoneVerifyView from ActivityModule.providePhoneVerifyView with seven dependencies. None is
 * resolved until get(), so creating the factory never triggers their construction.
 */
public final class PhoneVerifyViewFactory implements Factory<PhoneVerifyView> {
  private final ActivityModule module;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<SmsInteractor> smsInteractorProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<SmsCodeSource> smsCodeSourceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<RoleInteractor> roleInteractorProvider;

  /**
   * The parameter order here matches the order in which get() later calls the providers and in
   * which the module method receives the values.
   */
  public PhoneVerifyViewFactory(ActivityModule activityModule,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<SmsInteractor> smsInteractorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SmsCodeSource> smsCodeSourceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoleInteractor> roleInteractorProvider) {
    this.module = activityModule;
    this.requestExecutorProvider = requestExecutorProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.smsInteractorProvider = smsInteractorProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.smsCodeSourceProvider = smsCodeSourceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.roleInteractorProvider = roleInteractorProvider;
  }

  /**
   * Equivalent to the constructor with the same argument order; it is the static entry point for
   * wiring this factory.
   */
  public static PhoneVerifyViewFactory create(ActivityModule activityModule,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<SmsInteractor> smsInteractorProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SmsCodeSource> smsCodeSourceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoleInteractor> roleInteractorProvider) {
    return new PhoneVerifyViewFactory(activityModule,
        requestExecutorProvider,
        appAnalyticsProvider,
        smsInteractorProvider,
        stringProviderProvider,
        smsCodeSourceProvider,
        userProfileServiceProvider,
        roleInteractorProvider);
  }

  /**
   * The seven parameter types are all distinct, so a misordered argument list fails to compile.
   */
  public static PhoneVerifyView providePhoneVerifyView(ActivityModule activityModule,
      RequestExecutor requestExecutor,
      AppAnalytics appAnalytics,
      SmsInteractor smsInteractor,
      StringProvider stringProvider,
      SmsCodeSource smsCodeSource,
      UserProfileService userProfileService,
      RoleInteractor roleInteractor) {
    // Arguments reach the module in the same order as this method's parameters, so adding a
    // dependency means updating this call, the get() call, the constructor and create together.
    PhoneVerifyView providePhoneVerifyView =
        activityModule.providePhoneVerifyView(requestExecutor,
            appAnalytics,
            smsInteractor,
            stringProvider,
            smsCodeSource,
            userProfileService,
            roleInteractor);
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning a null view.
    Preconditions.checkNotNull(providePhoneVerifyView,
        "Cannot return null from a non-@Nullable @Provides method");
    return providePhoneVerifyView;
  }

  @Override
  public PhoneVerifyView get() {
    // The seven providers are called left to right, from RequestExecutor to RoleInteractor. If,
    // for example, the SmsInteractor provider throws, the StringProvider, SmsCodeSource,
    // UserProfileService and RoleInteractor providers are never called and no view is built.
    return providePhoneVerifyView(module,
        requestExecutorProvider.get(),
        appAnalyticsProvider.get(),
        smsInteractorProvider.get(),
        stringProviderProvider.get(),
        smsCodeSourceProvider.get(),
        userProfileServiceProvider.get(),
        roleInteractorProvider.get());
  }
}
