/*
 * Exposes ApiModule.provideBannerApi as a Factory. get() fetches the current Retrofit and passes
 * it, with the stored module, to the static provideBannerApi, which rejects a null module result
 * with a NullPointerException carrying the fixed message.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.BannerApi;
import retrofit2.Retrofit;

public final class BannerApiFactory implements Factory<BannerApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BannerApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static BannerApi provideBannerApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideBannerApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor; neither argument is checked here.
   */
  public static BannerApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new BannerApiFactory(module, retrofitProvider);
  }

  @Override
  public BannerApi get() {
    return provideBannerApi(module, retrofitProvider.get());
  }
}
