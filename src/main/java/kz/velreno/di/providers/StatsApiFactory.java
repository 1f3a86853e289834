/*
 * Produces a StatsApi by resolving a Retrofit when get runs and handing it, with the stored
 * ApiModule, to provideStatsApi through the static provide.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.StatsApi;
import retrofit2.Retrofit;

/**
 * Supplies StatsApi through ApiModule.provideStatsApi, using a Retrofit taken from the
 * provider.
 */
public final class StatsApiFactory implements Factory<StatsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StatsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static StatsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StatsApiFactory(module, retrofitProvider);
  }

  public static StatsApi provide(ApiModule instance, Retrofit retrofit) {
    // checkNotNull returns the StatsApi unchanged, or throws NullPointerException with the fixed
    // message when the module returns null.
    return Preconditions.checkNotNull(instance.provideStatsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StatsApi get() {
    // Each call repeats the Retrofit lookup and the module call.
    return provide(module, retrofitProvider.get());
  }
}
