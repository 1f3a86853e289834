/*
 * Supplies the EventBus from AppModule.provideEventBus with no inputs. AppInjector exposes this
 * type through both provideEventBus and getEventBus.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.events.EventBus;

public final class EventBusFactory implements Factory<EventBus> {
    private final AppModule module;

    public EventBusFactory(AppModule module) {
        this.module = module;
    }

    public static EventBusFactory create(AppModule module) {
        return new EventBusFactory(module);
    }

    /**
     * A null EventBus from provideEventBus throws NullPointerException here instead of reaching
     * consumers.
     */
    public static EventBus provideEventBus(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventBus get() {
        // No caching: each call asks the module again, so one shared bus relies on the binding's
        // scope or on the module.
        return provideEventBus(this.module);
    }
}
