/*
 * Offers a DNS lookup mechanism that is always available and returns only Google's public
 * resolver.
 */
package kz.velreno.xmpp.dns

object GoogleDnsServer : de.measite.minidns.dnsserverlookup.AbstractDNSServerLookupMechanism(GoogleDnsServer::class.java.name, 1001) {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun getDnsServerAddresses(): Array<String> {
        return arrayOf("8.8.8.8")
    }
}
