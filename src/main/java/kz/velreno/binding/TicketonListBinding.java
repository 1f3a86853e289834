/*
 * Data-binding base holding no view references and just a protected presenter slot, which is null
 * until a concrete subclass fills it.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;

public abstract class TicketonListBinding extends ViewDataBinding {

    protected EventDetailPresenter ticketonListModel;

    protected TicketonListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
