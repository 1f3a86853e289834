/*
 * Supplies TransferStatusHandler to dependency injection from a BalanceInteractor provider and a
 * ChatConnection provider. create() and the constructor only store the two. get() resolves both at
 * call time and passes them to newInstance, the single place the constructor is called.
 */
package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.repository.BalanceInteractor;

/**
 * Here the connection comes second. BalanceInteractor is first in the constructor, create,
 * newInstance and get alike.
 */
public final class TransferStatusHandlerFactory implements dagger.internal.Factory<TransferStatusHandler> {
  /**
   * This field supplies the BalanceInteractor, and chatConnectionProvider supplies the ChatConnection.
   */
  private final javax.inject.Provider<BalanceInteractor> balanceInteractorProvider;

  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  public TransferStatusHandlerFactory(javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.chatConnectionProvider = chatConnectionProvider;
  }

  public static TransferStatusHandlerFactory create(javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<ChatConnection> chatConnectionProvider) {
    return new TransferStatusHandlerFactory(balanceInteractorProvider, chatConnectionProvider);
  }

  /**
   * This takes values that are already resolved, so a caller holding both can build a handler
   * without any providers.
   */
  public static TransferStatusHandler newInstance(BalanceInteractor balanceInteractor,
      ChatConnection chatConnection) {
    return new TransferStatusHandler(balanceInteractor, chatConnection);
  }

  @Override
  public TransferStatusHandler get() {
    // Each provider is asked once per call, in parameter order. The factory caches nothing between
    // calls, so each handler gets whatever the providers return at that moment.
    return newInstance(balanceInteractorProvider.get(), chatConnectionProvider.get());
  }
}
