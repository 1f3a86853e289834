/*
 * Shows a startup message in a confirmation dialog, at most once per controller instance and only
 * when the user's phone is verified. loadStartupMessage waits for the startup data, then checks
 * whether the message is due by comparing the stored last message id and display count with the
 * message's maxDisplayCount. showDialog builds the dialog and, once the dialog manager reports it
 * shown, updates the stored id and count. The sessionShown flag, read and written by both methods,
 * stops repeats within one instance.
 */
package kz.velreno.app.ui.startup

import kz.velreno.R
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.ConfirmDialog
import kz.velreno.preferences.StartupDataStore
import kz.velreno.preferences.StartupMessagePrefs
import kz.velreno.repository.UserProfileService
import kz.velreno.data.entity.misc.AppStartupMessage

class StartupMessageController(
        private val dialogManager: DialogManager,
        private val miscPreferences: StartupMessagePrefs,
        private val startupDataCache: StartupDataStore,
        private val userInteractor: UserProfileService
) {

    /**
     * Set from the result of dialogManager.show, so it stays false if showing failed and a later
     * loadStartupMessage call can try again.
     */
    private var sessionShown: Boolean = false

    private fun showDialog(startupMessage: AppStartupMessage) {
        if (startupMessage.content != null && !sessionShown) {
            val dialog = ConfirmDialog().apply {
                setTitleText(startupMessage.title)
                setMessageText(startupMessage.content)
                setCancelTextRes(R.string.action_dont_show)
                setOkTextRes(R.string.action_close)

                // "Don't show" stores Int.MAX_VALUE, so the count check fails for this id whatever
                // its maxDisplayCount is; only a new id shows again.
                setOnCancel {
                    miscPreferences.setStartupMessageDisplayCount(Int.MAX_VALUE)
                }
                // Back presses and outside touches cannot close it, so the user must pick one of
                // the two buttons.
                setCancelable(false)
            }
            sessionShown = dialogManager.show(dialog)
            if (sessionShown) {
                // A new id resets the count before the increment below. Example with
                // maxDisplayCount 3: the counts go 1, 2, 3, then 3 < 3 fails, so the message is
                // shown three times.
                if (miscPreferences.getLastStartupMessageId() != startupMessage.id) {
                    miscPreferences.setLastStartupMessageId(startupMessage.id)
                    miscPreferences.setStartupMessageDisplayCount(0)
                }
                miscPreferences.setStartupMessageDisplayCount(miscPreferences.getStartupMessageDisplayCount() + 1)
            }
        }
    }

    fun loadStartupMessage() {
        if (!sessionShown && userInteractor.isPhoneVerified()) {
            startupDataCache.whenLoaded {
                it?.appStartupMessage?.let { startupMessage ->
                    val startupMessageId = startupMessage.id
                    // A new id always shows, whatever the stored count. A known id shows only
                    // while its count is below maxDisplayCount. Missing data or a missing message
                    // shows nothing.
                    if (miscPreferences.getLastStartupMessageId() != startupMessageId || miscPreferences.getStartupMessageDisplayCount() < startupMessage.maxDisplayCount) {
                        showDialog(startupMessage)
                    }
                }
            }
        }
    }
}
