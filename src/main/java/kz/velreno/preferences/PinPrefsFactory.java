/*
 * Supplies PinPrefs to the dependency graph: create() stores a KeyValueStore provider and a
 * LogoutObserver provider, and only get() reads them, so both are resolved at the moment a
 * PinPrefs is requested.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Creates a new PinPrefs on every get() call. It passes the KeyValueStore first and the
 * LogoutObserver second, matching the constructor.
 */
public final class PinPrefsFactory implements dagger.internal.Factory<PinPrefs> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<LogoutObserver> logoutObserverProvider;

  public PinPrefsFactory(Provider<KeyValueStore> keyValueStoreProvider, Provider<LogoutObserver> logoutObserverProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  public static PinPrefsFactory create(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<LogoutObserver> logoutObserverProvider) {
    return new PinPrefsFactory(keyValueStoreProvider, logoutObserverProvider);
  }

  /**
   * Static, so a caller that already holds both objects can build PinPrefs without any providers;
   * get() goes through here too, so the two paths build it the same way.
   */
  public static PinPrefs newInstance(KeyValueStore keyValueStore, LogoutObserver logoutObserver) {
    return new PinPrefs(keyValueStore, logoutObserver);
  }

  @Override
  public PinPrefs get() {
    return newInstance(keyValueStoreProvider.get(), logoutObserverProvider.get());
  }
}
