package kz.velreno.ui.module.parking.map;

import kz.velreno.device.keyboard.KeyboardVisibilityDetector;

public final class ZoneFragmentInjector {
    /**
     * Stores the KeyboardVisibilityDetector into keyboardDetector, replacing any earlier value.
     */
    public static void injectImageLoader(ZonesFragment instance, KeyboardVisibilityDetector keyboardDetector) {
        instance.keyboardVisibilityDetector = keyboardDetector;
    }
}
