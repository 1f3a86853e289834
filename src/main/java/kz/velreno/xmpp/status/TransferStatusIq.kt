/*
 * Builds a set-type IQ that names a money transfer by its id in an empty transferStatus child, and
 * parses such IQs back. Both the constructor and the parser give the stanza a random id and the
 * set type.
 */
package kz.velreno.xmpp.status

import kz.velreno.data.entity.moneytransfer.MoneyTransfer
import kz.velreno.util2.randomUuid
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider
import org.xmlpull.v1.XmlPullParser

class TransferStatusIq(private val moneyTransfer: MoneyTransfer) : IQ(ElementName, Namespace) {

    init {
        stanzaId = randomUuid()
        type = IQ.Type.set
    }

    override fun getIQChildElementBuilder(iqChildElementXmlStringBuilder: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Only the transfer id is sent, so for id 7 the child is an empty transferStatus element
        // with transferId="7".
        iqChildElementXmlStringBuilder.attribute("transferId", moneyTransfer.id.toString())
        iqChildElementXmlStringBuilder.setEmptyElement()
        return iqChildElementXmlStringBuilder
    }

    class TransferStatusIqProvider : IQProvider<TransferStatusIq>() {

        override fun parse(parser: XmlPullParser, initialDepth: Int): TransferStatusIq? {
            return try {
                // A missing attribute gives null through the safe calls, and a non-numeric value
                // such as "x" is caught and also gives null.
                parser.getAttributeValue(null, "transferId")
                    ?.toLong()
                    ?.let(::MoneyTransfer)
                    ?.let(::TransferStatusIq)
                    ?.apply {
                        stanzaId = randomUuid()
                        type = IQ.Type.set
                    }
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    companion object {

        const val ElementName = "transferStatus"

        /**
         * Resolves to "velreno:transferStatus".
         */
        const val Namespace = "velreno:$ElementName"
    }
}
