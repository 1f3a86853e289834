/*
 * Backs Dagger's request for RegistrationApi with ApiModule. No result is cached: each get()
 * obtains a Retrofit from its provider and calls the static provideRegistrationApi. That method
 * can also be used directly with a Retrofit in hand.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.RegistrationApi;
import retrofit2.Retrofit;

public final class RegistrationApiFactory implements Factory<RegistrationApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RegistrationApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RegistrationApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RegistrationApiFactory(module, retrofitProvider);
  }

  public static RegistrationApi provideRegistrationApi(ApiModule instance, Retrofit retrofit) {
    // A null return from the module raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideRegistrationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegistrationApi get() {
    return provideRegistrationApi(module, retrofitProvider.get());
  }
}
