package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * On every get() call, this pulls one value from each of the three providers and builds a new
 * RosterPresenceListener.
 */
public final class ChatSessionFactory implements dagger.internal.Factory<RosterPresenceListener> {
  private final javax.inject.Provider<ChatConnection> provider;

  private final javax.inject.Provider<LastActivityXmpp> entityProvider;

  private final javax.inject.Provider<StanzaSender> stateProvider;

  public ChatSessionFactory(javax.inject.Provider<ChatConnection> provider,
      javax.inject.Provider<LastActivityXmpp> entityProvider, javax.inject.Provider<StanzaSender> stateProvider) {
    this.provider = provider;
    this.entityProvider = entityProvider;
    this.stateProvider = stateProvider;
  }

  public static ChatSessionFactory create(javax.inject.Provider<ChatConnection> provider,
      javax.inject.Provider<LastActivityXmpp> entityProvider, javax.inject.Provider<StanzaSender> stateProvider) {
    return new ChatSessionFactory(provider, entityProvider, stateProvider);
  }

  public static RosterPresenceListener newInstance(ChatConnection appSession,
      LastActivityXmpp entity, StanzaSender state) {
    return new RosterPresenceListener(appSession, entity, state);
  }

  @Override
  public RosterPresenceListener get() {
    // The argument order must match the constructor: connection first, then LastActivityXmpp, then
    // StanzaSender.
    return newInstance(provider.get(), entityProvider.get(), stateProvider.get());
  }
}
