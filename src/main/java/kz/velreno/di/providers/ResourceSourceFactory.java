package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.haptics.HapticFeedback;

/**
 * Factory to provide haptic feedback.
 */
public final class ResourceSourceFactory implements Factory<HapticFeedback> {
    private final ActivityModule module;

    @Override public HapticFeedback get() {
        return provideHapticFeedback(module);
    }

    public static HapticFeedback provideHapticFeedback(ActivityModule instance) {
        // No other inputs: the haptic feedback comes straight from provideVibrator, and a null
        // result throws with this message rather than being injected.
        return Preconditions.checkNotNull(instance.provideVibrator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ResourceSourceFactory create(ActivityModule module) {
        return new ResourceSourceFactory(module);
    }

    public ResourceSourceFactory(ActivityModule module) {
        this.module = module;
    }
}
