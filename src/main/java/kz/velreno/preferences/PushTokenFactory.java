package kz.velreno.preferences;

import k.a.a;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Creates a new PinPrefs on every get() call. It passes the KeyValueStore first and the
 * LogoutObserver second, matching the constructor.
 */
public final class PushTokenFactory implements h.b.c_2<PinPrefs> {
  private final a<KeyValueStore> storeProvider;

  private final a<LogoutObserver> queueProvider;

  public PushTokenFactory(a<KeyValueStore> storeProvider, a<LogoutObserver> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static PushTokenFactory create(a<KeyValueStore> storeProvider,
      a<LogoutObserver> queueProvider) {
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
