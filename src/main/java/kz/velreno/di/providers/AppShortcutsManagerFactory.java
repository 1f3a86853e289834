/*
 * Hands an AppShortcutsManager to the dependency graph. get resolves a RoleInteractor from the
 * stored provider and passes it, with the stored AppModule, to the static
 * provideAppShortcutsManager, which calls the module and rejects a null result. Nothing is cached
 * here, so each get call asks the module again.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.shortcut.AppShortcutsManager;

/**
 * Factory to provide the app shortcuts manager.
 */
public final class AppShortcutsManagerFactory implements Factory<AppShortcutsManager> {
    private final AppModule module;

    /**
     * Resolved on every get call rather than once at construction.
     */
    private final Provider<RoleInteractor> roleInteractorProvider;

    @Override public AppShortcutsManager get() {
        return provideAppShortcutsManager(module, roleInteractorProvider.get());
    }

    public static AppShortcutsManager provideAppShortcutsManager(AppModule instance, RoleInteractor roleInteractor) {
        // The AppShortcutsManager binding is backed by provideAppShortcutsManager; a null result throws
        // with this message instead of reaching the caller.
        return Preconditions.checkNotNull(instance.provideAppShortcutsManager(roleInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor; it only stores the arguments and calls nothing on
     * them.
     */
    public static AppShortcutsManagerFactory create(AppModule module, Provider<RoleInteractor> roleInteractorProvider) {
        return new AppShortcutsManagerFactory(module, roleInteractorProvider);
    }

    public AppShortcutsManagerFactory(AppModule module, Provider<RoleInteractor> roleInteractorProvider) {
        this.module = module;
        this.roleInteractorProvider = roleInteractorProvider;
    }
}
