/*
 * Hands out a ConfigApi built by ApiModule.provideConfigApi from a Retrofit that the stored
 * provider supplies on each get call.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.ConfigApi;
import retrofit2.Retrofit;

public final class ConfigApiFactory implements Factory<ConfigApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ConfigApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ConfigApi provide(ApiModule instance, Retrofit retrofit) {
    // Also callable without a factory instance; checkNotNull makes a null module result fail with
    // NullPointerException instead of propagating.
    return Preconditions.checkNotNull(instance.provideConfigApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ConfigApiFactory(module, retrofitProvider);
  }

  @Override
  public ConfigApi get() {
    // Nothing is kept between calls, so each one repeats the Retrofit lookup and the module call.
    return provide(module, retrofitProvider.get());
  }
}
