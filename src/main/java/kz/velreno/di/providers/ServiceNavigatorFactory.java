/*
 * Produces a ServiceNavigator from ActivityModule by resolving five providers and passing the
 * results through the static provideServiceNavigator, which rejects a null result. The constructor
 * and create only record the module and providers. Every get() repeats the lookups and the module
 * call, so no navigator or dependency is reused.
 */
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
public final class ServiceNavigatorFactory implements Factory<ServiceNavigator> {
  private final ActivityModule module;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<AppPermissions> appPermissionsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RoleInteractor> roleInteractorProvider;

  private final Provider<CookieCleaner> cookieCleanerProvider;

  /**
   * Fields are assigned in the same order the providers are later read in get(), which keeps this
   * list, create and get() easy to check against one another.
   */
  public ServiceNavigatorFactory(ActivityModule activityModule,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<AppPermissions> appPermissionsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<CookieCleaner> cookieCleanerProvider) {
    this.module = activityModule;
    this.requestExecutorProvider = requestExecutorProvider;
    this.appPermissionsProvider = appPermissionsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.roleInteractorProvider = roleInteractorProvider;
    this.cookieCleanerProvider = cookieCleanerProvider;
  }

  /**
   * Same as the constructor with identical argument order; it serves as the static way to build
   * the factory.
   */
  public static ServiceNavigatorFactory create(ActivityModule activityModule,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<AppPermissions> appPermissionsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<CookieCleaner> cookieCleanerProvider) {
    return new ServiceNavigatorFactory(activityModule, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider,
        roleInteractorProvider, cookieCleanerProvider);
  }

  /**
   * All five parameter types differ, so a reordered argument list fails to compile rather than
   * silently mixing dependencies.
   */
  public static ServiceNavigator provideServiceNavigator(ActivityModule activityModule,
      RequestExecutor requestExecutor,
      AppPermissions appPermissions,
      AuthRepository authRepository,
      RoleInteractor roleInteractor,
      CookieCleaner cookieCleaner) {
    // The module receives its arguments in this method's parameter order, so a new dependency must
    // be added here, in get(), in the constructor and in create together.
    ServiceNavigator provideServiceNavigator =
        activityModule.provideServiceNavigator(requestExecutor,
            appPermissions,
            authRepository,
            roleInteractor,
            cookieCleaner);
    // A null navigator from the module causes checkNotNull to throw a NullPointerException with
    // this message.
    Preconditions.checkNotNull(provideServiceNavigator,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideServiceNavigator;
  }

  @Override
  public ServiceNavigator get() {
    // Providers are read left to right, RequestExecutor first and CookieCleaner last; if one
    // throws, the remaining providers are not called and the module is never reached.
    return provideServiceNavigator(module,
        requestExecutorProvider.get(),
        appPermissionsProvider.get(),
        authRepositoryProvider.get(),
        roleInteractorProvider.get(),
        cookieCleanerProvider.get());
  }
}
