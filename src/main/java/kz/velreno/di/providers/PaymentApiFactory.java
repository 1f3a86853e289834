/*
 * Supplies PaymentApi by passing a Retrofit instance to ApiModule.providePaymentApi, the same
 * shape as the other ApiModule factories here.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.PaymentApi;
import retrofit2.Retrofit;

public final class PaymentApiFactory implements Factory<PaymentApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public PaymentApiFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static PaymentApiFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new PaymentApiFactory(module, retrofit);
    }

    public static PaymentApi providePaymentApi(ApiModule instance, Retrofit retrofit) {
        // A null PaymentApi throws NullPointerException with the given message, so a failing
        // module method is reported at injection time.
        return Preconditions.checkNotNull(instance.providePaymentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentApi get() {
        // Retrofit is fetched on each call and the module runs again; sharing depends on the
        // binding's scope.
        return providePaymentApi(this.module, this.retrofit.get());
    }
}
