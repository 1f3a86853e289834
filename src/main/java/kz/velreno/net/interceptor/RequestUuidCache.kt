/*
 * Keeps an in-memory map from each request's full URL to its X-Velreno-UUID header value, so the
 * value can be read back or dropped later by URL.
 */
package kz.velreno.net.interceptor

import okhttp3.Request

class RequestUuidCache {

    private val cache = HashMap<String, String>()

    fun store(request: Request) {
        // A missing header is stored as the text "null", because toString is called on the null
        // result.
        cache[request.url().toString()] = request.header("X-Velreno-UUID").toString()
    }

    fun get(request: Request): String {
        return cache[request.url().toString()].toString()
    }

    fun getCache() = cache

    fun remove(request: Request) {
        cache.remove(request.url().toString())
    }
}
