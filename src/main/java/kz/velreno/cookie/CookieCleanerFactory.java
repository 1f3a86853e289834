package kz.velreno.cookie;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.di.component.AppInjector;
import kz.velreno.repository.LogoutObserver;

public final class CookieCleanerFactory implements Factory<CookieCleaner> {
  private final Provider<AppInjector> componentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LogoutObserver> taskExecutorProvider;

  public CookieCleanerFactory(
      Provider<AppInjector> componentProvider,
      Provider<Context> contextProvider,
      Provider<LogoutObserver> taskExecutorProvider) {
    this.componentProvider = componentProvider;
    this.contextProvider = contextProvider;
    this.taskExecutorProvider = taskExecutorProvider;
  }

  /**
   * Only stores the providers; none is resolved until get() is called.
   */
  public static CookieCleanerFactory create(
      Provider<AppInjector> componentProvider,
      Provider<Context> contextProvider,
      Provider<LogoutObserver> taskExecutorProvider) {
    return new CookieCleanerFactory(componentProvider, contextProvider, taskExecutorProvider);
  }

  public static CookieCleaner newInstance(AppInjector component) {
    return new CookieCleaner(component);
  }

  @Override
  public CookieCleaner get() {
    CookieCleaner instance = newInstance(componentProvider.get());
    CookieCleanerMembersInjector.injectContext(instance, contextProvider.get());
    CookieCleanerMembersInjector.injectTaskExecutor(instance, taskExecutorProvider.get());
    return instance;
  }
}
