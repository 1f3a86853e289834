/*
 * Login screen fragment that keeps keyboard focus steady while its phone layout animates. It turns
 * on layout-change animation for the phone layout and listens to each transition. focusedView
 * carries the focus target across a transition. It is set from the activity's current focus when a
 * transition starts, or from focusField. The focus is then requested again at both the start and
 * end of the transition.
 */
package kz.velreno.auth.login

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.LoginBinding
import kz.velreno.ui.base.util.animateLayoutChanges
import kz.velreno.ui.base.util.applyInsets
import kz.velreno.ui.module.main.MainActivityScopedFragment

class AuthMainFragment : MainActivityScopedFragment<LoginBinding, AuthPresenter>(),
    LayoutTransition.TransitionListener {
    @LayoutRes
    override val layoutId: Int = R.layout.view_auth_main

    /**
     * The last view chosen to hold focus. It stays null until a transition starts with something
     * focused or focusField finds a field.
     */
    private var focusedView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets()
        getBinding()?.apply {
            phoneLayout.animateLayoutChanges(200)
            // This relies on animateLayoutChanges having given phoneLayout a LayoutTransition,
            // since the listener is added straight onto it.
            phoneLayout.layoutTransition.addTransitionListener(this@AuthMainFragment)
        }
    }

    /**
     * Links the presenter back to this fragment through its controller property.
     */
    override fun createPresenter()
        : AuthPresenter = mainInjector.getAuthFeature().also { it.controller = this }

    override fun endTransition(
        transition: LayoutTransition,
        container: ViewGroup?,
        view: View?,
        transitionType: Int
    ) {
        // Requests focus again on the stored view once the animation ends.
        focusedView?.requestFocus()
    }

    override fun startTransition(
        transition: LayoutTransition,
        container: ViewGroup?,
        view: View?,
        transitionType: Int
    ) {
        // focusedView is overwritten only when the activity has a focused view. With none, the
        // previous target is kept.
        activity?.currentFocus?.let { currentFocused ->
            focusedView = currentFocused
        }
        focusedView?.requestFocus()
    }

    /**
     * LOGIN targets the phone input field and PASSWORD the password field. A missing binding
     * leaves focusedView null, so nothing is focused.
     */
    fun focusField(field: AuthPresenter.ScreenState) {
        focusedView = when (field) {
            AuthPresenter.ScreenState.LOGIN -> getBinding()?.phoneInput?.field
            AuthPresenter.ScreenState.PASSWORD -> getBinding()?.passwordInput?.field
        }
        focusedView?.requestFocus()
    }
}
