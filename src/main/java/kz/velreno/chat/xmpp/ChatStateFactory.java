package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * Every get() returns a new StanzaSender bound to the ChatConnection the provider yields at that
 * call.
 */
public final class ChatStateFactory implements dagger.internal.Factory<StanzaSender> {
  private final javax.inject.Provider<ChatConnection> provider;

  public ChatStateFactory(javax.inject.Provider<ChatConnection> provider) {
    this.provider = provider;
  }

  public static ChatStateFactory create(javax.inject.Provider<ChatConnection> provider) {
    return new ChatStateFactory(provider);
  }

  public static StanzaSender newInstance(ChatConnection appSession) {
    return new StanzaSender(appSession);
  }

  @Override
  public StanzaSender get() {
    return newInstance(provider.get());
  }
}
