package kz.velreno.navigation

import kz.velreno.timedialog.DialogBase

interface DialogHost {
    /**
     * Reports whether this host accepts the given dialog.
     */
    fun accepts(dialog: DialogBase): Boolean
}
