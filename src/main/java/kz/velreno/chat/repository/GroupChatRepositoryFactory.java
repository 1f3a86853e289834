/*
 * Dagger factory for GroupChatRepository: it keeps five providers and, on each get(), resolves all
 * of them and passes the values in a fixed order to the repository constructor. Besides the avatar
 * store, contacts and database, the repository needs the chat connection and GroupChatXmpp.
 */
package kz.velreno.chat.repository;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.xmpp.GroupChatXmpp;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds GroupChatRepository, which depends on both AvatarStore and ContactRepository, the
 * products of ImageRepositoryFactory and CacheRepositoryFactory. If those providers create new
 * instances, each get() here builds a fresh chain of them.
 */
public final class GroupChatRepositoryFactory implements dagger.internal.Factory<GroupChatRepository> {
  /**
   * All five fields are providers, so whether the repository receives shared or new instances is
   * decided by whoever supplies them.
   */
  private final javax.inject.Provider<AvatarStore> avatarStoreProvider;

  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  private final javax.inject.Provider<ContactRepository> contactRepositoryProvider;

  private final javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider;

  private final javax.inject.Provider<GroupChatXmpp> groupChatXmppProvider;

  /**
   * Parameter order here matches the GroupChatRepository constructor, with the connection second
   * and GroupChatXmpp last.
   */
  public GroupChatRepositoryFactory(javax.inject.Provider<AvatarStore> avatarStoreProvider,
      javax.inject.Provider<ChatConnection> chatConnectionProvider, javax.inject.Provider<ContactRepository> contactRepositoryProvider,
      javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider, javax.inject.Provider<GroupChatXmpp> groupChatXmppProvider) {
    this.avatarStoreProvider = avatarStoreProvider;
    this.chatConnectionProvider = chatConnectionProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.velrenoDatabaseProvider = velrenoDatabaseProvider;
    this.groupChatXmppProvider = groupChatXmppProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same five providers.
   */
  public static GroupChatRepositoryFactory create(javax.inject.Provider<AvatarStore> avatarStoreProvider,
      javax.inject.Provider<ChatConnection> chatConnectionProvider, javax.inject.Provider<ContactRepository> contactRepositoryProvider,
      javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider, javax.inject.Provider<GroupChatXmpp> groupChatXmppProvider) {
    return new GroupChatRepositoryFactory(avatarStoreProvider, chatConnectionProvider, contactRepositoryProvider, velrenoDatabaseProvider, groupChatXmppProvider);
  }

  /**
   * Builds a repository from values already resolved; get() goes through here, so both routes
   * construct it the same way.
   */
  public static GroupChatRepository newInstance(AvatarStore avatarStore, ChatConnection chatConnection,
      ContactRepository contactRepository, VelrenoDatabase velrenoDatabase, GroupChatXmpp groupChatXmpp) {
    return new GroupChatRepository(avatarStore, chatConnection, contactRepository, velrenoDatabase, groupChatXmpp);
  }

  /**
   * Returns a new GroupChatRepository on every call; nothing is cached.
   */
  @Override
  public GroupChatRepository get() {
    // Providers are queried only here, never in the constructor, so building the factory touches
    // no dependency.
    return newInstance(avatarStoreProvider.get(), chatConnectionProvider.get(), contactRepositoryProvider.get(), velrenoDatabaseProvider.get(), groupChatXmppProvider.get());
  }
}
