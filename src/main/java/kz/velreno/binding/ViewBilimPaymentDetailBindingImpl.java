/*
 * Binds a payment detail screen to a PaymentDetailViewModel through Android data binding. Eight
 * observed slots (the view model and seven of its observable fields) feed onFieldChange, which
 * sets one bit each in mDirtyFlags. executeBindings snapshots those bits, re-reads the matching
 * getters and pushes the values into the app bar, the title and amount texts, two item lists, a
 * loading view and a pay button. The only click listener sits on the pay button and reaches
 * openPaymentForm through onItemClicked. Bit 0x100, set by invalidateAll, is part of every mask
 * and forces a full pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.BR;
import kz.velreno.R;
import kz.velreno.data.entity.core.Money;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.bilim.base.item.BilimTextPair;
import kz.velreno.ui.module.bilim.paymentdetail.PaymentDetailViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class ViewBilimPaymentDetailBindingImpl extends ViewBilimPaymentDetailBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all nine views in the mapBindings array are located by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout contentLayout;
    private final TextView amountText;
    private final TextView titleText;
    private final LoadingView loadingView;
    private final CustomAppBar appBar;
    private final Button payButton;
    @NonNull private final CoordinatorLayout coordinatorRoot;

    /**
     * Holds bits 0x1 to 0x80 for slots 0 to 7 plus 0x100 for invalidateAll, and is guarded by
     * synchronized(this). The constructor's invalidateAll replaces this all-ones start value with
     * 0x100.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This single listener carries index 1, and onItemClicked never looks at the index.
     */
    private final View.OnClickListener clickListener;

    public ViewBilimPaymentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 9-slot array, slots 0 to 8, which the private constructor unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ViewBilimPaymentDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 8 matches local field ids 0 to 7 in onFieldChange. Slots 6 and 5 are handed to the base
        // class and are reached below as firstList and secondList.
        super(bindingComponent, view, 8
                , (UiList) bindings[6]
                , (UiList) bindings[5]);
        coordinatorRoot = (CoordinatorLayout) bindings[0];
        coordinatorRoot.setTag(null);
        appBar = (CustomAppBar) bindings[1];
        appBar.setTag(null);
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        amountText = (TextView) bindings[4];
        amountText.setTag(null);
        loadingView = (LoadingView) bindings[7];
        loadingView.setTag(null);
        payButton = (Button) bindings[8];
        payButton.setTag(null);
        firstList.setTag(null);
        secondList.setTag(null);

        setRootTag(view);
        // The listener is created before invalidateAll, so the first pass (bit 0x100) can attach
        // it to payButton.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRequestTracker((SelectionCounter) object, fieldId);
            case 1:
                return onChangeViewModelDetailItems((ObservableField<List<BilimTextPair>>) object, fieldId);
            case 2:
                return onChangeViewModelAmount((ObservableField<Money>) object, fieldId);
            case 3:
                return onChangeViewModel((PaymentDetailViewModel) object, fieldId);
            case 4:
                return onChangeViewModelStatusMessage((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelItems((ObservableField<List<BilimTextPair>>) object, fieldId);
            case 6:
                return onChangeViewModelPaid((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelDataLoaded((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRequestTracker(SelectionCounter viewModelRequestTracker, int fieldId) {
        // Only BR._all counts, which is how ObservableField and ObservableBoolean report set(), so
        // other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetailItems(ObservableField<List<BilimTextPair>> viewModelDetailItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmount(ObservableField<Money> viewModelFareLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PaymentDetailViewModel viewModel, int fieldId) {
        // Property notifications from the view model with a specific id return false. Values read
        // straight from it, such as getCloseAction(), therefore refresh only on BR._all, a new
        // view model or invalidateAll.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusMessage(ObservableField<String> viewModelStatusMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableField<List<BilimTextPair>> viewModelPayerItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPaid(ObservableBoolean viewModelPaid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDataLoaded(ObservableBoolean viewModelDataLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 134 is accepted, and any other id returns false.
        boolean variableSet;
        if (134 == variableId) {
            setViewModel((PaymentDetailViewModel) variable);
            variableSet = true;

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PaymentDetailViewModel bilimModel) {
        // Moves the slot-3 observer to the new model and stores it. It then sets 0x8, which every
        // mask except the lone 0x100 block contains, so every source is re-fetched from the new
        // model.
        updateRegistration(3, bilimModel);
        this.bilimModel = bilimModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These defaults apply when the view model or a field is null: null for the texts, the
        // lists and the back action, and false for the loading and visibility flags.
        String viewModelTitleGet = null;
        Money viewModelFareLabelGet = null;
        boolean viewModelLoaderIsActive = false;
        List<BilimTextPair> viewModelPayerItemsGet = null;
        Function0<Unit> closeAction = null;
        boolean viewModelVisibleGet = false;
        List<BilimTextPair> viewModelDetailItemsGet = null;
        boolean viewModelLoadingGet = false;
        PaymentDetailViewModel viewModel = bilimModel;
        SelectionCounter viewModelLoader;
        ObservableField<List<BilimTextPair>> viewModelPayerItems;
        ObservableBoolean viewModelLoading;
        ObservableField<String> viewModelTitle;
        ObservableField<Money> viewModelFareLabel;
        ObservableField<List<BilimTextPair>> viewModelDetailItems;
        ObservableBoolean viewModelVisible;

        // 0x1ff covers all nine bits.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x109L) != 0) {
                // Each observable is fetched again and re-registered in its slot, so a replaced
                // field instance is observed in place of the old one.
                viewModelLoader = viewModel != null ? viewModel.getRequestTracker() : null;
                updateRegistration(0, viewModelLoader);
                if (viewModelLoader != null) {
                    viewModelLoaderIsActive = viewModelLoader.isActive();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                viewModelPayerItems = viewModel != null ? viewModel.getPayerItems() : null;
                updateRegistration(5, viewModelPayerItems);
                if (viewModelPayerItems != null) {
                    viewModelPayerItemsGet = viewModelPayerItems.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                // Despite its name, this local holds getPaid(), and that value decides payButton
                // visibility below.
                viewModelLoading = viewModel != null ? viewModel.getPaid() : null;
                updateRegistration(6, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {
                // This holds getStatusMessage(), which is shown in titleText.
                viewModelTitle = viewModel != null ? viewModel.getStatusMessage() : null;
                updateRegistration(4, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                // This holds getAmount(), a Money value that setMoneyText writes into amountText.
                viewModelFareLabel = viewModel != null ? viewModel.getAmount() : null;
                updateRegistration(2, viewModelFareLabel);
                if (viewModelFareLabel != null) {
                    viewModelFareLabelGet = viewModelFareLabel.get();
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                viewModelDetailItems = viewModel != null ? viewModel.getDetailItems() : null;
                updateRegistration(1, viewModelDetailItems);
                if (viewModelDetailItems != null) {
                    viewModelDetailItemsGet = viewModelDetailItems.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // This holds getDataLoaded(), which controls contentLayout.
                viewModelVisible = viewModel != null ? viewModel.getDataLoaded() : null;
                updateRegistration(7, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }
            }
            // closeAction is not observed, so it is re-read only when bit 0x8 or 0x100 is set.
            if ((dirtyFlags & 0x108L) != 0) {
                if (viewModel != null) {
                    closeAction = viewModel.getCloseAction();
                }
            }
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // With no view model, null is passed as the back-press action.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, closeAction);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindings.setVisibleIf(this.contentLayout, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            MoneyTextBindings.setMoneyText(this.amountText, viewModelFareLabelGet);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            LoadingViewKt.setLoading(this.loadingView, viewModelLoaderIsActive);
        }
        // Bit 0x100 comes only from invalidateAll, so the listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            this.payButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // A paid field holding true passes true to setVisibleIf, and a null view model or
            // field passes false.
            ViewBindings.setVisibleIf(this.payButton, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            // Both lists use the same item layout and also receive the view model. Payer items
            // feed firstList and detail items feed secondList, each list under its own bit.
            UiListBindingAdapter.setItems(this.firstList, viewModelPayerItemsGet, R.layout.item_bilim_payment_detail, viewModel);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            UiListBindingAdapter.setItems(this.secondList, viewModelDetailItemsGet, R.layout.item_bilim_payment_detail, viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is pending, including 0x100 before the first pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100 instead of ORing, because every mask contains that bit and it alone
            // triggers every block.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // The index is not checked because the pay button's listener is the only one. With no view
        // model set, the tap is dropped.
        PaymentDetailViewModel viewModel = bilimModel;
        if (viewModel != null) {
            viewModel.openPaymentForm();
        }
    }
}
