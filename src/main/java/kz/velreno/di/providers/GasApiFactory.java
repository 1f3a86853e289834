/*
 * Wraps ApiModule.provideGasApi so that GasApi can be requested as a Factory, with a null result
 * from the module turned into an exception.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.GasApi;
import retrofit2.Retrofit;

/**
 * Supplies GasApi via ApiModule.provideGasApi. The Retrofit provider is queried on each
 * get(), not when the factory is built.
 */
public final class GasApiFactory implements Factory<GasApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofit;

  public GasApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.module = apiModule;
    this.retrofit = retrofitProvider;
  }

  /**
   * Same as the constructor; it is the static way to build the factory from the module and the
   * Retrofit provider.
   */
  public static GasApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new GasApiFactory(apiModule, retrofitProvider);
  }

  public static GasApi provideGasApi(ApiModule apiModule, Retrofit retrofit) {
    GasApi provideGasApi = apiModule.provideGasApi(retrofit);
    // If provideGasApi returns null, checkNotNull throws a NullPointerException with this message
    // rather than passing the null on.
    Preconditions.checkNotNull(provideGasApi,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideGasApi;
  }

  @Override
  public GasApi get() {
    return provideGasApi(module, retrofit.get());
  }
}
