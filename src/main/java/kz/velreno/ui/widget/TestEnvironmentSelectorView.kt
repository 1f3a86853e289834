package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.buildinfo.ServerEnvironment
import kz.velreno.common.buildinfo.isProduction
import kz.velreno.ui.base.util.appInjector
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.widget.form.field.Select

class TestEnvironmentSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var environmentSelect: Select? = null

    init {
        // In production the view is gone and empty, and environmentSelect stays null.
        visibility = if (isProduction) View.GONE else View.VISIBLE

        if (!isProduction) {
            environmentSelect = Select(context).apply {
                label = "Environment"
                // Only the beta and test environments are offered.
                options = listOf(EnvironmentManager.beta, EnvironmentManager.test)
                selectedOption = appInjector.environmentManager.currentEnvironment
                setOnValueChangedListener(this@TestEnvironmentSelectorView::updateTestEnvironment)
            }

            addView(environmentSelect, createFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun updateTestEnvironment() {
        // Checked again so production builds never switch environment, even if this is called.
        if (!isProduction) {
            (environmentSelect?.selectedOption as? ServerEnvironment)?.let {
                appInjector.environmentManager.environment = it
            }
        }
    }
}
