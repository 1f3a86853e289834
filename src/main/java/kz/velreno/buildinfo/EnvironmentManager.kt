package kz.velreno.buildinfo

import android.content.Context
import com.jakewharton.processphoenix.ProcessPhoenix
import kz.velreno.preferences.SessionManager

class EnvironmentManager(
    private val context: Context,
    private val generalPrefs: SessionManager
) {
    /**
     * Production builds ignore the stored choice; otherwise a missing or unknown stored id falls
     * back to beta.
     */
    fun getCurrentEnvironment() : ServerEnvironment {
        val environment = if (BuildConfig.isProduction) {
            prodEnvironment
        } else {
            when (generalPrefs.getTestSelectedEnvironment()) {
                beta.id -> beta
                test.id -> test
                else -> beta
            }
        }
        // The system property velreno.server.url, when set, sends the requests to a server on
        // this machine (the backend stand-in) in place of the environment's own address.
        val onServer = System.getProperty("velreno.server.url")?.let { environment.copy(baseUrl = it) } ?: environment
        // Likewise velreno.xmpp.domain names the chat domain of a chat server on this machine.
        return System.getProperty("velreno.xmpp.domain")?.let { onServer.copy(xmppDomain = it) } ?: onServer
    }

    fun isProductionOrBeta() = getCurrentEnvironment().id == prodEnvironment.id || getCurrentEnvironment().id == beta.id

    fun setEnvironment(value: ServerEnvironment) {
        // Production builds never switch, and picking the current environment again skips the
        // restart.
        if (!BuildConfig.isProduction && getCurrentEnvironment().id != value.id) {
            generalPrefs.setTestSelectedEnvironment(value.id)
            // The id is saved before the restart so that the new process reads it in
            // getCurrentEnvironment.
            ProcessPhoenix.triggerRebirth(context)
        }
    }

    companion object {
        val beta = ServerEnvironment(
            "Beta",
            "https://beta.app.example/",
            "https://beta.app.example",
            5222
        )

        val test = ServerEnvironment(
            "Test",
            "https://test.app.example/",
            "https://test.app.example",
            5222
        )

        private val prodEnvironment = ServerEnvironment(
            "Prod",
            "https://app.example/",
            "https://app.example",
            5222
        )
    }
}
