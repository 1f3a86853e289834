package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.repository.ContactRepository;

/**
 * Builds a new GroupChatXmpp on every get() call.
 */
public final class ChatRepositoryFactory implements dagger.internal.Factory<GroupChatXmpp> {
  private final javax.inject.Provider<ChatConnection> provider;

  /**
   * This supplies the ContactRepository that becomes GroupChatXmpp's second constructor argument.
   */
  private final javax.inject.Provider<ContactRepository> configProvider;

  public ChatRepositoryFactory(javax.inject.Provider<ChatConnection> provider,
      javax.inject.Provider<ContactRepository> configProvider) {
    this.provider = provider;
    this.configProvider = configProvider;
  }

  public static ChatRepositoryFactory create(javax.inject.Provider<ChatConnection> provider,
      javax.inject.Provider<ContactRepository> configProvider) {
    return new ChatRepositoryFactory(provider, configProvider);
  }

  public static GroupChatXmpp newInstance(ChatConnection appSession,
      ContactRepository config) {
    return new GroupChatXmpp(appSession, config);
  }

  @Override
  public GroupChatXmpp get() {
    return newInstance(provider.get(), configProvider.get());
  }
}
