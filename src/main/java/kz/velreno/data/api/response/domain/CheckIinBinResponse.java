/*
 * Status 1 makes isActive true, 0 makes isOnModeration true; null or other codes make both false.
 */
package kz.velreno.data.api.response.domain;

public class CheckIinBinResponse {
    public Integer statusId;

    public Boolean passwordSet;

    public boolean isActive() {
        return statusId != null && statusId.equals(1);
    }

    public boolean isOnModeration() {
        return statusId != null && statusId.equals(0);
    }
}
