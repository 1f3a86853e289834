/*
 * Exposes MarkNotificationAsReadService's simple class name as a top-level tag.
 */
@file:JvmName("MarkNotificationTag")

package kz.velreno.ui.common.deeplink

val tag: String = MarkNotificationAsReadService::class.java.simpleName
