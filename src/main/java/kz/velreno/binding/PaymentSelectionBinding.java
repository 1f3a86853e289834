package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.impression.ImpressionOption;
import kz.velreno.impression.ImpressionPresenter;

/**
 * Two model fields, both null here. Only subclasses assign them.
 */
public abstract class PaymentSelectionBinding extends ViewDataBinding {
    protected ImpressionPresenter itemActions;
    protected ImpressionOption itemData;

    protected PaymentSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
