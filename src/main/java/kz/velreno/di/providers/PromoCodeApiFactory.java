/*
 * Gives Dagger a way to produce the promo code API service from ApiModule. The factory holds only
 * the module and a Retrofit provider. get() pairs the stored module with a fresh Retrofit and
 * forwards both to the static providePromocodeApi.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.PromocodeApi;
import retrofit2.Retrofit;

/**
 * Supplies PromocodeApi through ApiModule.providePromocodeApi. Each get() asks retrofitProvider
 * for a Retrofit and calls the module again.
 */
public final class PromoCodeApiFactory implements Factory<PromocodeApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PromoCodeApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PromoCodeApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PromoCodeApiFactory(module, retrofitProvider);
  }

  public static PromocodeApi providePromocodeApi(ApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException with the fixed message instead of returning a null PromocodeApi.
    return Preconditions.checkNotNull(instance.providePromocodeApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PromocodeApi get() {
    return providePromocodeApi(module, retrofitProvider.get());
  }
}
