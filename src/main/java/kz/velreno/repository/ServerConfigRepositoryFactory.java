/*
 * Supplies ServerConfigRepository instances to Dagger. The six providers are stored as given and
 * read only in get(). Their values go by position through newInstance to the repository
 * constructor: RequestExecutor, ConfigApi, ConnectivityChecker, ResponseParser, StartupDataStore,
 * LogoutObserver. No value is cached here, so any state shared between repositories depends on
 * what the providers return.
 */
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
public final class ServerConfigRepositoryFactory implements dagger.internal.Factory<ServerConfigRepository> {
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<ResponseParser> responseParserProvider;

  /**
   * Whether repositories built by separate get() calls see the same StartupDataStore depends on
   * this provider, not on the factory.
   */
  private final Provider<StartupDataStore> startupDataStoreProvider;

  /**
   * Handed unchanged to the repository; the factory never calls the observer itself.
   */
  private final Provider<LogoutObserver> logoutObserverProvider;

  /**
   * Assigns each provider to its field and reads none, so no dependency is created when the
   * factory is built.
   */
  public ServerConfigRepositoryFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<ConfigApi> configApiProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<ResponseParser> responseParserProvider,
      Provider<StartupDataStore> startupDataStoreProvider, Provider<LogoutObserver> logoutObserverProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.configApiProvider = configApiProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.responseParserProvider = responseParserProvider;
    this.startupDataStoreProvider = startupDataStoreProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  /**
   * Does exactly what the constructor does, with the same six providers in the same order.
   */
  public static ServerConfigRepositoryFactory create(Provider<RequestExecutor> requestExecutorProvider,
      Provider<ConfigApi> configApiProvider, Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<ResponseParser> responseParserProvider, Provider<StartupDataStore> startupDataStoreProvider,
      Provider<LogoutObserver> logoutObserverProvider) {
    return new ServerConfigRepositoryFactory(requestExecutorProvider, configApiProvider, connectivityCheckerProvider, responseParserProvider, startupDataStoreProvider, logoutObserverProvider);
  }

  /**
   * Arguments are passed by position, so their order must track the ServerConfigRepository
   * constructor exactly.
   */
  public static ServerConfigRepository newInstance(RequestExecutor requestExecutor, ConfigApi configApi,
      ConnectivityChecker connectivityChecker, ResponseParser responseParser, StartupDataStore startupDataStore,
      LogoutObserver logoutObserver) {
    // Returns a new repository each time, and the caller owns it because this class holds no
    // reference.
    return new ServerConfigRepository(requestExecutor, configApi, connectivityChecker, responseParser, startupDataStore, logoutObserver);
  }

  @Override
  public ServerConfigRepository get() {
    // All six providers are queried on every call, in constructor order.
    return newInstance(requestExecutorProvider.get(), configApiProvider.get(), connectivityCheckerProvider.get(), responseParserProvider.get(), startupDataStoreProvider.get(), logoutObserverProvider.get());
  }
}
