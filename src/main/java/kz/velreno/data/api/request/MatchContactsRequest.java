/*
 * Request body sending phone numbers and a role id for matching.
 */
package kz.velreno.data.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchContactsRequest {

	@SerializedName("userRoleId")
	public String roleId;

	public List<String> phones;
}
