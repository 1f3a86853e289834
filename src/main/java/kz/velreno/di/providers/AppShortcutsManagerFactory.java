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

    private final Provider<RoleInteractor> roleRepositoryProvider;

    @Override public AppShortcutsManager get() {
        // The RoleInteractor is taken from its provider per call and passed straight through to
        // the module.
        return provideAppShortcutsManager(module, roleRepositoryProvider.get());
    }

    public static AppShortcutsManager provideAppShortcutsManager(AppModule instance, RoleInteractor roleRepository) {
        // The AppShortcutsManager binding is backed by provideAppShortcutsManager; a null result throws
        // with this message instead of reaching the caller.
        return Preconditions.checkNotNull(instance.provideAppShortcutsManager(roleRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppShortcutsManagerFactory create(AppModule module, Provider<RoleInteractor> roleRepositoryProvider) {
        return new AppShortcutsManagerFactory(module, roleRepositoryProvider);
    }

    public AppShortcutsManagerFactory(AppModule module, Provider<RoleInteractor> roleRepositoryProvider) {
        this.module = module;
        this.roleRepositoryProvider = roleRepositoryProvider;
    }
}
