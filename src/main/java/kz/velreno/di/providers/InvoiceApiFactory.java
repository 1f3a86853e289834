/*
 * Lets Dagger obtain the invoice API service from ApiModule. get() takes the current Retrofit from
 * its provider and passes it, together with the stored module, to the static provideInvoiceApi.
 * That method can also be called directly when a Retrofit is already at hand.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.InvoiceApi;
import retrofit2.Retrofit;

/**
 * Supplies InvoiceApi through ApiModule.provideInvoiceApi, with a Retrofit requested on every get().
 * Nothing is stored.
 */
public final class InvoiceApiFactory implements Factory<InvoiceApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InvoiceApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null from provideInvoiceApi throws NullPointerException.
   */
  public static InvoiceApi provideInvoiceApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideInvoiceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor; both arguments are stored as given, without checks.
   */
  public static InvoiceApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new InvoiceApiFactory(module, retrofitProvider);
  }

  @Override
  public InvoiceApi get() {
    return provideInvoiceApi(module, retrofitProvider.get());
  }
}
