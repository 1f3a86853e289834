/*
 * Tracks dialogs shown on the current activity, both by optional tag and by the activity's owner
 * tag, and shows new ones only while that activity is resumed. show records the dialog, registers
 * this manager as its dismiss listener and shows it, and onDismiss later removes it from both
 * maps. Moving to a different activity drops the old activity's list and all tags without
 * dismissing those dialogs. Map updates in show, onDismiss and dismissForActivity are synchronized
 * on this instance.
 */
package kz.velreno.viewmodel.factory

import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.timedialog.DialogBase

class DialogManager(private val activityProvider: ActivityProvider) : DialogBase.DismissListener {

    /**
     * Maps each tag to the latest dialog shown with it.
     */
    private val dialogsByTag = mutableMapOf<String, DialogBase>()
    private val dialogsByActivity = mutableMapOf<String, MutableList<DialogBase>>()
    private var currentActivityUuid: String? = null

    override fun onDismiss(dialog: DialogBase) {
        synchronized(this) {
            dialog.dialogId?.let { dialogsByTag.remove(it) }
            dialog.activityKey?.let { activityKey ->
                dialogsByActivity[activityKey]?.apply {
                    remove(dialog)
                    // An emptied list is removed, so hasDialogs counts only activities with live
                    // dialogs.
                    if (isEmpty()) {
                        dialogsByActivity.remove(activityKey)
                    }
                }
            }
        }
    }

    fun dismissForActivity(activityUuid: String) {
        synchronized(this) {
            dialogsByActivity[activityUuid]?.apply {
                // Removed from the map first, so an onDismiss reached during the loop finds no
                // list to edit while it is being iterated.
                dialogsByActivity.remove(activityUuid)
                forEach {
                    it.dismiss()
                }
            }
        }
    }

    fun hasDialogs(): Boolean {
        return dialogsByActivity.isNotEmpty()
    }

    fun show(dialog: DialogBase): Boolean {
        synchronized(this) {
            val activity = activityProvider.getActivity() ?: return false
            val activityUuid = activity.dialogOwnerTag

            val previousUuid = currentActivityUuid

            if (previousUuid != null && activityUuid != previousUuid) {
                dialogsByActivity.remove(previousUuid)
                dialogsByTag.clear()
            }

            currentActivityUuid = activityUuid

            if (activity.isResumedNow()) {
                dialog.dialogId?.let { tag ->
                    dialogsByTag[tag]?.dismiss()
                    dialogsByTag[tag] = dialog
                }

                val list = dialogsByActivity.getOrPut(activityUuid) { mutableListOf() }
                list.add(dialog)

                dialog.setActivity(activity)
                dialog.addDismissListener(this)
                dialog.show()
                return true
            }
        }
        // Reached when the activity is not resumed: nothing is recorded or shown, but
        // currentActivityUuid has already been updated.
        return false
    }
}
