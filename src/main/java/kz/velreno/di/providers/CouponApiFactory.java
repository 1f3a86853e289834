/*
 * Produces the CouponApi that ApiModule derives from a Retrofit instance, fetching that Retrofit
 * again and calling the module again for every get().
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.api.service.CouponApi;
import retrofit2.Retrofit;

/**
 * Supplies CouponApi via ApiModule.provideCouponApi. The Retrofit is fetched from its provider
 * on each get().
 */
public final class CouponApiFactory implements Factory<CouponApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofit;

  public CouponApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.module = apiModule;
    this.retrofit = retrofitProvider;
  }

  public static CouponApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new CouponApiFactory(apiModule, retrofitProvider);
  }

  public static CouponApi provideCouponApi(ApiModule apiModule, Retrofit retrofit) {
    CouponApi provideCouponApi = apiModule.provideCouponApi(retrofit);
    // A null from provideCouponApi becomes a NullPointerException with this message.
    Preconditions.checkNotNull(provideCouponApi,
        "Cannot return null from a non-@Nullable @Provides method");
    return provideCouponApi;
  }

  @Override
  public CouponApi get() {
    // Nothing here keeps the previous result, so each call goes back through both the Retrofit
    // provider and ApiModule.
    return provideCouponApi(module, retrofit.get());
  }
}
