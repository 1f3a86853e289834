/*
 * Supplies SessionManager instances to Dagger through its Factory interface. It holds providers
 * for the key-value store and the logout observer. Each get call resolves both providers and
 * builds a new manager.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

public final class SessionManagerFactory implements dagger.internal.Factory<SessionManager> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<LogoutObserver> logoutObserverProvider;

  public SessionManagerFactory(Provider<KeyValueStore> keyValueStoreProvider, Provider<LogoutObserver> logoutObserverProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  public static SessionManagerFactory create(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<LogoutObserver> logoutObserverProvider) {
    return new SessionManagerFactory(keyValueStoreProvider, logoutObserverProvider);
  }

  /**
   * Builds a manager directly from dependencies the caller already holds, bypassing the providers.
   */
  public static SessionManager newInstance(KeyValueStore keyValueStore, LogoutObserver logoutObserver) {
    return new SessionManager(keyValueStore, logoutObserver);
  }

  /**
   * Resolves both providers when get is called, not when the factory is built, and passes the
   * results to newInstance.
   */
  @Override
  public SessionManager get() {
    return newInstance(keyValueStoreProvider.get(), logoutObserverProvider.get());
  }
}
