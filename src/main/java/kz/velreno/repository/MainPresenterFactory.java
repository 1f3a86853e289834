/*
 * Supplies StartupPresenter instances for dependency injection. The factory is built from eight
 * Provider objects, through create or the constructor, and keeps them in final fields. Each get()
 * asks every provider for a value and passes the eight results to newInstance, which invokes the
 * StartupPresenter constructor. All eight parameter types differ, so swapping two arguments fails
 * to compile rather than wiring a value into the wrong parameter.
 */
package kz.velreno.repository;

import kz.velreno.locale.LocaleManager;

/**
 * Builds StartupPresenter from eight dependencies. When adding or reordering a dependency, keep the
 * newInstance parameters, the constructor arguments and the get() call in the same order.
 */
public final class MainPresenterFactory implements dagger.internal.Factory<StartupPresenter> {
  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<BalanceInteractor> balanceInteractorProvider;

  private final javax.inject.Provider<BannerRepository> bannerRepositoryProvider;

  /**
   * CacheRepositoryFactory also requests a LogoutObserver. A scoped binding gives both consumers
   * one shared observer, while an unscoped binding gives each its own instance.
   */
  private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;

  private final javax.inject.Provider<LocaleManager> localeManagerProvider;

  private final javax.inject.Provider<NotificationInteractor> notificationInteractorProvider;

  private final javax.inject.Provider<UpdateStatus> updateStatusProvider;

  private final javax.inject.Provider<UserProfileService> userProfileServiceProvider;

  public MainPresenterFactory(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<BalanceInteractor> balanceInteractorProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider,
      javax.inject.Provider<LogoutObserver> logoutObserverProvider, javax.inject.Provider<LocaleManager> localeManagerProvider,
      javax.inject.Provider<NotificationInteractor> notificationInteractorProvider, javax.inject.Provider<UpdateStatus> updateStatusProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
    // No argument is validated here. A null provider is only noticed when get() dereferences it.
    this.authRepositoryProvider = authRepositoryProvider;
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.logoutObserverProvider = logoutObserverProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.updateStatusProvider = updateStatusProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static MainPresenterFactory create(javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<BalanceInteractor> balanceInteractorProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider,
      javax.inject.Provider<LogoutObserver> logoutObserverProvider, javax.inject.Provider<LocaleManager> localeManagerProvider,
      javax.inject.Provider<NotificationInteractor> notificationInteractorProvider, javax.inject.Provider<UpdateStatus> updateStatusProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
    return new MainPresenterFactory(authRepositoryProvider, balanceInteractorProvider, bannerRepositoryProvider, logoutObserverProvider, localeManagerProvider, notificationInteractorProvider, updateStatusProvider, userProfileServiceProvider);
  }

  /**
   * Takes already resolved values, so it can build a presenter without any Provider. In this class
   * it is called only from get().
   */
  public static StartupPresenter newInstance(AuthRepository authRepository, BalanceInteractor balanceInteractor,
      BannerRepository bannerRepository, LogoutObserver logoutObserver, LocaleManager localeManager,
      NotificationInteractor notificationInteractor, UpdateStatus updateStatus, UserProfileService userProfileService) {
    return new StartupPresenter(authRepository, balanceInteractor, bannerRepository, logoutObserver, localeManager, notificationInteractor, updateStatus, userProfileService);
  }

  @Override
  public StartupPresenter get() {
    // Providers are resolved left to right in field order. If one throws, the providers after it
    // are not called and no presenter is built. Each successful call returns a new
    // StartupPresenter.
    return newInstance(authRepositoryProvider.get(), balanceInteractorProvider.get(), bannerRepositoryProvider.get(), logoutObserverProvider.get(), localeManagerProvider.get(), notificationInteractorProvider.get(), updateStatusProvider.get(), userProfileServiceProvider.get());
  }
}
