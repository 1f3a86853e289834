/*
 * Binds one profile field row: a ProfileField supplies a title, a subtitle used as a hint, an
 * observable text value and an observable flag, and a ProfileEditPresenter receives row clicks.
 * Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose mask matches. Observables are re-registered on each pass, so replacing the item moves
 * change tracking to the new item's fields. A row click goes through IndexedClickListener to
 * onItemClicked, which reads the item and presenter current at that moment.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.profile.detail.ProfileEditPresenter;
import kz.velreno.profile.detail.ProfileField;
import kz.velreno.ui.widget.CircleView;
import kz.velreno.ui.widget.CircleViewBindings;

public class ItemProfileDetailCellBindingImpl extends ItemProfileDetailCellBinding
    implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts and no id-only views, mapBindings finds just the five tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 item checked, 0x2 item text, 0x4 listener, 0x8 item, 0x10 one-time setup
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final CircleView mboundView4;
    // OnClickListener
    private final View.OnClickListener mCallback14;

    public ItemProfileDetailCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the five bound views in an array indexed 0 to 4, which the private
        // constructor casts in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProfileDetailCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CircleView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // view listener
        this.mCallback14 = new IndexedClickListener(this, 1);
        // Replaces the initial -1 with 0x10, which every mask in executeBindings includes, so the
        // first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains from a change that no pass has yet consumed.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: pending bits are dropped, but nothing is lost because 0x10
            // is part of every mask.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves the binding unchanged and returns false, so the caller can tell the
        // variable does not belong here.
        if (68 == variableId) {
            setItem((ProfileField) variable);
        }
        else if (134 == variableId) {
            setListener((ProfileEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true marks the binding
        // as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemChecked((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeListener((ProfileEditPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChecked(ObservableBoolean ItemChecked, int fieldId) {
        // fieldId 0 signals that the observable's whole value changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemText(ObservableField<String> ItemText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListener(ProfileEditPresenter Listener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setItem(ProfileField Item) {
        this.orderItemModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setListener(ProfileEditPresenter Listener) {
        // Slot 2 moves observation from the previous presenter to this one, so the new presenter's
        // notifications set 0x4.
        this.updateRegistration(2, Listener);
        this.orderModel = Listener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileField item = this.orderItemModel;
        String itemTitle = null;
        boolean itemChecked;
        String itemHint;
        boolean hintVisible;
        String itemText;

        // 0x1b covers checked, text, item and setup. Example: only the text changed (0x2), so only
        // the 0x1a branch reads a value and only the text and hint visibility are rewritten.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read item.checked
                ObservableBoolean itemCheckedField = item != null ? item.getErrorVisible() : null;
                // Registering even a null field drops the listener on the previous item's flag.
                updateRegistration(0, itemCheckedField);
                itemChecked = itemCheckedField != null ? itemCheckedField.get() : false;
            } else {
                itemChecked = false;
            }
            if ((dirtyFlags & 0x18L) != 0 && item != null) {
                itemHint = item.getSubtitle();
                itemTitle = item.getTitle();
            } else {
                itemHint = null;
                itemTitle = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read item.text
                ObservableField<String> itemTextField = item != null ? item.getValueLive() : null;
                updateRegistration(1, itemTextField);
                itemText = itemTextField != null ? itemTextField.get() : null;
                // the hint is shown only while there is no text
                hintVisible = itemText == null;
            } else {
                itemText = null;
                hintVisible = false;
            }
        } else {
            itemText = null;
            itemHint = null;
            itemChecked = false;
            hintVisible = false;
        }
        // Only invalidateAll sets 0x10, so the click listener and fill colour are applied once per
        // full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback14);
            CircleViewBindings.setFillColor(this.mboundView4, ViewDataBinding.getColorFromResource(this.mboundView4, R.color.bus_check));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, itemHint);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, itemText);
            // Example: the value observable holds null, so hintVisible is true and the subtitle
            // view is set visible.
            ViewBindings.setVisibleIf(this.mboundView3, hintVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindings.setVisibleIf(this.mboundView4, itemChecked);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // listener
        ProfileEditPresenter listener = this.orderModel;
        // item
        ProfileField item = this.orderItemModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // The item is passed even when null; only a missing presenter skips the call.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onFieldClicked(item);
        }
    }
}
