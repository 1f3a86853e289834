package kz.velreno.navigation

import kz.velreno.timedialog.DialogBase

interface DialogHost {
    /**
     * Reports whether this host accepts the given dialog.
     */
    fun accepts(dialog: DialogBase): Boolean

    /**
     * Shows the dialog over this host; false when it was not shown.
     */
    fun showDialog(dialog: DialogBase): Boolean
}
