package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call wraps the supplied KeyValueStore in a new BusPrefs.
 */
public final class ApiKeyProviderFactory implements h.b.c_2<BusPrefs> {
  private final a<KeyValueStore> storeProvider;

  public ApiKeyProviderFactory(a<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static ApiKeyProviderFactory create(a<KeyValueStore> storeProvider) {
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
