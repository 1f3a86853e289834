/*
 * Lets the dependency graph produce AnalyticsPrefs on demand: the graph holds one factory made
 * through create(), and each get() pulls a KeyValueStore from the stored provider and routes it
 * through newInstance(), the one place the constructor is called.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call makes a new AnalyticsPrefs over the KeyValueStore from its provider.
 */
public final class AnalyticsPrefsFactory implements dagger.internal.Factory<AnalyticsPrefs> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public AnalyticsPrefsFactory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static AnalyticsPrefsFactory create(Provider<KeyValueStore> keyValueStoreProvider) {
    return new AnalyticsPrefsFactory(keyValueStoreProvider);
  }

  public static AnalyticsPrefs newInstance(KeyValueStore keyValueStore) {
    return new AnalyticsPrefs(keyValueStore);
  }

  @Override
  public AnalyticsPrefs get() {
    return newInstance(keyValueStoreProvider.get());
  }
}
