/*
 * Logging hooks for toggles, screens and messages; every method body is empty, so calls have no
 * effect.
 */
package kz.velreno.cookie;

import kz.velreno.navigation.BaseView;

public class DebugLog {
    public static void logToggle(boolean active, String tag) {
    }

    public static void logScreen(BaseView screen, String tag) {
    }

    public static void logMessage(String message) {
    }
}
