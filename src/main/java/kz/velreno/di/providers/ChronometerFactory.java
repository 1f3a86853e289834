/*
 * Supplies a Chronometer by resolving a UserProfileService and passing it, with the stored
 * AppModule, to provideChronometer. Each get repeats the lookup and the module call, with no
 * caching here.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.repository.UserProfileService;

/**
 * Factory to provide the chronometer.
 */
public final class ChronometerFactory implements Factory<Chronometer> {
    private final AppModule module;

    /**
     * Read only inside get, so the profile service is resolved when a Chronometer is requested,
     * not when the factory is made.
     */
    private final Provider<UserProfileService> userProfileServiceProvider;

    @Override public Chronometer get() {
        return provideChronometer(module, userProfileServiceProvider.get());
    }

    public static Chronometer provideChronometer(AppModule instance, UserProfileService userProfileService) {
        // The Chronometer binding is backed by provideChronometer; a null result throws with
        // this message instead of being injected.
        return Preconditions.checkNotNull(instance.provideChronometer(userProfileService), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; it stores the module and provider and calls neither.
     */
    public static ChronometerFactory create(AppModule module, Provider<UserProfileService> userProfileServiceProvider) {
        return new ChronometerFactory(module, userProfileServiceProvider);
    }

    public ChronometerFactory(AppModule module, Provider<UserProfileService> userProfileServiceProvider) {
        this.module = module;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }
}
