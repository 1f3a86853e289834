/*
 * Produces a DeepLinkNavigator from ActivityModule, feeding it the Router that routerProvider
 * yields at the moment get() runs. The static provideDeepLinkNavigator holds the null check. get()
 * only supplies the stored module and a fresh Router lookup, so no result is kept between calls.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class DeepLinkNavigatorFactory implements Factory<DeepLinkNavigator> {
    private final ActivityModule module;
    private final Provider<Router> routerProvider;

    public DeepLinkNavigatorFactory(ActivityModule module, Provider<Router> routerProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
    }

    public static DeepLinkNavigator provideDeepLinkNavigator(ActivityModule instance, Router router) {
        // Throws NullPointerException with the fixed message if the module returns null.
        return Preconditions.checkNotNull(instance.provideDeepLinkNavigator(router), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DeepLinkNavigatorFactory create(ActivityModule module, Provider<Router> routerProvider) {
        return new DeepLinkNavigatorFactory(module, routerProvider);
    }

    @Override
    public DeepLinkNavigator get() {
        return provideDeepLinkNavigator(this.module, this.routerProvider.get());
    }
}
