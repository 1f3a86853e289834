package kz.velreno.repository;

import k.a.a;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.CategoryApi;
import kz.velreno.locale.LocaleManager;

/**
 * Creates a new DictionaryRepository each time get() is called. Nothing is cached here.
 */
public final class SyncFactory implements h.b.c_2<DictionaryRepository> {
  private final a<CategoryApi> dbProvider;

  private final a<LocaleManager> syncProvider;

  private final a<ResponseParser> clientProvider;

  public SyncFactory(a<CategoryApi> dbProvider, a<LocaleManager> syncProvider,
      a<ResponseParser> clientProvider) {
    this.dbProvider = dbProvider;
    this.syncProvider = syncProvider;
    this.clientProvider = clientProvider;
  }

  public static SyncFactory create(a<CategoryApi> dbProvider, a<LocaleManager> syncProvider,
      a<ResponseParser> clientProvider) {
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
