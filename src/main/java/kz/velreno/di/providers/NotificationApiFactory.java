/*
 * Supplies a NotificationApi by resolving Retrofit on each get call and handing it to the stored
 * ApiModule's provideNotificationApi; a null result throws instead of being injected.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.NotificationApi;
import retrofit2.Retrofit;

/**
 * Factory to provide retrofit api.
 */
public final class NotificationApiFactory implements Factory<NotificationApi> {
    private final ApiModule module;

    /**
     * Held as a Provider, so Retrofit is looked up on each get call rather than once.
     */
    private final Provider<Retrofit> retrofitProvider;

    @Override public NotificationApi get() {
        return provideNotificationApi(module, retrofitProvider.get());
    }

    /**
     * Static, usable without an instance of this factory.
     */
    public static NotificationApi provideNotificationApi(ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideNotificationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the module and the provider.
     */
    public static NotificationApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new NotificationApiFactory(module, retrofitProvider);
    }

    public NotificationApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }
}
