/*
 * Shows or hides the home screen's bottom navigation bar and sets the bottom margin of the screen
 * container so content stays clear of the bar. The presenter comes from the main injector and gets
 * a back-reference to this fragment, which it uses to call these margin and visibility methods.
 */
package kz.velreno.home

import android.widget.FrameLayout
import kz.velreno.R
import kz.velreno.binding.MainNavigationBinding
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.show
import kz.velreno.ui.module.main.MainActivityScopedFragment

class HomeFragment : MainActivityScopedFragment<MainNavigationBinding, HomePresenter>() {

    override val layoutId: Int = R.layout.view_home

    fun setNavigationBottomMargin(bottomMargin: Int) {
        binding?.run {
            bottomNavigation.show()
            setHomeBottomMargin(bottomMargin)
        }
    }

    override fun createPresenter(): HomePresenter {
        // The presenter keeps this fragment in its lateinit field, so this assignment must happen
        // before any presenter callback that touches the fragment.
        return mainInjector.getHomeFeature().apply {
            homeFragment = this@HomeFragment
        }
    }

    /**
     * Does nothing while binding is null. The cast needs the container to sit in a FrameLayout, or
     * it throws ClassCastException.
     */
    fun setHomeBottomMargin(bottomMargin: Int) {
        binding?.screenContainer?.apply {
            (layoutParams as FrameLayout.LayoutParams).also { params ->
                params.bottomMargin = bottomMargin
                // Assigning the params back makes the view apply the changed margin and lay itself
                // out again.
                layoutParams = params
            }
        }
    }

    fun hideBottomNavigation() {
        binding?.run {
            bottomNavigation.hide()
            // A zero margin lets the container take the space the hidden bar used.
            setHomeBottomMargin(0)
        }
    }
}
