package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.repository.BalanceInteractor;

/**
 * Here the connection comes second. BalanceInteractor is first in the constructor, create,
 * newInstance and get alike.
 */
public final class ChatMessageFactory implements dagger.internal.Factory<TransferStatusHandler> {
  /**
   * This field supplies the BalanceInteractor, and appProvider supplies the ChatConnection.
   */
  private final javax.inject.Provider<BalanceInteractor> sessionProvider;

  private final javax.inject.Provider<ChatConnection> appProvider;

  public ChatMessageFactory(javax.inject.Provider<BalanceInteractor> sessionProvider,
      javax.inject.Provider<ChatConnection> appProvider) {
    this.sessionProvider = sessionProvider;
    this.appProvider = appProvider;
  }

  public static ChatMessageFactory create(javax.inject.Provider<BalanceInteractor> sessionProvider,
      javax.inject.Provider<ChatConnection> appProvider) {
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
