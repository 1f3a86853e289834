package kz.velreno.net.interceptor

import kz.velreno.auth.AuthHeaders
import kz.velreno.data.api.exception.ApiTokenRefreshException
import kz.velreno.data.api.exception.UnauthenticatedException
import kz.velreno.preferences.SessionManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends the session's access token (or, before login ends, the temporary one) as a Bearer
 * header. When the access token is refused with 401 it is refreshed once and the request sent
 * again; a refused refresh ends in UnauthenticatedException.
 */
class RefreshingAuthInterceptor(
    private val sessionManager: SessionManager,
    private val tokenRefresher: TokenRefresher
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Calls that carry their own credentials, such as the OAuth token request, go as they are.
        if (request.header("Authorization") != null) {
            return chain.proceed(request)
        }

        val accessToken = sessionManager.accessToken
        if (accessToken == null) {
            val tempToken = sessionManager.tempAccessToken
            return chain.proceed(if (tempToken != null) request.withBearer(tempToken) else request)
        }

        val response = chain.proceed(request.withBearer(accessToken))
        if (response.code() != 401) {
            return response
        }
        val newToken = refresh(accessToken)
        response.close()
        return chain.proceed(request.withBearer(newToken))
    }

    /**
     * One refresh at a time; a request that waited behind another's refresh takes the token that
     * one stored.
     */
    @Synchronized
    private fun refresh(expiredToken: String): String {
        val current = sessionManager.accessToken
        if (current != null && current != expiredToken) {
            return current
        }
        try {
            return tokenRefresher.refreshAccessToken()
        } catch (e: ApiTokenRefreshException) {
            throw UnauthenticatedException("Refresh failed with reason: ${e.message}, ${e.code}")
        }
    }

    private fun Request.withBearer(token: String): Request =
        newBuilder().header("Authorization", AuthHeaders.bearerAuth(token)).build()
}
