/*
 * Binds a row of three LinearLayouts, the second and third of which forward taps to a
 * ChatContactsPresenter. setItem, or setVariable with id 134, stores the presenter in the
 * inherited field, observes it in slot 0 and sets bit 1, but executeBindings acts only on bit 2,
 * which invalidateAll sets, so the listeners are attached after construction or a full
 * invalidation. Each listener is an IndexedClickListener carrying an id that comes back to
 * onItemClicked, which reads the presenter at tap time; a presenter set later still gets taps, and
 * taps before one is set do nothing.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.contacts.presenter.ChatContactsPresenter;
import kz.velreno.binding.callback.IndexedClickListener;

public class ItemContactsTopBtnsBindingImpl extends ContactsButtonsBindingBase implements IndexedClickListener.ClickHandler {
@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout firstLayout;
    @NonNull
    private final LinearLayout secondLayout;
    @NonNull
    private final LinearLayout thirdLayout;
    @Nullable
    private final OnClickListener firstClickListener;
    @Nullable
    private final OnClickListener secondClickListener;
    /**
     * Bit 1 marks the presenter as set or changed and bit 2 requests a full rebind; -1 sets all
     * bits until the constructor's invalidateAll narrows them to 2.
     */
    private long dirtyFlags = -1L;

    public ItemContactsTopBtnsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 LinearLayouts, in tree order, into the array read by
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Indexes 0 to 2 of the array are the three LinearLayouts; the 1 passed upward is the single
     * observable slot used for the presenter.
     */
    private ItemContactsTopBtnsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.firstLayout = (LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.thirdLayout = (LinearLayout) bindings[2];
        this.thirdLayout.setTag(null);
        setRootTag(root);
        // The index given here comes back as sourceId in onItemClicked: 1 runs openCreateGroup
        // and 2 runs inviteFriends.
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Runs after both listeners exist, because the bind it schedules is the one that attaches
        // them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 134 is recognised here; every other id returns false.
        if (134 == variableId) {
            setItem((ChatContactsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ChatContactsPresenter Item) {
        // Moves slot 0 observation onto the new presenter before storing it, so its whole-object
        // notifications reach onChangeItem.
        updateRegistration(0, Item);
        this.presenter = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags under the lock so that changes made during binding
            // schedule another pass.
            this.dirtyFlags = 0;
        }
        // Only bit 2 matters: a presenter change alone leaves flags at 1, and 2 & 1 = 0, so
        // nothing is rebound, which is enough because the listeners look up the presenter when
        // tapped.
        if ((2 & dirtyFlags) != 0) {
            // The first layout is given no listener; only the second and third respond to taps.
            this.secondLayout.setOnClickListener(this.firstClickListener);
            this.thirdLayout.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; bit 2 alone makes the next executeBindings attach both
            // listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, holding the presenter.
        switch (localFieldId) {
            case 0:
                return onChangeItem((ChatContactsPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(ChatContactsPresenter Item, int fieldId) {
        // fieldId 0 means the whole presenter object changed; it sets bit 1 and returns true,
        // while other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        boolean itemNotNull = false;
        ChatContactsPresenter itemValue;
        switch (sourceId) {
            case 1:
                itemValue = this.presenter;
                if (itemValue != null) {
                    itemNotNull = true;
                }
                if (itemNotNull) {
                    itemValue.openCreateGroup();
                    return;
                }
                return;
            case 2:
                itemValue = this.presenter;
                if (itemValue != null) {
                    itemNotNull = true;
                }
                if (itemNotNull) {
                    itemValue.inviteFriends();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
