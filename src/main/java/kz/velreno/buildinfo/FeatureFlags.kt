package kz.velreno.buildinfo

import android.os.Build

/**
 * Switches for platform features, each fixed by the SDK level the app runs on (or by the build).
 */
object FeatureFlags {
    private val sdk: Int get() = Build.VERSION.SDK_INT

    /** Partner pages are asked for the mobile template. */
    @JvmField val enabled: Boolean = true

    @JvmStatic val isCircularRevealEnabled: Boolean get() = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic val isMultiAbiSupported: Boolean get() = sdk >= Build.VERSION_CODES.LOLLIPOP
    /** XMPP connections are made over TLS. */
    @JvmStatic val isSslEnabled: Boolean get() = true

    @JvmStatic fun isEnabled(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun isElevationSupported(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun supportsElevation(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun isRoundOutlineEnabled(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun isStateListAnimatorSupported(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun isColorAnimationSupported(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun isFileChooserSupported(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun isGetContentSupported(): Boolean = sdk >= Build.VERSION_CODES.KITKAT
    @JvmStatic fun supportsStatusBarColor(): Boolean = sdk >= Build.VERSION_CODES.LOLLIPOP
    @JvmStatic fun supportsLightStatusBar(): Boolean = sdk >= Build.VERSION_CODES.M
    @JvmStatic fun isLightMode(): Boolean = sdk >= Build.VERSION_CODES.M
    /** Without light status bar icons a white status bar is drawn black instead. */
    @JvmStatic fun isStatusBarBlackFallback(): Boolean = sdk < Build.VERSION_CODES.M
    @JvmStatic fun usePrimaryStatusBarColor(): Boolean = sdk >= Build.VERSION_CODES.M
    @JvmStatic fun isStaticLayoutBuilderEnabled(): Boolean = sdk >= Build.VERSION_CODES.M
    @JvmStatic fun canReadActiveNotifications(): Boolean = sdk >= Build.VERSION_CODES.M
    @JvmStatic fun hasColoredActionIcons(): Boolean = sdk < Build.VERSION_CODES.N
    @JvmStatic fun supportsGroupSummary(): Boolean = sdk >= Build.VERSION_CODES.N
    @JvmStatic fun supportsNotificationChannels(): Boolean = sdk >= Build.VERSION_CODES.O
    /** Web pages are loaded from the network, not from the WebView cache. */
    @JvmStatic fun isCacheEnabled(): Boolean = false
    /** Updates are offered with the app's own dialog, not Play's in-app update flow. */
    @JvmStatic fun isPlayUpdateEnabled(): Boolean = false
}
