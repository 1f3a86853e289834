package kz.velreno.chat.repository;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.xmpp.GroupChatXmpp;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds GroupChatRepository, which depends on both AvatarStore and ContactRepository, the
 * products of ImageRepositoryFactory and CacheRepositoryFactory. If those providers create new
 * instances, each get() here builds a fresh chain of them.
 */
public final class FeedRepositoryFactory implements dagger.internal.Factory<GroupChatRepository> {
  private final javax.inject.Provider<AvatarStore> repositoryProvider;

  private final javax.inject.Provider<ChatConnection> apiProvider;

  private final javax.inject.Provider<ContactRepository> cacheProvider;

  private final javax.inject.Provider<VelrenoDatabase> databaseProvider;

  private final javax.inject.Provider<GroupChatXmpp> converterProvider;

  public FeedRepositoryFactory(javax.inject.Provider<AvatarStore> repositoryProvider,
      javax.inject.Provider<ChatConnection> apiProvider, javax.inject.Provider<ContactRepository> cacheProvider,
      javax.inject.Provider<VelrenoDatabase> databaseProvider, javax.inject.Provider<GroupChatXmpp> converterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.converterProvider = converterProvider;
  }

  public static FeedRepositoryFactory create(javax.inject.Provider<AvatarStore> repositoryProvider,
      javax.inject.Provider<ChatConnection> apiProvider, javax.inject.Provider<ContactRepository> cacheProvider,
      javax.inject.Provider<VelrenoDatabase> databaseProvider, javax.inject.Provider<GroupChatXmpp> converterProvider) {
    return new FeedRepositoryFactory(repositoryProvider, apiProvider, cacheProvider, databaseProvider, converterProvider);
  }

  public static GroupChatRepository newInstance(AvatarStore repository, ChatConnection api,
      ContactRepository cache, VelrenoDatabase database, GroupChatXmpp converter) {
    return new GroupChatRepository(repository, api, cache, database, converter);
  }

  @Override
  public GroupChatRepository get() {
    // Providers are queried only here, never in the constructor, so building the factory touches
    // no dependency.
    return newInstance(repositoryProvider.get(), apiProvider.get(), cacheProvider.get(), databaseProvider.get(), converterProvider.get());
  }
}
