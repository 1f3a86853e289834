package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.ParkingApi;
import retrofit2.Retrofit;

public final class ApiV2ServiceFactory implements Factory<ParkingApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public ApiV2ServiceFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static ApiV2ServiceFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new ApiV2ServiceFactory(module, retrofit);
    }

    public static ParkingApi provideApiV2Service(ApiModule instance, Retrofit retrofit) {
        return (ParkingApi) Preconditions.checkNotNull(instance.provideParkingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ParkingApi get() {
        return provideApiV2Service(this.module, (Retrofit) this.retrofit.get());
    }
}
