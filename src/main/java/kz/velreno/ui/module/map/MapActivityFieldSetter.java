/*
 * Writes a MapViewModel into MapActivity's viewModel field, replacing any earlier value.
 */
package kz.velreno.ui.module.map;

public final class MapActivityFieldSetter {
    public static void injectViewModel(MapActivity instance, MapViewModel viewModel){
        instance.viewModel = viewModel;
    }
}
