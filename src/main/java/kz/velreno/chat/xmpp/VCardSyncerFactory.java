/*
 * Supplies VCardSyncer to dependency injection from a ChatConnection provider and a
 * UserProfileService provider. create() and the public constructor only store the two providers.
 * get() resolves both when called, and newInstance is the single place the constructor runs.
 */
package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.repository.UserProfileService;

/**
 * Builds a new VCardSyncer on every get() call.
 */
public final class VCardSyncerFactory implements dagger.internal.Factory<VCardSyncer> {
  private final javax.inject.Provider<ChatConnection> chatConnectionProvider;

  /**
   * This supplies the second constructor argument and is read once per get() call.
   */
  private final javax.inject.Provider<UserProfileService> userProfileServiceProvider;

  public VCardSyncerFactory(javax.inject.Provider<ChatConnection> chatConnectionProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
    this.chatConnectionProvider = chatConnectionProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static VCardSyncerFactory create(javax.inject.Provider<ChatConnection> chatConnectionProvider,
      javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
    return new VCardSyncerFactory(chatConnectionProvider, userProfileServiceProvider);
  }

  /**
   * This builds a syncer from values already in hand, with no providers involved.
   */
  public static VCardSyncer newInstance(ChatConnection chatConnection, UserProfileService userProfileService) {
    return new VCardSyncer(chatConnection, userProfileService);
  }

  @Override
  public VCardSyncer get() {
    // Both values are fetched in constructor order, connection before UserProfileService.
    // newInstance takes them directly instead.
    return newInstance(chatConnectionProvider.get(), userProfileServiceProvider.get());
  }
}
