/*
 * Binds one bus search result row: a card whose inner bus info widget shows the bus taken from the
 * bound item, and whose click is sent to the bound search view model. Setters and
 * observable-change callbacks only record what changed as bits in dirtyFlags and then request a
 * rebind. executeBindings later takes those bits and updates just the views they touch.
 * onItemClicked reads the current item and presenter when the click happens.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding.callback.IndexedClickListener;

public class BusInfoBinding extends ItemBusSearchBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No included layouts and no views looked up by id, so mapBindings finds both views through
     * their binding tags alone.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final androidx.cardview.widget.CardView cardView;
    private final kz.velreno.ui.module.buspayment.common.widget.BusInfoView busInfoView;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks the presenter, 0x2 the item and 0x4 a full refresh. It starts with every bit
     * set, and the constructor narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public BusInfoBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 is the CardView root, index 1 the bus info widget.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private BusInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observer slot, the one setPresenter registers as slot 0.
        super(bindingComponent, view, 1);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.busInfoView = (kz.velreno.ui.module.buspayment.common.widget.BusInfoView) bindings[1];
        this.busInfoView.setTag(null);
        setRootTag(view);
        // Callback id 1 routes card clicks to onItemClicked. The listener is attached to the card
        // only on a full refresh in executeBindings.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set, so the next pass both attaches the click listener
            // and rebinds the bus info.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 134 goes to setPresenter and 68 to setItem. Any other id returns false,
        // telling the caller this binding does not hold that variable.
        switch (variableId) {
            case 134:
                setPresenter((kz.velreno.ui.module.buspayment.search.BusSearchViewModel) variable);
                break;
            case 68:
                setItem((kz.velreno.ui.module.buspayment.model.BusItem) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the presenter registered in setPresenter.
            case 0:
                return onChangeViewModel((kz.velreno.ui.module.buspayment.search.BusSearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(kz.velreno.ui.module.buspayment.search.BusSearchViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the presenter dirty; any other reported field returns false
            // and causes no rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable kz.velreno.ui.module.buspayment.model.BusItem item) {
        this.busItemViewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setPresenter(@Nullable kz.velreno.ui.module.buspayment.search.BusSearchViewModel presenter) {
        // Moves the slot 0 observer from the old presenter to this one, so its change reports
        // reach onFieldChange.
        updateRegistration(0, presenter);
        this.busPaymentViewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the same lock the setters use. A change made while the
        // views are being updated then sets its bit again and is picked up by a later pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kz.velreno.ui.module.buspayment.model.BusItem busItemViewModel = this.busItemViewModel;
        kz.velreno.data.entity.bus.Bus busInfoViewModel = null;

        // 0x6 means the item changed or a full refresh is due. A presenter-only change (0x1)
        // updates no view here, because the presenter is read only at click time.
        if ((dirtyFlags & 0x6L) != 0) {

            if (busItemViewModel != null) {
                // read busItemViewModel.bus
                busInfoViewModel = busItemViewModel.getBus();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no item bound, bindBusInfo receives null.
            kz.velreno.ui.module.buspayment.common.widget.BusInfoViewKt.bindBusInfo(this.busInfoView, busInfoViewModel);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int callbackId, android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        kz.velreno.ui.module.buspayment.model.BusItem item = busItemViewModel;
        // presenter
        kz.velreno.ui.module.buspayment.search.BusSearchViewModel presenter = busPaymentViewModel;



        // A click with no presenter does nothing. When a presenter exists, it gets the current
        // item even if that item is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(item);
        }
    }

}
