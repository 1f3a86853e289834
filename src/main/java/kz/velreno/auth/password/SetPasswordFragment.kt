/*
 * Screen for setting a new password, bound to view_auth_set_password and backed by a
 * SetPasswordPresenter from the main injector. createArgs builds the arguments that send it into
 * the BIN flow with a link hash.
 */
package kz.velreno.auth.password

import android.os.Bundle
import androidx.annotation.LayoutRes
import kz.velreno.R
import kz.velreno.binding.ViewAuthSetPasswordBinding
import kz.velreno.util.bundleOf
import kz.velreno.auth.login.LoginMethod
import kz.velreno.ui.module.main.MainActivityScopedFragment

class SetPasswordFragment : MainActivityScopedFragment<ViewAuthSetPasswordBinding, SetPasswordPresenter>() {
    @LayoutRes
    override val layoutId: Int = R.layout.view_auth_set_password

    override fun createPresenter(): SetPasswordPresenter = mainInjector.getPasswordFeature()

    companion object {
        // These keys must match the ones SetPasswordPresenter reads. No phone number is included,
        // so only the BY_BIN branch can run.
        fun createArgs(hash: String): Bundle {
            return bundleOf(
                "setPasswordLoginMethod" to LoginMethod.BY_BIN,
                "setPasswordHash" to hash
            )
        }
    }
}
