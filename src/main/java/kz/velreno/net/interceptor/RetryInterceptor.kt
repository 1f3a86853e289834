/*
 * Retries OkHttp requests that fail with an I/O error by calling proceed again through recursion
 * with an attempt counter that starts at 0. Only GET requests are retried, and the method check
 * ignores case.
 */
package kz.velreno.net.interceptor

import java.io.IOException
import kz.velreno.common.extensions.equalsIgnoreCase
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedWithRetry(chain, 0)
    }

    // On an I/O error a GET request is retried up to 5 more times; anything else is rethrown
    private fun proceedWithRetry(chain: Interceptor.Chain, attempt: Int): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            // The stack trace is printed for every failure, including the last one before
            // rethrowing.
            e.printStackTrace()
            when {
                // The attempt counter is checked before each retry: attempts 0 to 4 retry, and
                // attempt 5 rethrows. That gives at most six calls to proceed in total.
                request.method().equalsIgnoreCase("GET") && attempt < 5 -> {
                    timber.log.Timber.d("RETRYING (%d) - %s", attempt, chain.request().url().host())
                    proceedWithRetry(chain, attempt + 1)
                }
                else                                                    -> throw e
            }
        }
    }
}
