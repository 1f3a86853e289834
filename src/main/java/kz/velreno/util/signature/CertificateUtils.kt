/*
 * Reads a private key and its X.509 certificate from a PKCS#12 key store through the KALKAN JCE
 * provider, and signs XML built from XmlElement trees. load turns security and I/O failures into
 * null, while sign lets its failures propagate to the caller. sign picks RSA or ECDSA with SHA-256
 * from the key's type through signatureMethod.
 */
package kz.velreno.util.signature

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.RSAPrivateKey
import javax.xml.crypto.dsig.CanonicalizationMethod
import javax.xml.crypto.dsig.DigestMethod
import javax.xml.crypto.dsig.SignatureMethod
import javax.xml.crypto.dsig.Transform
import javax.xml.crypto.dsig.XMLSignatureFactory
import javax.xml.crypto.dsig.dom.DOMSignContext
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec
import javax.xml.crypto.dsig.spec.TransformParameterSpec
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider
import kz.velreno.cookie.cert.CertificateInfo
import kz.velreno.xml.XmlElement
import org.xml.sax.InputSource

/**
 * The signature key store (a PKCS#12 file) read through the KALKAN provider, and documents signed with its key.
 */
object CertificateUtils {

    /**
     * The first key entry of the store with its certificate; null when the password does not open the store or the
     * file holds no key.
     */
    @JvmStatic
    fun load(file: File, password: String): CertificateInfo? {
        return try {
            val store = KeyStore.getInstance("PKCS12", KalkanProvider.PROVIDER_NAME)
            // use closes the stream even when the password is rejected and load throws.
            FileInputStream(file).use { store.load(it, password.toCharArray()) }
            // Aliases are tried in the store's order. An entry without a private key or an X.509
            // certificate is skipped, and the store password is also used to unlock each key.
            store.aliases().toList().firstNotNullOfOrNull { alias ->
                val key = store.getKey(alias, password.toCharArray()) as? PrivateKey
                val certificate = store.getCertificate(alias) as? X509Certificate
                if (key != null && certificate != null) CertificateInfo(certificate, key) else null
            }
        } catch (e: GeneralSecurityException) {
            // Also catches a provider that is not registered, as well as key store and password
            // errors.
            null
        } catch (e: IOException) {
            // A missing or unreadable file ends here.
            null
        }
    }

    /**
     * The elements under one root, signed with an enveloped XML signature that carries the certificate.
     */
    @JvmStatic
    fun sign(elements: List<XmlElement>, certificate: X509Certificate, privateKey: PrivateKey): String {
        // A single root lets any number of elements form one well-formed document, which is parsed
        // back from the root's toString() form.
        val root = XmlElement("root")
        elements.forEach { root.addChild(it) }
        // The DOM XML signature API works on namespace-aware documents.
        val document = DocumentBuilderFactory.newInstance()
            .apply { isNamespaceAware = true }
            .newDocumentBuilder()
            .parse(InputSource(StringReader(root.toString())))

        val factory = XMLSignatureFactory.getInstance("DOM")
        // The empty URI references the whole document. The enveloped transform leaves the
        // Signature element out of the digest, because the signature is placed inside the element
        // it signs.
        val reference = factory.newReference(
            "",
            factory.newDigestMethod(DigestMethod.SHA256, null),
            listOf(factory.newTransform(Transform.ENVELOPED, null as TransformParameterSpec?)),
            null,
            null
        )
        // Uses inclusive canonicalisation without comments; signatureMethod throws here, before
        // anything is signed, for a key it cannot map.
        val signedInfo = factory.newSignedInfo(
            factory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, null as C14NMethodParameterSpec?),
            factory.newSignatureMethod(signatureMethod(privateKey), null),
            listOf(reference)
        )
        val keyInfoFactory = factory.keyInfoFactory
        val keyInfo = keyInfoFactory.newKeyInfo(listOf(keyInfoFactory.newX509Data(listOf(certificate))))
        // The Signature element is appended as the last child of the root element.
        factory.newXMLSignature(signedInfo, keyInfo).sign(DOMSignContext(privateKey, document.documentElement))

        val writer = StringWriter()
        // The whole document, signature included, is serialised without an XML declaration.
        TransformerFactory.newInstance().newTransformer().apply {
            setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
        }.transform(DOMSource(document), StreamResult(writer))
        return writer.toString()
    }

    /**
     * Only the RSA and EC key interfaces are mapped; a key implementing neither makes sign throw.
     */
    private fun signatureMethod(key: PrivateKey): String = when (key) {
        is RSAPrivateKey -> SignatureMethod.RSA_SHA256
        is ECPrivateKey -> SignatureMethod.ECDSA_SHA256
        else -> throw GeneralSecurityException("No XML signature method for ${key.algorithm} keys")
    }
}
