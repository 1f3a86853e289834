/*
 * Turns the reported idle seconds into an absolute instant, counted back from when this object is
 * built.
 */
package kz.velreno.chat.model

import org.jivesoftware.smackx.iqlast.packet.LastActivity
import org.threeten.bp.Instant

class LastSeenInfo(lastActivity: LastActivity) {
    val lastSeen: Instant = Instant.now()
        .minusSeconds(lastActivity.idleTime)
}
