/*
 * Supplies OkHttpClient from NetworkModule.buildUncachedHttpClient with no other inputs. Each
 * get() builds through the module again, and a null client raises NullPointerException.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    public ClientFactory(NetworkModule module) {
        this.module = module;
    }

    public static ClientFactory create(NetworkModule module) {
        return new ClientFactory(module);
    }

    public static OkHttpClient provideClient(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.buildUncachedHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        return provideClient(this.module);
    }
}
