/*
 * Binds the conversations screen's nine views to a ChatConversationsViewModel and sends two button
 * clicks back to it. Each of seven observed slots (the model plus six of its observable fields)
 * owns one bit in dirtyFlags. A change in a slot sets its bit and schedules a rebind.
 * executeBindings later takes all bits at once, re-reads only the affected values and pushes them
 * into the views. Bit 0x80 means a full refresh and also attaches the listeners. Until setModel
 * supplies a model, every getter is skipped and values fall back to null or false.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import kz.velreno.R;
import kz.velreno.chat.model.MessageRef;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding.scroll.ScrollFabBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.chat.conversations.ChatConversationsViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Also acts as the ClickHandler for its two IndexedClickListener instances, which report index 1
 * for the fab and index 2 for the action button.
 */
public class ConversationsBinding extends AbstractFabBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings receives no included layouts and no id-only views.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final LoadingView loadingView;
    /**
     * Attached to the fab on a full refresh, while secondClickListener goes on actionButton.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final LinearLayout contactsRow;
    @NonNull
    private final FrameLayout container;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it. Bits
     * are 1 emptyMessage, 2 model, 4 permissionMissing, 8 connectionStatusText, 16 emptyState, 32
     * loadingState, 64 conversations and 128 full refresh. Every read and write happens inside
     * synchronized(this).
     */
    private long dirtyFlags = -1L;

    public ConversationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of views mapped into boundBindings, indexed 0 to 8 in the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ConversationsBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root, @NonNull Object[] boundBindings) {
        // 7 is the number of observable slots handled in onFieldChange. Indices 5, 3 and 0 hand
        // the fab, repeater and coordinator to the superclass, which holds those fields.
        super(bindingComponent, root, 7,
                (FloatingActionButton) boundBindings[5], (Repeater) boundBindings[3],
                (CoordinatorLayout) boundBindings[0]);
        // Every mapped view, including those kept by the superclass, has its tag reset to null
        // once captured.
        this.fab.setTag(null);
        this.appBar = (CustomAppBar) boundBindings[1];
        this.appBar.setTag(null);
        this.container = (FrameLayout) boundBindings[2];
        this.container.setTag(null);
        this.titleView = (TextView) boundBindings[4];
        this.titleView.setTag(null);
        this.contactsRow = (LinearLayout) boundBindings[6];
        this.contactsRow.setTag(null);
        this.actionButton = (Button) boundBindings[7];
        this.actionButton.setTag(null);
        this.loadingView = (LoadingView) boundBindings[8];
        this.loadingView.setTag(null);
        this.repeater.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // Created once here, but only attached to views when bit 0x80 is processed.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Sets the full-refresh bit, so the first executeBindings wires listeners and reads every
        // value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, set by a field change, setModel or invalidateAll, is still
            // waiting for executeBindings.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes 0x80,
            // so this one bit already covers all values.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id this binding accepts, and any other id returns false so the
        // caller sees it was not applied.
        if (134 == variableId) {
            setModel((ChatConversationsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ChatConversationsViewModel Model) {
        updateRegistration(1, Model);
        this.presenter = Model;
        synchronized (this) {
            // Bit 2 appears in every value mask, so a new model re-reads and re-registers all six
            // of its fields.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each handler ORs in bit 1 <<
        // slot. For example, slot 4 (emptyState) sets 16.
        switch (localFieldId) {
            case 0:
                return onChangeModelEmptyMessage((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangeModel((ChatConversationsViewModel) object, fieldId);
            case 2:
                return onChangeModelPermissionMissing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelConnectionStatusText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelEmptyState((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelLoadingState((SelectionCounter) object, fieldId);
            case 6:
                return onChangeModelConversations((ObservableField<List<MessageRef>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelEmptyMessage(ObservableField<CharSequence> modelEmptyMessage, int fieldId) {
        // Only fieldId 0 counts as a change, and the same rule holds in all seven handlers. Any
        // other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(ChatConversationsViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPermissionMissing(ObservableBoolean modelPermissionMissing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelConnectionStatusText(ObservableField<String> modelConnectionStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEmptyState(ObservableBoolean modelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoadingState(SelectionCounter modelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelConversations(ObservableField<List<MessageRef>> modelConversations, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set while this pass runs stay for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitleValue = null;
        ChatConversationsViewModel model = this.presenter;
        CharSequence titleValue = null;
        boolean permissionMissingValue = false;
        boolean emptyStateValue = false;
        boolean permissionMissingValue1 = false;
        boolean loadingStateValue = false;
        List<MessageRef> conversationsValue = null;
        boolean loadingViewVisibility = false;
        boolean repeaterVisibility = false;
        boolean titleViewBoolean = false;
        // Bits above 0xff are only added locally during this pass, so this block runs whenever any
        // input bit was set.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x83L) != 0) {
                // Each block re-fetches its observable from the current model and re-registers it
                // in its slot, so replacing the model moves the listener to the new field. With a
                // null model the slot gets null and the value stays null or false.
                ObservableField<CharSequence> emptyMessage = model != null ? model.getEmptyMessage() : null;
                updateRegistration(0, emptyMessage);
                titleValue = emptyMessage != null ? emptyMessage.get() : null;
            }
            if ((dirtyFlags & 0x86L) != 0) {
                ObservableBoolean permissionMissing = model != null ? model.getPermissionMissing() : null;
                updateRegistration(2, permissionMissing);
                permissionMissingValue = permissionMissing != null ? permissionMissing.get() : false;
            }

            if ((dirtyFlags & 0x8aL) != 0) {
                ObservableField<String> connectionStatusText = model != null ? model.getConnectionStatusText() : null;
                updateRegistration(3, connectionStatusText);
                subtitleValue = connectionStatusText != null ? connectionStatusText.get() : null;
            }

            if ((dirtyFlags & 0x96L) != 0) {
                ObservableBoolean emptyState = model != null ? model.getEmptyState() : null;
                updateRegistration(4, emptyState);
                emptyStateValue = emptyState != null ? emptyState.get() : false;
                // Records which branch emptyState took: 0x200 when empty, 0x400 otherwise. Either
                // bit makes the 0x600 block run, so permissionMissingValue1 is computed whenever
                // this block ran.
                if ((dirtyFlags & 0x96L) != 0) {
                    if (emptyStateValue) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                SelectionCounter loadingState = model != null ? model.getLoadingState() : null;
                updateRegistration(5, loadingState);
                loadingStateValue = loadingState != null ? loadingState.isActive() : false;
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<List<MessageRef>> conversations = model != null ? model.getConversations() : null;
                updateRegistration(6, conversations);
                conversationsValue = conversations != null ? conversations.get() : null;
            }
        }
        // Re-reads permissionMissing into permissionMissingValue1. loadingViewVisibility is set
        // only on the empty branch, as its negation. For example, an empty list with permission
        // granted gives true.
        if ((dirtyFlags & 0x600L) != 0) {
            ObservableBoolean singleEmptyState = model != null ? model.getPermissionMissing() : null;
            updateRegistration(2, singleEmptyState);
            permissionMissingValue1 = singleEmptyState != null ? singleEmptyState.get() : permissionMissingValue;
            if ((dirtyFlags & 0x200L) != 0) {
                loadingViewVisibility = !permissionMissingValue1;
            }
        }

        // Worked cases: empty with permission granted gives title true and repeater true. Empty
        // with permission missing gives false and true. Not empty gives false for the title and
        // the permission flag for the repeater.
        if ((dirtyFlags & 0x96L) != 0) {
            if (emptyStateValue) {
                repeaterVisibility = true;
                titleViewBoolean = loadingViewVisibility;
            } else {
                repeaterVisibility = permissionMissingValue1;
                titleViewBoolean = false;
            }
        }
        // Runs only on a full refresh, so the click listeners and the scroll link between
        // R.id.rv_conversations and R.id.fab_contacts are set once per invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.fab.setOnClickListener(this.firstClickListener);
            ScrollFabBindings.attachFabToScroll(this.container, R.id.rv_conversations, R.id.fab_contacts);
            this.actionButton.setOnClickListener(this.secondClickListener);
        }
        // 0x86 is a subset of 0x96, so permissionMissingValue1 has already been read above. The
        // same flag goes to setGoneIf for the fab and to setVisibleIf for the contacts row.
        if ((dirtyFlags & 0x86L) != 0) {
            ViewBindings.setGoneIf(this.fab, permissionMissingValue1);
            ViewBindings.setVisibleIf(this.contactsRow, permissionMissingValue1);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            CustomAppBarBinder.bindSubtitle(this.appBar, subtitleValue);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
        if ((dirtyFlags & 0x96L) != 0) {
            ViewBindings.setVisibleIf(this.titleView, titleViewBoolean);
            ViewBindings.setGoneIf(this.repeater, repeaterVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            LoadingViewKt.setLoading(this.loadingView, loadingStateValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // conversationsValue is null whenever the model or its field is null, and it is passed
            // on as is.
            RepeaterBindings.bindItems(this.repeater, conversationsValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Mask 0x82 means the repeater receives the model only on a full refresh or a model
            // change.
            RepeaterBindings.bindViewModel(this.repeater, model);
        }
    }

    /**
     * Index 1 comes from the fab and calls openContacts, while index 2 comes from the action
     * button and calls requestContactsPermission. With no model set a click does nothing, and
     * other indices are ignored.
     */
    @Override
    public final void onItemClicked(int index, View view) {
        boolean modelNull = false;
        if (index != 1) {
            if (index == 2) {
                ChatConversationsViewModel model = this.presenter;
                modelNull = model != null ? true : false;
                if (modelNull) {
                    model.requestContactsPermission();
                }
            }
        } else {
            ChatConversationsViewModel model = this.presenter;
            modelNull = model != null ? true : false;
            if (modelNull) {
                model.openContacts();
            }
        }
    }
}
