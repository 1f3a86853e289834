/*
 * Supplies OrganizationRepository instances to Dagger. The five providers are stored at
 * construction and read only in get(). get() passes an ImageLoader, LogoutObserver, BranchApi,
 * StringProvider and ResponseParser, in that order, to newInstance and so to the repository
 * constructor.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BranchApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.common.image.ImageLoader;

/**
 * Builds OrganizationRepository. imageLoaderProvider holds kz.velreno.core.common.image.ImageLoader, a
 * different type from the data-layer ImageLoader that ImageRepositoryFactory takes.
 */
public final class OrganizationRepositoryFactory implements dagger.internal.Factory<OrganizationRepository> {
  /**
   * Read on each get() call, so the repository receives whatever ImageLoader the provider returns
   * at that moment.
   */
  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  /**
   * Passed straight to the repository. This factory registers nothing with the observer itself.
   */
  private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;

  private final javax.inject.Provider<BranchApi> branchApiProvider;

  private final javax.inject.Provider<StringProvider> stringProviderProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  /**
   * Only assigns fields. No provider is read, so creating the factory creates none of the
   * repository's dependencies.
   */
  public OrganizationRepositoryFactory(javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<LogoutObserver> logoutObserverProvider, javax.inject.Provider<BranchApi> branchApiProvider,
      javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.logoutObserverProvider = logoutObserverProvider;
    this.branchApiProvider = branchApiProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Equivalent to the constructor, with identical parameter order.
   */
  public static OrganizationRepositoryFactory create(javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<LogoutObserver> logoutObserverProvider, javax.inject.Provider<BranchApi> branchApiProvider,
      javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    return new OrganizationRepositoryFactory(imageLoaderProvider, logoutObserverProvider, branchApiProvider, stringProviderProvider, responseParserProvider);
  }

  /**
   * Lets a caller build the repository from instances it already holds. The positional order must
   * stay in step with the OrganizationRepository constructor.
   */
  public static OrganizationRepository newInstance(ImageLoader imageLoader, LogoutObserver logoutObserver,
      BranchApi branchApi, StringProvider stringProvider, ResponseParser responseParser) {
    return new OrganizationRepository(imageLoader, logoutObserver, branchApi, stringProvider, responseParser);
  }

  @Override
  public OrganizationRepository get() {
    // Providers are asked in constructor order, and each call returns a new repository.
    return newInstance(imageLoaderProvider.get(), logoutObserverProvider.get(), branchApiProvider.get(), stringProviderProvider.get(), responseParserProvider.get());
  }
}
