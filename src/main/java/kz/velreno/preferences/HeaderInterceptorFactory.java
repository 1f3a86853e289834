package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call returns a new StartupMessagePrefs built over the KeyValueStore from its
 * provider.
 */
public final class HeaderInterceptorFactory implements h.b.c_2<StartupMessagePrefs> {
  private final a<KeyValueStore> storeProvider;

  public HeaderInterceptorFactory(a<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static HeaderInterceptorFactory create(a<KeyValueStore> storeProvider) {
    return new HeaderInterceptorFactory(storeProvider);
  }

  public static StartupMessagePrefs newInstance(KeyValueStore store) {
    return new StartupMessagePrefs(store);
  }

  @Override
  public StartupMessagePrefs get() {
    return newInstance(storeProvider.get());
  }
}
