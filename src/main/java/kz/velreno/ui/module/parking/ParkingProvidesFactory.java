/*
 * Supplies a ParkingMarkerFactory by asking the held ParkingModuleProvider on every get. Nothing
 * is cached, so each call returns whatever the module gives at that moment.
 */
package kz.velreno.ui.module.parking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kz.velreno.ui.module.parking.common.ParkingMarkerFactory;

public final class ParkingProvidesFactory implements Factory<ParkingMarkerFactory> {
    private final ParkingModuleProvider module;

    public ParkingProvidesFactory(ParkingModuleProvider module) {
        this.module = module;
    }

    public static ParkingProvidesFactory create(ParkingModuleProvider module) {
        return new ParkingProvidesFactory(module);
    }

    /**
     * Static so that a caller who already holds a module can get the product without making a
     * factory instance.
     */
    public static ParkingMarkerFactory provideParkingMarkerFactory(ParkingModuleProvider instance) {
        ParkingMarkerFactory provideParkingMarkerFactory = instance.provideParkingMarkerFactory();
        // If the module returns null, the call fails here with this message, and the null never
        // reaches the caller.
        Preconditions.checkNotNull(provideParkingMarkerFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideParkingMarkerFactory;
    }

    @Override
    public ParkingMarkerFactory get() {
        return provideParkingMarkerFactory(module);
    }
}
