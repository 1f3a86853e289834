package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.platform.menu.MenuModel;

/**
 * Factory to provide the menu model.
 */
public final class MenuModelFactory implements Factory<MenuModel> {
    private final AppModule module;

    @Override public MenuModel get() {
        return provideMenuModel(module);
    }

    public static MenuModel provideMenuModel(AppModule instance) {
        // The MenuModel binding is backed by provideMenuModel; a null return throws with this
        // message at injection time.
        return Preconditions.checkNotNull(instance.provideMenuModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MenuModelFactory create(AppModule module) {
        return new MenuModelFactory(module);
    }

    public MenuModelFactory(AppModule module) {
        this.module = module;
    }
}
