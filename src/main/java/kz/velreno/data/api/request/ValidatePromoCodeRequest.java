/*
 * Request body sending a promo code under the JSON key promocode.
 */
package kz.velreno.data.api.request;

import com.google.gson.annotations.SerializedName;

public class ValidatePromoCodeRequest {

	@SerializedName("promocode")
	public String promoCode;
}
