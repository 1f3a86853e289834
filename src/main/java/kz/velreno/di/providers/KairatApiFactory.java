package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.KairatApi;
import retrofit2.Retrofit;

public final class KairatApiFactory implements Factory<KairatApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public KairatApiFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static KairatApiFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new KairatApiFactory(module, retrofit);
    }

    /**
     * The static form lets callers pass a Retrofit directly. A null KairatApi throws
     * NullPointerException.
     */
    public static KairatApi provideKairatApi(ApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideKairatApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Retrofit provider is queried on every call, and provideKairatApi runs again each time.
     */
    @Override
    public KairatApi get() {
        return provideKairatApi(this.module, this.retrofit.get());
    }
}
