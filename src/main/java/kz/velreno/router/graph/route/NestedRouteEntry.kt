package kz.velreno.router.graph.route

import android.view.ViewGroup
import android.widget.FrameLayout
import kz.velreno.router.nested.NestedController

/**
 * Associates a [NestedController] with the id of the container view it is placed in.
 */
class NestedRouteEntry(
    val key: String,
    private val containerId: Int,
    val controller: NestedController,
) {

    /**
     * Find container view in parent view.
     */
    fun findContainer(container: ViewGroup): FrameLayout {
        // A view with containerId must exist under container and be a FrameLayout.
        return container.findViewById<FrameLayout>(containerId)!!
    }
}
