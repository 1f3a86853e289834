package kz.velreno.platform.connectivity

import android.content.Context
import android.net.ConnectivityManager
import kz.velreno.connectivity.ConnectivityChecker

/**
 * Answers from the system's active network, as AppModule.provideConnectivityChecker builds it for the
 * app.
 */
class ConnectivityCheckerImpl(private val context: Context) : ConnectivityChecker {

    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
