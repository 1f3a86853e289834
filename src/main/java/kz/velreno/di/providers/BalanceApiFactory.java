/*
 * Adapts ApiModule.provideBalanceApi to Dagger's Factory interface. Each get() pulls a Retrofit
 * from retrofitProvider and passes it, with the stored module, to the static provideBalanceApi,
 * which returns the module's result after a null check. Nothing is cached, so every get() repeats
 * both steps.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BalanceApi;
import retrofit2.Retrofit;

public final class BalanceApiFactory implements Factory<BalanceApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BalanceApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BalanceApi provideBalanceApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideBalanceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BalanceApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BalanceApiFactory(module, retrofitProvider);
  }

  @Override
  public BalanceApi get() {
    return provideBalanceApi(module, retrofitProvider.get());
  }
}
