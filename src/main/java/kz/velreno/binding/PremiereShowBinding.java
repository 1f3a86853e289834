/*
 * Abstract data-binding base with no view references and two bindable variables, a premiere show
 * and a sessions tab view model, both null at construction.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.PremiereShow;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

public abstract class PremiereShowBinding extends ViewDataBinding {

    protected PremiereShow show;
    protected SessionsTabViewModel presenter;

    protected PremiereShowBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
