/*
 * Supplies a LocationTracker from the stored ActivityModule and a PermissionChecker resolved on
 * each get call; the static provideLocationTracker makes the module call and does the null check.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.location.LocationTracker;

/**
 * Factory to provide the location tracker.
 */
public final class LocationTrackerFactory implements Factory<LocationTracker> {
    private final ActivityModule module;

    /**
     * Resolved only inside get, so the checker is obtained when a tracker is requested rather than
     * when the factory is built.
     */
    private final Provider<PermissionChecker> permissionsCheckerProvider;

    /**
     * No caching: every call resolves a checker and asks the module for a tracker again.
     */
    @Override public LocationTracker get() {
        return provideLocationTracker(module, permissionsCheckerProvider.get());
    }

    /**
     * Static entry point that needs no factory instance; a null from provideLocationTracker
     * throws with this message.
     */
    public static LocationTracker provideLocationTracker(ActivityModule instance, PermissionChecker permissionChecker) {
        return Preconditions.checkNotNull(instance.provideLocationTracker(permissionChecker), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor; both only store the module and the provider.
     */
    public static LocationTrackerFactory create(ActivityModule module, Provider<PermissionChecker> permissionsCheckerProvider) {
        return new LocationTrackerFactory(module, permissionsCheckerProvider);
    }

    public LocationTrackerFactory(ActivityModule module, Provider<PermissionChecker> permissionsCheckerProvider) {
        this.module = module;
        this.permissionsCheckerProvider = permissionsCheckerProvider;
    }
}
