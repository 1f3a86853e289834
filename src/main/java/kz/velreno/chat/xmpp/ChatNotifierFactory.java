package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.repository.UserProfileService;

/**
 * Builds a new VCardSyncer on every get() call.
 */
public final class ChatNotifierFactory implements dagger.internal.Factory<VCardSyncer> {
  private final javax.inject.Provider<ChatConnection> provider;

  private final javax.inject.Provider<UserProfileService> serviceProvider;

  public ChatNotifierFactory(javax.inject.Provider<ChatConnection> provider,
      javax.inject.Provider<UserProfileService> serviceProvider) {
    this.provider = provider;
    this.serviceProvider = serviceProvider;
  }

  public static ChatNotifierFactory create(javax.inject.Provider<ChatConnection> provider,
      javax.inject.Provider<UserProfileService> serviceProvider) {
    return new ChatNotifierFactory(provider, serviceProvider);
  }

  public static VCardSyncer newInstance(ChatConnection appSession, UserProfileService service) {
    return new VCardSyncer(appSession, service);
  }

  @Override
  public VCardSyncer get() {
    // Both values are fetched in constructor order, connection before UserProfileService.
    // newInstance takes them directly instead.
    return newInstance(provider.get(), serviceProvider.get());
  }
}
