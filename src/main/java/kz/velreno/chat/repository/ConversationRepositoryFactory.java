/*
 * Dagger factory that hands out ConversationRepository instances built from four providers: an
 * AvatarStore, a ContactRepository, the VelrenoDatabase and a Gson value.
 */
package kz.velreno.chat.repository;

import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds ConversationRepository on top of an AvatarStore and a ContactRepository. This class asks
 * for both on every get(), so whether they are shared with other repositories depends only on the
 * providers passed in.
 */
public final class ConversationRepositoryFactory implements dagger.internal.Factory<ConversationRepository> {
  /**
   * Held as providers rather than values, so nothing is resolved until get() runs.
   */
  private final javax.inject.Provider<AvatarStore> avatarStoreProvider;

  private final javax.inject.Provider<ContactRepository> contactRepositoryProvider;

  private final javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Stores the providers without calling them, so the factory can be built before its dependencies
   * exist.
   */
  public ConversationRepositoryFactory(javax.inject.Provider<AvatarStore> avatarStoreProvider,
      javax.inject.Provider<ContactRepository> contactRepositoryProvider, javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.avatarStoreProvider = avatarStoreProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.velrenoDatabaseProvider = velrenoDatabaseProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static alternative to the constructor with identical arguments.
   */
  public static ConversationRepositoryFactory create(javax.inject.Provider<AvatarStore> avatarStoreProvider,
      javax.inject.Provider<ContactRepository> contactRepositoryProvider, javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new ConversationRepositoryFactory(avatarStoreProvider, contactRepositoryProvider, velrenoDatabaseProvider, gsonProvider);
  }

  /**
   * Arguments go to the ConversationRepository constructor by position, so this order must match
   * that constructor and the order in which get() passes them.
   */
  public static ConversationRepository newInstance(AvatarStore avatarStore, ContactRepository contactRepository,
      VelrenoDatabase velrenoDatabase, com.google.gson.Gson gson) {
    return new ConversationRepository(avatarStore, contactRepository, velrenoDatabase, gson);
  }

  /**
   * Providers are called in constructor order: avatar store, contacts, database, Gson.
   */
  @Override
  public ConversationRepository get() {
    // Each call returns a new ConversationRepository.
    return newInstance(avatarStoreProvider.get(), contactRepositoryProvider.get(), velrenoDatabaseProvider.get(), gsonProvider.get());
  }
}
