/*
 * Creates a BusApi each time get is called by combining the stored ApiModule with a Retrofit from
 * the provider. provide and create are static helpers: provide skips the factory object and create
 * builds one.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BusApi;
import retrofit2.Retrofit;

/**
 * Supplies BusApi through ApiModule.provideBusApi, using a Retrofit taken from the
 * provider.
 */
public final class BusApiFactory implements Factory<BusApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BusApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BusApi provide(ApiModule instance, Retrofit retrofit) {
    // checkNotNull passes a non-null BusApi through and throws NullPointerException with the
    // message for null.
    return Preconditions.checkNotNull(instance.provideBusApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BusApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new BusApiFactory(module, retrofitProvider);
  }

  @Override
  public BusApi get() {
    return provide(module, retrofitProvider.get());
  }
}
