/*
 * Repeater forwards the view model and loading flag through these hooks when its current adapter
 * implements them.
 */
package kz.velreno.ui.widget.repeater;

public interface RepeaterDelegate {

    void setViewModel(Object viewModel);

    void setLoading(boolean loading);
}
