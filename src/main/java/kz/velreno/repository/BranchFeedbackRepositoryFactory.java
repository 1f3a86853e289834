/*
 * Supplies BranchFeedbackRepository to the dependency graph, which builds this factory through
 * create(). Neither provider is touched until get(), which resolves both and passes the results by
 * position to newInstance(), where the constructor is called.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.FeedbackApi;

/**
 * Builds BranchFeedbackRepository from a FeedbackApi, held in feedbackApiProvider, and then a
 * ResponseParser.
 */
public final class BranchFeedbackRepositoryFactory implements dagger.internal.Factory<BranchFeedbackRepository> {
  private final javax.inject.Provider<FeedbackApi> feedbackApiProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  public BranchFeedbackRepositoryFactory(javax.inject.Provider<FeedbackApi> feedbackApiProvider,
      javax.inject.Provider<ResponseParser> responseParserProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
    this.responseParserProvider = responseParserProvider;
  }

  public static BranchFeedbackRepositoryFactory create(javax.inject.Provider<FeedbackApi> feedbackApiProvider,
      javax.inject.Provider<ResponseParser> responseParserProvider) {
    return new BranchFeedbackRepositoryFactory(feedbackApiProvider, responseParserProvider);
  }

  /**
   * Static, so code already holding a FeedbackApi and a ResponseParser can build the repository
   * without providers; get() also goes through here, so both paths stay identical.
   */
  public static BranchFeedbackRepository newInstance(FeedbackApi feedbackApi, ResponseParser responseParser) {
    return new BranchFeedbackRepository(feedbackApi, responseParser);
  }

  @Override
  public BranchFeedbackRepository get() {
    // Each call returns a new repository.
    return newInstance(feedbackApiProvider.get(), responseParserProvider.get());
  }
}
