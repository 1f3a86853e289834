/*
 * Maps a numeric account status to the message string for an unavailable account, and listens for
 * confirmation of an AccountDialog, taking no action on confirm.
 */
package kz.velreno.auth.login

import androidx.annotation.StringRes
import kz.velreno.R
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.timedialog.AccountDialog

class AccountStatusPresenter(
    status: Int
) : PresenterBase<BaseView>(), ConfirmationListener<AccountDialog, BaseView> {

    /**
     * Example: status 2 gives the blocked text, while 1 or any unlisted value gives the generic
     * unavailable message.
     */
    @StringRes
    val messageRes: Int = when (status) {
        0 -> R.string.message_organization_on_moderation
        2 -> R.string.message_organization_blocked
        else -> R.string.message_account_unavailable
    }

    override fun onConfirmed(dialog: AccountDialog) {
    }
}
