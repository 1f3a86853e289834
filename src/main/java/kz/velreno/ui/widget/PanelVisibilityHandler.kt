/*
 * Abstract callbacks for a panel expanding or collapsing. Subclasses reach the
 * SuperVisibilitySetter given to the constructor through a protected getter.
 */
package kz.velreno.ui.widget

import android.view.View

abstract class PanelVisibilityHandler(private val delegate: SuperVisibilitySetter) {
    abstract fun onPanelExpanded(panel: View)
    abstract fun onPanelCollapsed(panel: View)

    protected val superVisibilitySetter: SuperVisibilitySetter
        get() = delegate

    interface SuperVisibilitySetter {
        fun setSuperVisibility(visibility: Int)
    }
}
