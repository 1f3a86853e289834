/*
 * A FrameLayout that, outside production builds, shows a Select offering the beta and test server
 * environments. The current environment is preselected, and each new choice goes to the injected
 * environment manager. In production builds the view is GONE and adds no child, so
 * environmentSelect stays null.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.buildinfo.ServerEnvironment
import kz.velreno.buildinfo.BuildConfig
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
        // Visibility follows the build type: GONE in production, VISIBLE otherwise.
        visibility = if (BuildConfig.isProduction) View.GONE else View.VISIBLE

        if (!BuildConfig.isProduction) {
            environmentSelect = Select(context).apply {
                label = "Environment"
                setOptions(listOf(EnvironmentManager.beta, EnvironmentManager.test))
                // The Select starts on the environment the manager currently reports.
                selectedOption = appInjector().environmentManager.getCurrentEnvironment()
                // Each change of the selected value calls updateTestEnvironment.
                setOnValueChangedListener(this@TestEnvironmentSelectorView::updateTestEnvironment)
            }

            addView(environmentSelect, createFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun updateTestEnvironment() {
        // The production check is repeated here. Only a selection that is a ServerEnvironment is
        // applied; a null selection or any other type is ignored.
        if (!BuildConfig.isProduction) {
            (environmentSelect?.selectedOption as? ServerEnvironment)?.let {
                appInjector().environmentManager.setEnvironment(it)
            }
        }
    }
}
