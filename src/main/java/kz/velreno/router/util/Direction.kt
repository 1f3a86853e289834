/*
 * Navigation direction, either forward or backward.
 */
package kz.velreno.router.util

enum class Direction {
    FORWARD, BACKWARD
}
