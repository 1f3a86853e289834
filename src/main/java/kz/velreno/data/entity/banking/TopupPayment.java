/*
 * Gson-mapped top-up payment whose numeric statusId is read against the STATUS_ constants, where
 * only status 2 counts as successful.
 */
package kz.velreno.data.entity.banking;

import com.google.gson.annotations.SerializedName;

import kz.velreno.data.entity.core.Money;

public class TopupPayment {

    public static final long STATUS_NEW = 1L;
    public static final long STATUS_SUCCESSFUL = 2L;
    public static final long STATUS_CANCELLED_BY_MODERATOR = 3L;
    public static final long STATUS_CANCELLED_BY_CLIENT = 4L;
    public static final long STATUS_WAITING_APPROVAL = 5L;

    public Long id;

    public Long statusId;

    @SerializedName(value = "sum")
    public Money amount;

    public String paymentMethod;

    public boolean isSuccessful() {
        // The null check guards the unboxing of statusId, so a missing status reads as not
        // successful.
        return statusId != null && statusId == STATUS_SUCCESSFUL;
    }

}
