package kz.velreno.chat.xmpp;

import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.repository.UserProfileService;

/**
 * Builds a new VCardSyncer on every get() call.
 */
public final class ChatNotifierFactory implements h.b.c_2<VCardSyncer> {
  private final k.a.a<ChatConnection> provider;

  private final k.a.a<UserProfileService> serviceProvider;

  public ChatNotifierFactory(k.a.a<ChatConnection> provider,
      k.a.a<UserProfileService> serviceProvider) {
    this.provider = provider;
    this.serviceProvider = serviceProvider;
  }

  public static ChatNotifierFactory create(k.a.a<ChatConnection> provider,
      k.a.a<UserProfileService> serviceProvider) {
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
