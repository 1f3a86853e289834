/*
 * Supplies PromoApi by passing a Retrofit instance to ApiModule.providePromoApi, the same shape as
 * the other ApiModule factories here.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.PromoApi;
import retrofit2.Retrofit;

public final class PromoApiFactory implements Factory<PromoApi> {
    /**
     * The module is kept so that get() can call its provides method.
     */
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public PromoApiFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static PromoApiFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new PromoApiFactory(module, retrofit);
    }

    public static PromoApi providePromoApi(ApiModule instance, Retrofit retrofit) {
        // A null PromoApi throws NullPointerException with the given message, so a failing module
        // method is reported at injection time.
        return Preconditions.checkNotNull(instance.providePromoApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Retrofit provider is queried on every call, and providePromoApi runs again each
     * time.
     */
    @Override
    public PromoApi get() {
        return providePromoApi(this.module, this.retrofit.get());
    }
}
