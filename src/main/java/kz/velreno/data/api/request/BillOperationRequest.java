/*
 * Request body holding a single integer cancel flag for a bill.
 */
package kz.velreno.data.api.request;

public class BillOperationRequest {
	public Integer cancel;
}
