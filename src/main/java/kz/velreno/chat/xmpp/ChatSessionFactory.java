package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;

/**
 * On every get() call, this pulls one value from each of the three providers and builds a new
 * RosterPresenceListener.
 */
public final class ChatSessionFactory implements h.b.c_2<RosterPresenceListener> {
  private final k.a.a<ChatConnection> provider;

  private final k.a.a<LastActivityXmpp> entityProvider;

  private final k.a.a<StanzaSender> stateProvider;

  public ChatSessionFactory(k.a.a<ChatConnection> provider,
      k.a.a<LastActivityXmpp> entityProvider, k.a.a<StanzaSender> stateProvider) {
    this.provider = provider;
    this.entityProvider = entityProvider;
    this.stateProvider = stateProvider;
  }

  public static ChatSessionFactory create(k.a.a<ChatConnection> provider,
      k.a.a<LastActivityXmpp> entityProvider, k.a.a<StanzaSender> stateProvider) {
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
