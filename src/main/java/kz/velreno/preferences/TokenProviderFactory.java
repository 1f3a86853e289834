package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call makes a new AnalyticsPrefs over the KeyValueStore from its provider.
 */
public final class TokenProviderFactory implements h.b.c_2<AnalyticsPrefs> {
  private final a<KeyValueStore> storeProvider;

  public TokenProviderFactory(a<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static TokenProviderFactory create(a<KeyValueStore> storeProvider) {
    return new TokenProviderFactory(storeProvider);
  }

  public static AnalyticsPrefs newInstance(KeyValueStore store) {
    return new AnalyticsPrefs(store);
  }

  @Override
  public AnalyticsPrefs get() {
    return newInstance(storeProvider.get());
  }
}
