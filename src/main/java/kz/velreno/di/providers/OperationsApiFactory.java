/*
 * Produces an OperationsApi on each get by resolving a Retrofit from the provider and passing it,
 * with the stored ApiModule, to the static provide.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.OperationsApi;
import retrofit2.Retrofit;

/**
 * Supplies OperationsApi through ApiModule.provideOperationsApi, using a Retrofit taken from
 * the provider.
 */
public final class OperationsApiFactory implements Factory<OperationsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OperationsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static OperationsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OperationsApiFactory(module, retrofitProvider);
  }

  public static OperationsApi provide(ApiModule instance, Retrofit retrofit) {
    // Callable directly with a ready Retrofit; checkNotNull turns a null module result into
    // NullPointerException, so no caller receives null.
    return Preconditions.checkNotNull(instance.provideOperationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OperationsApi get() {
    // A failing Retrofit provider stops the call before the module runs.
    return provide(module, retrofitProvider.get());
  }
}
