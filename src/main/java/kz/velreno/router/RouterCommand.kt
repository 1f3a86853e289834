package kz.velreno.router

/**
 * Sealed class representing commands that can be issued to the [Router].
 *
 * Commands issued while a navigation is running are queued and dispatched later.
 */
sealed class RouterCommand
