/*
 * Treats any IOException, socket timeouts included, as a network error.
 */
package kz.velreno.common.extensions

import java.io.IOException
import java.net.SocketTimeoutException

fun Throwable.isNetworkException() = this is SocketTimeoutException || this is IOException
