/*
 * Request body carrying only a role id under key role_id.
 */
package kz.velreno.data.api.request;

import com.google.gson.annotations.SerializedName;

public class RoleFieldRequest {

	@SerializedName("role_id")
	public Integer roleId;
}
