/*
 * Abstract data-binding base for the wallet layout; its constructor forwards the binding
 * component, root view and count of observed local fields to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public abstract class ViewWalletBinding extends ViewDataBinding {

    protected ViewWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            CustomAppBar appBar, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
