package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Each get() call builds a new StartupDataStore from the KeyValueStore and LogoutObserver
 * providers, in that argument order.
 */
public final class EnvironmentFactory implements h.b.c_2<StartupDataStore> {
  private final a<KeyValueStore> storeProvider;

  private final a<LogoutObserver> queueProvider;

  public EnvironmentFactory(a<KeyValueStore> storeProvider, a<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static EnvironmentFactory create(a<KeyValueStore> storeProvider,
      a<LogoutObserver> queueProvider) {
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
