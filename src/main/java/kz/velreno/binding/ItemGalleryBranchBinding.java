/*
 * Abstract data-binding base for a branch gallery item with no exposed views. It only forwards its
 * constructor arguments to ViewDataBinding and keeps protected slots for the branch form presenter
 * and the image item.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.management.branchform.BranchFormPresenter;
import kz.velreno.ui.module.management.branchform.BranchImageItem;

public abstract class ItemGalleryBranchBinding extends ViewDataBinding {

    // fields
    protected BranchFormPresenter branchModel;
    protected BranchImageItem branchFormModel;

    protected ItemGalleryBranchBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
