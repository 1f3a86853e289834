package kz.velreno.backend;

import java.io.StringReader;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A new client's registration after the SMS confirmation, under its registration token (v3/registration/user: read,
 * then the city and password), and the cities to choose from (v3/info/cities). RegistrationApi and CategoryApi call
 * these; and an organization's registration (v3/organizations): its fields as they are, on moderation until checked, or
 * an XML document signed with its key, whose signature and certificate are checked and which makes it active.
 */
public class RegistrationEndpoints implements Endpoints {

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/registration/user", call -> UserEndpoints.user(registering(call)));
        routes.post("v3/registration/user", this::registerUser);
        routes.post("v3/organizations", this::createOrganization);
        routes.get("v3/info/cities", call -> {
            List<Object> out = new ArrayList<>();
            for (Object[] c : call.store.cities) {
                out.add(Json.obj("id", c[0], "titleRu", c[1], "titleKz", c[2], "titleEn", c[3], "timeZone", c[4],
                        "timeZoneOffset", "+05:00", "longitude", c[5], "latitude", c[6]));
            }
            return out;
        });
    }

    /** The User entity as the registration form sends it: the city and the password. */
    private Object registerUser(Call call) {
        Store.User user = registering(call);
        Integer cityId = call.integer("cityId");
        boolean known = false;
        for (Object[] c : call.store.cities) if (c[0].equals(cityId)) known = true;
        if (!known) throw new ApiError(400, "Выберите город");
        String password = call.str("password");
        if (password == null || password.isBlank()) throw new ApiError(400, "Пароль не может быть пустым");
        user.cityId = cityId;
        user.password = password;
        if (call.json().has("firstname")) user.firstName = call.str("firstname");
        if (call.json().has("lastname")) user.lastName = call.str("lastname");
        user.registrationCompleted = true;
        call.store.revoke(call.store.liveToken(call.bearer(), "temp"));
        return UserEndpoints.user(user);
    }

    /**
     * CreateOrganizationRequest: the fields, or the signed xml that carries them. Answers the status (1 active, 0 on
     * moderation) and a registration token under which the organization's password is set.
     */
    private Object createOrganization(Call call) {
        String xml = call.str("xml");
        String bin;
        String name;
        String director;
        String email;
        String phone;
        int status;
        if (xml != null) {
            Document document = signedDocument(xml);
            bin = element(document, "iinbin");
            name = element(document, "legalName");
            director = element(document, "directorName");
            email = element(document, "email");
            phone = element(document, "phoneNumber");
            status = 1;
        } else {
            bin = call.str("iinbin");
            name = call.str("legalName");
            director = call.str("directorName");
            email = call.str("email");
            phone = call.str("phoneNumber");
            status = 0;
        }
        if (bin == null || Store.digits(bin).length() != 12) throw new ApiError(400, "Неверный ИИН/БИН");
        if (name == null || name.isBlank()) throw new ApiError(400, "Укажите наименование организации");
        if (call.store.findOrganizationByBin(bin) != null) throw new ApiError(400, "Организация уже зарегистрирована");
        Store.Organization org = call.store.addOrganization(bin, name, director, email, null);
        org.statusId = status;
        org.directorPhone = phone == null ? null : Store.digits(phone);
        Store.Token token = call.store.issueToken("temp", org.ownerUserId, Duration.ofHours(1));
        return Json.obj("statusId", status, "registrationToken", token.value);
    }

    /** The document, once its enveloped signature checks out against the certificate it carries. */
    private static Document signedDocument(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            NodeList signatures = document.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
            if (signatures.getLength() == 0) throw new ApiError(400, "Документ не подписан");
            DOMValidateContext context = new DOMValidateContext(new CertificateKeySelector(), signatures.item(0));
            XMLSignature signature = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context);
            if (!signature.validate(context)) throw new ApiError(400, "Подпись документа неверна");
            return document;
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new ApiError(400, "Документ не прочитан: " + e.getMessage());
        }
    }

    private static String element(Document document, String name) {
        NodeList nodes = document.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /** The public key of the X.509 certificate in the signature's KeyInfo, if that certificate is in force. */
    private static final class CertificateKeySelector extends KeySelector {
        @Override
        public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method, XMLCryptoContext context)
                throws KeySelectorException {
            if (keyInfo != null) {
                for (Object info : keyInfo.getContent()) {
                    if (!(info instanceof X509Data)) continue;
                    for (Object item : ((X509Data) info).getContent()) {
                        if (!(item instanceof X509Certificate)) continue;
                        X509Certificate certificate = (X509Certificate) item;
                        try {
                            certificate.checkValidity();
                        } catch (Exception e) {
                            throw new KeySelectorException("Сертификат недействителен", e);
                        }
                        Key key = certificate.getPublicKey();
                        return () -> key;
                    }
                }
            }
            throw new KeySelectorException("В подписи нет сертификата");
        }
    }

    /** The user of the registration token (or of an access token, for a client finishing registration later). */
    private static Store.User registering(Call call) {
        Store.Token temp = call.store.liveToken(call.bearer(), "temp");
        if (temp != null) return call.store.users.get(temp.userId);
        return call.user();
    }
}
