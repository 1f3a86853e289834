/*
 * Supplies LastActivityXmpp to dependency injection from a single ChatConnection provider.
 * create() and the constructor only store that provider, and newInstance is the one place the
 * constructor is called.
 */
package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * Every get() builds a new LastActivityXmpp from whatever ChatConnection the chatConnectionProvider returns at
 * that call.
 */
public final class LastActivityXmppFactory implements dagger.internal.Factory<LastActivityXmpp> {
  /**
   * The provider is kept instead of a connection, so no connection is resolved until get() runs.
   */
  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  public LastActivityXmppFactory(javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    this.chatConnectionProvider = chatConnectionProvider;
  }

  public static LastActivityXmppFactory create(javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    return new LastActivityXmppFactory(chatConnectionProvider);
  }

  public static LastActivityXmpp newInstance(ChatConnection chatConnection) {
    return new LastActivityXmpp(chatConnection);
  }

  @Override
  public LastActivityXmpp get() {
    return newInstance(chatConnectionProvider.get());
  }
}
