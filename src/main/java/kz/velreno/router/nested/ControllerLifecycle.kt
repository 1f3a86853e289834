/*
 * Callback interface for a controller's lifecycle phases, from start through destroy.
 */
package kz.velreno.router.nested

interface ControllerLifecycle {

    fun onStart()

    fun onStop()

    fun onPause()

    fun onResume()

    fun onDestroy()
}
