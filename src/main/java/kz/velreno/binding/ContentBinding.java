/*
 * Abstract ViewDataBinding base with no views of its own, holding a FinancesSettingsPresenter in a
 * protected field for binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.settings.finances.FinancesSettingsPresenter;

public abstract class ContentBinding extends ViewDataBinding {
    protected FinancesSettingsPresenter viewModel;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
