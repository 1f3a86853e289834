/*
 * Creates a ServiceBonusApi when get runs by fetching a Retrofit from the provider and passing it,
 * with the stored ApiModule, to the static provide.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.ServiceBonusApi;
import retrofit2.Retrofit;

/**
 * Supplies ServiceBonusApi through ApiModule.provideServiceBonusApi, using a Retrofit taken from
 * the provider.
 */
public final class ServiceBonusApiFactory implements Factory<ServiceBonusApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceBonusApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ServiceBonusApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceBonusApiFactory(module, retrofitProvider);
  }

  public static ServiceBonusApi provide(ApiModule instance, Retrofit retrofit) {
    // The module's result goes through checkNotNull, so a null return becomes a
    // NullPointerException with the fixed message instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideServiceBonusApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServiceBonusApi get() {
    return provide(module, retrofitProvider.get());
  }
}
