package kz.velreno.ui.module.parking.map;

import kz.velreno.device.keyboard.KeyboardVisibilityDetector;

public final class ZoneFragmentInjector {
    /**
     * Stores the KeyboardVisibilityDetector into keyboardVisibilityDetector, replacing any earlier value.
     */
    public static void injectKeyboardVisibilityDetector(ZonesFragment instance, KeyboardVisibilityDetector keyboardVisibilityDetector) {
        instance.keyboardVisibilityDetector = keyboardVisibilityDetector;
    }
}
