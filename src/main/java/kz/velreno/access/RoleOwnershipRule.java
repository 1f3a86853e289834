/*
 * Grants access only when the certificate's identifiers match the currently selected role. Client
 * roles compare the certificate IIN with the signed-in user's IIN. Individual-entrepreneur roles
 * compare that IIN with the role organization's BIN. Other roles compare the certificate's
 * organizational unit with the organization BIN.
 */
package kz.velreno.access;

import kz.velreno.cookie.cert.CertificateInfo;
import kz.velreno.data.entity.core.Organization;
import kz.velreno.data.entity.core.Role;
import kz.velreno.data.entity.core.User;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;

public class RoleOwnershipRule implements AccessRule {

	private RoleInteractor roleInteractor;

	private UserProfileService userSource;

	public RoleOwnershipRule(RoleInteractor roleInteractor, UserProfileService userSource) {
		this.roleInteractor = roleInteractor;
		this.userSource = userSource;
	}

	@Override
	public boolean allows(CertificateInfo cert) {
		// The certificate has to belong to the owner of the selected role
		Role role = roleInteractor.getSelectedRole();
		// No selected role means denial.
		if (role == null) {
			return false;
		}

		if (role.isClient() || role.isIndividualEntrepreneur()) {
			User profile = userSource.getUser();
			String iin = cert.getIin();

			// Checked first, so a role flagged both client and entrepreneur takes the client path;
			// a null profile or IIN denies.
			if (role.isClient()) {
				return profile != null && iin != null && iin.equals(profile.getIin());
			} else {
				Organization organization = role.organization;
				return iin != null && organization != null && iin.equals(organization.bin);
			}
		} else if (role.organization != null) {
			String orgUnit = cert.getOrganizationalUnit();
			return orgUnit != null && orgUnit.equals(role.organization.bin);
		}
		// Reached only by a role that is neither client nor entrepreneur and has no organization.
		return false;
	}
}
