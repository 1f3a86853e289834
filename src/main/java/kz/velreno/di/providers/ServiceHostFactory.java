package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.ui.module.services.ServiceNavigator;

/**
 * Supplies ServiceNavigator through ActivityModule.provideServiceNavigator with five dependencies.
 * These are held as providers and resolved only when get() runs.
 */
public final class ServiceHostFactory implements Factory<ServiceNavigator> {
  private final ActivityModule module;

  private final Provider<RequestExecutor> dataProvider;

  private final Provider<AppPermissions> sessionProvider;

  private final Provider<AuthRepository> networkProvider;

  private final Provider<RoleInteractor> storeProvider;

  private final Provider<CookieCleaner> configProvider;

  public ServiceHostFactory(ActivityModule activityModule,
      Provider<RequestExecutor> dataProvider,
      Provider<AppPermissions> sessionProvider,
      Provider<AuthRepository> networkProvider,
      Provider<RoleInteractor> storeProvider,
      Provider<CookieCleaner> configProvider) {
    this.module = activityModule;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
    this.networkProvider = networkProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  public static ServiceHostFactory create(ActivityModule activityModule,
      Provider<RequestExecutor> dataProvider,
      Provider<AppPermissions> sessionProvider,
      Provider<AuthRepository> networkProvider,
      Provider<RoleInteractor> storeProvider,
      Provider<CookieCleaner> configProvider) {
    return new ServiceHostFactory(activityModule, dataProvider, sessionProvider, networkProvider,
        storeProvider, configProvider);
  }

  /**
   * All five parameter types differ, so a reordered argument list fails to compile rather than
   * silently mixing dependencies. Field names do not match their types, so wire by type:
   * dataProvider carries RequestExecutor and networkProvider carries AuthRepository.
   */
  public static ServiceNavigator provideServiceHost(ActivityModule activityModule,
      RequestExecutor apiClient,
      AppPermissions sessionManager,
      AuthRepository authService,
      RoleInteractor tokenStore,
      CookieCleaner cookieJar) {
    ServiceNavigator provideServiceHost =
        activityModule.provideServiceNavigator(apiClient,
            sessionManager,
            authService,
            tokenStore,
            cookieJar);
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNull(provideServiceHost,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideServiceHost;
  }

  @Override
  public ServiceNavigator get() {
    // Each get() pulls a value from all five providers and calls the module again.
    return provideServiceHost(module,
        dataProvider.get(),
        sessionProvider.get(),
        networkProvider.get(),
        storeProvider.get(),
        configProvider.get());
  }
}
