/*
 * Binds a CreateGroupSetMembersViewModel to the create-group member picker, which has an app bar,
 * a search field and a Repeater of contacts. Changes arrive through onFieldChange, which sets one
 * bit in dirtyFlags per observed slot; executeBindings then takes and clears those bits under the
 * lock and refreshes only the views they affect. setViewModel registers the model in slot 1, and
 * executeBindings re-registers slots 0, 2 and 3 from whichever model is current. Text typed in the
 * search field flows back to the model's getTitle() field through searchTextListener, and back
 * presses reach the model through a reused CreateGroupAction.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.chat.creategroup.members.CreateGroupSetMembersViewModel;
import kz.velreno.ui.module.chat.common.widget.creategroup.ChatGroupMemberSearchField;
import kz.velreno.ui.module.chat.common.widget.creategroup.ChatGroupMemberSearchFieldKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * The superclass ChatGroupCreateBinding supplies memberSearchField and the viewModel field that
 * the methods below read.
 */
public class ViewChatCreateGroupSetMembersBindingImpl extends ChatGroupCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final Repeater repeater;
    // variables
    private ViewChatCreateGroupSetMembersBindingImpl.CreateGroupAction actionCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the search field reports an edit and writes the new text into the model's
            // getTitle() field; the write is skipped when either the model or that field is null.
            String value = ChatGroupMemberSearchFieldKt.getSearchText(memberSearchField);
            CreateGroupSetMembersViewModel viewModel1 = viewModel;
            if ((viewModel1 != null)) {
                ObservableField<String> searchQuery = viewModel1.getTitle();
                if ((searchQuery != null)) {
                    searchQuery.set(value);
                }
            }
        }
    };
    // one bit per registered observable; 0x10 marks a full rebind
    private long dirtyFlags = -1L;

    /**
     * mapBindings collects the layout's four views into an array by index, and the private
     * constructor then unpacks that array.
     */
    public ViewChatCreateGroupSetMembersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewChatCreateGroupSetMembersBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (0-3) used by onFieldChange and updateRegistration;
        // the search field at index 2 is handed to the superclass.
        super(bindingComponent, root, 4
                , (ChatGroupMemberSearchField) bindings[2]
        );
        coordinator = (CoordinatorLayout) bindings[0];
        // Each view's tag is cleared once the view has been looked up, and then the root is tagged
        // with this binding.
        coordinator.setTag(null);
        appBar = (CustomAppBar) bindings[1];
        appBar.setTag(null);
        repeater = (Repeater) bindings[3];
        repeater.setTag(null);
        memberSearchField.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass also attaches
        // searchTextListener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit 16, means executeBindings still has work
            // to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. Bit 16 alone selects every branch in
            // executeBindings, because each mask there contains 0x10.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134: id of the view model variable
        if (134 == variableId) {
            setViewModel((CreateGroupSetMembersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the search text field, 1 the
        // view model, 2 the filtered members field and 3 the done-menu field. The return value
        // says whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onSearchTextChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onCreateGroupModelChanged((CreateGroupSetMembersViewModel) object, fieldId);
            case 2:
                return onMembersChanged((ObservableField<List<ContactItemViewModel>>) object, fieldId);
            case 3:
                return onSelectedCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onCreateGroupModelChanged(CreateGroupSetMembersViewModel in, int fieldId) {
        // fieldId 0 means the whole object changed; other property ids are ignored and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 selects every branch that depends on the view model, since masks 0x12,
                // 0x13, 0x16 and 0x1a all contain it.
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onMembersChanged(ObservableField<List<ContactItemViewModel>> in, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedCountChanged(ObservableInt in, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSearchTextChanged(ObservableField<String> in, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CreateGroupSetMembersViewModel model) {
        // Registering slot 1 lets later whole-object notifications from the model set bit 2
        // through onCreateGroupModelChanged.
        updateRegistration(1, model);
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // 134 is the same variable id that setVariable checks.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String model = null;
        List<ContactItemViewModel> modelValue = null;
        CreateGroupSetMembersViewModel viewModelValue;
        int doneMenu = 0;
        ViewChatCreateGroupSetMembersBindingImpl.CreateGroupAction isActive = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are taken and cleared under the lock. A change that arrives while the
            // views are being bound therefore sets fresh bits for the next pass instead of being
            // lost.
            this.dirtyFlags = 0;
        }
        viewModelValue = this.viewModel;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: after setViewModel only bit 2 is set, and 0x2 & 0x12 is non-zero, so the
            // back action is rebuilt. A members-only change (bit 4) skips this block, because 0x4
            // & 0x12 is 0.
            if ((dirtyFlags & 0x12L) != 0) {
                if (viewModelValue != null) {
                    // One CreateGroupAction is created lazily and then re-pointed at each new
                    // model rather than rebuilt. With a null model, isActive stays null.
                    if (actionCallback == null) {
                        actionCallback = new CreateGroupAction();
                    }
                    isActive = actionCallback.withModel(viewModelValue);
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                ObservableField<java.lang.String> searchQuery = viewModelValue == null ? null : viewModelValue.getTitle();
                // Re-registering slot 0 moves the observer to the current model's title field, or
                // drops it when that field is null.
                updateRegistration(0, searchQuery);
                model = searchQuery == null ? null : searchQuery.get();
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<List<ContactItemViewModel>> membersField = viewModelValue == null ? null : viewModelValue.getFilteredMembers();
                updateRegistration(2, membersField);
                modelValue = membersField == null ? null : membersField.get();
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt doneMenuField = viewModelValue == null ? null : viewModelValue.getDoneMenu();
                updateRegistration(3, doneMenuField);
                // With no model or no field, the menu value falls back to 0.
                doneMenu = doneMenuField == null ? 0 : doneMenuField.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            CustomAppBarBinder.bindMenu(this.appBar, doneMenu);
        }
        // These bindings receive the model itself, so they rerun only when the model is replaced
        // or on a full rebind. With a null model they receive null.
        if ((dirtyFlags & 0x12L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, isActive);
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, viewModelValue);
            RepeaterBindings.bindViewModel(this.repeater, viewModelValue);
            ChatGroupMemberSearchFieldKt.setSearchListener(this.memberSearchField, viewModelValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            RepeaterBindings.bindItems(this.repeater, modelValue);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ChatGroupMemberSearchFieldKt.setSearchText(this.memberSearchField, model);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Bit 16 is set only by invalidateAll and the initial -1, so the inverse listener is
            // attached on a full rebind and not on every change.
            ChatGroupMemberSearchFieldKt.bindTextListener(this.memberSearchField, searchTextListener);
        }
    }

    public static class CreateGroupAction implements Function0<Unit> {

        private CreateGroupSetMembersViewModel model;

        /**
         * Stores the model and returns this instance, or returns null when the model is null so
         * the app bar gets no back handler.
         */
        public ViewChatCreateGroupSetMembersBindingImpl.CreateGroupAction withModel(CreateGroupSetMembersViewModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        public Unit invoke() {
            // This relies on withModel having been given a non-null model; only in that case is
            // this instance handed to the app bar.
            model.goBack();
            return null;
        }
    }

}
