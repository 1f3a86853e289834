/*
 * Plain holder for an organization-creation reply: status code and registration token.
 */
package kz.velreno.data.api.response.domain;

public class CreateOrganizationResponse {
    public Integer statusId;

    public String registrationToken;
}
