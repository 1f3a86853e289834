/*
 * Produces a SessionsTabViewModel from five Providers. Construction only stores the providers.
 * Each get then resolves all five and builds a new view model through provideSessionsTabViewModel,
 * so no view model is reused between calls.
 */
package kz.velreno.ui.module.premiere.ticketon.sessions;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.TicketonRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.p.b.service.CityFilterPresenter;
import kz.velreno.router.Router;

public final class SessionsTabViewModelFactory implements Factory<SessionsTabViewModel> {
    /**
     * Providers are held instead of values, which defers each lookup until the view model is
     * actually requested.
     */
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<Router> routerProvider;
    private final Provider<CityFilterPresenter> cityFilterPresenterProvider;
    private final Provider<TicketonRepository> ticketonRepositoryProvider;
    private final Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Stores the five providers as given. None of them is called or checked here.
     */
    public SessionsTabViewModelFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<Router> routerProvider, Provider<CityFilterPresenter> cityFilterPresenterProvider, Provider<TicketonRepository> ticketonRepositoryProvider, Provider<UserProfileService> userProfileServiceProvider) {
        this.requestExecutorProvider = requestExecutorProvider;
        this.routerProvider = routerProvider;
        this.cityFilterPresenterProvider = cityFilterPresenterProvider;
        this.ticketonRepositoryProvider = ticketonRepositoryProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    public static SessionsTabViewModelFactory create(Provider<RequestExecutor> requestExecutorProvider, Provider<Router> routerProvider, Provider<CityFilterPresenter> cityFilterPresenterProvider, Provider<TicketonRepository> ticketonRepositoryProvider, Provider<UserProfileService> userProfileServiceProvider) {
        return new SessionsTabViewModelFactory(requestExecutorProvider, routerProvider, cityFilterPresenterProvider, ticketonRepositoryProvider, userProfileServiceProvider);
    }

    /**
     * Static so that a caller with resolved values can build the view model without a factory
     * instance. It does not check its arguments for null and passes them in the order received.
     */
    public static SessionsTabViewModel provideSessionsTabViewModel(RequestExecutor requestExecutor, Router router, CityFilterPresenter cityFilterPresenter, TicketonRepository ticketonRepository, UserProfileService userProfileService) {
        return new SessionsTabViewModel(requestExecutor, router, cityFilterPresenter, ticketonRepository, userProfileService);
    }

    @Override
    public SessionsTabViewModel get() {
        // Arguments are evaluated left to right, so the request executor provider is asked first
        // and the user profile service provider last. If one throws, the later ones are not
        // consulted and no view model is created.
        return provideSessionsTabViewModel(requestExecutorProvider.get(), routerProvider.get(), cityFilterPresenterProvider.get(), ticketonRepositoryProvider.get(), userProfileServiceProvider.get());
    }
}
