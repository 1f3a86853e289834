/*
 * Dagger factory for SearchRepository. Five providers (response parser, related-branch API, branch
 * search API, city filter presenter and user profile service) are held from construction; each
 * get() takes one value from each, in that order, and newInstance passes them to a new
 * SearchRepository. Any sharing of these between repositories comes only from the providers'
 * scopes.
 */
package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BranchSearchApi;
import kz.velreno.api.service.RelatedBranchApi;
import kz.velreno.p.b.service.CityFilterPresenter;

public final class SearchRepositoryFactory implements dagger.internal.Factory<SearchRepository> {
  private final Provider<ResponseParser> responseParserProvider;

  private final Provider<RelatedBranchApi> relatedBranchApiProvider;

  private final Provider<BranchSearchApi> branchSearchApiProvider;

  private final Provider<CityFilterPresenter> cityFilterPresenterProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public SearchRepositoryFactory(Provider<ResponseParser> responseParserProvider, Provider<RelatedBranchApi> relatedBranchApiProvider,
      Provider<BranchSearchApi> branchSearchApiProvider, Provider<CityFilterPresenter> cityFilterPresenterProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.responseParserProvider = responseParserProvider;
    this.relatedBranchApiProvider = relatedBranchApiProvider;
    this.branchSearchApiProvider = branchSearchApiProvider;
    this.cityFilterPresenterProvider = cityFilterPresenterProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static SearchRepositoryFactory create(Provider<ResponseParser> responseParserProvider,
      Provider<RelatedBranchApi> relatedBranchApiProvider, Provider<BranchSearchApi> branchSearchApiProvider,
      Provider<CityFilterPresenter> cityFilterPresenterProvider, Provider<UserProfileService> userProfileServiceProvider) {
    return new SearchRepositoryFactory(responseParserProvider, relatedBranchApiProvider, branchSearchApiProvider, cityFilterPresenterProvider, userProfileServiceProvider);
  }

  /**
   * Argument order must follow the SearchRepository constructor; all five types differ, so a
   * swapped pair fails to compile rather than binding the wrong value.
   */
  public static SearchRepository newInstance(ResponseParser responseParser, RelatedBranchApi relatedBranchApi,
      BranchSearchApi branchSearchApi, CityFilterPresenter cityFilterPresenter, UserProfileService userProfileService) {
    return new SearchRepository(responseParser, relatedBranchApi, branchSearchApi, cityFilterPresenter, userProfileService);
  }

  @Override
  public SearchRepository get() {
    // Java evaluates these arguments left to right, so providers that build their value on demand
    // are resolved in this order on every call.
    return newInstance(responseParserProvider.get(), relatedBranchApiProvider.get(), branchSearchApiProvider.get(), cityFilterPresenterProvider.get(), userProfileServiceProvider.get());
  }
}
