/*
 * Builds ChatMessageListener objects for Dagger: get() takes a ChatConnection from the injected
 * provider and passes it to newInstance, so each call creates a new listener.
 */
package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

public final class ChatMessageListenerFactory implements dagger.internal.Factory<ChatMessageListener> {
  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  public ChatMessageListenerFactory(javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    this.chatConnectionProvider = chatConnectionProvider;
  }

  public static ChatMessageListenerFactory create(javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    return new ChatMessageListenerFactory(chatConnectionProvider);
  }

  public static ChatMessageListener newInstance(ChatConnection chatConnection) {
    return new ChatMessageListener(chatConnection);
  }

  @Override
  public ChatMessageListener get() {
    // The provider is asked again on every call, so each listener gets the ChatConnection the
    // provider hands out at that moment.
    return newInstance(chatConnectionProvider.get());
  }
}
