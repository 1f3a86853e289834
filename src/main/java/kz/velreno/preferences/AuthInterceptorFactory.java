package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Produces a new PushTokenPrefs around the supplied KeyValueStore on every get() call.
 */
public final class AuthInterceptorFactory implements dagger.internal.Factory<PushTokenPrefs> {
  private final Provider<KeyValueStore> storeProvider;

  public AuthInterceptorFactory(Provider<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static AuthInterceptorFactory create(Provider<KeyValueStore> storeProvider) {
    return new AuthInterceptorFactory(storeProvider);
  }

  public static PushTokenPrefs newInstance(KeyValueStore store) {
    return new PushTokenPrefs(store);
  }

  @Override
  public PushTokenPrefs get() {
    return newInstance(storeProvider.get());
  }
}
