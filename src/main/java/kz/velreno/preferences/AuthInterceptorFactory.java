package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;

/**
 * Produces a new PushTokenPrefs around the supplied KeyValueStore on every get() call.
 */
public final class AuthInterceptorFactory implements h.b.c_2<PushTokenPrefs> {
  private final a<KeyValueStore> storeProvider;

  public AuthInterceptorFactory(a<KeyValueStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static AuthInterceptorFactory create(a<KeyValueStore> storeProvider) {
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
