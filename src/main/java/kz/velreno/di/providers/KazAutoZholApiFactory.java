/*
 * Connects ApiModule's KazAutoZholApi method to Dagger's Factory contract. get() requests a
 * Retrofit, calls the static provideKazAutoZholApi with the stored module and returns its checked
 * result. The static method can also be used on its own with an existing Retrofit.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.KazAutoZholApi;
import retrofit2.Retrofit;

/**
 * Supplies KazAutoZholApi through ApiModule.provideKazAutoZholApi, built on a Retrofit fetched on each
 * get() call.
 */
public final class KazAutoZholApiFactory implements Factory<KazAutoZholApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores both arguments unchecked; a null module or provider surfaces only when get() runs.
   */
  public KazAutoZholApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Throws NullPointerException with the fixed message when provideKazAutoZholApi returns null.
   */
  public static KazAutoZholApi provideKazAutoZholApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideKazAutoZholApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static KazAutoZholApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new KazAutoZholApiFactory(module, retrofitProvider);
  }

  @Override
  public KazAutoZholApi get() {
    return provideKazAutoZholApi(module, retrofitProvider.get());
  }
}
