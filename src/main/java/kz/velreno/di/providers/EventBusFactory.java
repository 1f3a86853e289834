package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.events.EventBus;

public final class SettingsFactory implements Factory<EventBus> {
    private final AppModule module;

    public SettingsFactory(AppModule module) {
        this.module = module;
    }

    public static SettingsFactory create(AppModule module) {
        return new SettingsFactory(module);
    }

    /**
     * A null EventBus from provideClock throws NullPointerException here instead of reaching
     * consumers.
     */
    public static EventBus provideSettings(AppModule instance) {
        return (EventBus) Preconditions.checkNotNull(instance.provideClock(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventBus get() {
        return provideSettings(this.module);
    }
}
