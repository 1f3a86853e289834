/*
 * Builds two preset dialogs from string resources. One is an informational success dialog that
 * calls back when it is dismissed. The other is an error dialog that shows HTML text under a fixed
 * title, icon and close button.
 */
package kz.velreno.viewmodel.factory

import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.timedialog.DialogBase
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.timedialog.SuccessDialog

class BillValidator(private val res: StringProvider) {

    fun createSuccessDialog(onCloseListener: () -> Unit): DialogBase {
        return SuccessDialog().apply {
            setMessage(res.getString(R.string.message_check_card_info))
            setIconRes(R.drawable.ic_info_thin)
            setIconTint(R.color.cyan)
            setNegativeButtonTextRes(R.string.action_ok)
            // The listener is registered as a dismiss action rather than as a button handler.
            addDismissAction(onCloseListener)
        }
    }

    fun createErrorDialog(errorText: String): DialogBase {
        return ErrorDialog().apply {
            withTitle(res.getString(R.string.label_error))
            // errorText is passed as HTML, so any markup in it is rendered.
            withHtmlMessage(errorText)
            withSizedIcon(R.drawable.ic_masterpass, 150, null)
            withButtonText(res.getString(R.string.action_close))
        }
    }
}
