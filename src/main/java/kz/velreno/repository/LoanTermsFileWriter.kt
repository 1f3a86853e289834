/*
 * Writes a successful Retrofit response body into the given file and returns that file. Otherwise
 * it returns a Failure that carries the HTTP message or a note that the body was null.
 */
package kz.velreno.repository

import io.reactivex.functions.Function
import kz.velreno.api.result.Failure
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response
import java.io.File

internal class LoanTermsFileWriter(private val file: File) : Function<Response<ResponseBody>, Result<File>> {
    override fun apply(response: Response<ResponseBody>): Result<File> {
        if (response.isSuccessful) {
            val responseBody = response.body()
            return if (responseBody != null) {
                // The body and the file sink are both closed by use, even if writing throws; such
                // an exception still propagates out of apply.
                responseBody.use {
                    val output = file.sink().buffer()
                    val source = responseBody.source()
                    output.use { it.writeAll(source) }
                }
                Success(file)
            } else {
                Failure("Response body is null")
            }
        } else {
            return Failure(response.message())
        }
    }
}
