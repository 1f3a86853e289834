/*
 * The three levels a channel can take, mapped to platform values by ChannelConfig.
 */
package kz.velreno.notification

enum class ChannelImportance {
    HIGH, MEDIUM, LOW
}
