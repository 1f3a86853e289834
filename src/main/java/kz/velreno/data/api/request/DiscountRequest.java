/*
 * Discount payload extended with target branch ids and the requesting role id.
 */
package kz.velreno.data.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kz.velreno.data.entity.payment.Discount;

public class DiscountRequest extends Discount {

	@SerializedName("branch_ids")
	public List<Integer> branchIds;

	@SerializedName("role_id")
	public Integer roleId;
}
