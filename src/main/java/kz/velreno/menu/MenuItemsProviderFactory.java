/*
 * Dagger factory that builds MenuItemsProvider from a permissions provider and a router provider.
 * get resolves both providers on every call and returns a new MenuItemsProvider each time. create
 * wraps the providers, and newInstance builds directly from values that are already resolved.
 */
package kz.velreno.menu;

import javax.inject.Provider;

import dagger.internal.Factory;

import kz.velreno.permission.AppPermissions;
import kz.velreno.router.Router;

public final class MenuItemsProviderFactory implements Factory<MenuItemsProvider> {
  private final Provider<AppPermissions> appPermissionsProvider;

  private final Provider<Router> routerProvider;

  public MenuItemsProviderFactory(Provider<AppPermissions> appPermissionsProvider,
      Provider<Router> routerProvider) {
    this.appPermissionsProvider = appPermissionsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MenuItemsProvider get() {
    // Providers are read here rather than in the constructor, so each get uses whatever they
    // return at that moment.
    return newInstance(appPermissionsProvider.get(), routerProvider.get());
  }

  public static MenuItemsProviderFactory create(Provider<AppPermissions> appPermissionsProvider,
      Provider<Router> routerProvider) {
    return new MenuItemsProviderFactory(appPermissionsProvider, routerProvider);
  }

  public static MenuItemsProvider newInstance(AppPermissions appPermissions, Router router) {
    return new MenuItemsProvider(appPermissions, router);
  }
}
