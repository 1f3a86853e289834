/*
 * Static setters, one for each injected field of CustomWebViewActivity. Each writes the given
 * dependency straight into that package-visible field, with no checks. Sharing the package is what
 * permits these direct writes.
 */
package kz.velreno.ui.common.customwebview;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.core.common.image.ImageLoader;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.pincode.input.PinCodeInput;

public final class CustomWebViewInjector {

    public static void setErrorReporter(CustomWebViewActivity instance, ErrorReporter reporter) {
        instance.errorReporter = reporter;
    }

    public static void setFileResolver(CustomWebViewActivity instance, ImageLoader resolver) {
        instance.fileResolver = resolver;
    }

    public static void setPermissionManager(CustomWebViewActivity instance, PermissionChecker manager) {
        instance.permissionManager = manager;
    }

    public static void setStyleApplier(CustomWebViewActivity instance, SystemUiController applier) {
        instance.styleApplier = applier;
    }

    /**
     * Like the others, this overwrites any value already set; configFactory must be present before
     * initMapKit reads it.
     */
    public static void setConfigFactory(CustomWebViewActivity instance, WebViewFactory factory) {
        instance.configFactory = factory;
    }

    public static void setPinCodeInput(CustomWebViewActivity instance, PinCodeInput pinCodeInput) {
        instance.pinCodeInput = pinCodeInput;
    }

    public static void setResourceResolver(CustomWebViewActivity instance, StringProvider resolver) {
        instance.resourceResolver = resolver;
    }
}
