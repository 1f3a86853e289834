package kz.velreno.chat.repository;

import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds ConversationRepository on top of an AvatarStore and a ContactRepository. This class asks
 * for both on every get(), so whether they are shared with other repositories depends only on the
 * providers passed in.
 */
public final class SyncRepositoryFactory implements dagger.internal.Factory<ConversationRepository> {
  private final javax.inject.Provider<AvatarStore> repositoryProvider;

  private final javax.inject.Provider<ContactRepository> cacheProvider;

  private final javax.inject.Provider<VelrenoDatabase> databaseProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  public SyncRepositoryFactory(javax.inject.Provider<AvatarStore> repositoryProvider,
      javax.inject.Provider<ContactRepository> cacheProvider, javax.inject.Provider<VelrenoDatabase> databaseProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SyncRepositoryFactory create(javax.inject.Provider<AvatarStore> repositoryProvider,
      javax.inject.Provider<ContactRepository> cacheProvider, javax.inject.Provider<VelrenoDatabase> databaseProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new SyncRepositoryFactory(repositoryProvider, cacheProvider, databaseProvider, gsonProvider);
  }

  public static ConversationRepository newInstance(AvatarStore repository, ContactRepository cache,
      VelrenoDatabase database, com.google.gson.Gson gson) {
    return new ConversationRepository(repository, cache, database, gson);
  }

  @Override
  public ConversationRepository get() {
    // Each call returns a new ConversationRepository.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), databaseProvider.get(), gsonProvider.get());
  }
}
