package kz.velreno.api.result

sealed class Result<out T>(val code: Int?, val detail: String?) {

    abstract val value: T?
    abstract val message: String?
    abstract val title: String?

    fun isSuccess() = this is Success

    fun isFailure() = !isSuccess()

    fun <R> mapToVoid(): Result<R?> {
        return mapToType<Nothing?> {
            null
        }
    }

    /**
     * Without a transform, a Success maps to Success(null). A Failure keeps message, code and
     * detail, but not title.
     */
    fun <R> mapToType(transform: ((T) -> R)? = null): Result<R?> {
        return when (this) {
            is Success -> {
                Success(transform?.let { it(this.value) })
            }
            is Failure -> {
                Failure(message, code = code, detail = detail)
            }
        }
    }
}
