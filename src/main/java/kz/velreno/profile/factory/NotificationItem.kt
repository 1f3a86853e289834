/*
 * Wraps one notification so marking it read also makes bound views redraw it.
 */
package kz.velreno.profile.factory

import androidx.databinding.BaseObservable
import kz.velreno.data.entity.notification.VelrenoNotificationInfo

class NotificationItem(val notification: VelrenoNotificationInfo) : BaseObservable() {

    fun markAsRead() {
        notification.setRead()
        notifyChange()
    }
}
