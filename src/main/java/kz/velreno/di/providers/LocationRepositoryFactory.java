package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.sharing.MessageSharer;

public final class LocationRepositoryFactory implements Factory<MessageSharer> {
    private final ActivityModule module;

    public LocationRepositoryFactory(ActivityModule module) {
        this.module = module;
    }

    /**
     * Takes no providers; a null result from provideSettingsStore throws NullPointerException.
     */
    public static MessageSharer provideLocationRepository(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideSettingsStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LocationRepositoryFactory create(ActivityModule module) {
        return new LocationRepositoryFactory(module);
    }

    /**
     * Calls the module again on every call; nothing is cached.
     */
    @Override
    public MessageSharer get() {
        return provideLocationRepository(this.module);
    }
}
