package kz.velreno.buildinfo

/**
 * The build's constants, as the build generates them for this (non-production) flavour: production
 * builds pin the server environment and turn off logging; this one keeps the test-environment switch.
 */
object BuildConfig {
    @JvmField val isProduction: Boolean = false
    @JvmField val enableLogging: Boolean = true
    @JvmField val enableAnalytics: Boolean = false
    @JvmField val versionName: String = "3.0.5"
}
