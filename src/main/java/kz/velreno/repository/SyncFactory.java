package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.CategoryApi;
import kz.velreno.locale.LocaleManager;

/**
 * Creates a new DictionaryRepository each time get() is called. Nothing is cached here.
 */
public final class SyncFactory implements dagger.internal.Factory<DictionaryRepository> {
  private final Provider<CategoryApi> dbProvider;

  private final Provider<LocaleManager> syncProvider;

  private final Provider<ResponseParser> clientProvider;

  public SyncFactory(Provider<CategoryApi> dbProvider, Provider<LocaleManager> syncProvider,
      Provider<ResponseParser> clientProvider) {
    this.dbProvider = dbProvider;
    this.syncProvider = syncProvider;
    this.clientProvider = clientProvider;
  }

  public static SyncFactory create(Provider<CategoryApi> dbProvider, Provider<LocaleManager> syncProvider,
      Provider<ResponseParser> clientProvider) {
    return new SyncFactory(dbProvider, syncProvider, clientProvider);
  }

  /**
   * Arguments go into DictionaryRepository by position: CategoryApi first, then LocaleManager,
   * then ResponseParser.
   */
  public static DictionaryRepository newInstance(CategoryApi db, LocaleManager sync,
      ResponseParser client) {
    return new DictionaryRepository(db, sync, client);
  }

  @Override
  public DictionaryRepository get() {
    return newInstance(dbProvider.get(), syncProvider.get(), clientProvider.get());
  }
}
