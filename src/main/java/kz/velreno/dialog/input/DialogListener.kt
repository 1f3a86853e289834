/*
 * A controller-lifecycle listener that receives a DialogBase through onDialog.
 */
package kz.velreno.dialog.input

import kz.velreno.timedialog.DialogBase
import kz.velreno.router.nested.ControllerLifecycle

interface DialogListener : ControllerLifecycle {
    fun onDialog(dialog: DialogBase)
}
