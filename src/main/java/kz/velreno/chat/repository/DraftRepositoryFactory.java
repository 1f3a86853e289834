package kz.velreno.chat.repository;

import kz.velreno.chat.xmpp.ChatMessageListener;
import kz.velreno.data.db.VelrenoDatabase;

/**
 * Builds MessageRepository from a ConversationRepository, the database, the f_2 value and a
 * ChatMessageListener, in that constructor order. mapperProvider holds the listener.
 */
public final class DraftRepositoryFactory implements h.b.c_2<MessageRepository> {
  private final k.a.a<ConversationRepository> syncProvider;

  private final k.a.a<VelrenoDatabase> databaseProvider;

  private final k.a.a<com.google.gson.f_2> gsonProvider;

  private final k.a.a<ChatMessageListener> mapperProvider;

  public DraftRepositoryFactory(k.a.a<ConversationRepository> syncProvider,
      k.a.a<VelrenoDatabase> databaseProvider, k.a.a<com.google.gson.f_2> gsonProvider,
      k.a.a<ChatMessageListener> mapperProvider) {
    this.syncProvider = syncProvider;
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DraftRepositoryFactory create(k.a.a<ConversationRepository> syncProvider,
      k.a.a<VelrenoDatabase> databaseProvider, k.a.a<com.google.gson.f_2> gsonProvider,
      k.a.a<ChatMessageListener> mapperProvider) {
    return new DraftRepositoryFactory(syncProvider, databaseProvider, gsonProvider, mapperProvider);
  }

  public static MessageRepository newInstance(ConversationRepository sync,
      VelrenoDatabase database, com.google.gson.f_2 gson, ChatMessageListener mapper) {
    // Static, so callers that already hold the values can build one without wrapping them in
    // providers.
    return new MessageRepository(sync, database, gson, mapper);
  }

  @Override
  public MessageRepository get() {
    return newInstance(syncProvider.get(), databaseProvider.get(), gsonProvider.get(), mapperProvider.get());
  }
}
