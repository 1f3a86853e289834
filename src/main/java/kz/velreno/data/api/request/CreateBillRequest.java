/*
 * Request body for creating a bill, sending the amount under the key sum and the comment under
 * senderComment.
 */
package kz.velreno.data.api.request;

import com.google.gson.annotations.SerializedName;

import kz.velreno.data.entity.core.Money;
import kz.velreno.repository.SearchRepository;

public class CreateBillRequest {

	@SerializedName("sum")
	public Money amount;

	public Integer branchId;

	@SerializedName("senderComment")
	public String comment;

	/**
	 * Defaults to 0 when no discount is chosen.
	 */
	public Integer discountId = 0;

	public Integer buyerId;

	public Integer buyerType;

	/**
	 * Only the classified buyer type is kept; the identifier itself is not stored.
	 */
	public void setRecipientIdentifier(String iinBin) {
		buyerType = SearchRepository.classifyCode(iinBin);
	}
}
