/*
 * Supplies BilimApi to Dagger from ApiModule. get() asks retrofitProvider for a Retrofit every
 * time and forwards it to the static provideBilimApi, which calls the module and throws
 * NullPointerException with the fixed message if the module returns null. Nothing is stored
 * between calls.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BilimApi;
import retrofit2.Retrofit;

public final class BilimApiFactory implements Factory<BilimApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BilimApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BilimApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new BilimApiFactory(module, retrofitProvider);
  }

  public static BilimApi provideBilimApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideBilimApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BilimApi get() {
    return provideBilimApi(module, retrofitProvider.get());
  }
}
