/*
 * Request body naming the employee role to remove and the acting role.
 */
package kz.velreno.data.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Remove Branch Employee
 */
public class RemoveEmployeeRequest {

	@SerializedName("remove_role_id")
	public Integer employeeRoleId;

	@SerializedName("role_id")
	public Integer roleId;
}
