/*
 * Supplies DictionaryRepository to the dependency graph: create() stores providers for
 * CategoryApi, LocaleManager and ResponseParser, and get() resolves all three at the moment of the
 * request and passes them to newInstance(), the only place the constructor runs. The
 * ResponseParser provider type is shared with the other repository factories here; whether they
 * receive one parser object depends on how that provider is bound.
 */
package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.CategoryApi;
import kz.velreno.locale.LocaleManager;

/**
 * Creates a new DictionaryRepository each time get() is called. Nothing is cached here.
 */
public final class DictionaryRepositoryFactory implements dagger.internal.Factory<DictionaryRepository> {
  private final Provider<CategoryApi> categoryApiProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<ResponseParser> responseParserProvider;

  public DictionaryRepositoryFactory(Provider<CategoryApi> categoryApiProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<ResponseParser> responseParserProvider) {
    this.categoryApiProvider = categoryApiProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.responseParserProvider = responseParserProvider;
  }

  public static DictionaryRepositoryFactory create(Provider<CategoryApi> categoryApiProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<ResponseParser> responseParserProvider) {
    return new DictionaryRepositoryFactory(categoryApiProvider, localeManagerProvider, responseParserProvider);
  }

  /**
   * Arguments go into DictionaryRepository by position: CategoryApi first, then LocaleManager,
   * then ResponseParser.
   */
  public static DictionaryRepository newInstance(CategoryApi categoryApi, LocaleManager localeManager,
      ResponseParser responseParser) {
    return new DictionaryRepository(categoryApi, localeManager, responseParser);
  }

  @Override
  public DictionaryRepository get() {
    // Providers run left to right, CategoryApi first; if one throws, the rest are skipped and
    // nothing is built.
    return newInstance(categoryApiProvider.get(), localeManagerProvider.get(), responseParserProvider.get());
  }
}
