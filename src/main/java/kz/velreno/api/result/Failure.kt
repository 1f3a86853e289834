/*
 * Failed Result that carries a message, an optional title, a code and a detail, but no value.
 */
package kz.velreno.api.result

class Failure<out T>(override val message: String?, override val title: String? = null, code: Int? = null, detail: String? = null) : Result<T>(code = code, detail = detail) {
    override val value: T? = null
}
