package kz.velreno.chat.repository;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.xmpp.GroupChatXmpp;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds GroupChatRepository, which depends on both AvatarStore and ContactRepository, the
 * products of ImageRepositoryFactory and CacheRepositoryFactory. If those providers create new
 * instances, each get() here builds a fresh chain of them.
 */
public final class FeedRepositoryFactory implements h.b.c_2<GroupChatRepository> {
  private final k.a.a<AvatarStore> repositoryProvider;

  private final k.a.a<ChatConnection> apiProvider;

  private final k.a.a<ContactRepository> cacheProvider;

  private final k.a.a<VelrenoDatabase> databaseProvider;

  private final k.a.a<GroupChatXmpp> converterProvider;

  public FeedRepositoryFactory(k.a.a<AvatarStore> repositoryProvider,
      k.a.a<ChatConnection> apiProvider, k.a.a<ContactRepository> cacheProvider,
      k.a.a<VelrenoDatabase> databaseProvider, k.a.a<GroupChatXmpp> converterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.converterProvider = converterProvider;
  }

  public static FeedRepositoryFactory create(k.a.a<AvatarStore> repositoryProvider,
      k.a.a<ChatConnection> apiProvider, k.a.a<ContactRepository> cacheProvider,
      k.a.a<VelrenoDatabase> databaseProvider, k.a.a<GroupChatXmpp> converterProvider) {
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
