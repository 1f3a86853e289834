/*
 * Event type built from an FcmNotification, which stays a constructor parameter only, not a
 * property.
 */
package kz.velreno.events.model

import kz.velreno.data.fcm.FcmNotification

class VelrenoNotificationEvent(velrenoNotification: FcmNotification)
