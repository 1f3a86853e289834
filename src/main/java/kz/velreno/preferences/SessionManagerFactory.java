package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Makes a new SessionManager on every get() call. Each one reads the access token at construction
 * and registers its own logout callback with the LogoutObserver.
 */
public final class SessionManagerFactory implements h.b.c_2<SessionManager> {
  private final a<KeyValueStore> storeProvider;

  private final a<LogoutObserver> queueProvider;

  public SessionManagerFactory(a<KeyValueStore> storeProvider, a<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static SessionManagerFactory create(a<KeyValueStore> storeProvider,
      a<LogoutObserver> queueProvider) {
    return new SessionManagerFactory(storeProvider, queueProvider);
  }

  public static SessionManager newInstance(KeyValueStore store, LogoutObserver queue) {
    return new SessionManager(store, queue);
  }

  @Override
  public SessionManager get() {
    return newInstance(storeProvider.get(), queueProvider.get());
  }
}
