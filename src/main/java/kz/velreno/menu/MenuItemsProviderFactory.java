package kz.velreno.menu;

import javax.inject.Provider;

import dagger.internal.Factory;

import kz.velreno.permission.PermissionChecker2;
import kz.velreno.router.Router;

/**
 * Each get() resolves both providers again and builds a new MenuItemsProvider. Instances are
 * therefore not shared unless the caller caches them.
 */
public final class MenuItemsProviderFactory implements Factory<MenuItemsProvider> {
  private final Provider<PermissionChecker2> menuSource;

  private final Provider<Router> routerProvider;

  public MenuItemsProviderFactory(Provider<PermissionChecker2> menuSource,
      Provider<Router> routerProvider) {
    this.menuSource = menuSource;
    this.routerProvider = routerProvider;
  }

  @Override
  public MenuItemsProvider get() {
    return newInstance(menuSource.get(), routerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static MenuItemsProviderFactory create(Provider<PermissionChecker2> menuSource,
      Provider<Router> routerProvider) {
    return new MenuItemsProviderFactory(menuSource, routerProvider);
  }

  public static MenuItemsProvider newInstance(PermissionChecker2 menuSource, Router router) {
    return new MenuItemsProvider(menuSource, router);
  }
}
