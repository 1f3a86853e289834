/*
 * Supplies an EnvironmentManager by resolving a SessionManager on each get call and passing it,
 * with the stored AppModule, to provideEnvironmentManager. A Provider of EnvironmentManager is
 * also one of the ten inputs of ChatControllerFactory in this package.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.preferences.SessionManager;

/**
 * Factory to provide the environment manager.
 */
public final class EnvironmentManagerFactory implements Factory<EnvironmentManager> {
    private final AppModule module;

    /**
     * Looked up only inside get, so a session manager is obtained per request rather than held by
     * the factory.
     */
    private final Provider<SessionManager> sessionManagerProvider;

    @Override public EnvironmentManager get() {
        return provideEnvironmentManager(module, sessionManagerProvider.get());
    }

    public static EnvironmentManager provideEnvironmentManager(AppModule instance, SessionManager sessionManager) {
        // The EnvironmentManager binding is backed by provideEnvironmentManager; a null result throws
        // with this message instead of being injected.
        return Preconditions.checkNotNull(instance.provideEnvironmentManager(sessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor; neither argument is used until get.
     */
    public static EnvironmentManagerFactory create(AppModule module, Provider<SessionManager> sessionManagerProvider) {
        return new EnvironmentManagerFactory(module, sessionManagerProvider);
    }

    public EnvironmentManagerFactory(AppModule module, Provider<SessionManager> sessionManagerProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
    }
}
