package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * Each get() constructs a separate ChatMessageListener. Nothing here caches it, so two calls never
 * return the same listener.
 */
public final class ChatDetailFactory implements dagger.internal.Factory<ChatMessageListener> {
  private final javax.inject.Provider<ChatConnection> provider;

  public ChatDetailFactory(javax.inject.Provider<ChatConnection> provider) {
    this.provider = provider;
  }

  public static ChatDetailFactory create(javax.inject.Provider<ChatConnection> provider) {
    return new ChatDetailFactory(provider);
  }

  public static ChatMessageListener newInstance(ChatConnection appSession) {
    return new ChatMessageListener(appSession);
  }

  @Override
  public ChatMessageListener get() {
    return newInstance(provider.get());
  }
}
