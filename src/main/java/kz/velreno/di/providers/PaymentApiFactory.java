package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.PaymentApi;
import retrofit2.Retrofit;

public final class ApiV3ServiceFactory implements Factory<PaymentApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public ApiV3ServiceFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static ApiV3ServiceFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new ApiV3ServiceFactory(module, retrofit);
    }

    /**
     * The static form lets callers pass a Retrofit directly. A null PaymentApi throws
     * NullPointerException.
     */
    public static PaymentApi provideApiV3Service(ApiModule instance, Retrofit retrofit) {
        return (PaymentApi) Preconditions.checkNotNull(instance.providePaymentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Retrofit provider is queried on every call, and providePaymentApi runs again each time.
     */
    @Override
    public PaymentApi get() {
        return provideApiV3Service(this.module, (Retrofit) this.retrofit.get());
    }
}
