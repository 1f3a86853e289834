/*
 * Wraps an X.509 certificate and its private key, reading the validity dates and selected subject
 * fields once in the constructor so the getters only return stored values. The subject DN is
 * formatted with keyword labels for a few OIDs and split into key=value items, and each recognized
 * key fills a field; unrecognized or absent keys leave their field null. The role-based getters
 * pick between the personal and organizational fields.
 */
package kz.velreno.cookie.cert;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import kz.velreno.data.entity.core.Role;
import kz.velreno.cookie.EmailValidator;
import kz.velreno.cookie.TextHelper;

import org.threeten.bp.Instant;

public class CertificateInfo {

    // Keywords used for these subject OIDs when formatting the subject DN
    private static final Map<String, String> OID_LABELS = new HashMap<>();
    static {
        OID_LABELS.put("1.2.840.113549.1.9.1", "EMAIL");
        OID_LABELS.put("2.5.4.42", "MIDDLE_NAME");
        OID_LABELS.put("2.5.4.10", "O");
        OID_LABELS.put("2.5.4.11", "OU");
        OID_LABELS.put("2.5.4.5", "IIN");
    }

    private X509Certificate certificate;

    private String email;
    private String organizationalUnit;
    private PrivateKey privateKey;

    private String organization;
    private Instant notBefore;
    private Instant notAfter;

    // client
    private String middleName;
    private String iin;


    public CertificateInfo(X509Certificate certificate, PrivateKey privateKey) {
        this.certificate = certificate;
        this.privateKey = privateKey;
        this.notBefore = Instant.ofEpochMilli(certificate.getNotBefore().getTime());
        this.notAfter = Instant.ofEpochMilli(certificate.getNotAfter().getTime());
        // Each item is split on commas outside quoted values, then on '='. Items that do not yield
        // exactly two parts are ignored.
        String[] items = certificate.getSubjectX500Principal().getName("RFC1779", OID_LABELS)
                .split(",(?=(?:[^\"\\\\]|\\\\.|\"(?:[^\"\\\\]|\\\\.)*\")*$)");
        for (String item: items) {
            String[] pairs = item.split("=");
            if (pairs.length == 2) {
                String key = pairs[0].trim();
                String value = pairs[1].trim();
                // CN and MIDDLE_NAME are combined into middleName with CN first whatever their
                // order: CN=A then MIDDLE_NAME=B gives A B, and MIDDLE_NAME=B then CN=A also gives
                // A B; repeated MIDDLE_NAME values are appended with spaces.
                switch(key) {
                    case "MIDDLE_NAME":
                        if (middleName != null) {
                            middleName = middleName + ' ' + value;
                        } else {
                            middleName = value;
                        }
                        break;
                    case "IIN":
                        // IIN and OU below keep the value from its fourth character on; a value
                        // shorter than three characters makes substring throw.
                        iin = value.substring(3);
                        break;

                    case "OU":
                        organizationalUnit = value.substring(3);
                        break;
                    case "CN":
                        if (middleName != null) {
                            middleName = value + ' ' + middleName;
                        } else {
                            middleName = value;
                        }
                        break;
                    case "EMAIL":
                        // An EMAIL that fails validation is dropped, leaving email null or at an
                        // earlier valid value.
                        if (EmailValidator.isValidEmail(value)) {
                            email = value;
                        }
                        break;
                    case "O":
                        // RFC1779 output wraps values containing special characters such as commas
                        // in quotes, so the quotes are stripped here.
                        organization = TextHelper.unquote(value);
                }
            }
        }
    }


    public String getOrganizationalUnit() {
        return organizationalUnit;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }

    public String getEmail() {
        return email;
    }

    public Instant getNotAfter() {
        return notAfter;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getNameByRole(Role role) {
        // Clients and individual entrepreneurs are named by the combined CN and MIDDLE_NAME, all
        // other roles by organization.
        if (role.isClient() || role.isIndividualEntrepreneur()) {
            return getMiddleName();
        } else {
            return getOrganization();
        }
    }

    public String getIin() {
        return iin;
    }

    public String getIdentifierByRole(Role role) {
        if (role.isClient() || role.isIndividualEntrepreneur()) {
            return getIin();
        } else {
            return getOrganizationalUnit();
        }
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }


    public String getOrganization() {
        return organization;
    }

    public Instant getNotBefore() {
        return notBefore;
    }
}
