package kz.velreno.repository;

import kz.velreno.net.interceptor.TokenRefresher;
import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.AuthApi;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;

/**
 * Builds AuthRepository from eleven dependencies. Several field names point at other types:
 * cacheProvider holds AuthApi, apiProvider a SessionManager and sessionProvider a
 * NotificationInteractor. Match by type, not name, when editing.
 */
public final class ScreenModelFactory implements dagger.internal.Factory<AuthRepository> {
  private final javax.inject.Provider<AuthApi> cacheProvider;

  private final javax.inject.Provider<TokenRefresher> dataSourceProvider;

  private final javax.inject.Provider<BalanceInteractor> gatewayProvider;

  private final javax.inject.Provider<ServerConfigRepository> routerProvider;

  private final javax.inject.Provider<LogoutObserver> settingsProvider;

  private final javax.inject.Provider<NotificationInteractor> sessionProvider;

  private final javax.inject.Provider<RoleInteractor> preferenceProvider;

  private final javax.inject.Provider<SessionManager> apiProvider;

  private final javax.inject.Provider<StartupDataStore> mapperProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  private final javax.inject.Provider<UserProfileService> notifierProvider;

  /**
   * All eleven providers are stored as given, with no null check. A null provider only shows up as
   * a NullPointerException when get() runs.
   */
  public ScreenModelFactory(javax.inject.Provider<AuthApi> cacheProvider,
      javax.inject.Provider<TokenRefresher> dataSourceProvider, javax.inject.Provider<BalanceInteractor> gatewayProvider,
      javax.inject.Provider<ServerConfigRepository> routerProvider, javax.inject.Provider<LogoutObserver> settingsProvider,
      javax.inject.Provider<NotificationInteractor> sessionProvider,
      javax.inject.Provider<RoleInteractor> preferenceProvider, javax.inject.Provider<SessionManager> apiProvider,
      javax.inject.Provider<StartupDataStore> mapperProvider, javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<UserProfileService> notifierProvider) {
    this.cacheProvider = cacheProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.gatewayProvider = gatewayProvider;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.preferenceProvider = preferenceProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
    this.notifierProvider = notifierProvider;
  }

  public static ScreenModelFactory create(javax.inject.Provider<AuthApi> cacheProvider,
      javax.inject.Provider<TokenRefresher> dataSourceProvider, javax.inject.Provider<BalanceInteractor> gatewayProvider,
      javax.inject.Provider<ServerConfigRepository> routerProvider, javax.inject.Provider<LogoutObserver> settingsProvider,
      javax.inject.Provider<NotificationInteractor> sessionProvider,
      javax.inject.Provider<RoleInteractor> preferenceProvider, javax.inject.Provider<SessionManager> apiProvider,
      javax.inject.Provider<StartupDataStore> mapperProvider, javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<UserProfileService> notifierProvider) {
    return new ScreenModelFactory(cacheProvider, dataSourceProvider, gatewayProvider, routerProvider, settingsProvider, sessionProvider, preferenceProvider, apiProvider, mapperProvider, storeProvider, notifierProvider);
  }

  /**
   * Parameter order must match AuthRepository's constructor. BalanceInteractor, LogoutObserver,
   * NotificationInteractor and UserProfileService are also inputs to StartupPresenter in
   * MainPresenterFactory.
   */
  public static AuthRepository newInstance(AuthApi cache, TokenRefresher dataSource,
      BalanceInteractor gateway, ServerConfigRepository router, LogoutObserver settings,
      NotificationInteractor session, RoleInteractor preference, SessionManager api,
      StartupDataStore mapper, ResponseParser store, UserProfileService notifier) {
    return new AuthRepository(cache, dataSource, gateway, router, settings, session, preference, api, mapper, store, notifier);
  }

  @Override
  public AuthRepository get() {
    // Every call asks all eleven providers and returns a new AuthRepository.
    return newInstance(cacheProvider.get(), dataSourceProvider.get(), gatewayProvider.get(), routerProvider.get(), settingsProvider.get(), sessionProvider.get(), preferenceProvider.get(), apiProvider.get(), mapperProvider.get(), storeProvider.get(), notifierProvider.get());
  }
}
