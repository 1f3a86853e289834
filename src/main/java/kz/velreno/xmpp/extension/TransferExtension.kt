/*
 * Carries a money transfer's id and amount inside a stanza as an empty transfer element, and
 * converts it back to a MoneyTransfer. The nested provider rebuilds it from the element's
 * attributes when Smack parses an element with this name and namespace.
 */
package kz.velreno.xmpp.extension

import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.moneytransfer.MoneyTransfer
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider
import org.jivesoftware.smack.util.XmlStringBuilder

class TransferExtension(private val id: Long, private val amount: Money) : ExtensionElement {

    fun toMoneyTransfer(): MoneyTransfer {
        return MoneyTransfer(id, amount)
    }

    override fun getElementName(): String = ELEMENT_NAME

    override fun getNamespace(): String = NAMESPACE

    /**
     * Writes the id and amount as attributes of a self-closing element, so for id 42 the output
     * carries id="42" beside the amount text.
     */
    override fun toXML(): CharSequence = XmlStringBuilder(this).apply {
        attribute("id", id.toString())
        attribute("amount", amount.toPlainString())
        closeEmptyElement()
    }

    class TransferExtensionProvider : EmbeddedExtensionProvider<TransferExtension>() {

        override fun createReturnExtension(
            element: String,
            namespace: String,
            attributes: Map<String, String>,
            content: List<ExtensionElement>?
        ): TransferExtension? {
            // Returns null when either attribute is missing. A NumberFormatException during
            // conversion, such as from id "abc", is logged and also yields null.
            return try {
                val id = attributes["id"]
                val amount = attributes["amount"]
                if (id != null && amount != null) {
                    TransferExtension(id.toLong(), Money(amount))
                } else {
                    null
                }
            } catch (e: NumberFormatException) {
                timber.log.Timber.w("Invalid transfer extension format")
                null
            }
        }
    }

    companion object {
        const val ELEMENT_NAME = "transfer"
        const val NAMESPACE = "velreno:transfer"
    }
}
