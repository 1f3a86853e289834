/*
 * Makes the bank account API service available to Dagger by delegating to ApiModule. Each get()
 * obtains a Retrofit from retrofitProvider and hands it, with the stored module, to the static
 * provideBankAccountApi. The factory keeps no result, so repeated calls reach the module again.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BankAccountApi;
import retrofit2.Retrofit;

public final class BankAccountApiFactory implements Factory<BankAccountApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BankAccountApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BankAccountApi provideBankAccountApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideBankAccountApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BankAccountApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BankAccountApiFactory(module, retrofitProvider);
  }

  @Override
  public BankAccountApi get() {
    return provideBankAccountApi(module, retrofitProvider.get());
  }
}
