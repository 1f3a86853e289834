package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.TransferApi;
import retrofit2.Retrofit;

/**
 * Factory to provide retrofit api.
 */
public final class TransferApiFactory implements Factory<TransferApi> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    @Override public TransferApi get() {
        // Retrofit is resolved per call, then handed to provideTransferApi.
        return provideTransferApi(module, retrofitProvider.get());
    }

    public static TransferApi provideTransferApi(ApiModule instance, Retrofit retrofit) {
        // The TransferApi binding is backed by provideTransferApi; a null return throws with
        // this message.
        return Preconditions.checkNotNull(instance.provideTransferApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TransferApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new TransferApiFactory(module, retrofitProvider);
    }

    public TransferApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }
}
