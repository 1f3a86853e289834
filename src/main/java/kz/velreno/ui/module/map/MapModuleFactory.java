/*
 * A stateless factory for MapViewModel: one shared factory instance, with a new view model built
 * on every get.
 */
package kz.velreno.ui.module.map;

import dagger.internal.Factory;

public final class MapModuleFactory implements Factory<MapViewModel> {

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so every caller shares one factory.
     */
    private static final class InstanceHolder {
        private final static MapModuleFactory instance = new MapModuleFactory();
    }

    public static MapModuleFactory getInstance(){
        return InstanceHolder.instance;
    }

    @Override
    public MapViewModel get() {
        // The factory is shared, but the view model is not: each call returns a new MapViewModel.
        return newInstance();
    }

    public static MapViewModel newInstance(){
        return new MapViewModel();
    }
}
