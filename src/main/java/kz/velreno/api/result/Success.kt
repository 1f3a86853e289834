/*
 * Successful Result whose code, detail, message and title are always null.
 */
package kz.velreno.api.result

class Success<out T>(override val value: T?) : Result<T>(null, null) {
    override val message: String? = null
    override val title: String? = null
}
