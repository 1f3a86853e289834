/*
 * Supplies a LoanApi. Each get resolves Retrofit from its provider and passes it to the stored
 * ApiModule's provideLoanApi, whose result must not be null.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.LoanApi;
import retrofit2.Retrofit;

/**
 * Factory to provide retrofit service.
 */
public final class LoanApiFactory implements Factory<LoanApi> {
    private final ApiModule module;

    /**
     * Fetched inside get rather than in the constructor, so Retrofit is looked up only when a
     * LoanApi is requested.
     */
    private final Provider<Retrofit> retrofitProvider;

    @Override public LoanApi get() {
        return provideLoanApi(module, retrofitProvider.get());
    }

    public static LoanApi provideLoanApi(ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideLoanApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores both arguments and resolves nothing.
     */
    public static LoanApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new LoanApiFactory(module, retrofitProvider);
    }

    public LoanApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }
}
