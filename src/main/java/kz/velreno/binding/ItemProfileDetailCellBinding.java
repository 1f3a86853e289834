/*
 * Abstract data-binding base for a profile detail cell; it only holds a ProfileEditPresenter and a
 * ProfileField as variables for a concrete subclass to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.detail.ProfileEditPresenter;
import kz.velreno.profile.detail.ProfileField;

public abstract class ItemProfileDetailCellBinding extends ViewDataBinding {

    protected ProfileEditPresenter orderModel;
    protected ProfileField orderItemModel;

    protected ItemProfileDetailCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
