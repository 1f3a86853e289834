package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * Every get() builds a new LastActivityXmpp from whatever ChatConnection the provider returns at
 * that call.
 */
public final class ChatEntityFactory implements dagger.internal.Factory<LastActivityXmpp> {
  private final javax.inject.Provider<ChatConnection> provider;

  public ChatEntityFactory(javax.inject.Provider<ChatConnection> provider) {
    this.provider = provider;
  }

  public static ChatEntityFactory create(javax.inject.Provider<ChatConnection> provider) {
    return new ChatEntityFactory(provider);
  }

  public static LastActivityXmpp newInstance(ChatConnection appSession) {
    return new LastActivityXmpp(appSession);
  }

  @Override
  public LastActivityXmpp get() {
    return newInstance(provider.get());
  }
}
