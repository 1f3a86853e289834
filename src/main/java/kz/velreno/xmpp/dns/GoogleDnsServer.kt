package kz.velreno.xmpp.dns

object GoogleDnsServer : de.measite.minidns.k.a(GoogleDnsServer::class.java.name, 1001) {

    override fun H1(): Boolean {
        return true
    }

    /**
     * Always supplies exactly one server address, 8.8.8.8.
     */
    override fun P(): Array<String> {
        return arrayOf("8.8.8.8")
    }
}
