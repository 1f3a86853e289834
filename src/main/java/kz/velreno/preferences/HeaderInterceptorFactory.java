package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call returns a new StartupMessagePrefs built over the KeyValueStore from its
 * provider.
 */
public final class HeaderInterceptorFactory implements dagger.internal.Factory<StartupMessagePrefs> {
  private final Provider<KeyValueStore> storeProvider;

  public HeaderInterceptorFactory(Provider<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static HeaderInterceptorFactory create(Provider<KeyValueStore> storeProvider) {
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
