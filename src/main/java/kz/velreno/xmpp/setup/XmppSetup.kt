/*
 * Prepares process-wide Smack and DNS settings before connections are used. It registers the
 * parsers for the velreno, transfer and transfer status payloads, narrows DNS lookup to one
 * resolver, and turns on stream management and resumption by default. All of this goes through
 * static registries, so it affects every connection in the process.
 */
package kz.velreno.xmpp.setup

import de.measite.minidns.DNSClient
import kz.velreno.xmpp.dns.GoogleDnsServer
import kz.velreno.xmpp.extension.VelrenoExtension
import kz.velreno.xmpp.extension.TransferExtension
import kz.velreno.xmpp.status.TransferStatusIq
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.tcp.XMPPTCPConnection

object XmppSetupTask : Runnable {

    override fun run() {
        registerExtensions()
        registerIqProviders()
        configureDns()
        enableStreamManagement()
    }
}

/**
 * The runnable starts only when the Completable is subscribed to, and it runs again for each new
 * subscription.
 */
fun createSetupCompletable(): io.reactivex.Completable =
    io.reactivex.Completable.fromRunnable(XmppSetupTask)

private fun registerExtensions() {
    ProviderManager.addExtensionProvider(
        VelrenoExtension.ELEMENT_NAME,
        VelrenoExtension.NAMESPACE,
        VelrenoExtension.VelrenoExtensionProvider()
    )
    ProviderManager.addExtensionProvider(
        TransferExtension.ELEMENT_NAME,
        TransferExtension.NAMESPACE,
        TransferExtension.TransferExtensionProvider()
    )
}

private fun registerIqProviders() {
    ProviderManager.addIQProvider(
        TransferStatusIq.ElementName,
        TransferStatusIq.Namespace,
        TransferStatusIq.TransferStatusIqProvider())
}

/**
 * These calls set static defaults on XMPPTCPConnection rather than settings on any single
 * connection.
 */
private fun enableStreamManagement() {
    XMPPTCPConnection.setUseStreamManagementDefault(true)
    XMPPTCPConnection.setUseStreamManagementResumptionDefault(true)
}

// Blacklists every default DNS server except 8.8.8.8 and registers it as the lookup mechanism.
private fun configureDns() {
    // When findDNS returns null nothing is blacklisted, but the lookup mechanism is still added
    // afterwards.
    DNSClient.findDNS()?.let { defaultDnsServerAddresses ->
        for (defaultDnsServerAddress in defaultDnsServerAddresses) {
            if (defaultDnsServerAddress == "8.8.8.8") {
                continue
            }
            timber.log.Timber.d("Blacklisted DNS server address '$defaultDnsServerAddress'")
            DNSClient.addBlacklistedDnsServer(defaultDnsServerAddress)
        }
    } ?: run {
        timber.log.Timber.d("No default DNS servers to blacklist")
    }

    DNSClient.addDnsServerLookupMechanism(GoogleDnsServer)
}
