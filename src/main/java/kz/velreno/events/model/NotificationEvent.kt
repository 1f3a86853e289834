/*
 * Event that wraps a received FcmNotification, which subscribers read from the notification
 * property.
 */
package kz.velreno.events.model

import kz.velreno.data.fcm.FcmNotification

class NotificationEvent(val notification: FcmNotification)
