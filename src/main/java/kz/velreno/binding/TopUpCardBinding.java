/*
 * Binds a TopupPresenter to a card whose inner FrameLayout asks the presenter to start card
 * registration when clicked. executeBindings acts only on bit 0x4, attaching the click listener
 * during a full rebind. Setting the presenter, or changes reported for slots 0 and 1, raise bits
 * 0x1 and 0x2, which no view reads. The presenter is read at click time, so the one most recently
 * set receives requestCardRegistration.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.TopupCardItem;
import kz.velreno.ui.module.topup.TopupPresenter;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class TopUpCardBinding extends TopUpBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 presenter, 0x2 card item, 0x4 full rebind. The initial -1 keeps all bits set
     * until invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final CustomCardView mboundView0;
    private final FrameLayout mboundView1;
    private final View.OnClickListener mCallback0;

    public TopUpCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two tagged views, the card root and its frame, fill the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TopUpCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (CustomCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback0 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is needed, because it is the single bit executeBindings checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 134 takes the presenter and 68 the card item; any other id returns false.
        if (134 == variableId) {
            setTopUpViewModel((TopupPresenter) variable);
        }
        else if (68 == variableId) {
            setCardItem((TopupCardItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardItem(TopupCardItem CardItem) {
    }

    public void setTopUpViewModel(TopupPresenter ViewModel) {
        // Slot 0 watches the presenter. Its whole-object notifications set bit 0x1 and schedule a
        // pass, even though no view depends on that bit.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopUpViewModel((TopupPresenter) object, fieldId);
            case 1 :
                return onChangeCardItem((TopupCardItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopUpViewModel(TopupPresenter TopUpViewModel, int fieldId) {
        // Only field id 0, a whole-object change, marks the binding dirty. Other ids are ignored
        // here and in onChangeCardItem.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCardItem(TopupCardItem CardItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so a change during this pass sets a fresh bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        // The frame's listener is the only view update here, made once after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback0);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // localize variables for thread safety
        TopupPresenter viewModel = mViewModel;
        // A click before any presenter is set does nothing.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.requestCardRegistration();
        }
    }
}
