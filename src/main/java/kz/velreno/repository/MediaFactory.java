package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.CouponApi;

/**
 * Builds GasCouponRepository. mapperProvider holds the CouponApi, which is passed first, followed
 * by the ResponseParser.
 */
public final class MediaFactory implements dagger.internal.Factory<GasCouponRepository> {
  private final javax.inject.Provider<CouponApi> mapperProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  public MediaFactory(javax.inject.Provider<CouponApi> mapperProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
  }

  public static MediaFactory create(javax.inject.Provider<CouponApi> mapperProvider,
      javax.inject.Provider<ResponseParser> storeProvider) {
    return new MediaFactory(mapperProvider, storeProvider);
  }

  public static GasCouponRepository newInstance(CouponApi mapper, ResponseParser store) {
    return new GasCouponRepository(mapper, store);
  }

  @Override
  public GasCouponRepository get() {
    // Each call returns a new instance.
    return newInstance(mapperProvider.get(), storeProvider.get());
  }
}
