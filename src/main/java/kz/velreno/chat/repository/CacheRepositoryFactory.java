package kz.velreno.chat.repository;

import kz.velreno.chat.api.ChatContactsRepository;
import kz.velreno.chat.xmpp.VCardSyncer;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds ContactRepository. Field names do not match the types they hold: clockProvider holds a
 * ContactsRepository and parserProvider a VCardSyncer. Only argument position decides which value
 * reaches which constructor parameter.
 */
public final class CacheRepositoryFactory implements dagger.internal.Factory<ContactRepository> {
  private final javax.inject.Provider<AvatarStore> repositoryProvider;

  private final javax.inject.Provider<ChatContactsRepository> dataSourceProvider;

  private final javax.inject.Provider<ContactsRepository> clockProvider;

  private final javax.inject.Provider<VCardSyncer> parserProvider;

  private final javax.inject.Provider<VelrenoDatabase> databaseProvider;

  private final javax.inject.Provider<LogoutObserver> preferenceProvider;

  public CacheRepositoryFactory(javax.inject.Provider<AvatarStore> repositoryProvider,
      javax.inject.Provider<ChatContactsRepository> dataSourceProvider,
      javax.inject.Provider<ContactsRepository> clockProvider, javax.inject.Provider<VCardSyncer> parserProvider,
      javax.inject.Provider<VelrenoDatabase> databaseProvider, javax.inject.Provider<LogoutObserver> preferenceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.clockProvider = clockProvider;
    this.parserProvider = parserProvider;
    this.databaseProvider = databaseProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static CacheRepositoryFactory create(javax.inject.Provider<AvatarStore> repositoryProvider,
      javax.inject.Provider<ChatContactsRepository> dataSourceProvider,
      javax.inject.Provider<ContactsRepository> clockProvider, javax.inject.Provider<VCardSyncer> parserProvider,
      javax.inject.Provider<VelrenoDatabase> databaseProvider, javax.inject.Provider<LogoutObserver> preferenceProvider) {
    return new CacheRepositoryFactory(repositoryProvider, dataSourceProvider, clockProvider,
        parserProvider, databaseProvider, preferenceProvider);
  }

  public static ContactRepository newInstance(AvatarStore repository,
      ChatContactsRepository dataSource, ContactsRepository clock, VCardSyncer parser,
      VelrenoDatabase database, LogoutObserver preferenceManager) {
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
