/*
 * Binds an InvoiceDetailViewModel, kept in the base class's presenter field, to the invoice detail
 * screen: an app bar, a repeater listing service items, a pay button and a loading view.
 * Observable fields and counters read from the model occupy registration slots 0 to 3. The model's
 * own property notifications map to further dirty bits, so executeBindings re-reads and re-applies
 * only what changed. A button click goes through onItemClicked to payInvoice.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import java.util.List;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel;
import kz.velreno.ui.module.erc.item.ErcServiceItem;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

import kotlin.jvm.functions.Function0;

public class ViewErcInvoiceDetailBindingImpl extends AbstractErcCoordinatorBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final Repeater repeater;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final CustomAppBar appBar;
    @Nullable
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ViewErcInvoiceDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 entries: index 0 is the coordinator root, 1 the app bar, 2 the
        // repeater, 3 the pay button and 4 the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewErcInvoiceDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                              @NonNull Object[] boundBindings) {
        // 4 is the number of observable slots handled in onFieldChange.
        super(bindingComponent, root, 4, (CoordinatorLayout) boundBindings[0]);
        this.appBar = (CustomAppBar) boundBindings[1];
        this.appBar.setTag(null);
        this.repeater = (Repeater) boundBindings[2];
        this.repeater.setTag(null);
        this.actionButton = (Button) boundBindings[3];
        this.actionButton.setTag(null);
        this.loadingView = (LoadingView) boundBindings[4];
        this.loadingView.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // The click listener exists from construction but is attached only when bit 128 is set in
        // executeBindings.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 (0x80) is in every mask executeBindings tests, so this value alone forces a full
            // rebind.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setModel((InvoiceDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable InvoiceDetailViewModel Model) {
        // Slot 2 follows the model itself so its property notifications arrive in onChangeModel.
        // Bit 4 is in every mask, so replacing the model re-reads everything.
        updateRegistration(2, Model);
        this.presenter = Model;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slots follow updateRegistration in executeBindings: 0 is the model's title, 1 the
        // loading tracker, 2 the model, 3 the payment tracker.
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTitleFlag((SelectionCounter) object, fieldId);
            case 2:
                return onChangeModel((InvoiceDetailViewModel) object, fieldId);
            case 3:
                return onChangeLoadingFlag((SelectionCounter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleFlag(SelectionCounter titleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(InvoiceDetailViewModel model, int fieldId) {
        // A whole-model notification (fieldId 0) sets 4. Property ids 109, 31 and 32 set 16, 32
        // and 64, which executeBindings tests in masks 0x94, 0xa4 and 0xc4 to refresh the service
        // list, the button's enabled state and its text. Example: fieldId 31 sets 32, only mask
        // 0xa4 matches, and only isPayable is re-read before setEnabled is called.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == 109) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == 31) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        // Any other property id returns false and schedules no rebind.
        return false;
    }

    private boolean onChangeLoadingFlag(SelectionCounter loadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so changes made during this pass trigger a later
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvoiceDetailViewModel model = this.presenter;
        String nameValue = null;
        Function0 retryActionValue = null;
        String titleValue = null;
        boolean loadingTrackerValue = false;
        boolean isPayableValue = false;
        boolean paymentLoadingValue = false;
        List<ErcServiceItem> itemsValue = null;
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x85L) != 0) {
                // Only the title comes from an observable and is re-registered in slot 0 on each
                // read. The pay button title, retry action, service list and payable flag are
                // plain getter reads, refreshed only by their own bits or a model change.
                ObservableField<String> data = model != null ? model.getTitle() : null;
                updateRegistration(0, data);
                nameValue = data != null ? data.get() : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                titleValue = model != null ? model.getPayButtonTitle() : null;
            }
            if ((dirtyFlags & 0x86L) != 0) {
                SelectionCounter loadingTrackerFlag = model != null ? model.getLoadingTracker() : null;
                updateRegistration(1, loadingTrackerFlag);
                // A missing model or tracker counts as not loading.
                loadingTrackerValue = loadingTrackerFlag != null ? loadingTrackerFlag.isActive() : false;
            }
            if ((dirtyFlags & 0x84L) != 0) {
                retryActionValue = model != null ? model.getRetryAction() : null;
            }
            if ((dirtyFlags & 0x94L) != 0) {
                itemsValue = model != null ? model.getServiceList() : null;
            }

            if ((dirtyFlags & 0xa4L) != 0) {
                isPayableValue = model != null ? model.isPayable() : false;
            }

            if ((dirtyFlags & 0x8cL) != 0) {
                SelectionCounter paymentFlag = model != null ? model.getPaymentTracker() : null;
                updateRegistration(3, paymentFlag);
                paymentLoadingValue = paymentFlag != null ? paymentFlag.isActive() : false;
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The model's retry action becomes the app bar's back handler, and the model itself is
            // handed to the repeater.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, retryActionValue);
            RepeaterBindings.bindViewModel(this.repeater, model);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            CustomAppBarBinder.bindTitle(this.appBar, nameValue);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            RepeaterBindings.bindItems(this.repeater, itemsValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // With no model, isPayable defaults to false, so the pay button is disabled.
            this.actionButton.setEnabled(isPayableValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            // The button's own loading state follows the payment tracker, while the full-screen
            // loading view follows the loading tracker.
            ButtonExtensionsKt.setLoading(this.actionButton, paymentLoadingValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ButtonExtensionsKt.setText(this.actionButton, titleValue);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            ViewBindings.setVisibleIf(this.loadingView, loadingTrackerValue);
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        InvoiceDetailViewModel model = this.presenter;
        // Clicks made while no model is bound are ignored.
        if (model != null) {
            model.payInvoice();
        }
    }
}
