/*
 * Keeps the current activity and exposes it and its lifecycle; both are null when none is held.
 */
package kz.velreno.resources.activity

import androidx.lifecycle.Lifecycle

import kz.velreno.base.BaseActivity

class ActivityHolder : ActivityProvider {

    private var activity: BaseActivity? = null

    fun setActivity(activity: BaseActivity) {
        this.activity = activity
    }

    override fun getActivity(): BaseActivity? {
        return activity
    }

    fun clearActivity(activity: BaseActivity) {
        // A late clear from an older activity leaves a newer one in place.
        if (this.activity == activity) {
            this.activity = null
        }
    }

    override fun getLifecycle(): Lifecycle? {
        return activity?.lifecycle
    }

}
