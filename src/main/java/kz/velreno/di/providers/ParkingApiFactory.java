/*
 * Supplies ParkingApi by passing a Retrofit instance to ApiModule.provideParkingApi, the same
 * shape as the other ApiModule factories here.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.ParkingApi;
import retrofit2.Retrofit;

public final class ParkingApiFactory implements Factory<ParkingApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public ParkingApiFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static ParkingApiFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new ParkingApiFactory(module, retrofit);
    }

    public static ParkingApi provideParkingApi(ApiModule instance, Retrofit retrofit) {
        // A null ParkingApi throws NullPointerException with the given message, so a failing
        // module method is reported at injection time.
        return Preconditions.checkNotNull(instance.provideParkingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ParkingApi get() {
        // Retrofit is fetched on each call and the module runs again; sharing depends on the
        // binding's scope.
        return provideParkingApi(this.module, this.retrofit.get());
    }
}
