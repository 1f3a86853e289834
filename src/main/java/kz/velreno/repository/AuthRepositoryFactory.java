/*
 * Supplies AuthRepository to the dependency graph, which makes this factory through create() with
 * one provider per constructor dependency. The providers stay unread until get(), which resolves
 * each in turn and passes the results by position to newInstance(), where the single constructor
 * call lives. Adding or removing a dependency means changing the fields, the constructor,
 * create(), newInstance() and get() together, keeping one order throughout.
 */
package kz.velreno.repository;

import kz.velreno.net.interceptor.TokenRefresher;
import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.AuthApi;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;

/**
 * Builds AuthRepository from eleven dependencies.
 */
public final class AuthRepositoryFactory implements dagger.internal.Factory<AuthRepository> {
  /**
   * One field per dependency, declared in the constructor's parameter order; each is final and
   * read only inside get().
   */
  private final javax.inject.Provider<AuthApi> authApiProvider;

  private final javax.inject.Provider<TokenRefresher> tokenRefresherProvider;

  private final javax.inject.Provider<BalanceInteractor> balanceInteractorProvider;

  private final javax.inject.Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;

  private final javax.inject.Provider<NotificationInteractor> notificationInteractorProvider;

  private final javax.inject.Provider<RoleInteractor> roleInteractorProvider;

  private final javax.inject.Provider<SessionManager> sessionManagerProvider;

  /**
   * When this provider is backed by StartupDataStoreFactory, building the StartupDataStore
   * resolves its own LogoutObserver, separately from the one logoutObserverProvider supplies here;
   * the two are one object only if the binding makes them so.
   */
  private final javax.inject.Provider<StartupDataStore> startupDataStoreProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  private final javax.inject.Provider<UserProfileService> userProfileServiceProvider;

  /**
   * All eleven providers are stored as given, with no null check. A null provider only shows up as
   * a NullPointerException when get() runs.
   */
  public AuthRepositoryFactory(javax.inject.Provider<AuthApi> authApiProvider,
      javax.inject.Provider<TokenRefresher> tokenRefresherProvider, javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<ServerConfigRepository> serverConfigRepositoryProvider, javax.inject.Provider<LogoutObserver> logoutObserverProvider,
      javax.inject.Provider<NotificationInteractor> notificationInteractorProvider,
      javax.inject.Provider<RoleInteractor> roleInteractorProvider, javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<StartupDataStore> startupDataStoreProvider, javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
    // Plain assignments: the constructor resolves no provider, so no dependency is created while
    // the factory itself is built.
    this.authApiProvider = authApiProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
    this.logoutObserverProvider = logoutObserverProvider;
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.roleInteractorProvider = roleInteractorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.startupDataStoreProvider = startupDataStoreProvider;
    this.responseParserProvider = responseParserProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and calls it directly, adding
   * no checks or defaults.
   */
  public static AuthRepositoryFactory create(javax.inject.Provider<AuthApi> authApiProvider,
      javax.inject.Provider<TokenRefresher> tokenRefresherProvider, javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<ServerConfigRepository> serverConfigRepositoryProvider, javax.inject.Provider<LogoutObserver> logoutObserverProvider,
      javax.inject.Provider<NotificationInteractor> notificationInteractorProvider,
      javax.inject.Provider<RoleInteractor> roleInteractorProvider, javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<StartupDataStore> startupDataStoreProvider, javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
    return new AuthRepositoryFactory(authApiProvider, tokenRefresherProvider, balanceInteractorProvider, serverConfigRepositoryProvider, logoutObserverProvider, notificationInteractorProvider, roleInteractorProvider, sessionManagerProvider, startupDataStoreProvider, responseParserProvider, userProfileServiceProvider);
  }

  /**
   * Parameter order must match AuthRepository's constructor. BalanceInteractor, LogoutObserver,
   * NotificationInteractor and UserProfileService are also inputs to StartupPresenter in
   * MainPresenterFactory.
   */
  public static AuthRepository newInstance(AuthApi authApi, TokenRefresher tokenRefresher,
      BalanceInteractor balanceInteractor, ServerConfigRepository serverConfigRepository, LogoutObserver logoutObserver,
      NotificationInteractor notificationInteractor, RoleInteractor roleInteractor, SessionManager sessionManager,
      StartupDataStore startupDataStore, ResponseParser responseParser, UserProfileService userProfileService) {
    // Values go in unchecked: whatever each provider returned, null included, reaches the
    // AuthRepository constructor as is.
    return new AuthRepository(authApi, tokenRefresher, balanceInteractor, serverConfigRepository, logoutObserver, notificationInteractor, roleInteractor, sessionManager, startupDataStore, responseParser, userProfileService);
  }

  /**
   * Providers are called left to right in argument order, from authApiProvider to
   * userProfileServiceProvider; if one throws, the later ones are not asked and no repository is
   * returned.
   */
  @Override
  public AuthRepository get() {
    // Every call asks all eleven providers and returns a new AuthRepository.
    return newInstance(authApiProvider.get(), tokenRefresherProvider.get(), balanceInteractorProvider.get(), serverConfigRepositoryProvider.get(), logoutObserverProvider.get(), notificationInteractorProvider.get(), roleInteractorProvider.get(), sessionManagerProvider.get(), startupDataStoreProvider.get(), responseParserProvider.get(), userProfileServiceProvider.get());
  }
}
