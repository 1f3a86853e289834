package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ConfigApi;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.preferences.StartupDataStore;

/**
 * Builds a new ServerConfigRepository on each get() call. The factory holds only the six providers
 * it was given.
 */
public final class RepositoryFactory implements dagger.internal.Factory<ServerConfigRepository> {
  private final Provider<RequestExecutor> dataSourceProvider;

  private final Provider<ConfigApi> cacheProvider;

  private final Provider<ConnectivityChecker> authProvider;

  private final Provider<ResponseParser> httpProvider;

  private final Provider<StartupDataStore> deviceProvider;

  private final Provider<LogoutObserver> networkProvider;

  public RepositoryFactory(Provider<RequestExecutor> dataSourceProvider, Provider<ConfigApi> cacheProvider,
      Provider<ConnectivityChecker> authProvider, Provider<ResponseParser> httpProvider,
      Provider<StartupDataStore> deviceProvider, Provider<LogoutObserver> networkProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.authProvider = authProvider;
    this.httpProvider = httpProvider;
    this.deviceProvider = deviceProvider;
    this.networkProvider = networkProvider;
  }

  public static RepositoryFactory create(Provider<RequestExecutor> dataSourceProvider,
      Provider<ConfigApi> cacheProvider, Provider<ConnectivityChecker> authProvider,
      Provider<ResponseParser> httpProvider, Provider<StartupDataStore> deviceProvider,
      Provider<LogoutObserver> networkProvider) {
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
