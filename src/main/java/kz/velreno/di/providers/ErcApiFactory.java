/*
 * Supplies ErcApi by passing a Retrofit from its provider to ApiModule.provideErcApi on each
 * get(), rejecting a null result.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.ErcApi;
import retrofit2.Retrofit;

public final class ErcApiFactory implements Factory<ErcApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofit;

  public ErcApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.module = apiModule;
    this.retrofit = retrofitProvider;
  }

  public static ErcApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new ErcApiFactory(apiModule, retrofitProvider);
  }

  public static ErcApi provideErcApi(ApiModule apiModule, Retrofit retrofit) {
    ErcApi provideErcApi = apiModule.provideErcApi(retrofit);
    // Throws a NullPointerException with this message if ApiModule returns null.
    Preconditions.checkNotNull(provideErcApi, "Cannot return null from a non-@Nullable @Provides method");
    return provideErcApi;
  }

  @Override
  public ErcApi get() {
    // The Retrofit is resolved here, at call time; the constructor only stores the provider.
    return provideErcApi(module, retrofit.get());
  }
}
