/*
 * Supplies a ChatConnection by resolving a RoleInteractor on each get call and passing it, with
 * the stored ChatModule, to provideChatConnection.
 */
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

    /**
     * Read only inside get, so the interactor is looked up only when a connection is requested.
     */
    private final Provider<RoleInteractor> roleInteractorProvider;

    @Override public ChatConnection get() {
        return provideChatConnection(module, roleInteractorProvider.get());
    }

    /**
     * Static, so callers can build the connection without a factory instance; a null from the
     * module's provideChatConnection throws with the given message instead of being returned.
     */
    public static ChatConnection provideChatConnection(ChatModule instance, RoleInteractor roleInteractor) {
        return Preconditions.checkNotNull(instance.provideChatConnection(roleInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChatConnectionFactory create(ChatModule module, Provider<RoleInteractor> roleInteractorProvider) {
        return new ChatConnectionFactory(module, roleInteractorProvider);
    }

    public ChatConnectionFactory(ChatModule module, Provider<RoleInteractor> roleInteractorProvider) {
        this.module = module;
        this.roleInteractorProvider = roleInteractorProvider;
    }
}
