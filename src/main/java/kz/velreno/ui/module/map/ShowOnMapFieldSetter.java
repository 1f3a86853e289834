/*
 * Writes a ShowOnMapViewModel into ShowOnMapActivity's viewModel field, replacing any earlier
 * value.
 */
package kz.velreno.ui.module.map;

public final class ShowOnMapFieldSetter {
    public static void injectViewModel(ShowOnMapActivity instance, ShowOnMapViewModel viewModel){
        instance.viewModel = viewModel;
    }
}
