package kz.velreno.chat.repository;

import kz.velreno.chat.api.ChatContactsRepository;
import kz.velreno.chat.xmpp.VCardSyncer;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.app.repository.LogoutInteractor;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds ContactRepository. Field names do not match the types they hold: clockProvider holds a
 * ContactsRepository and parserProvider a VCardSyncer. Only argument position decides which value
 * reaches which constructor parameter.
 */
public final class CacheRepositoryFactory implements h.b.c_2<ContactRepository> {
  private final k.a.a<AvatarStore> repositoryProvider;

  private final k.a.a<ChatContactsRepository> dataSourceProvider;

  private final k.a.a<ContactsRepository> clockProvider;

  private final k.a.a<VCardSyncer> parserProvider;

  private final k.a.a<VelrenoDatabase> databaseProvider;

  /**
   * This LogoutInteractor is kz.velreno.app.repository.LogoutInteractor, not the same-package type
   * that the kz.velreno.repository factories take.
   */
  private final k.a.a<LogoutInteractor> preferenceProvider;

  public CacheRepositoryFactory(k.a.a<AvatarStore> repositoryProvider,
      k.a.a<ChatContactsRepository> dataSourceProvider,
      k.a.a<ContactsRepository> clockProvider, k.a.a<VCardSyncer> parserProvider,
      k.a.a<VelrenoDatabase> databaseProvider, k.a.a<LogoutInteractor> preferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.clockProvider = clockProvider;
    this.parserProvider = parserProvider;
    this.databaseProvider = databaseProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static CacheRepositoryFactory create(k.a.a<AvatarStore> repositoryProvider,
      k.a.a<ChatContactsRepository> dataSourceProvider,
      k.a.a<ContactsRepository> clockProvider, k.a.a<VCardSyncer> parserProvider,
      k.a.a<VelrenoDatabase> databaseProvider, k.a.a<LogoutInteractor> preferenceProvider) {
    return new CacheRepositoryFactory(repositoryProvider, dataSourceProvider, clockProvider,
        parserProvider, databaseProvider, preferenceProvider);
  }

  public static ContactRepository newInstance(AvatarStore repository,
      ChatContactsRepository dataSource, ContactsRepository clock, VCardSyncer parser,
      VelrenoDatabase database, LogoutInteractor preferenceManager) {
    return new ContactRepository(repository, dataSource, clock, parser, database,
        preferenceManager);
  }

  @Override
  public ContactRepository get() {
    // Providers are asked left to right in constructor order. A null provider fails here with
    // NullPointerException, not when the factory is built.
    return newInstance(repositoryProvider.get(), dataSourceProvider.get(), clockProvider.get(), parserProvider.get(), databaseProvider.get(), preferenceProvider.get());
  }
}
