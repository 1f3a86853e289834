package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Each get() call makes a new AnalyticsPrefs over the KeyValueStore from its provider.
 */
public final class TokenProviderFactory implements dagger.internal.Factory<AnalyticsPrefs> {
  private final Provider<KeyValueStore> storeProvider;

  public TokenProviderFactory(Provider<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static TokenProviderFactory create(Provider<KeyValueStore> storeProvider) {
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
