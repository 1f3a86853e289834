/*
 * Abstract data-binding base for a feedback option row: it holds a presenter and an option for
 * subclasses to use, and its constructor hands every argument straight to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.impression.ImpressionOption;
import kz.velreno.impression.ImpressionPresenter;

/**
 * Two model fields, both null here. Only subclasses assign them.
 */
public abstract class ItemImpressionFeedbackOptionBinding extends ViewDataBinding {
    protected ImpressionPresenter itemActions;
    protected ImpressionOption itemData;

    protected ItemImpressionFeedbackOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // _localFieldCount sets how many observable slots subclasses may register through
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
