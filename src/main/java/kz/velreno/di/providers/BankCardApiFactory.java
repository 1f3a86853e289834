/*
 * Produces a BankCardApi by asking the stored provider for a Retrofit and passing it to
 * ApiModule.provideBankCardApi through the static provide, which rejects a null result.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BankCardApi;
import retrofit2.Retrofit;

/**
 * Supplies BankCardApi through ApiModule.provideBankCardApi, using a Retrofit taken from the provider.
 */
public final class BankCardApiFactory implements Factory<BankCardApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BankCardApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Usable without a factory instance when a Retrofit is already in hand; a null from the module
   * becomes a NullPointerException with the fixed message.
   */
  public static BankCardApi provide(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideBankCardApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BankCardApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new BankCardApiFactory(module, retrofitProvider);
  }

  @Override
  public BankCardApi get() {
    return provide(module, retrofitProvider.get());
  }
}
