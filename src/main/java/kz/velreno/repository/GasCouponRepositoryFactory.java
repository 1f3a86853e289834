/*
 * Supplies GasCouponRepository instances to Dagger: get() reads the CouponApi and ResponseParser
 * providers and hands them to newInstance, which calls the constructor.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.CouponApi;

/**
 * Builds GasCouponRepository. couponApiProvider holds the CouponApi, which is passed first, followed
 * by the ResponseParser.
 */
public final class GasCouponRepositoryFactory implements dagger.internal.Factory<GasCouponRepository> {
  private final javax.inject.Provider<CouponApi> couponApiProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  /**
   * Only stores the two providers, and nothing is fetched from them until get() is called.
   */
  public GasCouponRepositoryFactory(javax.inject.Provider<CouponApi> couponApiProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    this.couponApiProvider = couponApiProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static GasCouponRepositoryFactory create(javax.inject.Provider<CouponApi> couponApiProvider,
      javax.inject.Provider<ResponseParser> responseParserProvider) {
    return new GasCouponRepositoryFactory(couponApiProvider, responseParserProvider);
  }

  /**
   * Usable without providers when both instances are already at hand. The order, CouponApi then
   * ResponseParser, must match the GasCouponRepository constructor.
   */
  public static GasCouponRepository newInstance(CouponApi couponApi, ResponseParser responseParser) {
    return new GasCouponRepository(couponApi, responseParser);
  }

  @Override
  public GasCouponRepository get() {
    // Each call returns a new instance.
    return newInstance(couponApiProvider.get(), responseParserProvider.get());
  }
}
