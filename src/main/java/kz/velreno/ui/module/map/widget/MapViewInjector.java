/*
 * Writes the Notifier and the PermissionChecker that a MapView uses straight into its fields. Each
 * static method sets one field and replaces any earlier value.
 */
package kz.velreno.ui.module.map.widget;

import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.snackbar.Notifier;

public final class MapViewInjector {
    public static void injectMessageDisplayer(MapView instance, Notifier messageDisplayer) {
        instance.messageDisplayer = messageDisplayer;
    }

    public static void injectPermissions(MapView instance, PermissionChecker permissions) {
        instance.permissions = permissions;
    }
}
