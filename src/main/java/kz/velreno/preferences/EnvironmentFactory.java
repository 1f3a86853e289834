package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Each get() call builds a new StartupDataStore from the KeyValueStore and LogoutObserver
 * providers, in that argument order.
 */
public final class EnvironmentFactory implements dagger.internal.Factory<StartupDataStore> {
  private final Provider<KeyValueStore> storeProvider;

  private final Provider<LogoutObserver> queueProvider;

  public EnvironmentFactory(Provider<KeyValueStore> storeProvider, Provider<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static EnvironmentFactory create(Provider<KeyValueStore> storeProvider,
      Provider<LogoutObserver> queueProvider) {
    return new EnvironmentFactory(storeProvider, queueProvider);
  }

  public static StartupDataStore newInstance(KeyValueStore store, LogoutObserver queue) {
    return new StartupDataStore(store, queue);
  }

  @Override
  public StartupDataStore get() {
    return newInstance(storeProvider.get(), queueProvider.get());
  }
}
