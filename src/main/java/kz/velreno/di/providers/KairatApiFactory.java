package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.KairatApi;
import retrofit2.Retrofit;

public final class ApiV4ServiceFactory implements Factory<KairatApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public ApiV4ServiceFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static ApiV4ServiceFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new ApiV4ServiceFactory(module, retrofit);
    }

    /**
     * The static form lets callers pass a Retrofit directly. A null KairatApi throws
     * NullPointerException.
     */
    public static KairatApi provideApiV4Service(ApiModule instance, Retrofit retrofit) {
        return (KairatApi) Preconditions.checkNotNull(instance.providePremiereApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Retrofit provider is queried on every call, and providePremiereApi runs again each time.
     */
    @Override
    public KairatApi get() {
        return provideApiV4Service(this.module, (Retrofit) this.retrofit.get());
    }
}
