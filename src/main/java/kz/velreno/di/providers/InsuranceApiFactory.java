/*
 * Supplies an InsuranceApi by resolving a Retrofit instance on each get call and passing it to the
 * stored ApiModule's provideInsuranceApi, rejecting a null result.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.InsuranceApi;
import retrofit2.Retrofit;

/**
 * Factory to provide retrofit api.
 */
public final class InsuranceApiFactory implements Factory<InsuranceApi> {
    private final ApiModule module;

    /**
     * Only the Provider is held; the Retrofit instance is fetched anew inside every get call.
     */
    private final Provider<Retrofit> retrofitProvider;

    @Override public InsuranceApi get() {
        return provideInsuranceApi(module, retrofitProvider.get());
    }

    /**
     * Static, so it can be called without a factory; the null check throws with the given message
     * when the module returns null.
     */
    public static InsuranceApi provideInsuranceApi(ApiModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(module.provideInsuranceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InsuranceApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new InsuranceApiFactory(module, retrofitProvider);
    }

    public InsuranceApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }
}
