package kz.velreno.chat.repository;

import kz.velreno.chat.xmpp.ChatMessageListener;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds MessageRepository from a ConversationRepository, the database, the Gson value and a
 * ChatMessageListener, in that constructor order. mapperProvider holds the listener.
 */
public final class DraftRepositoryFactory implements dagger.internal.Factory<MessageRepository> {
  private final javax.inject.Provider<ConversationRepository> syncProvider;

  private final javax.inject.Provider<VelrenoDatabase> databaseProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<ChatMessageListener> mapperProvider;

  public DraftRepositoryFactory(javax.inject.Provider<ConversationRepository> syncProvider,
      javax.inject.Provider<VelrenoDatabase> databaseProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<ChatMessageListener> mapperProvider) {
    this.syncProvider = syncProvider;
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DraftRepositoryFactory create(javax.inject.Provider<ConversationRepository> syncProvider,
      javax.inject.Provider<VelrenoDatabase> databaseProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<ChatMessageListener> mapperProvider) {
    return new DraftRepositoryFactory(syncProvider, databaseProvider, gsonProvider, mapperProvider);
  }

  public static MessageRepository newInstance(ConversationRepository sync,
      VelrenoDatabase database, com.google.gson.Gson gson, ChatMessageListener mapper) {
    // Static, so callers that already hold the values can build one without wrapping them in
    // providers.
    return new MessageRepository(sync, database, gson, mapper);
  }

  @Override
  public MessageRepository get() {
    return newInstance(syncProvider.get(), databaseProvider.get(), gsonProvider.get(), mapperProvider.get());
  }
}
