/*
 * Supplies RosterPresenceListener to dependency injection from three providers: a ChatConnection,
 * a LastActivityXmpp and a StanzaSender. create() and the constructor only store them. get()
 * resolves all three and hands them to newInstance, the single place the constructor is called.
 * The listener subscribes to the connection's statuses when it is constructed, so each listener
 * from get() starts following connection state at once.
 */
package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * On every get() call, this pulls one value from each of the three providers and builds a new
 * RosterPresenceListener.
 */
public final class RosterPresenceListenerFactory implements dagger.internal.Factory<RosterPresenceListener> {
  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  /**
   * This is read on every get() call. The listener queries last activity through it once a chat
   * stops being available.
   */
  private final javax.inject.Provider<LastActivityXmpp> lastActivityXmppProvider;

  /**
   * The listener sends its own presence and its subscription requests through this sender.
   */
  private final javax.inject.Provider<StanzaSender> stanzaSenderProvider;

  public RosterPresenceListenerFactory(javax.inject.Provider<ChatConnection> chatConnectionProvider,
      javax.inject.Provider<LastActivityXmpp> lastActivityXmppProvider, javax.inject.Provider<StanzaSender> stanzaSenderProvider) {
    this.chatConnectionProvider = chatConnectionProvider;
    this.lastActivityXmppProvider = lastActivityXmppProvider;
    this.stanzaSenderProvider = stanzaSenderProvider;
  }

  public static RosterPresenceListenerFactory create(javax.inject.Provider<ChatConnection> chatConnectionProvider,
      javax.inject.Provider<LastActivityXmpp> lastActivityXmppProvider, javax.inject.Provider<StanzaSender> stanzaSenderProvider) {
    return new RosterPresenceListenerFactory(chatConnectionProvider, lastActivityXmppProvider, stanzaSenderProvider);
  }

  public static RosterPresenceListener newInstance(ChatConnection chatConnection,
      LastActivityXmpp lastActivityXmpp, StanzaSender stanzaSender) {
    return new RosterPresenceListener(chatConnection, lastActivityXmpp, stanzaSender);
  }

  @Override
  public RosterPresenceListener get() {
    // The argument order must match the constructor: connection first, then LastActivityXmpp, then
    // StanzaSender.
    return newInstance(chatConnectionProvider.get(), lastActivityXmppProvider.get(), stanzaSenderProvider.get());
  }
}
