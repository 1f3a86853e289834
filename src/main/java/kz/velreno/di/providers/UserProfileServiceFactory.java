/*
 * Produces a UserProfileService by resolving eleven providers and passing them, with UserModule,
 * to UserModule.provideUserProfileService, then null-checking the result. The constructor and
 * create only store references, get() resolves them, and the static method makes the call and also
 * accepts instances directly. Its inputs include the core-common ImageLoader that
 * AndroidImageLoaderFactory supplies. The service it builds is in turn one of DeepLinkHandler's
 * dependencies, so the two factories chain when a handler is requested.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.UserApi;
import kz.velreno.core.common.image.ImageLoader;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.BannerRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.NotificationInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;

/**
 * Builds a UserProfileService from eleven dependencies through UserModule.provideUserProfileService.
 */
public final class UserProfileServiceFactory implements Factory<UserProfileService> {
    /**
     * UserModule, unlike the AppModule, ApiModule and NetworkModule used by the other factories
     * here.
     */
    private final UserModule module;
    /**
     * Providers are stored in the order provideUserProfileService takes its arguments, from
     * RequestExecutor to StartupDataStore.
     */
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<BannerRepository> bannerRepositoryProvider;
    private final Provider<LogoutObserver> logoutObserverProvider;
    /**
     * UserApi and ResponseParser are the two inputs here with no accessor on AppInjector.
     */
    private final Provider<UserApi> userApiProvider;
    /**
     * The kz.velreno.core.common.image ImageLoader, not the data-provider ImageLoader that
     * AppInjector.provideImageLoader returns; the import decides which one is meant.
     */
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<NotificationInteractor> notificationInteractorProvider;
    private final Provider<StringProvider> stringProviderProvider;
    private final Provider<ResponseParser> responseParserProvider;
    private final Provider<RoleInteractor> roleInteractorProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<StartupDataStore> startupDataStoreProvider;

    /**
     * Only assigns fields; nothing is resolved until get(), so the factory can exist before any
     * dependency instance is built.
     */
    public UserProfileServiceFactory(UserModule module, Provider<RequestExecutor> requestExecutorProvider, Provider<BannerRepository> bannerRepositoryProvider, Provider<LogoutObserver> logoutObserverProvider, Provider<UserApi> userApiProvider, Provider<ImageLoader> imageLoaderProvider, Provider<NotificationInteractor> notificationInteractorProvider, Provider<StringProvider> stringProviderProvider, Provider<ResponseParser> responseParserProvider, Provider<RoleInteractor> roleInteractorProvider, Provider<SessionManager> sessionManagerProvider, Provider<StartupDataStore> startupDataStoreProvider) {
        this.module = module;
        this.requestExecutorProvider = requestExecutorProvider;
        this.bannerRepositoryProvider = bannerRepositoryProvider;
        this.logoutObserverProvider = logoutObserverProvider;
        this.userApiProvider = userApiProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.notificationInteractorProvider = notificationInteractorProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.responseParserProvider = responseParserProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.startupDataStoreProvider = startupDataStoreProvider;
    }

    /**
     * Equivalent to the constructor; none of the providers is called here.
     */
    public static UserProfileServiceFactory create(UserModule module, Provider<RequestExecutor> requestExecutorProvider, Provider<BannerRepository> bannerRepositoryProvider, Provider<LogoutObserver> logoutObserverProvider, Provider<UserApi> userApiProvider, Provider<ImageLoader> imageLoaderProvider, Provider<NotificationInteractor> notificationInteractorProvider, Provider<StringProvider> stringProviderProvider, Provider<ResponseParser> responseParserProvider, Provider<RoleInteractor> roleInteractorProvider, Provider<SessionManager> sessionManagerProvider, Provider<StartupDataStore> startupDataStoreProvider) {
        return new UserProfileServiceFactory(module, requestExecutorProvider, bannerRepositoryProvider, logoutObserverProvider, userApiProvider, imageLoaderProvider, notificationInteractorProvider, stringProviderProvider, responseParserProvider, roleInteractorProvider, sessionManagerProvider, startupDataStoreProvider);
    }

    /**
     * Arguments are passed to provideUserProfileService by position. Every parameter type differs, so
     * a reordering fails to compile rather than miswiring. A null result throws
     * NullPointerException.
     */
    public static UserProfileService provideUserProfileService(UserModule instance, RequestExecutor requestExecutor, BannerRepository bannerRepository, LogoutObserver logoutObserver, UserApi userApi, ImageLoader imageLoader, NotificationInteractor notificationInteractor, StringProvider stringProvider, ResponseParser responseParser, RoleInteractor roleInteractor, SessionManager sessionManager, StartupDataStore startupDataStore) {
        return Preconditions.checkNotNull(instance.provideUserProfileService(requestExecutor, bannerRepository, logoutObserver, userApi, imageLoader, notificationInteractor, stringProvider, responseParser, roleInteractor, sessionManager, startupDataStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * All eleven providers are resolved eagerly, left to right, before the module runs. If any
     * get() throws, provideUserProfileService is never called and later providers are not touched.
     * Nothing is cached, so each call asks the module again with freshly resolved dependencies;
     * one shared service depends on the binding's scope.
     */
    @Override
    public UserProfileService get() {
        // For example, if sessionManagerProvider.get() throws, the first nine providers have
        // already run, startupDataStoreProvider has not, and the exception reaches the caller
        // unchanged.
        return provideUserProfileService(this.module, this.requestExecutorProvider.get(), this.bannerRepositoryProvider.get(), this.logoutObserverProvider.get(), this.userApiProvider.get(), this.imageLoaderProvider.get(), this.notificationInteractorProvider.get(), this.stringProviderProvider.get(), this.responseParserProvider.get(), this.roleInteractorProvider.get(), this.sessionManagerProvider.get(), this.startupDataStoreProvider.get());
    }
}
