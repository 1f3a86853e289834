package kz.velreno.router

/**
 * Saved-state keys used by the [Router].
 */
object RouterKeys {
    /**
     * Prefixed with the Router class name to keep it apart from other entries in the same Bundle.
     */
    private val NAVIGATION_STATE_KEY = Router::class.java.name + ".NAVIGATION_STATE"
    fun getNavigationStateKey(): String = NAVIGATION_STATE_KEY
}
