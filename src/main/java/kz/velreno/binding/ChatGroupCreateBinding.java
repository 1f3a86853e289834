/*
 * Abstract binding base for the chat group creation layout. It exposes the member search field and
 * holds the view model that sets group members.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.creategroup.members.CreateGroupSetMembersViewModel;
import kz.velreno.ui.module.chat.common.widget.creategroup.ChatGroupMemberSearchField;

public abstract class ChatGroupCreateBinding extends ViewDataBinding {
    public final ChatGroupMemberSearchField memberSearchField;
    protected CreateGroupSetMembersViewModel viewModel;

    protected ChatGroupCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ChatGroupMemberSearchField memberSearchField) {
        super(_bindingComponent, _root, _localFieldCount);
        // The search field is the only view this base keeps a reference to.
        this.memberSearchField = memberSearchField;
    }
}
