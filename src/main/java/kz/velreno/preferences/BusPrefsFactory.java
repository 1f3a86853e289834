/*
 * Supplies BusPrefs to the dependency graph: create() wraps the KeyValueStore provider in a
 * factory, and get() resolves that provider at call time, not when the factory is built, then
 * passes the store to newInstance(), which alone calls the BusPrefs constructor.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call wraps the supplied KeyValueStore in a new BusPrefs.
 */
public final class BusPrefsFactory implements dagger.internal.Factory<BusPrefs> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public BusPrefsFactory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static BusPrefsFactory create(Provider<KeyValueStore> keyValueStoreProvider) {
    return new BusPrefsFactory(keyValueStoreProvider);
  }

  public static BusPrefs newInstance(KeyValueStore keyValueStore) {
    return new BusPrefs(keyValueStore);
  }

  @Override
  public BusPrefs get() {
    return newInstance(keyValueStoreProvider.get());
  }
}
