package kz.velreno.ui.module.map;

public final class MapActivityFieldSetter {
    /**
     * Overwrites the activity's viewModel field with the given instance.
     */
    public static void injectComponent(MapActivity instance, MapViewModel component){
        instance.viewModel = component;
    }
}
