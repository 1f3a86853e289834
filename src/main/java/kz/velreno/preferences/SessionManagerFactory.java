package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Makes a new SessionManager on every get() call. Each one reads the access token at construction
 * and registers its own logout callback with the LogoutObserver.
 */
public final class SessionManagerFactory implements dagger.internal.Factory<SessionManager> {
  private final Provider<KeyValueStore> storeProvider;

  private final Provider<LogoutObserver> queueProvider;

  public SessionManagerFactory(Provider<KeyValueStore> storeProvider, Provider<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static SessionManagerFactory create(Provider<KeyValueStore> storeProvider,
      Provider<LogoutObserver> queueProvider) {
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
