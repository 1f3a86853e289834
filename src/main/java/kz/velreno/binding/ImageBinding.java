/*
 * Abstract data-binding base holding an image entity and a Dismissible model for the layout to
 * bind, with no stored views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.misc.Image;
import kz.velreno.ui.base.contract.Dismissible;

public abstract class ImageBinding extends ViewDataBinding {

    protected Dismissible imageModel;
    protected Image image;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
