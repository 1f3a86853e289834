/*
 * Builds a TicketonApi on every get by asking the provider for a Retrofit and passing it to
 * ApiModule.provideTicketonApi through the static provide.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.TicketonApi;
import retrofit2.Retrofit;

/**
 * Supplies TicketonApi through ApiModule.provideTicketonApi, using a Retrofit taken from the
 * provider.
 */
public final class TicketonApiFactory implements Factory<TicketonApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TicketonApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TicketonApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TicketonApiFactory(module, retrofitProvider);
  }

  public static TicketonApi provide(ApiModule instance, Retrofit retrofit) {
    // Callers with a Retrofit in hand can use this directly; a null module result fails with
    // NullPointerException carrying the fixed message.
    return Preconditions.checkNotNull(instance.provideTicketonApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketonApi get() {
    // Nothing is kept between calls.
    return provide(module, retrofitProvider.get());
  }
}
