/*
 * Builds a PlacesPresenter from seven dependencies, each taken from its own Provider. The
 * constructor only stores the providers, and nothing is resolved until get runs. Each get resolves
 * all seven again and constructs a new presenter, so two calls share an object only when a
 * Provider itself returns the same one. newInstance does the same construction for callers that
 * already hold the resolved values.
 */
package kz.velreno.ui.module.premiere.ticketon.places;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.TicketonRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.p.b.service.CityFilterPresenter;
import kz.velreno.premiere.ServiceTitleLoader;
import kz.velreno.router.Router;

public final class TicketonViewModelFactory implements Factory<PlacesPresenter> {
    /**
     * The factory keeps providers rather than values, so that resolution waits until each get
     * call.
     */
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<ServiceTitleLoader> serviceTitleLoaderProvider;
    private final Provider<StringProvider> stringProviderProvider;
    private final Provider<Router> routerProvider;
    private final Provider<CityFilterPresenter> cityFilterPresenterProvider;
    private final Provider<TicketonRepository> ticketonRepositoryProvider;
    private final Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Stores the seven providers without calling any of them and without checking them for null.
     */
    public TicketonViewModelFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<ServiceTitleLoader> serviceTitleLoaderProvider, Provider<StringProvider> stringProviderProvider, Provider<Router> routerProvider, Provider<CityFilterPresenter> cityFilterPresenterProvider, Provider<TicketonRepository> ticketonRepositoryProvider, Provider<UserProfileService> userProfileServiceProvider) {
        this.requestExecutorProvider = requestExecutorProvider;
        this.serviceTitleLoaderProvider = serviceTitleLoaderProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.routerProvider = routerProvider;
        this.cityFilterPresenterProvider = cityFilterPresenterProvider;
        this.ticketonRepositoryProvider = ticketonRepositoryProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    /**
     * Works the same as the constructor: it neither checks nor wraps the providers.
     */
    public static TicketonViewModelFactory create(Provider<RequestExecutor> requestExecutorProvider, Provider<ServiceTitleLoader> serviceTitleLoaderProvider, Provider<StringProvider> stringProviderProvider, Provider<Router> routerProvider, Provider<CityFilterPresenter> cityFilterPresenterProvider, Provider<TicketonRepository> ticketonRepositoryProvider, Provider<UserProfileService> userProfileServiceProvider) {
        return new TicketonViewModelFactory(requestExecutorProvider, serviceTitleLoaderProvider, stringProviderProvider, routerProvider, cityFilterPresenterProvider, ticketonRepositoryProvider, userProfileServiceProvider);
    }

    /**
     * Passes the seven values to the PlacesPresenter constructor in the order received. It does no
     * null checks and adds nothing of its own.
     */
    public static PlacesPresenter newInstance(RequestExecutor requestExecutor, ServiceTitleLoader serviceTitleLoader, StringProvider stringProvider, Router router, CityFilterPresenter cityFilterPresenter, TicketonRepository ticketonRepository, UserProfileService userProfileService) {
        return new PlacesPresenter(requestExecutor, serviceTitleLoader, stringProvider, router, cityFilterPresenter, ticketonRepository, userProfileService);
    }

    @Override
    public PlacesPresenter get() {
        // Java evaluates arguments left to right, so the request executor provider is asked first
        // and the user profile service provider last. If a provider throws, the ones after it are
        // not called and no presenter is built.
        return newInstance(requestExecutorProvider.get(), serviceTitleLoaderProvider.get(), stringProviderProvider.get(), routerProvider.get(), cityFilterPresenterProvider.get(), ticketonRepositoryProvider.get(), userProfileServiceProvider.get());
    }
}
