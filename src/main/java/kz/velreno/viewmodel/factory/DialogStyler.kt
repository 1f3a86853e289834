package kz.velreno.viewmodel.factory

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import kz.velreno.R

/**
 * Gives a shown framework [AlertDialog] the app's look: its buttons take the accent colour, as the appcompat dialogs
 * get it from the Dialog style. Buttons not created yet (before show) are left as they are.
 */
object DialogStyler {

    fun applyStyle(dialog: AlertDialog) {
        val color = ContextCompat.getColor(dialog.context, R.color.colorAccent)
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
            .forEach { dialog.getButton(it)?.setTextColor(color) }
    }
}
