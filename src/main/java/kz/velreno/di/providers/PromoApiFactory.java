package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.PromoApi;
import retrofit2.Retrofit;

public final class ApiV5ServiceFactory implements Factory<PromoApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public ApiV5ServiceFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static ApiV5ServiceFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new ApiV5ServiceFactory(module, retrofit);
    }

    /**
     * The static form lets callers pass a Retrofit directly. A null PromoApi throws
     * NullPointerException.
     */
    public static PromoApi provideApiV5Service(ApiModule instance, Retrofit retrofit) {
        return (PromoApi) Preconditions.checkNotNull(instance.providePaymentPromosApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Retrofit provider is queried on every call, and providePaymentPromosApi runs again each
     * time.
     */
    @Override
    public PromoApi get() {
        return provideApiV5Service(this.module, (Retrofit) this.retrofit.get());
    }
}
