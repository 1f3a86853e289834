/*
 * One check deciding whether a certificate passes an access rule.
 */
package kz.velreno.access;

import kz.velreno.cookie.cert.CertificateInfo;

public interface AccessRule {

	boolean allows(CertificateInfo cert);
}
