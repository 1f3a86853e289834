package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Creates a new PinPrefs on every get() call. It passes the KeyValueStore first and the
 * LogoutObserver second, matching the constructor.
 */
public final class PushTokenFactory implements dagger.internal.Factory<PinPrefs> {
  private final Provider<KeyValueStore> storeProvider;

  private final Provider<LogoutObserver> queueProvider;

  public PushTokenFactory(Provider<KeyValueStore> storeProvider, Provider<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static PushTokenFactory create(Provider<KeyValueStore> storeProvider,
      Provider<LogoutObserver> queueProvider) {
    return new PushTokenFactory(storeProvider, queueProvider);
  }

  public static PinPrefs newInstance(KeyValueStore store, LogoutObserver queue) {
    return new PinPrefs(store, queue);
  }

  @Override
  public PinPrefs get() {
    return newInstance(storeProvider.get(), queueProvider.get());
  }
}
