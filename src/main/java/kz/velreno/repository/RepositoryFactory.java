package kz.velreno.repository;

import k.a.a;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ConfigApi;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.preferences.StartupDataStore;

/**
 * Builds a new ServerConfigRepository on each get() call. The factory holds only the six providers
 * it was given.
 */
public final class RepositoryFactory implements h.b.c_2<ServerConfigRepository> {
  private final a<RequestExecutor> dataSourceProvider;

  private final a<ConfigApi> cacheProvider;

  private final a<ConnectivityChecker> authProvider;

  private final a<ResponseParser> httpProvider;

  private final a<StartupDataStore> deviceProvider;

  private final a<LogoutObserver> networkProvider;

  public RepositoryFactory(a<RequestExecutor> dataSourceProvider, a<ConfigApi> cacheProvider,
      a<ConnectivityChecker> authProvider, a<ResponseParser> httpProvider,
      a<StartupDataStore> deviceProvider, a<LogoutObserver> networkProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.authProvider = authProvider;
    this.httpProvider = httpProvider;
    this.deviceProvider = deviceProvider;
    this.networkProvider = networkProvider;
  }

  public static RepositoryFactory create(a<RequestExecutor> dataSourceProvider,
      a<ConfigApi> cacheProvider, a<ConnectivityChecker> authProvider,
      a<ResponseParser> httpProvider, a<StartupDataStore> deviceProvider,
      a<LogoutObserver> networkProvider) {
    return new RepositoryFactory(dataSourceProvider, cacheProvider, authProvider, httpProvider, deviceProvider, networkProvider);
  }

  /**
   * Arguments are passed by position, so their order must track the ServerConfigRepository
   * constructor exactly. Match them by type, not by name: several parameter names describe
   * something other than the type they carry.
   */
  public static ServerConfigRepository newInstance(RequestExecutor dataSource, ConfigApi cache,
      ConnectivityChecker auth, ResponseParser http, StartupDataStore device,
      LogoutObserver network) {
    return new ServerConfigRepository(dataSource, cache, auth, http, device, network);
  }

  @Override
  public ServerConfigRepository get() {
    // All six providers are queried on every call, in constructor order.
    return newInstance(dataSourceProvider.get(), cacheProvider.get(), authProvider.get(), httpProvider.get(), deviceProvider.get(), networkProvider.get());
  }
}
