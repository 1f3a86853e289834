/*
 * Declares an empty interface with no members that types can implement as a marker.
 */
package kz.velreno.chat.messages

interface ChatItem
