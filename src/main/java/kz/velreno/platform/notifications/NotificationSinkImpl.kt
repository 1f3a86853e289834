/*
 * Implements NotificationSink, which declares no members, holding only the given context.
 */
package kz.velreno.platform.notifications

import android.content.Context

class NotificationSinkImpl(private val context: Context) : NotificationSink
