package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Returns a fresh MainScreenPrefs on each get() call, built from KeyValueStore then LogoutObserver
 * to match the constructor order.
 */
public final class ConfigFactory implements dagger.internal.Factory<MainScreenPrefs> {
  private final Provider<KeyValueStore> storeProvider;

  private final Provider<LogoutObserver> queueProvider;

  public ConfigFactory(Provider<KeyValueStore> storeProvider, Provider<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static ConfigFactory create(Provider<KeyValueStore> storeProvider,
      Provider<LogoutObserver> queueProvider) {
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
