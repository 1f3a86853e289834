/*
 * Dagger factory that builds a MessageRepository each time get() is called, first resolving a
 * ConversationRepository, the database, Gson and a ChatMessageListener through their providers.
 */
package kz.velreno.chat.repository;

import kz.velreno.chat.xmpp.ChatMessageListener;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds MessageRepository from a ConversationRepository, the database, the Gson value and a
 * ChatMessageListener, in that constructor order. chatMessageListenerProvider holds the listener.
 */
public final class MessageRepositoryFactory implements dagger.internal.Factory<MessageRepository> {
  /**
   * Resolved on each get(); if this provider builds a new ConversationRepository each time, as
   * ConversationRepositoryFactory does, every MessageRepository gets its own.
   */
  private final javax.inject.Provider<ConversationRepository> conversationRepositoryProvider;

  private final javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  /**
   * The listener also comes from a provider; ChatMessageListenerFactory, for one, constructs a new
   * listener per call, and each listener subscribes to the connection's status stream when it is
   * created.
   */
  private final javax.inject.Provider<ChatMessageListener> chatMessageListenerProvider;

  /**
   * Only stores the four providers; none of them is called until get().
   */
  public MessageRepositoryFactory(javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<ChatMessageListener> chatMessageListenerProvider) {
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.velrenoDatabaseProvider = velrenoDatabaseProvider;
    this.gsonProvider = gsonProvider;
    this.chatMessageListenerProvider = chatMessageListenerProvider;
  }

  /**
   * Static form of the constructor with the same argument order.
   */
  public static MessageRepositoryFactory create(javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<VelrenoDatabase> velrenoDatabaseProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<ChatMessageListener> chatMessageListenerProvider) {
    return new MessageRepositoryFactory(conversationRepositoryProvider, velrenoDatabaseProvider, gsonProvider, chatMessageListenerProvider);
  }

  public static MessageRepository newInstance(ConversationRepository conversationRepository,
      VelrenoDatabase velrenoDatabase, com.google.gson.Gson gson, ChatMessageListener chatMessageListener) {
    // Static, so callers that already hold the values can build one without wrapping them in
    // providers.
    return new MessageRepository(conversationRepository, velrenoDatabase, gson, chatMessageListener);
  }

  /**
   * Calls the providers in constructor order and returns a new repository every time.
   */
  @Override
  public MessageRepository get() {
    return newInstance(conversationRepositoryProvider.get(), velrenoDatabaseProvider.get(), gsonProvider.get(), chatMessageListenerProvider.get());
  }
}
