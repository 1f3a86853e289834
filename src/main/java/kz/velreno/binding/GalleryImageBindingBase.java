/*
 * Abstract data-binding base holding a nullable GalleryViewModel and a nullable Image, both null
 * until assigned, and forwarding its constructor arguments unchanged to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.misc.Image;
import kz.velreno.ui.module.gallery.GalleryViewModel;

public abstract class GalleryImageBindingBase extends ViewDataBinding {

    @Nullable
    protected GalleryViewModel galleryModel;
    @Nullable
    protected Image image;

    protected GalleryImageBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
