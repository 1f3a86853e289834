/*
 * Presenter for a Masterpass screen. It exposes header and body text as observable fields, filled
 * once at construction from string resources. It also listens for confirmation of an
 * AccountDialog: onConfirmed keeps the dialog, and dismissDialog closes whichever dialog was last
 * kept.
 */
package kz.velreno.ui.module.cards

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.core.settings.StringProvider
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AccountDialog
import kz.velreno.dialog.input.ConfirmationListener

class MasterpassViewModel(res: StringProvider,
                          appEnvironment: EnvironmentManager)
    : PresenterBase<BaseView>(),
        ConfirmationListener<AccountDialog, BaseView> {

    private val resources = res
    val header = ObservableField<String>()
    val body = ObservableField<String>()

    private lateinit var dialog: AccountDialog

    init {

        // The builder is turned straight back into a String, so each field holds the resource text
        // as is.
        header.set(SpannableStringBuilder()
                .append(
                        resources.getString(R.string.label_masterpass_header)).toString())

        body.set(SpannableStringBuilder()
                .append(
                        resources.getString(R.string.label_masterpass_body_4))
                .toString())

    }

    /**
     * dialog is lateinit, so calling this before any onConfirmed throws
     * UninitializedPropertyAccessException.
     */
    fun dismissDialog() = this.dialog.dismiss()

    override fun onConfirmed(dialog: AccountDialog) {
        // A later confirmation replaces the kept dialog.
        this.dialog = dialog
    }

}
