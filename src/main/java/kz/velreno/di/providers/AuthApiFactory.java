/*
 * Supplies AuthApi by handing a Retrofit instance to ApiModule.provideAuthApi, the same shape as
 * the other ApiModule factories here.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.AuthApi;
import retrofit2.Retrofit;

public final class AuthApiFactory implements Factory<AuthApi> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public AuthApiFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static AuthApi provideAuthApi(ApiModule instance, Retrofit retrofit) {
        // checkNotNull turns a null AuthApi into a NullPointerException carrying the message, so a
        // failing module method is reported at injection time.
        return Preconditions.checkNotNull(instance.provideAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AuthApiFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new AuthApiFactory(module, retrofit);
    }

    @Override
    public AuthApi get() {
        // Retrofit is fetched on each call and the module runs again; any sharing of one AuthApi
        // comes from the binding's scope.
        return provideAuthApi(this.module, this.retrofit.get());
    }
}
