/*
 * Supplies StartupDataStore to the dependency graph, which makes this factory through create() and
 * calls get() whenever a StartupDataStore is needed. get() resolves the two stored providers at
 * that moment and passes the results to newInstance(), so a direct caller and the graph build it
 * the same way.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Each get() call builds a new StartupDataStore from the KeyValueStore and LogoutObserver
 * providers, in that argument order.
 */
public final class StartupDataStoreFactory implements dagger.internal.Factory<StartupDataStore> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<LogoutObserver> logoutObserverProvider;

  public StartupDataStoreFactory(Provider<KeyValueStore> keyValueStoreProvider, Provider<LogoutObserver> logoutObserverProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  public static StartupDataStoreFactory create(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<LogoutObserver> logoutObserverProvider) {
    return new StartupDataStoreFactory(keyValueStoreProvider, logoutObserverProvider);
  }

  public static StartupDataStore newInstance(KeyValueStore keyValueStore, LogoutObserver logoutObserver) {
    return new StartupDataStore(keyValueStore, logoutObserver);
  }

  @Override
  public StartupDataStore get() {
    // Arguments are evaluated left to right: the KeyValueStore provider runs before the
    // LogoutObserver provider, and a throw from the first leaves the second uncalled.
    return newInstance(keyValueStoreProvider.get(), logoutObserverProvider.get());
  }
}
