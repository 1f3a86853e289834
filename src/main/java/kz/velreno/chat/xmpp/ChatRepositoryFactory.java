package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.repository.ContactRepository;

/**
 * Builds a new GroupChatXmpp on every get() call.
 */
public final class ChatRepositoryFactory implements h.b.c_2<GroupChatXmpp> {
  private final k.a.a<ChatConnection> provider;

  /**
   * This supplies the ContactRepository that becomes GroupChatXmpp's second constructor argument.
   */
  private final k.a.a<ContactRepository> configProvider;

  public ChatRepositoryFactory(k.a.a<ChatConnection> provider,
      k.a.a<ContactRepository> configProvider) {
    this.provider = provider;
    this.configProvider = configProvider;
  }

  public static ChatRepositoryFactory create(k.a.a<ChatConnection> provider,
      k.a.a<ContactRepository> configProvider) {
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
