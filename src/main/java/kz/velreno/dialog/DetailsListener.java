/*
 * Single-method callback that is handed a DialogState through onDetails.
 */
package kz.velreno.dialog;

public interface DetailsListener {
    void onDetails(DialogState dialogState);
}
