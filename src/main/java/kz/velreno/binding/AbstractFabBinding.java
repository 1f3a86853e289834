/*
 * Abstract data binding for a layout with a floating action button, a Repeater and a
 * CoordinatorLayout. The constructor stores each of the three views in a public final field, so
 * callers use them without looking them up. The ChatConversationsViewModel field is left for
 * subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kz.velreno.ui.widget.repeater.Repeater;

public abstract class AbstractFabBinding extends ViewDataBinding {
    protected kz.velreno.chat.conversations.ChatConversationsViewModel presenter;
    public final FloatingActionButton fab;
    public final Repeater repeater;
    public final CoordinatorLayout coordinator;

    protected AbstractFabBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton fab, Repeater repeater, CoordinatorLayout coordinator) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.repeater = repeater;
        this.coordinator = coordinator;
    }
}
