/*
 * Answers isChromeInstalled by delegating to the Context extension of the same name.
 */
package kz.velreno.platform.menu

import android.content.Context
import kz.velreno.common.extensions.isChromeInstalled

class MenuModelImpl(private val context: Context) : MenuModel {
    override fun isChromeInstalled(): Boolean = context.isChromeInstalled()
}
