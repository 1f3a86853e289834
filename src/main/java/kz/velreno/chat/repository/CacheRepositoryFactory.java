/*
 * Supplies ContactRepository instances for dependency injection by holding one Provider for each
 * of the six constructor dependencies. Callers obtain the factory through create or the
 * constructor. Each get() then asks all six providers for a value, in field order, and hands the
 * values to newInstance, which calls the ContactRepository constructor. newInstance can also be
 * called directly with ready values, skipping the providers. The only state is the final provider
 * fields, so one factory serves any number of get() calls.
 */
package kz.velreno.chat.repository;

import kz.velreno.chat.api.ChatContactsRepository;
import kz.velreno.chat.xmpp.VCardSyncer;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds ContactRepository. Only argument position decides which value reaches which constructor
 * parameter.
 */
public final class CacheRepositoryFactory implements dagger.internal.Factory<ContactRepository> {
  private final javax.inject.Provider<AvatarStore> avatarStoreProvider;

  private final javax.inject.Provider<ChatContactsRepository> chatContactsRepositoryProvider;

  private final javax.inject.Provider<ContactsRepository> contactsRepositoryProvider;

  private final javax.inject.Provider<VCardSyncer> vCardSyncerProvider;

  /**
   * The database provider is asked on every get(), so how many database objects exist depends on
   * that provider's binding, not on this factory.
   */
  private final javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider;

  private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;

  public CacheRepositoryFactory(javax.inject.Provider<AvatarStore> avatarStoreProvider,
      javax.inject.Provider<ChatContactsRepository> chatContactsRepositoryProvider,
      javax.inject.Provider<ContactsRepository> contactsRepositoryProvider, javax.inject.Provider<VCardSyncer> vCardSyncerProvider,
      javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider, javax.inject.Provider<LogoutObserver> logoutObserverProvider) {
    // Providers are stored without a null check, so a null provider fails with a
    // NullPointerException only when get() calls it.
    this.avatarStoreProvider = avatarStoreProvider;
    this.chatContactsRepositoryProvider = chatContactsRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.vCardSyncerProvider = vCardSyncerProvider;
    this.velrenoDatabaseProvider = velrenoDatabaseProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  public static CacheRepositoryFactory create(javax.inject.Provider<AvatarStore> avatarStoreProvider,
      javax.inject.Provider<ChatContactsRepository> chatContactsRepositoryProvider,
      javax.inject.Provider<ContactsRepository> contactsRepositoryProvider, javax.inject.Provider<VCardSyncer> vCardSyncerProvider,
      javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider, javax.inject.Provider<LogoutObserver> logoutObserverProvider) {
    return new CacheRepositoryFactory(avatarStoreProvider, chatContactsRepositoryProvider, contactsRepositoryProvider,
        vCardSyncerProvider, velrenoDatabaseProvider, logoutObserverProvider);
  }

  public static ContactRepository newInstance(AvatarStore avatarStore,
      ChatContactsRepository chatContactsRepository, ContactsRepository contactsRepository, VCardSyncer vCardSyncer,
      VelrenoDatabase velrenoDatabase, LogoutObserver logoutObserver) {
    return new ContactRepository(avatarStore, chatContactsRepository, contactsRepository, vCardSyncer, velrenoDatabase,
        logoutObserver);
  }

  @Override
  public ContactRepository get() {
    // Java evaluates arguments left to right, so providers are resolved in this order. If one
    // throws, the later ones are not called. Each call builds a new ContactRepository even when a
    // provider returns a shared dependency.
    return newInstance(avatarStoreProvider.get(), chatContactsRepositoryProvider.get(), contactsRepositoryProvider.get(), vCardSyncerProvider.get(), velrenoDatabaseProvider.get(), logoutObserverProvider.get());
  }
}
