/*
 * Binds one balance-history row. setModel stores a HistoryItemUiModel and setViewModel stores a
 * BalanceHistoryViewModel; each flags a bit and requests a rebind. executeBindings then copies the
 * model's icon, amount text, bonus text, label and date into the row views and drives the
 * LoadingView from the model's SelectionCounter. Two observer slots are used: slot 0 follows that
 * loading-state counter and is re-registered on each relevant pass, while slot 1 follows the view
 * model. The view model is read only when firstRow is tapped, and onItemClicked then passes the
 * current model to it.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.balancehistory.BalanceHistoryViewModel;
import kz.velreno.balancehistory.HistoryItemUiModel;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

public class ItemHistoryBindingImpl extends ItemHistoryBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The clock icon has an id but no binding expression; entry 9 lets mapBindings place it in
        // the array so it can be handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kz.velreno.R.id.iv_clock, 9);
    }

    // bit 0: loading state, bit 1: viewModel, bit 2: model, bit 3: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout statusFrame;
    @NonNull
    private final LinearLayout firstRow;
    @NonNull
    private final LinearLayout secondRow;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills ten slots, indexes 0 to 9, which the private constructor casts by
        // position.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for the loading state and slot 1 for the view
        // model.
        super(bindingComponent, root, 2
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (LoadingView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        this.logoView.setTag(null);
        this.loadingView.setTag(null);
        this.statusFrame = (FrameLayout) bindings[0];
        this.statusFrame.setTag(null);
        this.firstRow = (LinearLayout) bindings[1];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[5];
        this.secondRow.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets only bit 3, so the first pass runs every branch of executeBindings, including the
        // listener attachment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 carries the loading state registered in executeBindings, and slot 1
                // carries the view model registered in setViewModel.
                return onChangeStateModel((SelectionCounter) object, fieldId);
            case 1:
                return onChangeViewModel((BalanceHistoryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateModel(@NonNull final SelectionCounter loadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(@NonNull final BalanceHistoryViewModel headerModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 1 belongs to none of the masks in executeBindings, so a view-model
                    // change requests a rebind that writes no views; the view model is read only
                    // in onItemClicked.
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 134 selects the view model and id 68 the row model; other ids return false.
        if (134 == variableId) {
            setViewModel((BalanceHistoryViewModel) variable);
        }
        else if (68 == variableId) {
            setModel((HistoryItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable HistoryItemUiModel Model) {
        // The row model itself is not observed; only its loading-state counter is, through slot 0.
        super.detailModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable BalanceHistoryViewModel ViewModel) {
        // Re-targets slot 1 before storing the new view model, so the previous one stops marking
        // this binding dirty.
        updateRegistration(1, ViewModel);
        super.headerModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock keeps any bits raised during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelPriceIsNotEmpty = false;
        boolean isLoading = false;
        int modelImageRes = 0;
        org.threeten.bp.Instant modelDate = null;
        boolean modelTitleIsNotEmpty = false;
        java.lang.String modelTitle = null;
        java.lang.CharSequence modelPrice = null;
        java.lang.String modelSubtitle = null;
        SelectionCounter modelLoadingState = null;
        HistoryItemUiModel model = super.detailModel;

        // Mask 0xd covers bits 0, 2 and 3. A loading-state change (bit 0) alone re-reads only the
        // counter, while bit 2 or bit 3 (mask 0xc) also reloads the icon, text and date values.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    modelImageRes = model.getIconRes();
                    modelDate = model.getDate();
                    modelSubtitle = model.getBonusText();
                    modelTitle = model.getAmountText();
                    modelPrice = model.getLabel();
                }
                // Both flags come from null checks alone. For a model with null bonus text and
                // non-null amount text, subtitleView gets false and secondRow gets true from
                // setVisibleIf; an empty but non-null string still yields true.
                modelTitleIsNotEmpty = ((modelSubtitle) != (null));
                modelPriceIsNotEmpty = ((modelTitle) != (null));
            }
            if (model != null) {
                // Reading the counter from the current model and re-registering slot 0 on each
                // pass makes the observer follow the model, so a new model moves the observation
                // to its own counter. A null model or counter leaves isLoading false.
                modelLoadingState = model.getLoadingState();
            }
            updateRegistration(0, modelLoadingState);
            if (modelLoadingState != null) {
                isLoading = modelLoadingState.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model the icon resource is 0 and every text and date value is null, and
            // these values are still written to the views.
            ImageViewBindings.setImageResourceOrClear(this.logoView, modelImageRes);
            ViewBindings.setVisibleIf(this.secondRow, modelPriceIsNotEmpty);
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
            TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
            ViewBindings.setVisibleIf(this.subtitleView, modelTitleIsNotEmpty);
            // priceView gets its text from setDateText with the model date, and dateView gets the
            // model's label.
            TemporalTextBindings.setDateText(this.priceView, modelDate);
            TextViewBindingAdapter.setText(this.dateView, modelPrice);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs on loading-state, model and full passes, so the loading view tracks the counter
            // without rewriting the text views on a counter-only change.
            LoadingViewKt.setLoading(this.loadingView, isLoading);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full rebind attaches the click listener.
            this.firstRow.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        final BalanceHistoryViewModel viewModel = super.headerModel;
        final HistoryItemUiModel model = super.detailModel;
        final boolean jviewModelNull = (viewModel) != (null);

        // Without a view model the click does nothing; when one exists, a null row model is still
        // passed through.
        if (jviewModelNull) {

            viewModel.onItemClicked(model);
        }
    }
}
