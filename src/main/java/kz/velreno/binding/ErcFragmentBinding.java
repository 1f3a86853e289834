/*
 * Keeps an invoices screen in step with an ErcInvoicesViewModel. The screen has an app bar title,
 * account labels, a brand icon, loading and reload views, and two repeaters, one for invoices and
 * one for payments. Each observable read from the view model is registered under a local field id
 * from 0 to 9. A change to one of them sets one bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under a lock, re-reads only the observables
 * whose bits are set, and pushes the values to the views through static binding helpers. Setting a
 * view model sets bit 0x8 and invalidateAll sets 0x400; every read mask contains both, so either
 * one makes every observable be read again.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.erc.ErcInvoice;
import kz.velreno.data.entity.erc.ErcPayment;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * The views come from the bindings array built by ViewDataBinding.mapBindings, and the view model
 * comes from mViewModel. All pending work is tracked in the single dirtyFlags word, which is
 * guarded by this object's monitor.
 */
public class ErcFragmentBinding extends ErcBinding {

    /**
     * Both tables are null, so mapBindings finds the views only through their layout tags, with no
     * included layouts and no id lookup.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;

    /**
     * Used as the reload callback. Only one instance is kept per binding, in refresher, and it is
     * pointed at whichever view model was bound last.
     */
    public static class ViewModelRefresher implements Runnable {
        private ErcInvoicesViewModel value;

        /**
         * Returns null for a null view model, so callers hand on no callback at all rather than a
         * refresher with no target.
         */
        public ViewModelRefresher setValue(ErcInvoicesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Assumes value is non-null, which holds because setValue only returns this after a
            // non-null view model was stored.
            value.refresh();
        }
    }

    // views
    private final CustomAppBar appBar;
    private final Repeater repeaterPayments;
    private final kz.velreno.ui.widget.loadingview.LoadingView loadingView;
    private final OldReloadView reloadView;
    private final CustomCardView cardView;
    private final ImageView iconView;
    private final TextView personalAccountLabel;
    private final TextView amountLabel;
    private final TextView addressLabel;
    private final TextView statusLabel;
    private final Repeater repeaterInvoices;

    // variables
    private ViewModelRefresher refresher;

    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x400.
     */
    private long dirtyFlags = -1L;

    public ErcFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 11, one per view, with slot 0 being the
        // root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewIds));
    }

    private ErcFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local field ids (0 to 9) that onFieldChange dispatches on.
        super(bindingComponent, root, 10
                , (CoordinatorLayout) bindings[0]);
        appBar = (CustomAppBar) bindings[1];
        // Each setTag(null) clears the tag that mapBindings used to find the view, so it no longer
        // carries that lookup tag.
        appBar.setTag(null);
        repeaterPayments = (Repeater) bindings[10];
        repeaterPayments.setTag(null);
        loadingView = (LoadingView) bindings[11];
        loadingView.setTag(null);
        reloadView = (OldReloadView) bindings[2];
        reloadView.setTag(null);
        cardView = (CustomCardView) bindings[3];
        cardView.setTag(null);
        iconView = (ImageView) bindings[4];
        iconView.setTag(null);
        personalAccountLabel = (TextView) bindings[5];
        personalAccountLabel.setTag(null);
        amountLabel = (TextView) bindings[6];
        amountLabel.setTag(null);
        addressLabel = (TextView) bindings[7];
        addressLabel.setTag(null);
        statusLabel = (TextView) bindings[8];
        statusLabel.setTag(null);
        repeaterInvoices = (Repeater) bindings[9];
        repeaterInvoices.setTag(null);
        rootLayout.setTag(null);

        setRootTag(root);
        // Schedules the first full bind, so every view gets a value even before any observable
        // reports a change.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to clear the flags, so a bit set on
        // another thread is not missed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. Any pending bits are dropped, because 0x400 on its own
            // already selects every read and write block in executeBindings.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local field id passed to updateRegistration for that observable.
        // An unknown id returns false and leaves dirtyFlags unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeAccountNumber((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeInvoices((ObservableField<List<ErcInvoice>>) object, fieldId);
            case 2:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((ErcInvoicesViewModel) object, fieldId);
            case 4:
                return onChangeSelectedIndex((ObservableInt) object, fieldId);
            case 5:
                return onChangePayments((ObservableField<List<ErcPayment>>) object, fieldId);
            case 6:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 7:
                return onChangeVisibility((SelectionCounter) object, fieldId);
            case 8:
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeEmpty((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAccountNumber(ObservableField<String> AccountNumber, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false without marking anything
        // dirty, and the same holds in each handler below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvoices(ObservableField<List<ErcInvoice>> Invoices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ErcInvoicesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedIndex(ObservableInt SelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayments(ObservableField<List<ErcPayment>> Payments, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(SelectionCounter Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied into a local and reset under one lock. A change that arrives during
        // binding then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        ObservableField<String> AccountNumber = null;
        ObservableField<List<ErcInvoice>> Invoices = null;
        ObservableBoolean Loading = null;
        ObservableInt SelectedIndex = null;
        ObservableField<List<ErcPayment>> Payments = null;
        ObservableInt Progress = null;
        SelectionCounter Visibility = null;
        List<ErcInvoice> invoices = null;
        Function0<Unit> onBack = null;
        ViewModelRefresher viewModelRefresher = null;
        ErcInvoicesViewModel viewModel = this.mViewModel;
        int settings = 0;
        int progress = 0;
        boolean isLoading = false;
        boolean isNotLoading = false;
        ObservableBoolean Empty = null;
        List<ErcPayment> payments = null;
        String accountAddress = null;
        boolean isEmpty = false;
        boolean hasInvoices = false;
        ObservableField<String> StatusText = null;
        // 0x7ff covers all eleven bits, 0x1 through 0x400. If none is set, only the write blocks
        // below are checked, and they all fail too.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is the observable's own bit plus 0x8 (view model) and 0x400 (full
            // invalidate). For example, 0x409 = 0x400 | 0x8 | 0x1, so the title is re-read when
            // the account title field changes, the view model is replaced, or everything is
            // invalidated.
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    AccountNumber = viewModel.getAccountTitle();
                }
                // Called even when AccountNumber is null. That drops the listener on any
                // observable registered under id 0 by an earlier view model.
                updateRegistration(0, AccountNumber);
                if (AccountNumber != null) {
                    title = AccountNumber.get();
                }
            }
            // If the view model is null, onBack and viewModelRefresher stay null, so the app bar
            // and the reload view lose their callbacks when the write block runs.
            if ((dirtyFlags & 0x408L) != 0 && viewModel != null) {
                onBack = viewModel.getOnBack();
                viewModelRefresher = refresher;
                if (viewModelRefresher == null) {
                    viewModelRefresher = new ViewModelRefresher();
                    refresher = viewModelRefresher;
                }
                // viewModel is non-null here, so setValue returns the same cached refresher, now
                // aimed at this view model.
                viewModelRefresher = viewModelRefresher.setValue(viewModel);
            }
            if ((dirtyFlags & 0x40aL) != 0) {
                if (viewModel != null) {
                    Invoices = viewModel.getInvoices();
                }
                updateRegistration(1, Invoices);
                if (Invoices != null) {
                    invoices = Invoices.get();
                }
            }
            if ((dirtyFlags & 0x40cL) != 0) {
                if (viewModel != null) {
                    Loading = viewModel.getLoading();
                }
                updateRegistration(2, Loading);
                // A missing observable counts as not loading. In that case isLoading is false and
                // isNotLoading is true.
                boolean loading = Loading != null ? Loading.get() : false;
                isNotLoading = !loading;
                isLoading = loading;
            }
            if ((dirtyFlags & 0x418L) != 0) {
                if (viewModel != null) {
                    SelectedIndex = viewModel.getAccountNumberLive();
                }
                updateRegistration(4, SelectedIndex);
                if (SelectedIndex != null) {
                    // settings takes the int from getAccountNumberLive, or stays 0 when that
                    // observable is absent. It is later written to amountLabel.
                    settings = SelectedIndex.get();
                }
            }
            if ((dirtyFlags & 0x428L) != 0) {
                if (viewModel != null) {
                    Payments = viewModel.getPayments();
                }
                updateRegistration(5, Payments);
                if (Payments != null) {
                    payments = Payments.get();
                }
            }
            if ((dirtyFlags & 0x448L) != 0) {
                if (viewModel != null) {
                    Progress = viewModel.getBrandIconRes();
                }
                updateRegistration(6, Progress);
                if (Progress != null) {
                    // progress holds the value of getBrandIconRes, or 0 when that observable is
                    // absent.
                    progress = Progress.get();
                }
            }
            if ((dirtyFlags & 0x488L) != 0) {
                if (viewModel != null) {
                    Visibility = viewModel.getLoadingState();
                }
                updateRegistration(7, Visibility);
                if (Visibility != null) {
                    // isEmpty is true only when a SelectionCounter is present and isActive reports
                    // true. It decides whether loadingView is visible.
                    isEmpty = Visibility.isActive();
                }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                if (viewModel != null) {
                    StatusText = viewModel.getAccountAddress();
                }
                updateRegistration(8, StatusText);
                if (StatusText != null) {
                    accountAddress = StatusText.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    Empty = viewModel.getHasInvoices();
                }
                updateRegistration(9, Empty);
                // hasInvoices stays false when the observable is absent, which hides
                // repeaterPayments.
                if(Empty!=null) hasInvoices = Empty.get();
            }
        }

        // Both repeaters get the view model under the same 0x408 condition as the callbacks, so
        // they follow view model replacement together.
        if ((dirtyFlags & 0x408L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, onBack);
            RepeaterBindings.bindViewModel(this.repeaterPayments, viewModel);
            OldReloadView.applyReloadCallback(this.reloadView, viewModelRefresher);
            RepeaterBindings.bindViewModel(this.repeaterInvoices, viewModel);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            CustomAppBarBinder.bindTitle(this.appBar, title);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            RepeaterBindings.bindItems(this.repeaterPayments, payments);
        }
        // repeaterPayments is shown or hidden by the value of getHasInvoices.
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindings.setVisibleIf(this.repeaterPayments, hasInvoices);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            ViewBindings.setVisibleIf(this.loadingView, isEmpty);
        }
        // Both values come from the one loading flag. reloadView gets isLoading, while cardView is
        // shown only when isNotLoading is true.
        if ((dirtyFlags & 0x40cL) != 0) {
            OldReloadView.applyEnabled(this.reloadView, isLoading);
            ViewBindings.setVisibleIf(this.cardView, isNotLoading);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            ImageViewBindings.setImageResourceOrClear(this.iconView, progress);
        }
        // Only 0x400 selects this block, so the two static labels are set on a full invalidation
        // and not when only the view model changes.
        if ((dirtyFlags & 0x400L) != 0) {
            TextView textView = personalAccountLabel;
            // setLabelColon receives the plain string resource. The view's own Resources are used
            // to look it up.
            TextViewBindings.setLabelColon(textView, textView.getResources().getString(kz.velreno.R.string.label_personal_account));
            textView = addressLabel;
            TextViewBindings.setLabelColon(textView, textView.getResources().getString(kz.velreno.R.string.label_address));
        }
        if ((dirtyFlags & 0x418L) != 0) {
            // amountLabel takes the int read from getAccountNumberLive, through setTextValue.
            TextViewBindings.setTextValue(this.amountLabel, settings);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // statusLabel shows the account address string through setHtmlText.
            TextViewBindings.setHtmlText(this.statusLabel, accountAddress);
        }
        // Invoice items go to repeaterInvoices, and the payment items were bound to
        // repeaterPayments in the 0x428 block above.
        if ((dirtyFlags & 0x40aL) != 0) {
            RepeaterBindings.bindItems(this.repeaterInvoices, invoices);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 134 is the only variable id accepted. It is the same id that setViewModel passes to
        // notifyPropertyChanged, and any other id returns false without changing state.
        if (134 == variableId) {
            setViewModel((ErcInvoicesViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ErcInvoicesViewModel ViewModel) {
        // Registering under id 3 replaces the listener on the previous view model, so only the
        // current one can set bit 0x8 through onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this)
        {
            // Bit 0x8 is part of every read mask, so the next executeBindings re-reads and
            // re-registers every observable from the new view model.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
}
