/*
 * Supplies KeyValueStore by passing a Gson to AppModule.provideKeyValueStore. The Gson comes from
 * a provider, for example a binding built by GsonFactory.
 */
package kz.velreno.di.providers;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.app.data.prefs.KeyValueStore;

public final class KeyValueStoreFactory implements Factory<KeyValueStore> {
    private final AppModule module;
    /**
     * Queried on every get(), so the store receives whatever Gson the binding yields at that
     * moment.
     */
    private final Provider<Gson> gsonProvider;

    public KeyValueStoreFactory(AppModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The store is built with whichever Gson the caller passes. A null result from
     * provideKeyValueStore throws NullPointerException.
     */
    public static KeyValueStore provideKeyValueStore(AppModule module, Gson gson) {
        return Preconditions.checkNotNull(module.provideKeyValueStore(gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static KeyValueStoreFactory create(AppModule module, Provider<Gson> gsonProvider) {
        return new KeyValueStoreFactory(module, gsonProvider);
    }

    @Override
    public KeyValueStore get() {
        // No caching: each call asks the module for a store again unless the binding is scoped.
        return provideKeyValueStore(this.module, this.gsonProvider.get());
    }
}
