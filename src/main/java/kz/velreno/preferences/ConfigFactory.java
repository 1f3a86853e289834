package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Returns a fresh MainScreenPrefs on each get() call, built from KeyValueStore then LogoutObserver
 * to match the constructor order.
 */
public final class ConfigFactory implements h.b.c_2<MainScreenPrefs> {
  private final a<KeyValueStore> storeProvider;

  private final a<LogoutObserver> queueProvider;

  public ConfigFactory(a<KeyValueStore> storeProvider, a<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static ConfigFactory create(a<KeyValueStore> storeProvider,
      a<LogoutObserver> queueProvider) {
    return new ConfigFactory(storeProvider, queueProvider);
  }

  public static MainScreenPrefs newInstance(KeyValueStore store, LogoutObserver queue) {
    return new MainScreenPrefs(store, queue);
  }

  @Override
  public MainScreenPrefs get() {
    return newInstance(storeProvider.get(), queueProvider.get());
  }
}
