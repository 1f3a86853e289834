/*
 * Supplies PushTokenPrefs to the dependency graph: the graph makes this factory via create(), and
 * get() reads the KeyValueStore provider only when a PushTokenPrefs is requested, then builds it
 * through newInstance(), which holds the only constructor call in the file.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Produces a new PushTokenPrefs around the supplied KeyValueStore on every get() call.
 */
public final class PushTokenPrefsFactory implements dagger.internal.Factory<PushTokenPrefs> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public PushTokenPrefsFactory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static PushTokenPrefsFactory create(Provider<KeyValueStore> keyValueStoreProvider) {
    return new PushTokenPrefsFactory(keyValueStoreProvider);
  }

  public static PushTokenPrefs newInstance(KeyValueStore keyValueStore) {
    return new PushTokenPrefs(keyValueStore);
  }

  @Override
  public PushTokenPrefs get() {
    return newInstance(keyValueStoreProvider.get());
  }
}
