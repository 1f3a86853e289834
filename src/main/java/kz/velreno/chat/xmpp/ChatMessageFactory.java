package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.repository.BalanceInteractor;

/**
 * Here the connection comes second. BalanceInteractor is first in the constructor, create,
 * newInstance and get alike.
 */
public final class ChatMessageFactory implements h.b.c_2<TransferStatusHandler> {
  /**
   * This field supplies the BalanceInteractor, and appProvider supplies the ChatConnection.
   */
  private final k.a.a<BalanceInteractor> sessionProvider;

  private final k.a.a<ChatConnection> appProvider;

  public ChatMessageFactory(k.a.a<BalanceInteractor> sessionProvider,
      k.a.a<ChatConnection> appProvider) {
    this.sessionProvider = sessionProvider;
    this.appProvider = appProvider;
  }

  public static ChatMessageFactory create(k.a.a<BalanceInteractor> sessionProvider,
      k.a.a<ChatConnection> appProvider) {
    return new ChatMessageFactory(sessionProvider, appProvider);
  }

  public static TransferStatusHandler newInstance(BalanceInteractor session,
      ChatConnection appSession) {
    return new TransferStatusHandler(session, appSession);
  }

  @Override
  public TransferStatusHandler get() {
    return newInstance(sessionProvider.get(), appProvider.get());
  }
}
