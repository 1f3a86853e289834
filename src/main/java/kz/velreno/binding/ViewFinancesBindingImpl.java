/*
 * Binds a FinancesPresenter to a FinancesView and a LoadingView held in a frame. setViewModel
 * registers the presenter in observable slot 2 and marks it dirty, and executeBindings registers
 * six of the presenter's observable members in slots 0, 1 and 3 to 6. A change in any registered
 * object comes back through onFieldChange, which sets one dirty bit for that slot. executeBindings
 * takes and clears the bits under the lock, re-reads only the values whose masks match, and pushes
 * them to the views with the same masks.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.finances.FinancesPresenter;
import kz.velreno.ui.module.finances.widget.FinancesView;
import kz.velreno.ui.module.finances.widget.FinancesViewKt;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Slot numbers given to updateRegistration must match the cases in onFieldChange and the bit each
 * handler sets: 0 qrLoading, 1 balanceCollapsed, 2 presenter, 3 billsLoading, 4 bills, 5 balance,
 * 6 balanceLoading.
 */
public class ViewFinancesBindingImpl extends FinancesViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both tables null, mapBindings uses no include or id lookup and fills the array from
        // the layout's bound views only.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final LoadingView loadingView;

    // Dirty flag bits: 0x1 qrLoading, 0x2 balanceCollapsed, 0x4 view model, 0x8 billsLoading,
    // 0x10 bills, 0x20 balance, 0x40 balanceLoading, 0x80 invalidate all.
    private long mDirtyFlags = -1;

    public ViewFinancesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three entries: 0 is the frame, 1 the FinancesView and 2 the LoadingView,
        // as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewFinancesBindingImpl(
        DataBindingComponent bindingComponent, 
        View root, 
        Object[] bindings
    ) {
        // 7 is the number of observable slots (0 to 6) that updateRegistration may use; the
        // FinancesView goes to the superclass, which holds it as financesView.
        super(bindingComponent, root, 7
            ,(FinancesView) bindings[1] )
        ;
        // Clearing each view's tag after mapping leaves the tags free for other use.
        this.financesView.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x80, which every read and write mask contains, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()  {
        synchronized(this) {
            // Also true before the first pass, because the flags start at -1 with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough: 0x80 is in every mask, so any older bits would add
            // nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false so the caller knows it was
        // not handled here.
        if (134 == variableId) {
            setViewModel((FinancesPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FinancesPresenter viewModel) {
        // Moves slot 2's listener onto the new presenter, so its whole-object changes reach
        // onChangeViewModel; a null presenter leaves slot 2 with nothing to observe.
        this.updateRegistration(2, viewModel);
        this.financesHandler = viewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask, so a new presenter makes the next pass re-read and
            // re-register all six members.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock means bits set while views are being updated stay
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmBalanceCollapsedGet = false;
        boolean vmBillsLoadingActive = false;
        kz.velreno.data.entity.core.Balance vmBalanceGet = null;
        kz.velreno.domain.parking.SelectionCounter vmQrLoading = null;
        // When vm is null every read below yields null or false, so the views get a null balance,
        // null bills and false flags.
        kz.velreno.finances.FinancesPresenter vm = financesHandler;
        boolean vmQrLoadingActive = false;
        boolean vmBalanceLoadingActive = false;
        androidx.databinding.ObservableBoolean vmBalanceCollapsed = null;
        androidx.databinding.ObservableList<kz.velreno.data.entity.payment.Bill> vmBills = null;
        kz.velreno.domain.parking.SelectionCounter vmBillsLoading = null;
        kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.core.Balance> vmBalance = null;
        kz.velreno.domain.parking.SelectionCounter vmBalanceLoading = null;

        if ((dirtyFlags & 0xffL) != 0) {


                // 0x85 = 0x80 | 0x4 | 0x1: full invalidate, a new presenter, or a change in the
                // qrLoading counter, e.g. a qrLoading change alone gives flags 0x1, and 0x1 & 0x85
                // = 0x1, so only this group and the LoadingView update run.
                if ((dirtyFlags & 0x85L) != 0) {

                        // read vm.qrLoading
                        vmQrLoading = vm!=null?vm.getQrLoading():null;
                        // Registration is redone on each read so a replaced counter object is
                        // observed in place of the old one.
                        updateRegistration(0, vmQrLoading);


                        if (vmQrLoading != null) {
                            // read vm.qrLoading.active
                            vmQrLoadingActive = vmQrLoading.isActive();
                        }
                }
                // 0x86 = 0x80 | 0x4 | 0x2.
                if ((dirtyFlags & 0x86L) != 0) {

                        // read vm.balanceCollapsed
                        vmBalanceCollapsed = vm!=null?vm.getBalanceCollapsed():null;
                        updateRegistration(1, vmBalanceCollapsed);


                        if (vmBalanceCollapsed != null) {
                            // read vm.balanceCollapsed.get()
                            vmBalanceCollapsedGet = vmBalanceCollapsed.get();
                        }
                }
                // 0x8c = 0x80 | 0x4 | 0x8.
                if ((dirtyFlags & 0x8cL) != 0) {

                        // read vm.billsLoading
                        vmBillsLoading = vm!=null?vm.getBillsLoading():null;
                        updateRegistration(3, vmBillsLoading);


                        if (vmBillsLoading != null) {
                            // read vm.billsLoading.active
                            vmBillsLoadingActive = vmBillsLoading.isActive();
                        }
                }
                // 0x94 = 0x80 | 0x4 | 0x10; the list is registered but its elements are not read
                // here.
                if ((dirtyFlags & 0x94L) != 0) {

                        // read vm.bills
                        vmBills = vm!=null?vm.getBills():null;
                        updateRegistration(4, vmBills);
                }
                // 0xa4 = 0x80 | 0x4 | 0x20.
                if ((dirtyFlags & 0xa4L) != 0) {

                        // read vm.balance
                        vmBalance = vm!=null?vm.getBalance():null;
                        updateRegistration(5, vmBalance);


                        if (vmBalance != null) {
                            // read vm.balance.get()
                            vmBalanceGet = vmBalance.get();
                        }
                }
                // 0xc4 = 0x80 | 0x4 | 0x40.
                if ((dirtyFlags & 0xc4L) != 0) {

                        // read vm.balanceLoading
                        vmBalanceLoading = vm!=null?vm.getBalanceLoading():null;
                        updateRegistration(6, vmBalanceLoading);


                        if (vmBalanceLoading != null) {
                            // read vm.balanceLoading.active
                            vmBalanceLoadingActive = vmBalanceLoading.isActive();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xa4L) != 0) {

            // Each write uses the same mask as its read, so a view is updated only when its value
            // was read in this pass; untouched views keep their last value.
            FinancesViewKt.setBalance(this.financesView, vmBalanceGet);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            FinancesViewKt.setBalanceCollapsed(this.financesView, vmBalanceCollapsedGet);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // vmBills is null when the presenter or its list is null.
            FinancesViewKt.setBills(this.financesView, (java.util.List<kz.velreno.data.entity.payment.Bill>) vmBills);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            FinancesViewKt.setBillsLoading(this.financesView, vmBillsLoadingActive);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The refresh indicator follows balanceLoading, not billsLoading.
            FinancesViewKt.setRefreshing(this.financesView, vmBalanceLoadingActive);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The frame's LoadingView follows only the qrLoading counter.
            LoadingViewKt.setLoading(this.loadingView, vmQrLoadingActive);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePrimary((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((kz.velreno.finances.FinancesPresenter) object, fieldId);
            case 3 :
                return onChangeSecondary((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 4 :
                return onChangeBills((androidx.databinding.ObservableList<kz.velreno.data.entity.payment.Bill>) object, fieldId);
            case 5 :
                return onChangeBalance((kz.velreno.common.extensions.NonNullObservableField<kz.velreno.data.entity.core.Balance>) object, fieldId);
            case 6 :
                return onChangeLoading((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FinancesPresenter ViewModel, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false and leaves the
        // flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalance(NonNullObservableField<Balance> Balance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 5, the balance field, sets 0x20 so the next pass re-reads it and calls
                    // setBalance.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 1, balanceCollapsed, sets 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBills(ObservableList<Bill> Bills, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 4, the bills list, sets 0x10.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondary(SelectionCounter Secondary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 3, billsLoading, sets 0x8.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimary(SelectionCounter Primary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0, qrLoading, sets 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 6, balanceLoading, sets 0x40.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
