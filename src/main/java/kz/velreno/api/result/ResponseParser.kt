/*
 * Turns Retrofit responses into Success or Failure results. A successful response yields its body.
 * Otherwise the error body is read as JSON into ApiResponse, and its message and title go into the
 * Failure with the HTTP status code and request URL.
 */
package kz.velreno.api.result

import com.google.gson.Gson
import io.reactivex.functions.Function
import kz.velreno.data.api.response.ApiResponse
import retrofit2.Response

class ResponseParser(private val gson: Gson) {

    /**
     * errorBody().string() consumes the stream, so each response's error body can be parsed only
     * once. Gson builds a raw ApiResponse, so the cast does not check the content type.
     */
    private fun <T> Response<T>.parseError(): ApiResponse<T>? =
            errorBody()?.string()?.let {
                gson.fromJson(it, ApiResponse::class.java) as ApiResponse<T>
            }

    private fun <T> Response<ApiResponse<T>>.parseErrorBody(): ApiResponse<T>? =
            errorBody()?.string()?.let {
                gson.fromJson(it, ApiResponse::class.java) as ApiResponse<T>
            }

    fun <T> mapper(): Function<Response<ApiResponse<T>>, Result<T & Any>> = Function { toResult(it) }

    fun <T> toResult(response: Response<ApiResponse<T>>): Result<T & Any> {
        // For a failed response, body holds the parsed error envelope. For a success, only its
        // content field goes into Success, so a missing body gives Success(null).
        val body = if (response.isSuccessful) response.body() else response.parseErrorBody()

        return if (response.isSuccessful) {
            Success(body?.content)
        } else {
            Failure(
                    message = body?.errorMessage,
                    title = body?.errorTitle,
                    code = response.code(),
                    detail = response.requestUrl()
            )
        }
    }

    /**
     * Unlike toResult, a successful body is wrapped whole rather than unwrapped from an
     * ApiResponse envelope.
     */
    fun <T> toErrorResult(response: Response<T>): Result<T & Any> {
        if (response.isSuccessful) {
            return Success(response.body())
        }

        val error = response.parseError()
        return Failure(
                message = error?.errorMessage,
                title = error?.errorTitle,
                code = response.code(),
                detail = response.requestUrl()
        )
    }
}
