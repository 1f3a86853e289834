/*
 * Abstract ViewDataBinding base that exposes the layout's CustomAppBar as a public final field and
 * keeps a NotificationsViewModel in a protected field for binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.factory.NotificationsViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;

public abstract class CustomAppBarBinding extends ViewDataBinding {
    public final CustomAppBar appBar;

    protected NotificationsViewModel viewModel;

    protected CustomAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomAppBar appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
    }
}
