/*
 * Request body naming a branch and role for listing employees.
 */
package kz.velreno.data.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Get Branch Employees
 */
public class GetBranchEmployeesRequest {

	@SerializedName("branch_id")
	public Integer branchId;

	@SerializedName("role_id")
	public Integer roleId;
}
