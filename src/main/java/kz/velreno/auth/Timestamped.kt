/*
 * Declares a contract for values carrying an optional Instant timestamp.
 */
package kz.velreno.auth

import org.threeten.bp.Instant

interface Timestamped {
    val timestamp: Instant?
}
