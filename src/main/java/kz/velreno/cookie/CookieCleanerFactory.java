/*
 * Builds a new CookieCleaner on each get call: the constructor receives an AppInjector, then the
 * context and logout observer are written into its fields from their providers.
 */
package kz.velreno.cookie;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.di.component.AppInjector;
import kz.velreno.repository.LogoutObserver;

public final class CookieCleanerFactory implements Factory<CookieCleaner> {
  private final Provider<AppInjector> appInjectorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LogoutObserver> logoutObserverProvider;

  public CookieCleanerFactory(
      Provider<AppInjector> appInjectorProvider,
      Provider<Context> contextProvider,
      Provider<LogoutObserver> logoutObserverProvider) {
    this.appInjectorProvider = appInjectorProvider;
    this.contextProvider = contextProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  public static CookieCleanerFactory create(
      Provider<AppInjector> appInjectorProvider,
      Provider<Context> contextProvider,
      Provider<LogoutObserver> logoutObserverProvider) {
    return new CookieCleanerFactory(appInjectorProvider, contextProvider, logoutObserverProvider);
  }

  /**
   * Constructs without the context and logout observer, so callers of this method must set those
   * fields themselves, for example through CookieCleanerMembersInjector.
   */
  public static CookieCleaner newInstance(AppInjector appInjector) {
    return new CookieCleaner(appInjector);
  }

  @Override
  public CookieCleaner get() {
    CookieCleaner instance = newInstance(appInjectorProvider.get());
    // Field setting follows construction because the constructor only takes the injector; each
    // provider is queried anew per get call.
    CookieCleanerMembersInjector.injectContext(instance, contextProvider.get());
    CookieCleanerMembersInjector.injectLogoutObserver(instance, logoutObserverProvider.get());
    return instance;
  }
}
