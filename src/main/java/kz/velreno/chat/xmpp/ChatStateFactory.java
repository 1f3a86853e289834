package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * Every get() returns a new StanzaSender bound to the ChatConnection the provider yields at that
 * call.
 */
public final class ChatStateFactory implements h.b.c_2<StanzaSender> {
  private final k.a.a<ChatConnection> provider;

  public ChatStateFactory(k.a.a<ChatConnection> provider) {
    this.provider = provider;
  }

  public static ChatStateFactory create(k.a.a<ChatConnection> provider) {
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
