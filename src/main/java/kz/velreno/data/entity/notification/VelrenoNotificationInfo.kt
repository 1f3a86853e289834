/*
 * Holds a notification deserialized by Gson, with roleId read from the userRoleId key. Read state
 * is derived from readAt, which setRead stamps with the current instant.
 */
package kz.velreno.data.entity.notification

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

data class VelrenoNotificationInfo(
    val id: Int,
    @SerializedName(value = "userRoleId")
    val roleId: Int,
    val title: String?,
    val body: String?,
    val type: String,
    val createdAt: Instant,
    private var readAt: Instant?,
    val data: Map<String, String>?
) {

    val isRead: Boolean
        get() = readAt != null

    fun setRead() {
        readAt = Instant.now()
    }
}
