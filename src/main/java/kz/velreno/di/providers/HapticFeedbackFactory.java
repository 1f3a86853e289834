package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.haptics.HapticFeedback;

/**
 * Factory to provide haptic feedback.
 */
public final class HapticFeedbackFactory implements Factory<HapticFeedback> {
    private final ActivityModule module;

    @Override public HapticFeedback get() {
        return provideHapticFeedback(module);
    }

    public static HapticFeedback provideHapticFeedback(ActivityModule instance) {
        // No other inputs: the haptic feedback comes straight from provideHapticFeedback, and a null
        // result throws with this message rather than being injected.
        return Preconditions.checkNotNull(instance.provideHapticFeedback(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HapticFeedbackFactory create(ActivityModule module) {
        return new HapticFeedbackFactory(module);
    }

    public HapticFeedbackFactory(ActivityModule module) {
        this.module = module;
    }
}
