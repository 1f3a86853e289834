package kz.velreno.router

import android.os.Bundle

/**
 * Represents a navigation command to be dispatched via the [Router].
 *
 * @property key Target route key as defined in the navigation graph.
 * @property bundle Optional Android arguments Bundle for the destination.
 * @property data Optional Kotlin object data to include in the navigation.
 * @property clearHistory Whether the back stack is cleared.
 * @property forceNavigate Set when replacing the root; passed on to stack navigators.
 * @property backward Whether this navigation goes back to the given route.
 * @property level Navigation level passed on to stack navigators.
 */
class NavigateCommand internal constructor(
    private val key: String,
    private val bundle: Bundle?,
    private val data: Any?,
    private val clearHistory: Boolean,
    private val forceNavigate: Boolean,
    private val backward: Boolean,
    private val level: Int
) : RouterCommand() {

    fun getData(): Any? = data
    fun getBundle(): Bundle? = bundle
    /**
     * Only StackNavigator receives forceNavigate, backward and level. Other navigators get just
     * the NavigationArgs.
     */
    fun isForceNavigate(): Boolean = forceNavigate
    fun isClearHistory(): Boolean = clearHistory
    fun getKey(): String = key
    fun isBackward(): Boolean = backward
    /**
     * replaceRoot, navigate and backTo always use 0. Only replace passes a caller level.
     */
    fun getLevel(): Int = level

    override fun toString(): String = "${NavigateCommand::class.java.simpleName}: $key"
}
