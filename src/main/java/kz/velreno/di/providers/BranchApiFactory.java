/*
 * Supplies BranchApi by passing a Retrofit instance to ApiModule.provideBranchApi. Each shown
 * ApiModule factory has this shape and differs only in the module method it calls.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BranchApi;
import retrofit2.Retrofit;

public final class BranchApiFactory implements Factory<BranchApi> {
    /**
     * The module is kept so that get() can call its provides method.
     */
    private final ApiModule module;
    private final Provider<Retrofit> retrofit;

    public BranchApiFactory(ApiModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static BranchApiFactory create(ApiModule module, Provider<Retrofit> retrofit) {
        return new BranchApiFactory(module, retrofit);
    }

    public static BranchApi provideBranchApi(ApiModule instance, Retrofit retrofit) {
        // A null BranchApi throws NullPointerException with the given message, so a failing module
        // method is reported at injection time.
        return Preconditions.checkNotNull(instance.provideBranchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The Retrofit provider is queried on every call, and provideBranchApi runs again each
     * time.
     */
    @Override
    public BranchApi get() {
        return provideBranchApi(this.module, this.retrofit.get());
    }
}
