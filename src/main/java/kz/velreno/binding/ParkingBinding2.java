package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.presentation.feature.chat.conversation.action.ConversationAction;
import kz.velreno.presentation.feature.chat.conversation.item.ConversationItem;

/**
 * Its bindable variables are a ConversationItem in branchModelA and a ConversationAction in
 * branchModelB. No views are exposed.
 */
public abstract class ParkingBinding2 extends ViewDataBinding {

    @Bindable
    protected ConversationItem branchModelA;

    @Bindable
    protected ConversationAction branchModelB;

    protected ParkingBinding2(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
