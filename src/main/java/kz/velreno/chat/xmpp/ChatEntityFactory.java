package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * Every get() builds a new LastActivityXmpp from whatever ChatConnection the provider returns at
 * that call.
 */
public final class ChatEntityFactory implements h.b.c_2<LastActivityXmpp> {
  private final k.a.a<ChatConnection> provider;

  public ChatEntityFactory(k.a.a<ChatConnection> provider) {
    this.provider = provider;
  }

  public static ChatEntityFactory create(k.a.a<ChatConnection> provider) {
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
