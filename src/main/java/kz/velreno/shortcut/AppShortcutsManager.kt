/*
 * Keeps the launcher's dynamic shortcuts in step with the selected role: a client role gets one
 * scan-QR shortcut opening MainActivity, while any other role, or none, clears them.
 * shortcutManager is set only inside observeRole on Android 7.1 and up; below that nothing is
 * observed.
 */
package kz.velreno.shortcut

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import kz.velreno.R
import kz.velreno.repository.RoleInteractor
import kz.velreno.ui.module.main.MainActivity

class AppShortcutsManager(
    private val context: Context,
    private val roleInteractor: RoleInteractor
) {

    private lateinit var shortcutManager: ShortcutManager

    private fun clearShortcuts() {
        shortcutManager.setDynamicShortcuts(emptyList())
    }

    private fun publishScanShortcut() {
        val shortcutScanQr = ShortcutInfo.Builder(context, "scanQr")
            .setShortLabel(context.getString(R.string.action_scan_qr))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_scan_qr_circle))
            .setIntent(MainActivity.createIntent(context))
            .build()

        // setDynamicShortcuts replaces the whole dynamic list, so repeated client updates leave
        // just this one shortcut.
        shortcutManager.setDynamicShortcuts(listOf(shortcutScanQr))
    }


    fun observeRole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = context.getSystemService(ShortcutManager::class.java)!!

            roleInteractor.observeSelectedRole {
                if(it?.isClient == true) {
                    publishScanShortcut()
                } else {
                    clearShortcuts()
                }
            }
        }
    }

}
