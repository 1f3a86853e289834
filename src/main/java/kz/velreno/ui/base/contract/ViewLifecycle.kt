/*
 * Lifecycle callbacks with empty default bodies, so implementers override only what they need.
 */
package kz.velreno.ui.base.contract

interface ViewLifecycle {

    fun onCreate() {}

    fun onDestroy() {}

    fun onResume() {}

    fun onPause() {}

    fun onDetach() {}

    fun onStart() {}
    fun onStop() {}

}
