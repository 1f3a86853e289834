package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.FeedbackApi;

/**
 * Builds BranchFeedbackRepository from a FeedbackApi, held in mapperProvider, and then a
 * ResponseParser.
 */
public final class ReceiptFactory implements dagger.internal.Factory<BranchFeedbackRepository> {
  private final javax.inject.Provider<FeedbackApi> mapperProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  public ReceiptFactory(javax.inject.Provider<FeedbackApi> mapperProvider,
      javax.inject.Provider<ResponseParser> storeProvider) {
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
  }

  public static ReceiptFactory create(javax.inject.Provider<FeedbackApi> mapperProvider,
      javax.inject.Provider<ResponseParser> storeProvider) {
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
