/*
 * Supplies MainScreenPrefs to the dependency graph, which builds this factory through create()
 * with two providers. Neither provider is read until get(), which resolves both and hands them to
 * newInstance(), the single call site of the constructor.
 */
package kz.velreno.preferences;

import javax.inject.Provider;

import kz.velreno.app.data.prefs.KeyValueStore;
import kz.velreno.repository.LogoutObserver;

/**
 * Returns a fresh MainScreenPrefs on each get() call, built from KeyValueStore then LogoutObserver
 * to match the constructor order.
 */
public final class MainScreenPrefsFactory implements dagger.internal.Factory<MainScreenPrefs> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<LogoutObserver> logoutObserverProvider;

  public MainScreenPrefsFactory(Provider<KeyValueStore> keyValueStoreProvider, Provider<LogoutObserver> logoutObserverProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  public static MainScreenPrefsFactory create(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<LogoutObserver> logoutObserverProvider) {
    return new MainScreenPrefsFactory(keyValueStoreProvider, logoutObserverProvider);
  }

  public static MainScreenPrefs newInstance(KeyValueStore keyValueStore, LogoutObserver logoutObserver) {
    return new MainScreenPrefs(keyValueStore, logoutObserver);
  }

  @Override
  public MainScreenPrefs get() {
    // Java evaluates the arguments left to right, so the KeyValueStore provider is asked first; if
    // it throws, the LogoutObserver provider is never called and no MainScreenPrefs is built.
    return newInstance(keyValueStoreProvider.get(), logoutObserverProvider.get());
  }
}
