package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.repository.RoleInteractor;

/**
 * Factory to provide the chat connection.
 */
public final class ChatConnectionFactory implements Factory<ChatConnection> {
    private final ChatModule module;

    private final Provider<RoleInteractor> roleRepositoryProvider;

    @Override public ChatConnection get() {
        // The RoleInteractor is resolved per call, so each ChatConnection gets whatever that
        // provider returns then.
        return provideChatConnection(module, roleRepositoryProvider.get());
    }

    public static ChatConnection provideChatConnection(ChatModule instance, RoleInteractor roleRepository) {
        // Throws with this message if provideChatConnection returns null.
        return Preconditions.checkNotNull(instance.provideChatConnection(roleRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChatConnectionFactory create(ChatModule module, Provider<RoleInteractor> roleRepositoryProvider) {
        return new ChatConnectionFactory(module, roleRepositoryProvider);
    }

    public ChatConnectionFactory(ChatModule module, Provider<RoleInteractor> roleRepositoryProvider) {
        this.module = module;
        this.roleRepositoryProvider = roleRepositoryProvider;
    }
}
