/*
 * Wraps child stanza extensions in a velreno element tagged with a type string. The provider
 * builds it from the type attribute and the children that have already been parsed, and the
 * transfer getter reads the first child back as a TransferExtension.
 */
package kz.velreno.xmpp.extension

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider
import org.jivesoftware.smack.util.XmlStringBuilder

class VelrenoExtension(val type: String, private val elements: List<ExtensionElement>?) : ExtensionElement {

    /**
     * Throws for any type other than "transfer". Otherwise it yields the first child if that child
     * is a TransferExtension, and null when there are no children or the first child is some other
     * kind.
     */
    val transfer: TransferExtension?
        get() = if (Types.TRANSFER == type) {
            if (elements?.isNotEmpty() == true) {
                elements[0] as? TransferExtension
            } else {
                null
            }
        } else {
            throw IllegalStateException("Can only get transfer extension when type is 'transfer'")
        }

    override fun getElementName(): String = ELEMENT_NAME

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(): CharSequence = XmlStringBuilder(this).apply {
        attribute("type", this@VelrenoExtension.type)
        rightAngleBracket()
        this@VelrenoExtension.elements?.let { append(elements) }
        closeElement(ELEMENT_NAME)
    }

    class Types {
        companion object {
            const val TRANSFER = "transfer"
        }
    }

    companion object {
        const val ELEMENT_NAME = "velreno"
        /**
         * The namespace equals the element name, so both are "velreno".
         */
        const val NAMESPACE = ELEMENT_NAME
    }

    class VelrenoExtensionProvider : EmbeddedExtensionProvider<VelrenoExtension>() {

        override fun createReturnExtension(
            element: String,
            namespace: String,
            attributes: Map<String, String>,
            content: List<ExtensionElement>?
        ): VelrenoExtension? {
            // A missing type attribute drops the whole element by returning null, while the
            // children are passed on as given, including null.
            val type = attributes["type"]
            return type?.let { VelrenoExtension(it, content) }
        }
    }
}
