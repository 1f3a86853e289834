package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.ticketon.TicketonFormat;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

/**
 * Base for a layout with two variables: a TicketonFormat, and the SessionsTabViewModel it is shown
 * in.
 */
public abstract class TicketonFormatBinding extends ViewDataBinding {

    // fields
    protected TicketonFormat format;
    protected SessionsTabViewModel ticketonModel;

    protected TicketonFormatBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
