package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class DeepLinkHandlerFactory implements Factory<DeepLinkNavigator> {
    private final ActivityModule module;
    private final Provider<Router> routerProvider;

    public DeepLinkHandlerFactory(ActivityModule module, Provider<Router> routerProvider) {
        this.module = module;
        this.routerProvider = routerProvider;
    }

    /**
     * The caller resolves the Router. A null navigator from the module throws
     * NullPointerException.
     */
    public static DeepLinkNavigator provideDeepLinkHandler(ActivityModule instance, Router router) {
        return Preconditions.checkNotNull(instance.provideDeepLinkHandler(router), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DeepLinkHandlerFactory create(ActivityModule module, Provider<Router> routerProvider) {
        return new DeepLinkHandlerFactory(module, routerProvider);
    }

    /**
     * Asks the Router provider on every call, so the navigator gets whatever that binding yields
     * at this moment.
     */
    @Override
    public DeepLinkNavigator get() {
        return provideDeepLinkHandler(this.module, this.routerProvider.get());
    }
}
