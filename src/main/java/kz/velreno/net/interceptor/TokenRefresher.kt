package kz.velreno.net.interceptor

import com.google.gson.Gson
import kz.velreno.auth.AuthHeaders
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.data.api.exception.ApiTokenRefreshException
import kz.velreno.data.api.response.domain.OAuthResponse
import kz.velreno.preferences.SessionManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks authorization/oauth/token for new tokens on a client without the app's interceptors, so a
 * refresh never passes through the interceptor that asks for it.
 */
class TokenRefresher(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val sessionManager: SessionManager,
    private val environmentManager: EnvironmentManager
) {

    /**
     * Trades the stored refresh token for a new access token and stores both new tokens. Throws
     * ApiTokenRefreshException when there is no refresh token or the server refuses it.
     */
    @Synchronized
    fun refreshAccessToken(): String {
        val refreshToken = sessionManager.refreshToken
            ?: throw ApiTokenRefreshException("No refresh token", 401, "")
        val form = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("refresh_token", refreshToken)
            .build()
        val tokens = requestToken(form, refreshToken)
        sessionManager.accessToken = tokens.accessToken
        // A server that keeps the refresh token may leave it out of the answer.
        tokens.refreshToken?.let { sessionManager.refreshToken = it }
        return tokens.accessToken
    }

    /**
     * A client-credentials token for calls made on behalf of the app rather than a user. Nothing
     * is stored.
     */
    fun fetchServiceToken(): String {
        val form = FormBody.Builder()
            .add("grant_type", "client_credentials")
            .build()
        return requestToken(form, "").accessToken
    }

    private fun requestToken(form: FormBody, refreshToken: String): OAuthResponse {
        val request = Request.Builder()
            .url(environmentManager.getCurrentEnvironment().baseUrl + "authorization/oauth/token")
            .header("Authorization", AuthHeaders.basicAuth("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER"))
            .post(form)
            .build()
        okHttpClient.newCall(request).execute().use { response ->
            val body = response.body()?.string()
            val tokens = if (response.isSuccessful && body != null) {
                gson.fromJson(body, OAuthResponse::class.java)
            } else {
                null
            }
            if (tokens?.accessToken == null) {
                throw ApiTokenRefreshException(body ?: response.message(), response.code(), refreshToken)
            }
            return tokens
        }
    }
}
