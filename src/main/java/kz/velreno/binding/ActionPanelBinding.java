/*
 * Binds a bill payment state to a panel of two buttons, a message line, two loading indicators, a
 * divider and a content layout, and sends the two button clicks to a bill list view model. Setters
 * and observable callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears that mask, reads only the values whose bits are set, re-registers the
 * nested observables it reads, and updates just the affected views. Bit 0x80 means a full refresh;
 * it is the only bit invalidateAll sets, so the first pass also attaches the click listeners. The
 * item model drives every view, while the content model is read only when a button is clicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.incoming.bill.view.BillPaymentState;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;

/**
 * Implementing ClickHandler lets both IndexedClickListener instances created in the constructor
 * call back into onItemClicked, each with its own id.
 */
public class ActionPanelBinding extends ItemBillSectionInfoBinding implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts and no views looked up by id, mapBindings finds all nine views
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The nine views, taken from fixed positions 0 to 8 of the mapped array.
     */
    private final FrameLayout rootFrame;
    private final LinearLayout contentLayout;
    private final Button primaryButton;
    private final LinearLayout secondaryLayout;
    private final TextView messageView;
    private final Button secondaryButton;
    private final LoadingIndicator firstIndicator;
    private final LoadingIndicator secondIndicator;
    private final View divider;
    /**
     * Created once in the constructor and attached only on a pass that has bit 0x80 set.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;

    // Bit mask of the bindings that still have to be executed.
    private long mDirtyFlags = -1L;

    public ActionPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for nine slots; the private constructor casts them in index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots, matching ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);

        this.rootFrame = ((FrameLayout) bindings[0]);
        // The tag only served to locate the view during mapping, so each view's tag is cleared
        // afterwards.
        this.rootFrame.setTag(null);

        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);

        this.primaryButton = ((Button) bindings[2]);
        this.primaryButton.setTag(null);

        this.secondaryLayout = ((LinearLayout) bindings[3]);
        this.secondaryLayout.setTag(null);

        this.messageView = ((TextView) bindings[4]);
        this.messageView.setTag(null);

        this.secondaryButton = ((Button) bindings[5]);
        this.secondaryButton.setTag(null);

        this.firstIndicator = ((LoadingIndicator) bindings[6]);
        this.firstIndicator.setTag(null);

        this.secondIndicator = ((LoadingIndicator) bindings[7]);
        this.secondIndicator.setTag(null);

        this.divider = ((View) bindings[8]);
        this.divider.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);

        this.secondaryClickListener = new IndexedClickListener(this, 2);
        this.primaryClickListener = new IndexedClickListener(this, 1);

        // Sets the full-refresh bit so the first executeBindings reads every value and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and object is whatever was
        // registered there. Returning true asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItemModel((BillPaymentState) object, fieldId);

            case 1:
                return onChangeItemModelBonusOnly((ObservableBoolean) object, fieldId);

            case 2:
                return onChangeContentModel((BillListViewModel) object, fieldId);

            case 3:
                return onChangeItemModelComment((ObservableField<String>) object, fieldId);

            case 4:
                return onChangeItemModelBonusEnabled((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    private boolean onChangeItemModel(BillPaymentState itemModel, int fieldId) {
        // fieldId 0 means the whole object changed and sets bit 0x1, which is in every read mask.
        // Property ids 67 and 66 set bits 0x20 and 0x40, which re-run only isBonusUsed (mask 0xa1)
        // and isBonusOnlyPayable (mask 0xc1). Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }

        if (fieldId == 67) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }

        if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeItemModelBonusOnly(ObservableBoolean itemModelBonusOnly, int fieldId) {
        // Bit 0x2 feeds the secondary button, the first indicator and the second indicator through
        // masks 0x83 and 0x93.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeContentModel(BillListViewModel contentModel, int fieldId) {
        // Bit 0x4 is set here, but every read and view mask in executeBindings leaves it out (0xfb
        // and narrower). A content model change by itself therefore updates no view.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeItemModelComment(ObservableField<String> itemModelComment, int fieldId) {
        // Bit 0x8 refreshes only the message text, through mask 0x89.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeItemModelBonusEnabled(ObservableBoolean itemModelBonusEnabled, int fieldId) {
        // Bit 0x10 recomputes bonusEnabled, the secondary layout and the second indicator, through
        // masks 0x93 and 0x91.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 99 and 134 are accepted. Any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;

        if (99 == variableId) {
            setItemModel((BillPaymentState) variable);
        }
        else if (134 == variableId) {
            setContentModel((BillListViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItemModel(BillPaymentState itemModel) {
        // Registering in slot 0 replaces the listener on any earlier item, and a null item simply
        // drops the registration.
        updateRegistration(0, itemModel);
        this.itemModel = itemModel;

        // Bit 0x1 is part of every read mask, so a new item model re-reads all of its values and
        // re-registers slots 1, 3 and 4 on its own observables.
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setContentModel(BillListViewModel contentModel) {
        // Observed in slot 2 but read only at click time, so the click handlers always use the
        // instance most recently set.
        updateRegistration(2, contentModel);
        this.contentModel = contentModel;

        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. Changes that arrive while the views are
        // being updated then set fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean itemModelEnabled = false, itemModelEnabledBefore = false;
        boolean enabledViewVisibility = false;
        String messageViewMessage = null;
        boolean itemModelIsAvailable = false;
        boolean messageViewVisibility = false;
        boolean firstIndicatorLoading = false;
        ObservableBoolean loadingObservable = null;

        BillPaymentState itemModel = this.itemModel;
        // With a null item model every value keeps its false or null default, and each
        // updateRegistration below receives null.
        boolean itemModelObservable = (itemModel != null);

        // 0xfb covers every bit except 0x4, the content model bit.
        if ((dirtyFlags & 0xfbL) != 0) {
            // Mask 0x83 is full refresh, new item or bonusOnly change. It re-reads bonusOnly and
            // keeps slot 1 pointed at the current item's observable.
            if ((dirtyFlags & 0x83L) != 0) {
                if (itemModelObservable) {
                    loadingObservable = itemModel.bonusOnly;
                }
                updateRegistration(1, loadingObservable);

                if ((loadingObservable != null)) {
                    firstIndicatorLoading = loadingObservable.get();
                }
            }

            if ((dirtyFlags & 0xc1L) != 0) {
                if (itemModelObservable) {
                    itemModelIsAvailable = itemModel.isBonusOnlyPayable();
                }
            }

            // Mask 0x89 re-reads the comment text and re-registers slot 3 on the current item's
            // comment field.
            if ((dirtyFlags & 0x89L) != 0) {
                ObservableField<String> messageObservable = null;
                if (itemModelObservable) {
                    messageObservable = itemModel.comment;
                }
                updateRegistration(3, messageObservable);

                if ((messageObservable != null)) {
                    messageViewMessage = messageObservable.get();
                }
            }

            if ((dirtyFlags & 0xa1L) != 0) {
                if (itemModelObservable) {
                    messageViewVisibility = itemModel.isBonusUsed();
                }
            }

            // Mask 0x93 is 0x83 plus the bonusEnabled bit, because the second indicator depends on
            // both observables.
            if ((dirtyFlags & 0x93L) != 0) {
                ObservableBoolean enabledObservable = null;
                if (itemModelObservable) {
                    enabledObservable = itemModel.bonusEnabled;
                }
                updateRegistration(4, enabledObservable);

                if ((enabledObservable != null)) {
                    itemModelEnabled = enabledObservable.get();
                }
                // When bonusEnabled is false, bit 0x200 is added to the local copy so the block
                // below reads bonusOnly. This matters when only bit 0x10 was dirty and the 0x83
                // block was skipped. Example: only 0x10 is set and bonusEnabled turns false; 0x10
                // & 0x83 is 0, so bonusOnly is read only through 0x200.
                enabledViewVisibility = !itemModelEnabled;
                if ((dirtyFlags & 0x93L) != 0) {
                    if (enabledViewVisibility) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // The loading state is also needed for the second indicator while the item is not enabled.
        if ((dirtyFlags & 0x200L) != 0) {
            if (itemModelObservable) {
                loadingObservable = itemModel.bonusOnly;
            }
            updateRegistration(1, loadingObservable);

            if ((loadingObservable != null)) {
                firstIndicatorLoading = loadingObservable.get();
            }
        }

        // The second indicator shows only when bonusEnabled is false and bonusOnly is true. For
        // example, enabled false with bonusOnly true gives true, while enabled true gives false
        // whatever bonusOnly holds.
        if ((dirtyFlags & 0x93L) != 0) {
            if (enabledViewVisibility) {
                itemModelEnabledBefore = firstIndicatorLoading;
            }
            else {
                itemModelEnabledBefore = false;
            }
        }

        if ((dirtyFlags & 0xa1L) != 0) {
            // The content layout and the divider are both driven by the same isBonusUsed result.
            ViewBindings.setVisible(this.contentLayout, messageViewVisibility);
            ViewBindings.setGone(this.divider, messageViewVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full refresh because the listener objects never change.
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindings.setVisible(this.primaryButton, itemModelIsAvailable);
        }

        if ((dirtyFlags & 0x91L) != 0) {
            // Mask 0x91 leaves out 0x2 because the secondary layout depends on bonusEnabled alone.
            ViewBindings.setVisible(this.secondaryLayout, itemModelEnabled);
        }

        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageViewMessage);
        }

        if ((dirtyFlags & 0x83L) != 0) {
            // The secondary button and the first indicator both follow bonusOnly.
            ViewBindings.setGone(this.secondaryButton, firstIndicatorLoading);
            ViewBindings.setVisible(this.firstIndicator, firstIndicatorLoading);
        }

        if ((dirtyFlags & 0x93L) != 0) {
            ViewBindings.setVisible(this.secondIndicator, itemModelEnabledBefore);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a single observable change.
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the mask. Bit 0x80 is in every mask executeBindings tests,
            // so this one bit makes the next pass recompute everything.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int callbackId, View view) {
        boolean viewModel;

        // Id 1 comes from the primary button's listener and id 2 from the secondary button's. With
        // no content model the click is ignored, and the item model is passed along even when it
        // is null.
        switch (callbackId) {
            case 1:
                BillPaymentState itemModel = this.itemModel;
                BillListViewModel contentModel = this.contentModel;

                viewModel = (contentModel != null);
                if (viewModel) {
                    contentModel.reloadSection(itemModel);
                }
            break;

            case 2:
                itemModel = this.itemModel;
                contentModel = this.contentModel;

                viewModel = (contentModel != null);
                if (viewModel) {
                    contentModel.loadMoreSection(itemModel);
                }
            break;
        }
    }
}
