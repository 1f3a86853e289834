package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.CouponApi;

/**
 * Builds GasCouponRepository. mapperProvider holds the CouponApi, which is passed first, followed
 * by the ResponseParser.
 */
public final class MediaFactory implements h.b.c_2<GasCouponRepository> {
  private final k.a.a<CouponApi> mapperProvider;

  private final k.a.a<ResponseParser> storeProvider;

  public MediaFactory(k.a.a<CouponApi> mapperProvider, k.a.a<ResponseParser> storeProvider) {
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
  }

  public static MediaFactory create(k.a.a<CouponApi> mapperProvider,
      k.a.a<ResponseParser> storeProvider) {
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
