/*
 * Extensions on a Retrofit response: the Date header as an Instant (null when absent) and the
 * request URL as text.
 */
package kz.velreno.api.result

import org.threeten.bp.Instant
import retrofit2.Response

fun Response<*>.receivedTime(): Instant? =
        this.headers().getDate("Date")?.let {
            Instant.ofEpochMilli(it.time)
        }

fun Response<*>.requestUrl(): String =
        this.raw().request().url().toString()
