/*
 * Supplies Gson from NetworkModule.buildGson with no inputs. KeyValueStoreFactory takes a Gson
 * through a provider when it builds its store.
 */
package kz.velreno.di.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.buildGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        // Each call goes through the module again; nothing is kept here.
        return provideGson(this.module);
    }
}
