/*
 * Supplies GroupChatXmpp instances to dependency injection. get() reads a ChatConnection and a
 * ContactRepository from the two stored providers and passes them, in that order, to newInstance,
 * which is the one place the constructor is called. create() and the public constructor only store
 * the providers, and newInstance also serves callers that already hold both values.
 */
package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.repository.ContactRepository;

/**
 * Builds a new GroupChatXmpp on every get() call.
 */
public final class GroupChatXmppFactory implements dagger.internal.Factory<GroupChatXmpp> {
  /**
   * This supplies the first constructor argument. It is read anew on every get(), so the factory
   * never holds a connection itself.
   */
  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  /**
   * This supplies the ContactRepository that becomes GroupChatXmpp's second constructor argument.
   */
  private final javax.inject.Provider<ContactRepository> contactRepositoryProvider;

  public GroupChatXmppFactory(javax.inject.Provider<ChatConnection> chatConnectionProvider,
      javax.inject.Provider<ContactRepository> contactRepositoryProvider) {
    this.chatConnectionProvider = chatConnectionProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static GroupChatXmppFactory create(javax.inject.Provider<ChatConnection> chatConnectionProvider,
      javax.inject.Provider<ContactRepository> contactRepositoryProvider) {
    return new GroupChatXmppFactory(chatConnectionProvider, contactRepositoryProvider);
  }

  public static GroupChatXmpp newInstance(ChatConnection chatConnection,
      ContactRepository contactRepository) {
    return new GroupChatXmpp(chatConnection, contactRepository);
  }

  @Override
  public GroupChatXmpp get() {
    return newInstance(chatConnectionProvider.get(), contactRepositoryProvider.get());
  }
}
