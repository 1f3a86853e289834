/*
 * Request body for registering an organization; isSigned is true once signed XML is present.
 */
package kz.velreno.data.api.request;

public class CreateOrganizationRequest {
	public String legalName;
	public String directorName;
	public String iinbin;
	public String email;
	public String phoneNumber;
	public String xml;
	public Integer cityId;

	public boolean isSigned() {
		return xml != null;
	}
}
