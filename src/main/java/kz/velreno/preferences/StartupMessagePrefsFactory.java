/*
 * Supplies StartupMessagePrefs to the dependency graph: create() builds the factory around a
 * KeyValueStore provider, and get() reads that provider at call time and sends the store to
 * newInstance(), the only place that calls the StartupMessagePrefs constructor, so a change there
 * covers both paths.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call returns a new StartupMessagePrefs built over the KeyValueStore from its
 * provider.
 */
public final class StartupMessagePrefsFactory implements dagger.internal.Factory<StartupMessagePrefs> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public StartupMessagePrefsFactory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static StartupMessagePrefsFactory create(Provider<KeyValueStore> keyValueStoreProvider) {
    return new StartupMessagePrefsFactory(keyValueStoreProvider);
  }

  public static StartupMessagePrefs newInstance(KeyValueStore keyValueStore) {
    return new StartupMessagePrefs(keyValueStore);
  }

  @Override
  public StartupMessagePrefs get() {
    return newInstance(keyValueStoreProvider.get());
  }
}
