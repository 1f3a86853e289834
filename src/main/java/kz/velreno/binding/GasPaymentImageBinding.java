/*
 * Abstract data-binding base for a gas brand image item; it exposes the ImageView and keeps a
 * protected GasBrandItem variable.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.items.GasBrandItem;

public abstract class GasPaymentImageBinding extends ViewDataBinding {

    public final ImageView imageView;
    protected GasBrandItem gasPaymentItem;

    /**
     * Stores imageView; the item variable starts null until assigned.
     */
    protected GasPaymentImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, FrameLayout imageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
