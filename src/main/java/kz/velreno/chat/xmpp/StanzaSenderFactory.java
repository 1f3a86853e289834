/*
 * Supplies StanzaSender to dependency injection. create() or the constructor stores the single
 * ChatConnection provider, which is read only when get() runs, and newInstance is the one place
 * the constructor is called.
 */
package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * Every get() returns a new StanzaSender bound to the ChatConnection the chatConnectionProvider yields at that
 * call.
 */
public final class StanzaSenderFactory implements dagger.internal.Factory<StanzaSender> {
  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  public StanzaSenderFactory(javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    this.chatConnectionProvider = chatConnectionProvider;
  }

  public static StanzaSenderFactory create(javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    return new StanzaSenderFactory(chatConnectionProvider);
  }

  /**
   * Callers that already hold a connection use this to skip the provider.
   */
  public static StanzaSender newInstance(ChatConnection chatConnection) {
    return new StanzaSender(chatConnection);
  }

  @Override
  public StanzaSender get() {
    return newInstance(chatConnectionProvider.get());
  }
}
