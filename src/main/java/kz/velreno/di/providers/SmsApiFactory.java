package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.SmsApi;
import retrofit2.Retrofit;

/**
 * Factory to provide retrofit api service.
 */
public final class SmsApiFactory implements Factory<SmsApi> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    @Override public SmsApi get() {
        // Retrofit is resolved per call, then handed to provideSmsApi.
        return provideSmsApi(module, retrofitProvider.get());
    }

    public static SmsApi provideSmsApi(ApiModule instance, Retrofit retrofit) {
        // The SmsApi binding is backed by provideSmsApi; a null return throws with this
        // message.
        return Preconditions.checkNotNull(instance.provideSmsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SmsApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new SmsApiFactory(module, retrofitProvider);
    }

    public SmsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }
}
