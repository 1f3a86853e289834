package kz.velreno.timedialog

import kz.velreno.R

/**
 * Dialog to display the information to the user
 */
class InfoDialogBuilder : ErrorDialog() {

    /**
     * Runs at construction, so every instance starts with the info icon, accent tint and centred
     * content.
     */
    init {
        withIconAndTint(
            iconResId = R.drawable.ic_info_thin,
            iconTint = R.color.colorAccent
        ).centerContent()
    }
}
