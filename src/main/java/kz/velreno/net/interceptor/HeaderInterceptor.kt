package kz.velreno.net.interceptor

import kz.velreno.preferences.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the selected role in X-Velreno-Role-ID, so the server acts in that role. Requests that
 * name a role themselves keep theirs; with no role selected the header is left out.
 */
class HeaderInterceptor(
    private val sessionManager: SessionManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val roleId = sessionManager.selectedRole
        if (roleId == 0 || request.header("X-Velreno-Role-ID") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder().header("X-Velreno-Role-ID", roleId.toString()).build()
        )
    }
}
