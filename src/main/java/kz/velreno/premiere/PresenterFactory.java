package kz.velreno.premiere;

import javax.inject.Provider;

import dagger.internal.Factory;
import kz.velreno.repository.RoleInteractor;

/**
 * Dagger factory for ServiceTitleLoader. get() queries the provider again and constructs a fresh
 * loader each time, so no instance is reused.
 */
public final class PresenterFactory implements Factory<ServiceTitleLoader> {
    private final Provider<RoleInteractor> userProvider;

    public PresenterFactory(Provider<RoleInteractor> userProvider) {
        this.userProvider = userProvider;
    }

    public static PresenterFactory create(Provider<RoleInteractor> userProvider) {
        return new PresenterFactory(userProvider);
    }

    public static ServiceTitleLoader newInstance(RoleInteractor user) {
        return new ServiceTitleLoader(user);
    }

    @Override
    public ServiceTitleLoader get() {
        return newInstance(userProvider.get());
    }
}
