package kz.velreno.util.signature

import java.io.File
import java.io.StringReader
import java.io.StringWriter
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.xml.crypto.dsig.CanonicalizationMethod
import javax.xml.crypto.dsig.DigestMethod
import javax.xml.crypto.dsig.Transform
import javax.xml.crypto.dsig.XMLSignatureFactory
import javax.xml.crypto.dsig.dom.DOMSignContext
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec
import javax.xml.crypto.dsig.spec.TransformParameterSpec
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider
import kz.velreno.cookie.cert.CertificateInfo
import kz.velreno.xml.XmlElement
import org.xml.sax.InputSource

/**
 * The EDS (digital signature) key store and XML signing: the organization registration, the loan application and
 * the withdrawal to a bank account send their fields as XML signed with the user's key.
 */
object CertificateUtils {

    /**
     * Opens a PKCS#12 key store file with its password and takes its first key with that key's certificate. Null
     * when the file can't be read as a key store with this password or holds no key.
     */
    @JvmStatic
    fun load(file: File, password: String): CertificateInfo? {
        return try {
            val keyStore = KeyStore.getInstance("PKCS12", KalkanProvider.PROVIDER_NAME)
            file.inputStream().use { keyStore.load(it, password.toCharArray()) }
            val alias = keyStore.aliases().toList().firstOrNull { keyStore.isKeyEntry(it) } ?: return null
            val key = keyStore.getKey(alias, password.toCharArray()) as PrivateKey
            val certificate = keyStore.getCertificate(alias) as X509Certificate
            CertificateInfo(certificate, key)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }
    }

    /**
     * Puts the elements under one root element and signs the document with an enveloped XML signature that carries
     * the certificate; returns the signed document as text.
     */
    @JvmStatic
    fun sign(elements: List<XmlElement>, certificate: X509Certificate, privateKey: PrivateKey): String {
        val xml = elements.joinToString("", "<root>", "</root>")
        val documentFactory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        val document = documentFactory.newDocumentBuilder().parse(InputSource(StringReader(xml)))

        val factory = XMLSignatureFactory.getInstance("DOM")
        val reference = factory.newReference(
            "",
            factory.newDigestMethod(DigestMethod.SHA256, null),
            listOf(factory.newTransform(Transform.ENVELOPED, null as TransformParameterSpec?)),
            null,
            null
        )
        val signatureMethod = when (privateKey.algorithm) {
            "EC", "ECDSA" -> "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256"
            else -> "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256"
        }
        val signedInfo = factory.newSignedInfo(
            factory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, null as C14NMethodParameterSpec?),
            factory.newSignatureMethod(signatureMethod, null),
            listOf(reference)
        )
        val keyInfoFactory = factory.keyInfoFactory
        val keyInfo = keyInfoFactory.newKeyInfo(listOf(keyInfoFactory.newX509Data(listOf(certificate))))
        factory.newXMLSignature(signedInfo, keyInfo).sign(DOMSignContext(privateKey, document.documentElement))

        val out = StringWriter()
        TransformerFactory.newInstance().newTransformer().transform(DOMSource(document), StreamResult(out))
        return out.toString()
    }
}
