/*
 * Abstract data-binding base that holds a ticketed event review for the layout to bind, keeping no
 * view references.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.ticketon.TicketonEventReview;

public abstract class EventReviewBinding extends ViewDataBinding {

    protected TicketonEventReview eventReview;

    protected EventReviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
