/*
 * Dagger factory for ServiceTitleLoader: each get() takes a RoleInteractor from the held provider
 * and builds a new loader around it through newInstance, so any sharing of the interactor comes
 * from that provider's scope.
 */
package kz.velreno.premiere;

import javax.inject.Provider;

import dagger.internal.Factory;
import kz.velreno.repository.RoleInteractor;

public final class ServiceTitleLoaderFactory implements Factory<ServiceTitleLoader> {
    private final Provider<RoleInteractor> roleInteractorProvider;

    public ServiceTitleLoaderFactory(Provider<RoleInteractor> roleInteractorProvider) {
        this.roleInteractorProvider = roleInteractorProvider;
    }

    public static ServiceTitleLoaderFactory create(Provider<RoleInteractor> roleInteractorProvider) {
        return new ServiceTitleLoaderFactory(roleInteractorProvider);
    }

    /**
     * Static path for callers that already hold a RoleInteractor and need no provider.
     */
    public static ServiceTitleLoader newInstance(RoleInteractor roleInteractor) {
        return new ServiceTitleLoader(roleInteractor);
    }

    @Override
    public ServiceTitleLoader get() {
        return newInstance(roleInteractorProvider.get());
    }
}
