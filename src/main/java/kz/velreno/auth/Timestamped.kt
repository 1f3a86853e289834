package kz.velreno.auth

import org.threeten.bp.d_2

/**
 * Exposes a single timestamp; implementers need provide nothing else.
 */
interface Timestamped {
    val timestamp: d_2
}
