/*
 * Supplies VelrenoDatabase by passing a Context to DatabaseModule.provideDatabase and
 * null-checking the result. Nothing is cached here, so whether one database instance is shared
 * depends on the binding's scope or on the module.
 */
package kz.velreno.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.data.db.VelrenoDatabase;

public final class DatabaseFactory implements Factory<VelrenoDatabase> {
    private final DatabaseModule module;
    private final Provider<Context> contextProvider;

    public DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    public static VelrenoDatabase provideDatabase(DatabaseModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VelrenoDatabase get() {
        // The Context is resolved on every call, before the module runs.
        return provideDatabase(this.module, this.contextProvider.get());
    }
}
