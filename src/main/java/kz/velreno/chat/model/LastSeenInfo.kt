package kz.velreno.chat.model

import org.jivesoftware.smackx.iqlast.packet.LastActivity
import org.threeten.bp.d_2

class LastSeenInfo(lastActivity: LastActivity) {
    /**
     * Computed once at construction and not recomputed on later reads.
     */
    val lastSeen: d_2 = d_2.U()
        .S(lastActivity.idleTime)
}
