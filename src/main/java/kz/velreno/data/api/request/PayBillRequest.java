/*
 * Request body for paying a bill by payment UUID, optionally using bonus.
 */
package kz.velreno.data.api.request;

import kz.velreno.data.entity.core.PaymentRequest;

public class PayBillRequest implements PaymentRequest {
	public String paymentUuid;

	public boolean useBonus;

	@Override
	public String getPaymentUUID() {
		return paymentUuid;
	}
}
