/*
 * Outcome of an API call: either Success with a possibly null value or Failure with message,
 * title, code and detail. The mapping methods change the value type while keeping the Success or
 * Failure outcome.
 */
package kz.velreno.api.result

sealed class Result<out T>(val code: Int?, val detail: String?) {

    abstract val value: T?
    abstract val message: String?
    abstract val title: String?

    val isSuccess: Boolean
        get() = this is Success

    val isFailure: Boolean
        get() = !isSuccess

    fun <R> mapToVoid(): Result<R> {
        return mapToType<R> {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> mapToType(transform: ((T) -> R?)? = null): Result<R> {
        return when (this) {
            is Success -> {
                // The transform gets the value as the Success holds it, null included.
                Success(transform?.let { it(this.value as T) })
            }
            is Failure -> {
                // The title is not carried over, so showFailure falls back to the default error
                // label for a mapped Failure.
                Failure(message, code = code, detail = detail)
            }
        }
    }
}
