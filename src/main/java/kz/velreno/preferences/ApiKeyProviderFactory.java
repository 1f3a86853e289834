package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call wraps the supplied KeyValueStore in a new BusPrefs.
 */
public final class ApiKeyProviderFactory implements dagger.internal.Factory<BusPrefs> {
  private final Provider<KeyValueStore> storeProvider;

  public ApiKeyProviderFactory(Provider<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static ApiKeyProviderFactory create(Provider<KeyValueStore> storeProvider) {
    return new ApiKeyProviderFactory(storeProvider);
  }

  public static BusPrefs newInstance(KeyValueStore store) {
    return new BusPrefs(store);
  }

  @Override
  public BusPrefs get() {
    return newInstance(storeProvider.get());
  }
}
