/*
 * Single-method callback through which a DialogConfig is passed to onConfigure.
 */
package kz.velreno.dialog;

public interface DialogConfigurer {
    void onConfigure(DialogConfig config);
}
