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
public final class ScreenModelFactory implements h.b.c_2<AuthRepository> {
  private final k.a.a<AuthApi> cacheProvider;

  private final k.a.a<TokenRefresher> dataSourceProvider;

  private final k.a.a<BalanceInteractor> gatewayProvider;

  private final k.a.a<ServerConfigRepository> routerProvider;

  private final k.a.a<LogoutInteractor> settingsProvider;

  private final k.a.a<NotificationInteractor> sessionProvider;

  private final k.a.a<RoleInteractor> preferenceProvider;

  private final k.a.a<SessionManager> apiProvider;

  private final k.a.a<StartupDataStore> mapperProvider;

  private final k.a.a<ResponseParser> storeProvider;

  private final k.a.a<UserProfileService> notifierProvider;

  /**
   * All eleven providers are stored as given, with no null check. A null provider only shows up as
   * a NullPointerException when get() runs.
   */
  public ScreenModelFactory(k.a.a<AuthApi> cacheProvider,
      k.a.a<TokenRefresher> dataSourceProvider, k.a.a<BalanceInteractor> gatewayProvider,
      k.a.a<ServerConfigRepository> routerProvider, k.a.a<LogoutInteractor> settingsProvider,
      k.a.a<NotificationInteractor> sessionProvider,
      k.a.a<RoleInteractor> preferenceProvider, k.a.a<SessionManager> apiProvider,
      k.a.a<StartupDataStore> mapperProvider, k.a.a<ResponseParser> storeProvider,
      k.a.a<UserProfileService> notifierProvider) {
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

  public static ScreenModelFactory create(k.a.a<AuthApi> cacheProvider,
      k.a.a<TokenRefresher> dataSourceProvider, k.a.a<BalanceInteractor> gatewayProvider,
      k.a.a<ServerConfigRepository> routerProvider, k.a.a<LogoutInteractor> settingsProvider,
      k.a.a<NotificationInteractor> sessionProvider,
      k.a.a<RoleInteractor> preferenceProvider, k.a.a<SessionManager> apiProvider,
      k.a.a<StartupDataStore> mapperProvider, k.a.a<ResponseParser> storeProvider,
      k.a.a<UserProfileService> notifierProvider) {
    return new ScreenModelFactory(cacheProvider, dataSourceProvider, gatewayProvider, routerProvider, settingsProvider, sessionProvider, preferenceProvider, apiProvider, mapperProvider, storeProvider, notifierProvider);
  }

  /**
   * Parameter order must match AuthRepository's constructor. BalanceInteractor, LogoutInteractor,
   * NotificationInteractor and UserProfileService are also inputs to StartupPresenter in
   * MainPresenterFactory.
   */
  public static AuthRepository newInstance(AuthApi cache, TokenRefresher dataSource,
      BalanceInteractor gateway, ServerConfigRepository router, LogoutInteractor settings,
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
