package kz.velreno.resources.activity

import androidx.lifecycle.Lifecycle

import kz.velreno.base.BaseActivity

interface ActivityProvider {

    /**
     * Null when no activity is held; callers must handle its absence.
     */
    fun getActivity(): BaseActivity?
    fun getLifecycle(): Lifecycle?
}
