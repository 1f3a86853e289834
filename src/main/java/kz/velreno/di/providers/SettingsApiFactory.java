/*
 * Supplies a SettingsApi from ApiModule.provideSettingsApi, fetching the needed Retrofit from the
 * provider on each get and delegating to the static provide.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.SettingsApi;
import retrofit2.Retrofit;

public final class SettingsApiFactory implements Factory<SettingsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingsApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new SettingsApiFactory(module, retrofitProvider);
  }

  public static SettingsApi provide(ApiModule instance, Retrofit retrofit) {
    // Works without a factory instance; a null from the module becomes NullPointerException with
    // the fixed message.
    return Preconditions.checkNotNull(instance.provideSettingsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsApi get() {
    // Nothing is kept between calls.
    return provide(module, retrofitProvider.get());
  }
}
