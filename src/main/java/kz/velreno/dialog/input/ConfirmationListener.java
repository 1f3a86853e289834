/*
 * Deprecated presenter contract for a view type that adds one callback, onConfirmed, which
 * receives a dialog of type T, a DialogBase subtype.
 */
package kz.velreno.dialog.input;

import kz.velreno.core.state.PresenterContract;
import kz.velreno.timedialog.DialogBase;

@Deprecated
public interface ConfirmationListener<T extends DialogBase, ViewType> extends PresenterContract<ViewType> {
    void onConfirmed(T dialog);
}
