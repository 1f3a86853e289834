/*
 * Carries a nullable payload together with optional error strings and an error title.
 */
package kz.velreno.data.api.response

class ApiResponse<T>(
    val content: T?,
    private val errors: List<String>?,
    val errorTitle: String?
) {
    /**
     * Errors ["a", "b"] become "a, b"; a null list gives null.
     */
    val errorMessage: String? get() = errors?.joinToString(", ")
}
