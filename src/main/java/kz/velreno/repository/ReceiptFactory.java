package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.FeedbackApi;

/**
 * Builds BranchFeedbackRepository from a FeedbackApi, held in mapperProvider, and then a
 * ResponseParser.
 */
public final class ReceiptFactory implements h.b.c_2<BranchFeedbackRepository> {
  private final k.a.a<FeedbackApi> mapperProvider;

  private final k.a.a<ResponseParser> storeProvider;

  public ReceiptFactory(k.a.a<FeedbackApi> mapperProvider,
      k.a.a<ResponseParser> storeProvider) {
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
  }

  public static ReceiptFactory create(k.a.a<FeedbackApi> mapperProvider,
      k.a.a<ResponseParser> storeProvider) {
    return new ReceiptFactory(mapperProvider, storeProvider);
  }

  public static BranchFeedbackRepository newInstance(FeedbackApi mapper, ResponseParser store) {
    return new BranchFeedbackRepository(mapper, store);
  }

  @Override
  public BranchFeedbackRepository get() {
    // Each call returns a new repository.
    return newInstance(mapperProvider.get(), storeProvider.get());
  }
}
