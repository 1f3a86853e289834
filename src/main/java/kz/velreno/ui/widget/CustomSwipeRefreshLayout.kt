/*
 * Delays the refresh spinner: setRefreshing(true) shows it only if refreshing is still requested
 * 300 ms later, while setRefreshing(false) cancels the pending timer and hides the spinner at
 * once.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import java.util.concurrent.TimeUnit

class CustomSwipeRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var refreshRequested = false
    private var pendingRefresh: Disposable? = null

    init {
        setColorSchemeResources(R.color.colorAccent, R.color.magenta)
    }

    // The spinner is shown only if refreshing is still requested after 300 ms
    private fun scheduleDelayedRefresh() {
        pendingRefresh = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (refreshRequested) super.setRefreshing(true)
                }
    }

    override fun setRefreshing(refreshing: Boolean) {
        refreshRequested = refreshing

        if (refreshing) {
            // A second true while a timer is held does not restart the 300 ms wait.
            if (pendingRefresh == null) scheduleDelayedRefresh()
        } else {
            // Stores whatever disposeSafely returns in place of the cancelled timer.
            pendingRefresh = pendingRefresh?.disposeSafely()
            super.setRefreshing(refreshing)
        }
    }
}
