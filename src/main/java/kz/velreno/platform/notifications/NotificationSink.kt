package kz.velreno.platform.notifications

/**
 * Where app notifications go, as AppModule.provideNotificationSink hands it out.
 */
interface NotificationSink
