/*
 * Supplies Android Resources straight from the stored AppModule's provideResources, with no other
 * inputs. get repeats the module call each time and throws if it returns null.
 */
package kz.velreno.di.providers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory to provide resource dependencies.
 */
public final class ResourcesFactory implements Factory<Resources> {
    private final AppModule module;

    @Override public Resources get() {
        return provideResources(module);
    }

    public static Resources provideResources(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module only.
     */
    public static ResourcesFactory create(AppModule module) {
        return new ResourcesFactory(module);
    }

    public ResourcesFactory(AppModule module) {
        this.module = module;
    }
}
