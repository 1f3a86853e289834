/*
 * Produces the QR API service from ApiModule for Dagger. get() fetches a Retrofit from
 * retrofitProvider on each call and passes it to the static provideQrApi, which calls the module
 * and throws NullPointerException with the fixed message if the module returns null.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.QrApi;
import retrofit2.Retrofit;

public final class QrApiFactory implements Factory<QrApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public QrApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static QrApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new QrApiFactory(module, retrofitProvider);
  }

  public static QrApi provideQrApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideQrApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QrApi get() {
    return provideQrApi(module, retrofitProvider.get());
  }
}
